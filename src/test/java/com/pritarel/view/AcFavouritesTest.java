/*
 * Checks the favourites screen end to end on data loaded by a full app start: which greetings it
 * lists, in what order, and what each of four context menu entries does. Removals are checked
 * twice, in the open list and after reopening the screen, so the saved favourite flag is tested
 * too.
 */
package com.pritarel.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.hit.greetings.de.R;
import com.hit.greetings.de.dao.Greeting;
import com.pritarel.AppTestHelper;
import com.pritarel.model.db.GreetingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AcFavouritesTest {

    private AcFavourites activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        AppTestHelper.reset();
        AppTestHelper.startApp();
        GreetingManager greetings = GreetingManager.instance();
        // Marks the first greeting of subcategories 5, 2 and 4 in that order, so the sorted order
        // 2, 4, 5 expected later cannot come from marking order.
        for (long subcategory : new long[]{5, 2, 4}) {
            Greeting greeting = greetings.findByCategory(subcategory).get(0);
            greeting.setIs_favorite(true);
            greetings.saveOrUpdate(greeting);
        }
        open();
    }

    private void open() {
        activity = Robolectric.buildActivity(AcFavourites.class).setup().get();
        list = activity.findViewById(R.id.lvFavourites);
    }

    private Greeting row(int position) {
        return (Greeting) list.getAdapter().getItem(position);
    }

    private void longPressAndChoose(int position, int menuItem) {
        list.showContextMenuForChild(list.getChildAt(position));
        // The context menu shows as a dialog; clickOnItem picks its entry by index, and idling the
        // main looper runs the resulting work.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(menuItem);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void favouritesAreListedBySubcategoryAndTheContextMenuActsOnThem() {
        ListAdapter adapter = list.getAdapter();
        assertEquals(3, adapter.getCount());
        long[] order = {2, 4, 5};
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], row(i).getSubcategory_id());
        }
        // Shows that the Subcategory itself was attached to each listed greeting, not just its id.
        assertEquals("Freunde", row(0).getSubcategory().getChild_name());
        assertEquals(View.GONE, activity.findViewById(R.id.fav).getVisibility());

        longPressAndChoose(0, 0);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(row(0).getBody(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copied), AppTestHelper.latestToastText());

        longPressAndChoose(1, 1);
        // Sharing starts a chooser, so the share intent is read from its EXTRA_INTENT.
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(row(1).getBody() + "\n\n" + activity.getString(R.string.external_url),
                shared.getStringExtra(Intent.EXTRA_TEXT));

        // Entry 2 removes the first row, subcategory 2, leaving subcategory 4 first; reopening
        // checks the flag was saved.
        longPressAndChoose(0, 2);
        assertEquals(2, adapter.getCount());
        assertEquals(4, row(0).getSubcategory_id());
        open();
        assertEquals(2, list.getAdapter().getCount());

        // Entry 3 clears every remaining favourite.
        longPressAndChoose(0, 3);
        assertEquals(0, list.getAdapter().getCount());
        open();
        assertEquals(0, list.getAdapter().getCount());
    }
}
