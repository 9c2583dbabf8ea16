/*
 * Shows a string array as checkmark choices; each string is its own title, and the list is backed
 * by the array.
 */
package com.platform.lib.adapter;

import android.content.Context;

import java.util.Arrays;

public class StringChoiceAdapter extends CheckmarkChoiceAdapter<String> {

    public StringChoiceAdapter(Context context, String[] strings) {
        super(context, Arrays.asList(strings));
    }

    @Override
    public String getTitle(int position) {
        return getItem(position);
    }
}
