/*
 * Shows one ranking list's detail screen: header, editor block, house rows, related lists, an ad,
 * a share action and a week picker, all driven by observers on RankListDetailViewModel. Loading
 * starts once all observers are registered, with rankId and city already set on the view model. A
 * successful detail load triggers the week load, and the week list builds or refills the picker
 * dialog. Choosing a week changes rankId and reloads the detail, which repeats that chain.
 * bindDetail also fills normalParams, which the subscription dialog later submits.
 */
package com.ralsanex.platform.ranklist

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.common.bean.Share
import com.ralsanex.platform.housecirclenew.model.LoadState
import com.ralsanex.platform.loadImage
import com.ralsanex.platform.ranklist.adapter.RankListDetailAdapter
import com.ralsanex.platform.ranklist.adapter.RankListDetailItemAdapter
import com.ralsanex.platform.ranklist.model.RankListDetail
import com.ralsanex.platform.ranklist.model.RankListDetailHouse
import com.ralsanex.platform.ranklist.model.RankListItem
import com.ralsanex.platform.ranklist.model.RankListWeekItem
import com.ralsanex.platform.ranklist.view.ShadowLayout
import com.ralsanex.platform.ranklist.view.picker.WheelPickerDialog
import com.ralsanex.platform.ranklist.view.wheelview.base.WheelItem
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog
import com.ralsanex.platform.util.CacheStore
import com.ralsanex.platform.util.ShareHelper
import com.ralsanex.platform.util.UrlRouter
import com.ralsanex.platform.widget.DashTextView
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.StatusBarHelper
import com.platform.lib.widget.LJRadiusImageView

import java.util.ArrayList
import java.util.HashMap

import kotlin.math.abs

/**
 * Uses no presenter; all screen data comes through the view model's LiveData fields.
 */
class RanlListDetailActivity : BaseActivity<BaseView, BasePresenter<BaseView>>() {

    private lateinit var viewModel: RankListDetailViewModel
    /**
     * Stays null until share data arrives, and with a remote cover until its bitmap has loaded;
     * the share button does nothing while it is null.
     */
    private var share: Share? = null
    /**
     * Built lazily from the first week list and reused afterwards; only the first of its five
     * wheels is ever given items.
     */
    private var wheelView: WheelPickerDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>? = null
    /**
     * Request fields for the subscription dialog, refilled on each bindDetail; the map is empty
     * until the first detail has been bound.
     */
    private val normalParams: HashMap<String, String> = HashMap()

    /**
     * Copied from the latest non-null ad so the ad image click can open it later.
     */
    private var adUsername: String = ""
    private var adLink: String = ""

    @SuppressLint("StringFormatInvalid")
    override fun init(savedInstanceState: Bundle?) {
        StatusBarHelper.transparentStatusBar(this)
        StatusBarHelper.setStatusBarDarkMode(this, false)
        // Both title layouts get the same adjustment because the overlay bar at
        // detail_title_layout1 can become fully visible over the first one.
        StatusBarHelper.fitTitleBar(this,findViewById<ConstraintLayout>(R.id.detail_title_layout))
        StatusBarHelper.fitTitleBar(this,findViewById<ConstraintLayout>(R.id.detail_title_layout1))

        viewModel = ViewModelProviders.of(this).get(RankListDetailViewModel::class.java)
        // These values are set on the view model before detailTask.firstLoadData runs further
        // down, so the first request already uses them.
        val params = intent.getStringExtra("parameter_key").toString()

        var city = intent.getStringExtra("different_city")
        if (city == null) {
            // Hot-list items open this screen without "different_city", so they always fall back
            // to the current city.
            city = LocationConfig.currentCityCode
        }
        viewModel.rankId = params
        viewModel.city = city ?: ""


        // The overlay title bar starts invisible and only appears through the scroll listener
        // below.
        findViewById<ConstraintLayout>(R.id.detail_title_layout1).alpha = 0f


        // 标题栏随滚动距离渐显
        findViewById<NestedScrollView>(R.id.content_layout).setOnScrollChangeListener { nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY ->
            var a =  abs(scrollY).toFloat()/100
            // Alpha is scroll distance divided by 100, capped at 1: scrollY 40 gives 0.4, and 100
            // or more gives full opacity.
            findViewById<ConstraintLayout>(R.id.detail_title_layout1).alpha = minOf(a,1f)
        }


        // 设置房源列表
        val adapter = RankListDetailAdapter(viewModel.houseList.value)

        adapter.setOnItemClickListener { adapter, view, position ->
            val rankListDetailHouse = adapter.getItem(position) as RankListDetailHouse
            // Opens the building page for the tapped house, passing its own city and hid rather
            // than the screen's city.
            openBuildingInfo(rankListDetailHouse.city, rankListDetailHouse.hid)
        }
        val layoutManager = LinearLayoutManager(this)
        layoutManager.isSmoothScrollbarEnabled = true
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // An empty list hides the rows. A non-empty one may show the guide popup, but only while
        // the "rankDetailPopKey" cache entry is null or empty; showFirstPopup fills that entry, so
        // the guide appears at most once until the cache is cleared.
        viewModel.houseList.observe(this, Observer { house ->
            if (house.size < 1) {
                findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            } else {
                findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                val key = CacheStore.create().loadCache("rankDetailPopKey")
                if ((key == null || (key.length == 0))) {
                    showFirstPopup(house)
                }
            }
            adapter.notifyDataSetChanged()
        })

        val hotItems = viewModel.hotList
        val itemAdapter = RankListDetailItemAdapter(hotItems.value)
        itemAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as RankListItem
            val intent_ = Intent(this@RanlListDetailActivity.mContext, RanlListDetailActivity::class.java)
            intent_.putExtra("parameter_key", item.project_id)
            startActivity(intent_)
        }

        val layoutManager1 = LinearLayoutManager(this)
        layoutManager1.isSmoothScrollbarEnabled = true
        findViewById<RecyclerView>(R.id.recyclerView2).layoutManager = layoutManager1
        findViewById<RecyclerView>(R.id.recyclerView2).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerView2).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.recyclerView2).adapter = itemAdapter

        // An empty hot list hides only the section title layout; recyclerView2 stays visible with
        // no rows.
        hotItems.observe(this, Observer { hotItem ->
            if (hotItem.size < 1) {
                findViewById<ConstraintLayout>(R.id.ranklist_title_layout).visibility = View.GONE
            } else {
                findViewById<ConstraintLayout>(R.id.ranklist_title_layout).visibility = View.VISIBLE
            }
            itemAdapter.notifyDataSetChanged()
        })


        // 顶部 和 编辑简介
        viewModel.detail.observe(this, Observer {
            // A null detail is ignored, so views keep the previously bound values.
            if (it != null) {
                bindDetail(it)
            }
        })


        // 广告
        viewModel.ad.observe(this, Observer {
            // A non-null ad shows the block and records its username and link; a null ad hides the
            // block but leaves the last recorded values in place.
            if (it != null) {
                findViewById<ConstraintLayout>(R.id.ranklist_detail_ad_layout).visibility = View.VISIBLE
                this.adUsername = it.username
                this.adLink = it.link
                ImageLoader.getInstance().loadImageNoFade(this,findViewById<ImageView>(R.id.ranklist_detail_ad),it.pic,R.drawable.bg_default_device)
            } else {
                findViewById<ConstraintLayout>(R.id.ranklist_detail_ad_layout).visibility = View.GONE
            }
        })

        // 分享
        viewModel.share.observe(this, Observer {
            if (it != null) {
                // Without a cover, the bundled default bitmap is used and share is built at once.
                // With a cover, share is built only in onReady, so a failed load leaves share
                // unchanged.
                val images = arrayListOf(it.cover)
                if (it.cover.isNullOrEmpty()) {
                    val _bitmap = BitmapFactory.decodeResource(mContext.resources, R.drawable.ic_share_default)
                    share = Share.Builder().setTitle(it.title)
                            .setBitmap(_bitmap)
                            .setQQShareImages(images)
                            .setSummary(it.content).setUrl(it.url).build()
                } else {
                    ImageLoader.getInstance().preloadBitmap(mContext, it.cover, object : ImageLoader.LoadCallback {
                        override fun onReady(bitmap: Bitmap) {
                            share = Share.Builder().setTitle(it.title)
                                    .setBitmap(bitmap)
                                    .setQQShareImages(images)
                                    .setSummary(it.content).setUrl(it.url).build()
                        }

                        override fun onFailed() {}

                        override fun onAnimationFinished() {}

                        override fun onStart() {}

                        override fun onComplete() {}
                    })
                }
            }
        })

        // 整体
        viewModel.detailLoadState.observe(this, Observer {
            val loadView = findViewById<LoadLayout>(R.id.load_view)
            val contentLayout = findViewById<NestedScrollView>(R.id.content_layout)
            when (it) {
                // The detail load state controls the content layout: loading hides it, completion
                // shows it, and an error shows the empty view in its place.
                LoadState.FIRSTLOAD -> {
                    loadView.showLoadingAndHide(contentLayout)
                }
                LoadState.FIRST_LOAD_COMPLETE -> {
                    loadView.hideAllAndShow(contentLayout)
                    // 获取第一周
                    viewModel.weekTask.firstLoadData()

                }
                LoadState.ERROR -> {
                    loadView.showEmptyAndHide(contentLayout)
                }
                else -> {
                }
            }
        })

        // Week loading reuses the same load view but leaves the content visible, except that an
        // error explicitly re-shows the content layout.
        viewModel.weekLoadState.observe(this, Observer {
            val loadView = findViewById<LoadLayout>(R.id.load_view)
            when (it) {
                LoadState.FIRSTLOAD -> {
                    loadView.showLoading()
                }
                LoadState.FIRST_LOAD_COMPLETE -> {
                    loadView.hideAll()
                }
                LoadState.ERROR -> {
                    loadView.hideAllAndShow(findViewById<NestedScrollView>(R.id.content_layout))
                }
                LoadState.FIRST_LOAD_EMPTY -> {
                    loadView.hideAll()
                }
                else -> {
                }
            }
        })

        // The empty and error views both retry the detail load, which then triggers the week load
        // again.
        findViewById<LoadLayout>(R.id.load_view).setEmptyClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            viewModel.detailTask.firstLoadData()
        }
        findViewById<LoadLayout>(R.id.load_view).setErrorClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            viewModel.detailTask.firstLoadData()
        }
        // Runs last, after every observer is registered, so the first state changes are not
        // missed.
        viewModel.detailTask.firstLoadData()

        viewModel.weekList.observe(this, Observer {
            // The first week list builds the dialog together with its select listener. Later lists
            // only replace the first wheel's items.
            if (getWheelView() == null) {
                setWheelView(buildWheelView(it))
            } else {
                getWheelView()?.storeItems(toWheelItems(it), null, null, null, null)
            }
        })

        findViewById<TextView>(R.id.top_info_cycle).setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            // A tap before any week list has arrived does nothing because the dialog does not
            // exist yet.
            if (getWheelView() != null) {
                getWheelView()?.show()
            }
        }

        findViewById<TextView>(R.id.ranklist_title_more).setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            val intent_ = Intent(this@RanlListDetailActivity.mContext, RanklistActivity::class.java)
            startActivity(intent_)
        }


        findViewById<ImageView>(R.id.ranklist_detail_ad).setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            UrlRouter.openWeChatMiniProgram(this@RanlListDetailActivity.adUsername,this@RanlListDetailActivity.adLink)
        }

        findViewById<ConstraintLayout>(R.id.subscibe_layout_btn).setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            // Sends whatever normalParams holds at tap time, so a tap before the first detail
            // binds submits an empty map.
            ConsultingDialog.Builder(this@RanlListDetailActivity.mContext).setTitle("榜单订阅").setSubtitle("请您填写信息，榜单更新第一时间通知您").setSubmitText("立即订阅").setNormalParams(this@RanlListDetailActivity.normalParams).create().show()
        }

        findViewById<TextView>(R.id.bottom_share_btn).setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            // A tap before the share data or cover bitmap is ready does nothing.
            if (share != null) {
                ShareHelper(mContext).showShareMenu(share!!)
            }
        }

        findViewById<ImageView>(R.id.ranklist_back_btn).setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            finish()
        }

        findViewById<ImageView>(R.id.ranklist_back_btn2).setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            finish()
        }

    }


    /**
     * Does nothing for a null or empty list; otherwise shows a full-screen guide naming the first
     * house, closed by tapping its layout.
     */
    @SuppressLint("InflateParams")
    private fun showFirstPopup(first: ArrayList<RankListDetailHouse>?) {
        if (first == null || (first.size == 0)) {
            return
        }
        val house_ = first[0]
        val popupWindow = PopupWindow()
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.height = ViewGroup.LayoutParams.MATCH_PARENT

        val contentView = LayoutInflater.from(this).inflate(R.layout.layout_rank_list_detail_guide_dialog, null)
        val hourseTd = contentView.findViewById<TextView>(R.id.layout_rank_list_detail_guide_dialog_name)
        val lay = contentView.findViewById<LinearLayout>(R.id.layout_rank_list_detail_guide_dialog_layout)


        hourseTd.text = house_.house_name

        popupWindow.contentView = contentView
        popupWindow.isClippingEnabled = false
        popupWindow.showAtLocation(window.decorView, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        lay.setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            popupWindow.dismiss()
        }
        // Stored right after showing, so later house-list updates skip the guide.
        CacheStore.create().saveCache("rankDetailPopKey", "shown")
    }

    override fun getRootLayoutId(): Int {
        return R.layout.ranklistdetail_h
    }

    override fun initPresenter(): BasePresenter<BaseView>? {
        return null
    }

    /**
     * Keeps the list order, one item per week built from its date; an empty list gives an empty
     * array.
     */
    private fun toWheelItems(list: ArrayList<RankListWeekItem>): Array<WheelItem?> {
        return Array(list.size) { index -> WheelItem(list[index].date) }
    }

    fun setWheelView(wheelView: WheelPickerDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>?) {
        this.wheelView = wheelView
    }

    fun getWheelView(): WheelPickerDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>? {
        return wheelView
    }

    /**
     * The select listener holds on to the rankListWeek passed here, so week lookups always use the
     * list the dialog was built with, even after storeItems refills the wheel.
     */
    fun buildWheelView(rankListWeek: ArrayList<RankListWeekItem>): WheelPickerDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem> {
        val builder = WheelPickerDialog.Builder<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>(mContext)
        builder.setTextColor(ContextCompat.getColor(mContext, R.color.timePickerNormal))
        builder.setTextSize(resources.getDimension(R.dimen.timePickerTextSize))
        builder.setItemSpacing(resources.getDimension(R.dimen.timePickerItemSpace).toInt())
        builder.setMaskLineColor(ContextCompat.getColor(mContext, R.color.timePickerLine))
        builder.setSelectListener { mDialog,
                                    firstWheelItem,
                                    secondWheelItem,
                                    thirdWheelItem,
                                    fourthWheelItem,
                                    fifthWheelItem ->
            val findViewById = findViewById<TextView>(R.id.top_info_cycle)
            // The picked item's `package` is shown as the cycle text and compared against each
            // week's date.
            findViewById.text = firstWheelItem?.`package`
            rankListWeek.forEach {
                if (it.date == firstWheelItem?.`package`) {
                    // On several matches the last one wins. With no match rankId stays as it was,
                    // and the reload below fetches the same list again.
                    viewModel.rankId = it.project_id
                }
            }
            // Reloads the detail even when rankId did not change, which then refreshes the week
            // list as well.
            viewModel.detailTask.firstLoadData()
            false
        }
        builder.setItems(toWheelItems(rankListWeek), null, null, null, null)
        return builder.build()
    }

    /**
     * Null city or hid values are passed through unchanged; the extras are copied onto the launch
     * intent.
     */
    private fun openBuildingInfo(city: String?, hid: String?) {
        val extras = Intent()
        extras.putExtra("city", city)
        extras.putExtra("hid", hid)

        val intent = Intent(this@RanlListDetailActivity, BuildingInformationActivity::class.java)
        intent.putExtras(extras)
        startActivity(intent)
    }

    /**
     * Overwrites every header and editor field on each call, so the most recent detail always
     * replaces the previous one.
     */
    fun bindDetail(it: RankListDetail) {
        findViewById<TextView>(R.id.top_info_title1).text = it.title
        findViewById<TextView>(R.id.top_info_title2).text = it.sub_title
        findViewById<TextView>(R.id.top_info_cycle).text = it.date
        findViewById<DashTextView>(R.id.top_describe).text = it.introduce
        // The dash is drawn over the whole text shown three seconds after binding (a later bind
        // may have replaced the introduce by then).
        findViewById<DashTextView>(R.id.top_describe).postDelayed(Runnable {
            findViewById<DashTextView>(R.id.top_describe).run { buildDashSegments(0, text.length) }
        }, 3000L)
        findViewById<TextView>(R.id.editor_name).text = it.editor_name
        findViewById<TextView>(R.id.editor_source).text = it.editor_position
        val item_img2 = findViewById<LJRadiusImageView>(R.id.item_img2)
        item_img2.loadImage(it.editor_face)

        // The editor block is hidden only when name, position and face are all empty; a detail
        // with just a name still shows it.
        if (TextUtils.isEmpty(it.editor_name) && TextUtils.isEmpty(it.editor_position) && TextUtils.isEmpty(it.editor_face)) {
            findViewById<ConstraintLayout>(R.id.editor_layout).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.editor_layout).visibility = View.VISIBLE
        }

        // An empty introduce hides the whole shadowed description block, not only the text view.
        if (TextUtils.isEmpty(it.introduce)) {
            findViewById<ShadowLayout>(R.id.top_describe_layout).visibility = View.GONE
        } else {
            findViewById<ShadowLayout>(R.id.top_describe_layout).visibility = View.VISIBLE
        }
        // 订阅弹窗的提交参数
        normalParams["city"] = it.city ?: ""
        // A missing city or project_id is stored as an empty string; uid is read at bind time, so
        // a login made afterwards is not reflected until the next bind.
        normalParams["project_id"] = it.project_id ?: ""
        normalParams["type"] = "6"
        normalParams["uid"] = LoginManager.getInstance().getUid()
    }
}
