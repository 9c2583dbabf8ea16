/*
 * Binds each parent subject entry to a row showing its date and a nested list of its child items,
 * reusing rows through a ViewHolder kept in the view tag. Every bind builds a fresh
 * DynamicSubjectAdapter for the nested list. Every bind also replaces the shared TopViewPager with
 * one built for the row just bound. The old pager's handler is released first when it has one, so
 * only the most recently bound row holds the current pager.
 */
package com.ralsanex.platform.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.dymanicnews.TopViewPager;
import com.ralsanex.platform.info.LocalSubjectParentInfo;
import com.ralsanex.platform.widget.NewLeJuListView;

import java.util.ArrayList;
import java.util.List;

public class DymanicMainAdapter extends BaseAdapter
{
    private DynamicSubjectAdapter adapter;
    private Context context;
    /**
     * Starts as an empty list; getView overwrites it each time with the child list of the row it
     * just bound.
     */
    private List<LocalSubjectParentInfo.LocalSubjectChildItemInfo> SubjectChildList;
    private List<LocalSubjectParentInfo.LocalSubjectParentItemInfo> SubjectParentList;
    private final String LOAD_URL="url";
    /**
     * Null until the first row is bound; after that, getView reassigns it on every bind.
     */
    public TopViewPager pager;
    private View conView;

    public DymanicMainAdapter(Context context, List<LocalSubjectParentInfo.LocalSubjectParentItemInfo> SubjectParentList)
    {
        this.context = context;
        this.SubjectParentList=SubjectParentList;
        SubjectChildList=new ArrayList<LocalSubjectParentInfo.LocalSubjectChildItemInfo>();
    }
    /**
     * Appends into the list given to the constructor, so that list must be mutable; nothing here
     * calls notifyDataSetChanged.
     */
    public void AddData(List<LocalSubjectParentInfo.LocalSubjectParentItemInfo> list){
    	this.SubjectParentList.addAll(list);
    }


    @Override
    public int getCount()
    {
        return SubjectParentList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return SubjectParentList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ViewHolder holder;
        if (convertView==null)
        {
            holder=new ViewHolder();
            convertView=View.inflate(context, R.layout.subject_item_content, null);
            conView=convertView;
            holder.tv_date=(TextView) convertView.findViewById(R.id.tv_date);
            holder.listview=(NewLeJuListView)convertView.findViewById(R.id.newListView);
            convertView.setTag(holder);
        }else
        {
            holder=(ViewHolder) convertView.getTag();
        }

        holder.tv_date.setText(SubjectParentList.get(position).getDate());
        // A new child adapter is made on every bind, recycled view or not, and its constructor
        // also installs the nested list's item click listener.
        adapter=new DynamicSubjectAdapter(context,SubjectParentList.get(position).getListOfLocalSubjectChildItemInfo(),holder.listview);
        holder.listview.setAdapter(adapter);
        SubjectChildList=SubjectParentList.get(position).getListOfLocalSubjectChildItemInfo();
        if(pager==null) {
            pager = new TopViewPager(context, SubjectParentList.get(position), convertView);
        }else{
            // The previous pager's handler is released only when it is non-null, then the pager is
            // rebuilt against this row's view.
            if(pager.handler!=null)pager.removeHandler();
            pager = new TopViewPager(context, SubjectParentList.get(position), convertView);
        }
        return convertView;
    }




    class ViewHolder
    {
        TextView tv_date;
        NewLeJuListView listview;
    }
}
