/*
 * Drives a filter sidebar where each expandable group header shows a condition's name and its
 * single child row is a multiple-choice grid of that condition's options. Grid clicks record each
 * group's checked ids in a pending SparseArray. refreshSelection either commits those pending ids
 * or discards them and rebuilds the committed set from the stored conditions, then reports the
 * merged selections and a summary text to the two listeners. bindData loads the groups, resets
 * both sets and maps an incoming selection list onto option positions. Both sparse arrays are
 * keyed by group position, and buildSelectedData reads their values as option indexes.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.dradafen.R;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.searchhouse.view.ConditionMoreView;
import com.platform.lib.adapter.ExpandableItemAdapter;
import com.platform.lib.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件侧边栏展开列表适配器
 *
 */
public class ConditionExpandableAdapter extends ExpandableItemAdapter<ConditionData, ConditionData> {

    /**
     * Receives the summary text built by buildSummaryText whenever the selection is recomputed or
     * refreshed.
     */
    private ConditionMoreView.ConditionDisplayNameListener summaryListener;
    /**
     * Receives the merged per-group selections from buildSelectedData on each refreshSelection
     * call; it gets null when nothing is committed.
     */
    private ConditionMoreView.ConditionMoreChangedListener dataListener;

    // 带有选中信息的结果集
    private SparseArray<long[]> selectedItems = new SparseArray<long[]>();

    /**
     * Pending picks from grid clicks, keyed by group position; an empty array marks a group that
     * the user cleared but has not yet confirmed.
     */
    private SparseArray<long[]> tempSelectedItems = new SparseArray<long[]>();

    /**
     * The condition list last given to computeSelection; refreshSelection(false) reuses it to
     * rebuild the committed set.
     */
    private List<ConditionData> conditions;

    public ConditionExpandableAdapter(Context context, List<ConditionData> data) {
        super(context, data);
    }

    @Override
    public ExpandableViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        // Every child row gets a grid holder, because each group has exactly one child.
        return new GridChildHolder(inflater, 2131493816,
                parent);
    }

    @Override
    public ExpandableViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(inflater, 2131493817,
                parent);
    }

    /**
     * Ignores childPosition and returns the group's whole option list, which the single child row
     * shows as a grid.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return groups.get(groupPosition).getSectionDatas();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1; // 一行一条数据
    }

    @Override
    public void bindChildView(ExpandableViewHolder holder, ConditionData data, ViewGroup parent, int groupPosition,
            int childPosition, boolean isLastChild, int viewType) {

        GridChildHolder gridHolder = (GridChildHolder) holder;
        List<ConditionData> children = (List<ConditionData>) getChild(groupPosition, childPosition);
        // Multiple-choice mode must be set before setItemChecked below, or the checks would not be
        // kept. A fresh grid adapter is created on every bind.
        gridHolder.gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        gridHolder.gridView.setAdapter(new ConditionGridAdapter(context, children));

        // 设置选中项
        long[] checkedPositions = selectedItems.get(groupPosition, null);
        // Only committed selections are restored into the grid here; pending picks are not
        // replayed.
        if (StringUtils2.isLongArrayNotEmpty(checkedPositions)) {
            for (long position : checkedPositions) {
                gridHolder.gridView.setItemChecked((int) position, true);
            }
        }

        // 条目监听
        gridHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击统计
                AnalyticsAgent.trackItemClick(parent, view, position);
                GridView gridView = (GridView) parent;
                BaseAdapter ad = (BaseAdapter) gridView.getAdapter();
                // Invalidating the grid makes ConditionGridAdapter rebind its cells, so each check
                // box reads the new checked positions from the GridView.
                ad.notifyDataSetInvalidated();

                if (StringUtils2.isLongArrayNotEmpty(gridView.getCheckedItemIds())) {
                    tempSelectedItems.put(groupPosition, gridView.getCheckedItemIds());
                } else {
                    // An empty group is kept as pending and dropped from the committed set only
                    // on confirmation.
                    tempSelectedItems.put(groupPosition, new long[0]);
                }
            }
        });
    }

    /**
     * Sets the header title from the group at this position rather than from the data argument.
     */
    @Override
    public void bindGroupView(ExpandableViewHolder holder, boolean isExpanded, ConditionData data, ViewGroup parent,
            int groupPosition, int viewType) {

        GroupViewHolder groupHolder = (GroupViewHolder) holder;
        ConditionData group = groups.get(groupPosition);
        groupHolder.titleView.setText(group.getDisplayName());
    }

    /**
     * Drops both committed and pending selections and redraws, so every grid rebinds with nothing
     * checked.
     */
    public void clearSelection() {
        selectedItems.clear();
        tempSelectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Order matters: groups are set first so that positions exist, and clearSelection runs before
     * computeSelection so stale positions from the old groups are not mixed with the new ones.
     */
    public void bindData(List<ConditionData> datas, ExpandableListView listView, List<ConditionData> selectedDatas) {
        super.setGroups(datas, listView);

        clearSelection();
        computeSelection(datas, selectedDatas);
    }

    public void setSummaryListener(ConditionMoreView.ConditionDisplayNameListener summaryListener) {
        this.summaryListener = summaryListener;
    }

    public void setDataListener(ConditionMoreView.ConditionMoreChangedListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * options选中项 确定 时调用
     */
    public void refreshSelection(boolean body) {

        if (body) {
            applyTempSelection();
        } else {
            clearTempSelection();
            List<ConditionData> selectedDatas = buildSelectedData(selectedItems);
            computeSelection(conditions, selectedDatas);
        }

        if (dataListener != null) {
            List<ConditionData> selectedDatas = buildSelectedData(selectedItems);
            dataListener.onMoreChanged(selectedDatas);
        }

        if (summaryListener != null) {
            summaryListener.onDisplayNameChanged(buildSummaryText());
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * 把当前选中的items状态保存下来，供"确定"时使用
     */
    private void applyTempSelection() {
        // Merges pending into committed group by group. Example: pending {0:[1,3], 2:[]} with
        // committed {2:[0]} gives committed {0:[1,3]}, because the empty array removes group 2.
        for (int i = 0; i < tempSelectedItems.size(); i++) {
            long[] pending = tempSelectedItems.get(tempSelectedItems.keyAt(i));
            if (pending == null || pending.length == 0) {
                selectedItems.remove(tempSelectedItems.keyAt(i));
            } else {
                selectedItems.put(tempSelectedItems.keyAt(i), pending);
            }
        }
    }

    /**
     * 转换选中条件
     */
    private void computeSelection(List<ConditionData> conditions, List<ConditionData> selectedDatas) {
        // `conditions` is stored first; with no conditions or no selection the method then
        // returns early.
        this.conditions = conditions;

        if (StringUtils2.isCollectionEmpty(conditions) || StringUtils2.isCollectionEmpty(selectedDatas)) {
            return;
        }

        // For each condition whose transfer key appears in the selection, collects the indexes of
        // options whose key and value both equal a selected pair. Example: options with values a,
        // b, c and a selected value of b store [1] at that condition's position.
        for (int i = 0; i < conditions.size(); i++) {
            if (containsTransferKey(conditions.get(i), selectedDatas)) {
                List<Long> ids = new ArrayList<Long>();
                for (int j = 0; j < conditions.get(i).getConditionDatas().size(); j++) {
                    if (containsTransferPair(conditions.get(i).getConditionDatas().get(j),
                            selectedDatas)) {
                        ids.add((long) j);
                    }
                }

                if (StringUtils2.isCollectionNotEmpty(ids)) {
                    // The indexes are copied into a primitive long[] because that is the value
                    // type both sparse arrays hold.
                    long[] selections = new long[ids.size()];
                    for (int k = 0; k < ids.size(); k++) {
                        selections[k] = ids.get(k);
                    }
                    selectedItems.put(i, selections);
                }
            }
        }


        if (summaryListener != null) {
            summaryListener.onDisplayNameChanged(buildSummaryText());
        }

    }

    /**
     * 此时tempSelectedItems里保存的item数据，对应的都是"取消"操作前的数据，所以要全部清除
     * 此处是与applyTempSelection()相对的操作
     */
    private void clearTempSelection() {
        tempSelectedItems.clear();
    }

    /**
     * 根据选中项解析结果集
     */
    private List<ConditionData> buildSelectedData(SparseArray<long[]> selections) {
        // Returns null rather than an empty list, so dataListener must accept null.
        if (selections == null || selections.size() == 0) {
            return null;
        }

        List<ConditionData> selectedDatas = new ArrayList<ConditionData>();
        StringBuilder sbValues = new StringBuilder();
        StringBuilder sbNames = new StringBuilder();
        for (int i = 0; i < selections.size(); i++) {
            // The two builders are reused across groups, so they are emptied at the start of each
            // group.
            sbValues.delete(0, sbValues.length());
            sbNames.delete(0, sbNames.length());
            long[] positions = selections.get(selections.keyAt(i));
            for (long position : positions) {
                ConditionData data = groups.get(selections.keyAt(i)).getConditionDatas()
                        .get((int) position);
                sbValues.append(data.getTransferValue()).append("|");
                sbNames.append(data.getDisplayName()).append("_");
            }
            // Every stored array is non-empty, because applyTempSelection removes empty ones and
            // computeSelection skips them, so a trailing separator always exists to drop. Example:
            // options 0 and 2 with values a, c and names X, Z give value "a|c" and name "X_Z".
            sbValues.deleteCharAt(sbValues.length() - 1);
            sbNames.deleteCharAt(sbNames.length() - 1);

            ConditionData data = new ConditionData();
            data.setDisplayName(sbNames.toString());
            data.setTransferValue(sbValues.toString());
            // The merged entry's transfer key comes from the group's transfer value, and its value
            // is the joined option values.
            data.setTransferKey(groups.get(selections.keyAt(i)).getTransferValue());
            selectedDatas.add(data);
        }

        return selectedDatas;
    }

    /**
     * 串接显示文本
     */
    private String buildSummaryText() {
        // Two or more selected groups give "多选" and none gives "". With exactly one group, the
        // result is that option's display name if one option is selected, or "多选" if several are.
        // This method reads options through getSectionDatas.
        int size = selectedItems.size();

        if (size >= 2) {
            return "多选";
        }

        if (size <= 0) {
            return "";
        }

        int position = selectedItems.keyAt(0);
        ConditionData group = groups.get(position);
        if (group == null) {
            return "";
        }

        List<ConditionData> children = group.getSectionDatas();
        if (StringUtils2.isCollectionEmpty(children)) {
            return "";
        }

        long[] selections = selectedItems.get(position);
        if (selections == null || selections.length <= 0) {
            return "";
        }

        if (selections.length >= 2) {
            return "多选";
        }

        ConditionData child = children.get((int) selections[0]);
        return child == null ? "" : child.getDisplayName();
    }

    /**
     * 判断源list是否包含相同的transferKey
     */
    private boolean containsTransferKey(ConditionData key, List<ConditionData> src) {
        // Unlike containsTransferPair there are no null checks here, so every element and its key
        // must be non-null.
        for (ConditionData data : src) {
            if (data.getTransferKey().equals(key.getTransferKey())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断源list是否包含key pair
     */
    private boolean containsTransferPair(ConditionData key, List<ConditionData> src) {
        // A null key or an empty source never matches, and null elements in the source are
        // skipped.
        if (key == null || StringUtils2.isCollectionEmpty(src)) {
            return false;
        }

        for (ConditionData data : src) {
            if (data == null) {
                continue;
            }

            if (data.getTransferKey().equals(key.getTransferKey())
                    && data.getTransferValue().equals(key.getTransferValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds the header title view looked up once when the holder is created.
     */
    static class GroupViewHolder extends ExpandableViewHolder {
        private TextView titleView;

        public GroupViewHolder(LayoutInflater inflater, int resId, ViewGroup parent) {
            super(inflater, resId, parent);
            titleView = (TextView) getRootView().findViewById(R.id.condition_item_title);
        }
    }

    /**
     * Holds the grid that bindChildView fills with a new ConditionGridAdapter on every bind.
     */
    static class GridChildHolder extends ExpandableViewHolder {
        private GridView gridView;

        public GridChildHolder(LayoutInflater inflater, int resId, ViewGroup parent) {
            super(inflater, resId, parent);
            gridView = (GridView) getRootView().findViewById(R.id.condition_item_grid);
        }
    }
}
