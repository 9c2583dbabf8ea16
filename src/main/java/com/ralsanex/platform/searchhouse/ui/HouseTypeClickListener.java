package com.ralsanex.platform.searchhouse.ui;

import android.view.View;

import com.ralsanex.platform.searchhouse.bean.NewHouseMoreDetailInfoBean;

/** A house type of the detail tab: the screen's house-type tab, on that type's rooms. */
class HouseTypeClickListener implements View.OnClickListener {

    private final NewHouseDetailFragment fragment;
    private final NewHouseMoreDetailInfoBean.HouseTypeInfoEntity type;

    HouseTypeClickListener(NewHouseDetailFragment fragment, NewHouseMoreDetailInfoBean.HouseTypeInfoEntity type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (fragment.activity != null) {
            fragment.activity.showHouseType(type == null ? "" : type.hx);
        }
    }
}
