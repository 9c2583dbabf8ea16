/*
 * Callback pair for item clicks; the long-click result is returned as the view's consumed flag.
 */
package com.ralsanex.platform.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T data, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T data, int position);
}
