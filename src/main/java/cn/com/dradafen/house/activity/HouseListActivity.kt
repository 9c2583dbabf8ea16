/*
 * Hosts a HouseListFragment that shows the house list, and adds to its header a banner pager, a
 * two-column subject grid and, when the list data carries community info, a community header with
 * an agent card. onCreate adds the fragment, shows the load dialog, starts the icon/subject
 * request and puts tradetype and propertype into jsonObject. That object is then passed to page
 * statistics and to call and IM events. Each data change from the fragment reaches onDataChanged,
 * which waits until the icon request has either set iconData or set iconFailed. Only then does it
 * bind the subjects, banner and community header and close the dialog. The banner and subject grid
 * are each bound at most once, and later changes only toggle their visibility.
 */
package cn.com.dradafen.house.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.dradafen.EsfImHelper
import cn.com.dradafen.R
import cn.com.dradafen.api.ApiRequest
import cn.com.dradafen.api.EsfService
import cn.com.dradafen.base.TitleActivity
import cn.com.dradafen.base.utils.AsyncImageLoader
import cn.com.dradafen.base.utils.StringUtils
import cn.com.dradafen.community.activity.CommunityDetailActivity
import cn.com.dradafen.house.adapter.HouseListBannerAdapter
import cn.com.dradafen.house.adapter.HouseListSubjectAdapter
import cn.com.dradafen.house.bean.HouseListBean
import cn.com.dradafen.house.bean.IconSubjectBean
import cn.com.dradafen.house.fragment.HouseListFragment
import cn.com.dradafen.utils.ApiUtils
import cn.com.dradafen.utils.AppDataManager
import cn.com.dradafen.utils.Utils
import cn.com.dradafen.utils.ViewUtils
import cn.com.dradafen.views.AutoPlayLoopViewPager
import com.makeramen.roundedimageview.RoundedImageView
import kotlin.math.roundToInt
import org.json.JSONException
import org.json.JSONObject

/**
 * 二手房/租房列表
 */
class HouseListActivity : TitleActivity() {

    /**
     * Created on the first data change that has a non-empty banner while the fragment shows its
     * top; once it is non-null, the pager is never rebound.
     */
    private var bannerAdapter: HouseListBannerAdapter? = null
    /**
     * Assigned in onCreate before getIconAndSubject uses it.
     */
    private lateinit var esfService: EsfService
    /**
     * Assigned in onCreate; every header method and data callback goes through it, so none of them
     * may run before onCreate.
     */
    private lateinit var fragment: HouseListFragment
    /**
     * Comes from house_type in the intent or URI query, default 1. In onCreate, 2 selects
     * tradetype 2 and 6 selects propertype 5; it is also sent with the icon/subject request.
     */
    private var houseType = 0
    /**
     * Together with iconFailed, this tells onDataChanged whether the icon request has answered;
     * while it is null and iconFailed is false, binding is deferred.
     */
    private var iconData: IconSubjectBean? = null
    /**
     * Set only on request failure, so that onDataChanged proceeds without a subject grid.
     */
    private var iconFailed = false
    /**
     * sinaid of the last bound community header. It starts empty, so the first non-empty sinaid
     * counts as a change and can trigger a scroll to top.
     */
    private var bindCommunityId = ""

    /**
     * Page parameters shared by reference with page statistics, call and IM events, AppDataManager
     * on pause, and getJsonObject callers.
     */
    private val jsonObject = JSONObject()

    /**
     * 绑定小区头部
     *
     * @param data          数据
     * @param showCommunity 若有小区头部的情况下，是否显示置顶动画
     * @return 是否绑定了小区头部
     */
    private fun bindCommunityInfo(data: HouseListBean, showCommunity: Boolean): Boolean {
        findViewById<LinearLayout>(R.id.community_info_lay).visibility = if (data.community_info == null) View.GONE else View.VISIBLE
        if (data.community_info != null) {
            // Computed before bindCommunityId is overwritten: switching from community A to B asks
            // for a scroll, while rebinding A or an empty sinaid does not.
            val needScrollTop = !TextUtils.isEmpty(data.community_info.sinaid) && bindCommunityId != data.community_info.sinaid
            bindCommunityId = data.community_info.sinaid
            // A community header takes the place of the banner and the subject grid, so both are
            // hidden.
            hideTop()
            findViewById<TextView>(R.id.community_name_tv).text = data.community_info.communityname
            // avgprice and priceunit are joined with no separator.
            val text = data.community_info.avgprice + data.community_info.priceunit
            findViewById<TextView>(R.id.community_price_tv).text = text
            val agent = data.community_info.agent
            findViewById<LinearLayout>(R.id.community_agent_lay).visibility = if (agent != null) View.VISIBLE else View.GONE
            if (agent != null) {
                AsyncImageLoader.getInstance(this).displayImage(agent.picurl, findViewById<RoundedImageView>(R.id.community_agent_iv))
                findViewById<TextView>(R.id.community_agent_name_tv).text = agent.name
                // The detail line joins the company name and the years of work with fixed Chinese
                // labels.
                val ads = agent.companyname + "/从业" + agent.work + "年"
                findViewById<TextView>(R.id.community_agent_detail_tv).text = ads

                // EsfImHelper decides whether the message icon is shown, based on the agent's
                // imid.
                EsfImHelper.setImViewVisible(findViewById(R.id.community_agent_message_iv), agent.imid)

                findViewById<ImageView>(R.id.community_agent_call_iv).setOnClickListener {
                    ApiUtils.callPhone(this@HouseListActivity, jsonObject, agent.uid, "", data.community_info.sinaid, "104")
                }

                findViewById<ImageView>(R.id.community_agent_message_iv).setOnClickListener {
                    EsfImHelper.openAgentConversation(this@HouseListActivity, agent.imid, agent.name, agent.picurl)
                    Utils.imEvent(this@HouseListActivity, jsonObject, agent.uid, "", "")
                }

                findViewById<LinearLayout>(R.id.community_agent_lay).setOnClickListener {
                    // The same uid is passed for all three gotoShop arguments.
                    Utils.gotoShop(this@HouseListActivity, agent.uid, agent.uid, agent.uid)
                }
            }

            findViewById<LinearLayout>(R.id.community_info_lay).setOnClickListener {
                val intent = Intent(this, CommunityDetailActivity::class.java)
                intent.putExtra("sina_id", data.community_info.sinaid)
                startActivity(intent)
            }

            // Returns true whenever community info exists, even without a scroll, so onDataChanged
            // then skips checkBarInitState.
            if (showCommunity && needScrollTop) fragment.scrollToTop()
            return true
        }
        return false
    }

    /**
     * 获取iconAndSubject数据
     */
    private fun getIconAndSubject() {
        // The result is only stored here; onDataChanged polls iconData and iconFailed to consume
        // it.
        ApiRequest.doAsyncRequest(this, esfService.getIconSubject(houseType.toString()), object : ApiRequest.RequestCallBack<IconSubjectBean>() {
            override fun requestSuccess(data: IconSubjectBean) {
                this@HouseListActivity.iconData = data
            }

            override fun requestFailure(msg: String, code: String) {
                this@HouseListActivity.iconFailed = true
            }
        }, false)
    }

    /**
     * -1 marks an absent int extra, so an extra that is explicitly -1 also falls through to the
     * URI query parameter, which is parsed with default_value as the fallback. For example, no
     * extra with ?house_type=2 gives 2, and neither gives default_value.
     */
    private fun getIntExtra(key: String, default_value: Int): Int {
        val intExtra = intent.getIntExtra(key, -1)
        return if (intExtra != -1) intExtra else intent.data?.getQueryParameter(key)?.let { StringUtils.tryParseInt(it, default_value) } ?: default_value
    }

    /**
     * Returns the string extra if it is present; otherwise the same-named query parameter when the
     * intent has a URI, else null.
     */
    private fun getStringExtra(key: String): String? {
        val stringExtra = intent.getStringExtra(key)
        return if (stringExtra != null || intent.data == null) stringExtra else intent.data?.getQueryParameter(key)
    }

    /**
     * Sets the header background to white, replacing the transparency that showTop sets while the
     * banner is visible.
     */
    private fun hideBanner() {
        fragment.headerLay.background = ContextCompat.getDrawable(this@HouseListActivity, R.color.white)
        findViewById<AutoPlayLoopViewPager>(R.id.house_list_vp).visibility = View.GONE
    }

    private fun hideTop() {
        hideBanner()
        findViewById<RecyclerView>(R.id.house_list_subject_rv).visibility = View.GONE
    }

    /**
     * 绑定banner和小区
     *
     * @return 是否绑定了小区头部
     */
    private fun loadBannerAndCommunity(data: HouseListBean, needScrollTop: Boolean): Boolean {
        // 绑定banner
        if (data.banner?.isNotEmpty() == true && data.banner.size > 0 && bannerAdapter == null) {
            // If the top is hidden, no adapter is created and bannerAdapter stays null, so a later
            // change with banner data can still bind it.
            if (fragment.isShowTop) {
                // More than one banner gets autoplay and 20dp side margins; a single banner gets
                // 10dp margins and no autoplay.
                findViewById<AutoPlayLoopViewPager>(R.id.house_list_vp).setAutoPlayAble(data.banner.size > 1)
                val lp = findViewById<AutoPlayLoopViewPager>(R.id.house_list_vp).layoutParams as FrameLayout.LayoutParams
                val margin = Utils.dp2px(this@HouseListActivity, if (data.banner.size > 1) 20 else 10)
                lp.marginStart = margin
                lp.marginEnd = margin
                // Height is 45% of the width left after both margins. For example, a 1080px screen
                // with 20dp margins at density 3 (60px each) gives (1080 - 120) * 0.45 = 432px.
                lp.height = ((Utils.getDisplayWidth(this@HouseListActivity) - margin * 2) * 0.45).roundToInt()
                findViewById<AutoPlayLoopViewPager>(R.id.house_list_vp).layoutParams = lp

                bannerAdapter = HouseListBannerAdapter(this@HouseListActivity, data.banner, fragment.umengTag, object : HouseListBannerAdapter.OnImageLoadListener {
                    override fun onImageLoad(width: Int, height: Int) {
                    }
                })
                // Keeps every banner page alive offscreen.
                findViewById<AutoPlayLoopViewPager>(R.id.house_list_vp).offscreenPageLimit = data.banner.size
                findViewById<AutoPlayLoopViewPager>(R.id.house_list_vp).pageMargin = 20
                findViewById<AutoPlayLoopViewPager>(R.id.house_list_vp).adapter = bannerAdapter
            }
        } else if (bannerAdapter != null && bannerAdapter!!.count == 0) {
            hideBanner()
        }
        // Visibility follows isShowTop on every call. bindCommunityInfo runs afterwards and hides
        // the top again when community info exists.
        if (fragment.isShowTop) showTop() else hideTop()
        return bindCommunityInfo(data, needScrollTop)
    }

    private fun loadIconAndSubject(data: IconSubjectBean) {
        // The subject grid is bound only once: an existing adapter ends the method, and a null or
        // empty subject list leaves the grid unbound.
        if (findViewById<RecyclerView>(R.id.house_list_subject_rv).adapter != null) return
        if (data.subject != null && data.subject.size > 0) {
            findViewById<RecyclerView>(R.id.house_list_subject_rv).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.house_list_subject_rv).layoutManager = GridLayoutManager(this@HouseListActivity, 2)
            val adapter = HouseListSubjectAdapter(this@HouseListActivity, data.subject)
            // A tap clears the fragment's tag selection, applies the subject's linkurl through
            // menuBarDecode and calls setBarExpanded(false, true).
            adapter.setOnItemClickListener { adapter1, view, position ->
                fragment.clearTagSelected()
                val subjectbean = data.subject[position]
                fragment.menuBarDecode(subjectbean.linkurl)
                fragment.setBarExpanded(false, true)
            }
            findViewById<RecyclerView>(R.id.house_list_subject_rv).adapter = adapter
        }
    }

    /**
     * Called through the data-changed listener that is registered once the fragment reports
     * creation.
     */
    internal fun onDataChanged(data: HouseListBean, scrollTop: Boolean) {
        if (iconData == null && !iconFailed) {
            // Waits for getIconAndSubject to deliver iconData by re-posting itself every 10 ms. If
            // that request fails, the list data is bound without icon data.
            Handler().postDelayed({ onDataChanged(data, scrollTop) }, 10)
        } else {
            // After the first bind this leaves the grid unchanged, so repeated changes keep the
            // same grid.
            iconData?.let { loadIconAndSubject(it) }
            // 若有小区头部的情况下，控制是否显示置顶动画
            if (!loadBannerAndCommunity(data, scrollTop)) {
                // Runs only when no community header was bound.
                fragment.checkBarInitState()
            }
            closeLoadDialog()
        }
    }

    private fun showTop() {
        // The banner is shown only when an adapter with at least one page exists.
        if (bannerAdapter != null) {
            if (bannerAdapter!!.count > 0) {
                // 把背景设置为透明
                fragment.headerLay.background = ContextCompat.getDrawable(this@HouseListActivity, R.color.transparent)
                findViewById<AutoPlayLoopViewPager>(R.id.house_list_vp).visibility = View.VISIBLE
            }
        }
        // The subject grid is made visible even when no adapter was bound to it.
        findViewById<RecyclerView>(R.id.house_list_subject_rv).visibility = View.VISIBLE
    }

    /**
     * Returns the live instance, so changes made by callers reach later statistics and events.
     */
    fun getJsonObject(): JSONObject {
        return jsonObject
    }

    override fun onBackPressed() {
        // The fragment handles back first; the activity finishes only if the fragment returns
        // false.
        if (!fragment.onBackPressed()) finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white))
        setContentView(R.layout.esf_activity_house_list)
        hideHeader()
        esfService = ApiRequest.provideEsfService(this)
        // Read before the fragment and the icon request, which both depend on houseType.
        houseType = getIntExtra("house_type", 1)

        // commitAllowingStateLoss does not run the transaction immediately, so data callbacks are
        // wired only once the fragment reports that it has been created.
        supportFragmentManager.beginTransaction().run {
            fragment = HouseListFragment().apply {
                replace(R.id.house_list_layout, this)
            }
            commitAllowingStateLoss()
        }
        // Closed in onDataChanged once the icon request has answered and list data is available.
        showLoadDialog()
        fragment.setOnFragmentCreatedListener(object : HouseListFragment.OnFragmentCreatedListener {
            override fun onFragmentCreated(fragment: HouseListFragment) {
                fragment.setOnDataChangedListener(object : HouseListFragment.OnDataChangedListener {
                    override fun onDataChanged(data: HouseListBean, scrollTop: Boolean) {
                        this@HouseListActivity.onDataChanged(data, scrollTop)
                    }
                })
            }
        })

        // Data changes that arrive before this request answers are deferred by onDataChanged.
        getIconAndSubject()

        val queryStr = getStringExtra("q")
        var tradeType = 1
        // Only house_type 2 changes tradetype; every other value keeps 1.
        when (houseType) {
            2 -> {
                tradeType = 2 // 出租
            }
        }
        var propertyType = 1
        if (houseType == 6){
            propertyType = 5
        }
        // q equal to "t2" sets propertype to 2, overriding the house_type 6 rule above.
        if (!TextUtils.isEmpty(queryStr) && queryStr == "t2") propertyType = 2 // 住宅
        try {
            jsonObject.put("tradetype", tradeType)
            jsonObject.put("propertype", propertyType)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Statistics for this page start here with true, stop in onPause with false and start
        // again in onRestart.
        ApiUtils.collectPageData(this, true, pageStayTime, jsonObject)
    }

    override fun onPause() {
        super.onPause()
        ApiUtils.collectPageData(this, false, pageStayTime, jsonObject)
        // Stores this page's class name and the live jsonObject in AppDataManager.
        AppDataManager.lastPageClassName = localClassName
        AppDataManager.lastPageParams = jsonObject
    }

    override fun onRestart() {
        super.onRestart()
        ApiUtils.collectPageData(this, true, pageStayTime, jsonObject)
    }
}
