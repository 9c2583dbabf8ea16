/*
 * Shows ConditionItemEntity types as check boxes with at most one checked item, tracked by
 * selectedPosition. The mode given to the constructor picks one of two color and background styles
 * on every bind. Callers change the checked item through setSelectedPosition, which rebinds the
 * list.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ralsanex.platform.mapsearch.bean.ConditionItemEntity;
import com.platform.lib.adapter.BaseItemAdapter;

import java.util.List;

/**
 * 条件侧边栏Grid适配器
 *
 */
public class ConditionItemAdapter extends BaseItemAdapter<ConditionItemEntity> {
    private Context context5;
    /**
     * -1 means no item is checked, since no bound position equals it.
     */
    private int selectedPosition = -1;
    /**
     * 1 selects the alternate style; 0 or any other value uses the default style.
     */
    private int mode = 0;

    public ConditionItemAdapter(Context context, List<ConditionItemEntity> data) {
        super(context, data);
        this.context5 = context;
    }

    public ConditionItemAdapter(Context context, List<ConditionItemEntity> data, int mode) {
        super(context, data);
        this.mode = mode;
        this.context5 = context;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ConditionItemViewHolder(inflater, 2131493818,
                parent);
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, ConditionItemEntity curData, ViewGroup parent, int position,
                                  int viewType) {

        ConditionItemViewHolder holder = (ConditionItemViewHolder) viewHolder;
        if (mode == 1) {
            holder.checkBox.setTextColor(context5.getResources().getColorStateList(2131100396));
            holder.checkBox.setBackgroundResource(2131233888);
        } else {
            holder.checkBox.setTextColor(context5.getResources().getColorStateList(2131099740));
            holder.checkBox.setBackgroundResource(2131234000);
        }
        holder.checkBox.setText(curData.getType());
        // Exactly the item at selectedPosition is checked; every other item is explicitly
        // unchecked so recycled views do not keep an old check.
        if (position == selectedPosition) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Accepts any value without a range check; a position outside the list simply leaves all items
     * unchecked.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    class ConditionItemViewHolder extends ViewHolder {
        public CheckBox checkBox;

        public ConditionItemViewHolder(LayoutInflater inflater, int resId, ViewGroup parent) {
            super(inflater, resId, parent);
            checkBox = (CheckBox) getRootView().findViewById(2131296714);
        }
    }
}
