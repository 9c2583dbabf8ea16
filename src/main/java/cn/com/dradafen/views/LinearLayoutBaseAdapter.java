/*
 * Holds the data list and context for rows laid out by a LinearLayoutForListView, while subclasses
 * build each row in getView. Count and item lookups treat a null list as empty.
 * notifyDataSetChanged forwards to the callback the layout installs, which rebuilds every row.
 */
package cn.com.dradafen.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public abstract class LinearLayoutBaseAdapter {
    private final List<? extends Object> list;
    private final Context context;
    /**
     * Set by LinearLayoutForListView.setAdapter; until then notifyDataSetChanged has no effect.
     */
    private LinearLayoutForListView.MNotifyDataSetChangedIF changedIF;

    public abstract View getView(int position);

    public LinearLayoutBaseAdapter(Context context, List<? extends Object> list) {
        this.context = context;
        this.list = list;
    }

    public int getCount() {
        return list != null ? list.size() : 0;
    }

    public Object getItem(int position) {
        // The position is not range-checked here, so an index outside the list throws from
        // List.get.
        return list != null ? list.get(position) : null;
    }

    public LayoutInflater getLayoutInflater() {
        return context != null ? LayoutInflater.from(context) : null;
    }

    public void notifyDataSetChanged() {
        if (changedIF != null) {
            changedIF.changed();
        }
    }

    public void setNotifyDataSetChangedIF(LinearLayoutForListView.MNotifyDataSetChangedIF changedIF) {
        this.changedIF = changedIF;
    }
}
