/*
 * Shows a list of strings in single-text rows and highlights one row, by default the first. The
 * owner fills it with upDate, empties it with clear, and moves the highlight with setSelectItem.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;

import java.util.ArrayList;
import java.util.List;

public class SearchConditionCommonAdapter extends BaseAdapter {
    private Context ctx;
    /**
     * Index of the highlighted row; each bound position is compared with it, so a value outside
     * the list highlights nothing.
     */
    private int position = 0;
    List<String> mDatas = new ArrayList<String>();

    public SearchConditionCommonAdapter(Context ctx) {
        super();
        this.ctx = ctx;

    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows instead of replacing them, so clear must run first to show a
     * fresh list.
     */
    public void upDate(List<String> mDatas) {
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * The row position doubles as its id.
     */
    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup group) {
        Holder hold;
        if (convertView == null) {
            hold = new Holder();
            convertView = View.inflate(ctx, R.layout.subscribe_card_item, null);
            hold.textView = (TextView) convertView.findViewById(R.id.textView1);
            convertView.setTag(hold);
        } else {
            hold = (Holder) convertView.getTag();
        }

        hold.textView.setText(mDatas.get(position));
        // Colour is reset on every bind so a recycled row does not keep the highlight; only the
        // row chosen through setSelectItem is highlighted.
        hold.textView.setTextColor(Color.parseColor("#FF666666"));
        if(position == this.position){
            hold.textView.setTextColor(Color.parseColor("#FF547df9"));
        }
        return convertView;
    }

    private static class Holder {
        TextView textView;
        LinearLayout layout;
    }

    /**
     * Only stores the index; the highlight moves when rows are next bound, for example after
     * notifyDataSetChanged.
     */
    public void setSelectItem(int i) {
        position = i;
    }
}
