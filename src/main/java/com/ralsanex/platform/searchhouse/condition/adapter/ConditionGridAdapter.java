/*
 * Builds an expandable filter list. Each group shows a title row and exactly one child row, which
 * is a single-choice GridView filled with the group's section data. checkedPositions holds the
 * state: grid clicks write to it and every rebind reads from it, so selections survive view
 * recycling. After each click the adapter builds the list of chosen conditions and passes it to
 * the single-choice listener. clearSelection wipes all choices.
 */
package com.ralsanex.platform.searchhouse.condition.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.mine.wallet.view.MoreSingleChoiceConditionView;
import com.ralsanex.platform.searchhouse.adapter.ConditionItemAdapter;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.searchhouse.view.ConditionMoreView;
import com.platform.lib.adapter.ExpandableItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConditionGridAdapter extends ExpandableItemAdapter<ConditionData, ConditionData> {
    private ConditionMoreView.OnConditionListener moreListener;
    private MoreSingleChoiceConditionView.OnConditionsChangedListener singleChoiceListener;
    // group position -> checked item position in that group's grid
    private SparseArray<Integer> checkedPositions;

    public ConditionGridAdapter(Context context, List<ConditionData> list) {
        super(context, list);
        this.checkedPositions = new SparseArray();
    }

    /**
     * Returns null, not an empty list, when nothing is checked. Items come out in ascending group
     * order. For example, checks {0→2, 3→1} give two entries: the value of item 2 in group 0's
     * section list, keyed by group 0's transferValue, then item 1 in group 3's section list, keyed
     * by group 3's transferValue.
     */
    private List<ConditionData> getSelectedConditions() {
        if (this.checkedPositions == null || this.checkedPositions.size() == 0) {
            return null;
        }
        List<ConditionData> selected = new ArrayList();
        for (int i = 0; i < this.checkedPositions.size(); i++) {
            int checkedPosition = ((Integer) this.checkedPositions.get(this.checkedPositions.keyAt(i))).intValue();
            // The item is looked up in getSectionDatas(), the same list the grid is filled from,
            // so the checked position indexes that list.
            ConditionData conditionData = (ConditionData) ((ConditionData) this.groups.get(this.checkedPositions.keyAt(i))).getSectionDatas().get(checkedPosition);
            // The result object carries only two fields: the chosen item's transferValue as its
            // value and the group's transferValue as its key.
            ConditionData selectedCondition = new ConditionData();
            selectedCondition.setTransferValue(conditionData.getTransferValue());
            selectedCondition.setTransferKey(((ConditionData) this.groups.get(this.checkedPositions.keyAt(i))).getTransferValue());
            selected.add(selectedCondition);
        }
        return selected;
    }

    @Override
    public ExpandableViewHolder createChildViewHolder(ViewGroup viewGroup, int childType) {
        return new GridHolder(this.inflater, R.layout.search_condition_grid_item_view, viewGroup);
    }

    @Override
    public ExpandableViewHolder createGroupViewHolder(ViewGroup viewGroup, int groupType) {
        return new TextHolder(this.inflater, R.layout.search_condition_grid_item_title_view, viewGroup);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because every group has exactly one child, the grid holding the
        // whole section list.
        return ((ConditionData) this.groups.get(groupPosition)).getSectionDatas();
    }

    @Override
    public void bindChildView(ExpandableViewHolder expandableViewHolder, ConditionData conditionData, ViewGroup viewGroup, final int groupPosition, int childPosition, boolean isLastChild, int viewType) {
        GridHolder gridHolder = (GridHolder) expandableViewHolder;
        List list = (List) getChild(groupPosition, childPosition);
        // Single-choice mode makes getCheckedItemPosition return the one clicked index stored
        // below.
        gridHolder.gridView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        gridHolder.gridView.setAdapter(new ConditionItemAdapter(this.context, list));
        // The parameter is reused to hold the saved check for this group; -1 is the default
        // meaning nothing is checked, so no item is marked.
        childPosition = ((Integer) this.checkedPositions.get(groupPosition, Integer.valueOf(-1))).intValue();
        if (childPosition != -1) {
            gridHolder.gridView.setItemChecked(childPosition, true);
        }
        gridHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                AnalyticsAgent.trackItemClick(adapterView, view, position);
                GridView gridView = (GridView) adapterView;
                ((BaseAdapter) gridView.getAdapter()).notifyDataSetInvalidated();
                // groupPosition is final so the listener records the check under the group this
                // grid was bound for, even after recycling.
                ConditionGridAdapter.this.checkedPositions.put(groupPosition, Integer.valueOf(gridView.getCheckedItemPosition()));
                // The listener is optional; without one, clicks only update checkedPositions.
                if (ConditionGridAdapter.this.singleChoiceListener != null) {
                    ConditionGridAdapter.this.singleChoiceListener.onConditionsChanged(ConditionGridAdapter.this.getSelectedConditions());
                }
            }
        });
    }

    @Override
    public void bindGroupView(ExpandableViewHolder expandableViewHolder, boolean isExpanded, ConditionData conditionData, ViewGroup viewGroup, int groupPosition, int groupType) {
        ((TextHolder) expandableViewHolder).textView.setText(conditionData.getDisplayName());
    }

    /**
     * Empties all checks and rebinds, so each grid finds -1 and marks nothing. The single-choice
     * listener is not notified.
     */
    public void clearSelection() {
        this.checkedPositions.clear();
        notifyDataSetChanged();
    }

    public void setMoreListener(ConditionMoreView.OnConditionListener listener) {
        this.moreListener = listener;
    }

    public void setSingleChoiceListener(MoreSingleChoiceConditionView.OnConditionsChangedListener listener) {
        this.singleChoiceListener = listener;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per group: the grid row that shows all of that group's options.
        return 1;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable themselves; item clicks are handled by the GridView's own
        // listener.
        return false;
    }

    static class GridHolder extends ExpandableViewHolder {
        /**
         * Field initialisers run after the super constructor, so the inflated item view is
         * available here.
         */
        private GridView gridView = (GridView) getItemView().findViewById(R.id.grid_view);

        public GridHolder(LayoutInflater inflater, int layoutId, ViewGroup parent) {
            super(inflater, layoutId, parent);
        }
    }

    static class TextHolder extends ExpandableViewHolder {
        private TextView textView = (TextView) getItemView().findViewById(R.id.tv_title);

        public TextHolder(LayoutInflater inflater, int layoutId, ViewGroup parent) {
            super(inflater, layoutId, parent);
        }
    }
}
