package com.ralsanex.platform.widget;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * 列表分割线，方向为 LinearLayoutManager.HORIZONTAL / VERTICAL，分割线图形由 setDrawable 指定
 */
public class DividerItemDecoration2 extends DividerItemDecoration {

    public DividerItemDecoration2(Context context, int orientation) {
        super(context, orientation);
    }
}
