/*
 * Binds each condition option to a check box in a GridView and takes checked state from the
 * GridView's own checked positions, not from the data. When the first option's display name
 * contains a fixed marker text, its label is replaced by a dedicated background drawable. Every
 * other cell shows its display name on the background the check box had when its holder was
 * created.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;

import cn.com.dradafen.R;

import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.platform.lib.adapter.BaseItemAdapter;

import java.util.List;

/**
 * 条件侧边栏Grid适配器
 *
 */
public class ConditionGridAdapter extends BaseItemAdapter<ConditionData> {
    private Context context4;

    public ConditionGridAdapter(Context context, List<ConditionData> data) {
        super(context, data);
        this.context4 = context;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(inflater, 2131493815,
                parent);
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, ConditionData curData, ViewGroup parent, int position,
            int viewType) {

        GridViewHolder holder = (GridViewHolder) viewHolder;
        // Every bind starts from the saved background, so a recycled cell that once showed the
        // special drawable goes back to normal.
        holder.checkBox.setBackground(holder.normalBackground);
        if (position == 0) {
            if (curData.getDisplayName().contains("苏宁乐居618")) {
                // The background drawable replaces the label, so the text is cleared; recycled
                // views get their normal background back before this branch.
                holder.checkBox.setBackground(context4.getResources().getDrawable(2131234031));
                holder.checkBox.setText("");

            } else {
                holder.checkBox.setText(curData.getDisplayName());
            }
        } else {
            holder.checkBox.setText(curData.getDisplayName());
        }

        boolean isChecked = false;
        // The parent must be the GridView that hosts this adapter. A null or empty checked set
        // leaves every cell unchecked.
        SparseBooleanArray selections = ((GridView) parent).getCheckedItemPositions();
        if (selections != null && selections.size() != 0) {
            isChecked = selections.get(position, false);
        }
        holder.checkBox.setChecked(isChecked);
    }

    static class GridViewHolder extends ViewHolder {
        private CheckBox checkBox;
        private Drawable normalBackground;

        public GridViewHolder(LayoutInflater inflater, int resId, ViewGroup parent) {
            super(inflater, resId, parent);
            checkBox = (CheckBox) getRootView().findViewById(R.id.condition_item_check);
            // The check box's background is captured at creation so later binds can restore it.
            normalBackground = checkBox.getBackground();
        }
    }
}
