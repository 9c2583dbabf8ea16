/*
 * Builds the second-hand housing home screen: it inflates one layout, binds every view into
 * lateinit fields, then starts three independent loads: device location, the icon menu and the
 * message block (banner, news, questions). The location result drives the sale and rent
 * recommendation requests and the nearby-community request. Coordinates are sent only when the
 * located city matches the city stored in AppDataManager; otherwise empty strings ask for
 * unfiltered results. Every request callback stops the pull-to-refresh spinner, and
 * pull-to-refresh repeats only the location and icon loads. initView must run before initData and
 * initListener, because both touch the lateinit view fields.
 */
package cn.com.dradafen.home.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.com.dradafen.EsfHelper
import cn.com.dradafen.R
import cn.com.dradafen.api.ApiRequest
import cn.com.dradafen.base.BaseFragment
import cn.com.dradafen.base.utils.AsyncImageLoader
import cn.com.dradafen.bean.CommunityBean
import cn.com.dradafen.community.activity.CommunityDetailActivity
import cn.com.dradafen.community.activity.CommunityListActivity
import cn.com.dradafen.home.adapter.HomeHouseRecommendCommunityListAdapter
import cn.com.dradafen.home.adapter.HomeHouseRecommendConditionAdapter
import cn.com.dradafen.home.adapter.HomeHouseRecommendListAdapter
import cn.com.dradafen.home.adapter.HomeKnowInfoAdapter
import cn.com.dradafen.home.adapter.NewEsfHomeMenuAdapter
import cn.com.dradafen.home.bean.newhomebean.AskInfoBean
import cn.com.dradafen.home.bean.newhomebean.NewHomeHouseRecommendBean
import cn.com.dradafen.home.bean.newhomebean.NewHomeIconBean
import cn.com.dradafen.home.bean.newhomebean.NewHomeMessageBean
import cn.com.dradafen.home.bean.newhomebean.NewHomeRecommendCommunityBean
import cn.com.dradafen.home.bean.newhomebean.NewsInfoBean
import cn.com.dradafen.house.activity.HouseListActivity
import cn.com.dradafen.utils.ApiUtils
import cn.com.dradafen.utils.AppDataManager
import cn.com.dradafen.utils.LocationServer
import cn.com.dradafen.utils.SharedPreferenceUtil
import cn.com.dradafen.utils.Utils
import cn.com.dradafen.utils.activity.WebViewActivity
import cn.com.dradafen.utils.event.NewHomeLocationEvent
import cn.com.dradafen.views.CustomRoundAngleImageView
import cn.com.dradafen.views.PagerLayoutManager.PagerGridIndicator
import cn.com.dradafen.views.PagerLayoutManager.PagerGridLayoutManager
import cn.com.dradafen.views.PagerLayoutManager.PagerGridSnapHelper
import com.baidu.location.BDLocation
import com.ralsanex.analytics.sdk.AnalyticsAgent
import java.io.Serializable
import java.util.Objects
import org.greenrobot.eventbus.EventBus

/**
 * Holds no data beyond the view references, the menu list and the adapters, so every section is
 * rebuilt from the latest server response each time its request succeeds.
 */
class NewEsfHomeFragment : BaseFragment() {

    private lateinit var homeView: View
    //搜索
    private lateinit var ivEsfBack: ImageView
    private lateinit var tvEsfSearch: TextView
    //刷新
    private lateinit var srlEsfHome: SwipeRefreshLayout
    //菜单
    private lateinit var llEsfMenu: LinearLayout
    private lateinit var rvEsfMenu: RecyclerView
    private lateinit var rvEsfMenuIndicator: PagerGridIndicator
    /**
     * Kept nullable on purpose: initMenu treats null as "first load" and a non-null value as
     * "refresh". This decides whether the RecyclerView is wired up or only refilled.
     */
    private var menuAdapter: NewEsfHomeMenuAdapter? = null
    private lateinit var layoutManager: PagerGridLayoutManager
    /**
     * Shared by the menu adapter and its click handler, so a position from the adapter indexes
     * straight into this list. It is assigned only inside initMenu's first-load branch.
     */
    private lateinit var menuList: ArrayList<NewHomeIconBean>
    //帮我找房横幅
    private lateinit var ivEsfBanner: CustomRoundAngleImageView
    //资讯、问答
    private lateinit var llEsfKnow: LinearLayout
    private lateinit var tvEsfKnow: TextView
    private lateinit var rvEsfKnow: RecyclerView
    private lateinit var llEsfKnowAsk: LinearLayout
    private lateinit var llEsfAsk: LinearLayout
    private lateinit var vfEsfAsk: ViewFlipper
    private lateinit var newsInfoAdapter: HomeKnowInfoAdapter
    //推荐房源
    private var selectCity: String = ""
    private lateinit var  llRecommendEsfRent: LinearLayout
    private lateinit var llRecommendEsf: LinearLayout
    private lateinit var rvRecommendEsfCondition: RecyclerView
    private lateinit var rvRecommendEsf: RecyclerView
    private lateinit var tvRecommendEsfAll: TextView
    private lateinit var tvRecommendEsf: TextView
    private lateinit var llRecommendRent: LinearLayout
    private lateinit var rvRecommendRentCondition: RecyclerView
    private lateinit var rvRecommendRent: RecyclerView
    private lateinit var tvRecommendRentAll: TextView
    private lateinit var tvRecommendRent: TextView
    /**
     * One field serves both the sale and the rent condition rows, so after both requests succeed
     * it refers to whichever was built last. Each click handler captures its own bean, so the
     * overwrite does not change where clicks lead.
     */
    private lateinit var houseRecommendAdapter: HomeHouseRecommendConditionAdapter
    private lateinit var houseRecommendListAdapter: HomeHouseRecommendListAdapter
    //推荐小区
    private lateinit var llRecommendCommunity: LinearLayout
    private lateinit var rvRecommendCommunity: RecyclerView
    private lateinit var tvRecommendCommunityAll: TextView
    private lateinit var recommendCommunityAdapter: HomeHouseRecommendCommunityListAdapter

    /**
     * Paints the status bar white, then inflates, binds, loads and wires listeners in that order.
     * The async requests started by initData report back only after initListener has run.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setStatusBarColor(ContextCompat.getColor(requireContext(),R.color.white))

        homeView = inflater.inflate(R.layout.esf_fragment_new_esf_home, null)
        initView()
        initData()
        initListener()
        return homeView
    }

    /**
     * Resolves every lateinit view from homeView. Reading any of these fields before this runs
     * throws UninitializedPropertyAccessException.
     */
    private fun initView() {
        ivEsfBack = homeView.findViewById(R.id.ivEsfBack)
        tvEsfSearch = homeView.findViewById(R.id.tvEsfSearch)
        srlEsfHome = homeView.findViewById(R.id.srlEsfHome)
        llEsfMenu = homeView.findViewById(R.id.llEsfMenu)
        rvEsfMenu = homeView.findViewById(R.id.rvEsfMenu)
        rvEsfMenuIndicator = homeView.findViewById(R.id.rvEsfMenuIndicator)
        ivEsfBanner = homeView.findViewById(R.id.ivEsfBanner)
        llEsfKnow = homeView.findViewById(R.id.llEsfKnow)
        tvEsfKnow = homeView.findViewById(R.id.tvEsfKnow)
        rvEsfKnow = homeView.findViewById(R.id.rvEsfKnow)
        llEsfKnowAsk = homeView.findViewById(R.id.llEsfKnowAsk)
        llEsfAsk = homeView.findViewById(R.id.llEsfAsk)
        vfEsfAsk = homeView.findViewById(R.id.vfEsfAsk)
        llRecommendEsfRent = homeView.findViewById(R.id.llRecommendEsfRent)
        llRecommendEsf = homeView.findViewById(R.id.llRecommendEsf)
        rvRecommendEsfCondition = homeView.findViewById(R.id.rvRecommendEsfCondition)
        rvRecommendEsf = homeView.findViewById(R.id.rvRecommendEsf)
        tvRecommendEsfAll = homeView.findViewById(R.id.tvRecommendEsfAll)
        tvRecommendEsf = homeView.findViewById(R.id.home_recommend_esf_tv)
        llRecommendRent = homeView.findViewById(R.id.llRecommendRent)
        rvRecommendRentCondition = homeView.findViewById(R.id.rvRecommendRentCondition)
        rvRecommendRent = homeView.findViewById(R.id.rvRecommendRent)
        tvRecommendRentAll = homeView.findViewById(R.id.tvRecommendRentAll)
        tvRecommendRent = homeView.findViewById(R.id.home_recommend_rent_tv)
        llRecommendCommunity = homeView.findViewById(R.id.llRecommendCommunity)
        rvRecommendCommunity = homeView.findViewById(R.id.rvRecommendCommunity)
        tvRecommendCommunityAll = homeView.findViewById(R.id.tvRecommendCommunityAll)
    }

    /**
     * The three loads run in parallel and may finish in any order. Each one touches only its own
     * section of the screen.
     */
    private fun initData() {
        getLocationData()
        getHomeIconInfo()
        getHomeMessageInfo()
    }


    private fun initListener() {
        // The message block (banner, news, questions) is not requested again on refresh. Whichever
        // callback finishes first clears the spinner.
        srlEsfHome.setOnRefreshListener {
            getLocationData()
            getHomeIconInfo()
        }

        ivEsfBack.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            activity?.finish()
        }

        tvEsfSearch.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            EsfHelper.startSearchPage(context, null)
        }

        // Tab switch: the chosen label turns black and the other gray, and only the chosen list
        // container stays visible. The recommendation callback also triggers this rent/sale pair
        // through callOnClick.
        tvRecommendEsf.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            tvRecommendEsf.setTextColor(ContextCompat.getColor(requireContext(),R.color.text_black))
            tvRecommendRent.setTextColor(ContextCompat.getColor(requireContext(),R.color.text_gray))
            llRecommendEsf.visibility = View.VISIBLE
            llRecommendRent.visibility = View.GONE
        }

        tvRecommendRent.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            tvRecommendRent.setTextColor(ContextCompat.getColor(requireContext(),R.color.text_black))
            tvRecommendEsf.setTextColor(ContextCompat.getColor(requireContext(),R.color.text_gray))
            llRecommendRent.visibility = View.VISIBLE
            llRecommendEsf.visibility = View.GONE
        }

        // Opens the full sale list (house_type 1). The "q" extra is added only when both
        // coordinates are non-empty, which means the located city matches the selected city.
        tvRecommendEsfAll.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            val intent = Intent(context, HouseListActivity::class.java)
            intent.putExtra("house_type", 1)
            if (getBaiduX().isNotEmpty() && getBaiduY().isNotEmpty()) {
                // Example: latitude 31.2 and longitude 121.4 give "dtn5000-a31.2,121.4". The
                // latitude comes first, then the longitude, joined by a comma.
                intent.putExtra("q", "dtn5000-a" + getBaiduX() + "," + getBaiduY())
            }
            startActivity(intent)
        }

        // Same as the sale button, but with house_type 2 for the rent list.
        tvRecommendRentAll.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            val intent = Intent(context, HouseListActivity::class.java)
            intent.putExtra("house_type", 2)
            if (getBaiduX().isNotEmpty() && getBaiduY().isNotEmpty()) {
                intent.putExtra("q", "dtn5000-a" + getBaiduX() + "," + getBaiduY())
            }
            startActivity(intent)
        }

        // Goes to the community list with house_type 3 and the same optional coordinate filter.
        tvRecommendCommunityAll.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            val intent = Intent(context, CommunityListActivity::class.java)
            intent.putExtra("house_type", 3)
            if (getBaiduX().isNotEmpty() && getBaiduY().isNotEmpty()) {
                intent.putExtra("q", "dtn5000-a" + getBaiduX() + "," + getBaiduY())
            }
            startActivity(intent)
        }

    }

    /*即时获取定位*/
    private fun getLocationData() {
        // Fires a one-shot location request. Both callbacks check context first, so a fragment
        // that is already detached starts no requests that call requireContext.
        LocationServer.getGps(this, object : LocationServer.LocationResultListener {
            override fun locationFailure(message: String) {
                if (context != null) {
                    // On failure, 0.0/0.0 is broadcast as the location and both recommendation
                    // types are requested with empty coordinates, meaning all listings.
                    EventBus.getDefault().post(NewHomeLocationEvent(0.0, 0.0))
                    //定位失败，查询所有房源信息
                    getHomeHouseRecommendInfo(1, "", "")
                    getHomeHouseRecommendInfo(2, "", "")
                    //获取推荐小区信息 定位失败，查询所有
                    getRecommendCommunityInfo(false)
                }
                // The toast is shown even when the fragment is detached; only the requests are
                // guarded.
                showToast(message)
            }

            override fun locationSuccess(bdLocation: BDLocation) {
                if (context != null) {
                    // The event carries the raw coordinates of bdLocation, while the requests
                    // below read LocationServer.getMyLocation() through getBaiduX/getBaiduY. Those
                    // return empty strings when the cities differ, so a successful fix can still
                    // produce unfiltered results.
                    EventBus.getDefault().post(NewHomeLocationEvent(bdLocation.latitude, bdLocation.longitude))
                    //定位成功，查询周边房源
                    getHomeHouseRecommendInfo(1, getBaiduX(), getBaiduY())
                    getHomeHouseRecommendInfo(2, getBaiduX(), getBaiduY())
                    //获取推荐小区信息 传入定位X、Y查询周边
                    getRecommendCommunityInfo(true)
                }
            }
        })
    }

    //城市名称
    private fun getCityName(): String {
        // Removes every "市" so the name can be compared with AppDataManager's city. For example,
        // "上海市" becomes "上海". With no stored location, the safe calls yield null, and toString()
        // turns it into the text "null".
        return LocationServer.getMyLocation()?.city?.replace("市", "").toString()
    }

    //纬度
    private fun getBaiduX(): String {
        // The coordinates are valid only for the selected city. A mismatch returns "", and every
        // caller reads "" as "no location filter".
        if (getCityName() != AppDataManager.getCityName(context)) {
            return ""
        }
        return LocationServer.getMyLocation()?.latitude.toString()
    }

    //经度
    private fun getBaiduY(): String {
        // Same city guard as getBaiduX, but it returns the longitude.
        if (getCityName() != AppDataManager.getCityName(context)) {
            return ""
        }
        return LocationServer.getMyLocation()?.longitude.toString()
    }

    /**
     * Loads the menu icons. An empty response leaves the menu that is already shown untouched,
     * because initMenu is skipped.
     */
    private fun getHomeIconInfo() {
        val apiService = ApiRequest.provideEsfService(requireContext())
        // Passing false as the last argument is consistent across every request in this class.
        ApiRequest.doAsyncRequest(Objects.requireNonNull(requireContext()), apiService.getNewHomeIconInfo(),
                object : ApiRequest.RequestCallBack<List<NewHomeIconBean>>() {
                    override fun requestFailure(message: String, code: String) {
                        if (srlEsfHome.isRefreshing) {
                            srlEsfHome.isRefreshing = false
                        }
                        showToast(message)
                    }

                    override fun requestSuccess(data: List<NewHomeIconBean>) {
                        if (srlEsfHome.isRefreshing) {
                            srlEsfHome.isRefreshing = false
                        }
                        if (data.isNotEmpty()) {
                            initMenu(data)
                        }
                    }
                }, false)
    }


    /**
     * A single response fills three sections: the find-a-home banner, the news list and the
     * rotating question strip. Each section is shown or hidden on its own according to whether its
     * data is present.
     */
    private fun getHomeMessageInfo() {
        val apiService = ApiRequest.provideEsfService(requireContext())
        ApiRequest.doAsyncRequest(requireContext(), apiService.getNewHomeMessage(),
                object : ApiRequest.RequestCallBack<NewHomeMessageBean>() {
                    override fun requestFailure(message: String, code: String) {
                        if (srlEsfHome.isRefreshing) {
                            srlEsfHome.isRefreshing = false
                        }
                        showToast(message)
                    }

                    override fun requestSuccess(data: NewHomeMessageBean) {
                        if (srlEsfHome.isRefreshing) {
                            srlEsfHome.isRefreshing = false
                        }
                        //帮我找房
                        if (data.collect != null && data.collect.pic.isNotEmpty()) {
                            val bangwozhaofangUrl = data.collect.pic
                            //保存帮我找房地址
                            SharedPreferenceUtil.saveString(context, "bangwozhaofang_url", data.collect.linkurl)
                            //帮我找房图片显示
                            val asyncImageLoader = AsyncImageLoader.getInstance(context)
                            asyncImageLoader.displayImage(bangwozhaofangUrl, ivEsfBanner)
                            ivEsfBanner.visibility = View.VISIBLE

                            ivEsfBanner.setOnClickListener {
                                AnalyticsAgent.trackViewClick(it)
                                //事件统计
                                ApiUtils.collectEventData(context, "les_ck", null)
                                // Records two analytics events before navigating; the click itself
                                // is tracked separately through AnalyticsAgent.
                                ApiUtils.clueCollect(context, "1", "", "")
                                val loginInfo = EsfHelper.getLoginInfo()
                                var mobile = ""
                                // With no logged-in mobile, an empty string is appended, so the
                                // link is opened unchanged.
                                if (loginInfo.mobile != null) {
                                    mobile = loginInfo.mobile
                                }
                                val intent2 = Intent(context, WebViewActivity::class.java)
                                // The mobile number is concatenated directly onto linkurl. Any
                                // separator or parameter name must therefore already be at the end
                                // of the link returned by the server.
                                intent2.putExtra("houseurl", data.collect.linkurl + mobile)
                                startActivity(intent2)
                            }

                        } else {
                            ivEsfBanner.visibility = View.GONE
                        }
                        // llEsfKnowAsk, the container for both news and questions, is only ever
                        // set visible here and is never hidden, even when both sections are empty.
                        if (data.newsinfo != null && data.newsinfo.size > 0) {
                            llEsfKnow.visibility = View.VISIBLE
                            llEsfKnowAsk.visibility = View.VISIBLE
                            initNewsInfo(data.newsinfo)
                        } else {
                            llEsfKnow.visibility = View.GONE
                        }
                        if (data.askinfo != null && data.askinfo.isNotEmpty()){
                            llEsfAsk.visibility = View.VISIBLE
                            llEsfKnowAsk.visibility = View.VISIBLE
                            initAnswerInfo(data.askinfo)
                        }else{
                            llEsfAsk.visibility = View.GONE
                        }
                    }
                }, false)
    }


    /**
     * Chooses the grid shape from the icon count. More than 10 icons, or 6 to 10, use the two-row
     * setup at 165dp; 5 or fewer use one row at 90dp. Example: 7 icons give a single page at 165dp
     * with no indicator, and 12 icons give two pages and show the indicator.
     */
    private fun initMenu(list: List<NewHomeIconBean>) {
        if (list.size > 10) {
            // The 2 and 5 here match the values passed to the indicator below. The third argument
            // is the same in all three branches.
            layoutManager = PagerGridLayoutManager(2, 5, 1)
            //设置固定测量高度165
            val layoutParam = rvEsfMenu.layoutParams
            // A fixed pixel height from dp, so the RecyclerView does not size itself from its
            // content.
            layoutParam.height = Utils.dp2px(context, 165)
            rvEsfMenu.layoutParams = layoutParam
            rvEsfMenu.requestLayout()

        } else if (list.size <= 5) {
            layoutManager = PagerGridLayoutManager(1, 5, 1)
            //设置固定测量高度90
            val layoutParam = rvEsfMenu.layoutParams
            layoutParam.height = Utils.dp2px(context, 90)
            rvEsfMenu.layoutParams = layoutParam
            rvEsfMenu.requestLayout()
        } else {
            layoutManager = PagerGridLayoutManager(2, 5, 1)
            //设置固定测量高度165
            val layoutParam = rvEsfMenu.layoutParams
            layoutParam.height = Utils.dp2px(context, 165)
            rvEsfMenu.layoutParams = layoutParam
            rvEsfMenu.requestLayout()
        }
        // The adapter and the snap helper are attached only once. Attaching
        // the snap helper again on a refresh would throw, because it is already bound to this
        // RecyclerView.
        if (null == menuAdapter) {
            // A fresh list is created and handed to the adapter, so later clear/addAll calls on
            // menuList change the data the adapter holds.
            menuList = ArrayList()
            menuAdapter = NewEsfHomeMenuAdapter(menuList)
            //RecycleView初始化设置
            rvEsfMenu.layoutManager = layoutManager
            val pagerGridSnapHelper = PagerGridSnapHelper()
            pagerGridSnapHelper.attachToRecyclerView(rvEsfMenu)
            rvEsfMenu.adapter = menuAdapter
            menuList.addAll(list)
            // The first fill happens after the adapter is attached, so notifyDataSetChanged
            // triggers the first layout of the items.
            menuAdapter!!.notifyDataSetChanged()
            //如果页面大于一页，则显示指示器
            if (menuList.size > 10) {
                rvEsfMenuIndicator.visibility = View.VISIBLE
                //设置指示器
                rvEsfMenuIndicator.setPagerGrid(layoutManager, 2, 5)
            } else {
                rvEsfMenuIndicator.visibility = View.GONE
            }
        } else {
            // On a refresh, the layout manager built above is attached again, and the
            // indicator is updated to match the new icons.
            rvEsfMenu.layoutManager = layoutManager
            menuList.clear()
            menuList.addAll(list)
            // The adapter also receives the new list through setNewData, which keeps what it
            // displays in step with menuList.
            menuAdapter!!.setNewData(list)
            if (menuList.size > 10) {
                rvEsfMenuIndicator.visibility = View.VISIBLE
                rvEsfMenuIndicator.setPagerGrid(layoutManager, 2, 5)
            } else {
                rvEsfMenuIndicator.visibility = View.GONE
            }
        }

        // The click handler reads from menuList, which each refresh refills with the new icons,
        // so positions point into the icons currently shown.
        menuAdapter!!.setOnItemClickListener { _, _, position ->
            val bean = menuList[position]
            // Hands the icon's imark and name to Utils.runWithImark, which picks the destination;
            // nothing in this class branches on imark.
            Utils.runWithImark(context, bean.imark, bean.name)
        }
    }

    /**
     * A new adapter and layout manager are built on each call, which replaces any earlier list.
     * The caller calls this only with a non-empty list, so the title is shown in practice.
     */
    private fun initNewsInfo(list: List<NewsInfoBean>){
        if (list.size > 0) {
            tvEsfKnow.visibility = View.VISIBLE
        } else {
            tvEsfKnow.visibility = View.GONE
        }
        newsInfoAdapter = HomeKnowInfoAdapter(list)
        rvEsfKnow.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvEsfKnow.adapter = newsInfoAdapter
        newsInfoAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("housetitle", "资讯")
            // Each news item opens in the in-app WebView under the fixed title "资讯", using that
            // item's url.
            intent.putExtra("houseurl", list[position].url)
            startActivity(intent)
        }
    }

    /**
     * Adds one inflated row per question, in list order, so child index N of the flipper shows
     * list[N]. The click handler relies on that mapping.
     */
    private fun initAnswerInfo(list: List<AskInfoBean>){
        for (i in list){
            val  view = LayoutInflater.from(context).inflate(R.layout.esf_item_home_viewflipper,null)
            view.findViewById<TextView>(R.id.tvHomeAnswer).text = i.title
            vfEsfAsk.addView(view)
        }
        // The flipper advances every 3000 ms. With a single question it stays on child 0.
        vfEsfAsk.flipInterval = 3000
        vfEsfAsk.startFlipping()
        vfEsfAsk.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("housetitle", "问答")
            // displayedChild picks the question currently on screen. Its tcurl goes both into the
            // "houseurl" extra and, on the next line, into the intent's data URI.
            intent.putExtra("houseurl", (list[vfEsfAsk.displayedChild] as AskInfoBean).tcurl)
            intent.data = Uri.parse((list[vfEsfAsk.displayedChild] as AskInfoBean).tcurl)
            startActivity(intent)
        }
    }

    /**
     * tradeType 1 requests sale listings and 2 requests rent listings. Empty coordinates ask the
     * server for listings that are not location-filtered.
     */
    private fun getHomeHouseRecommendInfo(tradeType: Int, baiduX: String, baiduY: String) {
        val apiService = ApiRequest.provideEsfService(requireContext())
        ApiRequest.doAsyncRequest(requireContext(), apiService.getNewHomeHouseRecommendInfo(tradeType, baiduX, baiduY),
                object : ApiRequest.RequestCallBack<NewHomeHouseRecommendBean>() {
                    override fun requestFailure(message: String, code: String) {
                        if (srlEsfHome.isRefreshing) {
                            srlEsfHome.isRefreshing = false
                        }
                        showToast(message)
                    }

                    override fun requestSuccess(data: NewHomeHouseRecommendBean) {
                        if (srlEsfHome.isRefreshing) {
                            srlEsfHome.isRefreshing = false
                        }
                        // An empty sale result hides the sale tab and switches to rent. An empty
                        // rent result only hides the rent tab, leaving the sale tab selected.
                        if (tradeType == 1) {
                            if (data.list != null && data.list.size > 0) {
                                initHouseRecommendMenu(data, tradeType)
                            } else {
                                tvRecommendEsf.visibility = View.GONE
                                // callOnClick runs the rent tab's listener, so the analytics click
                                // is recorded too, and the rent container becomes the visible one.
                                tvRecommendRent.callOnClick()//二手房房源数据为空，切换到租房
                            }
                        } else {
                            if (data.list != null && data.list.size > 0) {
                                initHouseRecommendMenu(data, tradeType)
                            } else {
                                tvRecommendRent.visibility = View.GONE
                            }
                        }
                    }
                }, false)
    }


    /**
     * Fills one tab's condition row and listing list; the two branches differ only in which views
     * they use. The tab label is made visible again, which undoes a hide left from an earlier
     * empty response.
     */
    private fun initHouseRecommendMenu(bean: NewHomeHouseRecommendBean, tradeType: Int) {

        // Any tradeType other than 1 falls into the rent branch.
        if (tradeType == 1) {
            tvRecommendEsf.visibility = View.VISIBLE
            if (bean.subject != null && bean.subject.size > 0) {
                rvRecommendEsfCondition.visibility = View.VISIBLE
                houseRecommendAdapter = HomeHouseRecommendConditionAdapter(bean.subject)
                rvRecommendEsfCondition.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                rvRecommendEsfCondition.adapter = houseRecommendAdapter
                houseRecommendAdapter.setOnItemClickListener { _, _, position ->
                    Utils.runWithImark(context,bean.subject[position].linkurl,"")
                }

            } else {
                rvRecommendEsfCondition.visibility = View.GONE
            }

            if (bean.list != null && bean.list.size > 0) {
                // The shared parent of both tabs becomes visible as soon as either tab has
                // listings.
                llRecommendEsfRent.visibility = View.VISIBLE
                rvRecommendEsf.visibility = View.VISIBLE
                houseRecommendListAdapter = HomeHouseRecommendListAdapter(bean.list, tradeType)
                rvRecommendEsf.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                rvRecommendEsf.adapter = houseRecommendListAdapter
                houseRecommendListAdapter.setOnItemClickListener { _, _, position ->
                    Utils.gotoHouseDetail(activity,bean.list[position],"Home_esf")
                }
            } else {
                rvRecommendEsf.visibility = View.GONE
            }

        } else {
            tvRecommendRent.visibility = View.VISIBLE
            if (bean.subject != null && bean.subject.size > 0) {
                rvRecommendRentCondition.visibility = View.VISIBLE
                houseRecommendAdapter = HomeHouseRecommendConditionAdapter(bean.subject)
                rvRecommendRentCondition.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                rvRecommendRentCondition.adapter = houseRecommendAdapter
                houseRecommendAdapter.setOnItemClickListener { _, _, position ->
                    Utils.runWithImark(context,bean.subject[position].linkurl,"")
                }
            } else {
                rvRecommendRentCondition.visibility = View.GONE
            }

            if (bean.list != null && bean.list.size > 0) {
                llRecommendEsfRent.visibility = View.VISIBLE
                rvRecommendRent.visibility = View.VISIBLE
                // tradeType is passed to the list adapter, so the rent list is built with 2.
                houseRecommendListAdapter = HomeHouseRecommendListAdapter(bean.list, tradeType)
                rvRecommendRent.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                rvRecommendRent.adapter = houseRecommendListAdapter
                houseRecommendListAdapter.setOnItemClickListener { _, _, position ->
                    Utils.gotoHouseDetail(activity,bean.list[position],"Home_esf")
                }
            } else {
                rvRecommendRent.visibility = View.GONE
            }
        }
    }

    /**
     * Coordinates are sent only when hasLocation is true and the located city matches the selected
     * city. In every other case both stay empty and the server returns unfiltered communities.
     */
    private fun getRecommendCommunityInfo(hasLocation: Boolean) {
        val apiService = ApiRequest.provideEsfService(requireContext())
        var baduX = ""
        var baduY = ""
        if (hasLocation) {
            baduX = getBaiduX()
            baduY = getBaiduY()
        }
        ApiRequest.doAsyncRequest(requireContext(), apiService.getNewHomeHouseRecommendCommunityInfo(baduX, baduY),
                object : ApiRequest.RequestCallBack<NewHomeRecommendCommunityBean>() {
                    override fun requestFailure(message: String, code: String) {
                        if (srlEsfHome.isRefreshing) {
                            srlEsfHome.isRefreshing = false
                        }
                        showToast(message)
                    }

                    override fun requestSuccess(data: NewHomeRecommendCommunityBean) {
                        if (srlEsfHome.isRefreshing) {
                            srlEsfHome.isRefreshing = false
                        }
                        // The whole community section is hidden when the response has no data,
                        // rather than showing an empty list.
                        if (data.data != null && data.data.size > 0) {
                            llRecommendCommunity.visibility = View.VISIBLE
                            initHouseRecommendCommunity(data.data)
                        } else {
                            llRecommendCommunity.visibility = View.GONE
                        }
                    }
                }, false)
    }

    private fun initHouseRecommendCommunity(list: List<CommunityBean>) {
        // The adapter and layout manager are rebuilt on every successful load.
        recommendCommunityAdapter = HomeHouseRecommendCommunityListAdapter(list)
        rvRecommendCommunity.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvRecommendCommunity.adapter = recommendCommunityAdapter
        recommendCommunityAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(context, CommunityDetailActivity::class.java)
            // The tapped CommunityBean goes to the detail screen as a Serializable extra under
            // "communityBean".
            intent.putExtra("communityBean", list[position] as Serializable)
            startActivity(intent)
        }

    }

}
