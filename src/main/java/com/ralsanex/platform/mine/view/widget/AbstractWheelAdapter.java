package com.ralsanex.platform.mine.view.widget;

import android.content.Context;

import com.ralsanex.common.view.adapter.AbstractWheelTextAdapter;

import java.util.List;

/**
 * Wheel text adapter over a list of items: one row per item, shown as the item's text.
 */
public abstract class AbstractWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final List<T> items;

    protected AbstractWheelAdapter(Context context, List<T> items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        T item = index >= 0 && index < getItemsCount() ? items.get(index) : null;
        return item == null ? null : String.valueOf(item);
    }
}
