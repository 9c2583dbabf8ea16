/*
 * Adapts a list of menu entries for an AdapterView. The count, the item and the row id all come
 * straight from the list and the position, and each row shows only the entry's title.
 */
package com.ralsanex.platform.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.home.HomeFragment;

import java.util.List;

/**
 * Rows of the older home page's "more" menu: one title a menu entry.
 */
public class HomeMenuAdapter extends BaseAdapter {

    private final Context context;
    private final List<HomeFragment.HomeMenuType> items;

    public HomeMenuAdapter(Context context, List<HomeFragment.HomeMenuType> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public HomeFragment.HomeMenuType getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id stays tied to an entry only while the list keeps
        // its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and only its title is rewritten; a new one is inflated
        // without attaching, and the list adds it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_item_more_menu, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.home_menu_title)).setText(getItem(position).title);
        return convertView;
    }
}
