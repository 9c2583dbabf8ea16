package cn.com.dradafen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * The scrolling body of the house and community detail pages. It reports every scroll position
 * and when the top or the bottom is reached; the page's own title bar fades in over the first
 * `distance` pixels and the section tabs show once that distance is passed.
 */
public class NotifyingScrollView extends NestedScrollView {

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    public interface ISmartScrollChangedListener {
        void onScrolledToTop();

        void onScrolledToBottom();
    }

    private OnScrollListener onScrollListener;
    private ISmartScrollChangedListener smartScrollChangedListener;
    private View titleView;
    private View tabView;
    private int distance;

    public NotifyingScrollView(Context context) {
        super(context);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public void setScanScrollChangedListener(ISmartScrollChangedListener listener) {
        this.smartScrollChangedListener = listener;
    }

    public void setCustomView(View titleView, View tabView, int distance) {
        this.titleView = titleView;
        this.tabView = tabView;
        this.distance = distance;
        updateCustomViews(getScrollY());
    }

    private void updateCustomViews(int scrollY) {
        if (titleView != null) {
            titleView.setAlpha(distance <= 0 ? 1f : Math.min(1f, Math.max(0f, (float) scrollY / distance)));
        }
        if (tabView != null) {
            tabView.setVisibility(scrollY >= distance ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateCustomViews(t);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
        if (smartScrollChangedListener != null) {
            if (t == 0) {
                smartScrollChangedListener.onScrolledToTop();
            } else if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getHeight()) {
                smartScrollChangedListener.onScrolledToBottom();
            }
        }
    }
}
