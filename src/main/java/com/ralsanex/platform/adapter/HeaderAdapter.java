/*
 * Wraps another RecyclerView adapter, putting header rows before its items and footer rows after
 * them, and converts positions and view types between the two. Each header gets a view type
 * counting up from 1000000 and stores a one-entry map from its layout resource id to an extra
 * object. getItemViewType, onCreateViewHolder and onBindViewHolder all read that map. Positions
 * past the headers are shifted back before they go to the wrapped adapter. On attach, grid and
 * staggered-grid layouts are set so that headers and footers take the full row width.
 */
package com.ralsanex.platform.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 继承该类可设置头部或尾部
 */
public abstract class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 头部 viewType 的起始值
     */
    private static final int HEADER_VIEW_INIT_CODE = 1000000;

    /**
     * 头部内容集
     */
    private SparseArrayCompat<SparseArrayCompat> headerViews = new SparseArrayCompat<SparseArrayCompat>();
    /**
     * 尾部内容集
     */
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<View>();
    /**
     * 被包裹的adapter
     */
    protected RecyclerView.Adapter wrappedAdapter;

    public HeaderAdapter(RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    /**
     * A null wrapped adapter counts as zero items, so header and footer positions can still be
     * computed.
     */
    private int getWrappedItemCount() {
        return wrappedAdapter != null ? wrappedAdapter.getItemCount() : 0;
    }

    /**
     * Example: 2 headers, 5 wrapped items and 1 footer give 8 rows. Positions 0–1 are headers, 2–6
     * are wrapped positions 0–4, and 7 is the footer.
     */
    @Override
    public int getItemCount() {
        // header数量+adapter数量+footer数量
        return getHeaderCount() + getWrappedItemCount() + getFooterCount();
    }

    /**
     * SparseArrayCompat keeps its keys sorted, and each added header's key is one higher than the
     * last, so the key at index position is that header's view type. Footers are looked up the
     * same way, by their offset past the wrapped items.
     */
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return headerViews.keyAt(position);// 头部数据条目始终位于adapter前面
        } else if (isFooterPosition(position)) {
            // 尾部数据条目始终位于adapter后面
            int footerPosition = position - getHeaderCount() - getWrappedItemCount();
            return footerViews.keyAt(footerPosition);
        } else {
            // position需要减去头部数量
            return wrappedAdapter.getItemViewType(position - getHeaderCount());
        }
    }

    /**
     * In this class it is called only for header rows. viewType receives the header's layout
     * resource id, not its 1000000-based view type, and obj is the object stored with that id.
     */
    protected abstract void onBindHeaderFooter(ViewHolder vh, int pos, int viewType, Object obj);

    /**
     * 添加添加头部内容
     *
     * @param resId 头部内容reqId
     * @param obj   其他obj 如数据集等
     */
    public void addHeader(int resId, Object obj) {
        // 该map实际长度就一个
        SparseArrayCompat pair = new SparseArrayCompat();
        pair.put(resId, obj);
        // The key is 1000000 plus the current header count, so headers added one after another get
        // keys 1000000, 1000001 and so on. keyAt(position) then returns them in the order they
        // were added.
        headerViews.put(headerViews.size() + HEADER_VIEW_INIT_CODE, pair);
    }

    /**
     * @return 尾部内容数量
     */
    public int getFooterCount() {
        return footerViews.size();
    }

    /**
     * @return 头部内容数量
     */
    public int getHeaderCount() {
        return headerViews.size();
    }

    /**
     * @param position 当前位置
     * @return 是否大于头部数量+adapter数量，比尾部位置大一个单位，故此处取=
     */
    public boolean isFooterPosition(int position) {
        // With 2 headers and 5 wrapped items, position 7 and every position after it count as
        // footer positions; the position is not checked against getItemCount.
        return position >= getHeaderCount() + getWrappedItemCount();
    }

    /**
     * @param position 当前位置
     * @return 是否小于头部内容总数，等于也不行...，因为等于了就是一个adapter的内容了
     */
    public boolean isHeaderPosition(int position) {
        // Positions 0 to getHeaderCount() - 1 are headers; with no headers this is false for every
        // position.
        return getHeaderCount() > position;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            // The lookup that was in place before wrapping is kept, so wrapped items keep the span
            // sizes they already had.
            final GridLayoutManager.SpanSizeLookup originalLookup = gridManager.getSpanSizeLookup();// 原有的SpanSizeLookup
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers and footers are recognised because their type is a key in their own
                    // array. The wrapped adapter's view types must not match any of those keys.
                    int type = getItemViewType(position);
                    if (headerViews.get(type) != null) {
                        return gridManager.getSpanCount();// 头部横跨全页面
                    } else if (footerViews.get(type) != null) {
                        return gridManager.getSpanCount();// 尾部横跨全页面
                    } else if (originalLookup != null) {
                        return originalLookup.getSpanSize(position);
                    }
                    // When there was no earlier lookup, each wrapped item takes one span.
                    return 1;
                }
            });
            gridManager.setSpanCount(gridManager.getSpanCount());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            int type = getItemViewType(position);
            // The single entry's key is the layout resource id registered for this header, and its
            // value is the object given to addHeader or insertHeader.
            int key = headerViews.get(type).keyAt(0);
            onBindHeaderFooter((ViewHolder) holder, position, key, headerViews.get(type).get(key));
            return;
        }
        // Footer holders wrap a View that was built beforehand, so nothing is bound for them.
        if (isFooterPosition(position)) {
            return;
        }
        // The position is shifted by the header count so the wrapped adapter sees its own
        // positions. For example, position 3 with 2 headers binds wrapped item 1.
        wrappedAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerViews.get(viewType) != null) {
            // Inflates the header's layout resource id into parent and stores -1 as the holder's
            // position.
            return ViewHolder.create(parent.getContext(), null, parent, headerViews.get(viewType).keyAt(0), -1);
        } else if (footerViews.get(viewType) != null) {
            return new ViewHolder(parent.getContext(), footerViews.get(viewType));
        }
        // Any view type that is not a header or footer key is created by the wrapped adapter.
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewAttachedToWindow(holder);
        // The layout position decides whether this holder is a header or footer row.
        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Only staggered grids need this. Grid layouts get full width through the span lookup
            // installed in onAttachedToRecyclerView.
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    /**
     * 添加头部layout 按照顺序添加
     */
    public void insertHeader(int pos, int resId, Object obj) {
        // 该map实际长度就一个
        if (headerViews.size() > pos) {
            // When pos is an existing index, that header's map is replaced but its view-type key
            // stays, so the header count does not change. For example, with 3 headers, pos 1 swaps
            // the second header's layout and object.
            SparseArrayCompat pair = new SparseArrayCompat();
            pair.put(resId, obj);
            headerViews.setValueAt(pos, pair);
        } else if (headerViews.size() == pos) {
            // An index equal to or beyond the count appends instead, so the header ends up last
            // rather than at pos.
            addHeader(resId, obj);
        } else {
            addHeader(resId, obj);
        }
    }
}
