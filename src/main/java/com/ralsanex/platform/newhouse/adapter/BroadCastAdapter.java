/*
 * Shows broadcast messages as date and content rows, backed by the list handed to the constructor;
 * AddData appends into that same list and notifies observers so the rows rebind.
 */
package com.ralsanex.platform.newhouse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.newhouse.bean.BroadCastBean;

import java.util.List;

public class BroadCastAdapter extends BaseAdapter {

    /**
     * Held by reference, so appends here are seen by the caller that owns the list.
     */
    private List<BroadCastBean.BroadCast> BroadCasts;
    private Context context;

    public BroadCastAdapter(Context context, List<BroadCastBean.BroadCast> Broadcasts) {
        BroadCasts = Broadcasts;
        this.context = context;
    }

    /**
     * Appends in array order after existing items and notifies once at the end; 10 shown items
     * plus an array of 3 gives a count of 13. A null array throws before anything is added.
     */
    public void AddData(BroadCastBean.BroadCast[] broadCasts) {
        for (int i = 0; i < broadCasts.length; i++) {
            BroadCasts.add(broadCasts[i]);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return BroadCasts.size();
    }

    @Override
    public Object getItem(int position) {
        return BroadCasts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.newhouse_activity_building_broadcast_item, null);
            holder.mDate = (TextView) convertView.findViewById(R.id.broadcast_date);
            holder.mContent = (TextView) convertView.findViewById(R.id.broadcast_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BroadCastBean.BroadCast broadCast = BroadCasts.get(position);
        // The date gets the literal 发送时间 label and two spaces in front; a null datetime shows as
        // the text null.
        holder.mDate.setText("发送时间  " + broadCast.datetime);
        holder.mContent.setText(broadCast.content);
        return convertView;
    }

    private static class ViewHolder {
        private TextView mDate;
        private TextView mContent;
    }
}
