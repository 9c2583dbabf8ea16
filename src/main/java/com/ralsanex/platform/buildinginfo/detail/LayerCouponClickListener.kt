/*
 * Handles the top discount widget's clicks: "view more" opens BusinessDiscountFragment with the
 * page fragment's city, hid and layered coupon, while "view all" does nothing.
 */
package com.ralsanex.platform.buildinginfo.detail

import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic
import com.ralsanex.platform.buildinginfo.widget.coupon.TopDiscountWidget

internal class LayerCouponClickListener(
        private val basic: BuildingInfoBasic,
        private val fragment: BusinessBuildingInformationFragment
) : TopDiscountWidget.TopDiscountClickListener {
    override fun onViewAllClick() {}
    override fun onViewMoreClick() {
        // No dialog opens when house_coupon or its layer_coupon is null.
        basic.house_coupon?.layer_coupon?.let {
            BusinessDiscountFragment
                    .newInstance(fragment.city, fragment.hid, it)
                    .show(fragment.activity!!.supportFragmentManager, "")
        }
    }
}
