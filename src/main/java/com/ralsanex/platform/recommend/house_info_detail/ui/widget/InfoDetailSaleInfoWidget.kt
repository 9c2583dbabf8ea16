/*
 * Compound view that inflates a sale-info layout and fills five InfoDetailItemWidget rows from an
 * InfoLicence: licence, licence time, project name, room use and sale area. setSaleInfoData does
 * nothing for null data and keeps the previous values, and setDividerVisible switches the divider
 * view's visibility.
 */
package com.ralsanex.platform.recommend.house_info_detail.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ralsanex.platform.R
import com.ralsanex.platform.recommend.house_info_detail.bean.InfoLicence

/**
 * 模块名：权证信息item
 */
class InfoDetailSaleInfoWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.info_detail_sale_info_layout, this, true)
    }
    fun setDividerVisible(visible: Boolean) {
        findViewById<TextView>(R.id.tv_divider_sale_info).visibility = if (visible) View.GONE else View.VISIBLE
    }
    fun setSaleInfoData(data: InfoLicence?) {
        // Rows are looked up by id on every call. Each id must exist in the inflated layout, or
        // findViewById returns null and setContent fails.
        data?.let{ itData ->
            findViewById<InfoDetailItemWidget>(R.id.info_project_licence).setContent(itData.licence)
            findViewById<InfoDetailItemWidget>(R.id.info_licence_send_time).setContent(itData.licence_time)
            findViewById<InfoDetailItemWidget>(R.id.info_project_name).setContent(itData.project_name)
            findViewById<InfoDetailItemWidget>(R.id.info_house_purpose).setContent(itData.room_use)
            findViewById<InfoDetailItemWidget>(R.id.info_house_sale_area).setContent(itData.sale_area)
        }
    }
}
