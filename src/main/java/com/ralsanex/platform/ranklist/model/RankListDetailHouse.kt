/*
 * Holds one ranked house and picks its list view type from the template and the pictures.
 */
package com.ralsanex.platform.ranklist.model

import android.text.TextUtils

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RankListDetailHouse(
        val data: List<String>,
        val header: List<String>,
        val house_name: String,
        val city: String,
        val hid: String,
        val rank: String,
        val pics: List<String>?,
        val tags: List<String>?,
        val num: String?,
        var template: String?,
        val house_vr_search_sign: String?
        ) : MultiItemEntity{

    override fun getItemType(): Int {
        // TextUtils.isEmpty also treats null as empty, so a null, empty or "1" template gives type
        // 0 whatever the pictures.
        if((TextUtils.isEmpty(template) || "1" == template )) {
            return 0
        }

        if(pics!=null && pics.isNotEmpty()) {
            var size = pics.size
            // The list here has at least one picture, so one to three pictures give types 1 to 3,
            // and five pictures give 3.
            if(size in 1..3) {
                return size
            }
            return 3
        } else {
            // A null or empty picture list gives type 4.
            return 4
        }
    }

}
