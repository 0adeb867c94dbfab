/*
 * Shows a dialog asking the user to rate the app, unless a "don't show again" flag is already
 * stored in UserPreferences. checkForRate reads that flag: if it is set, the task goes to the back
 * at once, otherwise showRateDialog builds the dialog. Both buttons save the checkbox state before
 * they act. The rate button opens a view intent for a resource URL prefix followed by the package
 * name. The quit button either sends the task to the back or finishes the activity. Two private
 * helpers keep a launch count and a first-launch time as long preferences.
 */
package com.pritarel.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.hit.greetings.de.R;
import com.pritarel.constants.AppConst;

public class AppRater {
    private String APP_PACKAGE_NAME;
    private String APP_TITLE;
    private static final String LAUNCH_COUNT = "LAUNCH_COUNT";
    private static final String DATE_FIRST_LAUNCH = "DATE_FIRST_LAUNCH";
    private Activity activity;
    private UserPreferences userPreferences;

    public AppRater(Activity activity) {
        this.activity = activity;
        userPreferences = new UserPreferences(activity);
        APP_TITLE = activity.getString(R.string.app_name);
        APP_PACKAGE_NAME = activity.getPackageName();


    }

    /**
     * Reads the stored count (0 if absent), adds one, writes it back and returns it narrowed to
     * int, so the first call returns 1 and the second returns 2.
     */
    private int incrementLaunchCounter() {
        long launch_count = userPreferences.getLongPreference(LAUNCH_COUNT, 0) + 1;
        userPreferences.setLongPreference(LAUNCH_COUNT, launch_count);
        return (int) launch_count;
    }


    /**
     * A stored 0 means no time is saved yet, so the first call stores the current time and returns
     * it; later calls return that same stored value.
     */
    private Long getDateOfFirstLaunch() {
        Long date_firstLaunch = userPreferences.getLongPreference(DATE_FIRST_LAUNCH, 0);
        if (date_firstLaunch == 0L) {
            date_firstLaunch = System.currentTimeMillis();
            userPreferences.setLongPreference(DATE_FIRST_LAUNCH, date_firstLaunch);
        }
        return date_firstLaunch;
    }

    /**
     * quit only decides what the dialog's quit button does; with the flag set, the task goes to
     * the back whatever quit is.
     */
    public void checkForRate(boolean quit) {
        if (userPreferences.getBooleanPreference(AppConst.Prefs.DONT_SHOW_RATE_DIALOG_AGAIN)) {
            activity.moveTaskToBack(true);
        } else {
            showRateDialog(activity, quit);
        }
    }


    public void showRateDialog(final Activity activity, final boolean quit) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View layout = inflater.inflate(R.layout.checkbox, null);
        final CheckBox checkBox = layout.findViewById(R.id.skip);
        builder.setView(layout);
        builder.setTitle(activity.getString(R.string.rate_title));
        // The app name read in the constructor is passed as the format argument of the main_title
        // string.
        builder.setMessage(activity.getString(R.string.main_title, APP_TITLE));
        builder.setPositiveButton(activity.getString(R.string.rate), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Stores the checkbox state, not a constant, so tapping rate with the box unticked
                // saves false and the dialog appears again next time.
                userPreferences.setBooleanPreference(AppConst.Prefs.DONT_SHOW_RATE_DIALOG_AGAIN, checkBox.isChecked());
                dialog.dismiss();
                String uri = activity.getString(R.string.rate_url_gplay);

                // The package name is appended straight after the resource prefix, so that string
                // must end exactly where a package name belongs.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri + APP_PACKAGE_NAME)));
            }

        });

        builder.setNegativeButton(activity.getString(R.string.quit), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Same save as the rate button, so ticking the box takes effect whichever button
                // closes the dialog.
                userPreferences.setBooleanPreference(AppConst.Prefs.DONT_SHOW_RATE_DIALOG_AGAIN, checkBox.isChecked());
                dialog.dismiss();
                // quit app or finish activity
                if (quit)
                    activity.moveTaskToBack(true);
                else
                    activity.finish();

            }

        });
        builder.show();
    }
}
