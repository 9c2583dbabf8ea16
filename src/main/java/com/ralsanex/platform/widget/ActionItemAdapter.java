/*
 * Binds a list of ActionItem objects into rows inflated from one layout, each showing the item's
 * icon and label. The row background depends on the row's place in the list, so the rows render as
 * one grouped block with rounded ends. A lone row, the top row, the bottom row and each middle row
 * get different selectable shapes.
 */
package com.ralsanex.platform.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import cn.com.dradafen.R;

import com.platform.lib.adapter.BaseItemAdapter;

import java.util.List;

public class ActionItemAdapter extends BaseItemAdapter<ActionItem> {
    public ActionItemAdapter(Context context, List<ActionItem> items) {
        super(context, items);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater, R.layout.app_item_item, parent);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, ActionItem data, ViewGroup parent, int position, int viewType) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // Middle is the default. With three items, position 0 becomes top, position 2 becomes
        // bottom and position 1 keeps middle.
        int background = R.drawable.shape_selectable_middle_item;

        if (items.size() == 1) {
            background = R.drawable.shape_selectable_none_item;
        } else {
            if (position == 0) {
                background = R.drawable.shape_selectable_top_item;
            } else if (position == items.size() - 1) {
                background = R.drawable.shape_selectable_bottom_item;
            }
        }
        itemHolder.getRootView().setBackgroundResource(background);
        itemHolder.icon.setImageResource(data.getIconRes());
        itemHolder.title.setText(data.getLabel());
    }

    static class ItemHolder extends ViewHolder {
        public ItemHolder(LayoutInflater inflater, @LayoutRes int layoutId, ViewGroup parent) {
            super(inflater, layoutId, parent);
        }

        /**
         * Field initializers run after the super constructor returns, so the root view already
         * exists when these lookups run.
         */
        ImageView icon = (ImageView) getRootView().findViewById(R.id.item_icon);
        TextView title = (TextView) getRootView().findViewById(R.id.item_name);
    }
}
