/*
 * Supplies a wheel with the text of each array element, and with the array length as the item
 * count.
 */
package cn.com.dradafen.views.widget.adapters;

import android.content.Context;

import com.ralsanex.common.view.adapter.AbstractWheelTextAdapter;

/**
 * A wheel over an array: each item shows as its text (toString for other objects).
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Indexes outside the array give null; CharSequence items are returned as they are,
        // keeping any styling, and other items use toString.
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
