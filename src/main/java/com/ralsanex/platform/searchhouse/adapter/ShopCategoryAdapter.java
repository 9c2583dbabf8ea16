/*
 * Lists shop categories by name. Each entry's own isSelected flag chooses between a highlight
 * color with a visible mark and a grey color with the mark hidden. Because selection lives on the
 * data objects, callers change those flags and then refresh the adapter.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dradafen.R;

import com.ralsanex.platform.searchhouse.bean.DPShopCategoryEntry;
import com.platform.lib.adapter.BaseItemAdapter;

import java.util.List;

/**
 * 店铺详情类别适配器
 *
 */
public class ShopCategoryAdapter extends BaseItemAdapter<DPShopCategoryEntry.CategorysBean> {

    public ShopCategoryAdapter(Context context, List<DPShopCategoryEntry.CategorysBean> data) {
        super(context, data);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ShopCategoryViewHolder(inflater, 2131494255, parent);
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, DPShopCategoryEntry.CategorysBean data, ViewGroup parent, int position, int viewType) {

        ShopCategoryViewHolder holder = (ShopCategoryViewHolder) viewHolder;
        holder.titleView.setText(data.getName());

        // Both branches set color and visibility, so a recycled row never keeps the previous
        // entry's highlight.
        if (data.isSelected()) {

            holder.titleView.setTextColor(Color.parseColor("#ff4200"));
            holder.selectedMark.setVisibility(View.VISIBLE);

        } else {

            holder.titleView.setTextColor(Color.parseColor("#666666"));
            holder.selectedMark.setVisibility(View.GONE);
        }
    }

    private static class ShopCategoryViewHolder extends ViewHolder {

        TextView titleView;
        View selectedMark;

        public ShopCategoryViewHolder(LayoutInflater inflater, int resId, ViewGroup parent) {
            super(inflater, resId, parent);

            // Views are looked up through the holder's rootView field once, at creation.
            titleView = (TextView) rootView.findViewById(R.id.category_name);
            selectedMark = rootView.findViewById(R.id.selected_mark);
        }
    }
}
