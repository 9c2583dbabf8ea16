/*
 * The list is copied once at construction, and each row is built from Android's two-line layout. A
 * ViewHolder stored as the row's tag keeps the two text views, so recycled rows skip the lookups.
 */
package com.ralsanex.platform.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot houses under an article: name and price; each row's tag is a ViewHolder carrying its house.
 */
public class HotHouseAdapter extends BaseAdapter {

    public static class ViewHolder {
        /**
         * Public, so code holding a row view can read from its tag which house that row shows.
         */
        public NewHouseInfo house;
        TextView name;
        TextView price;
    }

    private final List<NewHouseInfo> houses = new ArrayList<>();
    private final LayoutInflater inflater;

    public HotHouseAdapter(Context context, List<NewHouseInfo> list) {
        inflater = LayoutInflater.from(context);
        // A null list leaves the adapter empty.
        if (list != null) {
            houses.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return houses.size();
    }

    @Override
    public Object getItem(int position) {
        return houses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(android.R.id.text1);
            holder.price = (TextView) convertView.findViewById(android.R.id.text2);
            convertView.setTag(holder);
        } else {
            // A recycled row brings along the holder that was made when it was inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, so a recycled row's tag always names the house it currently shows.
        holder.house = houses.get(position);
        holder.name.setText(holder.house.name);
        holder.price.setText(holder.house.price_display);
        return convertView;
    }
}
