/*
 * Feeds a RecyclerView-based pager one page per greeting: each page is a pager_item view wrapped
 * in MyHolder, and binding writes the greeting's body into the holder's text.
 */
package com.pritarel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hit.greetings.de.R;
import com.hit.greetings.de.dao.Greeting;
import com.pritarel.view.MyHolder;

import java.util.List;

/**
 * One ViewPager2 page per greeting, showing its body.
 */
public class AdtGreetingsPager extends RecyclerView.Adapter<MyHolder> {

    private final LayoutInflater inflater;
    private final List<Greeting> greetings;

    public AdtGreetingsPager(Context context, List<Greeting> greetings) {
        this.inflater = LayoutInflater.from(context);
        // The list is kept, not copied, so later changes to it show once the adapter is notified.
        this.greetings = greetings;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.pager_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.mText.setText(greetings.get(position).getBody());
    }

    @Override
    public int getItemCount() {
        return greetings.size();
    }

    /**
     * Lets the caller map the current page index back to its Greeting.
     */
    public Greeting getGreetingByPosition(int position) {
        return greetings.get(position);
    }
}
