/*
 * Shows the greetings of one subcategory in a ViewPager2 and keeps a page label, the arrow buttons
 * and the favourite checkbox in step with the shown page. onCreate reads the subcategory id, name
 * and start position from the bundle stored in AppManager, loads the greetings through
 * GreetingManager and goes home if there are none. Every page change, whether by swipe, arrows or
 * the page dialog, goes through loadGreetingByIndex, which sets currentGreetingIndex; the
 * favourite and copy handlers act on the greeting at that index. onPause saves the current page in
 * UserPreferences under the subcategory name.
 */
package com.pritarel.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.hit.greetings.de.R;
import com.hit.greetings.de.dao.Greeting;
import com.pritarel.AppManager;
import com.pritarel.adapters.AdtGreetingsPager;
import com.pritarel.constants.AppConst;
import com.pritarel.model.db.GreetingManager;
import com.pritarel.utils.StringUtils;
import com.pritarel.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

public class AcViewGreeting extends AcAds {

    /**
     * -1 means no greeting is selected; otherwise it is the zero-based index of the shown page,
     * which must stay within greetings.
     */
    private int currentGreetingIndex = -1;
    private TextView tvGreetingNumber;
    private CheckBox cbFavourite;
    private ViewPager2 viewPager2;
    private Button btnLeftArrow;
    private Button btnRightArrow;
    private AdtGreetingsPager adapter;

    private Bundle bundle;

    private List<Greeting> greetings = new ArrayList<>();

    private GreetingManager greetingManager;
    private UserPreferences userPreferences;

    /**
     * Subcategory name from the bundle; it is both the header text and the preference key for the
     * saved page.
     */
    private String subcategoryBookmark;

    private Long subcategory;

    private Context context = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int position = 0;

        // Disable the transition animation for this activity.
        overridePendingTransition(0, 0);

        setContentView(R.layout.ac_view_greeting);


        // The arrows and the label must be found before setCurrentGreetingIndex, which writes to
        // them.
        btnLeftArrow = findViewById(R.id.left);
        btnRightArrow = findViewById(R.id.right);
        tvGreetingNumber = findViewById(R.id.pager);
        cbFavourite = findViewById(R.id.favourite);

        userPreferences = new UserPreferences(this);

        this.setCurrentGreetingIndex(-1);

        TextView tvHeader = findViewById(R.id.viewGreetingDescription);

        bundle = (Bundle) AppManager.instance().getStoredObject(AppConst.Bundle.BUNDLE);

        if (bundle != null) {
            subcategoryBookmark = bundle.getString(AppConst.Bundle.SUB_CATEGORY_NAME);
            tvHeader.setText(subcategoryBookmark);
            // Bundle getters give 0 for a missing position or id, so the pager then starts on the
            // first greeting.
            position = bundle.getInt(AppConst.Bundle.GREETING_POSITION);
            subcategory = bundle.getLong(AppConst.Bundle.SUB_CATEGORY_ID);
        }

        // Needs the subcategory from the bundle, so it runs after the block above.
        loadGreetings();

        viewPager2 = findViewById(R.id.view_pager);
        adapter = new AdtGreetingsPager(this, greetings);
        viewPager2.setAdapter(adapter);
        // The page callback is only registered below, so this call is what sets the label, arrows
        // and checkbox for the first page.
        loadGreetingByIndex(position);
        viewPager2.setCurrentItem(position, true);

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                AcViewGreeting.this.loadGreetingByIndex(position);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tvGreetingNumber.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                AlertDialog dialog = createPageDialog();
                // Opens the soft keyboard with the dialog so a page number can be typed.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.show();
            }
        });

    }

    /**
     * On an exception or an empty result the screen goes home; onCreate still continues after this
     * returns.
     */
    private void loadGreetings() {
        try {
            greetingManager = GreetingManager.instance();
            greetings = greetingManager.findByCategory(subcategory);
            if (greetings.size() != 0) {
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            goHome();
            return;
        }
        goHome();
    }

    private void goHome() {
        this.onLogoClickHandler(null);
        finish();
    }

    private AlertDialog createPageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog, null);
        builder.setView(dialogView);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                TextView tvPage = dialogView.findViewById(R.id.tvPage);
                // An empty or non-numeric entry shows a toast and leaves the page unchanged; the
                // dialog still closes, as positive buttons do.
                if (tvPage != null && StringUtils.isNullOrEmpty(tvPage.getText().toString())) {
                    AcViewGreeting.this.showToast(AcViewGreeting.this.getString(R.string.illegal_input));
                    return;
                }
                int input;
                try {
                    input = Integer.parseInt(tvPage.getText().toString());
                } catch (NumberFormatException ex) {
                    AcViewGreeting.this.showToast(AcViewGreeting.this.getString(R.string.illegal_input));
                    return;
                }
                // The typed number is one-based and clamped to the list; see
                // checkForCorrectPageNumber.
                int pos = checkForCorrectPageNumber(input, greetings.size());

                AcViewGreeting.this.loadGreetingByIndex(pos);

                viewPager2.setCurrentItem(pos, true);

            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // nothing
            }
        });

        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the label, arrows and favourite state for the current index each time the
        // screen comes back to the front.
        loadGreetingByIndex(currentGreetingIndex);
        this.setLogoWithoutArrow(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keyed by subcategory name, so each subcategory keeps its own last page.
        userPreferences.setIntPreference(subcategoryBookmark, viewPager2.getCurrentItem());
    }

    /**
     * When the list is not empty, position must be a valid index, or get throws.
     */
    private void loadGreetingByIndex(int position) {

        this.setCurrentGreetingIndex(position);

        if (!greetings.isEmpty()) {
            Greeting item = greetings.get(position);
            if (item != null) {
                cbFavourite.setChecked(item.getIs_favorite());
            }
        }
    }

    /**
     * The label shows the one-based page over the count. Both arrows are turned off first; then
     * left is enabled after the first page and right on every page but the last. E.g. with 5
     * greetings, index 0 gives left off and right on, index 4 gives left on and right off, and
     * with 1 greeting index 0 turns both off.
     */
    public void setCurrentGreetingIndex(int currentGreetingIndex) {
        this.currentGreetingIndex = currentGreetingIndex;
        tvGreetingNumber.setText(getString(R.string.number_from_count,
                Integer.toString(currentGreetingIndex + 1),
                Integer.toString(greetings.size())));

        btnLeftArrow.setEnabled(false);
        btnRightArrow.setEnabled(false);

        if (currentGreetingIndex != -1) {
            if (currentGreetingIndex == 0) {
                btnLeftArrow.setEnabled(false);
                btnRightArrow.setEnabled(true);
            } else {
                btnLeftArrow.setEnabled(true);
                btnRightArrow.setEnabled(true);
            }
        } else {
            btnLeftArrow.setEnabled(false);
            btnRightArrow.setEnabled(false);
        }

        if (currentGreetingIndex == greetings.size() - 1) {

            if (currentGreetingIndex == 0) {
                btnLeftArrow.setEnabled(false);
            } else {
                btnLeftArrow.setEnabled(true);
            }
            btnRightArrow.setEnabled(false);
        }

        Log.d("##", "pos = " + currentGreetingIndex);
    }

    /**
     * Writes the checkbox state to the greeting at currentGreetingIndex and saves it through
     * GreetingManager; the view passed in must be a CheckBox.
     */
    public void onMarkAsFavouriteHandler(View v) {
        CheckBox cb = (CheckBox) v;

        if (!greetings.isEmpty()) {
            Greeting item = greetings.get(currentGreetingIndex);
            if (item != null) {
                item.setIs_favorite(cb.isChecked());
                greetingManager.saveOrUpdate(item);
            }
        }
    }

    public void onCopyToBufferHandler(View v) {
        if (!greetings.isEmpty()) {
            Greeting item = greetings.get(currentGreetingIndex);
            if (item != null) {
                copyToBuffer(item.getBody());
            }
        }
    }

    /**
     * Moves the index first and then the pager; onPageSelected then runs loadGreetingByIndex again
     * with the same index. The disabled arrow at each end is what keeps the index in range.
     */
    public void onLeftClickHandler(View v) {
        this.loadGreetingByIndex(--currentGreetingIndex);
        viewPager2.setCurrentItem(currentGreetingIndex, true);
    }

    public void onRightClickHandler(View v) {
        this.loadGreetingByIndex(++currentGreetingIndex);
        viewPager2.setCurrentItem(currentGreetingIndex, true);
    }

    /**
     * Maps a one-based page number to an index from 0 to total minus 1. E.g. with 10 greetings, 4
     * gives 3, 15 gives 9, and 1, 0 or -2 give 0.
     */
    private int checkForCorrectPageNumber(int page_number, int pages_count_total) {
        if (page_number >= pages_count_total) {
            return pages_count_total - 1;
        }

        if (page_number <= 1) {
            return 0;
        } else {
            return page_number - 1;
        }
    }
}
