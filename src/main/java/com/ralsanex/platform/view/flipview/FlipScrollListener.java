/*
 * Asks the listener for more items whenever a scroll leaves the last visible item near the end of
 * a list laid out by a LinearLayoutManager.
 */
package com.ralsanex.platform.view.flipview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FlipScrollListener extends RecyclerView.OnScrollListener {

    public interface OnLoadMoreListener {

        void onLoadMore();

        void onPullProgress(float fraction, boolean progressRefresh);

        void onRefresh();
    }

    private final OnLoadMoreListener listener;

    public FlipScrollListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (!(manager instanceof LinearLayoutManager) || adapter == null) return;
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        // Fires when the last visible position is one of the final two, e.g. 8 or 9 of 10 items,
        // and again on every scroll in that range. With no items, last is -1 and -1 >= -2, so it
        // fires too.
        if (last >= adapter.getItemCount() - 2) {
            listener.onLoadMore();
        }
    }
}
