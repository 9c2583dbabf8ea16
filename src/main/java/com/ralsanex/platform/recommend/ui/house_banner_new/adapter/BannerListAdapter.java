/*
 * Feeds a RecyclerView one row per media entry. setData replaces the held list and rebinds every
 * row. Each row is a new ChildView sized to the list's full width, and binding hands that row's
 * media entry to its ChildView.
 */
package com.ralsanex.platform.recommend.ui.house_banner_new.adapter;

import android.content.Context;
import android.view.ViewGroup;

import android.support.v7.widget.RecyclerView;

import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;
import com.ralsanex.platform.recommend.ui.house_banner_new.widget.ChildView;

import java.util.ArrayList;
import java.util.List;

/** The picture list (BannerListActivityNew): a row a kind of media, each row its pictures (ChildView). */
public class BannerListAdapter extends RecyclerView.Adapter<BannerListAdapter.ViewHolder> {

    private final Context context;
    private final List<DetailTopBean.EntryBean.MediaBean> media = new ArrayList<>();

    public BannerListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the entries into the adapter's own list instead of keeping the caller's list, so
     * later edits by the caller don't show until setData runs again. A null argument clears all
     * rows.
     */
    public void setData(List<DetailTopBean.EntryBean.MediaBean> data) {
        media.clear();
        if (data != null) media.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChildView view = new ChildView(context);
        // A view built in code has no layout params, so RecyclerView.LayoutParams are set here.
        // Width fills the list and height follows the ChildView's content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((ChildView) holder.itemView).setMedia(media.get(position));
    }

    @Override
    public int getItemCount() {
        return media.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(ChildView itemView) {
            super(itemView);
        }
    }
}
