/*
 * Shows a screen where the user picks a price range, room layout, home type and tag, then opens
 * search results and, when the phone field is shown, also submits a subscription. Filter options
 * come either from a MapSearchDefData.Entry passed in the intent or from the presenter's
 * loadDefaults, whose answer lands in showDefaults; both paths run initData and then initView.
 * initData fills the three single-choice widgets and the two price lists. initView wires a
 * four-column price grid whose rows switch between the pricerange and totalrange lists by tab. The
 * price pick lives in selectedValue and singlePriceSelected, which the start-match button reads to
 * choose the request keys.
 */
package com.ralsanex.platform.searchhouse.ui.v2

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.app.LejuApplication
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.mapsearch.bean.ConditionItemEntity
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean
import com.ralsanex.platform.searchhouse.bean.MapSearchDefData
import com.ralsanex.platform.searchhouse.contract.IntelligentSearchHouseContract
import com.ralsanex.platform.searchhouse.presenter.IntelligentSearchPresenter
import com.ralsanex.platform.searchhouse.ui.v2.adapter.IntelligentSearchAdapter
import com.ralsanex.platform.searchhouse.ui.v2.widget.IntelligentSearchSingleChoiceView
import com.ralsanex.platform.searchhouse.ui.widget.SearchSubscribeWidget
import com.ralsanex.platform.util.NetworkUtils
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.util.StatusBarHelper
import com.platform.lib.util.ToastUtils

class IntelligentSearchHouseActivity :
    BaseActivity<IntelligentSearchHouseContract.IntelligentSearchView,
            IntelligentSearchHouseContract.IntelligentSearchPresenter>(),
    IntelligentSearchHouseContract.IntelligentSearchView {

    companion object {
        /**
         * Intent extra that carries a serialized MapSearchDefData.Entry; when it is absent,
         * initIntentData asks the presenter for defaults instead.
         */
        const val INTENT_KEY: String = "stringExtra"
    }

    /**
     * Source of all filter options; set from the intent or from showDefaults before initData runs.
     */
    private var entry: MapSearchDefData.Entry? = null
    private var priceItems: List<ConditionItemEntity>? = null
    private var totalPriceItems: List<ConditionItemEntity>? = null
    private var adapter: IntelligentSearchAdapter? = null
    /**
     * Value of the currently checked price row, or null when no row is checked. Each row tap and
     * each tab switch resets it first.
     */
    private var selectedValue: String? = null
    /**
     * True while the pricerange tab is active and false for the totalrange tab. It picks both the
     * list behind the grid and the request key for the price.
     */
    private var singlePriceSelected = true

    /**
     * 加载页相关方法===========>>>Start
     *
     */
    private fun reloadData() {
        // The presenter answers through showDefaults on success or onEmptyData on error, either of
        // which replaces this loading state.
        findViewById<LoadLayout>(R.id.intelligent_search_load_layout).showLoading()
        mPresenter.loadDefaults()
    }

    private fun bindLoadListeners() {
        findViewById<LoadLayout>(R.id.intelligent_search_load_layout).setEmptyClickListener2 {
            reloadData()
        }

        findViewById<LoadLayout>(R.id.intelligent_search_load_layout).setErrorClickListener {
            // Retrying while offline would only fail again, so the tap shows a toast and keeps the
            // error state until the network returns.
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.getInstance().showText(this, "网络异常，请检查您的网络~")
                findViewById<LoadLayout>(R.id.intelligent_search_load_layout).showError()
            } else {
                reloadData()
            }
        }
    }
    /**
     * 加载页相关方法===========>>>End
     *
     */

    /**
     * 实现MVP相关接口方法===========>>>Start
     *
     */
    override fun showError(text: String?) {
        ErrorDisplay.showError(this, text)
    }

    override fun initPresenter(): IntelligentSearchHouseContract.IntelligentSearchPresenter {
        return IntelligentSearchPresenter()
    }

    override fun showLoading() {
        // Called by the presenter when it finds no network, so the error layout is shown; its
        // click handler in bindLoadListeners offers the retry.
        findViewById<LoadLayout>(R.id.intelligent_search_load_layout).showError()
    }

    override fun onEmptyData() {
        findViewById<LoadLayout>(R.id.intelligent_search_load_layout).showEmpty()
    }

    override fun showDefaults(data: MapSearchDefData) {
        // initData must run before initView, because initView decides the price block's visibility
        // from the priceItems that initData sets.
        findViewById<LoadLayout>(R.id.intelligent_search_load_layout).hideAll()
        this.entry = data.data
        initData()
        initView()
    }

    override fun showSubscribeResult(data: RegistInfoBean) {
        // Only a non-null message is shown as a toast; otherwise the result is ignored.
        if (data.data.msg != null) {
            ToastUtils.getInstance().showText(this, data.data.msg)
        }
    }
    /**
     * 实现MVP相关接口方法===========>>>end
     *
     */

    override fun init(savedInstanceState: Bundle?) {
        StatusBarHelper.initStatusBar(this)
        // Listeners are bound before initIntentData so the error or empty layout it may show
        // already responds to taps.
        bindLoadListeners()
        initIntentData()
    }

    private fun initIntentData() {
        if (!NetworkUtils.isNetworkConnected()) {
            // When offline, the intent is not read at all; the user must tap the error layout to
            // retry once online.
            findViewById<LoadLayout>(R.id.intelligent_search_load_layout).showError()
            return
        }
        val serializable = intent.getSerializableExtra(INTENT_KEY)
        if (serializable == null) {
            findViewById<LoadLayout>(R.id.intelligent_search_load_layout).showLoading()
            mPresenter.loadDefaults()
            return
        }
        // Any extra under INTENT_KEY is assumed to be an Entry; an object of another serializable
        // type would fail this cast.
        entry = serializable as MapSearchDefData.Entry
        initData()
        initView()
    }

    private fun initData() {
        // If entry or its filter is null, both price lists stay null and the choice widgets keep
        // their layout defaults.
        entry?.filter?.let { filter ->
            priceItems = filter.pricerange
            totalPriceItems = filter.totalrange
        }
        entry?.filter?.let { filter ->
            if (filter.housetype.isNullOrEmpty()) {
                findViewById<IntelligentSearchSingleChoiceView>(R.id.widget_house_room_type).visibility =
                    View.GONE
            } else {
                findViewById<IntelligentSearchSingleChoiceView>(R.id.widget_house_room_type).setData(filter.housetype)
                findViewById<IntelligentSearchSingleChoiceView>(R.id.widget_house_room_type).setTitle(
                    "您想买什么户型"
                )
            }
            if (filter.hometype.isNullOrEmpty()) {
                findViewById<IntelligentSearchSingleChoiceView>(R.id.widget_house_type).visibility =
                    View.GONE
            } else {
                findViewById<IntelligentSearchSingleChoiceView>(R.id.widget_house_type).setData(filter.hometype)
                findViewById<IntelligentSearchSingleChoiceView>(R.id.widget_house_type).setTitle(
                    "您要买的类型"
                )
            }
            if (filter.tags_id.isNullOrEmpty()) {
                findViewById<IntelligentSearchSingleChoiceView>(R.id.widget_house_label).visibility =
                    View.GONE
            } else {
                findViewById<IntelligentSearchSingleChoiceView>(R.id.widget_house_label).setData(filter.tags_id)
                findViewById<IntelligentSearchSingleChoiceView>(R.id.widget_house_label).setTitle(
                    "为您定制楼盘标签"
                )
            }
        }
    }

    private fun initView() {
        StatusBarHelper.fitStatusBar(this, findViewById<RelativeLayout>(R.id.nev_intelligent_search_root))

        findViewById<TextView>(R.id.tv_search_intelligent_start_match).visibility = View.VISIBLE
        //设置价格选择的适配器
        val gridLayoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.rv_intelligent_price).layoutManager = gridLayoutManager
        // The adapter starts with no rows and only gets data below, so an empty priceItems leaves
        // the grid blank.
        adapter = IntelligentSearchAdapter(this, ArrayList<ConditionItemEntity>())
        findViewById<RecyclerView>(R.id.rv_intelligent_price).adapter = adapter
        //初始化价格选择控件的值
        if (priceItems.isNullOrEmpty()) {
            findViewById<ConstraintLayout>(R.id.csl_intelligent_house_price).visibility =
                View.GONE
            findViewById<TextView>(R.id.tv_search_intelligent_start_match).visibility =
                View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.csl_intelligent_house_price).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.tv_search_intelligent_start_match).visibility =
                View.VISIBLE
            adapter?.setNewData(priceItems)
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            if (singlePriceSelected) {
                // Uses the list for the active tab because its indices must match the rows the
                // adapter currently shows.
                clearOtherChecks(position, adapter, priceItems)
            } else {
                clearOtherChecks(position, adapter, totalPriceItems)
            }
            // Reset before the toggle, so tapping the checked row again unchecks it and leaves no
            // selection. For example, tapping row 2 once stores items[2].value, and tapping row 2
            // again leaves selectedValue null.
            selectedValue = null
            val checkBox = adapter.getViewByPosition(
                findViewById<RecyclerView>(R.id.rv_intelligent_price),
                position,
                R.id.checkBoxCondition
            ) as CheckBox
            checkBox.isChecked = !checkBox.isChecked
            if (checkBox.isChecked) {
                selectedValue = if (singlePriceSelected) {
                    getPriceValue(position, priceItems)
                } else {
                    getPriceValue(position, totalPriceItems)
                }
            }
        }
        //设置点击操作
        findViewById<ImageView>(R.id.img_back_intelligent_search).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_intelligent_search_single_price).setOnClickListener {
            singlePriceSelected = true
            updatePriceTabColors()
            findViewById<TextView>(R.id.tv_intelligent_search_single_price_bottom_line).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.tv_intelligent_search_sum_price_bottom_line).visibility =
                View.INVISIBLE
            // Switching tabs replaces the rows and clears selectedValue and the checks, so a price
            // picked on one tab is never sent under the other tab's key.
            selectedValue = null
            clearPriceChecks()
            adapter?.setNewData(priceItems)
        }
        findViewById<TextView>(R.id.tv_intelligent_search_sum_price).setOnClickListener {
            singlePriceSelected = false
            updatePriceTabColors()
            findViewById<TextView>(R.id.tv_intelligent_search_sum_price_bottom_line).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.tv_intelligent_search_single_price_bottom_line).visibility =
                View.INVISIBLE
            selectedValue = null
            clearPriceChecks()
            adapter?.setNewData(totalPriceItems)
        }
        // show_mobile is nullable, so a missing value compares unequal to "0" and hides the
        // subscription widget, which also disables submitSearch.
        if (entry?.show_mobile.equals("0")) {
            findViewById<SearchSubscribeWidget>(R.id.search_subscribe_widget).visibility =
                View.VISIBLE
        } else {
            findViewById<SearchSubscribeWidget>(R.id.search_subscribe_widget).visibility =
                View.GONE
        }
        //点击事件操作
        findViewById<TextView>(R.id.tv_search_intelligent_start_match).setOnClickListener {
            val selectedPriceRange = selectedValue
            val selectedRoomType =
                findViewById<IntelligentSearchSingleChoiceView>(R.id.widget_house_room_type).getChoicedKey()
            val selectedHeadType =
                findViewById<IntelligentSearchSingleChoiceView>(R.id.widget_house_type).getChoicedKey()
            val selectedHouseLabel =
                findViewById<IntelligentSearchSingleChoiceView>(R.id.widget_house_label).getChoicedKey()
            // The subscription is attempted first; the results screen below opens regardless of
            // whether submitSearch sent anything.
            submitSearch(
                findViewById<SearchSubscribeWidget>(R.id.search_subscribe_widget).getPhoneNumber(),
                selectedPriceRange,
                selectedRoomType,
                selectedHeadType,
                selectedHouseLabel
            );
            //搜索结果均显示
            val params = HashMap<String, String>()
            // Empty strings are skipped, including the "" that getPriceValue returns for a missing
            // list. The key follows the tab active at click time, so a value v picked on the total
            // tab becomes totalrange=v.
            selectedPriceRange?.let {
                if (it.isNotEmpty()) {
                    if(singlePriceSelected) {
                        params["pricerange"] = it
                    }else{
                        params["totalrange"] = it
                    }
                }
            }
            selectedRoomType?.let {
                if (it.isNotEmpty()) {
                    params["housetype"] = it
                }
            }
            selectedHeadType?.let {
                if (it.isNotEmpty()) {
                    params["hometype"] = it
                }
            }
            selectedHouseLabel?.let {
                if (it.isNotEmpty()) {
                    params["tags_id"] = it
                }
            }
            // These params carry only the filter keys; city, mobile, device and uid go solely to
            // the subscription request.
            SearchHouseResultActivity.start(this, params)

            //埋点
            EventTracker.trackEvent(IntelligentSearchHouseActivity::class.java, "app_mf_bnzfmatch_Click", HashMap<String, String>())
        }
    }

    /**
     * Returns the value at position in items, or "" when items is null or empty. position is not
     * range-checked, so it must be a valid row of that list.
     */
    private fun getPriceValue(position: Int, items: List<ConditionItemEntity>?): String? {
        items?.let { list ->
            if (!list.isEmpty()) {
                return list.get(position).value
            }
            return ""
        }
        return ""
    }

    /**
     * Unchecks every row except position by walking items' indices as adapter positions. items
     * must be non-null (the !! throws otherwise) and must be the list the adapter is showing.
     */
    private fun clearOtherChecks(
        position: Int,
        adapter: BaseQuickAdapter<Any?, BaseViewHolder>,
        items: List<ConditionItemEntity>?,
    ) {
        for (i in items!!.indices) {
            if (i == position) {
                continue
            }
            val checkBox = adapter.getViewByPosition(
                findViewById<RecyclerView>(R.id.rv_intelligent_price),
                i,
                R.id.checkBoxCondition
            ) as CheckBox
            checkBox.isChecked = false
        }
    }

    /** Unchecks every price row shown; the rows keep their check when rebound. */
    private fun clearPriceChecks() {
        val priceList = findViewById<RecyclerView>(R.id.rv_intelligent_price)
        // Walks only the attached child views rather than the adapter data. A child without the
        // checkbox id is skipped by the safe call.
        for (i in 0 until priceList.childCount) {
            priceList.getChildAt(i).findViewById<CheckBox>(R.id.checkBoxCondition)?.isChecked = false
        }
    }

    private fun updatePriceTabColors() {
        // Reads singlePriceSelected, so the tab handlers set the flag before calling this.
        if (singlePriceSelected) {
            findViewById<TextView>(R.id.tv_intelligent_search_single_price).setTextColor(
                resources.getColor(R.color.colorAccent)
            )
            findViewById<TextView>(R.id.tv_intelligent_search_sum_price).setTextColor(
                resources.getColor(R.color.black_333333)
            )
        } else {
            findViewById<TextView>(R.id.tv_intelligent_search_single_price).setTextColor(
                resources.getColor(R.color.black_333333)
            )
            findViewById<TextView>(R.id.tv_intelligent_search_sum_price).setTextColor(
                resources.getColor(R.color.colorAccent)
            )
        }
    }

    private fun submitSearch(phoneNumber: String, priceRange: String?, houseType: String?, homeType: String?, tagsId: String?) {
        // A hidden subscription widget means show_mobile was not "0", and in that case no
        // subscription is sent.
        if (findViewById<SearchSubscribeWidget>(R.id.search_subscribe_widget).visibility == View.GONE) {
            return
        }
        // An empty phone number skips the request without any message to the user.
        if (!TextUtils.isEmpty(phoneNumber)) {
            val params = HashMap<String, String>()
            val cityEN = LocationConfig.currentCityCode
            params["city"] = cityEN
            params["mobile"] = phoneNumber
            val imei = LejuApplication.IMEI
            params["device"] = imei
            // uid is added only for a logged-in user; anonymous requests rely on city, mobile and
            // device.
            if(LoginManager.getInstance().isLoggedIn){
                val uid: String = LoginManager.getInstance().uid
                params["uid"] = uid
            }
            priceRange?.let {
                if (it.length != 0) {
                    if(singlePriceSelected){
                        params["pricerange"] = it
                    }else{
                        params["totalrange"] = it
                    }
                }
            }
            houseType?.let {
                if (it.length != 0) {
                    params["housetype"] = it
                }
            }
            homeType?.let {
                if (it.length != 0) {
                    params["hometype"] = it
                }
            }
            tagsId?.let {
                if (it.length != 0) {
                    params["tags_id"] = it
                }
            }
            // Filter keys mirror the results-screen params; the presenter's answer reaches
            // showSubscribeResult as a toast.
            mPresenter.submitSubscription(params)
        }
    }

    override fun getRootLayoutId(): Int {
        return R.layout.activity_intelligent_search_house
    }
}
