/*
 * Lists conditions by display name. Each row's text color, and optionally a check icon, reflect
 * whether its position is checked in the host AbsListView. Checked state is read from the list
 * view at bind time, so after changing choices the caller must refresh the list for rows to
 * update.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dradafen.R;

import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.platform.lib.adapter.BaseItemAdapter;

import java.util.List;

/**
 * 条件侧边栏列表适配器
 */
public class ConditionListAdapter<T extends ConditionData> extends BaseItemAdapter<T> {

    /**
     * Public flag read on every bind. When it is false the icon stays hidden even for checked
     * rows, and changing it takes effect only after a rebind.
     */
    public boolean showCheckIcon;

    public void setData(List<T> data) {
        setItems(data);
    }

    public ConditionListAdapter(Context context, List<T> data) {
        super(context, data);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ConditionViewHolder(inflater, 2131493814, parent);
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, T curData, ViewGroup parent, int position,
            int viewType) {
        ConditionViewHolder holder = (ConditionViewHolder) viewHolder;
        holder.nameView.setText(curData.getDisplayName());

        boolean checked = false;
        // The parent must be an AbsListView; a null or empty checked set treats every row as
        // unchecked.
        SparseBooleanArray selections = ((AbsListView) parent).getCheckedItemPositions();
        if (selections != null && selections.size() != 0) {
            checked = selections.get(position, false);
        }
        // Picks one of two color resources depending on whether the row is checked.
        holder.nameView.setTextColor(context.getResources()
                .getColor(
                        checked ? 2131099973
                                : 2131099765));
        if (showCheckIcon) {
            holder.checkIcon.setVisibility(checked ? View.VISIBLE : View.GONE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }
    }

    static class ConditionViewHolder extends ViewHolder {

        private TextView nameView;
        private ImageView checkIcon;

        public ConditionViewHolder(LayoutInflater inflater, int resId, ViewGroup parent) {
            super(inflater, resId, parent);
            nameView = (TextView) getRootView().findViewById(R.id.condition_item_iv);
            checkIcon = (ImageView) getRootView().findViewById(R.id.iv_house_filter);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getItem(int position) {
        int size = items.size();
        if (position < 0 || position > size) {
            return null;
        }
        return super.getItem(position);
    }
}
