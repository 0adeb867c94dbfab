/*
 * Shows the user's favourite greetings ordered by category, loaded once in onCreate from
 * GreetingManager into an AdtFavourites adapter. A long press on a row opens a context menu to
 * copy, share, remove that greeting or clear all of them. Removal is delegated to the adapter, and
 * copying and sharing use the AcAds helpers. On each resume the screen hides the favourites button
 * and sets the logo with the arrow.
 */
package com.pritarel.view;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hit.greetings.de.R;
import com.hit.greetings.de.dao.Greeting;
import com.pritarel.adapters.AdtFavourites;
import com.pritarel.model.db.GreetingManager;

import java.util.List;

public class AcFavourites extends AcAds {
    private ListView listView;
    private AdtFavourites adapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must follow super.onCreate, because AcAds' setContentView puts this layout into the
        // template container found there.
        setContentView(R.layout.ac_favourites);
        listView = findViewById(R.id.lvFavourites);
        List<Greeting> greetings = GreetingManager.instance().findAllFavouritesOrderedByCategory();
        adapter = new AdtFavourites(this, R.layout.list_item_favourites, greetings);
        listView.setAdapter(adapter);
        // Registering the list is what makes a long press on a row call onCreateContextMenu.
        this.registerForContextMenu(listView);
    }


    @Override
    public void onResume() {
        super.onResume();
        overridePendingTransition(0, 0);
        showFavouritesButton(false);
        setLogoWithoutArrow(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        showFavouritesButton(true);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.context_menu_favorites, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // info.position is the adapter index of the long-pressed row, and every action below uses
        // it with the adapter.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
            case R.id.context_menu_copy:
                copyToBuffer(adapter.getItem(info.position).getBody());
                return true;
            case R.id.context_menu_share:
                String annotation = getString(R.string.congratulations);
                String externalUrl = getString(R.string.external_url);
                // Same format as AcAds sharing a single greeting: body, line_separator, then the
                // external URL.
                String text = adapter.getItem(info.position).getBody() + getString(R.string.line_separator) + externalUrl;
                share(annotation, text);
                return true;
            case R.id.context_menu_remove:
                adapter.removeItem(info.position);
                return true;
            case R.id.context_menu_clear:
                adapter.removeAll();
                return true;
            default:
                // Returning false lets other handlers process menu ids this switch does not know.
                return false;
        }
    }
}
