/*
 * Backs an ExpandableListView whose groups are ConditionData items and whose children come from
 * each group's getConditionDatas() list. That list is read fresh on every call, so a null list
 * counts as empty. The chosen options live in one map keyed by transfer key, which allows at most
 * one choice per key. setData rebuilds that map from the caller's choices, reset empties it, and a
 * tap on a child row goes through choose, which toggles the entry, redraws and sends the result to
 * both listeners. Child rows read the same map when they are bound, to show whether they are
 * chosen.
 */
package com.ralsanex.platform.wallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.searchhouse.view.ConditionMoreView;
import com.ralsanex.platform.wallet.view.MoreSingleChoiceConditionView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The groups of the wallet's filter panel (MoreSingleChoiceConditionView): one group a condition
 * key, its options below it, at most one chosen a group. A tap on an option chooses it (a tap on
 * the chosen one clears it) and reports every chosen option to the panel's listeners.
 */
public class MoreConditionAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater inflater;
    /**
     * Never null: the constructor and setData both replace a null list with an empty one.
     */
    private List<ConditionData> groups;
    /** The chosen option of each group, by the group's transfer key. */
    private final Map<String, ConditionData> selected = new LinkedHashMap<>();
    private ConditionMoreView.ConditionDisplayNameListener displayNameListener;
    private MoreSingleChoiceConditionView.OnConditionMoreChangedListener changedListener;

    public MoreConditionAdapter(Context context, List<ConditionData> groups) {
        this.inflater = LayoutInflater.from(context);
        this.groups = groups != null ? groups : new ArrayList<ConditionData>();
    }

    /**
     * Shows these groups, all expanded, with the options in selected (matched by key and value)
     * chosen.
     */
    public void setData(List<ConditionData> conditions, ExpandableListView listView, List<ConditionData> selectedConditions) {
        groups = conditions != null ? conditions : new ArrayList<ConditionData>();
        selected.clear();
        if (selectedConditions != null) {
            for (ConditionData choice : selectedConditions) {
                // Each caller's choice is looked for among every group's options, matched by key
                // and value. A later match with the same key overwrites an earlier one, so at most
                // one option per key ends up chosen.
                for (ConditionData group : groups) {
                    for (ConditionData item : children(group)) {
                        if (same(item, choice)) {
                            selected.put(item.getTransferKey(), item);
                        }
                    }
                }
            }
        }
        // Redraws before expanding. listView must not be null, and every group index from 0 to
        // groupCount - 1 is expanded.
        notifyDataSetChanged();
        for (int i = 0; i < groups.size(); i++) {
            listView.expandGroup(i);
        }
    }

    public void reset() {
        selected.clear();
        notifyDataSetChanged();
    }

    public void setOnDisplayNameChangedListener(ConditionMoreView.ConditionDisplayNameListener listener) {
        this.displayNameListener = listener;
    }

    public void setOnConditionMoreChangedListener(MoreSingleChoiceConditionView.OnConditionMoreChangedListener listener) {
        this.changedListener = listener;
    }

    private static List<ConditionData> children(ConditionData group) {
        return group.getConditionDatas() != null ? group.getConditionDatas() : new ArrayList<ConditionData>();
    }

    private static boolean same(ConditionData a, ConditionData b) {
        // a's key and value are turned into text and compared with b's by equals, so a null key on
        // b never matches. If either argument is null the answer is false, which is how a group
        // with no choice reads as unchosen.
        return a != null && b != null && String.valueOf(a.getTransferKey()).equals(b.getTransferKey())
                && String.valueOf(a.getTransferValue()).equals(b.getTransferValue());
    }

    private void choose(ConditionData item) {
        // Tapping the chosen option clears its group; tapping any other option puts it under the
        // same key and replaces the group's earlier choice. In a LinkedHashMap a replaced key
        // keeps its place, so the reported order is the order in which groups were first chosen
        // since the last clear.
        if (same(selected.get(item.getTransferKey()), item)) {
            selected.remove(item.getTransferKey());
        } else {
            selected.put(item.getTransferKey(), item);
        }
        notifyDataSetChanged();
        // A copy, so later taps do not change the list the listeners were given.
        List<ConditionData> chosen = new ArrayList<>(selected.values());
        if (changedListener != null) {
            changedListener.onMoreChanged(chosen);
        }
        if (displayNameListener != null) {
            StringBuilder names = new StringBuilder();
            for (ConditionData data : chosen) {
                // Joins the chosen display names with commas: options named A and B give A,B, and
                // with nothing chosen the listener gets an empty string.
                names.append(names.length() > 0 ? "," : "").append(data.getDisplayName());
            }
            displayNameListener.onDisplayNameChanged(names.toString());
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children(groups.get(groupPosition)).size();
    }

    @Override
    public ConditionData getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public ConditionData getChild(int groupPosition, int childPosition) {
        return children(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds answers false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_more_condition_group, parent, false);
        ((TextView) view.findViewById(R.id.tv_condition_group)).setText(getGroup(groupPosition).getDisplayName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_more_condition_child, parent, false);
        final ConditionData item = getChild(groupPosition, childPosition);
        TextView name = view.findViewById(R.id.tv_condition_name);
        name.setText(item.getDisplayName());
        boolean chosen = same(selected.get(item.getTransferKey()), item);
        name.setSelected(chosen);
        // Chosen rows get the highlight colour and the selected state; the rest go back to the
        // normal text colour, since recycled rows may carry an older state.
        name.setTextColor(chosen ? Color.parseColor("#FF4545") : Color.parseColor("#333333"));
        // Set again on every bind because a recycled convertView still holds the listener of the
        // item it showed before.
        name.setOnClickListener(v -> choose(item));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
