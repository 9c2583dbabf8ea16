/*
 * Snaps a PagerGridLayoutManager to whole pages by turning page numbers into pixel distances from
 * its offsetX; with any other layout manager it snaps nowhere. A fling picks a page from its
 * direction, and a settling scroll snaps to the page nearest the current offset.
 */
package cn.com.dradafen.views.PagerLayoutManager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * 配合 PagerGridLayoutManager 按页吸附：松手后停在最近的一页，快速滑动时翻到下一页或上一页
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
            int page = manager.getPosition(targetView) / manager.getOnePageSize();
            // Distance from the current offset to the left edge of the target view's page, e.g.
            // page 2 of width 800 at offset 1500 gives 100.
            out[0] = page * manager.getPageWidth() - manager.getOffsetX();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        if (manager.getPageWidth() == 0) {
            return null;
        }
        // Nearest page by rounding; any attached child on that page stands for it, since only its
        // page is used afterwards.
        int page = Math.round((float) manager.getOffsetX() / manager.getPageWidth());
        for (int i = 0; i < manager.getChildCount(); i++) {
            View child = manager.getChildAt(i);
            if (child != null && manager.getPosition(child) / manager.getOnePageSize() == page) {
                return child;
            }
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        if (manager.getPageWidth() == 0 || manager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        // Rounds down to the page at or left of the offset; a positive velocity moves on to the
        // next page, so at offset 1000 with page width 800 such a fling gives page 2 and any other
        // velocity page 1.
        int page = manager.getOffsetX() / manager.getPageWidth();
        if (velocityX > 0) {
            page++;
        }
        page = Math.max(0, Math.min(page, manager.getTotalPages() - 1));
        // The first adapter position of the chosen page, after clamping to the pages that exist.
        return page * manager.getOnePageSize();
    }
}
