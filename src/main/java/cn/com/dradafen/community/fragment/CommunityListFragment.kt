package cn.com.dradafen.community.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.dradafen.EsfHelper
import cn.com.dradafen.EsfImHelper
import cn.com.dradafen.R
import cn.com.dradafen.api.ApiRequest
import cn.com.dradafen.api.ApiRequest.RequestCallBack
import cn.com.dradafen.api.EsfService
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBar
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBase
import cn.com.dradafen.base.views.dropDownMenu.menus.SimpleMenuItem
import cn.com.dradafen.base.views.dropDownMenu.menus.SingleSelectMenu
import cn.com.dradafen.community.activity.CommunityDetailActivity
import cn.com.dradafen.community.adapter.HouseListCommunityAdapter
import cn.com.dradafen.community.bean.CommunityListBean
import cn.com.dradafen.house.adapter.HouseListBannerAdapter
import cn.com.dradafen.house.bean.OptionListBean
import cn.com.dradafen.options.menu.DistrictBlockSubWayMenu
import cn.com.dradafen.options.menu.HouseOrderMenu
import cn.com.dradafen.options.menu.PriceMenu
import cn.com.dradafen.utils.ApiUtils
import cn.com.dradafen.utils.AppDataManager
import cn.com.dradafen.utils.SearchParams
import cn.com.dradafen.utils.SharedPreferenceUtil
import cn.com.dradafen.utils.Utils
import cn.com.dradafen.utils.http.RequestParams
import cn.com.dradafen.views.CustomLoadMoreView
import cn.com.dradafen.views.RecycleViewDivider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralsanex.analytics.sdk.AnalyticsAgent
import kotlinx.android.synthetic.main.esf_fragment_community_list.*
import kotlin.math.roundToInt

class CommunityListFragment (private val showSearchBar: Boolean) : Fragment(), EsfImHelper.IUnReadMessageObserver {
    private lateinit var adapter: HouseListCommunityAdapter
    private lateinit var esfService: EsfService
   private lateinit var optionListBean: OptionListBean
    private var menuInitData: String? = null
    private var houseType: Int? = 0
    private val searchParams = SearchParams()
    private var from: String? = null
    private var currKeyWord = ""
    private lateinit var menuDataKey: String
    private var isLoadFinish = false
    private var emptyListView: ViewGroup? = null
    private lateinit var emptyAdapter: HouseListCommunityAdapter

    private var bannerAdapter: HouseListBannerAdapter? = null
    private fun getDataAsyncTask(firstPage: Boolean) { // true:条件改变，刷新列表 false分页
        if (firstPage) {
            page = 1
            val params = RequestParams()
            params.put("ps.q", searchParams.toString())
            ApiUtils.collectEventData(context, "home_search", params)
        }
        searchParams.currpage.value = (page++).toString()
        ApiRequest.doAsyncRequest(requireContext(),
            esfService.getCommunityList(Utils.getDeviceId(context), searchParams.toString()),
            object : RequestCallBack<CommunityListBean>() {

                override fun requestSuccess(data: CommunityListBean) {
                    if (!isLoadFinish) return
                    currKeyWord = searchParams.keyWords.value
                    if (data.total_rows != 0) {
                        if (firstPage) {
                            adapter.setNewData(data.data)
                            community_list_rv.scrollToPosition(0)
                        } else {
                            adapter.addData(data.data)
                        }
                    } else {
                        adapter.setNewData(if (data.data == null) data.data else ArrayList())
                        emptyAdapter.setNewData(if (data.data != null) data.data else ArrayList())
                        adapter.emptyView.findViewById<View>(R.id.house_list_empty_lay).visibility =
                            if (emptyAdapter.itemCount > 0) View.VISIBLE else View.GONE
                    }
                    adapter.setEnableLoadMore(adapter.itemCount < data.total_rows)
                    if (adapter.itemCount < data.total_rows) {
                        adapter.loadMoreComplete()
                    } else adapter.loadMoreEnd()
                    if (data.banner != null && data.banner.size > 0 && null == bannerAdapter) {
                        val layoutParams = community_list_vp.layoutParams as FrameLayout.LayoutParams
                        val dp2px = Utils.dp2px(
                            context,
                            if (data.banner.size > 1) 20 else 8
                        )
                        layoutParams.marginStart = dp2px
                        layoutParams.marginEnd = dp2px
                        layoutParams.height =
                            ((Utils.getDisplayWidth(context) - (dp2px * 2)) * 0.45).roundToInt()
                        community_list_vp.layoutParams = layoutParams
                        bannerAdapter =
                            HouseListBannerAdapter(
                                context,
                                data.banner,
                                "Xqlist"
                            ) { _: Int, _: Int -> }
                        community_list_vp.offscreenPageLimit = data.banner.size
                        community_list_vp.pageMargin = 20
                        community_list_vp.adapter = bannerAdapter
                        community_list_vp.setAutoPlayAble(data.banner.size > 1)
                    } else if (null == bannerAdapter || bannerAdapter!!.count <= 0) {
                        community_list_vp.visibility = View.GONE
                    }
                }

                override fun requestFailure(msg: String, code: String) {}
            })
    }

    private var page = 1

    constructor() : this(true)

    private fun goSearch(keyWord: String?) {
        val bundle = Bundle()
        bundle.putInt("house_type", 3)
        EsfHelper.startSearchPage(context, bundle)
    }

    private fun initData() {
        houseType = activity?.intent?.getIntExtra("house_type", 1)
        parseIntent(activity?.intent)
        menuDataKey = "CommunityListMenuData$houseType" + AppDataManager.getCityCode(context)
        from = activity?.intent?.getStringExtra("from")
        if (menuInitData.isNullOrEmpty() && "main" == from) {
            menuInitData = SharedPreferenceUtil.getString(context, menuDataKey)
        }
        if (menuInitData.isNullOrEmpty()) {
            menuInitData = "-n1-i1"
        }

        // 租房  or 二手房要区分
        searchParams.tradetype.value =
            if (houseType == 2) "i2" else "i1"

        initMenu(true)
        searchParams.decode(menuInitData)
        val keyWord = activity?.intent?.getStringExtra("keyword")
        search_et.setText(keyWord)
    }


    private fun initMenu(isCreateMenu: Boolean) {
        val menuList = ArrayList<DropDownMenuBase>()


        // ================== 载入菜单 ================== ///
//        复合菜单(区域，地铁)
        menuList.add(
            DistrictBlockSubWayMenu()
        )
        val menu_price = optionListBean.community_option.html_price
        val menuItem_price = PriceMenu(menu_price, "均价", "元")
        menuList.add(menuItem_price)
        val menuList_room = ArrayList<SimpleMenuItem>()
        for (option in optionListBean.community_option.html_completedate) {
            menuList_room.add(
                SimpleMenuItem(
                    option.name,
                    option.code
                )
            )
        }
        val menuItem_room = SingleSelectMenu("房龄", "", menuList_room)
            .setOnItemClickListener { view: View? ->
                AnalyticsAgent.onViewClick(
                    view
                )
            }
        menuList.add(menuItem_room)
        val menuList_type = ArrayList<SimpleMenuItem>()
        menuList_type.add(SimpleMenuItem("不限", ""))
        val menu_type = optionListBean.community_option.html_pptype
        for (option in menu_type) {
            menuList_type.add(SimpleMenuItem(option.name, option.code))
        }
        val menuItem_type = SingleSelectMenu("类型", "", menuList_type)
            .setOnItemClickListener { view: View? ->
                AnalyticsAgent.onViewClick(
                    view
                )
            }
        menuList.add(menuItem_type)
        val homeSort = optionListBean.community_option.html_home_sort
        val menuItem_order = HouseOrderMenu(homeSort)
            .setOnItemClickListener { view: View? ->
                AnalyticsAgent.onViewClick(
                    view
                )
            }
        menuList.add(menuItem_order)


        // 添加数据分析Key
        for (dropDownMenuBase in menuList) {
            dropDownMenuBase.setMenuTag("Xqlist")
        }
        if (isCreateMenu) {
            menuBar.setFragmentManager(childFragmentManager)
            menuBar.setDropDownMenu(menuList, community_list_menu_lay)
            menuBar.setOnMenusCreatedListener {
                if (!menuBar.decode(menuInitData)) { // 初始化值
                    getDataAsyncTask(true)
                }
                menuInitData = ""
            }
            menuBar.setOnMenusChangedListener { _, _, changeData ->
                searchParams.clearMenu()
                searchParams.decode(changeData)
                getDataAsyncTask(true)
            }
        } else {
            menuBar.refreshMenu(menuList)
        }
    }

    private fun initView() {
        esfService = ApiRequest.provideEsfService(requireContext())
        community_list_rv.layoutManager = LinearLayoutManager(context)
        community_list_rv.addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.VERTICAL))
        adapter = HouseListCommunityAdapter(context)
        adapter.setLoadMoreView(CustomLoadMoreView())
        adapter.setOnLoadMoreListener({ getDataAsyncTask(false) }, community_list_rv)
        community_list_rv.adapter = adapter

        // 无数据时的空布局，内含推荐列表
        val emptyView = LayoutInflater.from(context)
            .inflate(R.layout.esf_layout_house_list_empty, community_list_rv, false)
        val rv_empty = emptyView.findViewById<RecyclerView>(R.id.house_list_empty_rv)
        rv_empty.layoutManager = LinearLayoutManager(context)
        rv_empty.addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.VERTICAL))
        emptyListView = emptyView.findViewById<ViewGroup>(R.id.house_list_empty_lay)
        emptyAdapter = HouseListCommunityAdapter(context)
        rv_empty.adapter = emptyAdapter
        adapter.setEmptyView(emptyView)
        right_chat_unread_tv.visibility = if (EsfImHelper.unreadCount <= 0) View.GONE else View.VISIBLE

        if (!showSearchBar) {
            appbar_search.visibility = View.GONE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        setListener()
        AppDataManager.getOptionInfo(context) { data ->
            optionListBean = data
            initData()
        }
        isLoadFinish = true
    }

    private fun parseIntent(intent: Intent?) {
        val keyword = intent?.getStringExtra("keyword")
        val menu = intent?.getStringExtra("q")
        search_et.setText(keyword)
        searchParams.keyWords.value = keyword
        if (houseType == 3 && !TextUtils.isEmpty(
                menu
            )
        ) {
            searchParams.decode(menu, true)
            menuInitData = menu
        } else if (!keyword.isNullOrEmpty()) {
            searchParams.community.clear()
        }
    }

    private fun setListener() {
        adapter.setOnItemClickListener { adapter1: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
            val intent = Intent(context, CommunityDetailActivity::class.java)
            val communityBean = (adapter1 as HouseListCommunityAdapter).getItem(position)
            intent.putExtra("communityBean", communityBean)
            startActivity(intent)
        }
        emptyAdapter.setOnItemClickListener(adapter.getOnItemClickListener())
        search_et.setDeleteListener {
            searchParams.keyWords.clear()
            searchParams.community.clear()
            search_et.setText("")
            getDataAsyncTask(true)
        }
        search_et.setOnClickListener { ->
            goSearch("")
        }
        iv_back.setOnClickListener { v ->
            AnalyticsAgent.onViewClick(v)
            activity?.finish()
        }
        menuBar.setOnMenuOpenCloseListener(object : DropDownMenuBar.OnMenuOpenCloseListener {
            override fun menuOpen(menu: DropDownMenuBase?) {
                appbar.setExpanded(false, true)
            }

            override fun menuClose(menu: DropDownMenuBase?) {}
        })
        right_chat_iv.setOnClickListener { v ->
            AnalyticsAgent.onViewClick(v)
            EsfImHelper.openChatListPage(context)
        }
        EsfImHelper.addUnReadMessageCountChangedObserver(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            parseIntent(data)
            initMenu(false)
            getDataAsyncTask(true)
        }
    }

    fun onBackPressed(): Boolean {
        return if (menuBar.isOpen()) {
            menuBar.closeMenu()
            true
        } else false
    }

    override fun onCountChanged(count: Int) {
        right_chat_unread_tv.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.esf_fragment_community_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EsfImHelper.removeUnReadMessageCountChangedObserver(this)
    }

    override fun onDetach() {
        isLoadFinish = false
        super.onDetach()
    }

    fun searchEsfCommunity(keyword: String?) {
        if (!isLoadFinish) return
        // 首页搜索与列表页相同不搜索
        if (currKeyWord == keyword && adapter.data.size != 0) {
            return
        }
        if (!keyword.isNullOrEmpty()) { // 普通搜索，清除高级搜索的楼盘参数
            this.searchParams.community.clear()
        }
        this.searchParams.keyWords.value = if (keyword == null) "" else keyword
        getDataAsyncTask(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        AnalyticsAgent.onFragmentHiddenChanged(this, hidden)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsAgent.onFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsAgent.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        AnalyticsAgent.onFragmentUserVisibleHint(this, isVisibleToUser)
    }
}
