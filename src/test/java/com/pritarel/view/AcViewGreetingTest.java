/*
 * Robolectric tests of the greeting pager for subcategory 4, which holds three greetings, opened
 * on the second of them. They check the page counter and the arrow states after arrow taps and
 * after page numbers typed into a dialog. They then check that the favourite box, copy and share
 * all act on the greeting on screen.
 */
package com.pritarel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.hit.greetings.de.R;
import com.hit.greetings.de.dao.Greeting;
import com.pritarel.AppTestHelper;
import com.pritarel.constants.AppConst;
import com.pritarel.model.db.GreetingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AcViewGreetingTest {

    private AcViewGreeting activity;
    private ViewPager2 pager;
    private TextView counter;

    @Before
    public void setUp() throws Exception {
        AppTestHelper.reset();
        AppTestHelper.startApp();
        // select() returns a Bundle, and the starting position is added to it. The activity is
        // built without an intent, so it opens on index 1 from this Bundle.
        AppTestHelper.select(4, "Weihnachten").putInt(AppConst.Bundle.GREETING_POSITION, 1);
        activity = Robolectric.buildActivity(AcViewGreeting.class).setup().get();
        pager = activity.findViewById(R.id.view_pager);
        counter = activity.findViewById(R.id.pager);
    }

    /**
     * Checks the zero-based pager index against the one-based counter text, for example index 2
     * shows "3 / 3", along with the enabled state of both arrows.
     */
    private void assertPage(int index, boolean leftEnabled, boolean rightEnabled) {
        assertEquals(index, pager.getCurrentItem());
        assertEquals((index + 1) + " / 3", counter.getText().toString());
        assertEquals(leftEnabled, activity.findViewById(R.id.left).isEnabled());
        assertEquals(rightEnabled, activity.findViewById(R.id.right).isEnabled());
    }

    @Test
    public void arrowsPageThroughTheGreetingsAndAreEnabledPerPosition() {
        assertEquals("Weihnachten", ((TextView) activity.findViewById(R.id.viewGreetingDescription)).getText().toString());
        assertPage(1, true, true);
        activity.findViewById(R.id.right).performClick();
        // From index 1, one step right reaches the last page, where the right arrow turns off. Two
        // steps left then reach the first page, where the left arrow turns off.
        assertPage(2, true, false);
        activity.findViewById(R.id.left).performClick();
        activity.findViewById(R.id.left).performClick();
        assertPage(0, false, true);
    }

    /**
     * Taps the counter to open the page dialog, types the text and confirms. The looper is idled
     * so that work posted by the button runs before the checks.
     */
    private void enterPage(String text) {
        counter.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.tvPage)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageDialogJumpsClampedAndRejectsIllegalInput() {
        // Pages are typed one-based and clamped: 99 goes to the last page (index 2), 0 goes to the
        // first (index 0), and 2 goes to index 1.
        enterPage("99");
        assertPage(2, true, false);
        enterPage("0");
        assertPage(0, false, true);
        enterPage("2");
        assertPage(1, true, true);
        // An empty or non-numeric entry shows the illegal_input toast and leaves the page at index
        // 1.
        for (String illegal : new String[]{"", "zwei"}) {
            enterPage(illegal);
            assertEquals(activity.getString(R.string.illegal_input), AppTestHelper.latestToastText());
            assertPage(1, true, true);
        }
    }

    @Test
    public void favouriteCopyAndShareUseTheShownGreeting() {
        // Element 1 of findByCategory(4) is taken as the greeting the pager shows at index 1.
        Greeting shown = GreetingManager.instance().findByCategory(4L).get(1);

        CheckBox favourite = activity.findViewById(R.id.favourite);
        favourite.performClick();
        assertTrue(favourite.isChecked());
        List<Greeting> favourites = GreetingManager.instance().findAllFavourites();
        assertEquals(1, favourites.size());
        assertEquals(shown.getBody(), favourites.get(0).getBody());

        activity.onCopyToBufferHandler(null);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown.getBody(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copied), AppTestHelper.latestToastText());

        activity.onShareClickHandler(null);
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the greeting body, then a blank line, then the external URL.
        assertEquals(shown.getBody() + "\n\n" + activity.getString(R.string.external_url),
                shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
