/*
 * Serializable record of one user dynamic entry with string-typed fields; its house, info and
 * photo list start null and can be assigned only from inside the class.
 */
package com.ralsanex.platform.housecircle.bean

import java.io.Serializable

data class UsrDynamic(
        val id: String,
        val is_good: String?,
        val createtime: String?,
        val type: String,
        val coupon_id: String,
        val sub_type: String,
        val dynamic_type: String,
        val content: String?
) : Serializable {
    var house: House? = null
        private set
    var info: Info? = null
        private set
    var photo_manage: List<PhotoManager>? = null
        private set
}
