/*
 * Holds one list row's tvGreet text view, found once in the constructor so binding code can set
 * text without searching the row again.
 */
package com.pritarel.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hit.greetings.de.R;

public class MyHolder extends RecyclerView.ViewHolder{
    public TextView mText;

    public MyHolder(View itemView) {
        super(itemView);
        mText = itemView.findViewById(R.id.tvGreet);
    }
}
