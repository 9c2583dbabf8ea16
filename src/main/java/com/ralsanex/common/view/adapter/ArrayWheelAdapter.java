/*
 * Wheel adapter backed by a list. It supplies each item's text to AbstractWheelTextAdapter,
 * returning CharSequence items as they are and other items through toString.
 */
package com.ralsanex.common.view.adapter;

import android.content.Context;

import java.util.List;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private List<? extends T> items;

    public ArrayWheelAdapter(Context context, List<? extends T> items) {
        super(context);

        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An out-of-range index returns null, e.g. index 3 in a three-item list.
        if (index >= 0 && index < items.size()) {
            T item = items.get(index);
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }
}
