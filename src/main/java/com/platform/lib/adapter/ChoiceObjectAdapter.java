/*
 * Shows ChoiceItem objects as checkmark choices and asks each item for its title with the
 * adapter's context.
 */
package com.platform.lib.adapter;

import android.content.Context;

import java.util.List;

public class ChoiceObjectAdapter<T extends ChoiceItem> extends CheckmarkChoiceAdapter<T> {
    public ChoiceObjectAdapter(Context context, List<T> items) {
        super(context, items);
    }

    @Override
    public String getTitle(int position) {
        return items.get(position).getChoiceTitle(context);
    }
}
