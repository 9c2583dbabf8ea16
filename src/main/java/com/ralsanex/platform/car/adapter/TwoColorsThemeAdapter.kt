/*
 * Binds house listing rows for a BaseQuickAdapter list. convert fills one recycled row from a
 * HouseBean in three steps: it applies the themeType "4" resources, then wires the
 * cardType-specific buttons, then fills the content for either a circle row or a building row.
 * Click handlers are installed on every bind and capture that row's bean. Most of them log the tap
 * through AnalyticsAgent and then either call a host listener with helper.layoutPosition, start an
 * activity, place a call through PhoneCaller or open a consulting request. themeType, cardType and
 * the listeners are adapter-wide state read only while binding, so they must be set before rows
 * are bound. Coupon taps may go through OneKeyLogin, whose fallback and success callbacks then
 * finish the coupon request.
 */
package com.ralsanex.platform.car.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.widget.BuildingInfoWechatDialog
import com.ralsanex.platform.buildinginfo.widget.FooterTrackHelper
import com.ralsanex.platform.buildinginfo.widget.SingleLineFlowLayout
import com.ralsanex.platform.car.bean.HouseBean
import com.ralsanex.platform.event.ChangeNotifier
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.message.ChatActivity
import com.ralsanex.platform.ranklist.RanlListDetailActivity
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean
import com.ralsanex.platform.ui.home.model.SheQun
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.view.PhoneCaller
import com.platform.lib.util.StringUtils2

/**
 * 双色主题适配器
 */
class TwoColorsThemeAdapter : BaseQuickAdapter<HouseBean, BaseViewHolder>(R.layout.list_house_1779) {

    /**
     * Compared against "4" throughout binding. When equal, alternate backgrounds, icons and text
     * colors are used. Any other value, including null, keeps the layout defaults or the non-"4"
     * resources.
     */
    private var themeType: String? = null
    /**
     * Selects the button set in bindByCardType. "0" through "4" each have a branch; any other
     * value, including null, binds no card-type buttons at all.
     */
    private var cardType: String? = null
    /**
     * Used only by the consult button. bindConsultClick attaches its handler only when this is
     * non-null at bind time, so it must be set before rows are bound.
     */
    private var tagClickListener: ItemTagClickListener? = null
    /**
     * Receives taps on the whole row, from the item view's click handler.
     */
    private var itemClickListener: ItemClickListener? = null
    /**
     * Receives taps on the ticket and VR right-hand buttons; while null, those taps are only
     * logged.
     */
    private var actionListener: ItemActionListener? = null
    /**
     * Called when iv_price_bg is tapped, with the row view, its layout position and the bean.
     */
    private var aggregationListener: AggregationAdapter.ShareClickListener? = null

    interface ItemTagClickListener {
        /**
         * type is always "ttm" in this adapter, passed from onConsultClick.
         */
        fun onTagClick(view: View, position: Int, houseBean: HouseBean, type: String)
    }

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int, houseBean: HouseBean)
    }

    interface ItemActionListener {
        /**
         * type is "ticket" from card type "2" or "vr" from card type "3".
         */
        fun onAction(view: View, position: Int, houseBean: HouseBean, type: String)
    }

    fun setItemClickListener(itemClickListener: ItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    fun setActionListener(actionListener: ItemActionListener?) {
        this.actionListener = actionListener
    }

    fun setTagClickListener(tagClickListener: ItemTagClickListener?) {
        this.tagClickListener = tagClickListener
    }

    fun setAggregationListener(aggregationListener: AggregationAdapter.ShareClickListener?) {
        this.aggregationListener = aggregationListener
    }


    /**
     * Read only inside convert, so a change reaches only rows bound after it. Rows already on
     * screen need a notify call on the adapter to rebind.
     */
    fun setCardType(cardType: String?) {
        this.cardType = cardType
    }

    /**
     * Same timing as cardType: only rows bound after the change use the new theme resources.
     */
    fun setThemeType(themeType: String?) {
        this.themeType = themeType
    }

    /**
     * BaseQuickAdapter calls this for each row as it is bound or rebound. Row views are recycled,
     * so any visibility, text or listener left unset on a path keeps the value from the row
     * previously shown in that view.
     */
    override fun convert(helper: BaseViewHolder, houseBean: HouseBean) {
        
        // Runs first so bindByCardType and the follow-state code can override these theme defaults
        // for single views, such as the ivCall icon for card types "2" and "3".
        applyDarkTheme(helper)

        // Wires the follow, chat, coupon, ticket, VR and phone buttons before the content below,
        // because the circle branch returns early.
        bindByCardType(helper, houseBean, mContext)

        // An empty or null licence shows a fixed placeholder text instead.
        helper.getView<TextView>(R.id.tv_licence).text =
            if (!TextUtils.isEmpty(houseBean.licence))
                houseBean.licence
            else
                "预售证待上传"


        // equals on a nullable String is an extension that accepts a null receiver, so a null
        // data_type simply takes the building branch.
        val dataType = houseBean.data_type

        // Circle rows show the share panel instead of ratings and then return. None of the price,
        // rank, tag, aggregation or item-click bindings further down apply to them.
        if (dataType.equals("circle")) { // 圈群
            helper.getView<RelativeLayout>(R.id.rl_share)?.visibility = View.VISIBLE
            helper.getView<ImageView>(R.id.iv_rating)?.visibility = View.GONE
            helper.getView<FrameLayout>(R.id.ll_rating_container)?.visibility = View.GONE
            helper.getView<TextView>(R.id.tv_lookschedule).setOnClickListener {
                onShequnClick(this, houseBean, it)
            }
            // Title and desc fall back to empty text, so a recycled view does not keep the
            // previous row's values.
            helper.getView<TextView>(R.id.tv_wechat_name)?.text = houseBean.title ?: ""
            helper.getView<TextView>(R.id.wx_sub_title).setTextColor(Color.parseColor("#FFFFFF"))
            helper.getView<TextView>(R.id.tv_other_phone_desc).setTextColor(Color.parseColor("#FFFFFF"))
            // Picks the QR background by theme; only themeType "4" uses the alternate image.
            if (themeType.equals("4")) {
                helper.getView<ImageView>(R.id.iv_wx_ewm).setBackgroundResource(R.drawable.recommend_night_icon_qytj_ma)
            } else {
                helper.getView<ImageView>(R.id.iv_wx_ewm).setBackgroundResource(R.drawable.ic_qiuqun_ma)
            }
            helper.getView<TextView>(R.id.tv_other_phone_desc).text = houseBean.desc  ?: ""
            return
        } else {
            // Undoes the circle layout, in case this view was last used for a circle row.
            helper.getView<RelativeLayout>(R.id.rl_share)?.visibility = View.GONE
            helper.getView<ImageView>(R.id.iv_rating)?.visibility = View.VISIBLE
            // Next, each of the three rating bars takes one score from start: the floor of the
            // value, halved. For example "7.6" becomes 7.0 and then 3.5 stars. A null start list
            // falls back to 9.0, giving 4.5 on each bar.
            helper.getView<FrameLayout>(R.id.ll_rating_container)?.visibility = View.VISIBLE
            // 星级
            (helper.getView<View>(R.id.ratingBar) as AppCompatRatingBar).rating =
                (Math.floor(houseBean.start?.get(0)?.toDouble() ?: 9.00) / 2).toFloat()
            (helper.getView<View>(R.id.ratingBar2) as AppCompatRatingBar).rating =
                (Math.floor(houseBean.start?.get(1)?.toDouble() ?: 9.00) / 2).toFloat()
            (helper.getView<View>(R.id.ratingBar3) as AppCompatRatingBar).rating =
                (Math.floor(houseBean.start?.get(2)?.toDouble() ?: 9.00) / 2).toFloat()
            // Every row is cleared before the tag loop below appends to tag_flow_layout.
            helper.getView<SingleLineFlowLayout>(R.id.tag_flow_layout).removeAllViews()

            // Both address separators are reset to visible first. The checks below only hide them,
            // and a recycled view may still have them hidden from an earlier row.
            helper.getView<View>(R.id.view_address_left).visibility = View.VISIBLE
            helper.getView<View>(R.id.view_address_right).visibility = View.VISIBLE
            // Building fields are shown as they are; a null value shows empty text.
            helper.getView<TextView>(R.id.tv_state).text = houseBean.salestate_name
            helper.getView<TextView>(R.id.tv_buildname).text = houseBean.name
            helper.getView<TextView>(R.id.tv_regions).text = houseBean.district_name
            helper.getView<TextView>(R.id.tv_districts).text = houseBean.area_name
            helper.getView<TextView>(R.id.tv_size).text = houseBean.building_area
            // 房型是否限制长度
            if (houseBean.hometype!!.length > 8) {
                // hometype is asserted non-null by the !! above. Values longer than 8 characters
                // keep the first 8 plus "...", so a 10-character type shows 8 characters and the
                // dots.
                helper.getView<TextView>(R.id.tv_hometype).text = "${houseBean.hometype!!.substring(0, 8)}..."
            } else {
                helper.getView<TextView>(R.id.tv_hometype).text = houseBean.hometype
            }
            // Glide shows the same placeholder while loading and on failure.
            Glide.with(mContext).load(houseBean.cover).placeholder(R.drawable.piceholder_default_130x112).error(
                R.drawable.piceholder_default_130x112
            ).into(helper.getView<ImageView>(R.id.iv_listCover))

            // The first matching case wins. No district and no area hides both separators; no area
            // and no building_area also hides both. Otherwise a missing district hides the left
            // one, and a missing area or building_area hides the right one.
            if (TextUtils.isEmpty(houseBean.district_name) && TextUtils.isEmpty(houseBean.area_name)) {
                helper.getView<View>(R.id.view_address_left).visibility = View.GONE
                helper.getView<View>(R.id.view_address_right).visibility = View.GONE
            } else if (TextUtils.isEmpty(houseBean.area_name) && TextUtils.isEmpty(houseBean.building_area)) {
                helper.getView<View>(R.id.view_address_left).visibility = View.GONE
                helper.getView<View>(R.id.view_address_right).visibility = View.GONE
            } else if (TextUtils.isEmpty(houseBean.district_name)) {
                helper.getView<View>(R.id.view_address_left).visibility = View.GONE
            } else if (TextUtils.isEmpty(houseBean.area_name)) {
                helper.getView<View>(R.id.view_address_right).visibility = View.GONE
            } else if (TextUtils.isEmpty(houseBean.building_area)) {
                helper.getView<View>(R.id.view_address_right).visibility = View.GONE
            }

            // The VR badge uses an animation resource. It is started only when the drawable is an
            // AnimationDrawable, because the as? cast yields null for any other drawable.
            if (houseBean.is_vr == "1") {
                helper.getView<ImageView>(R.id.iv_house_vr_status).visibility = View.VISIBLE
                helper.getView<ImageView>(R.id.iv_house_vr_status).setImageResource(R.drawable.vr_hring)
                val drawableState =
                    helper.getView<ImageView>(R.id.iv_house_vr_status).drawable as? AnimationDrawable
                drawableState?.start()
            } else {
                helper.getView<ImageView>(R.id.iv_house_vr_status).visibility = View.GONE
            }
            // The video badge is shown only when is_video equals "1".
            if (houseBean.is_video == "1") {
                helper.getView<ImageView>(R.id.iv_house_video_status).visibility = View.VISIBLE
            } else {
                helper.getView<ImageView>(R.id.iv_house_video_status).visibility = View.GONE
            }

        }

        //价格
        val price = houseBean.price
        // With no numeric price, or no price_type, only the preformatted price_display is shown
        // and the badge is hidden. A null price object shows empty text.
        if (price?.price.isNullOrEmpty()) {
            helper.getView<ImageView>(R.id.iv_price_bg).visibility = View.GONE
            helper.getView<TextView>(R.id.tv_price).text = price?.price_display
        } else {
            if (price?.price_type.isNullOrEmpty() || TextUtils.isEmpty(
                    price?.price_type
                )
            ) {
                helper.getView<ImageView>(R.id.iv_price_bg).visibility = View.GONE

                helper.getView<TextView>(R.id.tv_price).text = price?.price_display
            } else {
                // price is non-null here because price.price was non-empty, and price_type was
                // just checked, so the !! assertions below hold.
                helper.getView<ImageView>(R.id.iv_price_bg).visibility = View.VISIBLE
                val priceStr =
                    StringBuilder().append(price!!.price_type).append(price.price)
                        .append(price.unit)
                val spannableString = SpannableString(priceStr)
                val sizeSpan = RelativeSizeSpan(1.5f)
                // Enlarges only the numeric part. Example: price_type "AB", price "25000" and unit
                // "/m2" give "AB25000/m2", and the span from 2 to 7 makes just "25000" 1.5 times
                // larger.
                spannableString.setSpan(
                    sizeSpan,
                    price.price_type!!.length,
                    price.price_type!!.length + price.price!!.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                helper.getView<TextView>(R.id.tv_price).text = spannableString
            }
        }
        // A non-empty activity_rank switches the operate strip to the ranking label. Its click
        // handler is set further down under the same condition.
        if (houseBean.activity_rank != null && houseBean.activity_rank.isNotEmpty() && houseBean.activity_rank.size > 0) {
            val rank: LinearLayout.LayoutParams =
                helper.getView<LinearLayout>(R.id.tll).layoutParams as LinearLayout.LayoutParams
            // The margin is in pixels, the unit LayoutParams uses.
            rank.leftMargin = 46
            helper.getView<LinearLayout>(R.id.tll).layoutParams = rank

            helper.getView<LinearLayout>(R.id.ll_operate).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_operate).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_otherProduct).visibility = View.GONE
            // Only the first ranking entry is used; the destructuring reads its first six
            // component functions.
            val (l1, l2, l3, l4, l5, l6) = houseBean.activity_rank[0]
            // Builds l1, then a middle dot, then l3 followed directly by l2. The label shown is a
            // fixed prefix plus this text.
            val rankText = StringBuilder().append(l1).append(" · ").append(l3).append(l2)

            val rankSpan = SpannableString(rankText)
            helper.getView<TextView>(R.id.tv_operate).text = "入选  $rankSpan"
            // The "No.x" label appears unless l6 is missing or exactly 0.
            if (!TextUtils.isEmpty(l6.toString()) && l6 != null && l6 != 0) {
                helper.getView<TextView>(R.id.tv_rank).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.tv_rank).text = "No." + l6

            } else {
                helper.getView<TextView>(R.id.tv_rank).visibility = View.GONE
            }


        } else {
            // Without a ranking, a non-empty special shows the special text in the operate strip
            // and hides the ranking views. With neither, the whole strip is hidden.
            if (!TextUtils.isEmpty(houseBean.special)) {
                if (themeType.equals("4")) {
                    helper.getView<LinearLayout>(R.id.ll_operate).setBackgroundResource(R.drawable.shape_two_colors_operate_bg_header_1779)
                } else {

                    helper.getView<LinearLayout>(R.id.ll_operate).setBackgroundResource(R.drawable.shape_two_colors_operate_bg_1779)
                }

                helper.getView<TextView>(R.id.tv_otherProduct).text = houseBean.special
                helper.getView<TextView>(R.id.tv_otherProduct).visibility = View.VISIBLE
                helper.getView<LinearLayout>(R.id.ll_operate).visibility = View.VISIBLE

                helper.getView<TextView>(R.id.tv_operate).visibility = View.GONE
                helper.getView<TextView>(R.id.tv_rank).visibility = View.GONE
            } else {
                helper.getView<LinearLayout>(R.id.ll_operate).visibility = View.GONE
            }

        }

        // The click is bound separately from the label. Rows without a ranking get a null
        // listener, so a recycled strip does not keep an earlier row's navigation.
        if (houseBean.activity_rank != null && houseBean.activity_rank.isNotEmpty() && houseBean.activity_rank.size > 0) {
            helper.getView<LinearLayout>(R.id.ll_operate).setOnClickListener {
                AnalyticsAgent.onClick(it)
                val intent = Intent()
                intent.setClass(mContext, RanlListDetailActivity::class.java)
                // An empty ranking id means the tap is logged but opens nothing.
                if (TextUtils.isEmpty(houseBean.activity_rank?.get(0)?.id)) {
                    return@setOnClickListener
                }
                // The detail screen receives the ranking id and the row's city as extras.
                intent.putExtra("parameter_key", houseBean.activity_rank?.get(0)?.id)
                intent.putExtra("different_city", houseBean.city)// 当前城市
                mContext.startActivity(intent)
            }
        } else {
            helper.getView<LinearLayout>(R.id.ll_operate).setOnClickListener(null)
        }

        //标签
        if (houseBean.tags!!.size > 0) {
            // tags is asserted non-null. Each tag becomes an inflated TextView, appended in order
            // to the flow layout cleared earlier. Its -10 left margin pulls each tag slightly over
            // its left neighbour.
            var index = 0
            for (s in houseBean.tags!!) {
                val tagView = createTagView(houseBean.tags!![index], index)
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(-10, 0, 0, 0)
                tagView.layoutParams = params
                helper.getView<SingleLineFlowLayout>(R.id.tag_flow_layout).addView(tagView)
                index++
            }
        }

        // iv_price_bg acts as the aggregation entry; taps go to aggregationListener with the
        // current layout position.
        helper.getView<ImageView>(R.id.iv_price_bg).setOnClickListener {
            onAggregationClick(helper, this, houseBean, it)
        }

        // Taps on the rest of the row reach itemClickListener.
        helper.itemView.setOnClickListener {
            onItemClick(helper, this, houseBean, it)
        }

    }


    //双色样式绑定点击事件
    private fun bindByCardType(helper: BaseViewHolder, houseBean: HouseBean, mContext: Context) {
        // Each case decides which of ll_follow_bg and ll_right_bg opens chat. A view holds one
        // click listener, so a later set replaces an earlier one. In cases "1" to "3",
        // ll_follow_bg gets at most one of the consult and chat handlers per bind.
        when (cardType) {
            "0" -> {
                // Case "0": follow styling is shown only for logged-in users, and the left button
                // consults. The right button shows chat text when the building has any chat id.
                // Without one, the right button is hidden and the phone button gets a substitute
                // background.
                if (LoginManager.getInstance().isLoggedIn) { //登录
                    bindFollowState(helper, houseBean)
                }
                bindConsultClick(helper, houseBean, mContext)


                //楼盘微聊资料是否存在
                if (TextUtils.isEmpty(houseBean.wx_im) && TextUtils.isEmpty(houseBean.zhiye_imid)) {
                    if (themeType.equals("4")) {
                        helper.getView<LinearLayout>(R.id.ll_phone)
                            .setBackgroundResource(R.drawable.shape_two_colors_rightbtn_bg_header_1779)
                    } else {

                        helper.getView<LinearLayout>(R.id.ll_phone)
                            .setBackgroundResource(R.drawable.shape_two_colors_bg_1779)
                    }
                    helper.getView<LinearLayout>(R.id.ll_right_bg).visibility = View.GONE
                } else {
                    helper.getView<LinearLayout>(R.id.ll_right_bg).visibility = View.VISIBLE

                    helper.getView<TextView>(R.id.tv_chat).text = houseBean.chatText()
                }

                // The chat handler is attached to ll_right_bg even when that button was hidden
                // above.
                bindChatClick(helper, houseBean, "")
                bindPhoneClick(helper, houseBean)
            }
            "1" -> { //优惠
                // Case "1": the left button follows or consults when there is no chat id, and
                // opens chat otherwise. The right button always runs the coupon flow.
                if (themeType.equals("4")) {
                    helper.getView<ImageView>(R.id.ivCall)
                        .setBackgroundResource(R.drawable.recommend_night_ic_bk_youhui)
                } else {
                    helper.getView<ImageView>(R.id.ivCall)
                        .setBackgroundResource(R.drawable.ic_bk_yh)
                }

                if (TextUtils.isEmpty(houseBean.wx_im) && TextUtils.isEmpty(houseBean.zhiye_imid)) { //楼盘无微聊资料
                    if (LoginManager.getInstance().isLoggedIn) { //登录
                        bindFollowState(helper, houseBean)
                    }

                    bindConsultClick(helper, houseBean, mContext)
                } else {
                    helper.getView<TextView>(R.id.tv_follow).text =
                        houseBean.chatText()
                    if (themeType.equals("4")) {
                        helper.getView<TextView>(R.id.tv_follow)
                            .setTextColor(Color.parseColor("#FFFFFF"))
                    }
                    helper.getView<ImageView>(R.id.iv_follow).visibility = View.GONE
                    bindChatClick(helper, houseBean, "left")
                }
                // The label shows only whether coupon data exists; onCouponClick decides what the
                // tap does.
                if (houseBean.coupon != null) {
                    helper.getView<TextView>(R.id.tv_chat).text = "获取优惠"
                } else {
                    helper.getView<TextView>(R.id.tv_chat).text = "咨询优惠"
                }
                helper.getView<LinearLayout>(R.id.ll_right_bg).setOnClickListener {
                    onCouponClick(mContext, houseBean, this, it)
                }
                bindPhoneClick(helper, houseBean)
            }
            "2" -> { //看房车票
                // Case "2" handles the left button the same way as case "1". The right button
                // always offers the ticket and reports "ticket" to actionListener.
                if (themeType.equals("4")) {
                    helper.getView<ImageView>(R.id.ivCall)
                        .setBackgroundResource(R.drawable.ic_wx_lxkf_weight_header)
                } else {

                    helper.getView<ImageView>(R.id.ivCall)
                        .setBackgroundResource(R.drawable.ic_wx_lxkf_weight)
                }
                if (TextUtils.isEmpty(houseBean.wx_im) && TextUtils.isEmpty(houseBean.zhiye_imid)) { //楼盘无微聊资料
                    if (LoginManager.getInstance().isLoggedIn) { //登录
                        bindFollowState(helper, houseBean)
                    }

                    bindConsultClick(helper, houseBean, mContext)
                } else {
                    helper.getView<TextView>(R.id.tv_follow).text =
                        houseBean.chatText()
                    if (themeType.equals("4")) {
                        helper.getView<TextView>(R.id.tv_follow)
                            .setTextColor(Color.parseColor("#FFFFFF"))
                    }
                    helper.getView<ImageView>(R.id.iv_follow).visibility = View.GONE
                    bindChatClick(helper, houseBean, "left")

                }
                helper.getView<TextView>(R.id.tv_chat).text = "领取看房车票"

                helper.getView<LinearLayout>(R.id.ll_right_bg).setOnClickListener {
                    onTicketClick(helper, this, houseBean, it)
                }
                bindPhoneClick(helper, houseBean)
            }
            "3" -> { //VR楼盘
                // Case "3" handles the left button the same way, while the right button depends on
                // the VR fields.
                if (themeType.equals("4")) {
                    helper.getView<ImageView>(R.id.ivCall)
                        .setBackgroundResource(R.drawable.ic_wx_lxkf_vr_header)
                } else {

                    helper.getView<ImageView>(R.id.ivCall)
                        .setBackgroundResource(R.drawable.ic_wx_lxkf_vr)
                }
                if (TextUtils.isEmpty(houseBean.wx_im) && TextUtils.isEmpty(houseBean.zhiye_imid)) { //楼盘无微聊资料
                    if (LoginManager.getInstance().isLoggedIn) { //登录
                        bindFollowState(helper, houseBean)
                    }

                    bindConsultClick(helper, houseBean, mContext)
                } else {
                    helper.getView<TextView>(R.id.tv_follow).text =
                        houseBean.chatText()
                    if (themeType.equals("4")) {
                        helper.getView<TextView>(R.id.tv_follow)
                            .setTextColor(Color.parseColor("#FFFFFF"))
                    }
                    helper.getView<ImageView>(R.id.iv_follow).visibility = View.GONE
                    bindChatClick(helper, houseBean, "left")
                }
                // Any is_vr other than "0", including null, shows the right button. The take-look
                // label wins over the VR label, and for other is_vr values neither label is set.
                if (houseBean.is_vr != "0") {
                    helper.getView<LinearLayout>(R.id.ll_right_bg).visibility = if (houseBean.is_vr != "0") View.VISIBLE else View.GONE
                    if (houseBean.vr_is_take_look == "1") { //0不是立即带看 1是立即带看
                        helper.getView<TextView>(R.id.tv_chat).text = "立即带看"
                    } else if (houseBean.is_vr == "1") { //是VR楼盘
                        helper.getView<TextView>(R.id.tv_chat).text = "查看VR"
                    }
                    helper.getView<LinearLayout>(R.id.ll_right_bg).setOnClickListener {
                        onVrClick(helper, this, houseBean, it)
                    }
                } else {
                    // An is_vr of "0" hides the right button and restyles the phone button
                    // instead.
                    if (themeType.equals("4")) {
                        helper.getView<LinearLayout>(R.id.ll_phone).setBackgroundResource(R.drawable.shape_two_colors_rightbtn_bg_header_1779)
                    } else {

                        helper.getView<LinearLayout>(R.id.ll_phone).setBackgroundResource(R.drawable.shape_two_colors_bg_1779)
                    }
                    helper.getView<LinearLayout>(R.id.ll_right_bg).visibility = View.GONE
                }
                bindPhoneClick(helper, houseBean)
            }
            "4" -> {
                // Case "4" runs the same steps as case "0", in the same order.
                if (LoginManager.getInstance().isLoggedIn) { //登录
                    bindFollowState(helper, houseBean)
                }

                bindConsultClick(helper, houseBean, mContext)
                if (TextUtils.isEmpty(houseBean.wx_im) && TextUtils.isEmpty(houseBean.zhiye_imid)) {
                    if (themeType.equals("4")) {
                        helper.getView<LinearLayout>(R.id.ll_phone).setBackgroundResource(R.drawable.shape_two_colors_rightbtn_bg_header_1779)
                    } else {

                        helper.getView<LinearLayout>(R.id.ll_phone).setBackgroundResource(R.drawable.shape_two_colors_bg_1779)
                    }
                    helper.getView<LinearLayout>(R.id.ll_right_bg).visibility = View.GONE
                } else {
                    helper.getView<LinearLayout>(R.id.ll_right_bg).visibility = View.VISIBLE
                    helper.getView<TextView>(R.id.tv_chat).text = houseBean.chatText()
                }

                bindChatClick(helper, houseBean, "")
                bindPhoneClick(helper, houseBean)
            }
        }
    }


    /**
     * Only is_guanzhu equal to "1" counts as followed. Each state sets the background, icon, text
     * color and label, choosing between two resource sets by themeType.
     */
    private fun bindFollowState(helper: BaseViewHolder, houseBean: HouseBean) {
        if ("1" == houseBean.is_guanzhu) {
            if (themeType.equals("4")) {
                helper.getView<LinearLayout>(R.id.ll_follow_bg)
                    .setBackgroundResource(R.drawable.shape_two_colors_bg2_header_1779)
                helper.getView<ImageView>(R.id.iv_follow)
                    .setBackgroundResource(R.drawable.recommend_night_zygw_gzgh)
                helper.getView<TextView>(R.id.tv_follow)
                    .setTextColor(Color.parseColor("#452FC5"))
            } else {

                helper.getView<LinearLayout>(R.id.ll_follow_bg)
                    .setBackgroundResource(R.drawable.shape_two_colors_bg2_1779)
                helper.getView<ImageView>(R.id.iv_follow).setBackgroundResource(R.drawable.ic_gz2)
                helper.getView<TextView>(R.id.tv_follow)
                    .setTextColor(Color.parseColor("#DC4229"))
            }
            helper.getView<TextView>(R.id.tv_follow).text = "已关注"
        } else {
            if (themeType.equals("4")) {
                helper.getView<LinearLayout>(R.id.ll_follow_bg)
                    .setBackgroundResource(R.drawable.shape_two_colors_bg3_header_1779)
                helper.getView<ImageView>(R.id.iv_follow)
                    .setBackgroundResource(R.drawable.recommend_night_zygw_gz)
                helper.getView<TextView>(R.id.tv_follow)
                    .setTextColor(Color.parseColor("#FFFFFF"))
            } else {

                helper.getView<LinearLayout>(R.id.ll_follow_bg)
                    .setBackgroundResource(R.drawable.shape_two_colors_bg3_1779)
                helper.getView<ImageView>(R.id.iv_follow).setBackgroundResource(R.drawable.ic_gz3)
                helper.getView<TextView>(R.id.tv_follow)
                    .setTextColor(Color.parseColor("#FFD99F"))
            }
            helper.getView<TextView>(R.id.tv_follow).text = "关注"
        }


    }

    /**
     * Logged-out users get a throttled one-key login, which requires mContext to be an Activity
     * for the cast. Logged-in users get default registration for a null coupon, the coupon url in
     * WebViewActivity for "coupon_e", or registration with the coupon's own city, hid and id for
     * "coupon_other". Any other system_type starts nothing here. Unless the logged-in null-coupon
     * path returned early, the method then registers login callbacks that repeat this choice.
     */
    private fun onCouponClick(
        mContext: Context,
        houseBean: HouseBean,
        adapter: TwoColorsThemeAdapter,
        it: View
    ) {
        AnalyticsAgent.onClick(it)
        if (!LoginManager.getInstance().isLoggedIn) {
            if (ClickThrottle.isIntervalElapsed()) {
                OneKeyLogin.initOneKeyLogin(4, mContext as Activity)
            }
        } else {
            if (houseBean.coupon == null) { // 返回为null时调默认优惠接口

                // An empty coupon id makes registInfo2 add service_type "36".
                adapter.registInfo2(houseBean.city, houseBean.hid, "", mContext)
                return
            } else if (houseBean.coupon?.system_type == "coupon_e") { // 返回为coupon_e时打开领取优惠链接

                val intentCouponE =
                    Intent(adapter.mContext, WebViewActivity::class.java)
                intentCouponE.putExtra("url", houseBean.coupon!!.url)
                intentCouponE.putExtra("type", "coupon_e")
                mContext.startActivity(intentCouponE)
            } else if (houseBean.coupon?.system_type == "coupon_other") {

                adapter.registInfo2(
                    houseBean.coupon?.city,
                    houseBean.coupon?.hid,
                    houseBean.coupon!!.id,
                    mContext
                )
            }
        }

        // 添加回调处理
        OneKeyLogin.setFallbackCode(500)
        // Fallback: coupon_e rows do nothing. Other rows open the coupon dialog only while the
        // fallback code is still the 500 set just above.
        OneKeyLogin.setFallbackListener(object : OneKeyLogin.FallbackListener {
            override fun onFallback() {
                if (houseBean.coupon?.system_type.equals("coupon_e")) {
                    return
                } else {
                    if (OneKeyLogin.getFallbackCode() == 500) {
                        adapter.showCouponDialog(
                            houseBean.city,
                            houseBean.hid,
                            houseBean.coupon?.id,
                            mContext
                        )
                    }
                }
            }
        }, 500)

        // Success repeats the logged-in branch: coupon_e opens the link, coupon_other registers
        // with the coupon's fields, and a null coupon registers with the row's city and hid.
        OneKeyLogin.setSuccessListener(object : OneKeyLogin.SuccessListener {
            override fun onSuccess(user: UserBean) {
                if (houseBean.coupon != null) {
                    when {
                        houseBean.coupon?.system_type == "coupon_e" -> {
                            val intentCouponE = Intent(adapter.mContext, WebViewActivity::class.java)
                            intentCouponE.putExtra("url", houseBean.coupon!!.url)
                            intentCouponE.putExtra("type", "coupon_e")
                            mContext.startActivity(intentCouponE)

                        }
                        houseBean.coupon?.system_type == "coupon_other" -> {
                            adapter.registInfo2(
                                houseBean.coupon?.city,
                                houseBean.coupon?.hid,
                                houseBean.coupon!!.id,
                                mContext
                            )
                        }
                    }
                } else {
                    if (houseBean.coupon?.system_type.equals("coupon_e")) {
                        return
                    } else {
                        adapter.registInfo2(houseBean.city, houseBean.hid, "", mContext)
                    }
                }
            }
        })
    }

    /**
     * Reports consulting results through ChangeNotifier under one key. It sends a non-blank
     * failure message, or on success the guanzhu_status text when present; anything else is
     * dropped.
     */
    class CommitListener : ConsultingDialog.CommitApiListener {
        override fun onFailure(msg: String) {
            if (StringUtils2.isNotBlank(msg)) {
                ChangeNotifier.getInstance().notifyChanged("关注楼盘", msg)
            }
        }

        override fun onSuccess(registInfo: RegistInfoBean?) {
            val tip = registInfo?.data?.guanzhu_status
            if (tip != null) {
                ChangeNotifier.getInstance().notifyChanged("关注楼盘", tip)
            }
        }
    }

    /**
     * Logs the tap and forwards the row to tagClickListener with type "ttm". It reads
     * layoutPosition at click time, so the position matches the row's current place.
     */
    private fun onConsultClick(
        helper: BaseViewHolder,
        adapter: TwoColorsThemeAdapter,
        houseBean: HouseBean,
        v: View
    ) {
        AnalyticsAgent.onClick(v)
        val position = helper.layoutPosition
        adapter.tagClickListener?.onTagClick(helper.itemView, position, houseBean, "ttm")
    }

    //立即咨询按钮被点击
    private fun bindConsultClick(
        helper: BaseViewHolder,
        houseBean: HouseBean,
        mContext: Context
    ) {
        // The handler is attached only when tagClickListener is non-null at bind time.
        if (tagClickListener != null && tagClickListener != null) {
            helper.getView<LinearLayout>(R.id.ll_follow_bg)
                .setOnClickListener {

                    onConsultClick(helper, this@TwoColorsThemeAdapter, houseBean, it)
                }
        }
    }

    /**
     * 链接聊天
     */
    private fun startChat(helper: BaseViewHolder, houseBean: HouseBean) {
        // The consultant's phone and extension are joined as "phone,subPhone" into ext_phone
        // below.
        val phone = houseBean.zhiye?.mobile_tel
        val subPhone = houseBean.zhiye?.subphone // 顾问分机号

        val intent = Intent(mContext, ChatActivity::class.java)
        // A consultant IM id with isLaikeTongZy false opens a consultant chat (chat_type 3)
        // carrying the consultant's details. Otherwise a building chat (chat_type 2) uses wx_im
        // and passes leid as both group and recipient.
        if (!TextUtils.isEmpty(houseBean.zhiye_imid) && !houseBean.isLaikeTongZy) {
            intent.putExtra("to_uid", houseBean.zhiye_imid)
            intent.putExtra("chat_type", 3)
            intent.putExtra("consultantName", houseBean.zhiye?.username)
            intent.putExtra("serviceExperiment", "" + houseBean.zhiye?.years)
            intent.putExtra("to_avatar", houseBean.zhiye?.logo)
            intent.putExtra("to_nick", houseBean.zhiye?.username)
            intent.putExtra("ext_phone", "$phone,$subPhone")
            intent.putExtra("msg_group", houseBean.leid)
            intent.putExtra("ext_hid", houseBean.hid)
            intent.putExtra("city", houseBean.city)
        } else {
            intent.putExtra("wx_im", houseBean.wx_im)
            intent.putExtra("chat_type", 2)
            intent.putExtra("to_nick", houseBean.name)
            intent.putExtra("msg_group", houseBean.leid)
            intent.putExtra("to_uid", houseBean.leid)
            intent.putExtra("bottom_tab", true)
        }
        // Both paths mark the source page before ChatActivity.launch.
        intent.putExtra("ext_page_source", "buildDetail")
        ChatActivity.launch(mContext, intent)
    }

    /**
     * Bound on ll_follow_bg for rows with a chat id in card types "1" to "3"; it logs the tap and
     * opens the same chat as the right button.
     */
    private fun onLeftChatClick(
        adapter: TwoColorsThemeAdapter,
        helper: BaseViewHolder,
        houseBean: HouseBean,
        v: View
    ) {
        AnalyticsAgent.onClick(v)

        adapter.startChat(helper, houseBean)
    }

    /**
     * Bound on ll_right_bg; it behaves the same as onLeftChatClick.
     */
    private fun onRightChatClick(
        adapter: TwoColorsThemeAdapter,
        helper: BaseViewHolder,
        houseBean: HouseBean,
        v: View
    ) {
        AnalyticsAgent.onClick(v)

        adapter.startChat(helper, houseBean)
    }

    // 获取优惠弹窗
    private fun showCouponDialog(
        city: String?,
        hid: String?,
        couponId: String?,
        mContext: Context
    ) {
        // Builds the same request as registInfo2 but shows it in a ConsultingDialog for the user
        // to submit; CommitListener then reports the result.
        val requestParams: MutableMap<String, String?> = HashMap()
        requestParams["city"] = city
        requestParams["hid"] = hid
        requestParams["type"] = "4"
        requestParams["uid"] = LoginManager.getInstance().uid

        // service_type is added only for a null or empty coupon id.
        if (TextUtils.isEmpty(couponId)) {
            requestParams["service_type"] = "36"
        }

        requestParams.put("position", "16")
        ConsultingDialog.Builder(mContext)
            .setTitle("获取优惠")
            .setSubtitle(mContext.getString(R.string.three_face_one))
            .setSubmitText("立即获取")
            .setNormalParams(requestParams)
            .setmCommitApiListener(CommitListener())
            .create()
            .show()
    }

    /**
     * Forwards the row with type "ticket"; while actionListener is null the tap is only logged.
     */
    private fun onTicketClick(
        helper: BaseViewHolder,
        adapter: TwoColorsThemeAdapter,
        houseBean: HouseBean,
        v: View
    ) {
        AnalyticsAgent.onClick(v)
        val position = helper.layoutPosition
        adapter.actionListener?.onAction(helper.itemView, position, houseBean, "ticket")

    }

    /**
     * Same as onTicketClick, but with type "vr".
     */
    private fun onVrClick(
        helper: BaseViewHolder,
        adapter: TwoColorsThemeAdapter,
        houseBean: HouseBean,
        v: View
    ) {
        AnalyticsAgent.onClick(v)
        val position = helper.layoutPosition
        adapter.actionListener?.onAction(helper.itemView, position, houseBean, "vr")

    }

    //微聊按钮被点击
    private fun bindChatClick(helper: BaseViewHolder, houseBean: HouseBean, type: String) {
        // "left" puts chat on ll_follow_bg, replacing any consult listener there; any other type
        // puts it on ll_right_bg.
        if ("left" == type) {
            helper.getView<LinearLayout>(R.id.ll_follow_bg)
                .setOnClickListener {
                    onLeftChatClick(this, helper, houseBean, it)
                }
        } else {
            helper.getView<LinearLayout>(R.id.ll_right_bg)
                .setOnClickListener {
                    onRightChatClick(this, helper, houseBean, it)
                }
        }
    }

    /**
     * 绑定点击事件
     */
    private fun bindPhoneClick(helper: BaseViewHolder, houseBean: HouseBean) {
        // Each of the five card types calls this, so in those cases ll_phone dials through
        // onPhoneClick.
        helper.getView<LinearLayout>(R.id.ll_phone)
            .setOnClickListener { 
                onPhoneClick(this, houseBean, it)
            }
    }

    /**
     * 圈群点击事件
     */
    private fun onShequnClick(
        adapter: TwoColorsThemeAdapter,
        houseBean: HouseBean,
        it: View
    ) {
        AnalyticsAgent.onClick(it)
        // Requires the adapter context to be a FragmentActivity; otherwise the tap is only logged.
        val activity = adapter.mContext as? FragmentActivity ?: return

        val dialog = BuildingInfoWechatDialog(activity)
        // SheQun takes these eight bean fields in this constructor order.
        dialog.showShare(
            SheQun(
                houseBean.main_title,
                houseBean.sub_title,
                houseBean.code_img,
                houseBean.intro,
                houseBean.title,
                houseBean.desc,
                houseBean.background,
                houseBean.data_type
            )
        )
    }

    /**
     * 打电话
     */
    private fun onPhoneClick(
        adapter: TwoColorsThemeAdapter,
        houseBean: HouseBean,
        it: View
    ) {
        AnalyticsAgent.onClick(it)
        // Without an AppCompatActivity context, no call is attempted.
        val activity = adapter.mContext as? AppCompatActivity ?: return

        // A laiketong building with at least one consultant dials the first consultant and
        // returns. Otherwise a non-empty tel400 is requested; with neither, the tap is only
        // logged.
        if (houseBean.isLaikeTongZy && houseBean.laiketong_zygw != null && houseBean.laiketong_zygw!!.isNotEmpty()) {
            val item = houseBean.laiketong_zygw!![0]
            PhoneCaller.callWithType(
                activity,
                houseBean.is_qygw,
                item.mobile,
                houseBean.hid,
                houseBean.city,
                "laiketong",
                item.zid,
                item.store_code,
                item.p_store_code,
                FooterTrackHelper.buildPositionTrackByName("云主题", "card"),
                houseBean.buryParams().apply {
                    // The tracking parameters get hid and city added, with null replaced by empty
                    // text.
                    put("hid", houseBean.hid ?: "")
                    put("city", houseBean.city ?: "")
                }
            )
            return
        }
        if (!TextUtils.isEmpty(houseBean.tel400)) {
            PhoneCaller.requestCallNumber(
                activity,
                houseBean.is_qygw,
                houseBean.tel400,
                houseBean.hid,
                houseBean.city,
                houseBean.tel_zid,
                PhoneCaller.parseCallType(houseBean.tel_type),
                "",
                "",
                FooterTrackHelper.buildPositionTrackByName("云主题", "card"),
                houseBean.buryParams().apply {
                    // Same tracking additions as the consultant path.
                    put("hid", houseBean.hid ?: "")
                    put("city", houseBean.city ?: "")
                }
            )
        }
    }

    /**
     * 点击item冒泡事件
     */
    private fun onItemClick(
        helper: BaseViewHolder,
        adapter: TwoColorsThemeAdapter,
        houseBean: HouseBean,
        v: View
    ) {
        AnalyticsAgent.onClick(v)
        // The position is read when the tap happens, not when the row was bound.
        val position = helper.layoutPosition
        adapter.itemClickListener?.onItemClick(helper.itemView, position, houseBean)
    }

    /**
     * 聚合页面点击事件
     */
    private fun onAggregationClick(
        helper: BaseViewHolder,
        adapter: TwoColorsThemeAdapter,
        houseBean: HouseBean,
        v: View
    ) {
        AnalyticsAgent.onClick(v)
        val position = helper.layoutPosition
        adapter.aggregationListener?.onShareClick(helper.itemView, position, houseBean)
    }

    /**
     * Inflates without a parent, so the XML root's layout params are not applied; the caller sets
     * them before adding the view.
     */
    private fun createTagView(text: String, position: Int): TextView {
        val tagView = LayoutInflater.from(mContext).inflate(R.layout.item_new_house_tag, null) as TextView
        tagView.text = text
        return tagView
    }

    /**
     * Sends the registration request straight through ConsultingDialog.Builder.registInfo without
     * showing a dialog. The parameters match showCouponDialog, including service_type only when
     * couponId is empty or null.
     */
    private fun registInfo2(cityId: String?, siteId: String?, couponId: String?, mContext: Context) {
        val requestParams: MutableMap<String, String?> = HashMap()
        requestParams["city"] = cityId
        requestParams["hid"] = siteId
        requestParams["type"] = "4"
        requestParams["uid"] = LoginManager.getInstance().uid
        
        if (TextUtils.isEmpty(couponId)) {
            requestParams["service_type"] = "36"
        }
        
        requestParams.put("position", "16")
        ConsultingDialog.Builder(mContext)
            .setNormalParams(requestParams)
            .registInfo(requestParams, null)

    }

    /**
     * Only themeType "4" changes anything here. It switches the root, rating, operate strip,
     * buttons and text colors to the alternate set; other themes leave the views as they are.
     */
    private fun applyDarkTheme(helper: BaseViewHolder) {
        if (themeType.equals("4")) {
            helper.getView<RelativeLayout>(R.id.rl_right).setBackgroundResource(R.drawable.shape_two_colors_bg_header_1779)
            helper.getView<ImageView>(R.id.iv_rating).setBackgroundResource(R.drawable.shape_two_colors_rating_header_1779)
            helper.getView<LinearLayout>(R.id.ll_operate).setBackgroundResource(R.drawable.shape_two_colors_operate_header_1779) //背景
            helper.getView<LinearLayout>(R.id.ll_follow_bg).setBackgroundResource(R.drawable.shape_two_colors_bg3_header_1779)//咨询按钮
            helper.getView<ImageView>(R.id.iv_follow).setBackgroundResource(R.drawable.recommend_night_zygw_gz) //关注icon
            helper.getView<LinearLayout>(R.id.ll_right_bg).setBackgroundResource(R.drawable.shape_two_colors_rightbtn_header_1779) //立即带看
            helper.getView<LinearLayout>(R.id.ll_phone).setBackgroundResource(R.drawable.shape_two_colors_rightbtn_header_1779) //电话
            helper.getView<ImageView>(R.id.ivCall).setBackgroundResource(R.drawable.recommend_night_ic_bk_youhui)
            helper.getView<ImageView>(R.id.iv_right_bg).setBackgroundResource(R.drawable.iv_wx_ewm)
            helper.getView<TextView>(R.id.tv_follow).setTextColor(Color.parseColor("#FFFFFF")) //关注
            helper.getView<TextView>(R.id.tvPreferred).setTextColor(Color.parseColor("#FFFFFF"))
            helper.getView<TextView>(R.id.tv_chat).setTextColor(Color.parseColor("#FFFFFF"))
            helper.getView<RelativeLayout>(R.id.rl_root).setBackgroundResource(R.drawable.image_three_face_one_bg_header)
        }
    }

}
