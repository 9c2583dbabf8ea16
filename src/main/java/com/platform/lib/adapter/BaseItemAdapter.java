/*
 * Backs an Android list view with a List of items of type T and turns each item into a row through
 * a view holder made by the subclass. Mutators change the held list in place and then call
 * notifyDataSetChanged, so the list view rereads getCount and getItem. getView creates a holder
 * only when no recycled view is offered and binds the item on every call. Subclasses therefore put
 * one-time view lookups in createViewHolder and per-item work in bindViewHolder.
 */
package com.platform.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.platform.lib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter<T> extends BaseAdapter {
    /**
     * A non-empty list passed to the constructor is held as is, not copied, so later mutations
     * here also change the caller's list.
     */
    protected List<T> items;
    protected LayoutInflater inflater;
    public Context context;

    public BaseItemAdapter(Context context, List<T> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (!CollectionUtils.isCollectionEmpty(items)) {
            this.items = items;
        } else {
            this.items = new ArrayList();
        }
    }

    public void setItems(List<T> items) {
        // Clearing first means a null or empty argument leaves the adapter empty. If the argument
        // is the list already held, it is copied first so that clear() does not empty it before
        // addAll.
        if (items == this.items) {
            items = new ArrayList<T>(items);
        }
        this.items.clear();
        if (!CollectionUtils.isCollectionEmpty(items)) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public void appendItems(List<T> items) {
        if (!CollectionUtils.isCollectionEmpty(items)) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void prependItems(List<T> items) {
        if (!CollectionUtils.isCollectionEmpty(items)) {
            // Inserts at index 0 in the argument's order: prepending [a, b] to [c] gives [a, b,
            // c].
            this.items.addAll(0,items);
            notifyDataSetChanged();
        }
    }

    public void addItem(T item) {
        if (item != null) {
            this.items.add(item);
            notifyDataSetChanged();
        }
    }

    public void removeItem(int position) {
        // Out-of-range positions, including negative ones, are ignored without a notification.
        if (position >= 0 && position < this.items.size()) {
            this.items.remove(position);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so removing position 0 shifts every later item's id down by
        // one.
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    public abstract static class ViewHolder {
        protected View rootView;

        public ViewHolder(LayoutInflater inflater, int resId, ViewGroup parent) {
            rootView = inflater.inflate(resId, parent, false);
        }

        public View getRootView() {
            return rootView;
        }

        public <T extends View> T findView(View parentView, int resId) {
            // The cast is unchecked and targets the type the caller assigns the result to; a
            // mismatched view class fails at that assignment with ClassCastException.
            return (T) parentView.findViewById(resId);
        }
    }

    public abstract ViewHolder createViewHolder(ViewGroup parent, int viewType);

    public abstract void bindViewHolder(ViewHolder viewHolder, T item, ViewGroup parent, int position, int viewType);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        int viewType = getItemViewType(position);
        if (convertView == null) {
            holder = createViewHolder(parent, viewType);
            convertView = holder.getRootView();
            // The tag lets a recycled view hand back its holder on later calls, so layouts are not
            // inflated again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindViewHolder(holder, getItem(position), parent, position, viewType);
        return convertView;
    }
}
