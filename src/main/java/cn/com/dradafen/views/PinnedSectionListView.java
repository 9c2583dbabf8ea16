/*
 * Draws a copy of the current section's header row over the top of the list. On every scroll
 * callback it finds the nearest pinned-type row at or above the first visible row. When that
 * section changes, it builds and lays out a private view for it through the adapter, and it works
 * out how far the next visible header pushes it up. dispatchDraw then paints that view after the
 * rows, shifted by that offset. A data change drops the cached section so the header is rebuilt.
 */
package cn.com.dradafen.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list that keeps the section header of the rows at its top drawn over them (pinned) while
 * the rows scroll under it; the next header pushes the pinned one up as it arrives.
 */
public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        /**
         * Whether the row at position is a section header that gets pinned.
         */
        boolean isItemViewTypePinned(int position);
    }

    /**
     * Header view made by the adapter for pinnedPosition; it is never added as a child, only
     * measured, laid out and drawn by hand.
     */
    private View pinnedView;
    /**
     * Adapter position of the section shown in pinnedView, or -1 when nothing is pinned.
     */
    private int pinnedPosition = -1;
    /**
     * Vertical shift of the pinned header, zero or negative; for a header 40 pixels tall whose
     * next header row has its top at 25, it is 25 - 40 = -15, so the header slides up as the next
     * one comes in.
     */
    private int pinnedOffset;
    private OnScrollListener delegateScrollListener;

    public PinnedSectionListView(Context context) {
        this(context, null);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list's real scroll listener is this one, so pinning keeps working whatever listener
        // callers set; each callback is forwarded to theirs after the header is updated.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (delegateScrollListener != null) {
                    delegateScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updatePinned(firstVisibleItem, visibleItemCount);
                if (delegateScrollListener != null) {
                    delegateScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Only stored, so the internal listener set in the constructor stays in place and calls
        // this one.
        delegateScrollListener = l;
    }

    @Override
    protected void handleDataChanged() {
        super.handleDataChanged();
        // Forces updatePinned to ask the adapter for a fresh header view even if the same section
        // index stays on top.
        pinnedPosition = -1;
    }

    private PinnedSectionListAdapter pinnedAdapter() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null;
    }

    private int findSectionAbove(int position) {
        PinnedSectionListAdapter adapter = pinnedAdapter();
        if (adapter == null) return -1;
        // Walks back from position, clamped to the last item, to the first row the adapter marks
        // as pinned; returns -1 when none is found or the adapter does not implement
        // PinnedSectionListAdapter.
        for (int i = Math.min(position, adapter.getCount() - 1); i >= 0; i--) {
            if (adapter.isItemViewTypePinned(i)) return i;
        }
        return -1;
    }

    private void updatePinned(int firstVisibleItem, int visibleItemCount) {
        PinnedSectionListAdapter adapter = pinnedAdapter();
        if (adapter == null || visibleItemCount == 0) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        int section = findSectionAbove(firstVisibleItem);
        if (section == -1) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        if (section != pinnedPosition) {
            pinnedPosition = section;
            pinnedView = adapter.getView(section, null, this);
            // The header has no parent, so it is measured by hand: full width inside the list's
            // padding, and an exact height only when its layout params give a positive one, else
            // as tall as it wants.
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            ViewGroup.LayoutParams lp = pinnedView.getLayoutParams();
            int heightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            pinnedView.measure(widthSpec, heightSpec);
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
        }
        pinnedOffset = 0;
        // Looks only at the first header below the top row; if its top is above the pinned
        // header's bottom, the pinned one is pushed up by the overlap, otherwise the offset stays
        // 0.
        for (int i = 1; i < visibleItemCount; i++) {
            int position = firstVisibleItem + i;
            if (position < adapter.getCount() && adapter.isItemViewTypePinned(position)) {
                View next = getChildAt(i);
                if (next != null && next.getTop() < pinnedView.getHeight()) {
                    pinnedOffset = next.getTop() - pinnedView.getHeight();
                }
                break;
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            View first = getChildAt(0);
            // When the pinned section itself is the top row and is fully in place, the real row is
            // showing, so drawing the copy over it is skipped.
            if (pinnedPosition == getFirstVisiblePosition() && first != null && first.getTop() >= 0) {
                return;
            }
            canvas.save();
            // Placed inside the list's padding and moved up by pinnedOffset.
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            pinnedView.draw(canvas);
            canvas.restore();
        }
    }
}
