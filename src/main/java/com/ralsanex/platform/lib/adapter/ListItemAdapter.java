/*
 * Shows a fixed string array as rows of the platform's one-line list layout, one row per string. A
 * recycled row is reused and only its text is replaced. A null array becomes an empty one, so the
 * list shows no rows.
 */
package com.ralsanex.platform.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The rows of a list dialog: one line of text a choice.
 */
public class ListItemAdapter extends BaseAdapter {

    private final Context context;
    private final String[] items;

    public ListItemAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items != null ? items : new String[0];
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public String getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any convertView is reused as is, which relies on every row coming from this same layout
        // with its text1 view.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(items[position]);
        return view;
    }
}
