package com.ralsanex.platform.recommend.ui.house_banner.contract

import com.ralsanex.platform.buildinginfo.beans.FooterImEntity
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.recommend.ui.house_banner.bean.AlbumDetailEntity
import com.ralsanex.platform.recommend.ui.house_banner.bean.CouponListEntity
import com.ralsanex.platform.recommend.ui.house_banner.bean.HouseFooterEntity
import com.ralsanex.platform.recommend.ui.house_banner.bean.HouseTypeListEntity

import f.a.g_2

import k.w.d_2
import k.w.e_2
import k.w.o

/**
 * Every call posts form fields from the params map, and returns the response body wrapped in
 * BaseResponse.
 */
interface HouseBannerApi {


    /**
     * 获取楼盘画册详情
     */
    @e_2
    @o("v70/housenew/house_media_list.json")
    fun getHouseMediaList(@d_2 params: Map<String, String>): g_2<BaseResponse<AlbumDetailEntity>>


    /**
     *  获取户型列表
     */
    @e_2
    @o("v70/housenew/housetype_list.json")
    fun getHouseTypeList(@d_2 params: Map<String, String>): g_2<BaseResponse<HouseTypeListEntity>>

    /**
     *  获取优惠券列表
     */
    @e_2
    @o("v70/housenew/house_coupon_list.json")
    fun getCouponList(@d_2 params: Map<String, String>):g_2<BaseResponse<CouponListEntity>>

    /**
     * Returns the footer data shown under a house page, built from the same form-field map as the
     * other calls.
     */
    @e_2
    @o("v70/housenew/house_footer.json")
    fun getHouseFooter(@d_2 params: Map<String, String>):g_2<BaseResponse<HouseFooterEntity>>

    /**
     * The im_zygw result is parsed as FooterImEntity, a type shared with the building info
     * screens.
     */
    @e_2
    @o("v70/housenew/im_zygw.json")
    fun getImFooter(@d_2 params: Map<String, String>):g_2<BaseResponse<FooterImEntity>>
}
