package com.ralsanex.platform.searchhouse.details.view.flowlayout;

import android.view.View;

import com.ralsanex.platform.searchhouse.view.FlowLayout;

import java.util.List;

/**
 * The tags of a TagFlowLayout: one view a datum, made by getView; notifyDataChanged has the
 * layout that shows them make them again.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;
    private Runnable onDataChanged;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }
}
