/*
 * Adapter that holds the media items of one group. It stamps each item with its index, the group's
 * outer position and the group's type name. It binds each item to a cell that shows a thumbnail
 * and an optional type icon. Taps on a thumbnail go to the listener set through
 * setOnItemClickListener, which ChildView uses to open the scan screen. setData replaces the whole
 * list and redraws every cell at once.
 */
package com.ralsanex.platform.recommend.ui.house_banner_new.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;
import com.platform.lib.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ChildViewAdapter extends RecyclerView.Adapter<ChildViewAdapter.ViewHolder> {

    private List<DetailTopBean.EntryBean.MediaBean.ListBean> items;
    private ChildViewAdapter.OnItemClickListener listener;
    private Context context;

    public ChildViewAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setOnItemClickListener(ChildViewAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(DetailTopBean.EntryBean.MediaBean media) {
        if (items == null) {
            return;
        }
        // Both media and media.list must be non-null, since addAll throws NullPointerException
        // otherwise. Only the references are copied, so the fields written below also change the
        // caller's beans.
        items.clear();
        items.addAll(media.list);
        // Tag each item with its position and the media group it belongs to
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == null) {
                // Null entries stay in the list so positions keep matching media.list. They get no
                // tags and show as empty cells.
                continue;
            }
            // Example: a group with outPostion 2 and three items gives them innerPostion 0, 1 and
            // 2, each with outPostion 2.
            items.get(i).innerPostion = i;
            items.get(i).outPostion = media.outPostion;
            items.get(i).typeName = media.type_en;
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_inner_image, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Null items clear the recycled holder's image, icon and click listener, then return early.
        final DetailTopBean.EntryBean.MediaBean.ListBean item = items.get(position);
        if (item == null) {
            holder.innerChildImage.setImageDrawable(null);
            holder.innerTypeImage.setVisibility(View.GONE);
            holder.innerChildImage.setOnClickListener(null);
            return;
        }
        ImageLoader.getInstance().loadImageMaybeSuffix(context, holder.innerChildImage, item.pic_small, false);
        // A null or empty typeName becomes "", so the switch does not throw and falls to default.
        String type = TextUtils.isEmpty(item.typeName) ? "" : item.typeName;
        switch (type) {
            case "shipin":
                setTypeIcon(holder.innerTypeImage, R.mipmap.scan_video);
                break;
            case "zhibo":
                setTypeIcon(holder.innerTypeImage, R.mipmap.scan_live);
                break;
            case "vr":
                setTypeIcon(holder.innerTypeImage, R.mipmap.scan_vr);
                break;
            default:
                // Hiding the icon here matters because a recycled holder may still show the icon
                // of its previous item.
                holder.innerTypeImage.setVisibility(View.GONE);
                break;
        }
        // Each bind sets a new listener on the cell, replacing the one from the holder's earlier
        // item. The listener field is read at tap time, so a listener set after binding still
        // takes effect.
        holder.innerChildImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    private void setTypeIcon(ImageView icon, int id) {
        icon.setImageResource(id);
        icon.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.inner_child_image)
        ImageView innerChildImage;
        @BindView(R.id.inner_child_type_icon)
        ImageView innerTypeImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(DetailTopBean.EntryBean.MediaBean.ListBean item);
    }
}
