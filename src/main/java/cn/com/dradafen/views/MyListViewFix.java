/*
 * A ListView that pins a chosen view once the list scrolls past it, and fades an optional top view
 * in as it scrolls. It acts as its own scroll listener and forwards each callback to an optional
 * OnScrollListenerFix. On each scroll it estimates the scroll distance from the row heights it has
 * seen so far. The pinned view's resting Y is captured on the first scroll where it is non-zero
 * and becomes the threshold. Past the threshold the view sits at the top view's height, or at 0
 * without a top view; before it, the view follows the list.
 */
package cn.com.dradafen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.nineoldandroids.view.ViewHelper;

import java.util.Dictionary;
import java.util.Hashtable;

public class MyListViewFix extends ListView implements AbsListView.OnScrollListener {

    private View fixView;
    private int fixViewY;
    private boolean isFirst = true;
    private boolean isFix = false;
    private OnScrollListenerFix onScrollListenerFix;
    /**
     * Holds the last seen height of each row position. Rows never shown as the first visible child
     * are missing here and add nothing to the scroll estimate.
     */
    private final Dictionary<Integer, Integer> listViewItemHeights = new Hashtable<Integer, Integer>();
    private View fixTopView;


    public void addHeaderView(View v, View fixView) {
        this.addHeaderView(v);
        this.fixView = fixView;
        // Resetting isFirst makes the next scroll read the pinned view's resting Y again.
        isFirst = true;
    }

    public int getFixViewY() {
        return fixViewY;
    }

    public MyListViewFix(Context context) {
        this(context, null);
    }

    public MyListViewFix(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyListViewFix(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        this.setOnScrollListener(this);
    }

    public int getMyScrollY() {
        View c = this.getChildAt(0); // this is the first visible row
        if (c == null) {
            return 0;
        }
        // Starts from how far the first visible row's top lies above the list, then adds the
        // cached heights of all earlier positions. For example, 100 px rows cached at positions 0
        // and 1, with position 2 at y = -30, give 230.
        int scrollY = (int) -ViewHelper.getY(c);
        listViewItemHeights.put(this.getFirstVisiblePosition(), c.getHeight());
        for (int i = 0; i < this.getFirstVisiblePosition(); ++i) {
            if (listViewItemHeights.get(i) != null) // the item was measured
                scrollY += listViewItemHeights.get(i);
        }
        return scrollY;
    }

    public boolean isFix() {
        return isFix;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (onScrollListenerFix != null) {
            onScrollListenerFix.onScroll(view, firstVisibleItem,
                    visibleItemCount, totalItemCount);
        }
        if (fixView == null) {
            return;
        }
        if (isFirst) {
            fixViewY = (int) ViewHelper.getY(fixView);
            // A Y of 0 is taken as not yet laid out, so the capture is tried again on the next
            // scroll.
            if (fixViewY == 0) {
                return;
            } else {
                isFirst = false;
            }
        }
        int scrollY = getMyScrollY();
        // The threshold is lowered by the top view's height so the pinned view stops just below
        // that view.
        if (scrollY >= fixViewY - (fixTopView == null ? 0 : fixTopView.getMeasuredHeight())) {
            // When the view already sits at Y 0, nothing changes, including isFix.
            if (ViewHelper.getY(fixView) == 0) {
                return;
            }

            isFix = true;
            ViewHelper.setY(fixView, fixTopView == null ? 0 : fixTopView.getMeasuredHeight());
        } else {
            if (fixTopView != null) {
                int fixTopViewHeight = fixTopView == null ? 0 : fixTopView.getMeasuredHeight();
                int offset = fixTopViewHeight;
                // Alpha is the scroll distance over the top view's height, reaching 1 once the
                // list has scrolled that far; a height of 120 and a scroll of 60 give 0.5.
                float alpha = (float) getMyScrollY() / offset;
                ViewHelper.setAlpha(fixTopView, alpha);
            }
            isFix = false;
            // Below the threshold, the pinned view moves up with the list from its resting Y.
            ViewHelper.setY(fixView, fixViewY - getMyScrollY());
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (onScrollListenerFix != null) {
            onScrollListenerFix.onScrollStateChanged(view, scrollState);
        }
    }

    public void setFixTopView(View fixTopView) {
        this.fixTopView = fixTopView;
    }

    public interface OnScrollListenerFix {
        void onScroll(AbsListView view, int firstVisibleItem,
                      int visibleItemCount, int totalItemCount);

        void onScrollStateChanged(AbsListView view, int scrollState);
    }

    public void setOnScrollListenerFix(OnScrollListenerFix onScrollListenerFix) {
        this.onScrollListenerFix = onScrollListenerFix;
    }

}
