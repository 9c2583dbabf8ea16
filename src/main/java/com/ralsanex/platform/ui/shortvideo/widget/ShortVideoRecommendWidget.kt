/*
 * Shows a two-column staggered grid of short-video cards inside a host that scrolls it, because
 * the grid itself refuses vertical scrolling. Callers feed pages through setData. It hides the
 * widget on an empty first page, replaces or appends items, adds a single end footer when a later
 * page is empty, and re-runs span assignment after each change. The inner adapter binds each
 * type-9 card (cover, play count, text, author badges, praise count and a house or community line)
 * and wires taps to detail screens, a web page or a praise request. The wx and mColumn values that
 * setData stores are read later, when a card opens the video screen.
 */
package com.ralsanex.platform.ui.shortvideo.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.com.dradafen.R
import cn.com.dradafen.community.activity.CommunityDetailActivity
import cn.com.dradafen.house.activity.HouseDetailActivity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.explorehouse.bean.ExploreHouseBean
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean
import com.ralsanex.platform.isJsonEmpty
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.ui.mine.widget.SpacingItemDecoration
import com.ralsanex.platform.ui.shortvideo.ShortVideoActivity
import com.ralsanex.platform.api.ExploreHouseApi
import com.ralsanex.platform.network.BaseObserver
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.StringUtils2
import com.platform.lib.util.ToastUtils
import kotlinx.android.synthetic.main.widget_short_video_recommend.view.mShortVideoRecommend

class ShortVideoRecommendWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Set on every setData call and copied onto the tapped item as wx_im in openShortVideo, so a
     * card opened after a later setData carries the latest value.
     */
    var wx: String? = ""
    /**
     * Created once in init with an empty list; setData replaces or appends its data, and its
     * footer count decides whether showEmptyFooter adds anything.
     */
    var mAdapater: ShortVideoMultAdapter
    /**
     * Never null, because setData maps a null column to an empty string; it is sent as the column
     * extra to the video screen.
     */
    var mColumn = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_short_video_recommend, this, true)
        // The span count of two must match ScrollListener, which reads first visible positions
        // into a two-slot array.
        val layout = object : StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            // Returning false stops the grid from scrolling itself; with nested scrolling also
            // disabled, it lays out every row and relies on an outer scrolling container.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mShortVideoRecommend.setNestedScrollingEnabled(false)
        layout.setGapStrategy(2)
        mShortVideoRecommend.setLayoutManager(layout)
        mShortVideoRecommend.addOnScrollListener(ScrollListener())
        mShortVideoRecommend.setHasFixedSize(true)

        mShortVideoRecommend.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.dp_8),
                0,
                resources.getDimensionPixelSize(R.dimen.dp_8),
                resources.getDimensionPixelSize(R.dimen.dp_10)
            )
        )

        // Starts empty so nothing shows until setData supplies a page.
        mAdapater = ShortVideoMultAdapter(emptyList())
        mShortVideoRecommend.setAdapter(mAdapater)
    }

    /**
     * Adds the end footer at most once, because the early return on a nonzero footer count keeps
     * repeated empty pages from stacking footers; span assignments are then invalidated so the
     * grid recomputes item placement after the adapter change.
     */
    private fun showEmptyFooter() {
        if (mAdapater.getFooterLayoutCount() != 0) return
        mAdapater.addFooterView(LayoutInflater.from(getContext()).inflate(R.layout.layout_exploreempty_footer, null))
        val manager = mShortVideoRecommend.getLayoutManager() as StaggeredGridLayoutManager
        manager.invalidateSpanAssignments()
    }

    /**
     * Routes each page by two flags. A refresh with a null or empty list hides the whole widget,
     * and a non-refresh null list is ignored. A non-refresh empty list means no more pages and
     * adds the footer, so calling setData(false, c, w, emptyList()) twice still leaves one footer.
     * A refresh page replaces the data and shows the widget; any other page is appended. wx and
     * mColumn are stored before any of these returns.
     */
    fun setData(refresh: Boolean, column: String?, wx: String?, list: List<ExploreItemBean>?) {
        this.wx = wx
        this.mColumn = column?: ""
        val empty = (list == null || list.isEmpty())
        if (refresh && empty) {
            setVisibility(GONE)
            return
        }

        if (list == null) return
        if (list.isEmpty()) {// pager data end
            showEmptyFooter()
            return
        }

        // Visibility is restored here because an earlier empty refresh may have set the widget to
        // GONE.
        if (refresh) {
            setVisibility(VISIBLE)
            mAdapater.setNewData(list)
            val manager = mShortVideoRecommend.getLayoutManager() as StaggeredGridLayoutManager
            // Invalidating after the data change makes the staggered grid recompute which column
            // each item sits in, instead of keeping placements from the old list.
            manager.invalidateSpanAssignments()
        } else {
            mAdapater.addData(list)
            val manager = mShortVideoRecommend.getLayoutManager() as StaggeredGridLayoutManager
            manager.invalidateSpanAssignments()
        }
    }

    /**
     * Holds no state; it re-runs span assignment when scrolling settles with adapter position 1 at
     * the top of either column.
     */
    class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Two slots, one per span; findFirstVisibleItemPositions fills slot i with the first
            // visible adapter position in span i.
            val lastPos = IntArray(2)
            val needRefresh = recyclerView.getLayoutManager() as StaggeredGridLayoutManager
            needRefresh.findFirstVisibleItemPositions(lastPos)

            // Only the idle state counts, so changes during a fling do nothing; first positions
            // {0, 1} or {1, 3} trigger the invalidate, while {2, 3} does not.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastPos.get(0) == 1 || lastPos.get(1) == 1)) {
                val flow = recyclerView.getLayoutManager() as StaggeredGridLayoutManager
                flow.invalidateSpanAssignments()
            }
        }
    }

    /**
     * Declared inner so convert can reach the outer widget's context, wx and mColumn through
     * this@ShortVideoRecommendWidget.
     */
    inner class ShortVideoMultAdapter(mData: List<ExploreItemBean>) :
        BaseMultiItemQuickAdapter<ExploreItemBean, BaseViewHolder>(mData) {

        init {
            // Type 9 is the one registered layout, and convert has a branch for type 9 alone.
            addItemType(9, R.layout.layout_shortvideo_card_item)
        }

        /**
         * Sends the second-hand house id under houseid; an empty id ends the call right after the
         * click is logged.
         */
        private fun openHouseDetail(
            house: ExploreItemBean.EsfHouse,
            widget: ShortVideoRecommendWidget,
            view: View
        ) {
            // Every open helper logs the click before its guards, so taps are tracked even when a
            // missing id stops navigation.
            AnalyticsAgent.trackViewClick(view)

            if (TextUtils.isEmpty(house.id)) return

            val context = widget.context
            // Extras are put on a bare Intent and then copied onto the launch intent with
            // putExtras, which gives the same extras as putting them there directly.
            val bundle = Intent()
            bundle.putExtra("houseid", house.id)
            val parent = Intent(context, HouseDetailActivity::class.java)
            parent.putExtras(bundle)
            context.startActivity(parent)
        }

        /**
         * Same flow as openHouseDetail, but the community id goes under sina_id to
         * CommunityDetailActivity.
         */
        private fun openCommunityDetail(
            community: ExploreItemBean.EsfCommunity,
            widget: ShortVideoRecommendWidget,
            view: View
        ) {
            AnalyticsAgent.trackViewClick(view)
            if (TextUtils.isEmpty(community.id)) return
            val context = widget.context
            val bundle = Intent()
            bundle.putExtra("sina_id", community.id)
            val parent = Intent(context, CommunityDetailActivity::class.java)
            parent.putExtras(bundle)
            context.startActivity(parent)
        }

        /**
         * At the one call site in convert, bean and data are the same item; bean supplies the id
         * and city, and data is the object sent whole.
         */
        private fun openShortVideo(
            bean: ExploreItemBean,
            widget: ShortVideoRecommendWidget,
            data: ExploreItemBean,
            view: View
        ) {
            AnalyticsAgent.trackViewClick(view)
            if (TextUtils.isEmpty(bean.id)) return
            // When ClickThrottle reports the tap falls within its interval, the call returns
            // without opening a screen, which keeps a double tap from stacking two video screens.
            if (ClickThrottle.isWithinInterval()) return
            // Writes into the adapter's own list item, so wx_im stays on the bean after the screen
            // closes; the intent carries it because data is put as an extra below.
            data.wx_im = widget.wx

            val context = widget.context
            val bundle = Intent()
            bundle.putExtra("dynamic_data", data)
            bundle.putExtra("dynamic_id", bean.id)
            bundle.putExtra("column", widget.mColumn)
            bundle.putExtra("city", bean.city)
            val parent = Intent(context, ShortVideoActivity::class.java)
            parent.putExtras(bundle)
            context.startActivity(parent)
        }

        /**
         * No guard runs here; whatever smile_url holds, even null or empty, is passed as the url
         * extra.
         */
        private fun openSmileWebView(
            widget: ShortVideoRecommendWidget,
            user: ExploreItemBean.User,
            view: View
        ) {
            AnalyticsAgent.trackViewClick(view)
            val intent = Intent(widget.context, WebViewActivity::class.java)
            intent.putExtra("url", user.smile_url)
            widget.context.startActivity(intent)
        }

        /**
         * Sends a network request and then updates both the view and the bean, so a later rebind
         * of the same item shows the praised state.
         */
        private fun onPraiseClick(
            widget: ShortVideoRecommendWidget,
            textView: TextView,
            bean: ExploreItemBean,
            view: View
        ) {
            AnalyticsAgent.trackViewClick(view)
            if (!LoginManager.getInstance().isLoggedIn) {
                if (ClickThrottle.isIntervalElapsed()) {
                    // The cast throws if the widget was inflated with a non-Activity context;
                    // isIntervalElapsed keeps rapid taps from opening the login flow repeatedly.
                    OneKeyLogin.initOneKeyLogin(4, widget.context as Activity)
                }
                // Clears any selected look the tap may have left, so a signed-out user never sees
                // the count as praised.
                textView.setSelected(false)
                return
            }

            if (TextUtils.isEmpty(bean.id)) return
            // Items already marked praised send no request, so the count is raised at most once
            // per item in this list.
            if ("1" == bean.praised) return

            // Stays disabled until success or error re-enables it, which blocks taps while the
            // request is in flight.
            textView.setEnabled(false)

            var houseId = bean.id
            if (houseId == null) {
                houseId = ""
            }
            ExploreHouseApi.requestHouseDetail(houseId, object : BaseObserver<BaseResponse<ExploreHouseBean>>() {
                override fun success(t: BaseResponse<ExploreHouseBean>?) {
                    textView.setEnabled(true)
                    textView.setSelected(true)
                    bean.praised = "1"
                    // An unparseable count becomes -1 and skips both updates, leaving the old
                    // text. For example, "12" becomes "13", "1500" becomes "999+", and "abc" stays
                    // as it is.
                    val count = StringUtils2.parseIntOr(bean.praise_count, -1)
                    if (count in 0..9999) {
                        bean.praise_count = (count + 1).toString()
                    }
                    if (count > 999) {
                        bean.praise_count = "999+"
                    }
                    textView.setText(bean.praise_count)
                }

                override fun error(e: Throwable?) {
                    textView.setEnabled(true)
                    ToastUtils.getInstance().showText(widget.context, e?.message)
                }
            })
        }

        /**
         * Links a new-house card to its building screen. The city comes from house.site, or from
         * the item's city when site is empty: with site "" and city "x", the extra is "x". A
         * missing hid, or an empty city after that fallback, ends the call after logging.
         */
        private fun openBuildingInfo(
            house: ExploreItemBean.House,
            bean: ExploreItemBean,
            widget: ShortVideoRecommendWidget,
            view: View
        ) {
            AnalyticsAgent.trackViewClick(view)
            val city: String?
            city =
                if (TextUtils.isEmpty(house.site)) bean.city else house.site
            if (TextUtils.isEmpty(house.hid) || TextUtils.isEmpty(city)) return

            val context = widget.context
            val bundle = Intent()
            bundle.putExtra("city", city)
            bundle.putExtra("hid", house.hid)
            val parent = Intent(context, BuildingInformationActivity::class.java)
            parent.putExtras(bundle)
            context.startActivity(parent)
        }

        /**
         * Views are recycled, so most views below get both their shown and hidden states set, and
         * listeners are reattached so they capture the item currently bound.
         */
        override fun convert(helper: BaseViewHolder, bean: ExploreItemBean?) {
            if (bean == null) return
            val widget = this@ShortVideoRecommendWidget
            when (bean.getItemType()) {
                9 -> {
                    val headImg = helper.getView<ImageView>(R.id.imgHead_car)
                    val tvWho = helper.getView<TextView>(R.id.mWho_car)
                    val userContent = helper.getView<ConstraintLayout>(R.id.userContentContainer)
                    val headimg = helper.getView<ImageView>(R.id.imgHead)
                    val userName = helper.getView<TextView>(R.id.mWho)
                    val houseContainer = helper.getView<LinearLayout>(R.id.houseContainer)
                    val houseName = helper.getView<TextView>(R.id.mHouseName)
                    val expertIcon = helper.getView<ImageView>(R.id.img_expert)
                    val tvRepealNum = helper.getView<TextView>(R.id.tvRepealNum)
                    val mSvip = helper.getView<ImageView>(R.id.mSvip)
                    val identIcon = helper.getView<ImageView>(R.id.identIcon)
                    val smileIcon = helper.getView<ImageView>(R.id.smileIcon)
                    val goodIcon = helper.getView<ImageView>(R.id.goodIcon)
                    val shortVideoGroup = helper.getView<Group>(R.id.shortVideoGroup)
                    val mPlayCount = helper.getView<TextView>(R.id.tv_play_count)

                    // Flags here and below are compared to the string "1"; any other value,
                    // including null, takes the hidden branch.
                    goodIcon.setVisibility(if ("1" == bean.is_good) View.VISIBLE else View.GONE)

                    // Null and empty photo lists get the default cover; otherwise the first photo
                    // alone is loaded as the cover.
                    if (bean.photo_manage == null || bean.photo_manage.isEmpty()) {
                        headImg.setImageResource(R.drawable.bbs_photo_default)
                    }

                    if (bean.photo_manage != null && !bean.photo_manage.isEmpty()) {
                        val photoManage = bean.photo_manage.get(0)
                        if (photoManage != null) {
                            ImageLoader.getInstance().loadCenterCrop(widget.context, headImg, photoManage.src)
                        }
                    }

                    //有播放次数展示 无则不展示
                    val paly_total = bean.play_total
                    // INVISIBLE rather than GONE keeps the group's space, so cards with and
                    // without a play count keep the same layout.
                    if (paly_total == null) {
                        shortVideoGroup.setVisibility(View.INVISIBLE)
                    } else {
                        if (paly_total.isEmpty() || "0" == paly_total) {
                            shortVideoGroup.setVisibility(View.INVISIBLE)
                        } else {
                            shortVideoGroup.setVisibility(View.VISIBLE)
                            mPlayCount.setText(paly_total + "次观看")
                        }
                    }

                    // text
                    tvWho.setVisibility(if (!TextUtils.isEmpty(bean.content)) View.VISIBLE else View.GONE)
                    tvWho.setText(bean.content ?: "")

                    // With no user, the name is blanked and the user row hidden, which later sends
                    // the praise block to its else branch.
                    if (bean.user == null) {
                        headimg.setImageResource(R.drawable.home_exlore_photo_default)
                        userName.setText("")
                        userContent.setVisibility(View.GONE)
                    }

                    bean.user?.let {
                        if (TextUtils.isEmpty(it.header)) {
                            headimg.setImageResource(R.drawable.home_exlore_photo_default)
                        } else {
                            ImageLoader.getInstance().loadCenterCrop(widget.context, headimg, it.header)
                        }
                        // The praise block below reads this visibility back, so it must be set
                        // before that block runs.
                        userContent.setVisibility(if (!TextUtils.isEmpty(it.username)) View.VISIBLE else View.GONE)
                        userName.setText(it.username ?: "")

                        if ("1" == it.is_expert) {
                            expertIcon.setVisibility(View.VISIBLE)
                        } else {
                            expertIcon.setVisibility(View.GONE)
                        }

                        if ("1" == it.is_svip) {
                            mSvip.setVisibility(View.VISIBLE)
                        } else {
                            mSvip.setVisibility(View.GONE)
                        }

                        if ("1" == it.level_ident) {
                            identIcon.setVisibility(View.VISIBLE)
                        } else {
                            identIcon.setVisibility(View.GONE)
                        }

                        if (!TextUtils.isEmpty(it.smile_icon)) {
                            smileIcon.setVisibility(View.VISIBLE)
                            ImageLoader.getInstance().loadCenterCrop(widget.context, smileIcon, it.smile_icon)
                        } else {
                            smileIcon.setVisibility(View.GONE)
                        }
                        // Attached even when the icon is hidden; the lambda captures this user, so
                        // a recycled view opens the current item's link.
                        smileIcon.setOnClickListener { view -> openSmileWebView(widget, it, view) }
                    }

                    // The else branch shows the praise count, which covers cards with a praise
                    // count or with the user row hidden. The first branch clears the text.
                    if (userContent.getVisibility() == View.VISIBLE && TextUtils.isEmpty(bean.praise_count)) {
                        tvRepealNum.setVisibility(View.VISIBLE)
                        tvRepealNum.setText("")
                        tvRepealNum.setSelected("1" == bean.praised)
                    } else {
                        tvRepealNum.setVisibility(View.VISIBLE)
                        tvRepealNum.setText(bean.praise_count)
                        tvRepealNum.setSelected("1" == bean.praised)
                    }
                    // Reattached on each bind so the tap acts on the current bean rather than the
                    // item this view showed before.
                    tvRepealNum.setOnClickListener { view -> onPraiseClick(widget, tvRepealNum, bean, view) }


                    // The house line is hidden up front only when house is null; otherwise the
                    // platform branches below decide.
                    if (bean.house == null) {
                        houseContainer.setVisibility(View.GONE)
                    }

                    // 楼盘
                    val platform = bean.platform
                    // new cards link to the building screen and esf cards to a second-hand house
                    // or community; any other platform leaves the container as set above.
                    if ("new" == platform) {
                        val house = bean.house
                        if (house != null) {
                            if (TextUtils.isEmpty(house.name)) {
                                houseContainer.setVisibility(View.GONE)
                            } else {
                                houseContainer.setVisibility(View.VISIBLE)
                                houseName.setText(house.name ?: "")
                                houseContainer.setOnClickListener { view -> openBuildingInfo(house, bean, widget, view) }
                            }
                        }
                    } else if ("esf" == platform) {
                        // && binds tighter than ||, so the line is hidden when both objects are
                        // null, or when isJsonEmpty is true for both.
                        if (bean.esf_house == null && bean.esf_community == null || isJsonEmpty(bean.esf_community) && isJsonEmpty(bean.esf_house)) {
                            houseContainer.setVisibility(View.GONE)
                        }
                        val esfHouse = bean.esf_house
                        if (esfHouse != null) {
                            // Joins community, district and area, with separators only between
                            // non-empty parts: "A","B","C" gives "A | B-C", "","B","C" gives
                            // "B-C", and "A","","C" gives "AC".
                            val buffer = StringBuffer()
                            buffer.append(esfHouse.community_name)
                            if (!(buffer.length <= 0 || TextUtils.isEmpty(esfHouse.district_name))) {
                                buffer.append(" | ")
                            }
                            buffer.append(esfHouse.district_name)
                            if (!(TextUtils.isEmpty(esfHouse.district_name) || TextUtils.isEmpty(esfHouse.area))) {
                                buffer.append("-")
                            }
                            buffer.append(esfHouse.area)
                            if (buffer.length > 0) {
                                houseContainer.setVisibility(View.VISIBLE)
                                houseName.setText(buffer.toString())
                                houseContainer.setOnClickListener { view -> openHouseDetail(esfHouse, widget, view) }
                            }
                        }
                        // When isJsonEmpty is true for esf_house, the community line is built the
                        // same way and replaces any text and listener set above.
                        if (isJsonEmpty(bean.esf_house)) {
                            //小区
                            val esfCommunity = bean.esf_community
                            if (esfCommunity != null) {
                                val buffer = StringBuffer()
                                buffer.append(esfCommunity.name)
                                if (!(buffer.length <= 0 || TextUtils.isEmpty(esfCommunity.district_name))) {
                                    buffer.append(" | ")
                                }
                                buffer.append(esfCommunity.district_name)
                                if (!(TextUtils.isEmpty(esfCommunity.district_name) || TextUtils.isEmpty(esfCommunity.area))) {
                                    buffer.append("-")
                                }
                                buffer.append(esfCommunity.area)
                                if (buffer.length > 0) {
                                    houseContainer.setVisibility(View.VISIBLE)
                                    houseName.setText(buffer.toString())
                                    houseContainer.setOnClickListener { view -> openCommunityDetail(esfCommunity, widget, view) }
                                }
                            }
                        }
                    }
                    // The whole card opens the video, while taps on the smile icon, praise count
                    // and house line go to their own listeners.
                    helper.itemView.setOnClickListener { view -> openShortVideo(bean, widget, bean, view) }
                }
            }
        }
    }
}
