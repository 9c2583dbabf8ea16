package com.ralsanex.platform.searchhouse.view;

import com.ralsanex.platform.searchhouse.bean.RegionItem;

/** A region chosen on a map screen's filter popup (MapAreaPopup). */
public interface OnMapMarkerClickListener {

    void onMarkerClick(RegionItem regionItem);
}
