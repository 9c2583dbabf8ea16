/*
 * Drives a two-level filter list: groups come from the bean's values, and a group whose entry in
 * the bean's keys maps to a nested bean in mapArea gets that bean's values as children. Clicks are
 * recorded through setGroupClick and setChickClick, but the toggle itself happens while rows are
 * bound: the clicked position is compared with the last selected one, selected on the first click
 * and cleared on a repeat. Selecting a group without children also drops any child selection. When
 * mapArea is empty the list is flat and groups show a check mark instead of arrows.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.SearchConditionBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SearchConditonExpandAdapter extends BaseExpandableListAdapter {
    private SearchConditionBean bean;
    private Context context;
    private List<String> keys = new ArrayList<>();
    /**
     * Positions from the latest click, -1 for none; binds compare them with the last* fields,
     * which hold what is currently shown as selected.
     */
    public int group = -1;
    public int child = -1;
    public int secondGroup = -1;

    public int lastGroup = -1;
    public int lastChild = -1;
    public int lastSecondGroup = -1;

    public SearchConditonExpandAdapter(SearchConditionBean bean, Context context) {
        this.bean = bean;
        this.context = context;
        if(bean.mapArea!=null&&bean.mapArea.size()>0){
            Set<String> areaKeys = bean.mapArea.keySet();
            for(String key :areaKeys){
                keys.add(key);
            }
        }
    }

    /**
     * Passing -1 also forgets the last selected group, so the next click on any group counts as a
     * first click.
     */
    public void setGroupClick(int group){
        this.group = group;
        if(group == -1){
            lastGroup = -1;
        }
    }

    /**
     * Records a child click as its group and child positions; getChildView decides whether this
     * selects or deselects it.
     */
    public void setChickClick(int secondGroup,int child ){
        this.secondGroup = secondGroup;
        this.child = child;
    }

    @Override
    public int getGroupCount() {
        return bean.values.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count= 0 ;
        // A group has children only when mapArea has entries and the group's key maps to a nested
        // bean; that bean's values give the count, otherwise it is zero.
        if(bean.mapArea.size() > 0){
            String key  = bean.keys.get(groupPosition);
            SearchConditionBean areaBeanTem = bean.mapArea.get(key);
            if (areaBeanTem  != null ){
                count =  areaBeanTem.values.size();
            }
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * The selection fields change inside this method, not in setGroupClick, so a click takes
     * effect when the clicked row is next drawn.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.search_condition_parent_list_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.search_condition_tv);
            holder.imageView = (ImageView) convertView.findViewById(R.id.search_condition_img);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(bean.values.get(groupPosition));
        if(bean.mapArea.size()>0){
            holder.imageView.setVisibility(View.VISIBLE);
            String key  = bean.keys.get(groupPosition);
            SearchConditionBean areaBeanTem = bean.mapArea.get(key);
            // Toggle for a clicked group without children: a repeat of the last selection clears
            // both indexes and greys the row, otherwise the group becomes the selection and child
            // indexes reset. For example, setGroupClick(2) then a bind sets lastGroup to 2;
            // setGroupClick(2) again and the next bind resets both to -1.
            if(group !=-1 && groupPosition == group && areaBeanTem==null){
                if(lastGroup == group){
                    lastGroup = -1;
                    group = -1;
                    holder.textView.setTextColor(Color.parseColor("#333333"));
                    holder.imageView.setImageResource(R.mipmap.ic_filter_arrow_buttom);
                }else{
                    lastChild = -1;
                    lastSecondGroup = -1;
                    child = -1;
                    secondGroup = -1;
                    lastGroup = group;
                    holder.textView.setTextColor(Color.parseColor("#ff4301"));
                    holder.imageView.setImageResource(R.mipmap.ic_new_house_filter_right);
                }
            }else{
                // Groups with children, and groups not clicked, are grey with an arrow pointing up
                // while expanded and down while collapsed.
                holder.textView.setTextColor(Color.parseColor("#333333"));
                if(isExpanded){
                    holder.imageView.setImageResource(R.mipmap.ic_filter_arrow_top);
                }else{
                    holder.imageView.setImageResource(R.mipmap.ic_filter_arrow_buttom);
                }

            }

        }else{
            // Flat list: the same toggle as above, showing or hiding the check icon instead of
            // switching arrows.
            if(group != -1 && groupPosition == group){
                if(lastGroup !=-1 && lastGroup == group){
                    lastGroup = -1;
                    group = -1;
                    holder.textView.setTextColor(Color.parseColor("#333333"));
                    holder.imageView.setVisibility(View.INVISIBLE);
                }else{
                    lastGroup = group;
                    holder.textView.setTextColor(Color.parseColor("#ff4301"));
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.imageView.setImageResource(R.mipmap.ic_new_house_filter_right);
                }
            }else{
                holder.textView.setTextColor(Color.parseColor("#333333"));
                holder.imageView.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView =  View.inflate(context, R.layout.search_condition_parent_list_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.search_condition_tv);
            holder.imageView = (ImageView) convertView.findViewById(R.id.search_condition_img);
            holder.llMain = (LinearLayout) convertView.findViewById(R.id.search_condition_ll_main);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // A clicked child is selected unless it repeats the last selected child in the same group,
        // in which case all four child indexes reset to -1; every other child is grey without the
        // check icon.
        if(child != -1 && child == childPosition && secondGroup == groupPosition){
            if(!(lastChild !=-1 &&lastSecondGroup!=-1 && lastChild== child && lastSecondGroup == secondGroup)){
                lastChild = child;
                lastSecondGroup = secondGroup;
                holder.textView.setTextColor(Color.parseColor("#ff4301"));
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setImageResource(R.mipmap.ic_new_house_filter_right);
            }else{
                lastChild = -1;
                lastSecondGroup = -1;
                child = -1;
                secondGroup = -1;
                holder.textView.setTextColor(Color.parseColor("#333333"));
                holder.imageView.setVisibility(View.INVISIBLE);
            }
        }else{
            holder.textView.setTextColor(Color.parseColor("#333333"));
            holder.imageView.setVisibility(View.INVISIBLE);
        }
        // Child text comes from the nested bean found by the group's key, so this only binds rows
        // of groups that have one.
        holder.textView.setText(bean.mapArea.get(bean.keys.get(groupPosition)).values.get(childPosition));
        // Child rows get this background on every bind, while group rows, inflated from the same
        // layout, keep the layout's own.
        holder.llMain.setBackgroundColor(context.getResources().getColor(R.color.mine_window_bg));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ViewHolder{
        TextView textView;
        ImageView imageView;
        LinearLayout llMain;
    }
}
