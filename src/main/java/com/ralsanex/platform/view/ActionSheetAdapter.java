/*
 * Feeds an action sheet's ListView: each item becomes a 50dp-high centred text row showing the
 * item's text, and getItem hands back the item at a position so the sheet can run that item's
 * callback. Rows are recycled: a convertView that is already a TextView is reused and only its
 * text is changed.
 */
package com.ralsanex.platform.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Lists the rows of an action sheet, one centred text line per item.
 */
public class ActionSheetAdapter<T extends ActionSheetItem> extends BaseAdapter {
    private final Context context;
    private final List<T> items;

    public ActionSheetAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows and never asks getItem for a
        // position.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A recycled row keeps the size, gravity and colours set when it was first built, so only
        // new rows get styled.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            // 50dp converted to pixels for the screen's density, e.g. 150px at density 3.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                    context.getResources().getDisplayMetrics());
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(Color.parseColor("#232426"));
        }
        textView.setText(getItem(position).getText());
        return textView;
    }
}
