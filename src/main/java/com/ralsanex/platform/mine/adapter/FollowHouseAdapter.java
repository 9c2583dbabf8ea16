/*
 * Feeds a ListView with followed buildings from a list the adapter owns. The constructor, setList
 * and updateList replace that list, addList appends a page, and each of the last three calls
 * notifyDataSetChanged. getView reuses recycled rows through a ViewHolder kept in the row's tag,
 * and fills in the name, the area (the district when area is empty), the price and a picture
 * loaded with Glide.
 */
package com.ralsanex.platform.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsanex.platform.R;
import com.ralsanex.platform.mine.bean.FollowHouseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the followed buildings (FollowHouseBuildActivity): picture, name, area (else district)
 * and price of each building.
 */
public class FollowHouseAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The adapter's own copy: callers' lists are added into it, so changing a caller's list later
     * does not change the rows until that list is passed in again.
     */
    private final List<FollowHouseBean.EntryBean> list = new ArrayList<>();

    public FollowHouseAdapter(Context context, List<FollowHouseBean.EntryBean> list) {
        this.context = context;
        if (list != null) {
            this.list.addAll(list);
        }
    }

    /** Replaces the rows with a first page. */
    public void setList(List<FollowHouseBean.EntryBean> houses) {
        list.clear();
        if (houses != null) {
            list.addAll(houses);
        }
        notifyDataSetChanged();
    }

    /** Appends a further page. */
    public void addList(List<FollowHouseBean.EntryBean> houses) {
        if (houses != null) {
            list.addAll(houses);
        }
        // Runs even when houses is null, so the list redraws with its rows unchanged.
        notifyDataSetChanged();
    }

    /** Shows the given rows (after an unfollow). */
    public void updateList(List<FollowHouseBean.EntryBean> houses) {
        setList(houses);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FollowHouseBean.EntryBean getItem(int position) {
        // A position outside the rows gives null instead of throwing; with 5 rows, position 5
        // returns null. getView reads the list directly and does not use this check.
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_follow_house, parent, false);
            holder = new ViewHolder(convertView);
            // Keeping the holder in the tag lets a recycled convertView skip the four findViewById
            // lookups on later binds.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FollowHouseBean.EntryBean item = list.get(position);
        holder.name.setText(item.name);
        // A non-empty area is shown; when area is null or empty, district is shown instead.
        String place = TextUtils.isEmpty(item.area) ? item.district : item.area;
        holder.area.setText(place);
        holder.price.setText(item.price_display);
        // Each bind starts a new load into the reused ImageView; Glide drops any earlier request
        // on that view, and the placeholder shows until the new picture arrives, so a recycled row
        // does not keep the last building's picture.
        Glide.with(context).load(item.pic).placeholder(R.drawable.follow_house_pic_default).into(holder.pic);
        return convertView;
    }

    static class ViewHolder {
        final ImageView pic;
        final TextView name;
        final TextView area;
        final TextView price;

        ViewHolder(View view) {
            pic = view.findViewById(R.id.follow_house_pic);
            name = view.findViewById(R.id.follow_house_name);
            area = view.findViewById(R.id.follow_house_area);
            price = view.findViewById(R.id.follow_house_price);
        }
    }
}
