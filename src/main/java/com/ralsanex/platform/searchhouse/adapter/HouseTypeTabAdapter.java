/*
 * Shows a list of tab labels, taken from a list of strings, and marks one position as chosen.
 * setSelectedPosition stores the index and redraws the attached view, so getView restyles each
 * visible row against the new index. The index is not checked against the list size, so an
 * out-of-range value leaves no tab marked.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.platform.R;

import java.util.ArrayList;
import java.util.List;

/** The type tabs of the house-type list (全部, 一居, 二居 ...); the selected tab is marked. */
public class HouseTypeTabAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<String> names;
    /**
     * Index of the marked tab. It starts at the first label.
     */
    private int selected = 0;

    public HouseTypeTabAdapter(Context context, List<String> names) {
        this.inflater = LayoutInflater.from(context);
        setData(names);
    }

    public void setData(List<String> names) {
        // A null list becomes an empty list, so getCount and getView never read null. The attached
        // view is not told to refresh here.
        this.names = names == null ? new ArrayList<String>() : names;
    }

    public void setSelectedPosition(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public String getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row is cast without a check, so the layout's root view must be a TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(R.layout.item_house_type_tab, parent, false));
        view.setText(names.get(position));
        view.setSelected(position == selected);
        // The colour is set on each bind, so a recycled row never keeps the colour of the tab it
        // showed before.
        view.setTextColor(position == selected ? Color.parseColor("#3d7fd6") : Color.parseColor("#666666"));
        return view;
    }
}
