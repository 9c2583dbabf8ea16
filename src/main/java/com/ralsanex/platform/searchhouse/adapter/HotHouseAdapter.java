/*
 * Holds its own copy of the houses and draws each name as a single-line TextView built in code.
 * addAll, add and clear change that copy and redraw.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.platform.searchhouse.bean.HotHouseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot houses of the older filter screen, a grid of their names (a blank-named house fills an odd last row).
 */
public class HotHouseAdapter extends BaseAdapter {

    private final Context context;
    private final List<HotHouseBean> data = new ArrayList<>();

    public HotHouseAdapter(Context context, List<HotHouseBean> data) {
        this.context = context;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    /**
     * Returns the live internal list, so edits made through it do not redraw.
     */
    public List<HotHouseBean> getData() {
        return data;
    }

    public void addAll(List<HotHouseBean> more) {
        if (more != null) {
            data.addAll(more);
        }
        notifyDataSetChanged();
    }

    public void add(HotHouseBean house) {
        data.add(house);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public HotHouseBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are only the TextViews created here, so a recycled view can be cast back. Styling
        // is applied once at creation, and reuse changes only the text.
        TextView text = (TextView) convertView;
        if (text == null) {
            text = new TextView(context);
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setSingleLine(true);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setTextColor(Color.parseColor("#333333"));
            // 10 dp of padding: at a density of 2.0 that is 20 px.
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
        }
        text.setText(data.get(position).getName());
        return text;
    }
}
