/*
 * Holds one house listing as nullable, Serializable fields, with flags such as is_qygw and
 * salestate compared as text codes like "1" or "4". The methods derive labels from these fields:
 * isLaikeTongZy decides whether the listing uses the laike-tong advisor channel, and
 * assertServiceType, buryParams and chatText all consult it, so its result shapes every label.
 */
package com.ralsanex.platform.car.bean

import android.text.TextUtils
import com.ralsanex.platform.recommend.ui.house_banner.bean.HouseFooterEntity
import java.io.Serializable

data class HouseBean(
        val activity_rank: List<ActivityRank>?,
        val area_name: String?,
        val building_area: String?,
        val city: String?,
        val coupon: Coupon?,
        val cover: String?,
        val house_unique_id: String?,
        val data_type: String?,
        val district_name: String?,
        val hid: String?,
        val hometype: String?,
        var is_guanzhu: String?,
        val is_video: String?,
        val is_vr: String?,
        val vr_is_take_look: String?,
        val leid: String?,
        val licence: String?,
        val special: String?,
        val name: String?,
        val price: Price?,
        val project_bright_spot: String?,
        val sale_hometype: List<String>?,
        val salestate: String?,
        val salestate_name: String?,
        val start: List<Int>?,
        val tags: List<String>?,
        val tel400: String?,
        val tel_type: String?,
        val tel_zid: String?,
        val zhiye: Zhiye?,
        val zhiye_imid: String?,
        val type: String?,
        val account_type: String?,
        val account: String?,
        val main_title: String?,
        val sub_title: String?,
        val code_img: String?,
        val intro: String?,
        val title: String?,
        val desc: String?,
        val background: String?,
        val wx_im: String?,
        val is_competing: String?,
        val is_bjx: String?,
        val is_jzt: String?,
        val is_cjms: String?,
        val has_pin_goods: String?,
        val has_goods: String?,
        val is_shop: String?,
        val is_qygw: String?,
        val laiketong_zygw: List<HouseFooterEntity.LKTZhiye>?,
):Serializable{

    // The checks run in order, so a listing that passes isLaikeTongZy gets the first label even
    // when tel_type is "laike". A tel_type that matches no code, or is null, yields an empty
    // string.
    private fun assertServiceType(): String{
        return when {
            isLaikeTongZy() -> {
                "来客通"
            }
            "laike" == tel_type -> {
                "来客"
            }
            "house" == tel_type -> {
                "楼盘电话"
            }
            else -> ""
        }
    }
    fun buryParams(): java.util.HashMap<String,String>{
        val map = HashMap<String,String>()
        map["service_type"] = assertServiceType()

        // is_qygw equal to "1" wins over every other case. For example, is_qygw "1" with tel_type
        // "laike" sets the regional advisor role, while service_type still comes from
        // assertServiceType. Anything unmatched, including a null tel_type, falls to the building
        // phone role.
        when{
            "1"==is_qygw->{
                map["telaRole"] = "区域置业顾问"
            }
            isLaikeTongZy() -> {
                map["telaRole"] = "来客通顾问"
            }
            "laike" == tel_type -> {
                map["telaRole"] = "来客顾问"
            }
            else -> {
                map["telaRole"] = "楼盘电话"
            }
        }

        return map
    }

    fun chatText(): String {
        // A null or empty zhiye_imid gives the WeChat label, so the online consult label needs
        // both an IM id and a listing that is not laike-tong.
        return if (isLaikeTongZy() || TextUtils.isEmpty(zhiye_imid)) {
            "微信聊"
        } else {
            "在线咨询"
        }
    }

    fun isLaikeTongZy(): Boolean {
        // Without advisors in laiketong_zygw, only sale states "4" and "11" count
        var flag = false
        // Any non-empty advisor list returns true whatever the salestate. With an empty or null
        // list, salestate "11" still returns true, while "3" returns false.
        if (laiketong_zygw.isNullOrEmpty()) {
            flag = laiketong_zygw?.isNotEmpty() ?: false && (TextUtils.equals("1", is_cjms) || TextUtils.equals("1", is_shop))
                    || TextUtils.equals("4", salestate) || TextUtils.equals("11", salestate)
        } else {
            flag = true
        }
        return flag
    }
}
