/*
 * The tags are copied once at construction, and each is shown in Android's built-in one-line row,
 * with row views recycled.
 */
package com.ralsanex.platform.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * An article's search keys, one text per tag.
 */
public class TagAdapter extends BaseAdapter {

    /**
     * The adapter's own copy; later changes to the caller's list do not appear.
     */
    private final List<String> tags = new ArrayList<>();
    private final LayoutInflater inflater;

    public TagAdapter(Context context, List<String> list) {
        inflater = LayoutInflater.from(context);
        // A null list leaves no tags.
        if (list != null) {
            tags.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled one is offered; the text is overwritten
            // either way.
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(tags.get(position));
        return convertView;
    }
}
