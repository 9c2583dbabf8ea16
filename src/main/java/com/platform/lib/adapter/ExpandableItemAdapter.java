/*
 * Backs an ExpandableListView with a list of groups, where each group also yields its children
 * through SectionProvider.getSectionDatas. Group and child views both use ExpandableViewHolder. A
 * holder is created only when no recycled view is offered and is kept as the view's tag, and data
 * is bound again on each call. setGroups replaces the groups in place, notifies, and then expands
 * every group on the given view.
 */
package com.platform.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.platform.lib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class ExpandableItemAdapter<T extends SectionProvider<F>, F> extends BaseExpandableListAdapter {
    /**
     * A non-empty list from the constructor is held without copying, so setGroups also rewrites
     * the caller's list.
     */
    protected List<T> groups;
    protected LayoutInflater inflater;
    protected Context context;

    public ExpandableItemAdapter(Context context, List<T> groups) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        if (!CollectionUtils.isCollectionEmpty(groups)) {
            this.groups = groups;
        } else {
            this.groups = new ArrayList();
        }
    }

    public void setGroups(List<T> groups, ExpandableListView expandableListView) {
        // Copying when handed the held list keeps clear() from emptying the source before addAll;
        // a null or empty argument leaves no groups.
        if (groups == this.groups) groups = new ArrayList<>(groups);
        this.groups.clear();
        if (!CollectionUtils.isCollectionEmpty(groups)) {
            this.groups.addAll(groups);
        }
        notifyDataSetChanged();
        // Expansion follows the notification, so it walks the new group count, and every group
        // ends up expanded even if the view had collapsed it before.
        expandAllGroups(expandableListView);
    }

    public void expandAllGroups(ExpandableListView expandableListView) {
        for (int i = 0; i < getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
    }

    public static class ExpandableViewHolder {
        private View rootView;

        public ExpandableViewHolder(LayoutInflater inflater, int resId, ViewGroup parent) {
            rootView = inflater.inflate(resId, parent, false);
        }

        public View getRootView() {
            return rootView;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and hasStableIds reports false, so ids carry no identity across data
        // changes.
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    public abstract ExpandableViewHolder createGroupViewHolder(ViewGroup parent, int groupType);

    public abstract void bindGroupView(ExpandableViewHolder viewHolder, boolean isExpanded, T group, ViewGroup parent, int groupPosition, int groupType);


    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        ExpandableViewHolder holder;
        // getGroupType returns 0 unless overridden, so by default one holder layout serves every
        // group.
        int viewType = getGroupType(groupPosition);
        if (convertView == null) {
            holder = createGroupViewHolder(viewGroup, viewType);
            convertView = holder.getRootView();
            convertView.setTag(holder);
        } else {
            holder = (ExpandableViewHolder) convertView.getTag();
        }
        bindGroupView(holder, isExpanded, (T) groups.get(groupPosition), viewGroup, groupPosition, viewType);
        return convertView;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups: the first child of every group has id 0.
        return childPosition;
    }

    public abstract ExpandableViewHolder createChildViewHolder(ViewGroup parent, int childType);

    public abstract void bindChildView(ExpandableViewHolder childViewHolder, F data, ViewGroup parent, int groupPosition, int childPosition, boolean isExpanded, int viewType);


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        ExpandableViewHolder holder;
        int viewType = getChildType(groupPosition, childPosition);
        if (convertView == null) {
            holder = createChildViewHolder(viewGroup, viewType);
            convertView = holder.getRootView();
            convertView.setTag(holder);
        } else {
            holder = (ExpandableViewHolder) convertView.getTag();
        }
        // Children come from the group's getSectionDatas list, indexed by childPosition; the
        // seventh argument passed is isLastChild.
        bindChildView(holder, groups.get(groupPosition).getSectionDatas().get(childPosition), viewGroup, groupPosition, childPosition, isLastChild, viewType);
        return convertView;
    }

}
