/*
 * Feeds an ExpandableListView from two parallel lists: groups holds one header Subcategory per
 * group, and childs at the same index holds that group's child rows. Group rows show group_name in
 * the platform's expandable item layout, child rows show child_name in the simple list item
 * layout, and both go through row, which reuses a recycled view when one is given.
 */
package com.pritarel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.hit.greetings.de.dao.Subcategory;

import java.util.ArrayList;

/**
 * Groups show their group_name, children their child_name; childs holds one list per group.
 */
public class AdtSubCategories extends BaseExpandableListAdapter {

    private final LayoutInflater inflater;
    private final ArrayList<Subcategory> groups;
    private final ArrayList<ArrayList<Subcategory>> childs;

    public AdtSubCategories(Context context, ArrayList<Subcategory> groups,
                            ArrayList<ArrayList<Subcategory>> childs) {
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
        this.childs = childs;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // childs must have an entry for every group index; a group with no children needs an empty
        // list, not a missing one.
        return childs.get(groupPosition).size();
    }

    @Override
    public Subcategory getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Subcategory getChild(int groupPosition, int childPosition) {
        return childs.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_expandable_list_item_1, convertView, parent,
                getGroup(groupPosition).getGroup_name());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_list_item_1, convertView, parent,
                getChild(groupPosition, childPosition).getChild_name());
    }

    private View row(int layout, View convertView, ViewGroup parent, String text) {
        // Both layouts have a TextView with id android.R.id.text1, so a reused or new view is
        // filled the same way.
        View view = convertView != null ? convertView : inflater.inflate(layout, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(text);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on child rows reach the list's child click listener.
        return true;
    }
}
