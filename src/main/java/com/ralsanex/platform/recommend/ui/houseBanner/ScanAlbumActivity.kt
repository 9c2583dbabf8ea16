/*
 * Shows a house's album in a full-screen viewer. The pictures are grouped into tabs, and each tab
 * is one pager page. On start, getIntentData reads city, hid, the indices and the type name,
 * initData asks the presenter to load the album, and the result arrives in showAlbumDetail.
 * bindAlbumData then resets the page lists and buildPages fills titleList and fragmentList side by
 * side, before initListener and setupViewPager pick the first page. showPage and the tab listener
 * tell the fragment which item to select, and bindInnerItem updates the counter, texts and share
 * data for the shown item. EventBus events, registered in init and unregistered in onDestroy,
 * toggle the full-screen chrome.
 */
package com.ralsanex.platform.recommend.ui.houseBanner

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.recommend.ui.album.util.AlbumItemBinder
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.recommend.ui.album.util.ViewHelper2
import com.ralsanex.platform.recommend.ui.houseBanner.adapter.TitledFragmentAdapter
import com.ralsanex.platform.recommend.ui.houseBanner.fragment.AlbumScanOuterFragment
import com.ralsanex.platform.recommend.ui.house_banner.activity.HouseAlbumActivity
import com.ralsanex.platform.recommend.ui.house_banner.bean.AlbumDetail
import com.ralsanex.platform.recommend.ui.house_banner.bean.AlbumDetailEntity
import com.ralsanex.platform.recommend.ui.house_banner.bean.AlbumInnerBean
import com.ralsanex.platform.recommend.ui.house_banner.bean.AlbumOuterBean
import com.ralsanex.platform.recommend.ui.house_banner.bean.ShareEntity
import com.ralsanex.platform.recommend.ui.house_banner.contract.IContract
import com.ralsanex.platform.recommend.ui.house_banner.event.EventBusBean
import com.ralsanex.platform.recommend.ui.house_banner.presenter.SubHouseAlbumDetailPresenter
import com.ralsanex.platform.recommend.ui.house_banner.widget.BottomInteractView
import com.ralsanex.platform.recommend.ui.house_banner.widget.CommonTitleView
import com.ralsanex.platform.recommend.ui.house_banner.widget.FixedInterceptorViewpager
import com.ralsanex.platform.util.ShareUtils2
import com.ralsanex.platform.util.analytics.EventTracker
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.util.Logger2
import com.platform.lib.util.StatusBarHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 查看大图
 */
class ScanAlbumActivity :
    BaseActivity<IContract.IHouseAlbumDetailView, IContract.HouseAlbumDetailPresenter>(),
    IContract.IHouseAlbumDetailView {


    //外层索引，位于哪一个item
    private var albumOuterIndex: Int = 0

    //选中位置--内层位置
    private var albumInnerIndex: Int = 0

    /**
     * Passed as the second argument of every selectItem call; when itemType is 1, buildPages
     * copies the intent's outer index here before replacing albumOuterIndex with the house-type
     * tab index.
     */
    private var itemPosition: Int = 0

    // 为 1 时默认定位到户型页
    private var itemType: Int = 0

    /**
     * Read only in initData: when it is 0 and typeName contains 户型, houseTypeOnly is set.
     */
    private var mediaFlag: Int = 0

    /**
     * Assigned only after a non-empty reply has been turned into pages.
     */
    private var albumDetailEntity: AlbumDetailEntity? = null

    //标题集合
    private var titleList: ArrayList<String>? = null

    //标题:数量
    private var titleCountMap: HashMap<String, Int>? = null

    /**
     * Kept parallel to titleList, so index i of both lists refers to the same tab and pager page.
     */
    private var fragmentList: ArrayList<Fragment>? = null

    //获取viewpager选中的位置
    private var pageSelectedPosition: Int = 0

    /**
     * Taken from the scanAlbumTypeName extra; when itemType is not 1, buildPages opens the tab
     * whose title contains it.
     */
    private var typeName: String? = null

    /**
     * The typeName of the last inner item that bindInnerItem actually applied; it is compared
     * there to drop stale updates.
     */
    private var lastTypeName: String? = null

    /**
     * When true, bindInnerItem never drops an update.
     */
    private var houseTypeOnly: Boolean = false

    override fun initPresenter(): IContract.HouseAlbumDetailPresenter {
        return SubHouseAlbumDetailPresenter()
    }

    override fun getRootLayoutId(): Int {
        return 2131493006
    }

    override fun init(savedInstanceState: Bundle?) {
        // 状态栏设置
        StatusBarHelper.applyImmersive(this)
        StatusBarHelper.setLightStatusBar(this, false)
        //注册EventBus
        EventBus.getDefault().register(this)
        // setupPage reads the intent first because initData needs city and hid.
        setupPage()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title badge is cleared again after returning from another
        // screen.
        findViewById<CommonTitleView>(R.id.scan_album_title).clearBadge()
    }

    override fun showLoading(loading: Boolean) {
        // Shows or hides the load view as the loading flag says; the loader itself is started in
        // initData.
        findViewById<LoadLayout>(R.id.scan_album_load_view).setVisibility(if (loading) View.VISIBLE else View.GONE)
    }

    override fun showError(errorMsg: String?) {
        ErrorDisplay.showError(this, errorMsg)
    }

    override fun onEmptyData() {
        findViewById<LoadLayout>(R.id.scan_album_load_view).setEmptyText("暂无数据")
        findViewById<LoadLayout>(R.id.scan_album_load_view).showEmpty()
    }


    /**
     * 成功获取服务器图片数据并展示给用户
     */
    override fun showAlbumDetail(albumDetailBean: AlbumDetailEntity) {
        bindAlbumData(albumDetailBean)
    }

    /**
     * 最终绑定数据的方法
     */
    private fun bindAlbumData(albumDetailBean: AlbumDetailEntity) {

        // New lists for each reply keep a reload from appending tabs to the old ones.
        titleList = arrayListOf()
        fragmentList = arrayListOf()
        titleCountMap = hashMapOf()

        // Lists are reset before the empty check, so an empty reply also clears the tabs from an
        // earlier load; the empty view is shown with a reload listener.
        if (albumDetailBean.data.isEmpty()) {
            findViewById<LoadLayout>(R.id.scan_album_load_view).setEmptyClickListener { view ->
                reloadOnEmptyClick(this, view)
            }
            onEmptyData()
            return
        }
        findViewById<LoadLayout>(R.id.scan_album_load_view).hideAll()

        buildPages(albumDetailBean)
        // Stored only for a non-empty reply, after the pages exist.
        albumDetailEntity = albumDetailBean
    }

    /**
     * Turns every category that has items into pages, skipping type 5. A type-4 category becomes a
     * single house-type page. Its count is the sum over all its outer beans, so beans of 3 and 2
     * items give the title "name(5)". Every other category gives one page per outer bean, titled
     * "name(size)".
     */
    private fun buildPages(albumDetailBean: AlbumDetailEntity) {

        for (i in albumDetailBean.data.indices) {
            val albumDetail = albumDetailBean.data[i]

            if (albumDetail.list.isNullOrEmpty()) {
                continue
            }

            when {
                albumDetail.type == 5 -> {
                    continue
                }
                albumDetail.type == 4 -> {
                    AlbumItemBinder.bindHouseTypeItems(albumDetail)
                    fragmentList?.add(createFragment(albumDetail, null, 1))

                    // The title count is the total number of inner items across the outer beans,
                    // not the number of outer beans.
                    var typeCount = 0
                    (0..albumDetail.list.size - 1).forEach { j ->
                        val outerBean = albumDetail.list[j]
                        typeCount += outerBean.list.size
                    }
                    titleList?.add("${albumDetail.name}($typeCount)")
                    titleCountMap?.put(albumDetail.name, typeCount)
                    continue
                }
                else -> {
                    // Each outer bean becomes its own tab and page, and titleCountMap stores its
                    // size under the bare name for showPage's backward lookup.
                    for (j in 0..albumDetail.list.size - 1) {
                        AlbumItemBinder.bindPictureItems(albumDetail)

                        val outerBean = albumDetail.list[j]
                        titleList?.add("${outerBean.name}(${outerBean.list.size})")
                        titleCountMap?.put(outerBean.name, outerBean.list.size)
                        fragmentList?.add(createFragment(null, outerBean, 0))
                    }
                }
            }
        }

        // The loop does not stop at the first match, so if several titles contain 户型, the last one
        // becomes the start tab.
        if (itemType == 1) {
            itemPosition = albumOuterIndex
            titleList?.let { beans ->
                for ((index, value) in beans.withIndex()) {
                    if (value.contains("户型")) {
                        albumOuterIndex = index
                    }
                }
            }
        } else {
            // With an empty type name the first tab is used; otherwise the last title containing
            // typeName wins. If none matches, the intent's index is kept.
            if (TextUtils.isEmpty(typeName))
                albumOuterIndex = 0
            else
                titleList?.let { beans ->
                    for ((index, value) in beans.withIndex()) {
                        if (!TextUtils.isEmpty(typeName) && value.contains(typeName!!)) {
                            albumOuterIndex = index
                        }
                    }
                }
        }

        // 添加事件处理
        initListener()
        setupViewPager()
    }

    private fun setupViewPager() {
        // The adapter is null only if the lists were never created.
        val pagerAdapter =
            if (fragmentList == null || titleList == null)
                null
            else
                TitledFragmentAdapter(
                    supportFragmentManager,
                    titleList!!, fragmentList!!
                )

        findViewById<FixedInterceptorViewpager>(R.id.scan_album_viewPager).setAdapter(pagerAdapter)
        findViewById<SlidingTabLayout>(R.id.scan_album_tabLayout).setViewPager(
            findViewById(R.id.scan_album_viewPager)
        )
        // setCurrentItem(0) on a pager already at 0 does not fire onPageSelected, so the first tab
        // has to be shown directly.
        if (albumOuterIndex != 0) {
            findViewById<FixedInterceptorViewpager>(R.id.scan_album_viewPager).setCurrentItem(
                albumOuterIndex
            )
        } else {
            showPage(0)
        }
    }

    /**
     * Type 1 builds a house-type page from the whole category, and any other value builds a normal
     * page from one outer bean. The matching argument must be non-null, or the !! throws.
     */
    private fun createFragment(albumDetail: AlbumDetail?, outer: AlbumOuterBean?, type: Int) =
        when (type) {
            1 -> {
                AlbumScanOuterFragment.newHouseTypeInstance(albumDetail!!)
            }
            else -> {
                AlbumScanOuterFragment.newNormalInstance(outer!!)
            }
        }

    /**
     * Records the position that bindInnerItem uses to read the current tab title, then asks that
     * page's fragment to select an item. House-type pages get albumInnerIndex with the flag true.
     */
    private fun showPage(position: Int) {
        pageSelectedPosition = position
        if (fragmentList == null || fragmentList!![position] == null) {
            return
        }
        val fragment: AlbumScanOuterFragment = fragmentList!![position] as AlbumScanOuterFragment
        if (titleList!![position].contains("户型")) {
            // 户型显示
            fragment.selectItem(albumInnerIndex, itemPosition, true)
        } else {
            // 普通tab
            if (isMovingBackward) {
                // When paging backward into a normal tab, select its last picture: count minus 1,
                // e.g. "客厅" with 5 pictures gives index 4. The map is keyed by bare name while
                // titleList holds "name(count)", so the count suffix is stripped for the lookup.
                val targetIndex = titleCountMap?.get(
                    titleList!![position].substringBeforeLast("(")
                )?.minus(1)
                if (targetIndex != null) {
                    fragment.selectItem(targetIndex, itemPosition, false)
                }
            } else {
                // Forward paging and the first show use the inner index from the intent.
                fragment.selectItem(albumInnerIndex, itemPosition, false)
            }
        }
    }

    /**
     * Order matters: initData requests data with the city and hid that getIntentData has just set.
     */
    private fun setupPage() {
        getIntentData()
        initData()
        initTitle()
    }

    /**
     * 全屏和非全屏切换时，同步修改根布局背景色
     */
    private fun updateTitleBackground() {
        // fullScreen calls this before the chrome is toggled, so a still-visible title means full
        // screen is being entered: the root turns black, and transparent when leaving.
        if (findViewById<CommonTitleView>(R.id.scan_album_title).visibility
            == View.VISIBLE
        )
            ViewHelper2.setViewBackground(
                findViewById<ConstraintLayout>(R.id.cl_root_scan_album),
                Color.BLACK
            )
        else
            findViewById<ConstraintLayout>(R.id.cl_root_scan_album).setBackgroundColor(
                Color.TRANSPARENT
            )
    }

    // 设置分享数据
    private fun setShareData2(innerBean: AlbumInnerBean) {
        val shareBean = ShareEntity()
        // VR items share their dedicated share picture, and others share the picture itself.
        shareBean.pictureUrl =
            if (innerBean.type == "vr")
                innerBean.share_pic
            else
                innerBean.pic_url

        //生成分享图
        shareBean.transferPictureUrl = ShareUtils2.getPosterUrl(city, hid)
        //跳转链接
        shareBean.shareUrl = ("https://m.house-portal.example/touch/house/"
                + innerBean.site + "/"
                + innerBean.hid + "/"
                + innerBean.shareItemType + "/"
                + innerBean.subtype + "/"
                + innerBean.seq + "/" + "1.html")

        //设置分享title
        shareBean.title = if (innerBean.type == "vr")
            innerBean.share_title
        else
            "${houseName}图片-好房网"
        //分享到微信小程序的地址
        shareBean.sharePath = ShareUtils2.getHouseTypeUrl(innerBean, city, hid)
        // 设置分享时候的图片类型
        shareBean.dataType = innerBean.outerType
        //设置分享参数
        findViewById<CommonTitleView>(R.id.scan_album_title).setShareData(shareBean)
    }

    //点击查看列表页跳转房源相册
    private fun openHouseAlbum(context: Context, view: View?) {
        // Reuses this activity's own intent, so every launch extra, including the album indices,
        // is forwarded along with the extras added below.
        AnalyticsAgent.trackViewClick(view)
        val intent = intent
        intent.setClass(context, HouseAlbumActivity::class.java).run {
            putExtra("scanAlbumCity", city)
            putExtra("scanAlbumHid", hid)
            putExtra("houseName", houseName)
            putExtra("houseAlbumMediaJsonDataType", 1)
            putExtra("houseAlbumTypeName", subTypeName)
        }
        startActivity(intent)
    }

    //图片页详情，点击重新加载
    private fun reloadOnEmptyClick(context: ScanAlbumActivity, view: View) {
        // Re-runs initData, which shows the loader again and re-requests the album.
        AnalyticsAgent.trackViewClick(view)
        context.initData()
    }

    //图片页详情，点击重新加载
    private fun reloadOnErrorClick(context: ScanAlbumActivity, view: View) {
        AnalyticsAgent.trackViewClick(view)
        context.initData()
    }

    /**
     * Starting at -1 means the first selection is never treated as backward.
     */
    private var lastPageIndex = -1
    private var isMovingBackward = false

    private fun initListener() {
        // 页面切换时同步选中位置
        findViewById<FixedInterceptorViewpager>(R.id.scan_album_viewPager).addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // The direction is computed before showPage runs and the index is saved after, so
                // showPage compares against the previous page.
                override fun onPageSelected(position: Int) {
                    // 记录是否向前翻页
                    isMovingBackward = position < lastPageIndex
                    showPage(position)
                    lastPageIndex = position

                }
            })
        // 切换 tab 时从第一项开始显示
        findViewById<SlidingTabLayout>(R.id.scan_album_tabLayout).setOnTabSelectListener(object :
            OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            // Tapping a tab always selects that page's first item, ignoring the intent's inner
            // index.
            override fun onTabSelect(position: Int) {
                if (fragmentList == null || fragmentList!![position] == null)
                    return

                val fragment: AlbumScanOuterFragment =
                    fragmentList!![position] as AlbumScanOuterFragment
                if (titleList!![position].contains("户型")) {
                    // 户型显示
                    fragment.selectItem(0, itemPosition, true)
                } else {
                    // 普通tab
                    fragment.selectItem(0, itemPosition, false)
                }
            }
        })


        // Tapping the counter opens the full album list.
        findViewById<TextView>(R.id.scan_album_tv_count).setOnClickListener { v ->
            openHouseAlbum(this, v)
        }

        // 重新加载
        findViewById<LoadLayout>(R.id.scan_album_load_view).setEmptyClickListener { view ->
            reloadOnEmptyClick(
                this,
                view
            )
        }
        findViewById<LoadLayout>(R.id.scan_album_load_view).setErrorClickListener { view ->
            reloadOnErrorClick(
                this,
                view
            )
        }

        // Logs one tracking event each time the listeners are installed, which happens on each
        // successful load.
        EventTracker.trackEvent(
            ScanAlbumEventLogger(
                ScanAlbumActivity::class.java
            )
        )
    }


    /**
     * The bottom bar is bound to the house only when both city and hid are non-empty; otherwise
     * its actions are disabled. The loader is shown before the presenter request starts.
     */
    private fun initData() {

        findViewById<BottomInteractView>(R.id.scan_album_bottom_interact_view).reportSource =
            "图片详情"
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(hid)) {
            findViewById<BottomInteractView>(R.id.scan_album_bottom_interact_view).bindHouse(
                city,
                hid
            )
        } else {
            findViewById<BottomInteractView>(R.id.scan_album_bottom_interact_view).disableActions()
        }
        findViewById<BottomInteractView>(R.id.scan_album_bottom_interact_view).pageSource =
            "buildImageDetail"

        findViewById<LoadLayout>(R.id.scan_album_load_view).showLoading()
        mPresenter.loadAlbumDetail(city, hid)

        if (!TextUtils.isEmpty(typeName)) {
            if (typeName!!.contains("户型") && mediaFlag == 0) {
                houseTypeOnly = true
            }
        }
    }

    /**
     * Updated by bindInnerItem for each shown item and passed on when the album list is opened.
     */
    private var subTypeName: String? = null

    /**
     * 传过来的参数
     */
    private var city: String = "bj"
    /**
     * These initial values hold only until getIntentData, which replaces city and hid with the
     * extras or an empty string.
     */
    private var hid: String = "137826"
    private var houseName: String? = ""

    private fun getIntentData() {
        // With no intent the defaults and zero indices stay in place.
        var tempIntent = intent ?: return
        // Missing int extras fall back to 0, and missing strings, including houseName, become "".
        albumOuterIndex = tempIntent.getIntExtra("houseAlbumOuterIndex", 0)
        albumInnerIndex = tempIntent.getIntExtra("houseAlbumInnerIndex", 0)
        itemType = tempIntent.getIntExtra("houseAlbumItemType", 0)
        mediaFlag = tempIntent.getIntExtra("houseAlbumMediaFlag", 0)

        hid = tempIntent.getStringExtra("scanAlbumHid") ?: ""
        city = tempIntent.getStringExtra("scanAlbumCity") ?: ""
        houseName = tempIntent.getStringExtra("houseName") ?: ""
        typeName = tempIntent.getStringExtra("scanAlbumTypeName") ?: ""
    }

    /**
     * 初始化title
     */
    private fun initTitle() {
        // The screen title is fixed, and the navigation bar is set to black.
        findViewById<TextView>(R.id.tv_title).text = "楼盘相册"
        ViewHelper2.setNavigationBarColor2(this, Color.BLACK)
    }

    // 全屏切换事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun fullScreen(event: EventBusBean) {
        // Type 1 swaps the root background, toggles the chrome and makes the description black.
        // Type 2 puts a translucent overlay on the description, and type 3 only restores it to
        // black.
        when (event.type) {
            1 -> {
                updateTitleBackground()
                applyTransparentViews()
                reset()
            }
            2 -> {
                applyDarkOverlay()
            }
            3 -> reset()
        }
    }

    /**
     * Restores the description area to solid black.
     */
    private fun reset() {
        ViewHelper2.setViewBackground(
            findViewById<ConstraintLayout>(R.id.scan_album_root_description),
            Color.BLACK
        )
    }

    // 设置半透明黑色背景
    private fun applyDarkOverlay() {
        findViewById<ConstraintLayout>(R.id.scan_album_root_description).setBackgroundColor(
            Color.parseColor("#99000000")
        )
    }

    // 切换其他控件的显示
    private fun applyTransparentViews() {
        // Each call flips the visibility of one view, so two type-1 events bring every view back.
        ViewHelper2.toggleVisibility(findViewById(R.id.scan_album_title))
        ViewHelper2.toggleVisibility(findViewById(R.id.line_scan_album))
        ViewHelper2.toggleVisibility(findViewById(R.id.scan_album_tabLayout))
        ViewHelper2.toggleVisibility(findViewById(R.id.scan_album_root_description))
        ViewHelper2.toggleVisibility(findViewById(R.id.scan_album_bottom_interact_view))
    }

    /**
     * 默认样式显示文本数据
     */
    private fun showAlbumTexts(innerBean: AlbumInnerBean) {
        findViewById<TextView>(R.id.scan_album_tv_title).text = innerBean.title
        findViewById<TextView>(R.id.scan_album_tv_description).text = innerBean.descrip
    }

    /**
     * Applies one inner item to the counter, caption and share data. An update is dropped when a
     * tab title exists, house-type-only mode is off and the throttle interval has not elapsed. It
     * must also carry a type name different from the last applied one that does not prefix the
     * current tab title. For example, on tab "客厅(5)" after "客厅", a quick "卧室" item is ignored.
     */
    fun bindInnerItem(innerBean: AlbumInnerBean) {

        innerBean.let {
            val name = titleList?.let { names ->
                if (names.isEmpty())
                    null
                else
                    names[pageSelectedPosition]
            }
            if (name != null
                && !houseTypeOnly
                && !ClickThrottle.isIntervalElapsed()
                && !TextUtils.equals(it.typeName, lastTypeName)
                && !name.startsWith("${it.typeName}(")
            ) {
                Logger2.log("alex 拦截快速设置文案")
                return
            }
            lastTypeName = it.typeName

            // The counter is 1-based: innerIndex 0 in a bean of 5 shows "1/5".
            findViewById<TextView>(R.id.scan_album_tv_count).text =
                "${it.innerIndex + 1}/${it.outerListSize}"

            // Type 1 also shows the paid-live group when is_pay is "1". Type 4 uses the room
            // description and comment, and unknown types put descrip in the title and clear the
            // description.
            when (it.outerType) {
                1 -> {
                    findViewById<Group>(R.id.group_pay_live).visibility =
                        if (it.is_pay != "1") View.GONE else View.VISIBLE
                    showAlbumTexts(it)
                }
                2 -> {
                    showAlbumTexts(it)
                }
                4 -> {
                    // 户型
                    findViewById<TextView>(R.id.scan_album_tv_title).text =
                        it.room_parlor_toilet_desc
                    findViewById<TextView>(R.id.scan_album_tv_description).text = it.comment
                }
                else -> {
                    findViewById<TextView>(R.id.scan_album_tv_title).text = it.descrip
                    findViewById<TextView>(R.id.scan_album_tv_description).text = ""
                }
            }

            subTypeName = it.subTypeName
            // 处理分享
            setShareData2(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in init, so a destroyed activity no longer receives events.
        EventBus.getDefault().unregister(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val tabLayout = findViewById<SlidingTabLayout>(R.id.scan_album_tabLayout) ?: return
            // Moves the tab indicator to the start tab with zero offset once the window has focus.
            tabLayout.onPageScrolled(albumOuterIndex, 0f, 0)
        }
    }

    companion object {
        /**
         * Sends no indices, so the viewer opens the tab whose title contains typeName, or the
         * first tab.
         */
        fun start(
            context: Context,
            city: String,
            hid: String,
            typeName: String,
            houseName: String,
            extra: String?
        ) {
            val intent = Intent()
            intent.setClass(context, ScanAlbumActivity::class.java)
            intent.putExtra("scanAlbumCity", city)
            intent.putExtra("scanAlbumHid", hid)
            intent.putExtra("scanAlbumTypeName", typeName)
            intent.putExtra("houseName", houseName)
            context.startActivity(intent)
        }

        /**
         * Sends no houseName extra, so getIntentData sets the house name to "".
         */
        fun startWithIndex(
            context: Context,
            outerIndex: Int,
            innerIndex: Int,
            itemType: Int,
            city: String?,
            hid: String?,
            typeName: String,
            mediaFlag: Int
        ) {
            val intent = Intent()
            intent.setClass(context, ScanAlbumActivity::class.java)
            intent.putExtra("houseAlbumOuterIndex", outerIndex)
            intent.putExtra("houseAlbumInnerIndex", innerIndex)
            intent.putExtra("houseAlbumItemType", itemType)
            intent.putExtra("scanAlbumCity", city)
            intent.putExtra("scanAlbumHid", hid)
            intent.putExtra("scanAlbumTypeName", typeName)
            intent.putExtra("houseAlbumMediaFlag", mediaFlag)
            context.startActivity(intent)
        }
    }
}
