/*
 * Base activity that puts every screen inside a shared template with the app name, a banner ad, a
 * logo and a favourites button. onCreate sets the template and finds its page_content container.
 * The overridden setContentView inflates each subclass layout into that container and records the
 * layout id, which onShareClickHandler later uses to choose what to share. The banner follows the
 * activity's pause, resume and destroy steps and requests a new ad on each resume. Subclasses also
 * get helpers for toasts, the clipboard, sharing, and the logo and favourites buttons.
 */
package com.pritarel.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.hit.greetings.de.R;
import com.hit.greetings.de.dao.Greeting;
import com.pritarel.adapters.AdtGreetingsPager;
import com.pritarel.constants.AppConst;
import com.pritarel.utils.AppRater;

public class AcAds extends Activity {
    public static boolean isGplayBuild = true;
    protected AppRater appRater;
    protected AdView adView;
    private ImageView favouritesButton;
    protected FrameLayout pageContent;
    private String externalUrl;
    /**
     * Id of the last layout passed to setContentView; it stays 0 until a subclass calls it, and
     * then sharing matches no case.
     */
    private int layoutResID;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Calls the superclass method directly, because this class's own setContentView needs
        // pageContent, which is looked up only after this line.
        super.setContentView(R.layout.ac_ads_template);
        pageContent = findViewById(R.id.page_content);
        TextView appName = findViewById(R.id.appName);
        Typeface normalFont = Typeface.createFromAsset(getAssets(), AppConst.Font.PATH_TO_HOBO);
        appName.setTypeface(normalFont);
        externalUrl = getString(R.string.external_url);
        appRater = new AppRater(this);
        adView = findViewById(R.id.adView);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                Log.d("##", "onAdLoaded");
            }

            public void onAdFailedToLoad(int errorCode) {
                Log.d("##", "onAdFailedToLoad");
            }

            @Override
            public void onAdOpened() {
                Log.d("##", "onAdOpened");
            }

            @Override
            public void onAdClosed() {
                Log.d("##", "onAdClosed");
            }

            public void onAdLeftApplication() {
                Log.d("##", "onAdLeftApplication");
            }

        });
    }

    @Override
    public void setContentView(int layoutResID) {
        this.layoutResID = layoutResID;
        View view = getLayoutInflater().inflate(layoutResID, null);
        pageContent.removeAllViews();
        pageContent.addView(view);
    }

    protected void showToast(String message) {
        Context context = getApplicationContext();
        View toastLayout = getLayoutInflater().inflate(R.layout.toast, null);
        TextView toastText = toastLayout.findViewById(R.id.toastText);
        toastText.setText(message);
        toastText.setGravity(Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL);
        // The Toast is built from its constructor with the inflated custom view, so the message
        // appears in the toast layout rather than the default style.
        Toast toast = new Toast(context);
        toast.setView(toastLayout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    protected void copyToBuffer(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // "Copied Text" is only the clip's label; the text argument is what gets pasted.
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);

        showToast(getString(R.string.copied));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_samsung, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.info) {
            // NO_HISTORY keeps the info screen out of the back stack once the user leaves it.
            startActivity(new Intent(getApplicationContext(), AcInfo.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
        }
        return true;
    }

    public void onShareClickHandler(View view) {
        // The five list-style screens share a recommendation with the external URL. The
        // single-greeting screen shares the body of the greeting on the pager's current page. Any
        // other layout id, including 0, shares nothing.
        switch (layoutResID) {
            case R.layout.ac_category:
            case R.layout.ac_favourites:
            case R.layout.ac_greetings:
            case R.layout.ac_sub_category:
            case R.layout.ac_info:
                share(getString(R.string.recommendation), externalUrl);
                break;

            case R.layout.ac_view_greeting:
                ViewPager2 viewPager2 = pageContent.findViewById(R.id.view_pager);
                int greetingPosition = viewPager2.getCurrentItem();
                // Casts the pager's adapter to AdtGreetingsPager to map the current page index to
                // its Greeting.
                Greeting greeting = ((AdtGreetingsPager) viewPager2.getAdapter()).getGreetingByPosition(greetingPosition);

                // Shared text is the greeting body, then the line_separator string, then the
                // external URL.
                String text = greeting.getBody() + getString(R.string.line_separator) + externalUrl;
                share(getString(R.string.congratulations), text);
        }
    }

    public void onLogoClickHandler(View view) {
        Intent intent = new Intent(this, AcSubCategory.class);
        // With CLEAR_TOP, an AcSubCategory instance already in the task is reused and every
        // activity above it is finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    protected void share(String title, String text) {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_with)));
    }

    public void onFavouritesClickHandler(View view) {
        startActivity(new Intent(getApplicationContext(), AcFavourites.class));
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity pauses and resumed only after super.onResume, so it
        // runs only while the activity is in the foreground.
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
        // A new request is sent on every resume, so returning to a screen loads a fresh banner.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);
        // Transition 0, 0 turns off the enter and exit animations for the switch that just
        // happened.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }


    protected void setLogoWithoutArrow(boolean show) {
        ImageView imageButton = findViewById(R.id.logo);
        imageButton.setBackgroundResource(0);
        // true selects state_logo_without_arrow and false selects state_logo.
        if (show) {
            imageButton.setBackgroundResource(R.drawable.state_logo_without_arrow);
        } else {
            imageButton.setBackgroundResource(R.drawable.state_logo);
        }
    }


    protected void showFavouritesButton(boolean show) {
        // Looks the button up on each call and keeps it in the field; the view must exist in the
        // template or the call fails.
        favouritesButton = findViewById(R.id.fav);
        if (!show) {
            favouritesButton.setVisibility(View.GONE);
        } else {
            favouritesButton.setVisibility(View.VISIBLE);
        }
    }


}
