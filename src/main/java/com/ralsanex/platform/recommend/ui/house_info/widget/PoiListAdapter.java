/*
 * Shows POI search results as rows with an icon, a title and a distance. setPoiItems copies the
 * given items into the adapter's own list and refreshes. Each bound row gets a click handler that
 * records the click with the analytics agent and then calls the optional listener. setImageType
 * picks one icon for all rows, applied when rows are bound.
 */
package com.ralsanex.platform.recommend.ui.house_info.widget;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;

import java.util.ArrayList;
import java.util.List;

public class PoiListAdapter extends RecyclerView.Adapter<PoiListAdapter.ViewHolder> {
    private Context context;
    private List<PoiItem> poiItems;
    private OnItemClickListener listener;
    /**
     * Starts at 0, which falls to the default icon until setImageType is called.
     */
    private int imageType;

    public PoiListAdapter(Context context) {
        this.context = context;
        poiItems = new ArrayList<>();
    }

    public void setPoiItems(List<PoiItem> poiItems) {
        // Null keeps the current items; an empty list clears the rows.
        if (poiItems == null) {
            return;
        }
        this.poiItems.clear();
        this.poiItems.addAll(poiItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return poiItems.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PoiItem poiItem = poiItems.get(position);
        // A null entry is logged and left unbound, and no click handler is set for that row.
        if (poiItem == null) {
            Log.e("PoiListAdapter", "搜索结果poiItem为空~");
            return;
        }
        bindPoiItem(holder, poiItem);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsAgent.trackViewOnClick(view);
                if (listener != null) {
                    // The listener gets no position or item, so it cannot tell which row was
                    // clicked.
                    listener.onItemClick();
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_house_picture_layout, parent, false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_house_poi_image)
        ImageView itemHousePoiImage;
        @BindView(R.id.item_house_poi_name_tv)
        TextView itemHousePoiNameTv;
        @BindView(R.id.item_house_poi_address)
        TextView itemHousePoiAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void bindPoiItem(ViewHolder holder, PoiItem poiItem) {
        holder.itemHousePoiNameTv.setText(poiItem.getTitle());
        // Example: a distance of 350 is shown as "350米".
        holder.itemHousePoiAddress.setText(String.valueOf(poiItem.getDistance() + "米"));
        // icon chosen by the poi type passed in from the fragment
        switch (imageType) {
            case 1:
                holder.itemHousePoiImage.setImageResource(2131231230);
                break;
            case 2:
                holder.itemHousePoiImage.setImageResource(2131232077);
                break;
            case 3:
                holder.itemHousePoiImage.setImageResource(2131231271);
                break;
            case 4:
                holder.itemHousePoiImage.setImageResource(2131233661);
                break;
            default:
                holder.itemHousePoiImage.setImageResource(2131231230);
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick();
    }

    /**
     * Does not refresh by itself; rows pick up the new icon when next bound, for example after
     * setPoiItems.
     */
    public void setImageType(int imageType) {
        this.imageType = imageType;
    }
}
