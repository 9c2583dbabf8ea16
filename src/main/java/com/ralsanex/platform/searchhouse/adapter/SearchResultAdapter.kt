/*
 * Binds a mixed search-result list. The base multi-item adapter picks a layout for each
 * NewHouseInfo from its itemType, using the table built in init, and convert sends each row to a
 * bind routine or an inline branch that fills views and attaches click handlers. Taps open screens
 * through Intents on mContext, route through UrlRouter, or forward to listeners the host supplies
 * through the setters, and most are reported to AnalyticsAgent or EventTracker. Shared state
 * includes those listeners, the page and position names, cityCode for ticket rows, and firstLoad,
 * which setNewData raises and the next ETC_LIST bind lowers. refreshEtcWidgets walks the laid-out
 * holders to stop the ETC widget timers.
 */
package com.ralsanex.platform.searchhouse.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.buildinginfo.widget.ETCHorizontalListWidget
import com.ralsanex.platform.buildinginfo.widget.HouseListWidget
import com.ralsanex.platform.car.ui.TicketAggregationActivity
import com.ralsanex.platform.explorehouse.helper.ExploreTextHelper
import com.ralsanex.platform.ranklist.RanlListDetailActivity
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.searchhouse.bean.ConditionData
import com.ralsanex.platform.searchhouse.bean.HouseHotTagData
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo
import com.ralsanex.platform.searchhouse.contract.SearchActionListener
import com.ralsanex.platform.searchhouse.ui.v2.SearchHouseResultActivity
import com.ralsanex.platform.searchhouse.ui.v2.SearchResultNewHouseFragment
import com.ralsanex.platform.searchhouse.ui.v2.adapter.SpecialTypePagerAdapter
import com.ralsanex.platform.searchhouse.ui.widget.AdBannerHolder
import com.ralsanex.platform.searchhouse.view.CommonFlowLayout
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.condition.ImpressionTracker
import com.ralsanex.platform.ui.home.model.ThemeMixItem
import com.ralsanex.platform.util.UrlRouter
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.view.widget.BannerPagerIndicator
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.DensityUtils as DensityUtils2
import com.platform.lib.util.StringUtils2
import com.ralsanex.platform.lib.util.ViewUtil
import com.platform.lib.widget.LJRadiusImageView
import com.zhouwei.mzbanner.MZBannerView

/**
 * The initial rows go straight to the base adapter constructor. HOUSE_FOOTER_VIEW is registered in
 * init but has no branch in convert, so its layout shows exactly as inflated, and only the
 * trailing impression check runs for it.
 */
class SearchResultAdapter(
    private val host: AdapterHost?,
    datas: List<NewHouseInfo>
) : BaseMultiItemQuickAdapter<NewHouseInfo, BaseViewHolder>(datas) {

    /**
     * Starts false, so data passed through the constructor never gives true to an ETC widget.
     * setNewData sets it to true, and the first ETC_LIST bind after that passes it on and clears
     * it.
     */
    private var firstLoad = false
    private var phoneClickListener: OnPhoneClickListener? = null
    private var tagClickListener: OnTagClickListener? = null
    private var conditionClickListener: OnConditionClickListener? = null
    private var searchContract: SearchActionListener? = null
    private val mixItems = mutableListOf<ThemeMixItem>()
    private var showFooter: Boolean = true
    private var showDivider = true
    private var showTopAd = true
    /**
     * pageName and positionName are sent as page and position in the CLICK_AD_ZHITOU event when a
     * habo card is tapped. Both stay empty until setPageAndPosition runs.
     */
    private var pageName = ""
    private var positionName = ""
    /**
     * By default the handler only reports the view to AnalyticsAgent. The REVIEW_CARD more button
     * calls it after its own report, and getItemClickListener hands it out.
     */
    private var moreClickListener: View.OnClickListener = View.OnClickListener { AnalyticsAgent.onViewClick(it) }
    /**
     * Taken from LocationConfig when the adapter is built and replaced by setCity. Only the ticket
     * and VR buttons read it, as theme_city. The address lines compare against LocationConfig
     * directly instead.
     */
    private var cityCode: String = LocationConfig.currentCityCode

    /**
     * Each itemType maps to exactly one layout. SEE_HOUSE_TICKET and HOUSE_VR share
     * search_item_evaluating, and convert restyles that layout for each type at bind time.
     */
    init {
        addItemType(NewHouseInfo.HOUSE_NORMAL, R.layout.search_item_house_by_home)
        addItemType(NewHouseInfo.HOUSE_NORMAL_PICS, R.layout.search_item_house_pic)
        addItemType(NewHouseInfo.HOUSE_SPECIAL_TAGS, R.layout.search_item_house_by_rank)
        addItemType(NewHouseInfo.HOUSE_SEARCH_DIVIDE, R.layout.search_item_divide)
        addItemType(NewHouseInfo.HOUSE_CONSULTANT_TYPE, R.layout.search_house_consultant_type)
        addItemType(NewHouseInfo.HOUSE_SPECIAL_TYPE, R.layout.search_item_house_special_type)
        addItemType(NewHouseInfo.HOUSE_FOOTER_VIEW, R.layout.search_item_no_more)
        addItemType(NewHouseInfo.SEE_HOUSE_TICKET, R.layout.search_item_evaluating)
        addItemType(NewHouseInfo.HOUSE_VR, R.layout.search_item_evaluating)
        addItemType(NewHouseInfo.HOUSE_SEARCH_EMPTY, R.layout.search_house_high_map)
        addItemType(NewHouseInfo.HOUSE_TOP_AD, R.layout.search_item_top_ad)
        addItemType(NewHouseInfo.HOUSE_CLOUD, R.layout.search_item_explore_cloud)
        addItemType(NewHouseInfo.HOUSE_RANK, R.layout.search_item_house_by_rank2)
        addItemType(NewHouseInfo.HOUSE_CARD, R.layout.search_item_condition_card)
        addItemType(NewHouseInfo.HOUSE_AI, R.layout.search_item_house_ai)
        addItemType(NewHouseInfo.REVIEW_CARD, R.layout.search_item_review)
        addItemType(NewHouseInfo.ETC_LIST, R.layout.search_item_etc_list)
        addItemType(NewHouseInfo.HOT_HOUSE, R.layout.search_item_hot_house)
    }

    /**
     * The REVIEW_CARD click lambda reads this field when tapped, not when bound, so a new listener
     * also takes effect for rows that are already on screen.
     */
    fun setMoreClickListener(l: View.OnClickListener) {
        moreClickListener = l
    }

    /**
     * Used for HOUSE_SEARCH_EMPTY rows. The button handler is cleared first, so a recycled row
     * whose item has no ai_list gets no stale click. Title, desc, background and button label are
     * overwritten only when they are non-empty, so a blank field leaves whatever text or image the
     * recycled view last held.
     */
    private fun bindAiCard(info: NewHouseInfo, holder: BaseViewHolder) {
        val btnContainer = holder.getView<TextView>(R.id.aiBtn)
        btnContainer.setOnClickListener(null)
        info.ai_list?.let { ai ->
            ai.title?.takeIf { it.isNotEmpty() }?.let { holder.getView<TextView>(R.id.aiTitle).text = it }
            ai.desc?.takeIf { it.isNotEmpty() }?.let { holder.getView<TextView>(R.id.aiDesc).text = it }
            ai.background?.takeIf { it.isNotEmpty() }?.let { holder.getView<ImageView>(R.id.aiBg).apply { ImageLoader.getInstance().loadCenterCrop(mContext, this, it) } }
            ai.btn?.takeIf { it.isNotEmpty() }?.let { btnContainer.text = it }
            btnContainer.setOnClickListener {
                AnalyticsAgent.onViewClick(it)
                // Without an appid the button only produces the analytics report. With one, appid
                // and link go to UrlRouter together, and link may be null.
                if (ai.appid.isNullOrEmpty()) return@setOnClickListener
                UrlRouter.openWeChatMiniProgram(ai.appid, ai.link)
            }
        }
        // The chat container is wired on every bind, even when ai_list is null, because it checks
        // wx_im only at tap time.
        val kfContainer = holder.getView<LinearLayout>(R.id.aiKfContainer)
        kfContainer.setOnClickListener {
            AnalyticsAgent.onViewClick(it)
            // The analytics report above still runs when ClickThrottle rejects the tap, so
            // throttled taps are logged but open nothing.
            if (ClickThrottle.isWithinInterval()) return@setOnClickListener
            val wx = info.wx_im
            if (wx.isNullOrEmpty()) return@setOnClickListener
            UrlRouter.openCustomerServiceChat(wx)
        }
    }

    /**
     * Read only when a HOUSE_CONSULTANT_TYPE row binds. Consultant pagers built before this call
     * keep running without the contract.
     */
    fun setSearchContract(searchContract: SearchActionListener?) {
        this.searchContract = searchContract
    }

    /**
     * Rebuilds the chip row from scratch on each bind. removeAllViews runs before the data check,
     * so a recycled row whose item has no tags ends up empty instead of showing the previous
     * item's chips.
     */
    private fun bindSpecialTags(info: NewHouseInfo, holder: BaseViewHolder) {
        val specialTagContainer: CommonFlowLayout = holder.getView(R.id.flowLayout)
        specialTagContainer.removeAllViews()
        if (info.isHouseSpecialTags && StringUtils2.isCollectionNotEmpty(info.houseSpecialTags)) {
            info.houseSpecialTags.forEach { specialTag ->
                val view = LayoutInflater.from(mContext).inflate(R.layout.search_item_special_tags, null)
                val textView = ViewUtil.findView(view, R.id.tagName) as TextView
                textView.text = specialTag.displayName
                view.setOnClickListener {
                    AnalyticsAgent.onViewClick(it)
                    // Passes the tapped tag's own HouseHotTagData. With no tag listener the tap is
                    // only logged.
                    tagClickListener?.onTagClick(specialTag)
                }
                val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                params.setMargins(0, 0, DensityUtils2.dp2px(mContext, 3f), 0)
                specialTagContainer.addView(view, params)
            }
        }
    }

    /**
     * HOUSE_CARD items read this field at tap time, so replacing it also redirects taps on grids
     * that are already bound.
     */
    fun setConditionClickListener(conditionClickListener: OnConditionClickListener?) {
        this.conditionClickListener = conditionClickListener
    }

    fun setPhoneClickListener(onPhoneClickListener: OnPhoneClickListener) {
        this.phoneClickListener = onPhoneClickListener
    }

    /**
     * Release consists only of stopping the timers of ETC widgets that are currently laid out.
     */
    fun release() {
        refreshEtcWidgets()
    }

    /**
     * Walks every adapter position, but RecyclerView returns no holder for positions that are not
     * laid out. Only ETC widgets currently attached have their timer stopped, and off-screen or
     * not-yet-created rows are skipped.
     */
    fun refreshEtcWidgets() {
        val itemCount = itemCount
        // With an empty list the method returns before recyclerView is touched at all.
        if (itemCount <= 0) return
        for (index in 0 until itemCount) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(index) ?: continue
            val child = viewHolder.itemView.findViewById<ViewGroup>(R.id.search_etc_list)
            // The type check also discards a null result, which comes from holders whose layout
            // has no search_etc_list view.
            if (child is ETCHorizontalListWidget) {
                child.stopTimer()
            }
        }
    }

    /**
     * Used by the HOUSE_RANK house cells. It passes city and hid exactly as given, with no empty
     * checks and no virtual-location extras, unlike the card clicks that go through
     * BuildingInformationActivity.launch.
     */
    private fun openBuildingInfo(city: String?, hid: String?) {
        val intent = Intent(mContext, BuildingInformationActivity::class.java).apply {
            putExtra("city", city)
            putExtra("hid", hid)
        }
        mContext.startActivity(intent)
    }

    /**
     * Both values are read when a habo card is tapped, so a call after binding still applies to
     * later taps.
     */
    fun setPageAndPosition(page: String, position: String) {
        this.pageName = page
        this.positionName = position
    }

    /**
     * Flattens card_list into one list in a fixed order: all pricerange entries, then housetype,
     * then tags_id. For example, two price ranges, no house types and one tag give three items
     * keyed pricerange, pricerange, tags_id. A null card_list, or a group that is null or empty,
     * adds nothing, and the result is never null.
     */
    private fun buildConditions(info: NewHouseInfo): List<ConditionData> {
        val conditionDataList = mutableListOf<ConditionData>()
        info.card_list?.let { card ->
            card.pricerange?.takeIf { it.isNotEmpty() }?.let {
                for (index in 0 until info.card_list.pricerange.size) {
                    ConditionData().apply {
                        displayName = info.card_list.pricerange[index].type
                        transferValue = info.card_list.pricerange[index].value
                        // transferKey records which card group the entry came from, so entries
                        // with equal values in different groups remain distinguishable.
                        transferKey = "pricerange"
                        conditionDataList.add(this)
                    }
                }
            }
            card.housetype?.takeIf { it.isNotEmpty() }?.let {
                for (index in 0 until info.card_list.housetype.size) {
                    ConditionData().apply {
                        displayName = info.card_list.housetype[index].type
                        transferValue = info.card_list.housetype[index].value
                        transferKey = "housetype"
                        conditionDataList.add(this)
                    }
                }
            }
            card.tags_id?.takeIf { it.isNotEmpty() }?.let {
                for (index in 0 until info.card_list.tags_id.size) {
                    ConditionData().apply {
                        displayName = info.card_list.tags_id[index].type
                        transferValue = info.card_list.tags_id[index].value
                        transferKey = "tags_id"
                        conditionDataList.add(this)
                    }
                }
            }
        }
        return conditionDataList
    }

    /**
     * Hides the container and returns at once when there are no ads, so a recycled card does not
     * keep an earlier bind's banner.
     */
    private fun bindTopAd(info: NewHouseInfo, holder: BaseViewHolder) {
        if (info.ad_list.isNullOrEmpty()) {
            holder.getView<ConstraintLayout>(R.id.clAdContainer).visibility = View.GONE
            return
        }
        holder.getView<ConstraintLayout>(R.id.clAdContainer).visibility = View.VISIBLE
        val banner: MZBannerView<NewHouseInfo.AdListBean> = holder.getView(R.id.bannerView)
        // The page listener below reads this row's own indicator.
        val indicator = holder.getView<BannerPagerIndicator>(R.id.indicator)
        val mzBannerView: MZBannerView<NewHouseInfo.AdListBean> = holder.getView(R.id.bannerView)
        // The handler indexes info.ad_list with the page position the banner reports, and it
        // captures this bind's item.
        mzBannerView.setBannerPageClickListener { view, position ->
            if (info.ad_list.isEmpty()) return@setBannerPageClickListener
            info.ad_list[position].let { model ->
                val intent = Intent()
                // A mini-program ad needs both appid and path. It reports link, or url when link
                // is empty, and then opens the mini program. Any other ad opens WebViewActivity on
                // url, falling back to link when url is empty.
                if (!TextUtils.isEmpty(model.appid) && !TextUtils.isEmpty(model.path)) {
                    if (TextUtils.isEmpty(model.link)) {
                        ImpressionTracker.report(model.url, null)
                    } else {
                        ImpressionTracker.report(model.link, null)
                    }
                    UrlRouter.openWeChatMiniProgram(model.appid, model.path)
                } else {
                    intent.setClass(mContext, WebViewActivity::class.java)
                    intent.putExtra("url", if (!TextUtils.isEmpty(info.ad_list[position].url)) info.ad_list[position].url else info.ad_list[position].link)
                    mContext.startActivity(intent)
                }
            }
        }
        // The indicator is sized to the ad count before the pages are set, and each scroll
        // callback moves it to the page being scrolled.
        indicator.setListSize(info.ad_list.size)
        banner.addPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                indicator.setCurrentPosition(position)
            }

            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
        // AdBannerHolder builds the page view for each AdListBean, and start begins automatic
        // paging.
        banner.setPages(info.ad_list) { AdBannerHolder() }
        banner.start()
        // Both impression URLs of every ad are reported on each bind. A banner row that scrolls
        // out and back therefore reports again.
        for (index in 0 until info.ad_list.size) {
            ImpressionTracker.report(info.ad_list[index].imp_url, null)
            ImpressionTracker.report(info.ad_list[index].imp_url_leju, null)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun bindNormal(info: NewHouseInfo, holder: BaseViewHolder?) {
        // The holder parameter is nullable here, and a null holder binds nothing, with no click
        // handler attached.
        if (null != holder) {
            val cover: ImageView = holder.getView(R.id.cover_bottom)
            val vrTag: ImageView = holder.getView(R.id.tag_vr)
            val videoTag: ImageView = holder.getView(R.id.tag_video)
            val topTag: TextView = holder.getView(R.id.top_tag)
            val iconTag: ImageView = holder.getView(R.id.iconTag)
            val topicCover: ImageView = holder.getView(R.id.house_topic_cover)
            val name: TextView = holder.getView(R.id.house_name_text)
            val areaTag: TextView = holder.getView(R.id.ar_tag)
            val planTopShow: ConstraintLayout = holder.getView(R.id.cl_plan_top_show)
            val planBgShow: ConstraintLayout = holder.getView(R.id.cl_plan_bg_show)
            val houseTop: ImageView = holder.getView(R.id.house_iv_top)
            val houseBrandHall: TextView = holder.getView(R.id.house_brand_hall)
            val address: TextView = holder.getView(R.id.house_address_neiroung)
            val areaSquare: TextView = holder.getView(R.id.house_area_neiroung)
            val priceContainer: TextView = holder.getView(R.id.house_price_neiroung)
            val type: TextView = holder.getView(R.id.house_type)
            val propertyTypeInfo: LinearLayout = holder.getView(R.id.property_type_info)
            val specialTrainInfo: LinearLayout = holder.getView(R.id.special_train_info)
            val springWorkDesc: TextView = holder.getView(R.id.special_title)
            val sgIcon: TextView = holder.getView(R.id.sg_icon)
            val specialContainer: LinearLayout = holder.getView(R.id.house_special2)
            val liveinfo: LinearLayout = holder.getView(R.id.house_liveinfo)
            val liveinfoTitle: TextView = holder.getView(R.id.house_live_info)
            val specialTicketTitle: TextView = holder.getView(R.id.localPrice_tag)
            val rankLayout: ConstraintLayout = holder.getView(R.id.rank_layout)
            val rankTitle: TextView = holder.getView(R.id.rank_title)
            val rankDesc: TextView = holder.getView(R.id.rank_desc)
            val areaDivider: TextView = holder.getView(R.id.area_divider)
            val etcCouponLayout = holder.getView<ConstraintLayout>(R.id.cl_etc_coupon)
            val tvEtcCouponTitle = holder.getView<TextView>(R.id.tv_etc_coupon_title)
            // When there is etc data but no coupon title, the coupon layout is hidden.
            if (!ExploreTextHelper.isEmptyData(info.etc)) {
                val etcCouponTitle = info.etc.etc_coupon_title
                if (etcCouponTitle != null) {
                    etcCouponLayout.visibility = View.VISIBLE
                    tvEtcCouponTitle.text = etcCouponTitle
                } else {
                    etcCouponLayout.visibility = View.GONE
                }
            } else {
                etcCouponLayout.visibility = View.GONE
            }

            // An empty cover shows the bundled default image. Otherwise the image is loaded
            // rounded, with 4 as the corner argument.
            if (TextUtils.isEmpty(info.cover)) {
                cover.setImageResource(R.drawable.house_default_cover)
            } else {
                ImageLoader.getInstance().loadRoundedImage(mContext, cover, info.cover, 4)
            }

            // is_video and is_vr are string flags compared with "1". Any other value, null
            // included, counts as false.
            val video = "1" == info.is_video
            val vr = "1" == info.is_vr
            vrTag.visibility = if (vr) View.VISIBLE else View.GONE
            if (vr) {
                vrTag.setImageResource(R.drawable.house_bianzuanpng1)
                // The frame animation starts only when the drawable just set is an
                // AnimationDrawable. Otherwise as? yields null and the icon stays still.
                val vrAnimate: AnimationDrawable? = vrTag.drawable as? AnimationDrawable
                if (vrAnimate != null) {
                    vrAnimate.start()
                }
            }

            videoTag.visibility = if (video) View.VISIBLE else View.GONE
            val houseActivityTmallEntity = info.house_activity_tmall
            var iconBottom = false
            // A tmall icon takes the top marker slot and hides the other three markers. Its
            // requested size is 72x16, or 51x15 when icon_type is "1" or "2", truncated to Int for
            // loadImageExactSize.
            if (houseActivityTmallEntity != null && !TextUtils.isEmpty(houseActivityTmallEntity.icon)) {
                iconTag.visibility = View.VISIBLE
                var sizeW: Float = 72f
                var sizeH: Float = 16f
                val iconType = info.house_activity_tmall.icon_type
                if ("1" == iconType || "2" == iconType) {
                    sizeW = 51f
                    sizeH = 15f
                }
                ImageLoader.getInstance().loadImageExactSize(mContext, info.house_activity_tmall.icon, iconTag, sizeW.toInt(), sizeH.toInt())
                houseTop.visibility = View.GONE
                topicCover.visibility = View.GONE
                topTag.visibility = View.GONE
                iconBottom = true
            }

            // 只有没有tmall的图标显示才考虑其他标签
            if (!iconBottom) {
                // The first matching flag wins, in this order: topic cover, top tag, ticket cover,
                // store cover (etc data, a coupon name or is_cjms "1"), review icon. With none
                // set, all four markers are hidden. For example, has_ticket "1" together with
                // has_review "1" shows ticket_cover.
                if (TextUtils.equals("1", info.fang_topic)) {
                    houseTop.visibility = View.GONE
                    topicCover.visibility = View.VISIBLE
                    topTag.visibility = View.GONE
                    iconTag.visibility = View.GONE
                } else if (TextUtils.equals("1", info.house_excellent_search_sign)) {
                    houseTop.visibility = View.GONE
                    topicCover.visibility = View.GONE
                    topTag.visibility = View.VISIBLE
                    iconTag.visibility = View.GONE
                } else if (TextUtils.equals("1", info.has_ticket)) {
                    topicCover.visibility = View.GONE
                    topTag.visibility = View.GONE
                    iconTag.visibility = View.GONE
                    houseTop.visibility = View.VISIBLE
                    houseTop.setImageResource(R.drawable.ticket_cover)
                } else if (!ExploreTextHelper.isEmptyData(info.etc) || !TextUtils.isEmpty(info.coupon_name) || TextUtils.equals("1", info.is_cjms)) {
                    topicCover.visibility = View.GONE
                    topTag.visibility = View.GONE
                    iconTag.visibility = View.GONE
                    houseTop.visibility = View.VISIBLE
                    houseTop.setImageResource(R.drawable.store_cover)
                } else if (TextUtils.equals("1", info.has_review)) {
                    topicCover.visibility = View.GONE
                    topTag.visibility = View.GONE
                    iconTag.visibility = View.GONE
                    houseTop.visibility = View.VISIBLE
                    houseTop.setImageResource(R.drawable.icon_review)
                } else {
                    topicCover.visibility = View.GONE
                    topTag.visibility = View.GONE
                    iconTag.visibility = View.GONE
                    houseTop.visibility = View.GONE
                }
            }

            name.text = info.name

            // The tag needs salestate_name for its text and background, so it is hidden when
            // only salestate is set.
            if (TextUtils.isEmpty(info.salestate_name) && TextUtils.isEmpty(info.salestate)) {
                areaTag.visibility = View.GONE
            } else {
                areaTag.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(info.salestate_name)) {
                    // Exactly these two salestate_name values get the stop-sale background, and
                    // every other non-empty name gets the normal sale background.
                    if (info.salestate_name == "已售完" || info.salestate_name == "停售") {
                        areaTag.background = mContext.resources.getDrawable(R.drawable.house_stop_sale_bg)
                    } else {
                        areaTag.background = mContext.resources.getDrawable(R.drawable.house_sale_bg)
                    }
                    areaTag.text = info.salestate_name
                } else {
                    areaTag.visibility = View.GONE
                }
            }

            // Items in the current location city show only the district. Others get the city
            // display name prefixed, so city_cn "X" and district_name "Y" give "X-Y".
            if (LocationConfig.currentCityCode == info.city) {
                address.text = info.district_name
            } else {
                address.text = info.city_cn + "-" + info.district_name
            }

            // The divider is shown and hidden together with the area text, so a missing range
            // leaves no stray separator.
            if (!TextUtils.isEmpty(info.pic_hx_sale2_area_range)) {
                areaDivider.visibility = View.VISIBLE
                areaSquare.visibility = View.VISIBLE
                areaSquare.text = "建面" + info.pic_hx_sale2_area_range
            } else {
                areaDivider.visibility = View.GONE
                areaSquare.visibility = View.GONE
            }

            val priceBean = info.price
            val priceList = priceBean?.price_type

            // With a non-empty price_type the text is price_type + price + unit, with only the
            // price part enlarged 1.5 times. The span runs from price_type.length to
            // price_type.length + price.length, so a two-character type and price "18000" enlarge
            // indices 2 to 7. Otherwise price_display is shown unchanged.
            if (priceBean != null && priceList != null && !TextUtils.isEmpty(priceList)) {
                val s = StringBuilder()
                    .append(priceBean.price_type)
                    .append(priceBean.price)
                    .append(priceBean.unit)
                val builder = SpannableString(s)
                builder.setSpan(RelativeSizeSpan(1.5f),
                    priceBean.price_type.length,
                    priceBean.price_type.length + priceBean.price.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                priceContainer.text = builder

            } else {
                priceContainer.text = info.price_display
            }
            if (!TextUtils.isEmpty(info.hometype)) {
                type.visibility = View.VISIBLE
                type.text = info.hometype
            } else {
                type.visibility = View.GONE
            }

            // Live status "1" takes priority over a ticket value, which takes priority over the
            // default property row. At most one of the live row and the ticket row is visible. The
            // ticket value is embedded in a fixed sentence, and specialTrainInfo is shown in the
            // default case only when special or housepurchase_str has text.
            if (info.live_info != null && "1" == info.live_info.status) {
                liveinfo.visibility = View.VISIBLE
                propertyTypeInfo.visibility = View.VISIBLE
                specialTrainInfo.visibility = View.GONE
                specialContainer.visibility = View.GONE
                liveinfoTitle.text = info.live_info.start_time
            } else if (!TextUtils.isEmpty(info.ticket_value)) {
                specialContainer.visibility = View.VISIBLE
                propertyTypeInfo.visibility = View.GONE
                liveinfo.visibility = View.GONE
                specialTicketTitle.text = "本项目专享" + info.ticket_value + "元看房车票"
            } else {
                propertyTypeInfo.visibility = View.VISIBLE
                specialContainer.visibility = View.GONE
                liveinfo.visibility = View.GONE

                if (TextUtils.isEmpty(info.special) && TextUtils.isEmpty(info.housepurchase_str)) {
                    specialTrainInfo.visibility = View.GONE
                } else {
                    specialTrainInfo.visibility = View.VISIBLE
                }
            }

            // Only the first activity_rank entry is shown. The title is brand, separator, rank
            // name and suffix, coloured from the end of the brand to the end. Brand "AB", rank "C"
            // and suffix "D" give "AB · CD" with indices 2 to 7 coloured, so the brand keeps the
            // default colour.
            if (info.activity_rank != null && info.activity_rank.size > 0) {
                rankLayout.visibility = View.VISIBLE
                val rankBuilder = StringBuilder()
                val (rankSuffix, brandName, rankName, jumpTarget, rankNo) = info.activity_rank[0]
                rankBuilder.append(brandName).append(" · ").append(rankName).append(rankSuffix)
                val rankSpanBuilder = SpannableString(rankBuilder)
                val span = ForegroundColorSpan(Color.parseColor("#A78868"))
                rankSpanBuilder.setSpan(span, brandName!!.length, rankBuilder.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                rankTitle.text = rankSpanBuilder

                if (!TextUtils.isEmpty(rankNo)) {
                    rankDesc.visibility = View.VISIBLE
                    rankDesc.text = " · No.$rankNo"
                } else {
                    rankDesc.visibility = View.GONE
                }

                // The lambda captures jumpTarget from this bind. An empty target makes the tap do
                // nothing beyond the analytics report.
                rankLayout.setOnClickListener { v: View? ->
                    AnalyticsAgent.onViewClick(v)
                    val intent = Intent()
                    intent.setClass(mContext, RanlListDetailActivity::class.java)
                    if (TextUtils.isEmpty(jumpTarget)) {
                        return@setOnClickListener
                    }
                    intent.putExtra("parameter_key", jumpTarget)
                    intent.putExtra("different_city", info.city)
                    mContext.startActivity(intent)
                }
            } else {
                rankLayout.visibility = View.GONE
            }

            // Live statuses "2" and "3" each pick one plan banner. Any other status hides both
            // banners, and the brand-hall tag stays hidden while live_info exists.
            if (info.live_info != null) {
                if ("2" == info.live_info.status) {
                    planBgShow.visibility = View.VISIBLE
                    planTopShow.visibility = View.GONE

                } else if ("3" == info.live_info.status) {
                    planBgShow.visibility = View.GONE
                    planTopShow.visibility = View.VISIBLE
                } else {
                    planBgShow.visibility = View.GONE
                    planTopShow.visibility = View.GONE
                }
                houseBrandHall.visibility = View.GONE

            } else {
                planBgShow.visibility = View.GONE
                planTopShow.visibility = View.GONE

                if (!TextUtils.isEmpty(info.house_brand_hall_tags)) {
                    houseBrandHall.visibility = View.VISIBLE
                    houseBrandHall.text = info.house_brand_hall_tags
                } else {
                    houseBrandHall.visibility = View.GONE
                }
            }

            // The spring-work icon, description and background are reset to their defaults first,
            // then overridden when spring_work_desc has text, so the icon and the description
            // never show together. Without it, the description shows housepurchase_str, or special
            // when that is empty.
            sgIcon.visibility = View.GONE
            springWorkDesc.visibility = View.VISIBLE
            specialTrainInfo.setBackgroundResource(R.drawable.lv_gradient_property_type_4)
            if (!TextUtils.isEmpty(info.spring_work_desc)) {
                sgIcon.text = info.spring_work_desc
                specialTrainInfo.setBackgroundResource(R.drawable.subject_spring_work_gradient)
                sgIcon.visibility = View.VISIBLE
                springWorkDesc.visibility = View.GONE
            } else {
                if (TextUtils.isEmpty(info.housepurchase_str)) {
                    springWorkDesc.text = info.special
                } else {
                    springWorkDesc.text = info.housepurchase_str
                }
            }

            if (StringUtils2.isCollectionNotEmpty(info.tags)) {
                info.tags.forEach { tagName ->
                    val view = LayoutInflater.from(mContext).inflate(R.layout.search_item_special_tags2, null)
                    val tvName = view as TextView
                    tvName.text = tagName
                    val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    params.setMargins(0, 0, DensityUtils2.dp2px(mContext, 3f), 0)
                }
            }

            // Habo cards with a url open the web view and send CLICK_AD_ZHITOU. Other cards need a
            // hid and a city, taken from city or else site, to open the building screen. The
            // skeylist event at the end is sent only when neither early return fires.
            holder.itemView.setOnClickListener { v: View? ->
                AnalyticsAgent.onViewClick(v)
                if (ClickThrottle.isWithinInterval()) return@setOnClickListener
                var site: String? = info.city
                if (TextUtils.isEmpty(site)) {
                    site = info.site
                }

                // A habo card with an empty url falls through to the building-detail path, like
                // any other card.
                if ("habo" == info.type && !TextUtils.isEmpty(info.url)) {
                    val bundle = Intent()
                    bundle.putExtra("url", info.url)
                    val webView = Intent(mContext, WebViewActivity::class.java)
                    webView.putExtras(bundle)
                    mContext.startActivity(webView)
                    val params = hashMapOf(
                        "position" to positionName,
                        "page" to pageName,
                        "city" to (site ?: ""),
                        "hid" to info.hid
                    )
                    EventTracker.trackEvent(SearchResultNewHouseFragment::class.java, BaseEvent.CLICK_AD_ZHITOU, params)
                } else {
                    // Returning here also skips the skeylist event below, so cards without a hid
                    // or a city are neither opened nor tracked.
                    if (TextUtils.isEmpty(info.hid)) {
                        return@setOnClickListener
                    }
                    val bundle = Intent()
                    if (TextUtils.isEmpty(site)) {
                        return@setOnClickListener
                    }

                    bundle.putExtra("city", site)
                    bundle.putExtra("hid", info.hid)
                    // The three extra location values are attached only when
                    // LocationConfig.province equals "1". Otherwise the screen receives just city
                    // and hid.
                    if (TextUtils.equals("1", LocationConfig.province)) {
                        bundle.putExtra("is_virtual", LocationConfig.province)
                        bundle.putExtra("city_en_v", LocationConfig.street)
                        bundle.putExtra("under_district", LocationConfig.district)
                    }
                    BuildingInformationActivity.launch(mContext, bundle)
                }

                // Sent for both the habo path and the building path, keyed by hid, which may be
                // empty on the habo path.
                val hashMap = HashMap<String, String>()
                hashMap["houseid"] = info.hid
                EventTracker.trackEvent(SearchHouseResultActivity::class.java, "app_mf_skeylist_Click", hashMap)
            }
        }
    }

    /**
     * Fills the three-picture house card. It follows bindNormal's rules for the coupon row, sale
     * tag, address, area, price, rank and card click, but it has no top markers and no live,
     * ticket or spring-work rows.
     */
    private fun bindNormalPics(info: NewHouseInfo, holder: BaseViewHolder) {
        val houseName = holder.getView<TextView>(R.id.house_name)
        val saleTag = holder.getView<TextView>(R.id.sale_tag)
        val houseTags = holder.getView<TextView>(R.id.house_tag)
        val houseType = holder.getView<TextView>(R.id.house_price_type)
        val saleAddr = holder.getView<TextView>(R.id.sale_addr)
        val houseDivide = holder.getView<View>(R.id.house_divide)
        val houseAreaRange = holder.getView<TextView>(R.id.house_area_range)
        val houseMoreAction = holder.getView<TextView>(R.id.house_more_action)
        val ivHoustType = holder.getView<LJRadiusImageView>(R.id.iv_hx_1)
        val ivHoustType_2 = holder.getView<LJRadiusImageView>(R.id.iv_hx_2)
        val ivHoustType_3 = holder.getView<LJRadiusImageView>(R.id.iv_hx_3)
        val rankLayout = holder.getView<ConstraintLayout>(R.id.rank_layout)
        val rankTitle = holder.getView<TextView>(R.id.rank_title)
        val rankDesc = holder.getView<TextView>(R.id.rank_desc)
        val etcCouponLayout = holder.getView<ConstraintLayout>(R.id.cl_etc_coupon)
        val tvEtcCouponTitle = holder.getView<TextView>(R.id.tv_etc_coupon_title)
        if (!ExploreTextHelper.isEmptyData(info.etc)) {
            val etcCouponTitle = info.etc.etc_coupon_title
            if (etcCouponTitle != null) {
                etcCouponLayout.visibility = View.VISIBLE
                tvEtcCouponTitle.text = etcCouponTitle
            } else {
                etcCouponLayout.visibility = View.GONE
            }
        } else {
            etcCouponLayout.visibility = View.GONE
        }


        // All three picture slots load the same cover, and each falls back to the default image
        // when the cover is empty.
        if (TextUtils.isEmpty(info.cover)) {
            ivHoustType.setImageResource(R.drawable.house_default_cover)
        } else {
            ImageLoader.getInstance().loadRoundedImage(mContext, ivHoustType, info.cover, 4)
        }
        if (TextUtils.isEmpty(info.cover)) {
            ivHoustType_2.setImageResource(R.drawable.house_default_cover)
        } else {
            ImageLoader.getInstance().loadRoundedImage(mContext, ivHoustType_2, info.cover, 4)
        }
        if (TextUtils.isEmpty(info.cover)) {
            ivHoustType_3.setImageResource(R.drawable.house_default_cover)
        } else {
            ImageLoader.getInstance().loadRoundedImage(mContext, ivHoustType_3, info.cover, 4)
        }

        houseName.text = info.name
        if (TextUtils.isEmpty(info.salestate_name) && TextUtils.isEmpty(info.salestate)) {
            saleTag.visibility = View.GONE
        } else {
            saleTag.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(info.salestate_name)) {
                if (info.salestate_name == "已售完" || info.salestate_name == "停售") {
                    saleTag.background = mContext.resources.getDrawable(R.drawable.house_stop_sale_bg)
                } else {
                    saleTag.background = mContext.resources.getDrawable(R.drawable.house_sale_bg)
                }
                saleTag.text = info.salestate_name
            } else {
                saleTag.visibility = View.GONE
            }
        }

        if (LocationConfig.currentCityCode == info.city) {
            saleAddr.text = info.district_name
        } else {
            saleAddr.text = info.city_cn + "-" + info.district_name
        }

        if (!TextUtils.isEmpty(info.pic_hx_sale2_area_range)) {
            houseDivide.visibility = View.VISIBLE
            houseAreaRange.visibility = View.VISIBLE
            houseAreaRange.text = "建面" + info.pic_hx_sale2_area_range
        } else {
            houseDivide.visibility = View.GONE
            houseAreaRange.visibility = View.GONE
        }

        val price = info.price
        val priceList = price?.price_type

        // Same price layout as bindNormal: the price portion is enlarged 1.5 times between the end
        // of price_type and the end of price.
        if (price != null && priceList != null && !TextUtils.isEmpty(priceList)) {
            val s = StringBuilder()
                .append(price.price_type)
                .append(price.price)
                .append(price.unit)
            val builder = SpannableString(s)
            builder.setSpan(RelativeSizeSpan(1.5f),
                price.price_type.length,
                price.price_type.length + price.price.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // The home type is shown in its own tag view below, so this view keeps the price.
            houseType.text = builder

        } else {
            houseType.text = info.price_display
        }

        if (!TextUtils.isEmpty(info.hometype)) {
            houseTags.visibility = View.VISIBLE
            houseTags.text = info.hometype
        } else {
            houseTags.visibility = View.GONE
        }


        // Same first-entry rank title, colour span and detail click as bindNormal.
        if (info.activity_rank != null && info.activity_rank.size > 0) {
            rankLayout.visibility = View.VISIBLE
            val rankBuilder = StringBuilder()
            val (rankSuffix, brandName, rankName, jumpTarget, rankNo) = info.activity_rank[0]
            rankBuilder.append(brandName).append(" · ").append(rankName).append(rankSuffix)
            val rankSpanBuilder = SpannableString(rankBuilder)
            val span = ForegroundColorSpan(Color.parseColor("#A78868"))
            rankSpanBuilder.setSpan(span, brandName!!.length, rankBuilder.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            rankTitle.text = rankSpanBuilder

            if (!TextUtils.isEmpty(rankNo)) {
                rankDesc.visibility = View.VISIBLE
                rankDesc.text = " · No.$rankNo"
            } else {
                rankDesc.visibility = View.GONE
            }

            rankLayout.setOnClickListener { v: View? ->
                AnalyticsAgent.onViewClick(v)
                val intent = Intent()
                intent.setClass(mContext, RanlListDetailActivity::class.java)
                if (TextUtils.isEmpty(jumpTarget)) {
                    return@setOnClickListener
                }
                intent.putExtra("parameter_key", jumpTarget)
                intent.putExtra("different_city", info.city)
                mContext.startActivity(intent)
            }
        } else {
            rankLayout.visibility = View.GONE
        }


        // Same routing, early returns and events as bindNormal's card click, so the two card
        // styles open and report identically.
        holder.itemView.setOnClickListener { v: View? ->
            AnalyticsAgent.onViewClick(v)
            if (ClickThrottle.isWithinInterval()) return@setOnClickListener
            var site: String? = info.city
            if (TextUtils.isEmpty(site)) {
                site = info.site
            }

            if ("habo" == info.type && !TextUtils.isEmpty(info.url)) {
                val bundle = Intent()
                bundle.putExtra("url", info.url)
                val webView = Intent(mContext, WebViewActivity::class.java)
                webView.putExtras(bundle)
                mContext.startActivity(webView)
                val params = hashMapOf(
                    "position" to positionName,
                    "page" to pageName,
                    "city" to (site ?: ""),
                    "hid" to info.hid
                )
                EventTracker.trackEvent(SearchResultNewHouseFragment::class.java, BaseEvent.CLICK_AD_ZHITOU, params)
            } else {
                if (TextUtils.isEmpty(info.hid)) {
                    return@setOnClickListener
                }
                val bundle = Intent()
                if (TextUtils.isEmpty(site)) {
                    return@setOnClickListener
                }
                bundle.putExtra("city", site)
                bundle.putExtra("hid", info.hid)

                if (TextUtils.equals("1", LocationConfig.province)) {
                    bundle.putExtra("is_virtual", LocationConfig.province)
                    bundle.putExtra("city_en_v", LocationConfig.street)
                    bundle.putExtra("under_district", LocationConfig.district)
                }
                BuildingInformationActivity.launch(mContext, bundle)
            }

            val hashMap = HashMap<String, String>()
            hashMap["houseid"] = info.hid
            EventTracker.trackEvent(SearchHouseResultActivity::class.java, "app_mf_skeylist_Click", hashMap)
        }
    }


    /**
     * The base adapter calls this on every bind, recycled rows included, so each branch must
     * overwrite whatever a previous item left behind. After dispatching on itemType, any row whose
     * type is "aead" reports its two impression URLs. The empty-consultant return below is the
     * only path that skips that report.
     */
    override fun convert(helper: BaseViewHolder, item: NewHouseInfo) {
        when (item.itemType) {
            NewHouseInfo.HOUSE_NORMAL -> bindNormal(item, helper)
            NewHouseInfo.HOUSE_NORMAL_PICS -> bindNormalPics(item, helper)
            NewHouseInfo.HOUSE_SPECIAL_TAGS -> bindSpecialTags(item, helper)
            NewHouseInfo.HOUSE_SEARCH_EMPTY -> bindAiCard(item, helper)
            NewHouseInfo.HOUSE_SEARCH_DIVIDE -> {
                helper.getView<TextView>(R.id.divideName).text = item.divide_tag_name
            }
            NewHouseInfo.HOUSE_CONSULTANT_TYPE -> {
                val vpConsultant = helper.getView<ViewPager>(R.id.vp_consultant)
                val ggIndicator = helper.getView<BannerPagerIndicator>(R.id.consultant_indicator)
                // 设置数据
                val saleZhiYeEntity = item.saleZhiYeEntity
                val mLists = saleZhiYeEntity.data
                // An empty consultant list returns from convert entirely. The recycled pager keeps
                // whatever adapter it had, and the aead impression check at the end is skipped.
                if (item.saleZhiYeEntity.data.isEmpty()) return
                // A new pager adapter is built on every bind. A single page hides the indicator as
                // INVISIBLE, so the indicator keeps its space in the layout.
                val adapter = EntryPagerAdapter(mLists, mContext)
                vpConsultant.adapter = adapter
                ggIndicator.setListSize(mLists.size)
                if (saleZhiYeEntity.data.size <= 1) {
                    ggIndicator.visibility = View.INVISIBLE
                } else {
                    ggIndicator.visibility = View.VISIBLE
                }
                ggIndicator.setUpWithViewpager(vpConsultant)
                // The contract is attached only when one has been set. Pagers bound earlier never
                // get it afterwards.
                searchContract?.let { adapter.setConsultantListener(it) }
            }
            NewHouseInfo.HOUSE_SPECIAL_TYPE -> {
                val vpSearchSpecialType = helper.getView<ViewPager>(R.id.vp_search_special_type)
                val ggIndicator = helper.getView<BannerPagerIndicator>(R.id.special_type_indicator)
                // 设置数据
                val mLists = item.list
                // Unlike the consultant branch, this one neither checks for an empty list nor
                // hides the indicator when there is only one page.
                val adapter = SpecialTypePagerAdapter(mLists, mContext)
                vpSearchSpecialType.adapter = adapter
                ggIndicator.setListSize(item.list.size)
                ggIndicator.setUpWithViewpager(vpSearchSpecialType)
            }
            // Ticket and VR rows share one layout and differ in backgrounds, icon, button text
            // and, for tickets only, an extra click event. Both open TicketAggregationActivity
            // with ticket_vr_id as theme_id and cityCode as theme_city, and do nothing beyond
            // logging when the id is empty.
            NewHouseInfo.SEE_HOUSE_TICKET -> {
                helper.getView<ConstraintLayout>(R.id.evaluate_4_card).background = ContextCompat.getDrawable(mContext, R.drawable.search_ticket_9)
                helper.getView<ImageView>(R.id.evaluate_4_icon).setImageResource(R.drawable.search_ticket_11)
                val tvTicket = helper.getView<TextView>(R.id.evaluate_4_ticket)
                tvTicket.background = ContextCompat.getDrawable(mContext, R.drawable.shape_ticket_2)
                tvTicket.text = "立即领取"
                tvTicket.setOnClickListener {
                    AnalyticsAgent.onViewClick(it)
                    if (TextUtils.isEmpty(item.ticket_vr_id)) {
                        return@setOnClickListener
                    }
                    // The extras are built on a bare Intent and then copied onto the launching
                    // Intent with putExtras.
                    val splashIntent = Intent()
                    splashIntent.putExtra("theme_id", item.ticket_vr_id)
                    splashIntent.putExtra("theme_city", cityCode)
                    val homeIntent = Intent(mContext, TicketAggregationActivity::class.java).apply {
                        putExtras(splashIntent)
                    }
                    mContext.startActivity(homeIntent)
                    val params = hashMapOf("page" to "搜索列表", "position" to "横切")
                    EventTracker.trackEvent(SearchResultNewHouseFragment::class.java, BaseEvent.LIUZI_TICKET_CLICK, params)
                }
            }
            NewHouseInfo.HOUSE_VR -> {
                helper.getView<ConstraintLayout>(R.id.evaluate_4_card).background = ContextCompat.getDrawable(mContext, R.drawable.search_ticket_10)
                helper.getView<ImageView>(R.id.evaluate_4_icon).setImageResource(R.drawable.search_ticket_12)
                val tvTicket = helper.getView<TextView>(R.id.evaluate_4_ticket)
                tvTicket.background = ContextCompat.getDrawable(mContext, R.drawable.search_vr_cover)
                tvTicket.text = "沉浸式看房"
                tvTicket.setOnClickListener {
                    AnalyticsAgent.onViewClick(it)
                    if (TextUtils.isEmpty(item.ticket_vr_id)) {
                        return@setOnClickListener
                    }
                    val splashIntent = Intent()
                    splashIntent.putExtra("theme_id", item.ticket_vr_id)
                    splashIntent.putExtra("theme_city", cityCode)
                    val homeIntent = Intent(mContext, TicketAggregationActivity::class.java).apply {
                        putExtras(splashIntent)
                    }
                    mContext.startActivity(homeIntent)
                }
            }
            NewHouseInfo.HOUSE_TOP_AD -> {
                bindTopAd(item, helper)
            }
            // Shows one cloud at a time in a three-column grid with vertical scrolling turned off,
            // so the outer list handles scrolling. Every bind starts again from cloud 0.
            NewHouseInfo.HOUSE_CLOUD -> {
                val cloudList = helper.getView<RecyclerView>(R.id.cloudList)
                val list = item.cloud_list
                if (list.isNullOrEmpty()) {
                    cloudList.visibility = View.GONE
                } else {
                    val layoutManager = object : GridLayoutManager(mContext, 3) {
                        override fun canScrollVertically(): Boolean {
                            return false
                        }
                    }
                    cloudList.visibility = View.VISIBLE
                    cloudList.layoutManager = layoutManager
                    val adapter = EvaluationHouseAdapter(list[0].id)
                    adapter.setHouses(list[0].house ?: emptyList())
                    adapter.notifyDataSetChanged()
                    cloudList.adapter = adapter
                    helper.getView<TextView>(R.id.cloudName).text = list[0].title
                    val changeCloud = helper.getView<TextView>(R.id.changeCloud)
                    // With one cloud or fewer the switch button stays INVISIBLE rather than GONE,
                    // so the title row keeps its layout.
                    if (item.cloud_list.size <= 1) {
                        changeCloud.visibility = View.INVISIBLE
                    } else {
                        changeCloud.visibility = View.VISIBLE
                        // current lives in this bind's closure and restarts at 0 on every bind.
                        // Taps advance it cyclically, so with three clouds it goes 0, 1, 2, 0.
                        var current = 0
                        changeCloud.setOnClickListener {
                            AnalyticsAgent.onViewClick(it)
                            if (ClickThrottle.isWithinInterval()) return@setOnClickListener
                            current++
                            if (current == item.cloud_list.size) {
                                current = 0
                            }
                            val cloud = item.cloud_list[current]
                            val list2 = cloud.house
                            // A cloud with null houses leaves the title and grid unchanged, but
                            // current has already advanced, so the next tap moves past it.
                            if (null != list2) {
                                helper.getView<TextView>(R.id.cloudName).text = cloud.title
                                // The grid's existing adapter is updated in place by swapping its
                                // themeId and houses, instead of a new adapter being built.
                                val adapter = cloudList.adapter as? EvaluationHouseAdapter
                                if (null != adapter) {
                                    adapter.themeId = cloud.id
                                    adapter.setHouses(list2)
                                    adapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
            }
            // Binds up to three houses from rank_list. A null first entry skips all three cells,
            // and the second and third are bound only when present. Each cell's click handler
            // reads house_list at its fixed index when tapped.
            NewHouseInfo.HOUSE_RANK -> {
                helper.getView<TextView>(R.id.rank_2_name).text = item.rank_list.title
                // Index 0 must be present and not null, and indices 1 and 2 are bound only when
                // the list holds them.
                if (item.rank_list.house_list.getOrNull(0) != null) {
                    val house1 = item.rank_list.house_list[0]
                    ImageLoader.getInstance().loadCenterCrop(mContext, helper.getView<ImageView>(R.id.rank_2_img_1), house1.cover)
                    helper.getView<TextView>(R.id.rank_2_house_1_name).text = house1.name
                    helper.getView<TextView>(R.id.rank_2_house_1_price).text = house1.price_display
                    item.rank_list.house_list.getOrNull(1)?.let { house2 ->
                        ImageLoader.getInstance().loadCenterCrop(mContext, helper.getView<ImageView>(R.id.rank_2_img_2), house2.cover)
                        helper.getView<TextView>(R.id.rank_2_house_2_name).text = house2.name
                        helper.getView<TextView>(R.id.rank_2_house_2_price).text = house2.price_display
                    }
                    item.rank_list.house_list.getOrNull(2)?.let { house3 ->
                        ImageLoader.getInstance().loadCenterCrop(mContext, helper.getView<ImageView>(R.id.rank_2_img_3), house3.cover)
                        helper.getView<TextView>(R.id.rank_2_house_3_name).text = house3.name
                        helper.getView<TextView>(R.id.rank_2_house_3_price).text = house3.price_display
                    }
                }
                // The all link opens the rank detail with rank_list.id as parameter_key. Unlike
                // the card rank row, it passes no city.
                helper.getView<TextView>(R.id.rank_2_all_tv).setOnClickListener {
                    AnalyticsAgent.onViewClick(it)
                    if (mContext != null) {
                        val intent = Intent()
                        intent.putExtra("parameter_key", item.rank_list.id)
                        val rankListIntent = Intent(mContext, RanlListDetailActivity::class.java)
                        rankListIntent.putExtras(intent)
                        mContext.startActivity(rankListIntent)
                    }
                }
                // Opens the building screen with that house's raw city and hid through
                // openBuildingInfo.
                helper.getView<RelativeLayout>(R.id.rank_2_house_1).setOnClickListener { v: View? ->
                    AnalyticsAgent.onViewClick(v)
                    openBuildingInfo(item.rank_list.house_list[0].city, item.rank_list.house_list[0].hid)
                }
                helper.getView<RelativeLayout>(R.id.rank_2_house_2).setOnClickListener { v: View? ->
                    AnalyticsAgent.onViewClick(v)
                    openBuildingInfo(item.rank_list.house_list[1].city, item.rank_list.house_list[1].hid)
                }
                helper.getView<RelativeLayout>(R.id.rank_2_house_3).setOnClickListener { v: View? ->
                    AnalyticsAgent.onViewClick(v)
                    openBuildingInfo(item.rank_list.house_list[2].city, item.rank_list.house_list[2].hid)
                }
            }
            // Builds a fresh three-column grid and ItemCardAdapter on every bind from
            // buildConditions' flattened list. A tapped item's ConditionData goes to
            // conditionClickListener, which is read at tap time.
            NewHouseInfo.HOUSE_CARD -> {
                val list = buildConditions(item)
                val recyclerView = helper.getView<RecyclerView>(R.id.recyclerList)
                recyclerView.layoutManager = GridLayoutManager(mContext, 3)
                val adapter = ItemCardAdapter()
                recyclerView.adapter = adapter
                adapter.setNewData(list)
                adapter.setListener(object : ItemCardAdapter.ItemClickListener {
                    override fun onItemClick(view: View, position: Int, data: ConditionData?) {
                        conditionClickListener?.onConditionClick(data)
                    }


                })
            }
            // Same field-by-field binding and mini-program button as bindAiCard, but without the
            // customer-service chat wiring.
            NewHouseInfo.HOUSE_AI -> {
                val btnContainer = helper.getView<TextView>(R.id.aiBtn)
                btnContainer.setOnClickListener(null)
                item.ai_list?.let { ai ->
                    ai.title?.takeIf { it.isNotEmpty() }?.let { helper.getView<TextView>(R.id.aiTitle).text = it }
                    ai.desc?.takeIf { it.isNotEmpty() }?.let { helper.getView<TextView>(R.id.aiDesc).text = it }
                    ai.background?.takeIf { it.isNotEmpty() }?.let { helper.getView<ImageView>(R.id.aiBg).apply { ImageLoader.getInstance().loadCenterCrop(mContext, this, it) } }
                    ai.btn?.takeIf { it.isNotEmpty() }?.let { btnContainer.text = it }
                    btnContainer.setOnClickListener {
                        AnalyticsAgent.onViewClick(it)
                        if (ai.appid.isNullOrEmpty()) return@setOnClickListener
                        UrlRouter.openWeChatMiniProgram(ai.appid, ai.link)
                    }
                }
            }
            // The more button delegates to moreClickListener at tap time. The review list gets a
            // new ReviewAdapter2 on each bind, empty when review_card or its list is null.
            NewHouseInfo.REVIEW_CARD -> {
                helper.getView<TextView>(R.id.changeCloud).setOnClickListener {
                    AnalyticsAgent.onViewClick(it)
                    moreClickListener.onClick(it)
                }
                val recyclerView = helper.getView<RecyclerView>(R.id.reviewList)
                val adapter = ReviewAdapter2()
                adapter.setReviews(item.review_card?.review_list ?: emptyList())
                adapter.notifyDataSetChanged()
                recyclerView.adapter = adapter
            }
            // Passes firstLoad and then clears it, so only the first ETC_LIST bind after
            // setNewData receives true. Rebinding the same row on scroll passes false. pageSource
            // and position are assigned after bindData.
            NewHouseInfo.ETC_LIST -> {
                val etcListWidget = helper.getView<ETCHorizontalListWidget>(R.id.search_etc_list)
                etcListWidget.bindData(item.etc_list, firstLoad)
                etcListWidget.pageSource = "楼盘列表"
                etcListWidget.position = ""
                firstLoad = false
            }
            NewHouseInfo.HOT_HOUSE -> {
                helper.getView<HouseListWidget>(R.id.mHotHouse).bindHotHouse(
                    "热门楼盘",
                    item.hot_house,
                    mPageSource = "搜索列表"
                )
            }
            else -> {
            }
        }
        // Independent of itemType: any row whose type is "aead" reports both impression URLs on
        // every bind, so it reports again each time it scrolls back in.
        if (!TextUtils.isEmpty(item.type) && "aead" == item.type) {
            ImpressionTracker.report(item.imp_url, null)
            ImpressionTracker.report(item.imp_url_leju, null)
        };
    }

    /**
     * A null code falls back to the current location city. The value is read when a ticket or VR
     * button is tapped, so it applies to rows already bound.
     */
    fun setCity(code: String?) {
        cityCode = code ?: LocationConfig.currentCityCode
    }

    /**
     * firstLoad is raised before the base adapter takes the data, so the ETC_LIST bind triggered
     * by this refresh receives true.
     */
    override fun setNewData(data: MutableList<NewHouseInfo>?) {
        firstLoad = true
        super.setNewData(data)
    }

    /**
     * Declares no members. The constructor accepts an instance, or null, as host.
     */
    interface AdapterHost

    /**
     * Receives the HouseHotTagData of a tapped special-tag chip.
     */
    interface OnTagClickListener {
        fun onTagClick(data: HouseHotTagData)
    }

    /**
     * Receives the condition from a tapped HOUSE_CARD grid item, nullable exactly as
     * ItemCardAdapter delivers it.
     */
    interface OnConditionClickListener {
        fun onConditionClick(data: ConditionData?)
    }

    interface OnPhoneClickListener

    /**
     * Returns the current more handler. That is the logging default until setMoreClickListener
     * replaces it.
     */
    fun getItemClickListener(): View.OnClickListener {
        return moreClickListener
    }
}
