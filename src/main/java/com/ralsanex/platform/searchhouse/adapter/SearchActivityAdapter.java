/*
 * Lists the service offers carried in a NewHouseMapInfoBean, each row showing a button title, a
 * description and an icon chosen by the offer's type. A tap on the title is handed to an optional
 * ListViewItemListener together with the offer and its type, leaving the action to the owner. Rows
 * are recycled through a ViewHolder stored in the view tag.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.NewHouseMapInfoBean;
import com.ralsanex.platform.util.ListViewItemListener;

public class SearchActivityAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read on every bind rather than copied, so rows follow the bean's current service list.
     */
    private NewHouseMapInfoBean bean;
    private ListViewItemListener listViewItemListener;

    public SearchActivityAdapter(Context context, NewHouseMapInfoBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getCount() {
        // A null bean or a null service list yields zero rows, so getView only runs when the list
        // has entries.
        return bean!=null&&bean.service!=null?
                bean.service.size():0;
    }

    public void setListViewItemListener(ListViewItemListener listViewItemListener) {
        this.listViewItemListener = listViewItemListener;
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout
                    .item_search_house_activity, null);
            holder.tvDetail = (TextView) convertView.findViewById(R.id
                    .item_search_activity_tv_detail);
            holder.tvName = (TextView) convertView.findViewById(R.id
                    .item_search_activity_tv_name);
            holder.img = (ImageView) convertView.findViewById(R.id
                    .item_search_activity_img);
            holder.line = convertView.findViewById(R.id
                    .item_search_activity_view_line);
            holder.empty = convertView.findViewById(R.id
                    .item_search_activity_view_empty);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The last row hides the divider but keeps its space with INVISIBLE and shows the bottom
        // spacer; every other row shows the divider and removes the spacer, resetting whatever a
        // recycled view had.
        if (position == bean.service.size() - 1) {
            holder.line.setVisibility(View.INVISIBLE);
            holder.empty.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
            holder.empty.setVisibility(View.GONE);
        }
        holder.tvName.setText(bean.service.get(position).btn_title);
        holder.tvDetail.setText(bean.service.get(position).title);
        // Only the five listed type strings set an icon; any other value leaves the image as it
        // was.
        switch (bean.service.get(position).type) {
            case "lookhouse":
                holder.img.setImageResource(R.mipmap.icon_newhouse_list_tuan);
                break;
            case "zhuanche":
                holder.img.setImageResource(R.mipmap.icon_newhouse_di);
                break;
            case "equan":
                holder.img.setImageResource(R.mipmap.icon_newhouse_list_hui);
                break;
            case "91":
                holder.img.setImageResource(R.mipmap.icon_newhouse_list_91);
                break;
            case "wx":
                holder.img.setImageResource(R.mipmap.icon_newhouse_jiang);
                break;
        }
        // The listener receives the offer, its position, 0 and its type string; the handler is
        // rebuilt on each bind so a recycled row reports its current position.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listViewItemListener != null) {
                    listViewItemListener.doPassActionListener(bean.service.get(position), position, 0, bean.service.get(position).type);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvDetail;
        ImageView img;
        View line;
        View empty;
    }
}
