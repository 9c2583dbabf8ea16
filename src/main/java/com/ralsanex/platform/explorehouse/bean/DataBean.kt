/*
 * Models one feed entry for a multi-type list adapter. getItemType turns the mutable dataType into
 * a view-type code from ExploreHouseBean, and the adapter uses that code to pick each entry's
 * layout. Only dataType and type can change after construction, and pics is the only list that is
 * never null.
 */
package com.ralsanex.platform.explorehouse.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralsanex.platform.common.bean.PhotoBean
import java.io.Serializable

data class DataBean(var dataType: Int,
                    var type: String?,
                    val content: String?,
                    val date: String?,
                    val house: House?,
                    val id: String?,
                    val info: Info?,
                    val is_guanzhu: String?,
                    val pics: List<PhotoBean>,
                    val is_good: String?,
                    val title: String?,
                    val pic: String?,
                    val imp_url: String?,
                    val imp_url_leju: String?,
                    val data: List<ADInfo>?
) : MultiItemEntity, Serializable {
    // Any type without its own layout falls back to the normal explore item
    override fun getItemType(): Int {
        // Codes 1, 3 and 4 map to themselves, and every other code maps to 2. For example, an ad
        // entry with dataType 8 or a no-picture entry with 7 both return 2.
        return when (dataType) {
            ExploreHouseBean.TYPE_HOT_TOPIC -> ExploreHouseBean.TYPE_HOT_TOPIC
            ExploreHouseBean.TYPE_HOUSE -> ExploreHouseBean.TYPE_HOUSE
            ExploreHouseBean.TYPE_COUPON -> ExploreHouseBean.TYPE_COUPON
            else ->
                ExploreHouseBean.TYPE_EXPLORE_HOUSE_NORMAL
        }
    }
}
