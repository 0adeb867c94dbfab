/*
 * Robolectric tests of the start-up path: AppTestHelper.startApp() runs the splash screen and
 * returns the Intent it launches next. After it, the tests check which screen opens, how many
 * subcategory and greeting rows the database holds, and which import flags UserPreferences
 * records. Each test first calls AppTestHelper.reset(), and every row count asserted below is an
 * absolute total after it.
 */
package com.pritarel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.hit.greetings.de.R;
import com.hit.greetings.de.dao.Subcategory;
import com.pritarel.AppManager;
import com.pritarel.AppTestHelper;
import com.pritarel.constants.AppConst;
import com.pritarel.model.db.GreetingManager;
import com.pritarel.model.db.SubcategoryManager;
import com.pritarel.tasks.AsyncDataLoader;
import com.pritarel.utils.UserPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class AcSplashTest {

    private UserPreferences preferences;

    @Before
    public void setUp() throws Exception {
        AppTestHelper.reset();
        // Reads the same preference flags that the tests expect the splash screen to set during
        // startApp().
        preferences = new UserPreferences(AppManager.instance());
    }

    @Test
    public void firstStartImportsRawDataAndOpensCategoryList() throws Exception {
        Intent next = AppTestHelper.startApp();
        assertEquals(AcSubCategory.class.getName(), next.getComponent().getClassName());
        assertEquals(6, SubcategoryManager.instance().countAll());
        assertEquals(15, GreetingManager.instance().countAll());
        assertTrue(preferences.getBooleanPreference(AppConst.Prefs.INIT_DATA_IMPORTED));
        assertTrue(preferences.getBooleanPreference(AppConst.Prefs.INIT_DATA_IMPORTED_NEW_SUBCATEGORY));

        AcSubCategory list = Robolectric.buildActivity(AcSubCategory.class, next).setup().get();
        ExpandableListAdapter groups = ((ExpandableListView) list.findViewById(R.id.lvSubCategories))
                .getExpandableListAdapter();
        // Six subcategory rows show as four groups: group 0, Geburtstag, holds two children, and 4
        // groups + 2 children = 6.
        assertEquals(4, groups.getGroupCount());
        assertEquals("Geburtstag", ((Subcategory) groups.getGroup(0)).getGroup_name());
        assertEquals(2, groups.getChildrenCount(0));
    }

    @Test
    public void laterStartImportsNothingAndOpensCategoryListAtOnce() throws Exception {
        AppTestHelper.startApp();
        // Clearing the static flag shows whether the second start sets it again. The unchanged
        // totals of 6 and 15 show that nothing was imported a second time.
        AcSplash.imported = false;

        Intent next = AppTestHelper.startApp();
        assertTrue(AcSplash.imported);
        assertEquals(AcSubCategory.class.getName(), next.getComponent().getClassName());
        assertEquals(6, SubcategoryManager.instance().countAll());
        assertEquals(15, GreetingManager.instance().countAll());
    }

    @Test
    public void upgradeImportsSubcategorySixWhenItHasNoGreetings() throws Exception {
        // Only the original import is marked as done, so startApp() takes the branch that adds the
        // greetings of subcategory 6 alone. There are 3 of them, and they are also the whole
        // greeting table.
        preferences.setBooleanPreference(AppConst.Prefs.INIT_DATA_IMPORTED, true);

        Intent next = AppTestHelper.startApp();
        assertEquals(AcSubCategory.class.getName(), next.getComponent().getClassName());
        assertEquals(3, GreetingManager.instance().countAllByCategory(6L));
        assertEquals(3, GreetingManager.instance().countAll());
        assertTrue(preferences.getBooleanPreference(AppConst.Prefs.INIT_DATA_IMPORTED_NEW_SUBCATEGORY));
    }

    @Test
    public void unknownPrefixIsSkippedAndMalformedJsonOnlyLogged() throws Exception {
        // processGivenJson is private, so it is reached by reflection with a file prefix and its
        // JSON text. An exception thrown inside it would surface as InvocationTargetException and
        // fail the test.
        Method process = AsyncDataLoader.class.getDeclaredMethod("processGivenJson", String.class, String.class);
        process.setAccessible(true);
        process.invoke(AsyncDataLoader.instance(), "news_init", "[{\"subcategory_id\": 2, \"body\": \"x\"}]");
        process.invoke(AsyncDataLoader.instance(), "greetings_broken", "[{\"body\": ");
        // Lets any work queued by the two calls finish before the tables are counted. Both must
        // still be empty: the first prefix is not handled, and the second JSON is cut short.
        AppTestHelper.drain();
        assertEquals(0, GreetingManager.instance().countAll());
        assertEquals(0, SubcategoryManager.instance().countAll());
    }
}
