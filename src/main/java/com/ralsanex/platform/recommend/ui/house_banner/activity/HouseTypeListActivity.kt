/*
 * Shows a house's layouts as tabs in a ViewPager, with a leading tab that holds every layout. init
 * reads the intent, sets the title and creates the parallel tab-title and fragment lists. It then
 * calls initData, which configures the bottom bar, shows loading and asks the presenter to load.
 * The presenter calls showHouseTypeList, which builds the tabs and then the share data. Empty and
 * error taps rerun initData to reload, and Launcher.start builds the intent with the keys
 * getIntentData reads.
 */
package com.ralsanex.platform.recommend.ui.house_banner.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.recommend.ui.house_banner.bean.HouseTypeListEntity
import com.ralsanex.platform.recommend.ui.house_banner.bean.InnerBean
import com.ralsanex.platform.recommend.ui.house_banner.bean.ShareEntity
import com.ralsanex.platform.recommend.ui.house_banner.contract.IContract
import com.ralsanex.platform.recommend.ui.house_banner.fragment.HouseTypeFragment
import com.ralsanex.platform.recommend.ui.house_banner.presenter.SubHouseTypeListPresenter
import com.ralsanex.platform.recommend.ui.house_banner.widget.BottomInteractView
import com.ralsanex.platform.recommend.ui.house_banner.widget.CommonTitleView
import com.ralsanex.platform.recommend.ui.houseBanner.adapter.TitledFragmentAdapter
import com.ralsanex.platform.util.analytics.EventTracker
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.util.ResourceUtils
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.util.StatusBarHelper

class HouseTypeListActivity : BaseActivity<IContract.IHouseTypeListView, IContract.HouseTypeListPresenter>(), IContract.IHouseTypeListView {

    private var houseName: String? = null
    private var city: String = ""
    private var hid: String = ""

    /**
     * Called only after a non-empty list has loaded, so an empty or failed load leaves the title
     * bar without share data.
     */
    private fun initShareData() {
        val shareEntity = ShareEntity()
        shareEntity.shareUrl = "https://m.estate.example/touch/house/$city/$hid/hx-0-1.html#ln=m_xf_info_hx"
        shareEntity.pictureUrl = ""
        shareEntity.title = "$houseName" + "户型列表" + "-安家房产"
        shareEntity.sharePath = "pages/detail/house-type?pictype=3&city_en=${city}&hid=$hid"
        shareEntity.dataType = 4
        findViewById<CommonTitleView>(R.id.house_type_list_title).setShareData(shareEntity)
    }

    private fun getIntentData() {
        intent?.apply {
            hid = getStringExtra("hid") ?: ""
            // When no city extra is passed, the current city code from LocationConfig is used
            // instead.
            city = getStringExtra("city") ?: LocationConfig.currentCityCode
            houseName = getStringExtra("houseName") ?: ""
        }
    }

    /**
     * Reused for every retry: it reconfigures the bottom bar, shows loading again and issues a new
     * load for the same city and hid.
     */
    private fun initData() {
        findViewById<BottomInteractView>(R.id.house_type_list_bottom_interact_view).reportSource = "户型列表"
        findViewById<BottomInteractView>(R.id.house_type_list_bottom_interact_view).pageSource = "houseList"
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(hid)) {
            findViewById<BottomInteractView>(R.id.house_type_list_bottom_interact_view).bindHouse(city, hid)
        } else {
            findViewById<BottomInteractView>(R.id.house_type_list_bottom_interact_view).disableActions()
        }

        findViewById<LoadLayout>(R.id.house_type_load_view).showLoading()
        mPresenter.loadHouseTypeList(city, hid)
    }

    private fun initListener() {
        // Both the empty and error states record the tap and then reload through initData.
        findViewById<LoadLayout>(R.id.house_type_load_view).setEmptyClickListener { onEmptyClick(it) }
        findViewById<LoadLayout>(R.id.house_type_load_view).setErrorClickListener { onErrorClick(it) }

        EventTracker.trackEvent(ExpandEventTracker(HouseTypeListActivity::class.java))
    }

    private fun onEmptyClick(view: View) {
        AnalyticsAgent.trackViewClick(view)
        initData()
    }

    private fun onErrorClick(view: View) {
        AnalyticsAgent.trackViewClick(view)
        initData()
    }

    private fun initTitle() {
        findViewById<TextView>(R.id.tv_title).text = "户型列表"
    }

    /**
     * tabTitles and fragments are parallel lists, so title i labels fragment i. Both are created
     * in init before the first load.
     */
    private var tabTitles: ArrayList<String>? = null
    private var fragments: ArrayList<Fragment>? = null
    /**
     * Example: groups A with 2 items and B with 3 give the titles ["全部(5)", "A(2)", "B(3)"] and
     * the fragments [all 5 items, A's items, B's items].
     */
    private fun addTypeTabs(entity: HouseTypeListEntity) {
        // Cleared first so a reload replaces the tabs instead of appending to them.
        tabTitles?.clear()
        fragments?.clear()
        var innerlis = ArrayList<InnerBean>()
        var total = 0
        for (datum in entity.data) {
            // A group with a null name gets an empty label, so the titles and fragments still
            // match by index.
            (datum.name ?: "").apply {
                tabTitles?.add("$this(${datum.list.size})")
            }
            total += datum.list.size
            innerlis.addAll(datum.list)

            val fragment = HouseTypeFragment.newInstance(datum.list, city, hid)
            fragments?.add(fragment)
        }
        // The combined tab is inserted at index 0 in both lists after the loop, so it comes first
        // and the lists stay aligned.
        tabTitles?.add(0, "全部(${total})")
        fragments?.add(0, HouseTypeFragment.newInstance(innerlis, city, hid))
        // A new adapter is built on each load; fragments is non-null here because init creates it
        // together with tabTitles.
        val adapter = tabTitles?.let { TitledFragmentAdapter(supportFragmentManager, it, fragments!!) }
        findViewById<ViewPager>(R.id.house_type_list_viewPager).adapter = adapter
        findViewById<SlidingTabLayout>(R.id.house_type_list_tabLayout).setViewPager(findViewById<ViewPager>(R.id.house_type_list_viewPager))
    }

    override fun showHouseTypeList(data: HouseTypeListEntity) {
        // An empty result shows the empty state and returns before the tabs and share data are
        // built.
        if (data.data.isEmpty()) {
            findViewById<LoadLayout>(R.id.house_type_load_view).showEmpty()
            findViewById<LoadLayout>(R.id.house_type_load_view).setEmptyText("暂无数据")
            return
        }
        findViewById<LoadLayout>(R.id.house_type_load_view).hideAll()
        addTypeTabs(data)

        initShareData()
    }

    override fun init(savedInstanceState: Bundle?) {
        StatusBarHelper.initStatusBar(this)

        getIntentData()
        initTitle()

        tabTitles = ArrayList()
        // Created before initData because the load callback fills these lists.
        fragments = ArrayList()

        initData()
        initListener()
    }

    override fun getRootLayoutId(): Int {
        return 2131492944
    }

    override fun onEmptyData() {
        findViewById<LoadLayout>(R.id.house_type_load_view).showEmpty()
        findViewById<LoadLayout>(R.id.house_type_load_view).setEmptyText("暂无数据")
    }

    override fun onResume() {
        super.onResume()
        findViewById<CommonTitleView>(R.id.house_type_list_title).clearBadge()
    }

    override fun showError(errorMessage: String) {
        ErrorDisplay.showError(this, errorMessage)
    }

    override fun showLoading(isShow: Boolean) {
        findViewById<LoadLayout>(R.id.house_type_load_view).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun initPresenter(): IContract.HouseTypeListPresenter {
        return SubHouseTypeListPresenter()
    }

    /**
     * Reports a fixed event name, with the BaseEvent expandMap serialized to JSON as its extra
     * data.
     */
    class ExpandEventTracker(clazz: Class<HouseTypeListActivity>) : BaseEvent(clazz) {
        override fun getExpandJson(): String {
            return ResourceUtils.toJsonStr(expandMap)
        }

        override fun getEventName(): String {
            return "HouseTypeListActivity"
        }
    }

    companion object Launcher {
        /**
         * Puts the city, hid and house name under the keys getIntentData reads, then starts this
         * activity explicitly by class.
         */
        fun start(context: Activity ,city :String ,hid :String , houseName : String){
            var intent = Intent()
            intent.putExtra("city",city)
            intent.putExtra("hid",hid)
            intent.putExtra("houseName",houseName)
            intent.setClass(context,HouseTypeListActivity::class.java)
            context.startActivity(intent)
        }

    }
}
