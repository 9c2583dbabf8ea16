/*
 * The adapter copies the given list once, so later changes to the caller's list are not shown. It
 * binds each item's detailBean.info into Android's built-in two-line row, with the name on the
 * first line and the price on the second.
 */
package com.ralsanex.platform.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.platform.news.bean.NewsDetailAttentionEntry;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfoDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The houses an article is about: name and price of each.
 */
public class AttentionAdapter extends BaseAdapter {

    private final List<NewsDetailAttentionEntry.NewsDetailAttentionItem> items = new ArrayList<>();
    private final LayoutInflater inflater;

    public AttentionAdapter(Context context, List<NewsDetailAttentionEntry.NewsDetailAttentionItem> list) {
        inflater = LayoutInflater.from(context);
        // A null list gives an empty adapter.
        if (list != null) {
            items.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the NewsDetailAttentionItem itself, not its detail bean.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; both texts are set below on every bind, so no old
        // text survives.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        NewHouseInfoDetailBean bean = items.get(position).detailBean;
        // A missing detailBean or info yields a blank name and price.
        NewHouseInfoDetailBean.NewHouseInfoEntity info = bean != null ? bean.info : null;
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(info != null ? info.name : "");
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(info != null ? info.price_display : "");
        return convertView;
    }
}
