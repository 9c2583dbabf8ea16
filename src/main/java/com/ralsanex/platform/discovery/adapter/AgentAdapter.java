/*
 * Binds a list of AgentBean entries to list rows, one row per agent. The constructor keeps a
 * reference to the caller's list, and getCount, getItem and getView read that list directly, so
 * changes to it show after the view is refreshed. getView reuses recycled rows through a
 * ViewHolder stored as the row's tag, then fills the company and name, mobile number, house count
 * and photo.
 */
package com.ralsanex.platform.discovery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.discovery.bean.AgentBean;
import com.ralsanex.platform.lib.image.ImageLoader;

import java.util.List;

public class AgentAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<AgentBean> agentBeans;

    public AgentAdapter(Context context, List<AgentBean> agentBeans) {
        this.context = context;
        this.agentBeans = agentBeans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return agentBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return agentBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AgentBean agentBean = agentBeans.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the new row is not attached here; the list attaches
            // it when getView returns it.
            convertView = inflater.inflate(R.layout.activity_seek_agent_item, null);
            holder.ivPic = convertView.findViewById(R.id.agen_house_image);
            holder.tvHouseCount = convertView.findViewById(R.id.tvHouseCount);
            holder.tvPhoneNo = convertView.findViewById(R.id.agent_houselist_bottom_phone);
            holder.tvInfo = convertView.findViewById(R.id.agent_houselist_bottom_name);
            // Storing the holder as the tag lets a recycled row skip the four findViewById lookups
            // on later calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty or null company shows only the name; otherwise company and name appear on two
        // lines.
        if (TextUtils.isEmpty(agentBean.getCompany())) holder.tvInfo.setText(agentBean.getName());
        else
            holder.tvInfo.setText(agentBean.getCompany() + "\n" + agentBean.getName());
        holder.tvPhoneNo.setText(" " + agentBean.getMobile());
        // The count is wrapped in fixed Chinese text, so a housecount of 5 shows as 共5 套房源.
        holder.tvHouseCount.setText("共" + agentBean.getHousecount() + " 套房源");
        // Passes the photo URL together with the agent_photo_bg resource to the shared image
        // loader.
        ImageLoader.load(holder.ivPic,agentBean.getPic(), R.mipmap.agent_photo_bg);
        return convertView;
    }

    /**
     * Holds the four child views of one row so rebinding needs no view lookups.
     */
    private static class ViewHolder {
        TextView tvPhoneNo;
        TextView tvInfo;
        TextView tvHouseCount;
        ImageView ivPic;
    }
}
