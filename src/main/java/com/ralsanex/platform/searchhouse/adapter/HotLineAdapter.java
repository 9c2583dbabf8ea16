/*
 * Lists the hot lines of one LookHouseTeamHotLine, each row showing a title from
 * item_look_house_hot_line. getCount guards against missing data, and getView reads each line
 * through getItem.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.LookHouseTeamHotLine;

/**
 * The team map's hot lines: one title a row; a row's item is its line (LookHouseTeamHotLine.InfoBean).
 */
public class HotLineAdapter extends BaseAdapter {

    private final Context context;
    private LookHouseTeamHotLine data;

    public HotLineAdapter(Context context, LookHouseTeamHotLine data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Stores the data only; it does not notify the list itself.
     */
    public void setData(LookHouseTeamHotLine data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null holder or a null info list counts as no rows, so the list has no position to pass
        // to getItem in that case.
        return data == null || data.getInfo() == null ? 0 : data.getInfo().size();
    }

    @Override
    public LookHouseTeamHotLine.InfoBean getItem(int position) {
        return data.getInfo().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_look_house_hot_line, null);
        }
        ((TextView) convertView.findViewById(R.id.look_house_hot_line_title)).setText(getItem(position).getTitle());
        return convertView;
    }
}
