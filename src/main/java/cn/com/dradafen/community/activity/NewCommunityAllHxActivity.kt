/*
 * Shows a paged list of entries for one community (sinaid extra), optionally narrowed to one
 * building, and filtered by room and hall codes picked from two drop-down menus. initView builds
 * the adapter and starts the first request. Each successful response adds rows, keeps picList in
 * step with the rows, sets the title from the server count and stores the returned options.
 * initMenu builds the menus from those options. A menu change starts a new first-page request, and
 * tapping a row's image opens PhotoShowActivity over every loaded picture URL.
 */
package cn.com.dradafen.community.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.dradafen.R
import cn.com.dradafen.api.ApiRequest
import cn.com.dradafen.base.TitleActivity
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBase
import cn.com.dradafen.base.views.dropDownMenu.menus.SimpleMenuItem
import cn.com.dradafen.base.views.dropDownMenu.menus.SingleSelectMenu
import cn.com.dradafen.community.adapter.NewCommunityAllHxAdapter
import cn.com.dradafen.community.bean.communityHxListBean.CommunityHxListBean
import cn.com.dradafen.community.bean.communityHxListBean.CommunityHxListInfo
import cn.com.dradafen.community.bean.communityHxListBean.Halloption
import cn.com.dradafen.community.bean.communityHxListBean.Roomoption
import cn.com.dradafen.house.activity.PhotoShowActivity
import cn.com.dradafen.views.CustomLoadMoreView
import kotlinx.android.synthetic.main.esf_community_hx_activity.*

import java.io.Serializable

class NewCommunityAllHxActivity:TitleActivity() {
    /**
     * An empty code means no room filter. While it is empty, checkHallMenuEnable keeps the hall
     * tab disabled.
     */
    private var modelRoom: String = ""
    private var modelHall: String = ""
    /**
     * Page numbers start at 1 and are advanced before each request is sent, not after it succeeds.
     */
    private var page = 1
    private var pageSize = 10
    lateinit var roomOptionList: MutableList<Roomoption>
    lateinit var hallOptionList: MutableList<Halloption>
    /**
     * Filled in the same order as the adapter rows, so a row's position is also the index of its
     * picture URL when PhotoShowActivity is opened.
     */
    private lateinit var picList: MutableList<String>
    lateinit var communityHxAdapter: NewCommunityAllHxAdapter
    private lateinit var sinaId: String
    private lateinit var hxList: MutableList<CommunityHxListInfo>
    private lateinit var buildingName: String
    private lateinit var titleName: String

    /**
     * Set after the first initMenu call. Later calls must not attach the menus or the listener
     * again, so they only refresh the hall menu's items.
     */
    private var isInit = false

    private var roomSelectMenu: SingleSelectMenu? = null
    private var hallSelectMenu: SingleSelectMenu? = null

    /**
     * Tab 1 is the hall menu, the second one added in initMenu. It is enabled only once a room
     * code is chosen, and its text is grayed while it is disabled.
     */
    private fun checkHallMenuEnable() {
        hxDropMenuBar.setTabEnable(1, modelRoom.isNotEmpty())
        if (TextUtils.isEmpty(modelRoom)) {
            hxDropMenuBar.setTabTextColor(R.color.text_gray, 1)
        }
    }

    /**
     * isFirst restarts at page 1 and replaces the rows; otherwise the next page is appended.
     * refreshMenu rebuilds the menus from the options in the response.
     */
    private fun getCommunityHxListInfo(isFirst: Boolean, refreshMenu: Boolean) {
        // A failed load-more rolls page back, so the next load-more retries the page that
        // failed.
        if (isFirst) page = 1 else page++
        val apiService = ApiRequest.provideEsfService(this)
        ApiRequest.doAsyncRequest(this, apiService.getCommunityHxListInfo(sinaId, buildingName, modelRoom, modelHall, page, pageSize), object : ApiRequest.RequestCallBack<CommunityHxListBean>() {

            override fun requestFailure(msg: String, code: String) {
                showToast(msg)
                closeLoadDialog()
                if (!isFirst) {
                    page--
                    communityHxAdapter.loadMoreFail()
                }
            }

            override fun requestSuccess(data: CommunityHxListBean) {
                // Cleared on every success, load-more included, so both lists hold only the
                // options from the latest response.
                roomOptionList.clear()
                hallOptionList.clear()
                if (isFirst) {
                    // picList is reset together with setNewData so that image indices still match
                    // row positions after a reload.
                    picList.clear()
                    communityHxAdapter.setNewData(data.list)
                    rvCommunityHx.scrollToPosition(0)
                    if (data.list.isNotEmpty()) {
                        for (listInfo in data.list) {
                            picList.add(listInfo.picurl)
                        }
                    }
                } else {
                    communityHxAdapter.addData(data.list)
                    if (data.list.isNotEmpty()) {
                        for (listInfo in data.list) {
                            picList.add(listInfo.picurl)
                        }
                    }
                }
                // The adapter shows an empty view and a load-more footer, so itemCount minus one
                // is taken as the loaded rows; paging continues while that is below the server
                // total num. Example: num "25", 20 rows loaded gives 21 - 1 = 20 < 25, so load
                // more stays on. An empty or non-numeric num counts as zero, which ends paging.
                val total = data.num.toIntOrNull() ?: 0
                communityHxAdapter.isEnableLoadMore = communityHxAdapter.itemCount - 1 < total
                if (communityHxAdapter.itemCount - 1 < total) {
                    communityHxAdapter.loadMoreComplete()
                } else {
                    communityHxAdapter.loadMoreEnd()
                }
                // The raw num string is shown in the title, so a non-numeric value appears as it
                // is even though paging treats it as zero.
                if (data.num.isNotEmpty()) {
                    setTitle("$titleName (${data.num})")
                } else {
                    setTitle(titleName)
                }

                // When a response has no options, both lists stay empty and a menu rebuilt from
                // them has no items.
                if (null != data.roomoption && data.roomoption.isNotEmpty()) {

                    roomOptionList.addAll(data.roomoption)
                }
                if (null != data.halloption && data.halloption.isNotEmpty()) {
                    hallOptionList.addAll(data.halloption)
                }

                if (refreshMenu) {
                    initMenu()
                }
            }

        }, true)
    }

    private fun initListener() {
        //图片点击
        communityHxAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.imageHx -> {
                    val intent = Intent(this, PhotoShowActivity::class.java)
                    intent.putExtra("showUrlList", picList as Serializable)
                    intent.putExtra("isUrlList", true)
                    intent.putExtra("index", position)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Room items always come from roomOptionList. Hall items are listed only when a room is
     * chosen, and the entry whose code equals modelHall is marked as selected, so the current
     * choice survives a rebuild.
     */
    private fun initMenu() {
        val list = arrayListOf<DropDownMenuBase>()
        val roomList = mutableListOf<SimpleMenuItem>()
        for (item in roomOptionList) {
            roomList.add(SimpleMenuItem(item.name,item.code))
        }
        roomSelectMenu = SingleSelectMenu("户室数", "", roomList)
        list.add(roomSelectMenu!!)
        val hallList = mutableListOf<SimpleMenuItem>()
        if (modelRoom.isNotEmpty()) {
            for (item in hallOptionList) {
                if (modelHall == item.code) {
                    hallList.add(SimpleMenuItem(item.name,item.code,true))
                } else {
                    hallList.add(SimpleMenuItem(item.name,item.code))
                }
            }
            hallSelectMenu = SingleSelectMenu("厅室数", "", hallList)
        } else {
            hallSelectMenu = SingleSelectMenu("厅室数", "",hallList)
        }
        list.add(hallSelectMenu!!)
        // Only the hall menu at index 1 gets new items here; the room tab keeps the items it was
        // built with.
        if (isInit) {
            (hxDropMenuBar.getMenu(1) as SingleSelectMenu).refreshData(hallList)
        } else {
            hxDropMenuBar.setDropDownMenu(list, rlCommunityHx)
            // Picking a room reloads and rebuilds the menus, so the hall options follow the chosen
            // room. Picking a hall reloads without rebuilding, because the option lists do not
            // depend on the hall.
            hxDropMenuBar.setOnMenusChangedListener { dropDownMenuBase, selectResult, resultText ->
                if ("户室数" == selectResult.menuName) {
                    modelRoom = selectResult.resultCode
                    getCommunityHxListInfo(true, true)
                }
                if ("厅室数" == selectResult.menuName) {
                    modelHall = selectResult.resultCode
                    getCommunityHxListInfo(true, false)
                }
                checkHallMenuEnable()
            }
        }
        isInit = true
        checkHallMenuEnable()
    }

    private fun initView() {
        sinaId = intent.getStringExtra("sinaid").toString()

        // Without a buildingName extra the name is empty, which is sent as the building filter and
        // selects the general title below.
        buildingName = if (intent.hasExtra("buildingName")) {
            intent.getStringExtra("buildingName").toString()
        } else {
            ""
        }
        titleName = if (buildingName.isNotEmpty()) {
            "${buildingName}栋户型"
        } else {
            "全部户型"
        }
        roomOptionList = mutableListOf()
        hallOptionList = mutableListOf()
        picList = mutableListOf()
        hxList = mutableListOf()
        rvCommunityHx.layoutManager = LinearLayoutManager(this)
        communityHxAdapter = NewCommunityAllHxAdapter(this, hxList)
        communityHxAdapter.setLoadMoreView(CustomLoadMoreView())
        // The adapter calls this when the list nears its end and load-more is enabled, which
        // requests the next page.
        communityHxAdapter.setOnLoadMoreListener({ getCommunityHxListInfo(false, false) }, rvCommunityHx)
        rvCommunityHx.adapter = communityHxAdapter
        val view = LayoutInflater.from(this).inflate(R.layout.esf_layout_house_list_empty, rvCommunityHx, false)
        // Shown by the adapter whenever the row list is empty, for example when a filter matches
        // nothing.
        communityHxAdapter.setEmptyView(view)
        // The first load also passes refreshMenu, because the menus can only be built once options
        // have arrived.
        getCommunityHxListInfo(true, true)
    }

    override fun onBackPressed() {
        // Back first closes an open drop-down and only finishes the activity when no menu is open.
        if (hxDropMenuBar.isOpen) {
            hxDropMenuBar.closeMenu()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be added before initView, which reaches views such as rvCommunityHx
        // and hxDropMenuBar through the synthetic imports.
        addView(View.inflate(this, R.layout.esf_community_hx_activity, null))
        initView()
        initListener()
    }
}
