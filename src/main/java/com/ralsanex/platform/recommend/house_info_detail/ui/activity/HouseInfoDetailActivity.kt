/*
 * Shows a building's detailed information as a list: it reads city and hid from the launching
 * Intent, asks HouseInfoViewModel for the detail, and turns the one Info into several copies, each
 * tagged with an itemBeanType, which HouseInfoDetailAdapter shows as separate sections. Once the
 * detail arrives it requests recommendations, which are appended as one more section. Errors and
 * missing info switch LoadLayout to its empty state. A BottomFloatWidget footer handles IM and
 * attention clicks with analytics. The activity registers as a java.util.Observer on
 * BottomFloatWidget and SubscribeAttentionDialogFragment so attention changes for the same hid
 * reach the footer, and it unregisters in onDestroy.
 */
package com.ralsanex.platform.recommend.house_info_detail.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivityMVC
import com.ralsanex.platform.buildinginfo.beans.EvaluationRecommend
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.buildinginfo.detail.NormalBuildingInformationFragment
import com.ralsanex.platform.buildinginfo.widget.BottomFloatWidget
import com.ralsanex.platform.common.bean.PageFrom
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.recommend.house_info_detail.bean.HouseInfoDetailBean
import com.ralsanex.platform.recommend.house_info_detail.bean.Info
import com.ralsanex.platform.recommend.house_info_detail.ui.adapter.HouseInfoDetailAdapter
import com.ralsanex.platform.recommend.house_info_detail.viewmodel.HouseInfoViewModel
import com.ralsanex.platform.recommend.ui.bean.FocusBean
import com.ralsanex.platform.recommend.ui.house_banner.bean.HouseFooterEntity
import com.ralsanex.platform.ui.home.widget.SubscribeAttentionDialogFragment
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.util.event.click.ImClickEvent
import com.ralsanex.platform.util.event.wrap.LocationEventWrapper
import com.ralsanex.platform.util.event.wrap.ServiceEventWrapper
import com.ralsanex.platform.util.EventReporter
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.util.StatusBarHelper
import java.util.Observable
import java.util.Observer

/**
 * Observer lets the class-level observables push FocusBean attention changes into this screen;
 * update filters them by hid.
 */
class HouseInfoDetailActivity : BaseActivityMVC(), Observer {


    private var city: String? = null
    /**
     * initIntentData turns a missing extra into "" rather than null, so the null guards below stop
     * work only when there was no intent at all.
     */
    private var hid: String? = null
    private lateinit var detailInfoModel: HouseInfoViewModel
    private var adapter: HouseInfoDetailAdapter? = null
    /**
     * Kept so recommendations can be appended later; set to null after an empty result, which
     * makes appendRecommend do nothing.
     */
    private var info: Info? = null
    private var buildingName: String? = null
    /**
     * Becomes "1" after an "xadd" op and "0" after "xdel"; any other op leaves it unchanged.
     */
    private var attentionFlag: String? = "0"


    override fun getRootLayoutId(): Int {
        return R.layout.activity_house_detail_info
    }

    /**
     * initIntentData runs before initView and initData because setupBottomBar and loadData both
     * need city and hid.
     */
    override fun init(bundle: Bundle?) {
        StatusBarHelper.setup(this)
        detailInfoModel = ViewModelProvider(this).get(HouseInfoViewModel::class.java)
        BottomFloatWidget.addObserver(this)
        SubscribeAttentionDialogFragment.addObserver(this)
        initIntentData()
        initView()
        initData()
        initListener()
    }

    private fun initListener() {
        findViewById<LoadLayout>(R.id.info_detail_load_layout).setErrorClickListener {
            AnalyticsAgent.trackViewClick(it)
            loadData()
        }
    }

    /**
     * Results arrive through the LiveData observers set in initData, not as a return value; the
     * error-view click also calls this to retry.
     */
    private fun loadData() {
        val city = city ?: return
        val hid = hid ?: return
        findViewById<LoadLayout>(R.id.info_detail_load_layout).showLoading()
        detailInfoModel.getHouseInfoDetail(city, hid)
    }

    private fun initData() {
        loadData()
        detailInfoModel.houseInfoDetailBean.observe(this) {
            findViewById<LoadLayout>(R.id.info_detail_load_layout).hideAll()
            refreshDetail(it)
        }
        // Hides the overlay only if a detail was shown, so a recommendation that arrives after an
        // empty result does not hide the empty state.
        detailInfoModel.houseInfoDetailRecommendBean.observe(this) {
            if (info != null) {
                findViewById<LoadLayout>(R.id.info_detail_load_layout).hideAll()
            }
            appendRecommend(it)
        }
        // Any error, whatever its message, replaces the list with the empty state.
        detailInfoModel.errorMsg.observe(this) {
            showEmptyState()
        }
    }

    /**
     * Recommendations are requested only after the detail arrives, so their section always follows
     * the detail sections.
     */
    private fun refreshDetail(bean: HouseInfoDetailBean?) {
        val city = city
        val hid = hid
        if (city != null && hid != null) {
            detailInfoModel.getRecommendData(city, hid, "house_detail")
        }
        showInfoList(bean)
    }

    private fun appendRecommend(recommendBean: EvaluationRecommend?) {
        if (recommendBean == null) return
        // Skips the section when both hot_house and around are null or empty.
        if (recommendBean.hot_house.isNullOrEmpty() && recommendBean.around.isNullOrEmpty()) return
        // Tags the stored info object itself, not a copy, with type 5 and appends it to the
        // adapter's data.
        info?.apply {
            itemBeanType = 5
            evaluationRecommend = recommendBean
            adapter?.addData(this)
        }
    }

    /**
     * Types 1 to 4 are always added and type 6 only with a non-empty ad list; for example, two ads
     * give five items typed 1, 2, 3, 4, 6, and a later recommendation adds 5 after the 6.
     */
    private fun showInfoList(bean: HouseInfoDetailBean?) {
        val mInfo = bean?.info
        if (mInfo == null) {
            info = null
            showEmptyState()
            return
        }

        buildingName = mInfo.name
        val infoList = mutableListOf<Info>()

        // Each section needs its own copy because apply sets itemBeanType on that object; sharing
        // one object would give every row the last type set.
        infoList.add(mInfo.copy().apply {
            itemBeanType = 1
        })
        infoList.add(mInfo.copy().apply {
            itemBeanType = 2
        })
        infoList.add(mInfo.copy().apply {
            itemBeanType = 3
        })
        infoList.add(mInfo.copy().apply {
            itemBeanType = 4
        })

        bean?.ad?.let {
            if (it.isNotEmpty()) {
                infoList.add(mInfo.copy().apply {
                    itemBeanType = 6
                    ad = it
                })
            }
        }

        // A separate object, so that tagging it with type 5 in appendRecommend does not change the
        // rows already handed to the adapter.
        info = mInfo.copy()
        adapter?.setNewData(infoList)
    }


    private fun showEmptyState() {
        findViewById<LoadLayout>(R.id.info_detail_load_layout).apply {
            setEmptyText("详细信息为空~")
            showEmpty()
        }
    }

    private fun initView() {
        // title
        findViewById<TextView>(R.id.tv_title).text = "详细信息"

        // recyclerview
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter starts empty; showInfoList fills it with setNewData.
        adapter = HouseInfoDetailAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rv_house_info_detail).apply {
            this.layoutManager = layoutManager
            this.adapter = this@HouseInfoDetailActivity.adapter
        }

        // bottom view
        setupBottomBar()
    }

    /**
     * Without city or hid, the footer is left unconfigured.
     */
    private fun setupBottomBar() {
        val city = city ?: return
        val hid = hid ?: return
        findViewById<BottomFloatWidget>(R.id.info_detail_bottom_view).apply {
            this.pageSource = "详细信息"
            pageFrom = PageFrom.BUILDING_INFO_DETAIL
            loadFooter(this@HouseInfoDetailActivity, city, hid, object : ClickListener<HouseFooterEntity> {
                override fun onClick(type: Int, position: Int, entity: HouseFooterEntity) {
                    when (type) {
                        // The IM click records the consultant event only when zhiye is present and
                        // the WX event only when wx_im is non-empty, then always reports a nested
                        // location/service IM event.
                        R.id.action_im -> {
                            // entity?.data returns early when data is null, so the checks below
                            // never see a missing footer payload.
                            val footerEntity = entity?.data ?: return
                            if (null != footerEntity.zhiye) {
                                EventTracker.trackEvent(
                                    NormalBuildingInformationFragment::class.java, BaseEvent.LIUZI_IM_CLICK,
                                    hashMapOf("page" to "详细信息", "position" to "bottom")
                                )
                            }
                            val wx_im = footerEntity.wx_im
                            // An empty branch means no WX event is sent for a null or empty wx_im.
                            if (wx_im == null || wx_im.isEmpty()) {
                            } else {
                                EventTracker.trackEvent(
                                    NormalBuildingInformationFragment::class.java, BaseEvent.LIUZI_WX_CLICK,
                                    hashMapOf("page" to "详细信息", "position" to "bottom")
                                )
                            }
                            EventReporter.report(
                                LocationEventWrapper(
                                    "浮层",
                                    ServiceEventWrapper(
                                        "置业顾问", ImClickEvent(
                                            HouseInfoDetailActivity::class.java
                                        )
                                    )
                                )
                            )
                        }
                        R.id.action_attention -> {
                            // The resulting attention change comes back to this screen through
                            // update() when the observables notify.
                            this@HouseInfoDetailActivity.findViewById<BottomFloatWidget>(R.id.info_detail_bottom_view).toggleAttention(city, hid, "楼盘详细信息页")
                            EventTracker.trackEvent(
                                NormalBuildingInformationFragment::class.java, BaseEvent.LIUZI_ATTENT_CLICK,
                                hashMapOf("page" to "详细信息", "position" to "bottom")
                            )
                        }
                    }
                }
            })
        }

    }

    /**
     * Ignores anything other than a FocusBean for this hid; otherwise it records the op and
     * refreshes the footer, keeping the footer's current focusableStatus.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (arg is FocusBean) {
            if (hid != arg.hid) return
            if (findViewById<BottomFloatWidget>(R.id.info_detail_bottom_view) != null) {
                updateAttention(arg.op)
                findViewById<BottomFloatWidget>(R.id.info_detail_bottom_view).updateAttentionStatus(arg.op, findViewById<BottomFloatWidget>(R.id.info_detail_bottom_view).focusableStatus)
            }
        }
    }

    private fun updateAttention(op: String?) {
        if ("xdel" == op) {
            attentionFlag = "0"
        } else if ("xadd" == op) {
            attentionFlag = "1"
        }
    }

    /**
     * Missing extras become "" rather than null, so the later null guards do not catch them.
     */
    private fun initIntentData() {
        intent?.also {
            city = it.getStringExtra("city") ?: ""
            hid = it.getStringExtra("hid") ?: ""
        }
    }

    companion object {
        fun start(context: Activity, city: String?, hid: String?) {
            // Refuses to launch when city or hid is null or empty, so a screen started here always
            // gets both extras.
            if (TextUtils.isEmpty(city) || TextUtils.isEmpty(hid)) {
                return
            }
            context.startActivity(
                Intent().apply {
                    setClass(context, HouseInfoDetailActivity::class.java)
                    putExtra("city", city)
                    putExtra("hid", hid)
                }
            )
        }
    }

    /**
     * The observables are class-level; without removing this activity, they would keep it after
     * destruction and call update on it.
     */
    override fun onDestroy() {
        super.onDestroy()
        BottomFloatWidget.deleteObserver(this)
        SubscribeAttentionDialogFragment.deleteObserver(this)
    }

}
