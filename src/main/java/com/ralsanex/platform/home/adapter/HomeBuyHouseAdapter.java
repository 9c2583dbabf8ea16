/*
 * Binds the home screen's buy-house recommendations, where each list entry is either one house
 * shown alone or a pair shown side by side. The base adapter picks the layout from the item type
 * registered in the constructor. convert first fills the parts that both layouts share, the group
 * title and the tag label, and then branches on the view type. House fields are read only from
 * HomeBuyHouseBean instances, so an entry of another class is skipped in the single layout and
 * leaves its slot unbound in the double one. Each image click opens the building detail for that
 * house's city and hid.
 */
package com.ralsanex.platform.home.adapter;

import java.util.List;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bottomtablayout.BottomTabLayoutManager;
import com.ralsanex.platform.home.bean.HomeBuyHouseItem;
import com.ralsanex.platform.home.bean.ShowIndexEntry;
import com.ralsanex.platform.util.UrlRouter;
import com.platform.lib.glide.ImageLoader;

/**
 * des : 首页-购房推荐
 */

public class HomeBuyHouseAdapter extends BaseMultiItemQuickAdapter<HomeBuyHouseItem.BuyHouseItem, BaseViewHolder> {

    /**
     * Used for image loading, colors and detail navigation; it is set only by the public
     * constructor.
     */
    private Context context;

    protected HomeBuyHouseAdapter() {
        // Registers no item types and no data.
        super(null);
    }

    /**
     * A single-house row (type 1) and a row of two houses (type 2), each with its own layout.
     */
    public HomeBuyHouseAdapter(Context context, List<HomeBuyHouseItem.BuyHouseItem> data) {
        // Rows can only use the two types registered below; the base adapter maps each item's type
        // to its layout.
        super(data);
        this.context = context;
        addItemType(HomeBuyHouseItem.BuyHouseItem.BUYHOUSE_TYPE1, R.layout.home_buyhouse_item_single);
        addItemType(HomeBuyHouseItem.BuyHouseItem.BUYHOUSE_TYPE2, R.layout.home_buyhouse_item_double);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBuyHouseItem.BuyHouseItem item) {

        // Only the first row of a group shows the section title and wires the more link, which
        // switches the bottom tab bar to index 2.
        if (item.isGroupFirst) {
            helper.setGone(R.id.d_index_home_item_name, true);
            helper.getView(R.id.d_index_home_item_name).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.d_tv_more_building)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsAgent.trackViewClick(view);
                    BottomTabLayoutManager.getInstance().selectTab(2);
                }
            });
        } else {
            // Non-first rows hide the title that a recycled first row may have shown.
            helper.getView(R.id.d_index_home_item_name).setVisibility(View.GONE);
            helper.setGone(R.id.d_index_home_item_name, false);
        }

        TextView tvSelectState = helper.getView(R.id.d_home_item_select_state);
        // Tag type 1 gets the opening-soon label and any other value gets the lottery label. Both
        // layouts must contain this view because it is set before the type branch.
        if (item.getTagType() == 1) {
            tvSelectState.setText("即将开盘");
        } else {
            tvSelectState.setText("摇号选房");
        }

        switch (helper.getItemViewType()) {
            case HomeBuyHouseItem.BuyHouseItem.BUYHOUSE_TYPE1:
                // A type-1 entry that is not a HomeBuyHouseBean returns here with only the title
                // and the tag bound.
                if (!(item instanceof ShowIndexEntry.HomeNewHouseBean.HomeBuyHouseBean)) {
                    return;
                }
                ShowIndexEntry.HomeNewHouseBean.HomeBuyHouseBean buyHouseBean = (ShowIndexEntry.HomeNewHouseBean.HomeBuyHouseBean) item;
                TextView districtTv = helper.getView(R.id.d_tv_home_buy_single_district);
                districtTv.setText(buyHouseBean.district_name);
                TextView buildingName = helper.getView(R.id.d_tv_home_district);
                buildingName.setText(buyHouseBean.name);
                TextView numberTv = helper.getView(R.id.d_tv_index_home_number);
                numberTv.setText(buyHouseBean.number + "人已报名");
                // Whatever the tag type, the statement after this block hides the count view.
                if (item.getTagType() == 1) {
                    numberTv.setVisibility(View.GONE);
                }
                numberTv.setVisibility(View.GONE);

                // 优惠信息
                TextView couponTv = helper.getView(R.id.d_tv_index_home_coupon);
                couponTv.setText(buyHouseBean.coupon);
                // The visibility is set both ways so a recycled row never keeps a stale coupon.
                if (TextUtils.isEmpty(buyHouseBean.coupon)) {
                    couponTv.setVisibility(View.GONE);
                } else {
                    couponTv.setVisibility(View.VISIBLE);
                }
                // 活动时间
                TextView activityTime = helper.getView(R.id.d_tv_hot_house_time);
                // The time view is made visible first because a recycled row may have hidden it.
                // Then start "A" and end "B" give "A-B", a single time is shown on its own, and
                // neither hides the view.
                activityTime.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(buyHouseBean.activity_start_time)
                        && !TextUtils.isEmpty(buyHouseBean.activity_end_time)) {
                    activityTime.setText(buyHouseBean.activity_start_time + "-" + buyHouseBean.activity_end_time);
                } else if (!TextUtils.isEmpty(buyHouseBean.activity_start_time)) {
                    activityTime.setText(buyHouseBean.activity_start_time);
                } else if (!TextUtils.isEmpty(buyHouseBean.activity_end_time)) {
                    activityTime.setText(buyHouseBean.activity_end_time);
                } else {
                    activityTime.setVisibility(View.GONE);
                }
                // 价格
                TextView tvPrice = helper.getView(R.id.d_tv_home_buy_single_price);
                tvPrice.setText(buyHouseBean.price_display);
                // 报名时间
                TextView tvActivityName = helper.getView(R.id.d_tv_home_buy_single_activity);
                tvActivityName.setText(buyHouseBean.activity_name);
                // An activity name containing "结束" greys the label and hides the time view,
                // overriding the time choice above; any other name, null included, gets the red
                // style.
                if (!TextUtils.isEmpty(buyHouseBean.activity_name) && buyHouseBean.activity_name.contains("结束")) {
                    tvActivityName.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
                    tvActivityName.setBackgroundResource(R.drawable.d_shape_button_alpha5_gray_22);
                    activityTime.setVisibility(View.GONE);
                } else {
                    tvActivityName.setTextColor(context.getResources().getColor(R.color.red));
                    tvActivityName.setBackgroundResource(R.drawable.d_shape_button_alpha5_red_22);
                }
                // 图片
                final ImageView imageView = helper.getView(R.id.d_home_buy_one_img);
                ImageLoader.getInstance().loadCenterCrop(context, imageView, buyHouseBean.cover);
                // The listener captures this row's bean, so clicks open the house bound at the
                // last bind.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsAgent.trackViewClick(view);
                        UrlRouter.openBuildingDetail(context, buyHouseBean.city, buyHouseBean.hid);
                    }
                });
                break;
            case HomeBuyHouseItem.BuyHouseItem.BUYHOUSE_TYPE2:
                // Each half is bound only when its item is a HomeBuyHouseBean. A null or
                // other-typed half leaves that half's views as an earlier bind left them.
                if (item.item1 instanceof ShowIndexEntry.HomeNewHouseBean.HomeBuyHouseBean) {
                    final ShowIndexEntry.HomeNewHouseBean.HomeBuyHouseBean buyHouseBean1 = (ShowIndexEntry.HomeNewHouseBean.HomeBuyHouseBean) item.item1;
                    // 优惠信息
                    TextView couponTv1 = helper.getView(R.id.d_tv_home_buy_double_one_coupon);
                    couponTv1.setText(buyHouseBean1.coupon);
                    if (TextUtils.isEmpty(buyHouseBean1.coupon)) {
                        couponTv1.setVisibility(View.GONE);
                    } else {
                        couponTv1.setVisibility(View.VISIBLE);
                    }
                    // The first half reuses the brand item ids for its name, district and image
                    // views, so the double layout must define them.
                    TextView buildingName1 = helper.getView(R.id.d_brand_item_name);
                    buildingName1.setText(buyHouseBean1.name);
                    TextView districtTv1 = helper.getView(R.id.d_brand_item_district);
                    districtTv1.setText(buyHouseBean1.district_name);
                    // 活动时间
                    TextView activityTime1 = helper.getView(R.id.d_tv_home_buy_double_one_activity_time);
                    activityTime1.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(buyHouseBean1.activity_start_time)
                            && !TextUtils.isEmpty(buyHouseBean1.activity_end_time)) {
                        // The same time rule as the single row applies: both times joined by a
                        // hyphen, one time alone, or the view hidden.
                        activityTime1.setText(buyHouseBean1.activity_start_time + "-" + buyHouseBean1.activity_end_time);
                    } else if (!TextUtils.isEmpty(buyHouseBean1.activity_start_time)) {
                        activityTime1.setText(buyHouseBean1.activity_start_time);
                    } else if (!TextUtils.isEmpty(buyHouseBean1.activity_end_time)) {
                        activityTime1.setText(buyHouseBean1.activity_end_time);
                    } else {
                        activityTime1.setVisibility(View.GONE);
                    }
                    // 价格
                    TextView tvPrice1 = helper.getView(R.id.d_tv_home_buy_double_one_price);
                    tvPrice1.setText(buyHouseBean1.price_display);
                    // 报名时间
                    TextView tvActivityName1 = helper.getView(R.id.d_tv_home_buy_double_one_activity_name);
                    tvActivityName1.setText(buyHouseBean1.activity_name);
                    // An ended activity greys the label and hides this half's time, the same as in
                    // the single row.
                    if (!TextUtils.isEmpty(buyHouseBean1.activity_name) && buyHouseBean1.activity_name.contains("结束")) {
                        tvActivityName1.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
                        tvActivityName1.setBackgroundResource(R.drawable.d_shape_button_alpha5_gray_22);
                        activityTime1.setVisibility(View.GONE);
                    } else {
                        tvActivityName1.setTextColor(context.getResources().getColor(R.color.red));
                        tvActivityName1.setBackgroundResource(R.drawable.d_shape_button_alpha5_red_22);
                    }

                    final ImageView imageView1 = helper.getView(R.id.d_brand_item_img);
                    ImageLoader.getInstance().loadCenterCrop(context, imageView1, buyHouseBean1.cover);
                    imageView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AnalyticsAgent.trackViewClick(view);
                            UrlRouter.openBuildingDetail(context, buyHouseBean1.city, buyHouseBean1.hid);
                        }
                    });
                }
                // The second half uses its own view ids but the same coupon, time, activity and
                // click rules as the first half.
                if (item.item2 instanceof ShowIndexEntry.HomeNewHouseBean.HomeBuyHouseBean) {
                    final ShowIndexEntry.HomeNewHouseBean.HomeBuyHouseBean buyHouseBean2 = (ShowIndexEntry.HomeNewHouseBean.HomeBuyHouseBean) item.item2;
                    // 优惠信息
                    TextView couponTv2 = helper.getView(R.id.d_tv_home_buy_double_two_coupon);
                    couponTv2.setText(buyHouseBean2.coupon);
                    if (TextUtils.isEmpty(buyHouseBean2.coupon)) {
                        couponTv2.setVisibility(View.GONE);
                    } else {
                        couponTv2.setVisibility(View.VISIBLE);
                    }
                    TextView buildingName2 = helper.getView(R.id.d_tv_home_buy_double_two_name);
                    buildingName2.setText(buyHouseBean2.name);
                    TextView districtTv2 = helper.getView(R.id.d_tv_home_buy_double_two_district);
                    districtTv2.setText(buyHouseBean2.district_name);
                    // 活动时间
                    TextView activityTime2 = helper.getView(R.id.d_tv_home_buy_double_two_activity_time);
                    activityTime2.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(buyHouseBean2.activity_start_time)
                            && !TextUtils.isEmpty(buyHouseBean2.activity_end_time)) {
                        activityTime2.setText(buyHouseBean2.activity_start_time + "-" + buyHouseBean2.activity_end_time);
                    } else if (!TextUtils.isEmpty(buyHouseBean2.activity_start_time)) {
                        activityTime2.setText(buyHouseBean2.activity_start_time);
                    } else if (!TextUtils.isEmpty(buyHouseBean2.activity_end_time)) {
                        activityTime2.setText(buyHouseBean2.activity_end_time);
                    } else {
                        activityTime2.setVisibility(View.GONE);
                    }
                    // 价格
                    TextView tvPrice2 = helper.getView(R.id.d_tv_home_buy_double_two_price);
                    tvPrice2.setText(buyHouseBean2.price_display);
                    // 报名时间
                    TextView tvActivityName2 = helper.getView(R.id.d_tv_home_buy_double_two_activity_name);
                    tvActivityName2.setText(buyHouseBean2.activity_name);
                    // An ended activity greys the second half's label and hides its time view.
                    if (!TextUtils.isEmpty(buyHouseBean2.activity_name) && buyHouseBean2.activity_name.contains("结束")) {
                        tvActivityName2.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
                        tvActivityName2.setBackgroundResource(R.drawable.d_shape_button_alpha5_gray_22);
                        activityTime2.setVisibility(View.GONE);
                    } else {
                        tvActivityName2.setTextColor(context.getResources().getColor(R.color.red));
                        tvActivityName2.setBackgroundResource(R.drawable.d_shape_button_alpha5_red_22);
                    }

                    final ImageView imageView2 = helper.getView(R.id.d_home_buy_double_two_img);
                    ImageLoader.getInstance().loadCenterCrop(context, imageView2, buyHouseBean2.cover);
                    // The click opens the detail for the second house's city and hid.
                    imageView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AnalyticsAgent.trackViewClick(view);
                            UrlRouter.openBuildingDetail(context, buyHouseBean2.city, buyHouseBean2.hid);
                        }
                    });
                }
                break;
        }
    }
}
