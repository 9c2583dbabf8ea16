/*
 * Shows one title per row for a list of nav beans and styles each row from the bean's own selected
 * flag. The adapter keeps no selection of its own, so choosing another item means changing the
 * beans' flags, and the list redraws only when it is told to.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.LookHouseNavBean;

import java.util.List;

/**
 * The team map's district filter: one title per district, the chosen one in blue on white, the
 * others grey.
 */
public class NavAdapter extends BaseAdapter {

    private final Context context;
    private final List<LookHouseNavBean> items;

    public NavAdapter(Context context, List<LookHouseNavBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives no rows, but getItem would still fail on it.
        return items == null ? 0 : items.size();
    }

    @Override
    public LookHouseNavBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_look_house_nav, null);
        }
        LookHouseNavBean item = getItem(position);
        TextView title = (TextView) convertView.findViewById(R.id.look_house_nav_title);
        title.setText(item.getTitle());
        // setSelected sets the view's selected state, which state-keyed drawables follow. The
        // colour and background are also set directly on each bind, so a recycled row loses its
        // old styling.
        title.setSelected(item.isSelected());
        title.setTextColor(item.isSelected() ? Color.parseColor("#445EFF") : Color.parseColor("#666666"));
        title.setBackgroundColor(item.isSelected() ? Color.WHITE : Color.TRANSPARENT);
        return convertView;
    }
}
