package com.pritarel.view;

import android.os.Bundle;

import com.hit.greetings.de.R;

/**
 * Shows what the app offers, under the shared header.
 */
public class AcInfo extends AcAds {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ac_info);
    }
}
