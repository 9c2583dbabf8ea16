/*
 * Binds a project's moment data into a house-source block, a registration-rule link, a
 * one-house-one-price summary and a price-drop notice that reports to a Callback.
 * setHouseMomentData is the single entry point. It picks the Hangzhou multi-row layout or the
 * default grid by comparing the stored city, so setCityInfo must run first or the default layout
 * is used. Every bind step looks up its views by id on each call and sets their visibility from
 * the data, so a second call rebinds the same views and replaces their click listeners.
 */
package com.ralsanex.platform.buildinginfo.widget.moment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.PDFViewActivity
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.HouseMiddleBean
import com.ralsanex.platform.explorehouse.helper.ExploreTextHelper
import com.ralsanex.platform.permission.PermissionCallback
import com.ralsanex.platform.permission.PermissionDescriptor
import com.ralsanex.platform.permission.PermissionHelper
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.util.FontUtil
import com.ralsanex.platform.util.UrlRouter
import com.ralsanex.platform.util.event.BaseEvent
import com.tbruyelle.rxpermissions3.Permission

/**
 * 楼盘动态 - 房源信息控件
 */
class HouseSourceWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var projectId = ""
    /**
     * The layout choice compares this to the literal "hangzhou", case-sensitively; a null city
     * from setCityInfo becomes "" and so selects the default layout.
     */
    private var city = ""
    /**
     * Null until setHouseSourceCallBack is called; until then a tap on the notice only sends the
     * tracking events.
     */
    private var callback: Callback? = null

    init {
        LayoutInflater.from(context).inflate(2131494454, this, true)
    }

    fun setCityInfo(city: String?, projectId: String?) {
        this.city = city ?: ""
        this.projectId = projectId ?: ""
    }

    /**
     * 设置楼盘动态数据
     */
    fun setHouseMomentData(houseMoment: HouseMiddleBean.ProjectMoment?) {
        // Only the widget's own visibility depends on the null check. The bind calls below still
        // run with null parts and hide their own sections.
        visibility = if (houseMoment == null) GONE else VISIBLE

        // Reset before binding; bindProjectPrice runs at the end and sets it again to match the
        // price block.
        findViewById<TextView>(R.id.tv_bottom_space).visibility = GONE

        if (city == "hangzhou") {
            bindHangzhouHouseSource(houseMoment?.house_source_data)
        } else {
            bindHouseSource(houseMoment?.house_source_data)
        }
        bindRegisterRule(houseMoment?.register_rule)

        // Set on every call, replacing the previous listener; the callback field is read at tap
        // time, so a later setHouseSourceCallBack still takes effect.
        findViewById<TextView>(R.id.tv_source_depreciate_notice).setOnClickListener { v ->
            AnalyticsAgent.trackClick(v)
            callback?.onDepreciateNotice()
            EventTracker.trackEvent(
                HouseMomentWidget::class.java, BaseEvent.LIUZI_NOTICE_CLICK,
                hashMapOf(
                    "page" to "楼盘详情",
                    "position" to "moment",
                    "name" to "changeprice"
                )
            )
        }
        // Runs last, so its tv_bottom_space visibility is the one that remains.
        bindProjectPrice(houseMoment?.project_price)
    }

    /**
     * Shows the price block unless ExploreTextHelper finds the price empty, and keeps the bottom
     * spacer in step with it. With a price_type, it shows price_display when there is no unit, or
     * a styled type+price+unit string otherwise. Without a price_type, it shows a bold
     * placeholder. The "more" listener is attached only on the paths that do not return early.
     */
    private fun bindProjectPrice(projectPrice: HouseMiddleBean.ProjectPrice?) {
        val priceRoot = findViewById<ConstraintLayout>(R.id.cl_one_house_one_price_root)
        priceRoot.visibility =
            if (ExploreTextHelper.isEmptyData(projectPrice)) GONE else VISIBLE
        findViewById<TextView>(R.id.tv_bottom_space).visibility = priceRoot.visibility
        projectPrice ?: return
        if (!TextUtils.isEmpty(projectPrice.price_type)) {
            // Returning here skips the listener below, so a price without a unit leaves the "more"
            // row with whatever listener it already had.
            if (projectPrice.unit.isNullOrEmpty()) {
                // 显示一房一价显示内容
                findViewById<TextView>(R.id.tv_moment_house_price).text = projectPrice.price_display
                return
            } else {
                // Example: price_type "均价", price "35000" and unit "元/㎡" give "均价35000元/㎡". The
                // span then covers indices 2 to 7, so only the digits are drawn 1.4 times larger.
                val priceText =
                    projectPrice.price_type.toString() + projectPrice.price + projectPrice.unit

                val spannablePriceString = SpannableString(priceText)

                spannablePriceString.setSpan(
                    RelativeSizeSpan(1.4f),
                    projectPrice.price_type!!.length,
                    projectPrice.price_type!!.length + projectPrice.price!!.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // 设置价格字体
                FontUtil.applyDinFont(context, findViewById<TextView>(R.id.tv_moment_house_price))

                // 设置文本
                findViewById<TextView>(R.id.tv_moment_house_price)?.setText(
                    spannablePriceString
                )
            }
        } else {
            // With no price_type, a fixed placeholder is shown in bold, and execution continues on
            // to bind the "more" row.
            findViewById<TextView>(R.id.tv_moment_house_price)?.apply {
                text = "价格尚未公布"
                typeface = Typeface.DEFAULT_BOLD
            }
        }

        findViewById<LinearLayout>(R.id.lin_moment_house_more).setOnClickListener { v: View ->
            AnalyticsAgent.trackClick(v)
            // Types "1" and "3" open a WeChat mini program with appid and project_price_path. Type
            // "2" uses project_price_path as a PDF url. Any other type makes the tap do nothing
            // beyond the click tracking.
            when(projectPrice.type){
                // 跳转小程序
                "1", "3" -> UrlRouter.openWeChatMiniProgram(
                    projectPrice.appid,
                    projectPrice.project_price_path
                )
                // 跳转pdf
                "2" -> {
                    // The permission helper needs an AppCompatActivity; with any other context the
                    // tap is ignored.
                    val activity = context as? AppCompatActivity ?: return@setOnClickListener

                    PermissionHelper.requestPermission(activity,
                        PermissionDescriptor.StoragePermission(),
                        object : PermissionCallback {
                            // Only the granted case is handled here, so the PDF screen opens only
                            // after the storage permission is given.
                            override fun granted(permission: Permission) {
                                val intent =
                                    Intent(this@HouseSourceWidget.context, PDFViewActivity::class.java).apply {
                                        putExtra("url", projectPrice.project_price_path)
                                        putExtra("share", false)
                                        putExtra("", false)
                                    }
                                this@HouseSourceWidget.context.startActivity(intent)
                            }
                        })
                }
            }
        }
    }

    /**
     * Default layout: hides the Hangzhou block and shows a grid with total, penggai, gangxu and
     * putong columns for house count, registrations and lottery draws. A null field is shown as
     * empty text rather than hiding its cell.
     */
    private fun bindHouseSource(houseSourceData: HouseMiddleBean.HouseSourceData?) {
        findViewById<ConstraintLayout>(R.id.cl_house_source_two).visibility = GONE
        val houseSourceBoard = findViewById<ConstraintLayout>(R.id.cl_house_source)
        houseSourceBoard.visibility =
            if (ExploreTextHelper.isEmptyData(houseSourceData)) GONE else VISIBLE
        // 房源信息，上下标题栏和下部内容，始终在一起显示和不显示
        findViewById<ConstraintLayout>(R.id.cl_house_source_top).apply {
            // The top title bar follows the board, so the two appear or disappear together.
            visibility = if (ExploreTextHelper.isEmptyData(houseSourceData)) GONE
            else houseSourceBoard.visibility
        }
        houseSourceData?.let { data ->
            // 房源数量在此判断是否空显示，和其他分开，是因为外面div无法去除，所以在此以上部控件，标题栏，控制div显示，这是按平台来的
            findViewById<ConstraintLayout>(R.id.cl_house_source_top).visibility =
                if (ExploreTextHelper.isEmptyData(data.house_count)) GONE else visibility
            // The registration and lottery sections are each hidden on their own when their data
            // is empty; the house-count grid has no separate toggle, only the top bar.
            findViewById<ConstraintLayout>(R.id.register_count_layout).visibility =
                if (ExploreTextHelper.isEmptyData(data.register_count)) GONE else VISIBLE

            // 1. 房源总量
            data.house_count?.let { houseCount ->
                findViewById<TextView>(R.id.house_source_count_all).text =
                    houseCount.all ?: ""
                findViewById<TextView>(R.id.house_source_count_shack).text =
                    houseCount.penggai ?: ""
                findViewById<TextView>(R.id.house_source_count_require).text =
                    houseCount.gangxu ?: ""
                findViewById<TextView>(R.id.house_source_count_normal).text =
                    houseCount.putong ?: ""
            }
            // 2. 登记数量
            data.register_count?.let { registerCount ->
                findViewById<TextView>(R.id.register_count_all).text =
                    registerCount.all ?: ""
                findViewById<TextView>(R.id.register_count_shack).text =
                    registerCount.penggai ?: ""
                findViewById<TextView>(R.id.register_count_require).text =
                    registerCount.gangxu ?: ""
                findViewById<TextView>(R.id.register_count_normal).text =
                    registerCount.putong ?: ""
            }
            findViewById<ConstraintLayout>(R.id.lottery_draw_layout).visibility =
                if (ExploreTextHelper.isEmptyData(data.lottery_draw)) GONE else VISIBLE
            // 3. 摇号数量
            data.lottery_draw?.let { lotteryDraw ->
                findViewById<TextView>(R.id.lottery_draw_all).text =
                    lotteryDraw.all ?: ""
                findViewById<TextView>(R.id.lottery_draw_shack).text =
                    lotteryDraw.penggai ?: ""
                findViewById<TextView>(R.id.lottery_draw_require).text =
                    lotteryDraw.gangxu ?: ""
                findViewById<TextView>(R.id.lottery_draw_normal).text =
                    lotteryDraw.putong ?: ""
            }
        }
    }

    /**
     * 绑定杭州房源信息（多行布局）
     */
    private fun bindHangzhouHouseSource(houseSourceData: HouseMiddleBean.HouseSourceData?) {
        val houseSourceBoard = findViewById<ConstraintLayout>(R.id.cl_house_source)
        houseSourceBoard.visibility =
            if (ExploreTextHelper.isEmptyData(houseSourceData)) GONE else VISIBLE
        // The Hangzhou block mirrors the board, so it is hidden whenever the whole house-source
        // data is empty.
        findViewById<ConstraintLayout>(R.id.cl_house_source_two).visibility = houseSourceBoard.visibility
        // Always hidden in this layout, even when data exists.
        findViewById<ConstraintLayout>(R.id.cl_house_source_top).visibility = GONE
        houseSourceData?.let { data ->
            // 1. 房源总量
            findViewById<ConstraintLayout>(R.id.cl_house_source_count_two).visibility =
                if (ExploreTextHelper.isEmptyData(data.house_count)) GONE else VISIBLE
            data.house_count?.let { houseCount ->
                findViewById<TextView>(R.id.tv_house_source_count_all).text =
                    houseCount.all ?: ""
                findViewById<TextView>(R.id.tv_house_source_no_house).text =
                    houseCount.nohome ?: ""
            }

            // 2. 登记数量
            findViewById<ConstraintLayout>(R.id.cl_register_count_two).visibility =
                if (ExploreTextHelper.isEmptyData(data.register_count)) GONE else VISIBLE
            data.register_count?.let { registerCount ->
                findViewById<TextView>(R.id.tv_register_count_all).text =
                    registerCount.all ?: ""
                findViewById<TextView>(R.id.tv_register_count_no_house).text =
                    registerCount.nohome ?: ""
            }

            // 3. 摇号数量
            findViewById<ConstraintLayout>(R.id.cl_lottery_draw).visibility =
                if (ExploreTextHelper.isEmptyData(data.lottery_draw)) GONE else VISIBLE
            data.lottery_draw?.let { lotteryDraw ->
                findViewById<TextView>(R.id.tv_lottery_draw_all).text =
                    lotteryDraw.all ?: ""
                findViewById<TextView>(R.id.tv_lottery_draw_no_house).text =
                    lotteryDraw.nohome ?: ""
            }

            // 4. 对外销售户型
            findViewById<ConstraintLayout>(R.id.cl_house_type).visibility =
                if (TextUtils.isEmpty(data.home_type)) GONE else VISIBLE
            findViewById<TextView>(R.id.tv_house_type_all).text = data.home_type ?: ""
        }
    }

    /**
     * 设置房源登记规则
     */
    @SuppressLint("NewApi")
    private fun bindRegisterRule(registerRule: HouseMiddleBean.RegisterRule?) {
        val hasRule = !ExploreTextHelper.isEmptyData(registerRule)

        findViewById<TextView>(R.id.tv_source_register_rule).apply {
            setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(context, if (hasRule) 2131233629 else 2131233630),
                null, null, null
            )
            setTextColor(context.getColor(if (hasRule) 2131099847 else 2131099853))

            // Passing null clears a listener left over from an earlier bind that had a rule.
            setOnClickListener(if (hasRule) View.OnClickListener { v: View ->
                AnalyticsAgent.trackClick(v)
                UrlRouter.openWeChatMiniProgram(registerRule?.appid, registerRule?.path)
            } else null)
        }
    }

    // ==================== 回调接口 ====================

    fun setHouseSourceCallBack(callback: Callback) {
        // Replaces any earlier callback; only one is kept.
        this.callback = callback
    }

    /**
     * Invoked on each tap of the price-drop notice, after the click is tracked and before the
     * event is sent.
     */
    interface Callback {
        fun onDepreciateNotice()
    }
}
