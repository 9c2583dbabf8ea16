/*
 * Shows a list of strings in text rows and colours a row orange when a non-empty show list is set
 * and lacks that row's text. upDate replaces every row and refreshes the list, while setShow only
 * stores its list for the next bind.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.platform.R;

import java.util.ArrayList;
import java.util.List;

public class SearchConditionParentAdapter extends BaseAdapter {
    private Context ctx;
    private List<String> mDatas = new ArrayList<String>();
    private int position = 0;
    private int type = 0;
    private List<String> showData = new ArrayList<>();

    public SearchConditionParentAdapter(Context ctx, int type) {
        super();
        this.ctx = ctx;
        this.type = type;

    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Kept by reference, and no refresh is triggered, so the colours change only when rows are
     * next bound.
     */
    public void setShow(List<String> showData) {
        this.showData = showData;
    }

    public void upDate(List<String> mDatas) {
        this.mDatas.clear();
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

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup group) {
        Holder hold;
        if (convertView == null) {
            hold = new Holder();
            convertView = View.inflate(ctx, R.layout.search_condition_parent_list_item, null);
            hold.textView = (TextView) convertView.findViewById(R.id.search_condition_tv);
            convertView.setTag(hold);
        } else {
            hold = (Holder) convertView.getTag();
        }
        // Text returns to dark grey on each bind before the check, so a recycled row drops an
        // earlier highlight. For example, with show list [A, B] and rows A, B, C only C turns
        // orange; with a null or empty show list no row does.
        hold.textView.setTextColor(Color.parseColor("#333333"));
        if(showData!= null && showData.size()>0 && !showData.contains(mDatas.get(position))){
            hold.textView.setTextColor(Color.parseColor("#ff4301"));
        }
        hold.textView.setText(mDatas.get(position));
        return convertView;
    }

    private static class Holder {
        TextView textView;
    }
}
