/*
 * Binds a fixed table of statistics rows from HouseSourceData. The row's layout position, not the
 * item, decides which part of the item is shown. Row 0 reads house_count, row 1 register_count and
 * row 2 lottery_draw. Each of these fills a title and four columns (all, penggai, gangxu, putong),
 * and any later row shows only dashes. Every column falls back to a dash when its value is null or
 * empty.
 */
package com.ralsanex.platform.buildinginfo.adaper

import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.HouseSourceData

class BiuldingListInfoAdapter : BaseQuickAdapter<HouseSourceData, BaseViewHolder>(R.layout.rv_item_layout_building_info) {

    override fun convert(helper: BaseViewHolder, item: HouseSourceData) {
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        val tvAll = helper.getView<TextView>(R.id.tvAll)
        val tvPenggai = helper.getView<TextView>(R.id.tvPenggai)
        val tvGangxu = helper.getView<TextView>(R.id.tvGangxu)
        val tvPutong = helper.getView<TextView>(R.id.tvPutong)
        // layoutPosition picks the row kind, so the list must hold its items in this order.
        // Reordering rows or inserting a row changes which field group each row shows.
        when (helper.layoutPosition) {
            0 -> {
                val houseCount = item.house_count
                tvTitle.text = "房源套数"
                // TextUtils.isEmpty is true for both null and "", so a missing count and an empty
                // count both render as "-".
                if (TextUtils.isEmpty(houseCount.all)) {
                    tvAll.text = "-"
                } else {
                    // Only the house-count total gets the unit suffix: all = "120" displays as
                    // "120套", while the other columns show the raw value.
                    tvAll.text = String.format("%s%s", houseCount.all, "套")
                }
                if (TextUtils.isEmpty(houseCount.penggai)) {
                    tvPenggai.text = "-"
                } else {
                    tvPenggai.text = houseCount.penggai
                }
                if (TextUtils.isEmpty(houseCount.gangxu)) {
                    tvGangxu.text = "-"
                } else {
                    tvGangxu.text = houseCount.gangxu
                }
                if (TextUtils.isEmpty(houseCount.putong)) {
                    tvPutong.text = "-"
                } else {
                    tvPutong.text = houseCount.putong
                }
            }
            1 -> {
                val registerCount = item.register_count
                tvTitle.text = "报名人数"
                // Unlike row 0, the register total is shown without a suffix.
                if (TextUtils.isEmpty(registerCount.all)) {
                    tvAll.text = "-"
                } else {
                    tvAll.text = registerCount.all
                }
                if (TextUtils.isEmpty(registerCount.penggai)) {
                    tvPenggai.text = "-"
                } else {
                    tvPenggai.text = registerCount.penggai
                }
                if (TextUtils.isEmpty(registerCount.gangxu)) {
                    tvGangxu.text = "-"
                } else {
                    tvGangxu.text = registerCount.gangxu
                }
                if (TextUtils.isEmpty(registerCount.putong)) {
                    tvPutong.text = "-"
                } else {
                    tvPutong.text = registerCount.putong
                }
            }
            2 -> {
                val lotteryDraw = item.lottery_draw
                tvTitle.text = "摇中概率"
                if (TextUtils.isEmpty(lotteryDraw.all)) {
                    tvAll.text = "-"
                } else {
                    tvAll.text = lotteryDraw.all
                }
                if (TextUtils.isEmpty(lotteryDraw.penggai)) {
                    tvPenggai.text = "-"
                } else {
                    tvPenggai.text = lotteryDraw.penggai
                }
                if (TextUtils.isEmpty(lotteryDraw.gangxu)) {
                    tvGangxu.text = "-"
                } else {
                    tvGangxu.text = lotteryDraw.gangxu
                }
                if (TextUtils.isEmpty(lotteryDraw.putong)) {
                    tvPutong.text = "-"
                } else {
                    tvPutong.text = lotteryDraw.putong
                }
            }
            else -> {
                // Positions from 3 on reset every view to a dash, so a recycled row keeps no
                // numbers from an earlier bind.
                tvTitle.text = "-"
                tvAll.text = "-"
                tvPenggai.text = "-"
                tvGangxu.text = "-"
                tvPutong.text = "-"
            }
        }
    }
}
