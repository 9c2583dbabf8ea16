/*
 * Binds a list of car enrollment history records to list rows, each row showing two text fields
 * from one record and a delete icon. Rows are recycled through a ViewHolder kept in the view's
 * tag. Taps on the delete icon go to an optional ListViewItemListener with the row position, so
 * the owner decides what to do with that record.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.CarEnrollHistoryBean;
import com.ralsanex.platform.util.ListViewItemListener;

import java.util.List;

/**
 * 显示车辆报名的历史列表数据
 */
public class MyCarHistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and read on every bind, so the owner's changes show after a refresh; it
     * must not be null because getCount reads its size.
     */
    private List<CarEnrollHistoryBean> enrollHistory;
    private ListViewItemListener listener;

    public MyCarHistoryAdapter(Context context, List<CarEnrollHistoryBean>
            enrollHistory) {
        this.context = context;
        this.enrollHistory = enrollHistory;
    }

    public void setListener(ListViewItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return enrollHistory.size();
    }

    @Override
    public Object getItem(int postion) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup group) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder stored
        // in the tag gives the child views without another lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout
                    .adapter_car_history_layout, null);
            holder.tvStart = (TextView) convertView.findViewById(R.id
                    .adapter_car_history_tv_start);
            holder.tvEnd = (TextView) convertView.findViewById(R.id
                    .adapter_car_history_tv_end);
            holder.imgDelete = (ImageView) convertView.findViewById(R.id
                    .adapter_car_history_img_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvStart.setText(enrollHistory.get(position).getDisplayname());
        holder.tvEnd.setText(enrollHistory.get(position).getC_name());
        // The click handler is replaced on every bind so a recycled row reports its current
        // position, not the one it was built for; the listener gets null, 1, that position and an
        // empty string, and taps are ignored while no listener is set.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.doPassActionListener(null, 1, position, "");
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvStart;
        TextView tvEnd;
        ImageView imgDelete;
    }
}
