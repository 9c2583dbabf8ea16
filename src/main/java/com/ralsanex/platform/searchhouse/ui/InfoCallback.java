package com.ralsanex.platform.searchhouse.ui;

import com.ralsanex.platform.searchhouse.bean.NewHouseInfoDetailBean;

/** Told by the new-house detail tab when the house's basic information has arrived. */
public interface InfoCallback {
    void onHouseInfoLoaded(NewHouseInfoDetailBean info);
}
