/*
 * Lists the greetings of one subcategory whose name and id come from a Bundle kept in AppManager
 * storage. If none are found, or loading throws, it opens AcSubCategory and finishes. Tapping a
 * row writes the position into that same Bundle, stores it back and opens AcViewGreeting. The
 * scroll position is bookmarked in UserPreferences under the subcategory name: it is saved in
 * onDestroy and restored on every onResume.
 */
package com.pritarel.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.hit.greetings.de.R;
import com.hit.greetings.de.dao.Greeting;
import com.pritarel.AppManager;
import com.pritarel.adapters.AdtGreetings;
import com.pritarel.constants.AppConst;
import com.pritarel.model.db.GreetingManager;
import com.pritarel.utils.UserPreferences;

import java.util.List;

public class AcGreetings extends AcAds {
    private Long subcategory;
    private ListView listView;
    private List<Greeting> greetings;
    private GreetingManager greetingManager;
    private AdtGreetings adapter;
    private Bundle bundle;
    private String subcategoryBookmark;
    private UserPreferences userPreferences = new UserPreferences(this);


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(0, 0);
        setContentView(R.layout.ac_greetings);
        listView = findViewById(R.id.lvGreetings);
        TextView greetingsDescription = findViewById(R.id.greetingsDescription);

        // When no bundle is stored, subcategory and the bookmark key stay null and are passed on
        // as null.
        this.bundle = (Bundle) AppManager.instance().getStoredObject(AppConst.Bundle.BUNDLE);
        if (this.bundle != null) {
            greetingsDescription.setText(this.bundle.getString(AppConst.Bundle.SUB_CATEGORY_NAME));
            subcategoryBookmark = this.bundle.getString(AppConst.Bundle.SUB_CATEGORY_NAME);
            // Bundle.getLong returns 0 when the key is missing.
            subcategory = this.bundle.getLong(AppConst.Bundle.SUB_CATEGORY_ID);

        }
        loadGreetings();
        // loadGreetings returns normally even after goHome, so these steps still run while the
        // activity finishes.
        adapter = new AdtGreetings(AcGreetings.this, R.layout.list_item_greetings, greetings);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                Intent intent = new Intent(getApplicationContext(), AcViewGreeting.class);

                // Called for its effect: it stores the tapped position in the shared bundle before
                // the viewer starts; the return value is not used.
                getBundle(position);
                startActivity(intent);

            }
        });

    }

    /**
     * Only a non-empty result returns early; both an empty list and an exception lead to goHome.
     */
    private void loadGreetings() {
        try {
            greetingManager = GreetingManager.instance();
            greetings = greetingManager.findByCategory(subcategory);
            if (greetings.size() != 0) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            goHome();
            return;
        }
        goHome();
    }

    private void goHome() {
        // A null view is passed because onLogoClickHandler never reads its argument.
        onLogoClickHandler(null);
        finish();
    }

    /**
     * Changes the bundle taken from storage in place and stores it again under the same key.
     */
    public Bundle getBundle(int position) {
        bundle.putInt(AppConst.Bundle.GREETING_POSITION, position);
        AppManager.instance().addToStorage(AppConst.Bundle.BUNDLE, bundle);
        return bundle;
    }

    public void initListPositionByBookMark() {
        int itemPosition = this.userPreferences.getIntPreference(this.subcategoryBookmark);
        // -1 is treated as "no bookmark", so the list keeps its default top position.
        if (itemPosition != -1) {
            listView.setSelection(itemPosition);
            this.adapter.notifyDataSetChanged();
            listView.clearFocus();
            // Sets the selection again once the list has handled the queued refresh, so the
            // restored row stays selected after notifyDataSetChanged.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(itemPosition);
                }
            });

        }
    }

    public void saveListPositionForBookmark(int position) {
        this.userPreferences.setIntPreference(this.subcategoryBookmark, position);

    }

    @Override
    public void onResume() {
        super.onResume();
        initListPositionByBookMark();

        setLogoWithoutArrow(false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; if row 12 is at the top when the screen closes, 12 is saved
        // and selected on the next resume.
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        saveListPositionForBookmark(firstVisiblePosition);
    }
}
