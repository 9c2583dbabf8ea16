package com.ralsanex.platform.searchhouse.ui;

import android.text.TextUtils;

import com.ralsanex.platform.searchhouse.bean.MapAreaBean;
import com.ralsanex.platform.searchhouse.view.AreaPopupListener;

/** A district chosen in the districts popup: the map moves to its centre and the houses are asked for. */
class AreaSelectCallback implements AreaPopupListener {

    private final SearchHouseFragment fragment;

    AreaSelectCallback(SearchHouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAreaSelected(MapAreaBean area) {
        if (area == null || TextUtils.isEmpty(area.getCoord_center_x()) || TextUtils.isEmpty(area.getCoord_center_y())) {
            return;
        }
        try {
            fragment.mapHelper.moveTo(Double.parseDouble(area.getCoord_center_y()),
                    Double.parseDouble(area.getCoord_center_x()));
        } catch (NumberFormatException e) {
            return;
        }
        fragment.requestHouseList();
    }
}
