/*
 * Adapter for the news detail "heat" list: it copies the given HeatItems and shows each title in
 * news_detail_heat_item_layout, with a divider under every row except the last.
 */
package com.ralsanex.platform.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.news.bean.NewsDetailOtherEntry;
import com.bellabex.openchat.opensource.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewsDetialHeatAdapter extends BaseAdapter {

    /**
     * The adapter owns this copy: addAll at construction means later changes to the caller's list
     * are not seen, and a null argument leaves it empty.
     */
    private List<NewsDetailOtherEntry.HeatItem> heat = new ArrayList<NewsDetailOtherEntry.HeatItem>();
    private LayoutInflater inflater;

    public NewsDetialHeatAdapter(Context context, List<NewsDetailOtherEntry.HeatItem> _heat) {

        this.inflater = LayoutInflater.from(context);

        if (_heat != null) {
            this.heat.addAll(_heat);
        }

    }

    @Override
    public int getCount() {
        return heat.size();
    }

    public List<NewsDetailOtherEntry.HeatItem> getData() {
        return heat;
    }

    @Override
    public Object getItem(int position) {
        return heat != null ? heat.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Each row reports its position as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsDetailOtherEntry.HeatItem items = heat.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.news_detail_heat_item_layout, parent, false);
        }

        TextView textView = ViewHolder.get(convertView, R.id.news_detail_item_title);
        textView.setText(items.title);

        View divide_line = ViewHolder.get(convertView, R.id.divide_line);
        // With three items, rows 0 and 1 show the divider and row 2 hides it. The else branch
        // restores it because a recycled row may come from the last position.
        if (position == (getCount() - 1)) {
            divide_line.setVisibility(View.GONE);
        } else {
            divide_line.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
