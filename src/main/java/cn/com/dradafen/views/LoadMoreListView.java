/*
 * Extends ListView with an optional footer holding a progress bar and a status text, and with one
 * scroll listener doing two jobs. When scrolling comes to rest with the last entry visible and
 * loading enabled, it asks the load-more listener for more data. While a finger drags the list, it
 * compares the first visible position and its top offset with the values saved at the last rest
 * and reports a direction. Every constructor runs init, but the footer is attached only when
 * initLoadMore is called.
 */
package cn.com.dradafen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dradafen.R;

public class LoadMoreListView extends ListView {

    private View footerView;
    private OnLoadMoreListener onLoadMoreListener;
    private Context context;
    private TextView tv_load;
    private String noMoreText = "无更多内容";
    private View progressbar;
    private boolean loadMoreEnable;
    private OnTouchScrollListener onTouchScrollListener;

    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Snapshot of the first child's top offset and position, taken only when scrolling stops with
     * a child present.
     */
    private int lastTop;
    private int lastFirstItem;
    private boolean scrollFlag = false;// 标记是否滑动

    /**
     * UP is reported when the first visible index grows or the first child moves up, DOWN in the
     * opposite cases.
     */
    public static final int SCROLL_UP = 1;
    public static final int SCROLL_DOWN = 2;

    public void init(Context context) {
        this.context = context;
        footerView = View.inflate(context, R.layout.esf_footer_load_more, null);
        progressbar = footerView.findViewById(R.id.progressbar);
        tv_load = (TextView) footerView.findViewById(R.id.tv_load);
        this.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Once a footer is added, getAdapter returns the wrapping adapter whose count
                // includes the footer, so with 20 items the count is 21 and this fires when
                // position 20, the footer, is the last visible.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && getLastVisiblePosition() == (getAdapter().getCount() - 1) && onLoadMoreListener != null
                        && loadMoreEnable) {
                    onLoadMoreListener.onLoadMore();
                }
                // Saving only at rest makes each drag's direction relative to where the previous
                // scroll stopped.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (view.getChildAt(0) != null) {
                        lastTop = view.getChildAt(0).getTop();
                        lastFirstItem = view.getFirstVisiblePosition();
                    }
                }
                // Only a touch scroll sets the flag; a fling or rest clears it, so onScroll
                // reports direction just during finger drags.
                scrollFlag = scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollFlag && onTouchScrollListener != null) {
                    View c = view.getChildAt(0);
                    int top = c.getTop();
                    // A change of first item decides at once; within the same item a 10-pixel dead
                    // band applies, e.g. lastTop -30 and top -45 gives -45 < -40, so UP.
                    if (firstVisibleItem > lastFirstItem) {
                        onTouchScrollListener.onTouchScroll(SCROLL_UP);
                    } else if (firstVisibleItem < lastFirstItem) {
                        onTouchScrollListener.onTouchScroll(SCROLL_DOWN);
                    } else if (top < lastTop - 10) {
                        onTouchScrollListener.onTouchScroll(SCROLL_UP);
                    } else if (top > lastTop + 10) {
                        onTouchScrollListener.onTouchScroll(SCROLL_DOWN);
                    }
                }
            }
        });
    }

    /**
     * Adds the footer as a non-selectable view without a divider, then turns loading on.
     */
    public void initLoadMore() {
        this.addFooterView(footerView, null, false);
        this.setFooterDividersEnabled(false);
        setLoadMoreEnable(true); // enabled default
    }

    /**
     * Disabling shows noMoreText as it stands at call time, so setNoMoreText must come first.
     */
    public void setLoadMoreEnable(boolean enabled) {
        loadMoreEnable = enabled;
        if (enabled) {
            progressbar.setVisibility(View.VISIBLE);
            tv_load.setText("正在加载...");
        } else {
            progressbar.setVisibility(View.GONE);
            tv_load.setText(noMoreText);
        }
    }

    /**
     * Unlike setLoadMoreEnable, this also sets the text's visibility; when disabled with
     * hasContainNoMoreText false, the text is hidden entirely.
     */
    public void setLoadMoreEnable1(boolean enabled, boolean hasContainNoMoreText) {
        loadMoreEnable = enabled;
        if (enabled) {
            progressbar.setVisibility(View.VISIBLE);
            tv_load.setVisibility(View.VISIBLE);
            tv_load.setText("正在加载...");
        } else {
            progressbar.setVisibility(View.GONE);
            if (hasContainNoMoreText) {
                tv_load.setVisibility(View.VISIBLE);
                tv_load.setText(noMoreText);
            } else {
                tv_load.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes effect only at the next call that disables loading.
     */
    public void setNoMoreText(String noMoreText) {
        this.noMoreText = noMoreText;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnTouchScrollListener(OnTouchScrollListener onTouchScrollListener) {
        this.onTouchScrollListener = onTouchScrollListener;
    }

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

    public interface OnTouchScrollListener {
        public void onTouchScroll(int direction);
    }
}
