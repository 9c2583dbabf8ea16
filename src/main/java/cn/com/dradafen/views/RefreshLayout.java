/*
 * Adds pull-up "load more" to a ListView inside a SwipeRefreshLayout. dispatchTouchEvent records
 * the raw Y where a finger goes down and where it last moved. On ACTION_UP, or when the list's
 * scrolling goes idle, canLoad checks four conditions: the last row is visible, no load is
 * running, the drag went up by at least the touch slop, and load-more is enabled. loadData then
 * shows the footer and calls the listener. The caller must call setLoading(false) afterwards to
 * hide the footer and reset the tracked Y values.
 */
package cn.com.dradafen.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.dradafen.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    // 滑动到最下面时的上拉操作
    private int mYDown;
    /**
     * With mYDown above, holds raw screen Y in pixels; mYDown minus mLastY is positive when the
     * finger moved up.
     */
    private int mLastY;
    // 是否在加载中 ( 上拉加载更多 )
    private boolean isLoading = false;
    // 是否启动加载
    private boolean mLoadMoreEnable = false;
    // ListView的加载中footer
    private final View mListViewFooter;
    // 系统认为是 拖动的一个灵敏值。 比如你x方向移动了 5px ,系统会以为你在移动View
    private final int mTouchSlop;
    // 需要去加载更多的ListView
    private ListView mListView;
    // 加载更多的回调接口
    private OnLoadMoreListener mOnLoadMoreListener;

    public RefreshLayout(Context context) {
        // Delegating runs the two-argument constructor, which sets the touch slop and the footer
        // view used by both constructors.
        this(context, null);
        setColorSchemeResources(R.color.title_blue);
    }

    @SuppressLint("InflateParams")
    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Density-scaled pixel distance that isPullUp uses as its minimum upward drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Inflated once with no parent, so this single view can be attached later as a ListView
        // footer.
        mListViewFooter = LayoutInflater.from(context).inflate(R.layout.esf_listview_refresh_footer, null, false);
        setColorSchemeResources(R.color.title_blue);
    }

    /**
     * 是否可以加载更多, 条件是到了最底部, listview不在加载中, 且为上拉操作.
     *
     */
    private boolean canLoad() {
        // All four checks must pass; for example, a list showing its last row that is already
        // loading returns false.
        return isBottom() && !isLoading && isPullUp() && mLoadMoreEnable;
    }

    private void getListView() {
        // Only the first child is checked; if it is not a ListView, mListView stays null and
        // onLayout retries on the next layout.
        if (getChildCount() > 0) {
            View childView = getChildAt(0);
            if (childView instanceof ListView) {
                mListView = (ListView) childView;
                mListView.setOnScrollListener(this);
                // Once a footer exists, the ListView's adapter count includes it, so isBottom
                // targets the footer row even while it is GONE.
                mListView.addFooterView(mListViewFooter, null, false);
                mListView.setFooterDividersEnabled(false);
                mListViewFooter.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 判断是否到了最底部
     *
     */
    private boolean isBottom() {
        if (mListView != null && mListView.getAdapter() != null) {
            // With an adapter count of 20, this is true only when position 19 is the last one
            // visible.
            return mListView.getLastVisiblePosition() == (mListView.getAdapter().getCount() - 1);
        }
        return false;
    }

    /**
     * 是否是上拉操作
     *
     */
    private boolean isPullUp() {
        // A press at Y 800 with a last move at 760 and a slop of 24 gives 40 >= 24, so true; a
        // downward drag gives a negative value.
        return (mYDown - mLastY) >= mTouchSlop;
    }

    /**
     * 如果到了最底部,而且是上拉操作.那么执行onLoad方法
     */
    private void loadData() {
        // Without a listener nothing happens and isLoading stays false.
        if (mOnLoadMoreListener != null) {
            // 设置状态
            setLoading(true);
            mOnLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Looks up the two-argument setRefreshing by reflection on SwipeRefreshLayout itself, so
     * subclass instances work too; a missing method just prints the NoSuchMethodException.
     */
    public static void setRefreshing(SwipeRefreshLayout refreshLayout, boolean refreshing, boolean animate) {

        Class<? extends SwipeRefreshLayout> aClass = SwipeRefreshLayout.class;
        if (aClass != null) {
            try {
                Method declaredMethod = aClass.getDeclaredMethod("setRefreshing", boolean.class, boolean.class);
                declaredMethod.setAccessible(true);

                // Any lookup or invocation failure is only printed; the caller gets no result or
                // exception.
                declaredMethod.invoke(refreshLayout, refreshing, animate);

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The action is not masked, so pointer-down and pointer-up events that carry index bits
        // fall to the default case.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 按下
                mYDown = (int) ev.getRawY();
                // A tap with no move then gives a difference of 0, which is not a pull-up.
                mLastY = mYDown;
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动
                mLastY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (canLoad()) {
                    loadData();
                }
                break;
            default:
                break;
        }
        // The event is always passed on, so refresh and list scrolling work as normal; the
        // tracking only observes.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 初始化为加载更多，直接在代码中设置，适用于layout 布局中没有Listview 的情况
     */
    public void initLoadMore(ListView listView) {
        // Replaces any earlier scroll listener on the list; a null list throws here.
        mListView = listView;
        mListView.setOnScrollListener(this);
        mListView.addFooterView(mListViewFooter, null, false);
        mListView.setFooterDividersEnabled(false);
        mListViewFooter.setVisibility(View.GONE);
    }

    /**
     * 当布局元素改变的时候调用，一般是当ListView数据发生改变的时候调用
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This guard keeps the footer from being added again on each later layout.
        if (mListView == null) {
            getListView();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only idle counts; a fling that stops at the bottom still loads if the last gesture was
        // an upward drag.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (canLoad()) {
                loadData();
            }
        }

    }

    /**
     * 加载更多的回调接口，当需要加载更多的时候回调onLoadMore方法，所以需要在该方法里处理上拉加载更多的网络请求 完成网络请求之后需要调用setLoading(false),否则不会发生下一次的onLoadMore
     */
    public interface OnLoadMoreListener {
        /**
         * 加载更多回调
         */
        void onLoadMore();
    }

    /**
     * Register a callback to be invoked when this list reaches the end (last item be visible)
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /**
     * Notify the loading more operation has finished
     */
    public void setLoading(boolean loading) {
        // The flag is stored even when no list is bound; the footer changes only when one is.
        isLoading = loading;
        if (mListView == null) {
            return;
        }
        if (isLoading) {
            mListViewFooter.setVisibility(View.VISIBLE);

        } else {
            mListViewFooter.setVisibility(View.GONE);
            // Zeroing both values makes isPullUp false until the next ACTION_DOWN, so a stale
            // gesture cannot start another load.
            mYDown = 0;
            mLastY = 0;
        }
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        // Defaults to false, and canLoad requires it to be true.
        mLoadMoreEnable = loadMoreEnable;
    }

}
