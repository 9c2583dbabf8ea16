/*
 * Builds one row of a multi-type list. getItemType returns mItemType, which should be one of the
 * companion TYPE_ codes. Each row fills only the house fields its type needs.
 */
package com.ralsanex.platform.ui.home.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ThemeMixItem(
   val id: String? = null,
   val idTwo: String? = null,
   val title: String? = null,
   val subtitle: String? = null,
   val show_type: String? = null,

   val house: EvaluationHouse? = null,
   val houseTwo: EvaluationHouse? = null,
   val themeHouse: List<EvaluationHouse>? = null,
   var mItemType: Int,
   var themeColorType: Int = 0,
   var singleItemBgWhite: Boolean? = true,
   var fang_topic: FangTopicBean? = null
) : MultiItemEntity {
   /**
    * Reads the mutable mItemType, so reassigning that field changes the reported type.
    */
   override fun getItemType(): Int {
      return mItemType
   }

   /**
    * Codes run from 1 to 8, and mItemType has no default and is not checked against them.
    */
   companion object {
      const val TYPE_CLOUD_THEME = 1
      const val TYPE_EVALUATION = 2
      const val TYPE_CLOUD_THEME_SINGLE = 3
      const val TYPE_EVALUATION_SINGLE = 4
      const val TYPE_EVALUATION_SINGLE_PIC = 5
      const val TYPE_ITEM_EMPTY_SPACE = 6
      const val TYPE_SEARCH_CLOUD_THEME_SINGLE = 7
      const val TYPE_FANG_TOPIC = 8
   }
}
