/*
 * Adds spacing between RecyclerView grid cells. It puts a vertical gap above every row but the
 * first, and it splits the horizontal gaps so that each cell gives up the same total width.
 */
package com.ralsanex.platform.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration2 extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;

    public GridSpacingItemDecoration2(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    boolean isFirstRow(int pos) {
        return pos < spanCount;
    }

    boolean isLastRow(int pos, int total) {
        return total - pos <= spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = spacing;
        int position = parent.getChildLayoutPosition(view);
        int itemCount = parent.getChildCount();
        if (isFirstRow(position)) {
            outRect.top = 0;
        }
        if (isLastRow(position, itemCount)) {
            outRect.bottom = 0;
        }
        if (spanCount != Integer.MAX_VALUE) {
            // Example: spacing 30 and spanCount 3 give width 20. Columns 0, 1 and 2 get left 0,
            // 10, 20 and right 20, 10, 0. Each gap between neighbours sums to 30, and each cell
            // loses 20 in all.
            float width = spacing * (spanCount - 1) * 1.0f / spanCount;
            outRect.left = (int) (position % spanCount * (spacing - width));
            outRect.right = (int) (width - position % spanCount * (spacing - width));
        }
    }
}
