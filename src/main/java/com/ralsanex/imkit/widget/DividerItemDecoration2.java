/*
 * Draws a 1-pixel light-grey line between list items, horizontal for a vertical list and vertical
 * otherwise. getItemOffsets reserves the pixel and onDraw paints into it.
 */
package com.ralsanex.imkit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间的分隔线（1 像素，浅灰）；orientation 为 1 时是竖排列表的横线，否则是横排列表的竖线
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final boolean vertical;

    public DividerItemDecoration2(Context context, int orientation) {
        // Any orientation other than RecyclerView.VERTICAL is treated as horizontal.
        vertical = orientation == RecyclerView.VERTICAL;
        paint.setColor(0xFFE0E0E0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item except the last in the adapter gets a 1-pixel gap: below it in a vertical
        // list, to its right in a horizontal one.
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            if (vertical) {
                outRect.set(0, 0, 0, 1);
            } else {
                outRect.set(0, 0, 1, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Stops one short of the child count, so the last attached child gets no line.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            if (vertical) {
                // Fills the reserved pixel under the child, from the list's left padding to its
                // right padding.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, paint);
            } else {
                // Fills the reserved pixel to the child's right, between the list's top and bottom
                // padding.
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + 1, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
