package com.ralsanex.platform.buildinginfo.beans

import com.chad.library.adapter.base.entity.MultiItemEntity

class EvaluationInfo() : MultiItemEntity {

    data class HousePlanCard(val cardType:Int): MultiItemEntity {
        companion object {
            const val CARD_ITEM_ONE = 1
            const val CARD_ITEM_TWO = 2
            const val CARD_ITEM_THREE = 3
        }
       /**
        * The card type is returned unchanged as the item type, so an adapter must register a
        * layout for each CARD_ITEM value a card is built with.
        */
       override fun getItemType(): Int {
            return cardType
        }
    }



    /**
     * These integers serve as item types for multi-type lists, so each must stay distinct within
     * one list. CARD_ITEM 1 to 3 share values with DISTRICT, SPECIAL and HOUSETYPE.
     */
    object EvaluationItemType{
        const val BASIC_INFO = 0             //基础信息
        const val DISTRICT = 1                //地段评测
        const val SPECIAL = 2                 //特色
        const val HOUSETYPE = 3               //户型
        const val MODEL_HOUSE = 4             //样板间
        const val TRAFFIC_TRAVEL = 5          //交通出行
        const val LIFE_DESC = 6               //生活配置
        const val NOW_PRICE = 7               //现价
        const val LIGHTS = 8                  //亮点印象
        const val DEFECT = 9                  //不足之处
        const val ITEM_STATE = 10             //选房状态
        const val ITEM_LIST = 11              //楼盘列表最上层标记
        const val ITEM_HOUSE_PLAN = 12        //户型规划
        const val ITEM_TICKET = 13            //广告券区域


        const val MAP_SUBWAY = "subway"
        const val MAP_PARK = "park"
        const val MAP_MAINROAD = "mainroad"
        const val MAP_SCHOOL = "school"
        const val MAP_TRAFFIC = "traffic"
        const val MAP_SHOPPING = "shopping"
        const val MAP_HOSPITAL = "hospital"
        const val MAP_OTHER_SOURCE = "other_source"
        const val MAP_DEFINE_DESC = "define_desc"
    }

    private val menu: List<Menu> =  listOf()

    /**
     * Every field defaults to an empty string, so a Menu built without arguments holds no nulls.
     */
    data class Menu(
            var type: String ="",
            var name: String ="",
            var value: String=""
    )


}
