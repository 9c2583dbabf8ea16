/*
 * Binds the home screen's district strip, where each entry is either a single house card or a
 * summary of a hot district. Each row first gets a background shape and a price text color chosen
 * by its position, cycling every six rows, so both layouts must hold the shared layout and price
 * views. convert then branches on the view type registered in the constructor and casts the item
 * to the matching bean class. It returns early when the item is of another class, leaving only the
 * colors applied.
 */
package com.ralsanex.platform.home.adapter;

import java.util.List;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.platform.R;
import com.ralsanex.platform.home.bean.HomeDistrictItem;
import com.ralsanex.platform.home.bean.IndexDistrictEntry;
import com.platform.lib.util.DensityUtils2;
import com.platform.lib.util.StringUtils2;

/**
 * des : 首页-热门区域
 */

public class HomeDistrictAdapter extends BaseMultiItemQuickAdapter<HomeDistrictItem.DistrictItem, BaseViewHolder> {

    /**
     * Needed to read the price format string for hot districts; it is set only by the public
     * constructor.
     */
    private Context context;

    protected HomeDistrictAdapter() {
        // Registers no item types and no data.
        super(null);
    }

    /**
     * The recently viewed or nearest house (type 1) and the hot districts (type 2).
     */
    public HomeDistrictAdapter(Context context, List<HomeDistrictItem.DistrictItem> data) {
        super(data);
        this.context = context;
        addItemType(HomeDistrictItem.DistrictItem.DISTRICT_TYPE1, R.layout.home_district_item_house);
        addItemType(HomeDistrictItem.DistrictItem.DISTRICT_TYPE2, R.layout.home_district_item_hot);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDistrictItem.DistrictItem item) {

        View view = helper.getView(R.id.d_home_district_layout);
        TextView districtTv = helper.getView(R.id.d_index_home_district_price);

        // The layout position modulo 6 picks the color pair. For example, position 7 gives 1, the
        // cyan-blue shape with #E9FCFF text, and position 12 gives 0, the red shape with #fee8dd
        // text.
        int type = helper.getLayoutPosition() % 6;
        switch (type) {
            case 0:
                view.setBackgroundResource(R.drawable.d_shape_home_red);
                districtTv.setTextColor(Color.parseColor("#fee8dd"));
                break;
            case 1:
                view.setBackgroundResource(R.drawable.d_shape_home_cianblue);
                districtTv.setTextColor(Color.parseColor("#E9FCFF"));
                break;
            case 2:
                view.setBackgroundResource(R.drawable.d_shape_home_violet);
                districtTv.setTextColor(Color.parseColor("#CBDFFF"));
                break;
            case 3:
                view.setBackgroundResource(R.drawable.d_shape_home_yellow);
                districtTv.setTextColor(Color.parseColor("#FEE8DD"));
                break;
            case 4:
                view.setBackgroundResource(R.drawable.d_shape_home_purple);
                districtTv.setTextColor(Color.parseColor("#DCD6FF"));
                break;
            case 5:
                view.setBackgroundResource(R.drawable.d_shape_home_blue);
                districtTv.setTextColor(Color.parseColor("#E9FCFF"));
                break;
        }

        switch (helper.getItemViewType()) {
            case HomeDistrictItem.DistrictItem.DISTRICT_TYPE1://最近浏览
                // An entry of another class keeps only the colors applied above.
                if (!(item instanceof IndexDistrictEntry.IndexDistrictBean.InfoBean)) {
                    return;
                }
                IndexDistrictEntry.IndexDistrictBean.InfoBean userInfo = (IndexDistrictEntry.IndexDistrictBean.InfoBean) item;
                TextView districtNameTv = helper.getView(R.id.d_tv_home_district);
                districtNameTv.setText(userInfo.district_name);
                TextView districtPriceTv = helper.getView(R.id.d_index_home_district_price);
                // An empty price clears the earlier text.
                if (!TextUtils.isEmpty(userInfo.price)) {
                    districtPriceTv.setText(userInfo.price);
                } else {
                    districtPriceTv.setText("");
                }

                TextView typeTv = helper.getView(R.id.d_tv_home_title);
                // "lbs" marks the nearest house and "user" a recently viewed one; any other type
                // leaves the title blank.
                if ("lbs".equals(userInfo.type)) {
                    typeTv.setText("距离最近");
                } else if ("user".equals(userInfo.type)) {
                    typeTv.setText("最近浏览");
                } else {
                    typeTv.setText("");
                }

                TextView buildingNameTv = helper.getView(R.id.d_index_home_low_case);
                buildingNameTv.setText(userInfo.name);

                // The coupon text feeds both this badge and the coupon tag below; both hide when
                // the coupon is null or empty.
                TextView couponTv = helper.getView(R.id.d_brand_item_coupon);
                couponTv.setText(userInfo.house_coupon);
                if (TextUtils.isEmpty(userInfo.house_coupon)) {
                    couponTv.setVisibility(View.GONE);
                } else {
                    couponTv.setVisibility(View.VISIBLE);
                }
                TextView saleStateTv = helper.getView(R.id.d_tv_index_home_buy_state);
                if (!TextUtils.isEmpty(userInfo.salestate)) {
                    saleStateTv.setVisibility(View.VISIBLE);
                    saleStateTv.setText(userInfo.salestate);
                } else {
                    saleStateTv.setVisibility(View.GONE);
                }
                View notDisView = helper.getView(R.id.d_view_not_district);
                TextView districtNameTagTv = helper.getView(R.id.d_tv_index_home_district);
                // The divider and the district tag appear and hide together, so an empty district
                // leaves no stray separator.
                if (!TextUtils.isEmpty(userInfo.district_name)) {
                    notDisView.setVisibility(View.VISIBLE);
                    districtNameTagTv.setVisibility(View.VISIBLE);
                    districtNameTagTv.setText(userInfo.district_name);
                } else {
                    notDisView.setVisibility(View.GONE);
                    districtNameTagTv.setVisibility(View.GONE);
                }

                TextView couponTagTv = helper.getView(R.id.d_tv_index_home_coupon_tag);
                if (!TextUtils.isEmpty(userInfo.house_coupon)) {
                    couponTagTv.setVisibility(View.VISIBLE);
                    couponTagTv.setText(userInfo.house_coupon);
                } else {
                    couponTagTv.setVisibility(View.GONE);
                }
                break;
            case HomeDistrictItem.DistrictItem.DISTRICT_TYPE2://热门区域
                if (!(item instanceof IndexDistrictEntry.IndexDistrictBean.ListBean)) {
                    return;
                }
                IndexDistrictEntry.IndexDistrictBean.ListBean districtHot = (IndexDistrictEntry.IndexDistrictBean.ListBean) item;
                TextView districtHotTv = helper.getView(R.id.d_tv_home_district);
                districtHotTv.setText(districtHot.district_name);
                TextView districtHotPriceTv = helper.getView(R.id.d_index_home_district_price);
                // A numeric average price is put into the d_price_heat format string. Anything
                // else is shown as it is, and null or empty gives blank text.
                if (!TextUtils.isEmpty(districtHot.price_avg) && StringUtils2.isNumeric(districtHot.price_avg)) {
                    districtHotPriceTv.setText(String.format(context.getResources().getString(R.string.d_price_heat), districtHot.price_avg));
                } else {
                    districtHotPriceTv.setText(districtHot.price_avg);
                }

                TextView tvOnSale1 = helper.getView(R.id.d_tv_home_on_sale_number);
                TextView tvOnSale2 = helper.getView(R.id.d_tv_hook_on_sale);
                // A coupon count that is present and not "0" wins and gets the discounted-on-sale
                // label. Otherwise the house count is shown, or "0" when it is empty or "0".
                // Example: coupon "0" and house "12" show "12" with the plain on-sale label.
                if ("0".equals(districtHot.coupon_count) || TextUtils.isEmpty(districtHot.coupon_count)) {
                    if ("0".equals(districtHot.house_count) || TextUtils.isEmpty(districtHot.house_count)) {
                        tvOnSale1.setText("0");
                        tvOnSale2.setText("在售楼盘");
                    } else {
                        tvOnSale1.setText(districtHot.house_count);
                        tvOnSale2.setText("在售楼盘");
                    }
                } else {
                    tvOnSale1.setText(districtHot.coupon_count);
                    tvOnSale2.setText("在售优惠楼盘");
                }
                break;
        }
    }
}
