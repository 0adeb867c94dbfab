/* Stand-in for the User Messaging Platform SDK, which is not served here: only the members this app calls. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/** No consent form is ever required. */
public class UserMessagingPlatform {

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }

    public static void loadAndShowConsentFormIfRequired(
            Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
