/*
 * Robolectric tests of the category list screen, each starting from a fresh app start whose import
 * fills the list. They drive the ExpandableListView by flat positions and read back the selection
 * the screen stores in AppManager under AppConst.Bundle.BUNDLE. They also inspect the intents the
 * activity starts through its Robolectric shadow. Further tests cover the interstitial ad field,
 * the header buttons, sharing, the options menu and the rate dialog shown on back.
 */
package com.pritarel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.hit.greetings.de.R;
import com.pritarel.AppManager;
import com.pritarel.AppTestHelper;
import com.pritarel.constants.AppConst;
import com.pritarel.utils.UserPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AcSubCategoryTest {

    private AcSubCategory activity;
    private ExpandableListView list;

    @Before
    public void setUp() throws Exception {
        AppTestHelper.reset();
        // startApp() returns the intent that the splash screen launches, and the list activity is
        // built from that intent.
        activity = Robolectric.buildActivity(AcSubCategory.class, AppTestHelper.startApp()).setup().get();
        list = activity.findViewById(R.id.lvSubCategories);
    }

    /**
     * Clicks a row by flat position, which counts group headers and the children of expanded
     * groups alike, then checks the next started activity. A null expected name means the click
     * must start nothing, as when it only expands a group.
     */
    private Bundle clickAndGetSelection(int flatPosition, String expectedActivity) {
        list.performItemClick(null, flatPosition, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (expectedActivity == null) {
            assertNull(started);
            return null;
        }
        assertEquals(expectedActivity, started.getComponent().getClassName());
        // The chosen subcategory is read back from the Bundle the screen stores in AppManager, not
        // from intent extras.
        return (Bundle) AppManager.instance().getStoredObject(AppConst.Bundle.BUNDLE);
    }

    @Test
    public void groupsAndChildrenOpenTheirGreetings() {
        assertEquals(activity.getString(R.string.category_description),
                ((TextView) activity.findViewById(R.id.subCategoryDescription)).getText().toString());
        // Expected child counts for the four groups, in order; only group 0 has children.
        int[] children = {2, 0, 0, 0};
        for (int group = 0; group < children.length; group++) {
            assertEquals(children[group], list.getExpandableListAdapter().getChildrenCount(group));
        }

        // With every group collapsed, flat position 1 is group 1. It has no children, so it opens
        // its greetings directly.
        Bundle selection = clickAndGetSelection(1, AcGreetings.class.getName());
        assertEquals(4, selection.getLong(AppConst.Bundle.SUB_CATEGORY_ID));
        assertEquals("Weihnachten", selection.getString(AppConst.Bundle.SUB_CATEGORY_NAME));

        clickAndGetSelection(0, null);
        assertTrue(list.isGroupExpanded(0));
        // Once group 0 is expanded, its header is flat position 0 and its two children are
        // positions 1 and 2. Position 2 therefore picks its second child, subcategory 3.
        selection = clickAndGetSelection(2, AcGreetings.class.getName());
        assertEquals(3, selection.getLong(AppConst.Bundle.SUB_CATEGORY_ID));
        assertEquals("Geburtstag/Familie", selection.getString(AppConst.Bundle.SUB_CATEGORY_NAME));
    }

    @Test
    public void childClickShowsTheLoadedInterstitialAndLoadsANewOneNextTime() throws Exception {
        // The private interstitialAd field is read by reflection, and it must already hold an ad
        // once setup() completes.
        Field ad = AcSubCategory.class.getDeclaredField("interstitialAd");
        ad.setAccessible(true);
        Object first = ad.get(activity);
        assertNotNull(first);

        list.expandGroup(0);
        // With group 0 expanded, flat position 1 is its first child. The first click uses up the
        // loaded ad and leaves the field null. The second click must hold a new instance, not the
        // first one again.
        list.performItemClick(null, 1, 0);
        assertNull(ad.get(activity));
        list.performItemClick(null, 1, 0);
        assertNotNull(ad.get(activity));
        assertFalse(first == ad.get(activity));
    }

    @Test
    public void headerAndMenuOpenTheirScreens() {
        activity.findViewById(R.id.logo).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AcSubCategory.class.getName(), intent.getComponent().getClassName());
        // assertEquals on the whole flag set requires FLAG_ACTIVITY_CLEAR_TOP and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());

        activity.findViewById(R.id.fav).performClick();
        assertEquals(AcFavourites.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.onShareClickHandler(null);
        // The started intent is a chooser, and the share content sits in its EXTRA_INTENT extra.
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.recommendation), shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.external_url), shared.getStringExtra(Intent.EXTRA_TEXT));

        // Selects the info item through the options panel, as a menu tap would.
        activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.info, 0);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AcInfo.class.getName(), intent.getComponent().getClassName());
        AcInfo info = Robolectric.buildActivity(AcInfo.class, intent).setup().get();
        assertEquals(activity.getString(R.string.info_text),
                ((TextView) ((ViewGroup) info.findViewById(R.id.page_content))
                        .getChildAt(0)).getText().toString());
    }

    /**
     * Presses back and checks that the rate dialog is showing with its title and its app-name
     * message, then returns it for the button checks.
     */
    private AlertDialog backShowsRateDialog() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.rate_title), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.main_title, activity.getString(R.string.app_name)),
                shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void rateDialogStoresTheSkipBoxEitherWay() {
        UserPreferences preferences = new UserPreferences(activity);

        AlertDialog dialog = backShowsRateDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work posted by the button click before the result is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(preferences.getBooleanPreference(AppConst.Prefs.DONT_SHOW_RATE_DIALOG_AGAIN));

        dialog = backShowsRateDialog();
        ((CheckBox) dialog.findViewById(R.id.skip)).setChecked(true);
        // The skip box is ticked first, so the positive button must both open the store page and
        // save DONT_SHOW_RATE_DIALOG_AGAIN as true. The negative path above left the flag false.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.hit.greetings.de", store.getDataString());
        assertTrue(preferences.getBooleanPreference(AppConst.Prefs.DONT_SHOW_RATE_DIALOG_AGAIN));

        // With the flag saved, back must show no new dialog, so the latest dialog is still the one
        // from the positive path.
        activity.onBackPressed();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
