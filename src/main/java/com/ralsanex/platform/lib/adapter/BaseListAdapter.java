/*
 * A generic ListView adapter over a list that is never null. getView reuses the holder stored in a
 * convertView's tag, but only when its view type matches the current row; otherwise it asks the
 * subclass for a new holder. Either way the subclass then binds the row's item. Every change that
 * alters the list calls notifyDataSetChanged so the ListView redraws.
 */
package com.ralsanex.platform.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 适配器基类: 每种 viewType 由 onCreateViewHolder 创建一个 BaseViewHolder, 随 convertView 复用,
 * 再由 onBindViewHolder 绑定当前位置的数据
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> list;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty ArrayList, so getCount returns 0. A non-null list is kept
        // by reference, so changes the caller makes to it show after the next notify, and it must
        // be modifiable for addData, insert and removeItem.
        this.list = list != null ? list : new ArrayList<T>();
    }

    public void setList(List<T> list) {
        this.list = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /** Replaces the rows (null clears them). */
    public void setData(List<T> list) {
        setList(list);
    }

    /** Appends rows after the ones shown. */
    public void addData(List<T> more) {
        if (more != null) {
            list.addAll(more);
        }
        // Notifies even when more is null, so the view redraws anyway.
        notifyDataSetChanged();
    }

    /** Puts one row at the given place (the new-house list's hot-tag row). */
    public void insert(T item, int position) {
        // The position must be from 0 to size(), or List.add throws IndexOutOfBoundsException.
        // There is no bounds check here, unlike removeItem.
        list.add(position, item);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // An out-of-range position is ignored without a notify.
        if (position >= 0 && position < list.size()) {
            list.remove(position);
            notifyDataSetChanged();
        }
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable across inserts or removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        BaseViewHolder holder = null;
        // A convertView tagged with something other than a BaseViewHolder is not reused, and a
        // fresh row is inflated.
        if (convertView != null && convertView.getTag() instanceof BaseViewHolder) {
            holder = (BaseViewHolder) convertView.getTag();
            // Example: a recycled row built for type 0 offered for a type-1 position is dropped,
            // and a type-1 holder is created.
            if (holder.viewType != viewType) {
                holder = null;
            }
        }
        if (holder == null) {
            holder = onCreateViewHolder(parent, viewType);
            // The type is stored before tagging so that the next reuse check compares against it.
            holder.viewType = viewType;
            holder.getItemView().setTag(holder);
        }
        // Binding runs for reused holders too, so onBindViewHolder must reset every view it may
        // have set for an earlier item.
        onBindViewHolder(holder, getItem(position), parent, position, viewType);
        return holder.getItemView();
    }

    public abstract BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(BaseViewHolder holder, T item, ViewGroup parent, int position, int viewType);

    public static abstract class BaseViewHolder {
        protected final View itemView;
        private int viewType;

        public BaseViewHolder(LayoutInflater inflater, int layoutRes, ViewGroup parent) {
            // Inflates with attachToRoot false, so the parent's layout params apply while the
            // ListView attaches the row itself.
            itemView = inflater.inflate(layoutRes, parent, false);
        }

        public View getItemView() {
            return itemView;
        }

        public View getView() {
            return itemView;
        }

        public View getConvertView() {
            return itemView;
        }

        public View getRootView() {
            return itemView;
        }

        /** the view with this id inside the given row view */
        @SuppressWarnings("unchecked")
        protected <V extends View> V findView(View view, int id) {
            return (V) view.findViewById(id);
        }
    }
}
