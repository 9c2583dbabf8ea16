/*
 * getItemOffsets reserves the divider's intrinsic width to the right of each cell and its
 * intrinsic height below it. onDraw then paints the divider into exactly that space for each child
 * currently attached to the RecyclerView.
 */
package com.ralsanex.platform.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider on the right and bottom edge of every grid cell; with no divider set the cells
 * touch and nothing is drawn.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Null until setDivider is called; while it is null, both callbacks give zero offsets and draw
     * nothing.
     */
    private Drawable divider;

    public GridItemDecoration(Context context) {
    }

    public void setDivider(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // With a 2×1 px divider, each cell gets 2 px on its right and 1 px below it. The sizes
        // come only from the drawable's intrinsic dimensions, so the drawable must report them.
        outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int right = child.getRight();
            int bottom = child.getBottom();
            // The vertical strip spans the child's full height, next to its right edge.
            divider.setBounds(right, child.getTop(), right + divider.getIntrinsicWidth(), bottom);
            divider.draw(c);
            // The bottom strip runs past the right edge by the divider's width, which fills the
            // corner where the two strips meet.
            divider.setBounds(child.getLeft(), bottom, right + divider.getIntrinsicWidth(), bottom + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
