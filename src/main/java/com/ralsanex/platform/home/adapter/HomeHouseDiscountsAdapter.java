/*
 * Builds the special-offer cards on the home page. The enum turns each item's show_type string
 * into a background drawable and an accent color. convert() binds only RenqiBean items: it first
 * paints the shared background and the price-type label from that enum, then fills the fields of
 * the layout the row uses. Title rows get a title and a description, and countdown rows restart a
 * CountDownLayout with the item's timestamp.
 */
package com.ralsanex.platform.home.adapter;

import android.content.Context;
import java.util.List;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.platform.R;
import com.ralsanex.platform.home.bean.HomeHouseDiscountsItem;
import com.ralsanex.platform.home.bean.ShowIndexEntry;
import com.ralsanex.platform.widget.CountDownLayout;
import com.platform.lib.util.StringUtils2;

/**
 * index_new  特惠折扣栏目，根据show_Index_entry里面的类型替换
 */

public class HomeHouseDiscountsAdapter extends BaseMultiItemQuickAdapter<HomeHouseDiscountsItem.HouseDiscountsItem, BaseViewHolder> {

    /**
     * Each constant pairs a show_type string with a background drawable and a hex color that
     * Color.parseColor reads in convert(). Several strings share one drawable and color, for
     * example coupon_scare_buying, coupon_e and hospital.
     */
    public enum SubDiscountsType {
        SUBDISCOUNTS_TYPE1("coupon_scare_buying", R.drawable.icon_coupon_scare_buying_bg, "#645ed3"),
        SUBDISCOUNTS_TYPE2("coupon_common_wish", R.drawable.icon_coupon_common_wish_bg, "#c3495f"),
        SUBDISCOUNTS_TYPE3("coupon_e", R.drawable.icon_coupon_scare_buying_bg, "#645ed3"),
        SUBDISCOUNTS_TYPE4("coupon_wish", R.drawable.icon_coupon_common_wish_bg, "#c3495f"),
        SUBDISCOUNTS_TYPE5("coupon_deduction", R.drawable.icon_coupon_deduction_rebate_bg, "#50a5af"),
        SUBDISCOUNTS_TYPE6("coupon_rebate", R.drawable.icon_coupon_deduction_rebate_bg, "#50a5af"),
        SUBDISCOUNTS_TYPE7("coupon_cash", R.drawable.icon_coupon_cash_bg, "#2891c9"),
        SUBDISCOUNTS_TYPE8("coupon_cashback", R.drawable.icon_coupon_cash_bg, "#2891c9"),
        SUBDISCOUNTS_TYPE9("marry", R.drawable.icon_hf_marry_bg, "#c3495f"),
        SUBDISCOUNTS_TYPE10("hospital", R.drawable.icon_coupon_scare_buying_bg, "#645ed3"),
        SUBDISCOUNTS_TYPE11("education", R.drawable.icon_coupon_deduction_rebate_bg, "#50a5af"),
        SUBDISCOUNTS_TYPE12("house", R.drawable.icon_hf_house_bg, "#de643e"),;


        private int imgId;
        private String itemType;
        private String color;

        SubDiscountsType(String type, int id, String color) {
            itemType = type;
            imgId = id;
            this.color = color;
        }

        /**
         * Searches values() in declaration order for an equal itemType. For example "marry" gives
         * SUBDISCOUNTS_TYPE9, while an unknown string or null falls back to SUBDISCOUNTS_TYPE2,
         * because itemType.equals(null) is false.
         */
        public static SubDiscountsType fromItemType(String displayType) {
            for (SubDiscountsType subDiscountsType : values()) {
                if (subDiscountsType.itemType.equals(displayType)) {
                    return subDiscountsType;
                }
            }
            return SUBDISCOUNTS_TYPE2;
        }
    }

    /**
     * Passes null data and registers no item types.
     */
    protected HomeHouseDiscountsAdapter() {
        super(null);
    }

    /**
     * Offer cards: type 1 with a title and a description, type 5 with a countdown.
     */
    public HomeHouseDiscountsAdapter(Context context, List<HomeHouseDiscountsItem.HouseDiscountsItem> data) {
        // Each view type gets its own layout, and getItemViewType() selects the branch in
        // convert(). The context argument is not kept.
        super(data);
        addItemType(HomeHouseDiscountsItem.HouseDiscountsItem.DISCOUNTS_TYPE1, R.layout.home_discounts_item_title);
        addItemType(HomeHouseDiscountsItem.HouseDiscountsItem.DISCOUNTS_TYPE5, R.layout.home_discounts_item_countdown);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHouseDiscountsItem.HouseDiscountsItem item) {
        // Items of any other class return here, so their row keeps whatever a recycled view last
        // showed.
        if (!(item instanceof ShowIndexEntry.HomeNewHouseBean.RenqiBean)) {
            return;
        }
        ShowIndexEntry.HomeNewHouseBean.RenqiBean subDiscount = (ShowIndexEntry.HomeNewHouseBean.RenqiBean) item;
        View bgView = helper.getView(R.id.home_house_head_4_1_discountbg);
        // show_type drives only the look, while the view type drives which fields are filled, so
        // the two are chosen independently.
        SubDiscountsType type = SubDiscountsType.fromItemType(subDiscount.show_type);
        bgView.setBackgroundResource(type.imgId);
        TextView priceTypeTx = helper.getView(R.id.home_house_head_4_1_pricetype);
        // The label is made visible again before the switch, because a recycled row may have
        // hidden it for a marry, hospital, education or house item.
        priceTypeTx.setVisibility(View.VISIBLE);
        // The coupon kinds color the label with their enum color, for example "#2891c9" for
        // coupon_cash. The other four kinds hide the label.
        switch (type) {
            case SUBDISCOUNTS_TYPE1:
            case SUBDISCOUNTS_TYPE2:
            case SUBDISCOUNTS_TYPE3:
            case SUBDISCOUNTS_TYPE4:
            case SUBDISCOUNTS_TYPE5:
            case SUBDISCOUNTS_TYPE6:
            case SUBDISCOUNTS_TYPE7:
            case SUBDISCOUNTS_TYPE8:
                priceTypeTx.setTextColor(Color.parseColor(type.color));
                break;
            case SUBDISCOUNTS_TYPE9:
                priceTypeTx.setVisibility(View.GONE);
                break;
            case SUBDISCOUNTS_TYPE10:
                priceTypeTx.setVisibility(View.GONE);
                break;
            case SUBDISCOUNTS_TYPE11:
                priceTypeTx.setVisibility(View.GONE);
                break;
            case SUBDISCOUNTS_TYPE12:
                priceTypeTx.setVisibility(View.GONE);
                break;
        }
        // Rows with any other view type get only the background and the label set above.
        switch (helper.getItemViewType()) {
            case HomeHouseDiscountsItem.HouseDiscountsItem.DISCOUNTS_TYPE1:
                TextView subtitleTx = helper.getView(R.id.home_house_head_5_tvtitle);
                TextView descTx = helper.getView(R.id.home_house_head_5_tv_desc);
                subtitleTx.setText(subDiscount.title);
                descTx.setText(subDiscount.desc);
                break;
            case HomeHouseDiscountsItem.HouseDiscountsItem.DISCOUNTS_TYPE5:
                // The parsed value goes to setMillisInFuture with no unit conversion. The 0 is the
                // fallback argument passed to parseIntOr.
                long timestamp = StringUtils2.parseIntOr(subDiscount.timestamp, 0);
                CountDownLayout downLayout = helper.getView(R.id.cdl_coupon_item_count_down);
                if (downLayout != null) {
                    // A recycled row's old countdown is stopped, then the countdown starts over
                    // with this item's duration and keeps ticking.
                    downLayout.stop();
                    downLayout.setMillisInFuture(timestamp);
                    downLayout.start();
                }
                break;
        }
    }
}
