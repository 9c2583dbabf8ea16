/*
 * Shows a house's photo albums as a vertical list and scrolls to the album named in the launch
 * intent. init reads the intent extras, starts the load through the presenter, and sets up the
 * bottom bar and the share data. The presenter calls back showAlbumDetail, which reports each
 * non-empty album and adds one HouseAlbumItemView per named sub-album into lin_inner_root. It also
 * records each name in albumNames in the same order, so a name's index is also its child index.
 * scrollToTargetAlbum runs on focus gain, or after layout when the items arrive, and uses that
 * shared index to find the child to scroll to.
 */
package com.ralsanex.platform.recommend.ui.house_banner.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.recommend.ui.album.util.AlbumItemBinder
import com.ralsanex.platform.recommend.ui.house_banner.bean.AlbumDetail
import com.ralsanex.platform.recommend.ui.house_banner.bean.AlbumDetailEntity
import com.ralsanex.platform.recommend.ui.house_banner.bean.AlbumInnerBean
import com.ralsanex.platform.recommend.ui.house_banner.bean.ShareEntity
import com.ralsanex.platform.recommend.ui.house_banner.contract.IContract
import com.ralsanex.platform.recommend.ui.house_banner.presenter.SubHouseAlbumDetailPresenter
import com.ralsanex.platform.recommend.ui.house_banner.widget.BottomInteractView
import com.ralsanex.platform.recommend.ui.house_banner.widget.CommonTitleView
import com.ralsanex.platform.recommend.ui.house_banner.widget.HouseAlbumItemView
import com.ralsanex.platform.util.ShareUtils2
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.util.StatusBarHelper

class HouseAlbumActivity : BaseActivity<IContract.IHouseAlbumDetailView, IContract.HouseAlbumDetailPresenter>(), IContract.IHouseAlbumDetailView {


    /**
     * Filled by addAlbumItems in the same order the item views are added, so index i names the
     * i-th album view; it is cleared nowhere.
     */
    private var albumNames: ArrayList<String>? = null
    /**
     * Stays null until some name matches albumTypeName; once set it is kept for later focus gains.
     */
    private var targetIndex: Int? = null

    //nsv_house_album距离屏幕顶部的距离
    private var topOffset: Int = 0

    /**
     * Runs on every window-focus gain, and once the items are laid out when they arrive after it,
     * so the last matching album wins and the scroll repeats each time focus returns. It returns
     * early when no type name was passed, since getIntentData turns a missing extra into "".
     */
    private fun scrollToTargetAlbum() {
        if (albumTypeName.isNullOrEmpty()) return

        // albumNames is created in getIntentData before the load starts, so it is non-null here.
        // It stays empty until showAlbumDetail has added the items, so an early focus gain finds
        // no target; showAlbumDetail then scrolls once the items are laid out.
        albumNames!!.apply {
            for (index in indices) {
                if (TextUtils.equals(this[index], albumTypeName)) {
                    targetIndex = index
                }
            }
        }

        targetIndex?.let {
            // A topOffset of 0 means not yet measured, so the scroll view's screen position is
            // read on the first scroll and reused afterwards.
            if (topOffset == 0) {
                val location = IntArray(2)
                findViewById<NestedScrollView>(R.id.nsv_house_album).getLocationOnScreen(location)
                topOffset = location[1]
            }
            val linHouseRoot: LinearLayout = findViewById(R.id.lin_inner_root)
            val childView = linHouseRoot.getChildAt(it)

            val location = IntArray(2)
            childView.getLocationInWindow(location)
            val childTop = location[1]

            // Worked example: a child top of 1400 and a topOffset of 200 give an offset of 1200,
            // which brings the child's top up to the scroll view's top.
            val offset = childTop - topOffset

            // fling takes the offset as a velocity, while the smoothScrollBy call that follows
            // moves the content by the offset in pixels.
            findViewById<NestedScrollView>(R.id.nsv_house_album).fling(offset)
            findViewById<NestedScrollView>(R.id.nsv_house_album).smoothScrollBy(0, offset)
        }
    }

    private var scanCity = ""
    private var scanHid = ""
    private var houseName = ""
    private var albumTypeName: String? = null //相册type-name名称
    private var albumDataType: Int = 0//相册type

    /**
     * Reads scanCity, scanHid and houseName, so it must run after getIntentData; the URL, the
     * share path and the poster URL all embed the city and hid.
     */
    private fun initShareData() {
        val shareEntity = ShareEntity()
        shareEntity.transferPictureUrl = ShareUtils2.getPosterUrl(scanCity, scanHid)
        shareEntity.pictureUrl = ""
        shareEntity.shareUrl = "https://m.estate.example/touch/house/$scanCity/$scanHid/pic.html"
        shareEntity.title = houseName + "楼盘相册" + "-安家房产"
        shareEntity.sharePath = "pages/detail/house-type?pictype=3&city_en=${scanCity}&hid=$scanHid"
        shareEntity.dataType = 3

        findViewById<CommonTitleView>(R.id.house_album_title).setShareData(shareEntity)
    }

    /**
     * albumNames is created before the load starts so that the presenter callback and focus-driven
     * scrolls find a list. Missing string extras become "" and a missing type becomes 0.
     */
    private fun getIntentData() {
        albumNames = ArrayList()
        scanCity = intent.getStringExtra("scanAlbumCity") ?: ""
        scanHid = intent.getStringExtra("scanAlbumHid") ?: ""
        houseName = intent.getStringExtra("houseName") ?: ""

        albumTypeName = intent.getStringExtra("houseAlbumTypeName") ?: ""
        albumDataType = intent.getIntExtra("houseAlbumMediaJsonDataType", 0)

        findViewById<LoadLayout>(R.id.house_album_load_view).showLoading()
        mPresenter.loadAlbumDetail(scanCity, scanHid)
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "楼盘相册"

        findViewById<BottomInteractView>(R.id.house_album_bottom_interact_view).reportSource = "相册列表"
        findViewById<BottomInteractView>(R.id.house_album_bottom_interact_view).pageSource = "buildImageList"

        // Binding needs both the city and the hid; if either is empty the bottom bar's actions are
        // disabled instead.
        if (!TextUtils.isEmpty(scanCity) && !TextUtils.isEmpty(scanHid))
            findViewById<BottomInteractView>(R.id.house_album_bottom_interact_view).bindHouse(scanCity, scanHid)
        else
            findViewById<BottomInteractView>(R.id.house_album_bottom_interact_view).disableActions()
    }

    /**
     * A null or empty data list adds nothing. Groups with an empty list and groups of type 5 are
     * skipped. For example, groups type 1 [A, B], type 5 [C] and type 2 [] yield the views A and B
     * and albumNames [A, B].
     */
    private fun addAlbumItems(albumDetailEntity: AlbumDetailEntity) {
        val listDetail = albumDetailEntity.data ?: return

        if (listDetail.isEmpty()) {
            return
        }

        for (datum in listDetail) {
            if (datum.list.isNullOrEmpty()) {
                continue
            }

            when (datum.type) {
                5 -> continue
                else -> {
                    for (item in datum.list) {
                        albumNames?.add(item.name)
                        addItemView(item.name, item.list)
                    }
                }
            }
        }
    }

    private fun addItemView(name: String, list: List<AlbumInnerBean>) {
        val innerlist = ArrayList<AlbumInnerBean>()
        innerlist.addAll(list)
        val itemView = HouseAlbumItemView(mContext)
        itemView.setData(name, innerlist)
        findViewById<LinearLayout>(R.id.lin_inner_root).addView(itemView)
    }

    override fun showAlbumDetail(data: AlbumDetailEntity) {
        // On empty data the empty state is shown and nothing is reported or added.
        if (data.data.isEmpty()) {
            onEmptyData()
            return
        }
        findViewById<LoadLayout>(R.id.house_album_load_view).hideAll()

        reportAlbumDetails(data)

        addAlbumItems(data)
        // If the window already has focus, the focus callback has run before any items existed, so
        // the scroll is posted to run after the new views are laid out; otherwise the next focus
        // gain triggers it.
        if (hasWindowFocus()) findViewById<LinearLayout>(R.id.lin_inner_root).post { scrollToTargetAlbum() }
    }

    /**
     * Passes every album with a non-empty list to AlbumItemBinder.bindAlbumItems. Unlike
     * addAlbumItems, it does not skip type 5 groups.
     */
    private fun reportAlbumDetails(detailEntity: AlbumDetailEntity) {
        val list: ArrayList<AlbumDetail> = detailEntity.data
        //数据不为空时才上报
        var i = 0
        val size = list.size
        while (i < size) {
            val album = list[i]
            if (!album.list.isNullOrEmpty()) {
                AlbumItemBinder.bindAlbumItems(album)
            }
            i++
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        StatusBarHelper.initStatusBar(this)

        // Must come first because initView and initShareData read the city and hid it sets.
        getIntentData()

        initView()

        initShareData()
    }

    override fun getRootLayoutId(): Int {
        return 2131492933
    }

    override fun onEmptyData() {
        findViewById<LoadLayout>(R.id.house_album_load_view).setEmptyText("暂无数据")
        findViewById<LoadLayout>(R.id.house_album_load_view).showEmpty()
    }

    override fun onResume() {
        super.onResume()
        // Clears the title bar badge on each resume.
        findViewById<CommonTitleView>(R.id.house_album_title).clearBadge()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Only a gain of focus triggers the scroll; losing focus does nothing.
        if (hasFocus) {
            scrollToTargetAlbum()
        }
    }


    override fun showError(errorMessage: String) {
        ErrorDisplay.showError(this, errorMessage)
    }

    override fun showLoading(isShow: Boolean) {
        // Hides or shows the whole LoadLayout rather than switching it between its loading, empty
        // and error states.
        findViewById<LoadLayout>(R.id.house_album_load_view).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun initPresenter(): IContract.HouseAlbumDetailPresenter {
        return SubHouseAlbumDetailPresenter()
    }

}
