/*
 * Adapter for the related-news list under an article. It copies the RetatedItem list and renders
 * each title with the same row layout as NewsDetialHeatAdapter, hiding the divider on the last
 * row.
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

public class NewsDetialRelatedAdapter extends BaseAdapter {

    /**
     * Filled once by addAll, so the adapter keeps its own copy, and a null constructor argument
     * just yields zero rows.
     */
    private List<NewsDetailOtherEntry.RetatedItem> listData = new ArrayList<NewsDetailOtherEntry.RetatedItem>();
    private LayoutInflater inflater;

    public NewsDetialRelatedAdapter(Context context, List<NewsDetailOtherEntry.RetatedItem> _heat) {

        this.inflater = LayoutInflater.from(context);

        if (_heat != null) {
            listData.addAll(_heat);
        }
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    public List<NewsDetailOtherEntry.RetatedItem> getData() {
        return listData;
    }

    @Override
    public Object getItem(int position) {
        return listData != null ? listData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Each row reports its position as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsDetailOtherEntry.RetatedItem items = listData.get(position);
        if (convertView == null) {
            // Reuses the heat row layout, so both lists look alike and share the same view ids.
            convertView = inflater.inflate(R.layout.news_detail_heat_item_layout, parent, false);
        }

        TextView textView = ViewHolder.get(convertView, R.id.news_detail_item_title);
        textView.setText(items.title);

        View divide_line = ViewHolder.get(convertView, R.id.divide_line);
        // Recycled rows may carry a hidden divider from the last position, so both branches set
        // the visibility. With two items, only row 0 shows it.
        if (position == (getCount() - 1)) {
            divide_line.setVisibility(View.GONE);
        } else {
            divide_line.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
