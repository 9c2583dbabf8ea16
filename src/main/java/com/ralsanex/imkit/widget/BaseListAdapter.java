/*
 * Wraps a caller-owned data list in RecyclerView rows and adds two rows of its own: a single empty
 * row when the data is empty and an empty view is set, and a load-more row after the last item.
 * The load-more row reads loadMoreState, and the caller reports each page's outcome through
 * loadMoreComplete, loadMoreFail or loadMoreEnd, which also redraw that row. A data observer
 * repairs positions when items are inserted while the empty row is showing. Subclasses supply only
 * the data rows, through onImCreateViewHolder and onImBindViewHolder.
 */
package com.ralsanex.imkit.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 容器的列表适配器：数据为空时显示空视图；开启加载更多时列表末尾是加载条，滑到它时取下一页
 */
public abstract class BaseListAdapter<VH extends BaseViewHolder, T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * The rows this adapter adds use negative types; every data row gets type 0.
     */
    private static final int TYPE_EMPTY = -1001;
    private static final int TYPE_LOAD_MORE = -1002;

    /**
     * The load-more row moves from IDLE to LOADING when a page is asked for, then to IDLE, FAIL or
     * END as the caller reports back.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_FAIL = 2;
    private static final int STATE_END = 3;

    /**
     * Held by reference, not copied. Callers change it and then call a notify method, and every
     * count is read from it live.
     */
    private final List<T> data;
    private View emptyView;
    private OnLoadMoreListener loadMoreListener;
    private boolean autoLoadMore;
    private boolean enableLoadMore;
    private int loadMoreState = STATE_IDLE;
    // 加载完时末尾的加载条是否去掉（否则显示“没有更多了”）
    private boolean endGone = true;

    // 列表上一次显示的是不是空视图：空列表里插入数据时，数据取代它的位置
    private boolean emptyShown;

    public BaseListAdapter(List<T> data) {
        this.data = data;
        // Registered on the adapter itself, so the adapter also sees its own notify calls.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                emptyShown = showEmpty();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Example: the empty row was the single row, and 3 items are inserted at 0.
                // RecyclerView now counts 4 rows, with the old empty row at position 3. That slot
                // is redrawn as the load-more row when one is shown; otherwise it is removed,
                // which leaves 3.
                if (emptyShown && !data.isEmpty()) {
                    emptyShown = false;
                    if (showLoadMore()) {
                        notifyItemChanged(positionStart + itemCount);
                    } else {
                        notifyItemRemoved(positionStart + itemCount);
                    }
                }
            }
        });
    }

    public abstract void onImBindViewHolder(VH holder, T item, int position);

    public abstract VH onImCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Sets the listener and turns load-more on. With autoLoadMore the next page is fetched as soon
     * as the row binds; without it the row waits for a tap.
     */
    public void setupLoadMore(OnLoadMoreListener listener, RecyclerView recyclerView, boolean autoLoadMore) {
        this.loadMoreListener = listener;
        this.autoLoadMore = autoLoadMore;
        this.enableLoadMore = true;
    }

    /**
     * 加载更多：滑到末尾的加载条时自动取下一页
     */
    public void bindLoadMoreListener(OnLoadMoreListener listener, RecyclerView recyclerView) {
        setupLoadMore(listener, recyclerView, true);
    }

    public void setEnableLoadMore(boolean enable) {
        if (enableLoadMore != enable) {
            enableLoadMore = enable;
            if (enable) {
                // Turning load-more back on clears an earlier END or FAIL, so the row can fetch
                // again.
                loadMoreState = STATE_IDLE;
            }
            notifyDataSetChanged();
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        loadMoreState = STATE_IDLE;
        notifyLoadMoreChanged();
    }

    public void loadMoreEnd() {
        loadMoreEnd(true);
    }

    /**
     * 没有更多了：gone 为 true 时去掉末尾的加载条，否则它显示“没有更多了”
     */
    public void loadMoreEnd(boolean gone) {
        // A full refresh is needed because with gone set the row disappears, which changes the
        // item count.
        loadMoreState = STATE_END;
        endGone = gone;
        notifyDataSetChanged();
    }

    public void loadMoreFail() {
        loadMoreState = STATE_FAIL;
        notifyLoadMoreChanged();
    }

    private boolean showEmpty() {
        return data.isEmpty() && emptyView != null;
    }

    private boolean showLoadMore() {
        // The row shows only with data, a listener and load-more on. After END it stays only when
        // endGone is false, where it reads "no more" instead of vanishing.
        return !data.isEmpty() && loadMoreListener != null && enableLoadMore && (loadMoreState != STATE_END || !endGone);
    }

    private void notifyLoadMoreChanged() {
        // When the row is still present, only position data.size() is rebound; otherwise the count
        // may have changed, so everything is refreshed.
        if (showLoadMore()) {
            notifyItemChanged(data.size());
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (showEmpty()) {
            // A side effect of counting: it records that the empty row is on screen, which the
            // insert observer depends on.
            emptyShown = true;
            return 1;
        }
        return data.size() + (showLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // While empty, every position is the single empty row.
        if (showEmpty()) {
            return TYPE_EMPTY;
        }
        // The one position past the data is the load-more row.
        if (position >= data.size()) {
            return TYPE_LOAD_MORE;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            // The empty row fills the list, so the empty view can center itself in the visible
            // area.
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new BaseViewHolder(frame);
        }
        if (viewType == TYPE_LOAD_MORE) {
            return new LoadMoreHolder(parent);
        }
        return onImCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_EMPTY) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            // A view can have only one parent, so the shared emptyView is taken off any earlier
            // frame before it is added to this one.
            if (emptyView.getParent() != frame) {
                if (emptyView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                frame.removeAllViews();
                frame.addView(emptyView);
            }
        } else if (type == TYPE_LOAD_MORE) {
            ((LoadMoreHolder) holder).bind();
        } else {
            // The cast is unchecked; it holds because onImCreateViewHolder built every holder of a
            // data type.
            onImBindViewHolder((VH) holder, data.get(position), position);
        }
    }

    private void requestLoadMore() {
        // While a fetch is in progress no second one starts; only the state methods or
        // setEnableLoadMore leave LOADING.
        if (loadMoreListener != null && loadMoreState != STATE_LOADING) {
            loadMoreState = STATE_LOADING;
            loadMoreListener.onLoadMore();
        }
    }

    private class LoadMoreHolder extends RecyclerView.ViewHolder {
        private final ProgressBar progressBar;
        private final TextView text;

        LoadMoreHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout layout = (LinearLayout) itemView;
            layout.setGravity(Gravity.CENTER);
            // 10 dp of padding in pixels; the spinner is twice that, 20 dp square.
            int padding = (int) (parent.getResources().getDisplayMetrics().density * 10);
            layout.setPadding(padding, padding, padding, padding);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int size = padding * 2;
            progressBar = new ProgressBar(parent.getContext());
            layout.addView(progressBar, new LinearLayout.LayoutParams(size, size));
            text = new TextView(parent.getContext());
            text.setPadding(padding, 0, 0, 0);
            layout.addView(text);
        }

        void bind() {
            // END shows fixed text and removes any tap handler, so the finished row cannot fetch
            // again.
            if (loadMoreState == STATE_END) {
                progressBar.setVisibility(View.GONE);
                text.setText("没有更多了");
                itemView.setOnClickListener(null);
                return;
            }
            if (loadMoreState == STATE_FAIL) {
                progressBar.setVisibility(View.GONE);
                text.setText("加载失败，点击重试");
                itemView.setOnClickListener(v -> {
                    // Tapping after a failure clears FAIL first, since requestLoadMore only checks
                    // for LOADING, then rebinds to show the spinner.
                    loadMoreState = STATE_IDLE;
                    requestLoadMore();
                    bind();
                });
                return;
            }
            // In manual mode a tap fetches and rebinds at once, so the spinner replaces the "load
            // more" text.
            itemView.setOnClickListener(autoLoadMore ? null : v -> {
                requestLoadMore();
                bind();
            });
            progressBar.setVisibility(autoLoadMore || loadMoreState == STATE_LOADING ? View.VISIBLE : View.GONE);
            text.setText(autoLoadMore || loadMoreState == STATE_LOADING ? "正在加载..." : "加载更多");
            if (autoLoadMore) {
                // Posted instead of called directly, so the fetch runs after the current bind or
                // layout pass. The LOADING guard stops repeated binds from firing twice.
                itemView.post(BaseListAdapter.this::requestLoadMore);
            }
        }
    }
}
