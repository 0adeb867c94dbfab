/*
 * Checks the greetings list of one subcategory on data loaded by a full app start. Each test first
 * stores a selection through AppTestHelper.select as the category list would, then builds the
 * screen, which reads that selection.
 */
package com.pritarel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.hit.greetings.de.R;
import com.hit.greetings.de.dao.Greeting;
import com.pritarel.AppManager;
import com.pritarel.AppTestHelper;
import com.pritarel.constants.AppConst;
import com.pritarel.utils.UserPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AcGreetingsTest {

    @Before
    public void setUp() throws Exception {
        AppTestHelper.reset();
        AppTestHelper.startApp();
    }

    @Test
    public void listsTheSubcategoryAndOpensTheTappedGreeting() {
        AppTestHelper.select(4, "Weihnachten");
        AcGreetings activity = Robolectric.buildActivity(AcGreetings.class).setup().get();
        assertEquals("Weihnachten", ((TextView) activity.findViewById(R.id.greetingsDescription)).getText().toString());
        ListView list = activity.findViewById(R.id.lvGreetings);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Frohe Weihnachten und besinnliche Feiertage!", ((Greeting) list.getAdapter().getItem(0)).getBody());

        // Tapping position 2 must open the single greeting view and store a bundle that carries
        // that position.
        list.performItemClick(null, 2, 2);
        assertEquals(AcViewGreeting.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Bundle bundle = (Bundle) AppManager.instance().getStoredObject(AppConst.Bundle.BUNDLE);
        assertEquals(2, bundle.getInt(AppConst.Bundle.GREETING_POSITION));
    }

    /**
     * A short screen keeps the rows from all fitting, so a stored position above 0 can actually
     * scroll the list.
     */
    @Test
    @Config(qualifiers = "w320dp-h200dp")
    public void scrollPositionIsBookmarkedPerSubcategory() {
        UserPreferences preferences = new UserPreferences(AppManager.instance());
        AppTestHelper.select(5, "Neujahr");
        ActivityController<AcGreetings> controller = Robolectric.buildActivity(AcGreetings.class).setup();
        // Destroying saves the first visible position under the subcategory name; with no
        // scrolling that is 0.
        controller.destroy();
        assertEquals(0, preferences.getIntPreference("Neujahr"));

        // A stored bookmark of 2 must make the next open start scrolled past the top, and the next
        // destroy must store where the list really stood.
        preferences.setIntPreference("Neujahr", 2);
        controller = Robolectric.buildActivity(AcGreetings.class).setup();
        ListView list = controller.get().findViewById(R.id.lvGreetings);
        assertTrue(list.getFirstVisiblePosition() > 0);
        controller.destroy();
        assertEquals(list.getFirstVisiblePosition(), preferences.getIntPreference("Neujahr"));
    }

    @Test
    public void subcategoryWithoutGreetingsGoesBackToTheCategoryList() {
        // Subcategory 1 has no greetings here, so the screen must return to the category list and
        // finish.
        AppTestHelper.select(1, "Geburtstag");
        AcGreetings activity = Robolectric.buildActivity(AcGreetings.class).setup().get();
        assertEquals(AcSubCategory.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
