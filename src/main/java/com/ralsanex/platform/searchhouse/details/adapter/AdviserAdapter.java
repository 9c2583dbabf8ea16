/*
 * Shows a window of at most three advisers from a larger list in a RecyclerView. setData copies
 * the slice that begins at start into the adapter's own list and redraws, so the screen passes a
 * new start for each "换一批". Binding fills each row's avatar, name and tags from that copy.
 */
package com.ralsanex.platform.searchhouse.details.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.searchhouse.details.bean.AdviserAndVipBean.ZhiyeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The advisers of the older house detail page: up to three of them from the page start the screen
 * gives ("换一批" moves the start), each with avatar, name and tags.
 */
public class AdviserAdapter extends RecyclerView.Adapter<AdviserAdapter.Holder> {

    private static final int PAGE_SIZE = 3;

    private Activity activity;
    private List<ZhiyeBean> shown = new ArrayList<>();

    public AdviserAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only advisers and start are used to build the page. The slice ends at whichever comes first,
     * the list end or start + PAGE_SIZE: 5 advisers with start 3 give indices 3 and 4, start 6
     * gives an empty page, and a null list also gives an empty page.
     */
    public void setData(List<ZhiyeBean> advisers, String hid, String city, String houseName, String tel400, int start) {
        // A fresh list rather than clear(), so the shown page never shares storage with the
        // caller's list.
        shown = new ArrayList<>();
        if (advisers != null) {
            for (int i = start; i < advisers.size() && i < start + PAGE_SIZE; i++) {
                shown.add(advisers.get(i));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Drops the activity reference so the adapter no longer holds the screen.
     */
    public void release() {
        activity = null;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_housesdetail_adviser, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ZhiyeBean adviser = shown.get(position);
        // The third argument is the default user image, which is handed to the loader.
        ImageLoader2.load(holder.avatar, adviser.getLogo(), R.mipmap.mine_user_def);
        holder.name.setText(adviser.getUsername());
        holder.tags.setText(adviser.getTags());
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView tags;

        Holder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_adviser_avatar);
            name = (TextView) itemView.findViewById(R.id.tv_adviser_name);
            tags = (TextView) itemView.findViewById(R.id.tv_adviser_tags);
        }
    }
}
