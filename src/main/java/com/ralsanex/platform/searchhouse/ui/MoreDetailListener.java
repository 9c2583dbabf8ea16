package com.ralsanex.platform.searchhouse.ui;

import com.ralsanex.platform.searchhouse.bean.NewHouseMoreDetailInfoBean;

/** Told by the new-house detail tab when the house's services and house-type pictures arrived. */
public interface MoreDetailListener {
    void onMoreDetailLoaded(NewHouseMoreDetailInfoBean moreDetail);
}
