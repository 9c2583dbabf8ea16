package com.ralsanex.platform.searchhouse.view;

import com.ralsanex.platform.searchhouse.bean.MapAreaBean;

/** The district chosen in an AreaPopup. */
public interface AreaPopupListener {

    void onAreaSelected(MapAreaBean area);
}
