/*
 * Groups one row's views and its house in mutable fields; HotHouseClickListener reads info when
 * the row is tapped, so info has to be updated whenever the row is bound to a different house.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.searchhouse.bean.NewHouseInteractionDetailInfoBean;

/** The views of one nearby or same-price house row of the detail tab, with its house. */
class HotHouseHolder {

    final NewHouseDetailFragment fragment;
    /**
     * Stays null until a house is bound, and a tap on the row while it is null does nothing.
     */
    NewHouseInteractionDetailInfoBean.HotHouseInfo info;
    ImageView ivPic;
    ImageView ivVideo;
    ImageView ivVr;
    ImageView ivIm;
    TextView tvName;
    TextView tvDistrict;
    TextView tvSubtitle;
    TextView tvPriceUnit;
    TextView tvPriceAvg;
    ImageView ivTag1;
    ImageView ivTag2;
    ImageView ivTag3;
    TextView tvSaleState;
    TextView tvMainHouseType;
    TextView tvPriceRate;
    TextView tvExtra;
    LinearLayout layoutTags;

    HotHouseHolder(NewHouseDetailFragment fragment) {
        this.fragment = fragment;
    }
}
