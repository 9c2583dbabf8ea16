/*
 * Lists house-type plans through BaseListAdapter and mixes two kinds of row: a plan row with
 * picture, name, rooms, area and comment, and a header row that holds only a type name. The kind
 * is decided per item by whether getType() is non-null, so the list must already be ordered with
 * each header before its plans; the adapter does not sort. setCommentVisible shows or hides the
 * comment line on every plan row at once by redrawing.
 */
package com.ralsanex.platform.searchhouse.details.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.adapter.BaseListAdapter;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.searchhouse.details.bean.HouseDetailTypeEntry.HouseTypeListBean.DatalistBean;

import java.util.List;

/**
 * The house types of the older house pages (the chosen tab of the house detail, the house-type
 * list): picture, name, rooms and area of each plan, its comment when comments are switched on;
 * a row that carries a type name (the list's "全部" tab) is that type's header.
 */
public class HouseTypeAdapter extends BaseListAdapter<DatalistBean> {

    private static final int TYPE_PLAN = 0;
    private static final int TYPE_HEADER = 1;

    private String hid;
    private boolean commentVisible;

    public HouseTypeAdapter(Context context) {
        super(context, null);
    }

    public HouseTypeAdapter(Context context, List<DatalistBean> plans) {
        super(context, plans);
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    /**
     * Redraws immediately so that rows already on screen pick up the new comment visibility.
     */
    public void setCommentVisible(boolean visible) {
        commentVisible = visible;
        notifyDataSetChanged();
    }

    /**
     * Empties the list by passing null to the base class's setData.
     */
    public void release() {
        setData(null);
    }

    /**
     * Must stay 2 and match the two values getItemViewType returns, because the list recycles rows
     * separately for each type index.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A non-null type name makes the row a header even if the plan fields are filled too; a
        // null type name makes it a plan row.
        return getItem(position).getType() != null ? TYPE_HEADER : TYPE_PLAN;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? new HeaderHolder(inflater, parent) : new Holder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, DatalistBean item, ViewGroup parent, int position, int viewType) {
        // Header rows show only the type name and skip every plan field.
        if (viewType == TYPE_HEADER) {
            ((HeaderHolder) holder).name.setText(item.getType());
            return;
        }
        Holder h = (Holder) holder;
        ImageLoader2.load(h.picture, item.getPic_s208(), R.drawable.ic_default_small_color);
        h.name.setText(item.getName());
        h.rooms.setText(item.getHx());
        h.area.setText(item.getArea());
        h.comment.setText(item.getComment());
        // Visibility is set on every bind because rows are recycled; GONE also removes the space
        // the comment would take.
        h.comment.setVisibility(commentVisible ? View.VISIBLE : View.GONE);
    }

    static class Holder extends BaseViewHolder {
        /**
         * The field initializers run after the super constructor has inflated the layout, so the
         * views can be looked up here.
         */
        final ImageView picture = findView(getItemView(), R.id.iv_housetype_pic);
        final TextView name = findView(getItemView(), R.id.tv_housetype_name);
        final TextView rooms = findView(getItemView(), R.id.tv_housetype_hx);
        final TextView area = findView(getItemView(), R.id.tv_housetype_area);
        final TextView comment = findView(getItemView(), R.id.tv_housetype_comment);

        Holder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater, R.layout.item_housesdetail_housetype, parent);
        }
    }

    static class HeaderHolder extends BaseViewHolder {
        final TextView name = findView(getItemView(), R.id.tv_housetype_header);

        HeaderHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater, R.layout.item_housesdetail_housetype_header, parent);
        }
    }
}
