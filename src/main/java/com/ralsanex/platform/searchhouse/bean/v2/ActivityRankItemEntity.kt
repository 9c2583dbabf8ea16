/*
 * Holds one activity-ranking entry as plain strings, where every field except is_num may be null.
 */
package com.ralsanex.platform.searchhouse.bean.v2

/**
 * Since order is a String, comparing it directly sorts by text, so "10" comes before "9".
 */
data class ActivityRankItemEntity(
        val class_name: String?,     //名称
        val class_sub_name: String?, //副名称
        val date: String?,           //排名结果时间
        val id: String?,             //楼盘id
        val order: String?,          //排名次序,数字
        val is_num: String           //排名描述
)
