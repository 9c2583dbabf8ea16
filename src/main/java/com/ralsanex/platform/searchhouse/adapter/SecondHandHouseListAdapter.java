/*
 * Adapter for the second-hand house list, built on BaseListAdapter. It inflates one row layout per
 * holder and binds each item into an image, a title, formatted area, district and price strings,
 * and two badges shown only for the flag "1". A tap on the phone icon passes that row's data to
 * the listener given at construction. The last row's divider can be hidden through
 * setShowFooterDivider.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.SecondHandHouseListData;
import com.ralsanex.platform.buildinginfo.widget.SingleLineFlowLayout;
import com.ralsanex.platform.lib.adapter.BaseListAdapter;

import java.util.List;

/**
 * <pre>
 *     desc   : 二手房列表适配器
 * </pre>
 */

public class SecondHandHouseListAdapter extends BaseListAdapter<SecondHandHouseListData> {

    /**
     * Receives the row data when that row's phone icon is tapped.
     */
    public interface OnHouseClickListener {
        void onHouseClick(SecondHandHouseListData houseListData);
    }

    /**
     * Starts true; setShowFooterDivider(false) hides the last row's divider.
     */
    private boolean showFooterDivider = true;

    private OnHouseClickListener clickListener;

    /**
     * The listener may be null, in which case phone taps do nothing.
     */
    public SecondHandHouseListAdapter(Context context, List<SecondHandHouseListData> data, OnHouseClickListener listener) {
        super(context, data);
        this.clickListener = listener;
    }

    /**
     * Nothing is refreshed here; the change shows only when the last row is next bound.
     */
    public void setShowFooterDivider(boolean show) {
        showFooterDivider = show;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the inflater field from the base adapter, and every row shares the same layout.
        return new ViewHolder(inflater, R.layout.item_second_hand_house_list, parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SecondHandHouseListData data, ViewGroup parent, int position, int viewType) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The placeholder is a drawable id on the image library's request chain; the
        // target ImageView is resized by Glide.
        Glide.with(context).load(data.picurl).placeholder(R.mipmap.ic_new_house_list_top_select).into(viewHolder.ivHousePicture);
        viewHolder.tvHouseTitle.setText(data.housetitle);
        // The second_house_area format receives rooms, halls, building area, direction and
        // fitment, in that order.
        viewHolder.tvHouseArea.setText(context.getString(R.string.second_house_area, data.model_room,
                data.model_hall, data.buildingarea, data.direction, data.fitment));
        // Only the exact string "1" shows a badge; null, "0" or any other value hides it and frees
        // its space.
        viewHolder.ivUrgentSaleHouse.setVisibility("1".equals(data.is_js) ? View.VISIBLE : View.GONE);
        viewHolder.ivNewListingHouse.setVisibility("1".equals(data.is_new) ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind, replacing whatever a recycled holder had from its
        // previous row.
        viewHolder.ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onHouseClick(data);
                }
            }
        });

        viewHolder.tvDistrict.setText(context.getString(R.string.second_house_district, data.district, data.block,
                data.communityname));
        viewHolder.tvHousePrice.setText(context.getString(R.string.second_house_price, data.price));

        // With 10 items, position 9 turns INVISIBLE only when showFooterDivider is false, and
        // every other row stays VISIBLE; INVISIBLE keeps the row's height unchanged.
        viewHolder.footerDivider.setVisibility(
                position == getCount() - 1 && !showFooterDivider ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Binding runs after super so that getView returns the already inflated row.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_house_picture)
        ImageView ivHousePicture;
        @BindView(R.id.iv_urgent_sale_house)
        ImageView ivUrgentSaleHouse;
        @BindView(R.id.iv_new_listing_house)
        ImageView ivNewListingHouse;
        @BindView(R.id.tv_house_title)
        TextView tvHouseTitle;
        @BindView(R.id.iv_phone)
        ImageView ivPhone;
        @BindView(R.id.tv_house_area)
        TextView tvHouseArea;
        @BindView(R.id.tv_district)
        TextView tvDistrict;
        @BindView(R.id.fl_sale_point)
        SingleLineFlowLayout flSalePoint;
        @BindView(R.id.tv_house_price)
        TextView tvHousePrice;
        @BindView(R.id.footer_divider)
        View footerDivider;

        public ViewHolder(LayoutInflater inflater, int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);
            ButterKnife.bind(this, getView());
        }
    }
}
