/*
 * Shows a building's project moments, with one horizontal tab for each period and the moment and
 * project details for the selected period. bind stores the building identifiers and hides the
 * widget when there are no moments. Otherwise it builds the tabs with the first one selected and
 * shows the first moment. A tab click reselects the tab, swaps the detail widgets' data and
 * recomputes the subscription state (subscribeType, projectId, timeStamp, axisStatus). The
 * register button reads that state: type "4" subscribes directly, after a one-key login if the
 * user is not signed in, and any other type is handed to HouseMiddleCallback. A successful
 * subscription can also add a calendar reminder.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.app.LejuApplication
import com.ralsanex.platform.buildinginfo.adaper.MomentPeriodAdapter
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle
import com.ralsanex.platform.buildinginfo.beans.HouseMiddleBean
import com.ralsanex.platform.buildinginfo.beans.PeriodBean
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.buildinginfo.detail.SubscribeHelper
import com.ralsanex.platform.buildinginfo.widget.moment.HouseMomentWidget
import com.ralsanex.platform.buildinginfo.widget.moment.ProjectInfoWidget
import com.ralsanex.platform.statistics.tracker.EventTracker
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.ui.home.model.SubscribeResult
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.util.CalendarUtil
import com.ralsanex.platform.util.event.BaseEvent
import com.platform.lib.util.Logger

/**
 * 楼盘详情页楼盘时刻控件
 */
class HouseMiddleWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var city = ""
    private var hid = ""
    private var houseName = ""
    /**
     * Stays "0" until setMomentInfo copies a period's subscribe_type; the register click branches
     * on this value.
     */
    private var subscribeType = "0"
    /**
     * Holds the status_time_stamp of the period's "1"-status axis entry; null or "0" means no
     * calendar reminder is added.
     */
    private var timeStamp: String? = null
    private var projectId: String? = null
    private var actionText: String? = ""
    private var axisStatus = ""
    private var buildingInfo: BuildingInfoMiddle? = null
    /**
     * Optional; when it has not been set, callback-bound clicks do nothing.
     */
    private var callback: HouseMiddleCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_house_middle_widget, this, true)
    }

    fun setIHouseMiddleWidgetCallback(callBack: HouseMiddleCallback) {
        callback = callBack
    }

    /**
     * 绑定
     * @param city 城市
     * @param hid hid
     * @param houseName 楼盘名称
     * @param actionText 行动号召按钮
     * @param buildingInfo 楼盘详情数据
     */
    fun bind(
        city: String,
        hid: String,
        houseName: String,
        actionText: String?,
        buildingInfo: BuildingInfoMiddle?
    ) {
        this.city = city
        this.hid = hid
        this.houseName = houseName
        this.buildingInfo = buildingInfo
        this.actionText = actionText
        // The same list is given to the adapter through fillPeriods and to the tab click handler,
        // so selectPeriod flips the selected flags on the very PeriodBean objects the tabs
        // display.
        val periodList = ArrayList<PeriodBean>()
        findViewById<RecyclerView>(R.id.rv_moment_period).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // 分期的tab adapter
        val periodAdapter = MomentPeriodAdapter(R.layout.item_moment_period, ArrayList())
        findViewById<RecyclerView>(R.id.rv_moment_period).adapter = periodAdapter
        isVisible = hasMoments()
        // Together with hasMoments this guarantees that project_moment is non-empty, which is why
        // bindMoments can read it[0] without a check.
        if (hasMoments()) {
            // 分期的tab 数据
            buildingInfo?.let {  middle ->
                fillPeriods(middle.project_moment, periodAdapter, periodList)
                bindMoments(middle, periodAdapter, periodList)
                bindRegisterClick()
            }
        }
    }

    private fun hasMoments(): Boolean {
        return buildingInfo != null && buildingInfo?.project_moment != null && buildingInfo?.project_moment?.isNotEmpty() == true
    }

    private fun subscribeOrLogin() {
        when {
            LoginManager.getInstance().isLoggedIn -> {
                subscribe()
            }
            else -> {
                // The context is cast to BuildingInformationActivity, so the widget must be hosted
                // directly in that activity or this cast throws.
                OneKeyLogin.initOneKeyLogin(
                    4,
                    context as BuildingInformationActivity
                )
                // After a successful login, subscribe runs with the state of whichever period is
                // selected at that moment.
                OneKeyLogin.setSuccessListener { subscribe() }
            }
        }
    }

    private fun subscribe() {
        val params = HashMap<String, String>()
        params["page"] = "2"
        params["city"] = city
        params["hid"] = hid
        params["device"] = LejuApplication.IMEI
        params["project_id"] = projectId ?: ""
        if (LoginManager.getInstance().isLoggedIn) {
            // Logged-out calls send no mobile key; this path is normally reached only after login.
            params["mobile"] = LoginManager.getInstance().user?.mobile ?: ""
        }
        params["type"] = "4"
        val desc =
            "【宜邦】您订阅的【${houseName}】楼盘时刻变更了啦，赶紧点击（${actionText}）了解详情吧，预祝您顺利购房。"
        SubscribeHelper.subscribe(params, object :
            BaseObserver<BaseResponse<SubscribeResult>>() {
            // Failures are ignored, and the user sees no toast.
            override fun error(e: Throwable?) {
                // do nothing
            }

            override fun success(t: BaseResponse<SubscribeResult>?) {
                Toast.makeText(context, t?.data?.data?.msg, Toast.LENGTH_SHORT).show()
                Logger.log(
                    "calendar",
                    "title====  $houseName" + "楼盘时刻提醒  " +
                            " desc=== $desc  timeStamp=== $timeStamp"
                )
                // timeStamp and axisStatus are read when the response arrives, so switching tabs
                // during the request changes which reminder is added.
                if (isTimeStampUnset()) return
                // A reminder is added only for an axis entry whose axis_status is "will".
                if (TextUtils.equals("will", axisStatus)) {
                    CalendarUtil.addCalendarEvent(
                        context,
                        "$houseName" + "楼盘时刻提醒",
                        desc,
                        timeStamp!!.toLong(),
                        0
                    )
                }
            }
        })
    }

    private fun isTimeStampUnset(): Boolean {
        // Treats both null/empty and the literal "0" as having no timestamp.
        return TextUtils.isEmpty(timeStamp) ||
                TextUtils.equals("0", timeStamp)
    }

    /**
     * 选择期（tab）
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun selectPeriod(
        adapter: MomentPeriodAdapter,
        position: Int,
        moments: ArrayList<PeriodBean>
    ) {
        // Only the clicked index stays selected; for example, position 1 of three tabs gives
        // false, true, false.
        for (i in moments.indices) {
            moments[i].selected = i == position
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * 默认选中第一个（tab）
     */
    private fun fillPeriods(
        moments: MutableList<HouseMiddleBean.ProjectMoment>?,
        adapter: MomentPeriodAdapter,
        momentList: ArrayList<PeriodBean>
    ) {
        // With no moments the adapter is left untouched and the list stays empty.
        if (moments == null || moments.isEmpty()) {
            return
        }
        for (i in moments.indices) {
            // Tabs follow the order of project_moment, so a tab position can index straight into
            // that list; only index 0 starts selected.
            val period = PeriodBean(moments[i].period_name, i == 0)
            momentList.add(period)
        }
        adapter.setNewData(momentList)
    }

    /**
     * 赋值
     */
    private fun setMomentInfo(momentInfo: HouseMiddleBean.ProjectMoment) {
        // Every field is overwritten on each tab switch, so the register button always acts on the
        // period currently shown.
        subscribeType = momentInfo.subscribe_type
        findViewById<TextView>(R.id.tv_register_time_title).text = momentInfo.subscribe_name
        projectId = momentInfo.project_id
        // Both timeStamp and axisStatus are cleared first, so no earlier period's values remain.
        // When several entries have status_type "1", the last one wins.
        timeStamp = null
        axisStatus = ""
        if (momentInfo.project_time_axis == null || momentInfo.project_time_axis.isEmpty()) {
            timeStamp = null
        } else {
            momentInfo.project_time_axis.forEachIndexed { _, projectTimeAxisBean ->
                if (projectTimeAxisBean.status_type == "1") {
                    timeStamp = projectTimeAxisBean.status_time_stamp
                    axisStatus = projectTimeAxisBean.axis_status
                }
            }
        }
    }

    /**
     * The tab positions line up with project_moment, so it[position] is the moment of the clicked
     * tab.
     */
    private fun bindMoments(
        res: BuildingInfoMiddle,
        periodAdapter: MomentPeriodAdapter,
        momentList: ArrayList<PeriodBean>
    ) {
        res.project_moment?.let {
            val houseMomentWidget = findViewById<HouseMomentWidget>(R.id.widget_house_moment)
            houseMomentWidget.setSourceInfo(city, hid)
            houseMomentWidget.setMomentData(it[0])
            setMomentInfo(it[0])
            houseMomentWidget.setMomentCallBack(object : HouseMomentWidget.MomentCallBack {
                override fun onMomentAction() {
                    // The moment widget's own action always reports type "3", whatever the
                    // period's subscribe_type.
                    callback?.onRegisterTypeSelected("3")
                }
            })
            findViewById<ProjectInfoWidget>(R.id.widget_project_info).apply {
                setCityInfo(city, hid)
                setProjectInfoData(it[0])
            }
            // 点击tab
            periodAdapter.setOnItemClickListener { _, _, position ->
                selectPeriod(periodAdapter, position, momentList)
                houseMomentWidget.setMomentData(it[position])
                findViewById<ProjectInfoWidget>(R.id.widget_project_info).apply {
                    setProjectInfoData(it[position])
                }
                setMomentInfo(it[position])
            }
        }
    }

    /**
     * 行动号召按钮
     */
    private fun bindRegisterClick() {
        findViewById<LinearLayoutCompat>(R.id.lin_moment_register_time).setOnClickListener {
            AnalyticsAgent.trackClick(it)
            Logger.log("tag", "momentRegisterType" + "=== " + subscribeType)
            // Only type "4" is handled inside the widget; every other type, including the default
            // "0", goes to the callback.
            if (subscribeType == "4") {
                subscribeOrLogin()
            } else {
                callback?.onRegisterTypeSelected(subscribeType)
            }
            // The click event is tracked after both branches, whether or not the subscription
            // later succeeds.
            EventTracker.trackEvent(
                HouseMomentWidget::class.java,
                BaseEvent.LIUZI_NOTICE_CLICK,
                hashMapOf(
                    "page" to "楼盘详情",
                    "position" to "moment",
                    "name" to "moment"
                )
            )
        }
    }

    /**
     * 楼盘时刻回调
     */
    interface HouseMiddleCallback {
        /**
         * 行动号召按钮回调
         */
        fun onRegisterTypeSelected(subscribeType: String)
    }

    companion object
}
