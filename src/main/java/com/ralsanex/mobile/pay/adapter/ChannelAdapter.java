/*
 * Backs a list of pay channels with one row per channel that shows its name. The adapter keeps its
 * own list, copied in from the caller's list, so later changes to the caller's list don't reach
 * the rows until setChannels replaces the contents and asks for a redraw. getView inflates a row
 * view only when the list offers none to reuse, then sets its name text from the channel at that
 * position.
 */
package com.ralsanex.mobile.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.mobile.pay.R;
import com.ralsanex.mobile.pay.model.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the pay-channel list: one row a channel, showing its name.
 */
public class ChannelAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The copied contents; a null list leaves it empty, so getCount returns 0 and no rows are
     * drawn.
     */
    private final List<Channel> channels = new ArrayList<>();

    public ChannelAdapter(Context context, List<Channel> channels) {
        this.context = context;
        if (channels != null) {
            this.channels.addAll(channels);
        }
    }

    public void setChannels(List<Channel> channels) {
        this.channels.clear();
        if (channels != null) {
            this.channels.addAll(channels);
        }
        // Tells the attached list that the data changed; without it, the shown rows stay those of
        // the old list until it next asks for them.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Channel getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id names a different channel after setChannels reorders
        // the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.p_item_pay_channel, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tv_channel_name);
        name.setText(getItem(position).getChannelName());
        return convertView;
    }
}
