/*
 * Binds a list of seller feed entries into a multi-type list adapter. Each entry's item type picks
 * one of four layouts: a post with media, author details and a linked house, a user profile card,
 * a news card, or an empty placeholder that gets no binding. convert sends each row to the bind
 * method for its view type. Those methods fill the views and attach click handlers, and each
 * handler first records the click with AnalyticsAgent. A handler then either reports to the host
 * through the Callback or opens a screen or link itself. The host has to call attachCallback
 * before call and follow taps can reach it; until then those taps only show a toast or do nothing.
 */
package com.ralsanex.platform.housecircle.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralratra.chat.R
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.housecircle.bean.SellerDynamicBean
import com.ralsanex.platform.support.time.format.TimeFormatter
import com.ralsanex.platform.util.UrlRouter
import com.ralsanex.platform.view.BezelImageView
import com.ralsanex.platform.widget.AtlasMediaView
import com.ralsanex.platform.widget.CommentPraiseView
import com.ralsanex.platform.widget.ExpandableTextView
import com.ralsanex.platform.widget.dialog.AttentionActionLayout

class SellerDynamicAdapter(private val context: Context, private val datas: List<SellerDynamicBean.EntryBean>) : BaseMultiItemQuickAdapter<SellerDynamicBean.EntryBean, BaseViewHolder>(datas) {

    /**
     * Left unset until attachCallback runs, so every use of it is guarded by an isInitialized
     * check.
     */
    lateinit var callback: Callback

    // Receives phone call requests and follow clicks from the items
    interface Callback {
        fun onFollow(bean: SellerDynamicBean.EntryBean)
        fun onCall(tel: String, isMobile: Boolean)
    }

    fun attachCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * Maps item types 3, 4 and 5 to post, user and news layouts, and type -1 to the empty view
     * that convert leaves unbound.
     */
    init {
        addItemType(3, R.layout.item_seller_dynamic)
        addItemType(4, R.layout.item_seller_dynamic_user)
        addItemType(5, R.layout.item_seller_dynamic_news)
        addItemType(-1, R.layout.view_house_circle_empty)
    }

    override fun convert(helper: BaseViewHolder, bean: SellerDynamicBean.EntryBean?) {
        when (helper.itemViewType) {
            3 -> bindDynamicItem(helper, bean)
            4 -> bindUserItem(helper, bean)
            5 -> bindNewsItem(helper, bean)
            else -> {
            }
        }
    }

    /**
     * These three visibility resets run before the null check, so a recycled post row always
     * starts with the news container and comment bar hidden and the house strip shown.
     */
    private fun bindDynamicItem(helper: BaseViewHolder, bean: SellerDynamicBean.EntryBean?) {
        val flNewsContainer = helper.getView<RelativeLayout>(R.id.fl_news_container)
        val llHouseView = helper.getView<LinearLayout>(R.id.ll_house_view)
        val llCommentView = helper.getView<CommentPraiseView>(R.id.ll_comment_view)
        flNewsContainer.visibility = View.GONE
        llCommentView.visibility = View.GONE
        llHouseView.visibility = View.VISIBLE
        if (bean == null) {
            return
        }
        val etContent = helper.getView<ExpandableTextView>(R.id.content)
        etContent.bindText(bean.content, helper.layoutPosition)
        helper.setText(R.id.tv_date, bean.createtime)
        val atlasMediaView = helper.getView<AtlasMediaView>(R.id.amv_content_view)
        // The click listener is built from photo_manage even when it is null or empty and the
        // video path is shown instead.
        atlasMediaView.setOnItemClickListener(AtlasMediaView.DefaultClickListener(mContext, bean.photo_manage))
        val photosLabel = helper.getView<ImageView>(R.id.iv_house_manage_photo)
        photosLabel.visibility = if ("1" == bean.is_good) View.VISIBLE else View.INVISIBLE
        // Photos take precedence over video. The video preview appears only when there are no
        // photos and at least one of video_url or video_pic is non-empty; otherwise the media view
        // is removed.
        if (bean.photo_manage == null || bean.photo_manage.size == 0) {
            if (TextUtils.isEmpty(bean.video_url) && TextUtils.isEmpty(bean.video_pic)) {
                atlasMediaView.visibility = View.GONE
            } else {
                atlasMediaView.visibility = View.VISIBLE
                atlasMediaView.showLive(bean.video_url, bean.video_pic)
            }
        } else {
            atlasMediaView.visibility = View.VISIBLE
            atlasMediaView.setPics(bean.photo_manage)
        }
        if (bean.info != null) {
            val avatarIcon = helper.getView<BezelImageView>(R.id.biv_avatar_icon)
            val nameView = helper.getView<TextView>(R.id.tv_name)
            Glide.with(mContext).load(bean.info.header)
                    .placeholder(R.drawable.default_avatar)
                    .into(avatarIcon)
            helper.setText(R.id.tv_name, bean.info.username)
            // The follow layout is given the current is_attention state here, and a tap passes
            // that state on through onAttentionClick.
            val fllowView = helper.getView<AttentionActionLayout>(R.id.aal_attention_view)
            val verifyIcon = helper.getView<View>(R.id.v_verified)
            fllowView.setAttentionLayout(bean.info.is_attention)
            fllowView.setOnClickListener { v: View? -> onAttentionClick(fllowView, bean, v) }
            if ("1" == bean.info.level_ident) {
                helper.getView<View>(R.id.v_premium).visibility = View.VISIBLE
            } else {
                helper.getView<View>(R.id.v_premium).visibility = View.GONE
            }
            helper.getView<TextView>(R.id.tv_svip).visibility = if ("1" == bean.info.is_svip) View.VISIBLE else View.GONE
            val tags = StringBuilder()
            var tagString = bean.info.tags
            // Example: "a,b,c,d,e,f,g" is cut to "a,b,c,d,e," and becomes "a  b  c  d  e  ".
            if (tagString != null) {
                // Keep at most the first 10 characters and space out comma-separated tags
                if (tagString.length > 10) {
                    tagString = tagString.substring(0, 10)
                }
                if (tagString.contains(",")) {
                    tags.append(tagString.replace(",", "  "))
                } else {
                    tags.append(tagString)
                }
            }
            // The tag text is only shown together with the service years. With empty years the
            // whole line is hidden, even if tags exist.
            if (!TextUtils.isEmpty(bean.info.years)) {
                helper.getView<TextView>(R.id.tv_network_time).visibility = View.VISIBLE
                tags.append("  ").append(String.format(mContext.getString(R.string.service_tag), bean.info.years))
                helper.setText(R.id.tv_network_time, tags)
            } else {
                helper.getView<TextView>(R.id.tv_network_time).visibility = View.INVISIBLE
            }
            // Tapping the verified icon goes to the host's onFollow, which is separate from the
            // follow layout's own handler.
            verifyIcon.setOnClickListener { v: View? -> onFollowClick(bean, v) }
            // Only the "funeng" and "laike" user types set the call button, the follow view and
            // the avatar and name listeners. Any other type leaves those views as the previous
            // binding left them.
            if ("funeng" == bean.info.user_type) {
                fllowView.visibility = View.GONE
                // For "funeng" the call button depends on the house phone, and avatar and name
                // taps are cleared.
                if (bean.house != null && !TextUtils.isEmpty(bean.house.house_tel)) {
                    helper.getView<View>(R.id.call_phone).visibility = View.VISIBLE
                } else {
                    helper.getView<View>(R.id.call_phone).visibility = View.GONE
                }
                helper.getView<View>(R.id.call_phone).setOnClickListener { v: View? -> callHouseTel(bean, v) }
                avatarIcon.setOnClickListener(null)
                nameView.setOnClickListener(null)
            } else if ("laike" == bean.info.user_type) {
                helper.getView<View>(R.id.call_phone).visibility = if (TextUtils.isEmpty(bean.info.user_400)) View.GONE else View.VISIBLE
                // The follow button is hidden when the author has no uid or is the logged-in user,
                // since there is no one to follow.
                if (TextUtils.isEmpty(bean.info.uid) || bean.info.uid == LoginManager.getInstance().uid) {
                    fllowView.visibility = View.GONE
                } else {
                    fllowView.visibility = View.VISIBLE
                }
                avatarIcon.setOnClickListener { v: View? -> onAvatarClick(bean, v) }
                nameView.setOnClickListener { v: View? -> onNameClick(bean, v) }
                helper.getView<View>(R.id.call_phone).setOnClickListener { v: View? -> callUserPhone(bean, v) }
            }
        }
        if (bean.house != null) {
            // The verified icon's visibility comes from the house's is_show flag, not from the
            // author info.
            if ("1" == bean.house.is_show) {
                helper.getView<View>(R.id.v_verified).visibility = View.VISIBLE
            } else {
                helper.getView<View>(R.id.v_verified).visibility = View.GONE
            }
            helper.getView<LinearLayout>(R.id.ll_house_view).setOnClickListener { v: View? -> onHouseClick(bean, v) }
            helper.setText(R.id.tv_estate_name, bean.house.house_name)
            helper.setText(R.id.tv_district_area, getDistrictArea(bean))
        }
        // Runs last so that a hidden author overrides the visibility set above for the verified
        // icon, service line and follow view.
        if ("1" == bean.info?.is_hidden) {
            helper.getView<View>(R.id.v_verified).visibility = View.GONE
            helper.getView<TextView>(R.id.tv_network_time).visibility = View.GONE
            helper.getView<AttentionActionLayout>(R.id.aal_attention_view).visibility = View.GONE
        }
    }

    /**
     * Joins district and area with "-" when both are present. Example: "X" and "Y" give "X-Y",
     * only "X" gives "X", and neither gives an empty string.
     */
    private fun getDistrictArea(bean: SellerDynamicBean.EntryBean): String {
        if (!TextUtils.isEmpty(bean.house.district) && !TextUtils.isEmpty(bean.house.area)) {
            return bean.house.district + "-" + bean.house.area
        } else if (!TextUtils.isEmpty(bean.house.district) && TextUtils.isEmpty(bean.house.area)) {
            return bean.house.district
        } else if (TextUtils.isEmpty(bean.house.district) && !TextUtils.isEmpty(bean.house.area)) {
            return bean.house.area
        }
        return ""
    }

    /**
     * Shows a toast instead of calling when no callback is attached or the 400 number is empty.
     */
    private fun callUserPhone(bean: SellerDynamicBean.EntryBean, v: View?) {
        AnalyticsAgent.trackClick(v)
        if (::callback.isInitialized && bean.info != null && !TextUtils.isEmpty(bean.info.user_400)) {
            callback.onCall(bean.info.user_400, true)
        } else {
            Toast.makeText(mContext, "电话数据缺失~", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same guard as callUserPhone, but uses the house phone and passes isMobile as false.
     */
    private fun callHouseTel(bean: SellerDynamicBean.EntryBean, v: View?) {
        AnalyticsAgent.trackClick(v)
        if (::callback.isInitialized && bean.house != null && !TextUtils.isEmpty(bean.house.house_tel)) {
            callback.onCall(bean.house.house_tel, false)
        } else {
            Toast.makeText(mContext, "电话数据缺失~", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Leaves the follow request to the layout, passing the author's uid, name and current
     * is_attention state.
     */
    private fun onAttentionClick(layout: AttentionActionLayout, bean: SellerDynamicBean.EntryBean, vClick: View?) {
        AnalyticsAgent.trackClick(vClick)
        val infoBean = bean.info
        layout.onFollowClick(infoBean.uid, infoBean.username, infoBean.is_attention)
    }

    private fun onFollowClick(bean: SellerDynamicBean.EntryBean, vClick: View?) {
        AnalyticsAgent.trackClick(vClick)
        if (::callback.isInitialized) {
            callback.onFollow(bean)
        }
    }

    /**
     * Only attached when bean.house is non-null, so house is present here.
     */
    private fun onHouseClick(bean: SellerDynamicBean.EntryBean, vClick: View?) {
        AnalyticsAgent.trackClick(vClick)
        val houseBean = bean.house
        openBuildingInfo(houseBean.city, houseBean.hid)
    }

    private fun onAvatarClick(bean: SellerDynamicBean.EntryBean, vClick: View?) {
        AnalyticsAgent.trackClick(vClick)
        openInfoLink(bean)
    }

    private fun onNameClick(bean: SellerDynamicBean.EntryBean, vClick: View?) {
        AnalyticsAgent.trackClick(vClick)
        openInfoLink(bean)
    }

    /**
     * Passes city and hid as intent extras and launches through the context given to the
     * constructor, not the adapter's mContext.
     */
    private fun openBuildingInfo(city: String, hid: String) {
        val intent = Intent()
        intent.putExtra("city", city)
        intent.putExtra("hid", hid)
        BuildingInformationActivity.launch(context, intent)
    }

    private fun bindUserItem(helper: BaseViewHolder, bean: SellerDynamicBean.EntryBean?) {
        if (bean == null) {
            return
        }
        val startLabel = helper.getView<TextView>(R.id.tv_start_label)
        val workDuration = helper.getView<TextView>(R.id.tv_work_duration)
        val etContent = helper.getView<ExpandableTextView>(R.id.etv_content_view)
        val avatarIcon = helper.getView<BezelImageView>(R.id.biv_user_avatar)
        if (!TextUtils.isEmpty("类别")) {
            etContent.tag = "类别"
        }
        etContent.bindText(bean.content, helper.layoutPosition)
        val userInfoBean = bean.info
        Glide.with(mContext).load(userInfoBean.header)
                .placeholder(R.drawable.icon_user_avatar_default)
                .into(avatarIcon)
        avatarIcon.setOnClickListener { v: View? -> onUserHeaderClick(userInfoBean, v) }
        startLabel.text = userInfoBean.username
        // An empty years value hides the label with INVISIBLE, which keeps its space. The label is
        // still formatted with the empty value.
        workDuration.visibility = if (TextUtils.isEmpty(userInfoBean.years)) View.INVISIBLE else View.VISIBLE
        var label = mContext.resources.getString(R.string.service_experience)
        label = String.format(label, userInfoBean.years)
        workDuration.text = label
    }

    /**
     * Routes the author link through UrlRouter, while post avatar and name taps open it in
     * WebViewActivity through openInfoLink.
     */
    private fun onUserHeaderClick(userInfoBean: SellerDynamicBean.EntryBean.InfoBean, vClick: View?) {
        AnalyticsAgent.trackClick(vClick)
        UrlRouter.routeLink(mContext, userInfoBean.link)
    }

    private fun bindNewsItem(helper: BaseViewHolder, bean: SellerDynamicBean.EntryBean?) {
        if (bean == null) {
            return
        }
        val labelView = helper.getView<TextView>(R.id.tv_news_label)
        val dateView = helper.getView<TextView>(R.id.tv_news_date)
        val contentView = helper.getView<TextView>(R.id.etv_content_view)
        labelView.text = bean.title
        // updatetime is treated as a numeric timestamp. An empty value shows nothing, and a
        // non-numeric value makes toLong throw.
        dateView.text = if (TextUtils.isEmpty(bean.updatetime)) "" else TimeFormatter.format(bean.updatetime.toLong())
        contentView.text = bean.content
        // Without a url the news row gets no click listener.
        if (TextUtils.isEmpty(bean.url)) {
            return
        }
        helper.getView<View>(R.id.ll_news_view).setOnClickListener { v: View? -> openDynamicUrl(bean, v) }
    }

    private fun openDynamicUrl(bean: SellerDynamicBean.EntryBean, vClick: View?) {
        AnalyticsAgent.trackClick(vClick)
        UrlRouter.routeLink(mContext, bean.url)
    }

    /**
     * Does nothing when the author link is empty, and otherwise loads the link in WebViewActivity.
     */
    private fun openInfoLink(bean: SellerDynamicBean.EntryBean) {
        if (TextUtils.isEmpty(bean.info.link)) {
            return
        }
        val intent = Intent(mContext, WebViewActivity::class.java).putExtra(WebViewActivity.URLS, bean.info.link)
        mContext.startActivity(intent)
    }
}
