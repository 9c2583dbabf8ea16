/*
 * Shows an agent's shop page with a collapsing profile header, a top block with a comment and a
 * horizontal house strip, a rating section with tags and reviews, and lists of houses for sale and
 * for rent. onCreate builds the views, wires the click handlers and then fires six independent
 * async requests keyed by rid, and each callback fills its own section. The init and header
 * responses share state (finishLoadInit, finishLoadHead, headPic, isSelf) because either may
 * arrive first, and the blurred header background is loaded by whichever finishes second. The
 * follow state lives only in the follow button's label, which the toggle click, updateFollow and
 * finish all read or write.
 */
package cn.com.dradafen.agent_shop.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.dradafen.EsfImHelper
import cn.com.dradafen.R
import cn.com.dradafen.agent_shop.adapter.AgentEvaluationAdapter
import cn.com.dradafen.agent_shop.adapter.EvaluationTagAdapter
import cn.com.dradafen.agent_shop.adapter.HomeHouseAdapter
import cn.com.dradafen.agent_shop.bean.AgentShopTopBean
import cn.com.dradafen.agent_shop.bean.CommentInitBean
import cn.com.dradafen.agent_shop.bean.EvaluationBean
import cn.com.dradafen.agent_shop.bean.ShopHomeBean
import cn.com.dradafen.agent_shop.bean.ShopOptionBean
import cn.com.dradafen.agent_shop.dialog.CommentDialog
import cn.com.dradafen.api.ApiRequest
import cn.com.dradafen.base.TitleActivity
import cn.com.dradafen.base.utils.AsyncImageLoader
import cn.com.dradafen.base.utils.StringUtils
import cn.com.dradafen.bean.HouseBean
import cn.com.dradafen.circle.baseData.BaseDataAdapter
import cn.com.dradafen.circle.baseData.BaseDataUtils
import cn.com.dradafen.circle.baseData.BaseDataAdapterHelper
import cn.com.dradafen.house.activity.PhotoShowActivity
import cn.com.dradafen.house.adapter.HouseListAdapter
import cn.com.dradafen.utils.ApiUtils
import cn.com.dradafen.utils.AppDataManager
import cn.com.dradafen.utils.DisplayUtils
import cn.com.dradafen.utils.Utils
import cn.com.dradafen.utils.activity.WebViewActivity
import cn.com.dradafen.utils.event.AgentCommentChangeEvent
import cn.com.dradafen.utils.listener.AppBarStateChangeListener
import cn.com.dradafen.utils.share.ShareDialog
import cn.com.dradafen.utils.http.HttpRequestUtil
import cn.com.dradafen.views.CustomEmptyView
import cn.com.dradafen.views.RecycleViewDivider

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject as FastJsonObject
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout

import kotlinx.android.synthetic.main.esf_activity_agent_shop.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Extends TitleActivity, whose checkLogin, showToast and pageStayTime are used below; it is
 * registered on the EventBus between onCreate and onDestroy.
 */
class AgentShopActivity : TitleActivity() {

    /**
     * Shop id read from the intent in initView. It is passed to every shop request, the follow
     * call and each child screen, so it must be set before getData runs, which onCreate ensures.
     */
    lateinit var rid : String
    private lateinit var role : String
    /**
     * Assigned only in the header response. The comment actions check ::agentId.isInitialized
     * first, so reading it elsewhere before that response would throw.
     */
    private lateinit var agentId : String
    private lateinit var tpl : String
    /**
     * Options from the init response. The more-house buttons use the first entry with act "2", and
     * getCommentInit uses the first with act "0"; while this list is empty those clicks do
     * nothing.
     */
    private val shopOpt = ArrayList<ShopOptionBean.Shop_opt>()
    /**
     * Set at the end of a successful header response. getShopInit reads it to decide whether it
     * must start the blur load itself.
     */
    private var finishLoadHead = false
    /**
     * Set at the end of a successful init response. The header callback reads it so that only the
     * later of the two responses loads the blur.
     */
    private var finishLoadInit = false
    /**
     * Set from the init response. The header callback uses it to keep the follow row hidden on the
     * agent's own shop.
     */
    private var isSelf = false
    /**
     * Header picture URL. It stays empty until the header response arrives, and getShopInit skips
     * the blur while it is empty.
     */
    private var headPic = ""
    /**
     * Page requested by getFeedList. Page 1 replaces the feed adapter's data, and any later page
     * is appended.
     */
    private var feedPage = 1
    private var feedTotalPage = 0
    /**
     * Page-tracking params. They get "uid" = agentid once the header loads, are sent with call, IM
     * and page-stay events, and are saved as AppDataManager.lastPageParams in onPause.
     */
    private val jsonObject = JSONObject()
    private lateinit var feedAdapter : BaseDataAdapter

    private fun initView() {

        // A missing extra does not throw here: getStringExtra returns null and toString() turns it
        // into the text "null".
        rid = intent.getStringExtra("rid").toString()
        tpl = intent.getStringExtra("tpl").toString()
        role = intent.getStringExtra("role").toString()

        updateStatusBarHeight()

        setSupportActionBar(toolbar)
        // Shows the title text and a gray toolbar only while the app bar is fully collapsed. Every
        // other state gives a transparent toolbar with the title hidden, so the header image shows
        // through.
        appbar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                if (state === State.COLLAPSED) {
                    shop_title_text.visibility = View.VISIBLE
                    toolbar.setBackgroundColor(ContextCompat.getColor(this@AgentShopActivity, R.color.title_gray))
                } else {
                    shop_title_text.visibility = View.GONE
                    toolbar.setBackgroundColor(ContextCompat.getColor(this@AgentShopActivity, R.color.transparent))
                }
            }
        })

        // The top house strip scrolls sideways. Nested scrolling is turned off so the strip does
        // not take part in the page's vertical scroll.
        rv_house.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_house.isNestedScrollingEnabled = false

        // When tpl is "3", the detail line and main-estates line are hidden. The header response
        // still sets their text, but it stays invisible.
        if ("3" == tpl) {
            agent_detail_tv.visibility = View.GONE
            manage_house_tv.visibility = View.GONE
        }

    }

    /**
     * Pushes the toolbar below the status bar on API 21 and above, but only when the bar is taller
     * than the 25 value run through Utils.dp2px. A bar at or under that height leaves the padding
     * unchanged.
     */
    private fun updateStatusBarHeight() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            val statusBarHeight = DisplayUtils.getStatusBarHeight(this)
            if (statusBarHeight > Utils.dp2px(
                    this,
                    25
                )
            ) {
                toolbar.setPadding(
                    0,
                    statusBarHeight,
                    0,
                    0
                )
            }
        }
    }

    /**
     * All six requests start at once and finish in any order. Sections that depend on one another
     * coordinate through the shared flags rather than through call order.
     */
    private fun getData() {
        getShopInit()
        getShopTopData()
        getShopHeaderData()
        getShopCommentData()
        getShopSellData()
        getShopRentData()
    }

    /**
     * Fills the rating section: score, comment count, level, rank message, a three-column tag grid
     * and the review list. The onEventMainThread handler runs it again, so a refresh replaces the
     * adapters instead of adding rows.
     */
    private fun getShopCommentData() {

        val service = ApiRequest.provideEsfService(this)

        ApiRequest.doAsyncRequest(this,
            service.getShopData(rid, "8", "m5-n1"), object : ApiRequest.RequestCallBack<FastJsonObject>() {

                override fun requestFailure(msg: String, code : String) {
                }

                override fun requestSuccess(data: FastJsonObject) {

                    val bean = JSON.parseObject(
                        data.toString(),
                        EvaluationBean::class.java
                    )
                    // If parsing returns null, the rating section keeps whatever it showed before.
                    // This matters on refresh.
                    if (bean != null) {

                        score_tv.text = bean.mark.toString()

                        comment_count_tv.text = bean.commenttotal + "人评论"
                        recommend_tv.text = bean.mark_level

                        beat_count_tv.text = bean.mark_msg

                        evaluation_tag_rv.layoutManager = GridLayoutManager(this@AgentShopActivity, 3)
                        evaluation_tag_rv.adapter = EvaluationTagAdapter(bean.commenttag_sort)

                        // The review list is bound only when commentlist is present. Otherwise a
                        // previously shown list is left as it was.
                        bean.commentlist?.let {
                            evaluation_rv.layoutManager = LinearLayoutManager(this@AgentShopActivity)
                            evaluation_rv.adapter = AgentEvaluationAdapter(this@AgentShopActivity, bean.commentlist)
                        }

                    }

                }
            })
    }

    /**
     * Loads the agent profile. It sets the follow state, badges, certification links, avatar,
     * name, detail lines and call/IM handlers, and it fills agentId, headPic and the uid in
     * jsonObject that later actions rely on.
     */
    private fun getShopHeaderData() {
        val service = ApiRequest.provideEsfService(this)
        ApiRequest.doAsyncRequest(this, service.getShopData(rid, "1", ""), object : ApiRequest.RequestCallBack<FastJsonObject>() {

            override fun requestFailure(msg: String, code : String) {
            }

            override fun requestSuccess(data: FastJsonObject) {

                val bean = JSON.parseObject(
                    data.toString(),
                    AgentShopTopBean::class.java
                )

                if (bean != null) {

                    // Runs before the visibility line below, because updateFollow(false) makes the
                    // follow row visible and the next line must be able to hide it again.
                    updateFollow("1" == bean.is_follow)

                    // The agent flag is false when puid is empty or "0". For example, puid "0"
                    // hides the follow row, the bottom follow button and the whole rating section.
                    val isAgent = !TextUtils.isEmpty(bean.puid) && "0" != bean.puid

                    // isSelf may still be false if the init response has not arrived yet. In that
                    // case getShopInit hides the row itself when it sees is_self "1".
                    follow_him_lay.visibility = if ("1" == bean.is_follow || !isAgent || isSelf) View.GONE else View.VISIBLE
                    agent_mark_iv.visibility = if ("1" == bean.is_reliable) View.VISIBLE else View.GONE

                    // The certification block appears only when isshow is "1". Inside it, each of
                    // the two links appears only if its photo URL is non-empty, which matches the
                    // list skip2PhotoShow builds.
                    if ("1" == bean.isshow) {
                        layout_rz.visibility = View.VISIBLE
                        tv_rz_person.visibility = if (TextUtils.isEmpty(bean.employphoto)) View.GONE else View.VISIBLE
                        tv_rz_company.visibility = if (TextUtils.isEmpty(bean.yingye)) View.GONE else View.VISIBLE
                    } else {
                        layout_rz.visibility = View.GONE
                    }


                    if ("1" == bean.is_volunteer) {
                        layout_zyz.visibility = View.VISIBLE
                    } else {
                        layout_zyz.visibility = View.GONE
                    }


                    bottom_follow_tv.visibility = if (isAgent) View.VISIBLE else View.GONE
                    evaluation_lay.visibility = if (isAgent) View.VISIBLE else View.GONE

                    // 头像
                    Glide.with(this@AgentShopActivity)
                        .load(bean.picurl)
                        .placeholder(R.mipmap.esf_default_user_face).into(agent_head_iv)

                    // The blur needs the app bar's measured height. This branch runs only when
                    // init finished first; otherwise getShopInit starts the load once it sees
                    // finishLoadHead.
                    if (appbar.height > 0 && finishLoadInit) {
                        AsyncImageLoader.getInstance(this@AgentShopActivity).loadBlur(this@AgentShopActivity, bean.picurl, agent_head_bg_iv, appbar.height)
                    }

                    // headPic must be set before finishLoadHead, because getShopInit reads both
                    // and skips the blur while headPic is empty.
                    headPic = bean.picurl
                    agentId = bean.agentid

                    agent_name_tv.text = bean.name
                    shop_title_text.text = bean.name

                    // The detail line joins company, district-block and years of work with "|"
                    // through StringUtils.addCharInListStr. The main-estates line gets its prefix
                    // only when the joined text is non-empty, so an empty list shows a blank line.
                    agent_detail_tv.text = StringUtils.addCharInListStr("|", bean.companyname, bean.districtname + "-" + bean.blockname, "从业" +bean.work+"年")
                    var manageServer = StringUtils.addCharInListStr("|", bean.servicehome)
                    if(!TextUtils.isEmpty(manageServer)) {
                        manageServer = "主营楼盘：" + manageServer
                    }
                    manage_house_tv.text = manageServer

                    EsfImHelper.setImViewVisible(bottom_im_tv, bean.imid)

                    tv_rz_person.setOnClickListener {
                        skip2PhotoShow(bean, 0)
                    }
                    tv_rz_company.setOnClickListener {
                        skip2PhotoShow(bean, 1)
                    }

                    EsfImHelper.setImViewVisible(bottom_im_tv, bean.imid)

                    // 拨打电话
                    bottom_call_tv.setOnClickListener {
                        // Each call click sends the tracking params plus agentid, then records a
                        // lead with type "3". The IM click below records type "4".
                        ApiUtils.callPhone(this@AgentShopActivity, jsonObject, bean.agentid, "", "", "107")
                        ApiUtils.clueCollect(this@AgentShopActivity, "3", bean.agentid, "")
                    }

                    // 发起会话
                    bottom_im_tv.setOnClickListener {
                        // Does nothing when imid is empty. setImViewVisible is given the same
                        // imid.
                        if (!TextUtils.isEmpty(bean.imid)) {
                            EsfImHelper.openAgentConversation(this@AgentShopActivity, bean.imid, bean.name, bean.picurl)
                            Utils.imEvent(this@AgentShopActivity, jsonObject, bean.agentid, bean.puid, "")
                            ApiUtils.clueCollect(this@AgentShopActivity, "4", bean.agentid, "")
                        }
                    }

                    // Records the agent id for every later page-stay report, and the header
                    // response then sends the first one itself.
                    try {
                        jsonObject.put("uid", bean.agentid)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    ApiUtils.collectPageData(this@AgentShopActivity, true, pageStayTime, jsonObject)

                    // Set last, so getShopInit only treats the header as finished once headPic and
                    // the views are filled.
                    finishLoadHead = true

                }

            }
        })

    }

    /**
     * Loads the shop options and the current user's info, using rid, role and the device id. It
     * decides self-view, sets up sharing and the licence links, fills shopOpt, and may start the
     * blur load.
     */
    private fun getShopInit() {
        val service = ApiRequest.provideEsfService(this)
        val deviceToken = Utils.getDeviceId(this)
        ApiRequest.doAsyncRequest(this, service.getShopInit(rid, role, deviceToken),
            object : ApiRequest.RequestCallBack<ShopOptionBean>() {

                override fun requestFailure(msg: String, code : String) {
                }

                override fun requestSuccess(data: ShopOptionBean) {

                    if (data.user != null) {

                        val userData = data.user
                        // Only an is_self of "1" changes anything. A later is_self value cannot
                        // set isSelf back to false.
                        if ("1" == userData.is_self) {
                            isSelf = true
                            follow_him_lay.visibility = View.GONE
                        }

                        // The share button stays inert until this response arrives with a user
                        // object.
                        shop_title_more.setOnClickListener {
                            ShareDialog(this@AgentShopActivity, userData.name, userData.introduction_cut, userData.picurl, userData.share_url).show()
                        }

                        // The licence block is shown only when both numbers are present. A " >"
                        // suffix marks a number that has a link URL, and each click opens that URL
                        // in WebViewActivity under the "houseurl" key.
                        if (data.user.hfAgentInfo!=null && !TextUtils.isEmpty(data.user.hfAgentInfo.license_number) && !TextUtils.isEmpty(data.user.hfAgentInfo.institution_record_no)) {
                            layout_agent_hf_info.visibility=View.VISIBLE
                            tv_agent_bn.text=data.user.hfAgentInfo.license_number + if(TextUtils.isEmpty(data.user.hfAgentInfo.license_number_url)) "" else " >"
                            tv_agent_bn.setOnClickListener {
                                //经纪人营业执照
                                var intent = Intent(this@AgentShopActivity, WebViewActivity::class.java)
                                intent.putExtra("houseurl", data.user.hfAgentInfo.license_number_url)
                                this@AgentShopActivity.startActivity(intent)
                            }
                            tv_jg_bn.text=data.user.hfAgentInfo.institution_record_no + if(TextUtils.isEmpty(data.user.hfAgentInfo.institution_record_no_url)) "" else " >"
                            tv_jg_bn.setOnClickListener {
                                var intent = Intent(this@AgentShopActivity, WebViewActivity::class.java)
                                intent.putExtra("houseurl", data.user.hfAgentInfo.institution_record_no_url)
                                this@AgentShopActivity.startActivity(intent)
                            }
                        }
                    }


                    // addAll means repeated init responses would append options. Lookups take the
                    // first match, so the earliest matching option wins.
                    if (data.shop_opt != null) {
                        shopOpt.addAll(data.shop_opt)
                    }

                    // Covers the case where the header already finished. The load runs after a 20
                    // ms delay on a Handler bound to the current thread's looper and reuses the
                    // stored headPic.
                    if (appbar.height > 0 && !TextUtils.isEmpty(headPic) && finishLoadHead) {
                        val handler = Handler()
                        handler.postDelayed({
                            AsyncImageLoader.getInstance(this@AgentShopActivity).loadBlur(this@AgentShopActivity, headPic, agent_head_bg_iv, appbar.height)
                        }, 20)
                    }

                    finishLoadInit = true

                }
            })

    }

    /**
     * Fills the top block. The comment card is hidden when bosscomment is null, and the horizontal
     * house strip is shown only when houselist has at least one entry.
     */
    private fun getShopTopData() {

        val service = ApiRequest.provideEsfService(this)

        ApiRequest.doAsyncRequest(this,
            service.getShopData(rid, "0", ""), object : ApiRequest.RequestCallBack<FastJsonObject>() {
                override fun requestSuccess(data: FastJsonObject) {

                    val bean = JSON.parseObject(
                        data.toString(),
                        ShopHomeBean::class.java
                    )
                    if (bean != null) {

                        if (bean.bosscomment != null) {
                            top_show_tv.text = bean.bosscomment.comment
                            top_company_tv.text = bean.bosscomment.companyinfo

                        } else {
                            top_show_lay.visibility = View.GONE
                        }

                        if (bean.houselist != null && bean.houselist.size > 0) {
                            rv_house.adapter = HomeHouseAdapter(this@AgentShopActivity, bean.houselist)
                            rv_house.visibility = View.VISIBLE
                        } else {
                            rv_house.visibility = View.GONE
                        }


                    }


                }

                override fun requestFailure(msg: String, code : String) {
                }
            })
    }


    /**
     * Loads houses for sale. total_rows sets the heading count, and when it is 0 the heading, the
     * list and the more button are all hidden, whatever the list contains.
     */
    private fun getShopSellData() {

        val service = ApiRequest.provideEsfService(this)

        ApiRequest.doAsyncRequest(this,
            service.getShopData(rid, "2", "m3-n1"), object : ApiRequest.RequestCallBack<FastJsonObject>() {
                override fun requestSuccess(data: FastJsonObject) {

                    val count = data.getIntValue("total_rows")
                    sell_count_tv.text = "Ta的出售房源（"+count+"）"

                    val list = data.getJSONArray("list").toJavaList(
                        HouseBean::class.java)


                    agent_sell_rv.layoutManager = LinearLayoutManager(this@AgentShopActivity)
                    // A divider is added on every successful response. Because this request runs
                    // only once from getData, the list gets a single divider.
                    val divider = RecycleViewDivider(this@AgentShopActivity, LinearLayoutManager.VERTICAL)
                    divider.setMargin(Utils.dp2px(this@AgentShopActivity, 15))
                    agent_sell_rv.addItemDecoration(divider)

                    val adapter = HouseListAdapter(this@AgentShopActivity, list, "")
                    adapter.enableTopType = false
                    agent_sell_rv.adapter = adapter

                    sell_count_tv.visibility = if (count > 0) View.VISIBLE else View.GONE
                    agent_sell_rv.visibility = if (count > 0) View.VISIBLE else View.GONE
                    sell_more_tv.visibility = if (count > 0) View.VISIBLE else View.GONE

                }

                override fun requestFailure(msg: String, code : String) {
                }
            })
    }


    /**
     * Same flow as getShopSellData, but for rentals, with its own filter string and an empty-state
     * view on the adapter.
     */
    private fun getShopRentData() {

        val service = ApiRequest.provideEsfService(this)

        ApiRequest.doAsyncRequest(this,
            service.getShopData(rid, "2", "m3-n1-i2"),
            object : ApiRequest.RequestCallBack<FastJsonObject>() {
                override fun requestSuccess(data: FastJsonObject) {

                    val count = data.getIntValue("total_rows")

                    rent_count_tv.text = "Ta的出租房源（$count）"

                    val list = data.getJSONArray("list").toJavaList(
                        HouseBean::class.java)


                    agent_rent_rv.layoutManager =
                        LinearLayoutManager(this@AgentShopActivity)
                    val divider = RecycleViewDivider(
                        this@AgentShopActivity,
                        LinearLayoutManager.VERTICAL
                    )
                    divider.setMargin(Utils.dp2px(this@AgentShopActivity, 15))
                    agent_rent_rv.addItemDecoration(divider)

                    val adapter = HouseListAdapter(this@AgentShopActivity, list, "")
                    adapter.enableTopType = false
                    adapter.setEmptyView(
                        CustomEmptyView.builder(this@AgentShopActivity)
                        .setImgRes(R.mipmap.esf_icon_no_data)
                            .setContent("太忙了，还没来得及发房源，呜呜~~"))
                    agent_rent_rv.adapter = adapter

                    // The list is hidden when total_rows is 0, so the adapter's empty view is not
                    // seen in that case.
                    rent_count_tv.visibility = if (count > 0) View.VISIBLE else View.GONE
                    agent_rent_rv.visibility = if (count > 0) View.VISIBLE else View.GONE
                    rent_more_tv.visibility = if (count > 0) View.VISIBLE else View.GONE

                }

                override fun requestFailure(msg: String, code : String) {
                }
            })

    }


    private fun setListener() {

        // The label is the follow state. Any text other than the followed label means "not
        // following", so a click sends add; the followed label sends delete.
        follow_him_tv.setOnClickListener {
            setFollow("已关注" != follow_him_tv.text)
        }

        // The bottom button runs the same toggle through the top button's handler, so both always
        // use one code path.
        bottom_follow_tv.setOnClickListener {
            follow_him_tv.callOnClick()
        }

        shop_title_back.setOnClickListener {
            finish()
        }

        // Opens the full sale list with the first act "2" option and trade type "i1". The rent
        // button below differs only in "i2". Before the init response fills shopOpt, neither
        // button does anything.
        sell_more_tv.setOnClickListener {
            for (opt in shopOpt) {
                if ("2" == opt.act) {
                    val intent = Intent(this, ShopHouseListActivity::class.java)
                    intent.putExtra("rid", rid)
                    intent.putExtra("opt", opt)
                    intent.putExtra("tradeType", "i1")
                    startActivity(intent)
                    break
                }
            }
        }

        rent_more_tv.setOnClickListener {

            for (opt in shopOpt) {
                if ("2" == opt.act) {
                    val intent = Intent(this, ShopHouseListActivity::class.java)
                    intent.putExtra("rid", rid)
                    intent.putExtra("opt", opt)
                    intent.putExtra("tradeType", "i2")
                    startActivity(intent)
                    break
                }
            }

        }

        // Needs both the act "0" comment setting from the init response and agentId from the
        // header response.
        evaluation_more_tv.setOnClickListener {

            val commentInit = getCommentInit()

            if (commentInit != null && ::agentId.isInitialized) {
                val intent = Intent(this, ShopEvaluationActivity::class.java)
                intent.putExtra("rid", rid)
                // agentId is assigned only when the header request succeeds. Until that response
                // has arrived this click does nothing.
                intent.putExtra("agentId", agentId)
                intent.putExtra("commentInit", commentInit)
                startActivity(intent)
            }

        }

        // Same preconditions as the more-reviews button. The dialog is shown only after checkLogin
        // runs its block.
        evaluation_btn_tv.setOnClickListener {

            val commentInit = getCommentInit()

            if (commentInit != null && ::agentId.isInitialized) {

                checkLogin {
                    val commentDialog = CommentDialog(this, commentInit, rid, agentId)
                    commentDialog.show()
                }

            }

        }

    }

    /**
     * Returns the mark_setting of the first option with act "0", or null when shopOpt is empty or
     * has no such option.
     */
    private fun getCommentInit() : CommentInitBean? {
        for (opt in shopOpt) {
            if ("0" == opt.act) {
                return opt.setting.mark_setting
            }
        }
        return null
    }


    /**
     * Called on the main thread whenever an AgentCommentChangeEvent is posted while this screen is
     * registered. It reloads only the rating section.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AgentCommentChangeEvent) {
        getShopCommentData()
    }

    /**
     * Styles the top and bottom follow buttons in opposite color schemes and copies the top label
     * to the bottom one. It can show the follow row but never hides it; hiding is left to the
     * header and init callbacks.
     */
    internal fun updateFollow(isFollow : Boolean) {

        follow_him_tv.text = if (isFollow) "已关注" else "关注Ta"

        follow_him_tv.setTextColor(ContextCompat.getColor(this, if (isFollow) R.color.text_999 else R.color.text_red))

        follow_him_tv.setBackgroundResource(if (isFollow) R.drawable.esf_shape_gray_border_big else R.drawable.esf_shape_red_border_big)

        // 底部按钮
        bottom_follow_tv.text = follow_him_tv.text
        bottom_follow_tv.setTextColor(ContextCompat.getColor(this, if (isFollow) R.color.text_red else R.color.text_999))
        bottom_follow_tv.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, if (isFollow) R.mipmap.esf_icon_heart_red else R.mipmap.esf_icon_heart), null, null)

        if (!isFollow) {
            follow_him_lay.visibility = View.VISIBLE
        }

    }

    /**
     * Requires login, then calls the collect API with add or delete for this rid. The UI changes
     * only on success, and other lists are synced with the same value; a failure just shows the
     * server message.
     */
    private fun setFollow(isFollow: Boolean) {
        checkLogin {
            ApiUtils.collect(this, rid, "follow", "person", if (isFollow) "add" else "delete", object : HttpRequestUtil.RequestCallBack(){
                override fun requestFailure(code: Int, msg: String) {
                    showToast(msg)
                }

                override fun requestSuccess(json: String) {
                    updateFollow(isFollow)
                    // 同步其他列表的值
                    BaseDataAdapterHelper.syncItemFollow(rid, isFollow)
                }
            })
        }
    }

    /**
     * Fetches one page of five feed items for feedPage, showing the loading row from start to end
     * and the failure row on error. When the last page is reached, the end row appears only if the
     * adapter holds data.
     */
    private fun getFeedList() {

        val service = ApiRequest.provideEsfService(this)

        ApiRequest.doAsyncRequest(this, service.getMyFeed(rid, feedPage.toString(), "5"), object : ApiRequest.RequestCallBack<FastJsonObject>() {
            override fun requestFailure(msg: String, code : String) {
                showToast(msg)
                load_more_load_fail_view.visibility = View.VISIBLE
            }

            override fun requestEnd() {
                super.requestEnd()
                load_more_loading_view.visibility = View.GONE
            }

            override fun requestStart() {
                super.requestStart()
                load_more_loading_view.visibility = View.VISIBLE
            }

            override fun requestSuccess(data: FastJsonObject) {

                feedTotalPage = data.getIntValue("total_page")

                val json = data.getJSONArray("list").toString()

                val list = BaseDataUtils.getInstance().jsonToList(json)
                if (feedPage == 1) {
                    feedAdapter.setNewData(list)
                } else {
                    feedAdapter.addData(list)
                }

                // Example: with total_page 3, pages 1 and 2 call loadMoreComplete and page 3 calls
                // loadMoreEnd. total_page 0 also ends loading at page 1.
                if (feedPage < feedTotalPage) {
                    feedAdapter.loadMoreComplete()
                } else {
                    feedAdapter.loadMoreEnd()
                    load_more_load_end_view.visibility = if (feedAdapter.data.isEmpty()) View.GONE else View.VISIBLE
                }
            }
        })

    }

    /**
     * Builds a viewer list from whichever of the two photos exist. Example: if only yingye is set
     * and position is 1, the list has one entry and index is 0; if both are set, index stays 1.
     */
    private fun skip2PhotoShow(bean: AgentShopTopBean, position: Int) {
        val showUrlList = ArrayList<String>()
        if (!TextUtils.isEmpty(bean.employphoto)) {
            showUrlList.add(bean.employphoto)
        }
        if (!TextUtils.isEmpty(bean.yingye)) {
            showUrlList.add(bean.yingye)
        }
        val intent = Intent(this, PhotoShowActivity::class.java)
        intent.putExtra("showUrlList", showUrlList)
        intent.putExtra("isUrlList", true)
        intent.putExtra("url", if (position == 0) bean.employphoto else bean.yingye)
        intent.putExtra("index", if (showUrlList.size < 2) 0 else position)
        startActivity(intent)
    }

    /**
     * The layout must be set before initView touches the synthetic views. setListener comes before
     * getData so the handlers exist before any response can arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.esf_activity_agent_shop)
        EventBus.getDefault().register(this)
        initView()
        setListener()
        getData()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Reports the page again on return, with whatever params the header response stored. If that
     * response has not arrived, no uid is included.
     */
    override fun onRestart() {
        super.onRestart()
        ApiUtils.collectPageData(this, true, pageStayTime, jsonObject)
    }

    /**
     * Returns follow "1" or "0" to the caller, based on the label, on every exit path, including
     * the back button, which calls finish.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra("follow", if ("已关注" == follow_him_tv.text) "1" else "0")
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    /**
     * Reports leaving the page and records this class and its params as the last page in
     * AppDataManager.
     */
    override fun onPause() {
        super.onPause()
        ApiUtils.collectPageData(this, false, pageStayTime, jsonObject)
        AppDataManager.lastPageClassName = localClassName
        AppDataManager.lastPageParams = jsonObject
    }

}
