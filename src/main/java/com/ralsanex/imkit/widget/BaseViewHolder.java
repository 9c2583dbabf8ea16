/*
 * A plain RecyclerView holder used for subclass rows and for the adapter's own empty row.
 */
package com.ralsanex.imkit.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 容器列表的一项
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
