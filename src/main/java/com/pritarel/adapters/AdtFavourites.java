/*
 * Lists favourite greetings like AdtGreetings; removing one row or all of them clears the
 * favourite flag and saves each greeting through GreetingManager before dropping it from the list.
 */
package com.pritarel.adapters;

import android.content.Context;

import com.hit.greetings.de.dao.Greeting;
import com.pritarel.model.db.GreetingManager;

import java.util.List;

/**
 * The favourites list; removing a row saves its greeting as no longer a favourite.
 */
public class AdtFavourites extends AdtGreetings {

    public AdtFavourites(Context context, int layout, List<Greeting> greetings) {
        super(context, layout, greetings);
    }

    public void removeItem(int position) {
        Greeting greeting = getItem(position);
        unmark(greeting);
        remove(greeting);
    }

    public void removeAll() {
        for (int i = 0; i < getCount(); i++) {
            unmark(getItem(i));
        }
        // Cleared only after the loop, since clearing first would make getCount 0 and no greeting
        // would be saved.
        clear();
    }

    private void unmark(Greeting greeting) {
        greeting.setIs_favorite(false);
        GreetingManager.instance().saveOrUpdate(greeting);
    }
}
