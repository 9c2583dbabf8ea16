package com.ralsanex.platform.recommend.ui.house_banner.bean

import com.ralsanex.platform.buildinginfo.beans.CouponListBean

/**
 * <pre>
 * desc   : 优惠券列表数据类
</pre> *
 */
data class CouponListEntity(
        val data: ArrayList<CouponListBean>)
