/*
 * Base for list adapters that keep their data in a single list and leave row building to
 * subclasses through buildView, which getView calls with the item at that position. The add and
 * remove methods only change the list and never call notifyDataSetChanged, so callers must call it
 * to refresh the view.
 */
package com.ralsanex.socket.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbstractAdapter<T> extends BaseAdapter {

    protected List<T> items = new ArrayList<T>();

    public void add(int location, T object) {
        items.add(location, object);
    }

    /**
     * Inserts the whole collection at location; it differs from addAll below only in taking a
     * position.
     */
    public void addALL(int location, Collection<? extends T> collection) {
        items.addAll(location, collection);
    }

    public void addAll(Collection<? extends T> collection) {
        items.addAll(collection);
    }

    /**
     * Subclasses build or reuse convertView for the given item.
     */
    protected abstract View buildView(int position, View convertView, ViewGroup parent, T item);

    public void clearn() {
        items.clear();
    }

    // Searches from the last item backwards; -1 if not found
    public int contain(T comparable) {
        // Comparison calls equals on the argument, so it must not be null.
        for (int i = getCount() - 1; i >= 0; i--) {
            if (comparable.equals(getItem(i))) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getCount() {
        // An absent list counts as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return (items != null && position <= items.size()) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever items are inserted or removed before
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildView(position, convertView, parent, getItem(position));
    }

    public T remove(int location) {
        return items.remove(location);
    }

    public boolean remove(T object) {
        return items.remove(object);
    }

    /**
     * Empty by default; subclasses can override it.
     */
    protected void sendState(View convertView, View parent, T item) {

    }

}
