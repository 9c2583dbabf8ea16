/*
 * Base adapter that shows a list of items with a single layout and leaves subclasses to fill each
 * row in bindItem. Binding first records the row's position in the holder, then attaches click and
 * long-click handlers that report the item to one listener, and then calls bindItem. The parent
 * given to the first onCreateViewHolder call is kept and passed to that listener.
 */
package com.ralsanex.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleListAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context context;
    protected LayoutInflater inflater;
    protected ViewGroup parent;
    protected int layoutId; // holder 布局id
    protected List<T> data; // 这里没有校验 data 是否是同一类型的对象。
    private OnItemClickListener listener;
    ViewHolder templateHolder;

    /**
     * holder 的单个 item 类型
     */
    public SimpleListAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.data = data;
        // The template holder is inflated with no parent as soon as the adapter is built, so
        // layoutId must be an inflatable layout at construction time.
        templateHolder = new ViewHolder(this.context, inflater.inflate(this.layoutId, null));
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public List<T> getData() {
        return data;
    }

    protected int getHolderPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.setPosition(position);
        setupItemListeners(position, viewHolder);
        bindItem(viewHolder, data.get(position));
    }

    /**
     * 绑定数据
     */
    public abstract void bindItem(ViewHolder viewHolder, T itemData);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row is inflated from layoutId.
        ViewHolder holder = ViewHolder.create(context, null, parent, layoutId, -1);
        if (this.parent == null) {
            this.parent = parent;
        }
        return holder;
    }

    /**
     * 更新数据
     */
    public void updateData(List<T> data) {
        if (this.data != null) {
            if (data != null) {
                // The list is copied first because data may be the same list object as this.data,
                // and clearing before copying would empty both.
                List tmp = new ArrayList();
                tmp.addAll(data);
                this.data.clear();
                this.data.addAll(tmp);
            } else {
                this.data.clear();
            }
        } else {
            // When there is no list yet, the given list is taken as is, even if it is null, and
            // later updates write into that same list.
            this.data = data;
        }
        notifyDataSetChanged();
    }

    /**
     * Item 是否能够点 默认是可点击的
     */
    protected boolean isItemClickable(int viewType) {
        return true;
    }

    protected void setupItemListeners(final int position, final ViewHolder holder) {
        // Subclasses can override isItemClickable for a view type so that neither listener is set
        // for it.
        if (!isItemClickable(getItemViewType(position))) return;

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is tracked even when no listener is set.
                AnalyticsAgent.trackClick(v);
                if (listener != null) {
                    // This uses the position captured at bind time, while the long-click path
                    // reads the holder's current adapter position.
                    listener.onItemClick(parent, v, data.get(position), position);
                }
            }
        });

        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    int pos = getHolderPosition(holder);
                    return listener.onItemLongClick(parent, v, data.get(pos), pos);
                }
                return false;
            }
        });
    }

    // 设置 item 点击事件监听器
    public SimpleListAdapter setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }
}
