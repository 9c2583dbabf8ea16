package com.ralsanex.platform.searchhouse.details.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The gap (in dp) between the items of a horizontal list of the older house detail page: every
 * item but the last gets it on its right.
 */
public class RichmediaListItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public RichmediaListItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int gap = (int) (space * view.getResources().getDisplayMetrics().density);
        outRect.set(0, 0, adapter != null && position < adapter.getItemCount() - 1 ? gap : 0, 0);
    }
}
