/*
 * Holds one RecyclerView row. It caches child views by id and tags its root view with itself, so
 * create can return the same holder for a view it is given. When no view is passed, create
 * inflates a new row; otherwise it reuses the tagged holder and updates its position.
 */
package com.ralsanex.platform.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private int position;
    private SparseArray<View> views;
    private View convertView;
    private int layoutId;

    public ViewHolder(Context context, View itemView, ViewGroup parent, int position) {
        super(itemView);
        this.context = context;
        this.convertView = itemView;
        this.position = position;
        views = new SparseArray<>();
        convertView.setTag(this);
    }

    public static ViewHolder create(Context context, View convertView, ViewGroup parent,
                                    int layoutId, int position) {
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row layout params from parent
            // without adding it to parent.
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            ViewHolder holder = new ViewHolder(context, itemView, parent, position);
            holder.layoutId = layoutId;
            return holder;
        } else {
            ViewHolder existingHolder = (ViewHolder) convertView.getTag();
            existingHolder.position = position;
            return existingHolder;
        }
    }


    public ViewHolder setText2(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public void setPosition(int pos) {
        this.position = pos;
    }

    /**
     * 获取根布局
     */
    public View getConvertView() {
        return convertView;
    }

    /**
     * Unlike the four-argument constructor, this one does not set itemView's tag, and position and
     * layoutId keep their default of 0.
     */
    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.convertView = itemView;
        views = new SparseArray<>();
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // The first lookup for an id searches the view tree and later calls use the cache. The
        // cast is unchecked, so asking for the wrong type T fails where the caller assigns the
        // result.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
