/*
 * Holds a tree of immutable value classes for housing projects, in which every field is nullable
 * except error_code. The outer HouseMiddleBean carries an error code and message, an optional
 * itemType, a list of ProjectMoment records, and optionally another HouseMiddleBean in `data`.
 * Each ProjectMoment groups names, status, price, licence, counts and a timeline. Several nested
 * types pair an appid with a path. None of these classes declares a method; equals, hashCode, copy
 * and toString come from the data class declarations.
 */
package com.ralsanex.platform.buildinginfo.beans

import kotlin.collections.List

data class HouseMiddleBean(
    val `data`: HouseMiddleBean?,
    val error_code: Int,
    val error_msg: String?,
    val itemType: Int?,
    val project_moment: List<ProjectMoment>?
) {
    data class ProjectMoment(
        val createtime: String?,
        val hid: String?,
        val house_source_data: HouseSourceData?,
        val house_unique_id: String?,
        val licence: Licence?,
        val lottery_result: LotteryResult?,
        val period_name: String?,
        val project_end: String?,
        val project_id: String?,
        val project_name: String?,
        val project_price: ProjectPrice?,
        val project_status_name: String?,
        val project_time_axis: List<ProjectTimeAxi?>?,
        val projectname: String?,
        val register_rule: RegisterRule?,
        val review_list: ReviewList?,
        val selection_result: SelectionResult?,
        val subscribe_name: String?,
        val subscribe_type: String?
    )

    data class ProjectPrice(
        val type: String?,
        val price: String?,
        val price_display: String?,
        val price_type: String?,
        val project_price_path: String?,
        val unit: String?,
        val appid: String?
    )

    data class HouseSourceData(
        val house_count: HouseCount?,
        val lottery_draw: LotteryDraw?,
        val register_count: RegisterCount?,
        val home_type: String?
    )

    data class Licence(
        val fitment_price: FitmentPrice?,
        val id: String?,
        val licence: String?,
        val licence_time: String?,
        val project_name: String?,
        val project_range: String?,
        val room_use: String?,
        val sale_area: String?
    )

    data class LotteryResult(
        val appid: String?,
        val path: String?,
        val type: String?
    )

    data class ProjectTimeAxi(
        val axis_status: String?,
        val axis_status_name: String?,
        val status_name: String?,
        val status_time: String?,
        val status_time_stamp: String?,
        val status_type: String?,
        val tip_status_time: String?
    )

    data class RegisterRule(
        val appid: String?,
        val path: String?
    )

    data class ReviewList(
        val appid: String?,
        val path: String?,
        val type: String?
    )

    data class SelectionResult(
        val appid: String?,
        val path: String?,
        val type: String?
    )

    /**
     * HouseCount, LotteryDraw and RegisterCount have identical String fields but remain distinct
     * types. Their counts are strings, so arithmetic needs parsing, which can fail.
     */
    data class HouseCount(
        val all: String?,
        val gangxu: String?,
        val penggai: String?,
        val putong: String?,
        val nohome: String?
    )

    data class LotteryDraw(
        val all: String?,
        val gangxu: String?,
        val penggai: String?,
        val putong: String?,
        val nohome: String?
    )

    data class RegisterCount(
        val all: String?,
        val gangxu: String?,
        val penggai: String?,
        val putong: String?,
        val nohome: String?
    )

    data class FitmentPrice(
        val pdf: String?,
        val text: String?
    )
}
