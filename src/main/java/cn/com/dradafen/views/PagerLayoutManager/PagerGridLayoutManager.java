/*
 * Lays items out as pages of rows by columns cells, each page one padded view width wide and
 * placed side by side, and scrolls them horizontally by a single offsetX in pixels. Each fill
 * places only cells that overlap the view and recycles the rest; layout and scroll-idle events
 * turn offsetX into a page count and page index, which reach the PageListener only when they
 * change. PagerGridSnapHelper reads the offset, page width and page size to settle on page starts.
 */
package cn.com.dradafen.views.PagerLayoutManager;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分页网格布局：每页 rows 行 columns 列，按页横向排列（第一页填满后接第二页），
 * 滚动停止时通知 PageListener 当前页；与 PagerGridSnapHelper 一起按页吸附
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int columns;
    private final int onePageSize;
    /**
     * Horizontal scroll offset in pixels from the left edge of page 0, kept within
     * 0..getMaxOffset().
     */
    private int offsetX;
    /**
     * -1 means no layout yet, so the first layout always reports count and page, even when they
     * are 0.
     */
    private int pageCount = -1;
    private int currentPage = -1;
    private PageListener pageListener;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    /**
     * @param orientation 只按页横向排列（HORIZONTAL）
     */
    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
        this.onePageSize = rows * columns;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        // A listener set after a layout is told the current count and page at once; before any
        // layout it waits for onLayoutChildren.
        if (pageListener != null && pageCount >= 0) {
            pageListener.onPageSizeChanged(pageCount);
            pageListener.onPageSelect(Math.max(currentPage, 0));
        }
    }

    public int getOnePageSize() {
        return onePageSize;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    int getPageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getPageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    int getTotalPages() {
        // Rounds up: 17 items at 8 per page make 3 pages.
        return (getItemCount() + onePageSize - 1) / onePageSize;
    }

    private int getMaxOffset() {
        // The last page's left edge: 3 pages of width 800 allow offsets up to 1600.
        return Math.max(getTotalPages() - 1, 0) * getPageWidth();
    }

    int getOffsetX() {
        return offsetX;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            setPageCount(0);
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        // Clamps the offset after items are removed, so the view never rests beyond the new last
        // page.
        offsetX = Math.min(offsetX, getMaxOffset());
        fill(recycler);
        setPageCount(getTotalPages());
        // Division rounds down here, while a finished scroll in onScrollStateChanged rounds to the
        // nearest page.
        setPageIndex(getPageWidth() == 0 ? 0 : offsetX / getPageWidth());
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int pageWidth = getPageWidth();
        int cellWidth = pageWidth / columns;
        int cellHeight = getPageHeight() / rows;
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / onePageSize;
            int index = i % onePageSize;
            // E.g. 2 rows of 4, page width 800, cells 200 wide: item 10 is on page 1 at index 2,
            // column 2, row 0, so left = paddingLeft + 800 + 400 - offsetX, which is 400 plus
            // padding at offset 800.
            int left = getPaddingLeft() + page * pageWidth + (index % columns) * cellWidth - offsetX;
            int top = getPaddingTop() + (index / columns) * cellHeight;
            // Cells lying wholly left of 0, or starting at or past the view width, are not bound
            // at all.
            if (left + cellWidth <= 0 || left >= getWidth()) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            // Marks everything but one cell as used so the child is measured to about a cell's
            // size; layoutDecorated then places it in exactly its cell.
            measureChildWithMargins(child, pageWidth - cellWidth, getPageHeight() - cellHeight);
            layoutDecorated(child, left, top, left + cellWidth, top + cellHeight);
        }
        // Views scrapped at the start of fill and not placed again are still in the scrap list;
        // they are recycled here over an array copy, because removal changes the list.
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The offset is clamped to the scroll range and only the distance actually moved is
        // returned, which tells RecyclerView when an edge has been reached.
        int newOffset = Math.max(0, Math.min(offsetX + dx, getMaxOffset()));
        int consumed = newOffset - offsetX;
        offsetX = newOffset;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps to the start of the page holding the position, clamped to the last page, and lays
        // out again.
        offsetX = Math.min((position / onePageSize) * getPageWidth(), getMaxOffset());
        requestLayout();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int target = (targetPosition / onePageSize) * getPageWidth();
        // Only the direction matters: +1 for a page right of the current offset, -1 for one to the
        // left, 0 when already there.
        return new PointF(Integer.signum(target - offsetX), 0);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Scrolls by the pixel distance from the current offset to the start of the target's page.
        recyclerView.smoothScrollBy((position / onePageSize) * getPageWidth() - offsetX, 0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && getPageWidth() > 0) {
            setPageIndex(Math.round((float) offsetX / getPageWidth()));
        }
    }

    private void setPageCount(int count) {
        if (count != pageCount) {
            pageCount = count;
            if (pageListener != null) {
                pageListener.onPageSizeChanged(count);
            }
        }
    }

    private void setPageIndex(int page) {
        if (page != currentPage) {
            currentPage = page;
            if (pageListener != null) {
                pageListener.onPageSelect(page);
            }
        }
    }
}
