/*
 * Draws a row of house-type tabs and tracks one selected index, which starts at the first tab. A
 * tap stores the tapped position and redraws all tabs, so only that tab is marked by its selected
 * state and color. It then reports the position and the tab name to the listener set by the
 * screen.
 */
package com.ralsanex.platform.searchhouse.details.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.details.bean.HouseDetailTypeEntry.HouseTypeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The house-type tabs of the older house detail page (一居, 二居 ...): the tapped tab is marked
 * and handed on with its name.
 */
public class HouseTypeMenuAdapter extends RecyclerView.Adapter<HouseTypeMenuAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String data);
    }

    private Context context;
    private List<HouseTypeListBean> data = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Index of the marked tab. setData does not reset it, so it keeps its value when a new list is
     * loaded.
     */
    private int selected = 0;

    public HouseTypeMenuAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HouseTypeListBean> types) {
        // A null list becomes an empty one; otherwise the caller's list itself is kept, so later
        // changes to it show after the next redraw.
        data = types == null ? new ArrayList<HouseTypeListBean>() : types;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears both references so the adapter no longer holds the listener or the context.
     */
    public void release() {
        listener = null;
        context = null;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_housesdetail_housetypemenu, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final String name = data.get(position).getTypename();
        holder.name.setText(name);
        holder.name.setSelected(position == selected);
        // The selected state and the text color are both set on every bind, so a recycled tab
        // never keeps its old marking; the first color is for the marked tab and the second is for
        // all others.
        holder.name.setTextColor(position == selected ? Color.parseColor("#3d7fd6") : Color.parseColor("#666666"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the position captured at bind time; the full redraw that follows unmarks
                // the previously marked tab.
                selected = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(v, position, name);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_housetypemenu_name);
        }
    }
}
