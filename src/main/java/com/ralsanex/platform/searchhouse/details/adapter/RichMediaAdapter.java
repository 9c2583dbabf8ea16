/*
 * Fills a RecyclerView strip with one cell per media item: a picture with a placeholder, an icon
 * over it, and a click handler. The screen supplies the list with setData and sets the listener. A
 * tap passes the bound position, the item's type and its picture type to that listener, and
 * release clears the listener and the context.
 */
package com.ralsanex.platform.searchhouse.details.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.searchhouse.details.bean.HousesDetailInfoBean.InfoBean.MediaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The rich-media strip of the older house detail page: a picture a medium (its icon over it); a
 * tap hands the medium's type as the key and its picture type as the room id.
 */
public class RichMediaAdapter extends RecyclerView.Adapter<RichMediaAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String key, String roomid);
    }

    private Context context;
    private List<MediaBean> data = new ArrayList<>();
    private OnItemClickListener listener;

    public RichMediaAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MediaBean> media) {
        // Null becomes an empty list; otherwise the caller's list is held as it is, not copied.
        data = media == null ? new ArrayList<MediaBean>() : media;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
        context = null;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_housesdetail_richmedia, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final MediaBean media = data.get(position);
        ImageLoader2.load(holder.picture, media.getPic(), R.drawable.ic_default_small_color);
        // The icon is loaded without a placeholder, unlike the picture.
        ImageLoader2.load(holder.icon, media.getIcon());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing after release or before a listener has been set.
                if (listener != null) {
                    // Position and media are the values captured when the cell was bound, and a
                    // redraw binds them again.
                    listener.onItemClick(v, position, media.getType(), media.getPictype());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final ImageView icon;

        Holder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.iv_richmedia_pic);
            icon = (ImageView) itemView.findViewById(R.id.iv_richmedia_icon);
        }
    }
}
