/*
 * Lists houses from voice search results, one row per house showing its name and address. The
 * constructor copies the given houses into the adapter's own list, so later changes to the
 * caller's list do not show. No method replaces the data.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Houses found by the voice search: one row a house, its name and address.
 */
public class SpeechListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The adapter's own copy, filled once in the constructor.
     */
    private final List<NewHouseInfo> houses = new ArrayList<>();

    public SpeechListAdapter(Context context, List<NewHouseInfo> houses) {
        this.context = context;
        // A null input leaves the list empty.
        if (houses != null) {
            this.houses.addAll(houses);
        }
    }

    @Override
    public int getCount() {
        return houses.size();
    }

    @Override
    public NewHouseInfo getItem(int position) {
        return houses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent and false gives the row the parent's layout params without
            // attaching it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_speech_search_house, parent, false);
        }
        NewHouseInfo house = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_speech_house_name)).setText(house.name);
        ((TextView) convertView.findViewById(R.id.tv_speech_house_address)).setText(house.address);
        return convertView;
    }
}
