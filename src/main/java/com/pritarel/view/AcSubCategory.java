/*
 * Shows the subcategories as an expandable list and opens the greetings screen for the one the
 * user picks, with an interstitial ad on child picks. onCreate starts consent gathering and, once
 * ads may be requested, calls initializeMobileAdsSdk, which runs at most once and then calls
 * loadAd. loadData groups the rows from SubcategoryManager into groups and childs, which feed
 * AdtSubCategories. getBundle hands a pick on by putting the subcategory id and name into
 * AppManager storage, not into the Intent. loadAd keeps at most one loaded or loading ad, and
 * displayInterstitial either shows it or starts a new load.
 */
package com.pritarel.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.hit.greetings.de.R;
import com.hit.greetings.de.dao.Subcategory;
import com.pritarel.AppManager;
import com.pritarel.adapters.AdtSubCategories;
import com.pritarel.constants.AppConst;
import com.pritarel.model.db.SubcategoryManager;
import com.pritarel.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AcSubCategory extends AcAds {

    /**
     * Set by the first initializeMobileAdsSdk call. The consent callback and the direct check in
     * onCreate can both succeed, and this flag makes SDK setup and the first ad load happen only
     * once.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    /**
     * Static, and replaced from a string resource in each onCreate before any ad load uses it.
     */
    private static String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * True from the start of an InterstitialAd.load until either load callback runs; it stops
     * loadAd from starting overlapping requests.
     */
    private boolean adIsLoading;
    /**
     * The loaded ad that has not been shown yet. It is cleared when it is dismissed or fails to
     * show, so each ad is shown once.
     */
    private InterstitialAd interstitialAd;
    private List<Subcategory> subcategories;
    /**
     * One entry for each distinct group id, holding the first row seen for that group; childs
     * holds that group's child rows at the same index.
     */
    private ArrayList<Subcategory> groups;
    private ArrayList<ArrayList<Subcategory>> childs;
    private long ID;
    private ExpandableListView expandableListView;
    private SubcategoryManager subcategoryManager;
    private Bundle bundle;
    protected String TAG = "##";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Disable the transition animation for this activity.
        overridePendingTransition(0, 0);

        setContentView(R.layout.ac_sub_category);

        AD_UNIT_ID = getString(R.string.admob_publisher_id_full);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        // Consent gathering may finish later; if ads can be requested by then, the callback sets
        // up the SDK.
        googleMobileAdsConsentManager.gatherConsent(
                this,
                consentError -> {
                    if (consentError != null) {
                        // Consent not obtained in current session.
                        Log.w(TAG, String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
                    }

                    if (googleMobileAdsConsentManager.canRequestAds()) {
                        initializeMobileAdsSdk();
                    }

                });
        // Also checked straight away, so ads start without waiting when consent from an earlier
        // session already allows requests; initializeMobileAdsSdk ignores the second call.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            initializeMobileAdsSdk();
        }
        TextView tvHeader = findViewById(R.id.subCategoryDescription);
        tvHeader.setText(R.string.category_description);
        // Must run before the adapter is built, because it creates the groups and childs lists the
        // adapter receives.
        loadData(ID);

        final AdtSubCategories adapter = new AdtSubCategories(this, groups, childs);

        expandableListView = findViewById(R.id.lvSubCategories);
        expandableListView.setAdapter(adapter);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //Empty groups open their greetings directly instead of expanding
                boolean isEmpty = parent.getExpandableListAdapter().getChildrenCount(groupPosition) == 0;
                // A group with an empty child list has nothing to expand. The click opens
                // greetings for the group row itself and returns true to stop the default expand.
                if (isEmpty) {
                    Intent intent = new Intent(getApplicationContext(), AcGreetings.class);
                    Subcategory item = adapter.getGroup(groupPosition);
                    // The returned Bundle is not used here. Storing it in AppManager is what
                    // carries the id and name to the next screen.
                    getBundle(item.getSubcategory_id(), item.getGroup_name());

                    startActivity(intent);
                    return true;
                }
                // False lets the list expand or collapse the group as usual.
                return false;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(
                    ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Shows an ad that is ready, or else only starts a load, so the ad from this click
                // appears on a later child click.
                displayInterstitial();
                Intent intent = new Intent(getApplicationContext(), AcGreetings.class);
                Subcategory item = adapter.getChild(groupPosition, childPosition);
                // The name passed on joins the group and child names with a slash, e.g. group A
                // with child B gives A/B.
                getBundle(item.getSubcategory_id(), item.getGroup_name() + "/" + item.getChild_name());

                startActivity(intent);
                return false;
            }
        });


    }


    /**
     * Builds a bundle with the subcategory id and name and stores it in AppManager under
     * AppConst.Bundle.BUNDLE; AcViewGreeting reads the bundle back from that key.
     */
    public Bundle getBundle(long subcategory_id, String subcategory_name) {
        Bundle bundle = new Bundle();

        bundle.putLong(AppConst.Bundle.SUB_CATEGORY_ID, subcategory_id);
        bundle.putString(AppConst.Bundle.SUB_CATEGORY_NAME, subcategory_name);
        AppManager.instance().addToStorage(AppConst.Bundle.BUNDLE, bundle);
        return bundle;
    }

    /**
     * Requests one interstitial ad. The callbacks run later and either store the ad in
     * interstitialAd or clear the loading flag, so a later call can try again.
     */
    public void loadAd() {
        // Do not load ad if there is an unused ad or one is already loading.
        if (adIsLoading || interstitialAd != null) {
            return;
        }

        adIsLoading = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,
                AD_UNIT_ID,
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        AcSubCategory.this.interstitialAd = ad;
                        adIsLoading = false;
                        Log.i(TAG, "onAdLoaded");
                        ad.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        // Set the ad reference to null so you don't show the ad a second time.

                                        AcSubCategory.this.interstitialAd = null;
                                        Log.d("TAG", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        // Set the ad reference to null so you don't show the ad a second time.

                                        AcSubCategory.this.interstitialAd = null;
                                        Log.d("TAG", "The ad failed to show.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.

                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        interstitialAd = null;
                        adIsLoading = false;
                    }
                });
    }

    private void loadData(long id) {
        subcategoryManager = SubcategoryManager.instance();
        subcategories = subcategoryManager.findAll();
        // finish() does not leave this method. With no rows, the loop below builds empty lists and
        // the adapter is still created with them.
        if (subcategories.size() == 0) {
            this.onLogoClickHandler(null);
            finish();
        }
        groups = new ArrayList<>();
        childs = new ArrayList<>();

        long lastKey = -1;
        for (Subcategory current : subcategories) {

            long currentKey = current.getGroup_id();
            // A new group starts whenever the group id differs from the previous row's, so rows of
            // one group must arrive next to each other.
            if (lastKey != currentKey) {
                lastKey = currentKey;

                groups.add(current);
                childs.add(new ArrayList<Subcategory>());
            }

            // Rows with an empty child name only head their group; rows with a child name become
            // children.
            if (!StringUtils.isNullOrEmpty(current.getChild_name())) {
                // The child list is found by group id minus one, so group ids must run 1, 2, 3 in
                // the order the groups are added. E.g. a row of group 2 goes into childs[1], the
                // list made for the second group.
                childs.get((int) currentKey - 1).add(current);
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        setLogoWithoutArrow(true);
    }

    @Override
    public void onBackPressed() {
        // In the Play build, appRater.checkForRate handles the back press. No super call is made
        // in either branch, so only the other build closes the activity here.
        if (AcAds.isGplayBuild) {
            appRater.checkForRate(false);
        } else {
            this.finish();
        }
    }

    /**
     * Shows the ready ad or, when consent allows requests, starts loading one; without consent
     * nothing happens.
     */
    public void displayInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else if (googleMobileAdsConsentManager.canRequestAds()) {
            this.loadAd();
        }
    }

    /**
     * Initializes the Mobile Ads SDK once and then loads an interstitial ad.
     */
    private void initializeMobileAdsSdk() {
        // getAndSet returns the old value and sets true in one step, so only the first caller gets
        // past this check.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // The first ad is requested only after SDK setup completes.
                AcSubCategory.this.loadAd();
            }
        });
    }
}
