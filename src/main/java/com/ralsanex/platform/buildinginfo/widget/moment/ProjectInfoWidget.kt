/*
 * Shows a project's presale licence details, hiding each row whose text is null or empty. It also
 * shows a fitment price as plain text or as a tappable PDF link that opens after the storage
 * permission is granted. setProjectInfoData hides the whole widget when the moment or its licence
 * is empty; otherwise it binds every row and the building-info link. The link reads city and
 * projectId at tap time, so setCityInfo may be called before or after binding, as long as it comes
 * before the tap.
 */
package com.ralsanex.platform.buildinginfo.widget.moment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.PDFViewActivity
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.HouseMiddleBean
import com.ralsanex.platform.permission.PermissionCallback
import com.ralsanex.platform.permission.PermissionDescriptor
import com.ralsanex.platform.permission.PermissionHelper
import com.ralsanex.platform.recommend.house_info_detail.ui.activity.HouseInfoDetailActivity
import com.ralsanex.platform.explorehouse.helper.ExploreTextHelper
import com.tbruyelle.rxpermissions3.Permission

/**
 * 工程信息控件
 *
 * 包含：
 * 1. 预售证
 * 2. 用途
 * 3. 面积
 * 4. 日期
 * 5. 装修方案价格
 * 6. 查看建筑信息
 */
class ProjectInfoWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var projectId: String = ""
    private var city: String = ""

    init {
        LayoutInflater.from(context).inflate(2131494467, this, true)
    }

    /**
     * 绑定数据
     *
     * @param houseMoment 楼盘动态数据（null/空数据时隐藏）
     */
    fun setProjectInfoData(houseMoment: HouseMiddleBean.ProjectMoment?) {
        if (houseMoment == null || ExploreTextHelper.isEmptyData(houseMoment.licence)) {
            visibility = GONE
            return
        }

        visibility = VISIBLE
        // Gives a non-null local for the field reads below.
        val licence = houseMoment.licence ?: return

        // Each row is hidden when its text is null or empty, and its TextView is still set, to ""
        // for null.
        findViewById<LinearLayout>(R.id.project_info_presell_layout).setVisibilityByText(licence.licence)
        // 1. 预售证
        findViewById<TextView>(R.id.tv_project_info_presell).text = licence.licence ?: ""
        findViewById<LinearLayout>(R.id.project_info_use_layout).setVisibilityByText(licence.room_use)

        // 2. 用途
        findViewById<TextView>(R.id.tv_project_info_use).text = licence.room_use ?: ""
        findViewById<LinearLayout>(R.id.project_info_area_layout).setVisibilityByText(licence.sale_area)

        // 3. 面积
        findViewById<TextView>(R.id.tv_project_info_area).text = licence.sale_area ?: ""
        findViewById<LinearLayout>(R.id.project_info_date_layout).setVisibilityByText(licence.licence_time)

        // 4. 日期
        findViewById<TextView>(R.id.tv_project_info_date).text = licence.licence_time ?: ""

        // This only sets the starting state; bindFitmentPrice can hide the row again when there is
        // neither a PDF nor any text.
        if (ExploreTextHelper.isEmptyData(licence.fitment_price)) {
            findViewById<LinearLayout>(R.id.project_info_price_layout).setVisibility(GONE)
        } else {
            findViewById<LinearLayout>(R.id.project_info_price_layout).setVisibility(VISIBLE)
            // 5. 装修方案价格
            bindFitmentPrice(licence)
        }

        // 6. 查看建筑信息
        findViewById<TextView>(R.id.tv_more_building_info).setOnClickListener {
            AnalyticsAgent.trackClick(it)
            // Passes the city and projectId stored by setCityInfo, or "" when it was never called.
            HouseInfoDetailActivity.start(context as FragmentActivity, city, projectId)
        }
    }

    /**
     * 绑定装修价格
     *
     * 逻辑：
     * 1. 如果有 PDF，显示PDF链接文本
     * 2. 否则显示纯文本价格
     */
    private fun bindFitmentPrice(licence: HouseMiddleBean.Licence) {
        // 检查是否有PDF
        val hasPdf = !licence.fitment_price?.pdf.isNullOrEmpty()

        // A non-empty pdf wins: when both pdf and text exist, only the PDF link is shown.
        if (!hasPdf) {
            bindFitmentPriceText(licence)
        } else {
            // 情况1：有PDF，显示PDF链接
            bindFitmentPdfLink(licence)
        }
    }

    /**
     * 绑定装修价格文本（纯文本显示）
     */
    private fun bindFitmentPriceText(licence: HouseMiddleBean.Licence) {
        // 显示文本价格
        if (TextUtils.isEmpty(licence.fitment_price?.text)) {
            findViewById<LinearLayout>(R.id.project_info_price_layout).visibility = GONE
        } else {
            findViewById<LinearLayout>(R.id.project_info_price_layout).visibility = VISIBLE
            findViewById<TextView>(R.id.tv_project_info_price).apply {
                text = licence.fitment_price?.text
                // Clears a PDF listener left from an earlier bind, so plain-text prices are not
                // tappable.
                setOnClickListener(null)
                setTextColor(this@ProjectInfoWidget.context.getColor(2131099765))
            }
        }
    }

    /**
     * 绑定装修价格PDF链接
     */
    @SuppressLint("SetTextI18n")
    private fun bindFitmentPdfLink(licence: HouseMiddleBean.Licence) {
        findViewById<LinearLayout>(R.id.project_info_price_layout).visibility = VISIBLE
        // 显示PDF链接
        findViewById<TextView>(R.id.tv_project_info_price).apply {
            setTextColor(Color.parseColor("#478EED")) // 蓝色
            setOnClickListener {
                AnalyticsAgent.trackClick(it)
                // The permission helper needs an AppCompatActivity; with any other context the tap
                // does nothing.
                val activity = context as? AppCompatActivity ?: return@setOnClickListener

                PermissionHelper.requestPermission(
                    activity,
                    PermissionDescriptor.StoragePermission(),
                    object : PermissionCallback {
                        override fun granted(permission: Permission) {
                            // Inside apply, context is the TextView's own. The url is read from
                            // licence when permission is granted, not when the listener is set.
                            val intent = Intent(context, PDFViewActivity::class.java).apply {
                                putExtra("url", licence.fitment_price?.pdf)
                                putExtra("share", false)
                                putExtra("", false)
                            }
                            context.startActivity(intent)
                        }
                    })
            }
            // Fixed label; the PDF's own name is not shown.
            text = "住房装修方案.pdf"
        }
    }

    // ==================== 外部接口封装 ====================

    fun setCityInfo(city: String?, projectId: String?) {
        this.city = city ?: ""
        this.projectId = projectId ?: ""
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one hides the layout.
     */
    private fun  LinearLayout.setVisibilityByText(text: String?) {
        setVisibility(if (TextUtils.isEmpty(text)) GONE else VISIBLE)
    }



}
