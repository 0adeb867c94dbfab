/*
 * Shows each greeting's body in a list row.
 */
package com.pritarel.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.hit.greetings.de.dao.Greeting;

import java.util.List;

/**
 * Rows of the given TextView layout, each showing a greeting's body.
 */
public class AdtGreetings extends ArrayAdapter<Greeting> {

    public AdtGreetings(Context context, int layout, List<Greeting> greetings) {
        super(context, layout, greetings);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super inflates or reuses the row and fills it from toString; the cast needs a layout
        // whose root is a TextView, and the next line replaces that text with the body.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getBody());
        return view;
    }
}
