/*
 * Binds an ExploreItemBean to a card that shows either a new-home listing or a second-hand house
 * or community, with an optional agent row and chat button. The constructor inflates the card's
 * children into this widget. bindData then branches on the item's platform to fill text, images,
 * tags and a styled price, choose visibilities and attach click listeners. bindData also stores
 * mCity and mHid from the bound listing, and openChat reads them later when the chat button is
 * tapped. Each private open method first reports the click to AnalyticsAgent, then starts a detail
 * screen, the chat screen or a mini program.
 */
package com.ralsanex.platform.explorehouse.ui.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TableLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.com.dradafen.community.activity.CommunityDetailActivity
import cn.com.dradafen.house.activity.HouseDetailActivity

import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean
import com.ralsanex.platform.isJsonEmpty
import com.ralsanex.platform.message.ChatActivity
import com.ralsanex.platform.util.UrlRouter
import com.ralsanex.platform.view.BezelImageView
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.StringUtils2

class AssociatedHouseWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * City sent to the chat screen as the "city" extra. bindData sets it from house.site for
     * "new", or from city_code of the esf house or community, using an empty string when that
     * field is null. It starts empty until a bind sets it.
     */
    var mCity: String = ""
    /**
     * Listing id sent to the chat screen as "ext_hid". It comes from house.hid for "new", or from
     * the id of the esf house or community, with empty string for null.
     */
    var mHid: String = ""

    init {
        // Passing attachToRoot as true makes the inflated views children of this widget, so the
        // unqualified findViewById calls in bindData find them.
        LayoutInflater.from(context).inflate(2131493055, this, true)
    }

    /**
     * Starts the house detail screen with the house id under "houseid". If the id is null or
     * empty, only the analytics click is recorded and nothing opens. Extras are first put on a
     * scratch Intent and then copied onto the real one with putExtras.
     */
    private fun openEsfHouseDetail(house: ExploreItemBean.EsfHouse, widget: AssociatedHouseWidget, view: View) {
        AnalyticsAgent.trackViewClick(view)
        if (!TextUtils.isEmpty(house.id)) {
            val context = widget.context
            val bundle = Intent()
            bundle.putExtra("houseid", house.id)
            val intent = Intent(context, HouseDetailActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Same flow as openEsfHouseDetail, but for a community, whose id goes under the key "sina_id"
     * to the community detail screen. A null or empty id records the click only.
     */
    private fun openEsfCommunityDetail(community: ExploreItemBean.EsfCommunity, widget: AssociatedHouseWidget, view: View) {
        AnalyticsAgent.trackViewClick(view)
        if (!TextUtils.isEmpty(community.id)) {
            val context = widget.context
            val bundle = Intent()
            bundle.putExtra("sina_id", community.id)
            val intent = Intent(context, CommunityDetailActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Opens the chat screen for the agent in user. The city and listing id are taken from the
     * widget's mCity and mHid, which the latest bindData call set, rather than from bean.
     */
    private fun openChat(bean: ExploreItemBean, widget: AssociatedHouseWidget, user: ExploreItemBean.User, view: View) {
        AnalyticsAgent.trackViewClick(view)
        // For example, platform "esf" gives 6, while "new", null or any other value gives 3.
        val chatType = when(bean.platform){
            "new" -> 3
            "esf" -> 6
            else -> 3
        }

        val intent = Intent()
        intent.putExtra("ext_hid", widget.mHid)
        intent.putExtra("city", widget.mCity)
        intent.putExtra("to_uid", user.user_im)
        intent.putExtra("to_nick", user.username)
        intent.putExtra("chat_type", chatType)
        intent.putExtra("ext_phone", user.user_tel)
        // msg_group is always sent as an empty string.
        intent.putExtra("msg_group", "")
        // The agent's years value is sent under "serviceExperiment". In the "new" branch, bindData
        // shows the same value as the service-years text.
        intent.putExtra("serviceExperiment", user.years)
        intent.putExtra("cityName", LocationConfig.cityName)
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK. An Activity context keeps the default flags.
        if (widget.context !is Activity) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        ChatActivity.launch(widget.context, intent)
    }

    /**
     * Opens the building information screen only when both the item's city and the house's hid are
     * non-empty. Otherwise the click is tracked and nothing opens.
     */
    private fun openBuildingInfo(bean: ExploreItemBean, house: ExploreItemBean.House, widget: AssociatedHouseWidget, view: View) {
        AnalyticsAgent.trackViewClick(view)
        if (!TextUtils.isEmpty(bean.city) && !TextUtils.isEmpty(house.hid)) {
            val context = widget.context
            val bundle = Intent()
            bundle.putExtra("city", bean.city)
            bundle.putExtra("hid", house.hid)
            val intent = Intent(context, BuildingInformationActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)

        }
    }

    /**
     * Opens a WeChat mini program through UrlRouter. It is skipped when appid is null or empty,
     * and path is passed as is.
     */
    private fun openMiniProgram(user: ExploreItemBean.User, view: View) {
        AnalyticsAgent.trackViewClick(view)
        if (!TextUtils.isEmpty(user.appid)) {
            UrlRouter.openWeChatMiniProgram(user.appid,user.path)
        }
    }

    /**
     * Fills the card from data according to data.platform. The "new" branch falls through to the
     * shared agent block at the end. The "esf" branch returns early when it has nothing to show,
     * and also returns after binding a house. So the shared block runs for "new", for the esf
     * community path and for any other platform value. Views are only switched on or off as each
     * field dictates.
     */
    fun bindData(data: ExploreItemBean) {

        // Platforms other than "new" and "esf" bind no listing fields and reach only the shared
        // agent block below.
        when (data.platform) {
            "new" -> {
                findViewById<TextView>(R.id.tv_associate_title).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tag).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tag).text = "新房"
                // Hides the whole widget when the house is missing or JSON-empty, but does not
                // return. The house and user blocks below still run on the hidden view.
                if (data.house == null || isJsonEmpty(data.house)) visibility = View.GONE
                if (data.house != null) {
                    mCity = data.house.site ?: ""
                    mHid = data.house.hid ?: ""
                    ImageLoader.getInstance().loadCenterCrop(context, findViewById<BezelImageView>(R.id.iv_thumb), data.house.cover)
                    findViewById<TextView>(R.id.tv_house_title).text = data.house.name ?: ""
                    // salestate falls back to an empty string and INVISIBLE, so the status keeps
                    // its layout space when empty. District and area below use GONE and collapse
                    // instead.
                    findViewById<TextView>(R.id.tv_sale_status).text = if (!data.house.salestate.isNullOrEmpty()) data.house.salestate else ""
                    findViewById<TextView>(R.id.tv_sale_status).visibility = if (!TextUtils.isEmpty(data.house.salestate)) View.VISIBLE else View.INVISIBLE
                    findViewById<TextView>(R.id.tv_district).text = data.house.district_name ?: ""
                    findViewById<TextView>(R.id.tv_district).visibility = if (!TextUtils.isEmpty(data.house.district_name)) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.tv_area).text = data.house.area_name ?: ""
                    findViewById<TextView>(R.id.tv_area).visibility = if (!TextUtils.isEmpty(data.house.area_name)) View.VISIBLE else View.GONE
                    // The separator between district and area shows only when both are VISIBLE.
                    // For example, district "朝阳" with an empty area_name makes the area GONE and
                    // the separator INVISIBLE.
                    findViewById<View>(R.id.m_district_divide).visibility = if (findViewById<TextView>(R.id.tv_district).visibility == View.VISIBLE && findViewById<TextView>(R.id.tv_area).visibility == View.VISIBLE) View.VISIBLE else View.INVISIBLE
                    // This checks the unfiltered list, so a list holding only empty strings still
                    // shows the tag table while the loop below fills no tag views.
                    findViewById<TableLayout>(R.id.tl_tags).visibility = if (data.house.tags != null && data.house.tags.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                    // Counter over the non-empty tags. Only the first two fill tv_tag_one and
                    // tv_tag_two, and the rest are counted but ignored.
                    var i = 0
                    data.house.tags?.filter { it.isNotEmpty() }?.forEach { tags ->
                        if(i == 0) {
                            findViewById<TextView>(R.id.tv_tag_one).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_tag_one).text = tags
                        }
                        if(i == 1) {
                            findViewById<TextView>(R.id.tv_tag_two).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_tag_two).text = tags
                        }
                        i++
                    }
                    // With no price the price text is hidden but keeps its space.
                    if (data.house.price == null) findViewById<TextView>(R.id.tv_price).visibility = View.INVISIBLE
                    if (data.house.price != null) {
                        // An empty or null unit shows price_display as plain text, with no
                        // enlarged or bold digits.
                        if (TextUtils.isEmpty(data.house.price.unit)) findViewById<TextView>(R.id.tv_price).text = data.house.price.price_display
                        else {
                            // The display string joins type, amount and unit. For example, "均价",
                            // "25000" and "元/㎡" give "均价25000元/㎡", and the matches of
                            // numberMatcher in that string are then styled.
                            val sourcePrice = data.house.price.price_type + data.house.price.price + data.house.price.unit
                            val spanStr = SpannableString(sourcePrice)
                            val matcher = StringUtils2.numberMatcher(sourcePrice)
                            // Each match gets its own pair of spans, so a string with two numeric
                            // runs has both styled while the text around them keeps the view's
                            // default style.
                            while (matcher.find()) {
                                val temp = matcher.group()
                                if (!TextUtils.isEmpty(temp)) {
                                    // The span starts where the matcher found this run in the
                                    // whole string. For example, in "约350万", the match "350" gets
                                    // start 1 and end 4.
                                    val start = matcher.start()
                                    val end = start + temp.length
                                    // Converts 16dp to pixels using the screen density and
                                    // truncates. For example, at density 3.0 it gives 48px, and at
                                    // 2.75 it gives 44px.
                                    val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
                                    // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge
                                    // of the match outside the span.
                                    spanStr.setSpan(AbsoluteSizeSpan(textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    spanStr.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                            }
                            findViewById<TextView>(R.id.tv_price).text = spanStr
                        }
                    }
                    // Tapping the card opens building information for this house. The listener is
                    // set only when data.house is non-null.
                    findViewById<ConstraintLayout>(R.id.mCard_root).setOnClickListener{ view: View -> openBuildingInfo(data, data.house, this, view) }

                }
                // The agent row is filled only when a user is present. Whether it stays visible is
                // decided afterwards by the user_im check.
                if (data.user != null) {
                    // Any user_type other than "1", including null, turns the agent rows on. For
                    // type "1" they are not switched on here, and the avatar instead opens a mini
                    // program below.
                    if ("1" != data.user.user_type) {
                        findViewById<TableLayout>(R.id.tl_usr_info).visibility = View.VISIBLE
                        findViewById<View>(R.id.m_line_divide).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.m_infos).visibility = View.VISIBLE

                    }
                    //设置用户icon
                    ImageLoader.getInstance().loadCenterCrop(context, findViewById<BezelImageView>(R.id.iv_dynamic_usr_icon), data.user.header)
                    //设置用户昵称
                    findViewById<TextView>(R.id.tv_usr_name).text = data.user.username ?: ""
                    //判断是否设置用户昵称
                    if (TextUtils.isEmpty(data.user.username)) findViewById<TableLayout>(R.id.tl_usr_info).visibility = View.INVISIBLE
                    //判断顾问是否 svip
                    if ("1" == data.user.is_svip) findViewById<ImageView>(R.id.iv_medal_svip).visibility = View.VISIBLE
                    //判断经纪人级别
                    if ("1" == data.user.level_ident) findViewById<ImageView>(R.id.iv_medal_gold).visibility = View.VISIBLE
                    //设置经纪人动态的等级
                    if (!TextUtils.isEmpty(data.user.smile_icon)) {
                        findViewById<ImageView>(R.id.iv_act_level).visibility = View.VISIBLE
                        ImageLoader.getInstance().loadCenterCrop(context, findViewById<ImageView>(R.id.iv_act_level), data.user.smile_icon)
                    }
                    //设置经纪人服务年限
                    if (!TextUtils.isEmpty(data.user.years)) {
                        findViewById<View>(R.id.m_usr_divide).visibility = View.VISIBLE
                        // For example, years "5" gives "5年服务经验".
                        findViewById<TextView>(R.id.tv_describ).text = data.user.years + "年服务经验"
                    }
                    //设置icon点击唤起小程序
                    if ("1" == data.user.user_type) findViewById<BezelImageView>(R.id.iv_dynamic_usr_icon).setOnClickListener { view: View -> openMiniProgram(data.user, view) }
                }
                // This check overrides the visibility set above: the agent row stays only when the
                // user is non-empty and has a non-empty user_im. A user with no IM id has the
                // whole row GONE.
                if (data.user == null || isJsonEmpty(data.user) || TextUtils.isEmpty(data.user.user_im)) {
                    findViewById<ConstraintLayout>(R.id.m_infos).visibility = View.GONE
                    findViewById<View>(R.id.m_line_divide).visibility = View.INVISIBLE
                } else {
                    findViewById<ConstraintLayout>(R.id.m_infos).visibility = View.VISIBLE
                    findViewById<View>(R.id.m_line_divide).visibility = View.VISIBLE
                }
            }

            "esf" -> {
                findViewById<TextView>(R.id.tv_tag).text = "二手房"
                findViewById<TextView>(R.id.tv_associate_title).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tag).visibility = View.VISIBLE
                // Hides the widget and stops binding when there is neither a house nor a
                // community, either because both are null or because isJsonEmpty reports true for
                // both.
                if ((data.esf_house == null && data.esf_community == null) || (isJsonEmpty(data.esf_community) && isJsonEmpty(data.esf_house))) {
                    visibility = View.GONE
                    return
                }
                // A house takes priority: this block always ends in a return, so the community
                // block runs only when esf_house is null.
                if (data.esf_house != null) {
                    mCity = data.esf_house.city_code ?: ""
                    mHid = data.esf_house.id ?: ""
                    ImageLoader.getInstance().loadCenterCrop(context,findViewById<BezelImageView>(R.id.iv_thumb), data.esf_house.cover)
                    findViewById<TextView>(R.id.tv_house_title).text = data.esf_house.name ?: ""
                    findViewById<TextView>(R.id.tv_district).text = data.esf_house.district_name ?: ""
                    findViewById<TextView>(R.id.tv_district).visibility = if (!TextUtils.isEmpty(data.esf_house.district_name)) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.tv_area).text = data.esf_house.area ?: ""
                    findViewById<TextView>(R.id.tv_area).visibility = if (!TextUtils.isEmpty(data.esf_house.area)) View.VISIBLE else View.GONE
                    findViewById<View>(R.id.m_district_divide).visibility = if (findViewById<TextView>(R.id.tv_district).visibility == View.VISIBLE && findViewById<TextView>(R.id.tv_area).visibility == View.VISIBLE) View.VISIBLE else View.INVISIBLE
                    // Same tag rule as the new-home branch: only the first two non-empty tags are
                    // shown.
                    var i = 0
                    data.esf_house.tags?.filter { it.isNotEmpty() }?.forEach { tags ->
                        if(i == 0) {
                            findViewById<TextView>(R.id.tv_tag_one).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_tag_one).text = tags
                        }
                        if(i == 1) {
                            findViewById<TextView>(R.id.tv_tag_two).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_tag_two).text = tags
                        }
                        i++
                    }
                    // When the price is null, the price view is left as it was. An empty unit
                    // shows the raw value, and otherwise the value gets a "约" prefix. For example,
                    // "约350万" has its digits enlarged and bolded by the loop below.
                    if (data.esf_house.price != null) {
                        if (TextUtils.isEmpty(data.esf_house.price.unit)) findViewById<TextView>(R.id.tv_price).text = data.esf_house.price.value ?: ""
                        else {
                            val sourcePrice = "约" + data.esf_house.price.value + data.esf_house.price.unit
                            val spanStr = SpannableString(sourcePrice)
                            val matcher = StringUtils2.numberMatcher(sourcePrice)
                            while (matcher.find()) {
                                val temp = matcher.group()
                                if (!TextUtils.isEmpty(temp)) {
                                    val start = matcher.start()
                                    val end = start + temp.length
                                    val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
                                    spanStr.setSpan(AbsoluteSizeSpan(textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    spanStr.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                            }
                            findViewById<TextView>(R.id.tv_price).text = spanStr
                        }
                    }
                    // Switches on the agent row and fills it. Final visibility of m_infos and the
                    // divider is settled by the user_im check below.
                    if (data.user != null) {
                        findViewById<ConstraintLayout>(R.id.m_infos).visibility = View.VISIBLE
                        findViewById<View>(R.id.m_line_divide).visibility = View.VISIBLE
                        findViewById<TableLayout>(R.id.tl_usr_info).visibility = View.VISIBLE
                        ImageLoader.getInstance().loadCenterCrop(context,findViewById<BezelImageView>(R.id.iv_dynamic_usr_icon), data.user.header)
                        findViewById<TextView>(R.id.tv_usr_name).text = data.user.username ?: ""
                        if (TextUtils.isEmpty(data.user.username)) findViewById<TableLayout>(R.id.tl_usr_info).visibility = View.INVISIBLE
                        if ("1" == data.user.is_expert) findViewById<ImageView>(R.id.esf_expert).visibility = View.VISIBLE
                        if (!TextUtils.isEmpty(data.user.company)) {
                            findViewById<View>(R.id.m_usr_divide).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_describ).text = data.user.company ?: ""

                        }
                        if (TextUtils.isEmpty(data.user.user_im)) findViewById<TextView>(R.id.tv_chat).visibility = View.INVISIBLE
                        // tv_chat ends up VISIBLE exactly when user_im is non-empty, which makes
                        // the INVISIBLE line just above have no separate effect.
                        findViewById<TextView>(R.id.tv_chat).visibility = if (!TextUtils.isEmpty(data.user.user_im)) View.VISIBLE else View.INVISIBLE

                    }
                    //房源来源角标
                    if ("1" == data.esf_house.is_phouse) {
                        // is_rec is checked only when is_phouse is not "1", so is_phouse wins when
                        // both are "1". With neither flag set, the badge's visibility and image
                        // are not changed here.
                        findViewById<ImageView>(R.id.iv_house_source).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.iv_house_source).setImageResource(2131231849)
                    } else if ("1" == data.esf_house.is_rec) {
                        findViewById<ImageView>(R.id.iv_house_source).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.iv_house_source).setImageResource(2131234288)
                    }
                    // Same agent-row rule as in the new-home branch. It is repeated here because
                    // the return below skips the shared block at the end of bindData.
                    if (data.user == null || isJsonEmpty(data.user) || TextUtils.isEmpty(data.user.user_im)) {
                        findViewById<ConstraintLayout>(R.id.m_infos).visibility = View.GONE
                        findViewById<View>(R.id.m_line_divide).visibility = View.INVISIBLE
                    } else {
                        findViewById<ConstraintLayout>(R.id.m_infos).visibility = View.VISIBLE
                        findViewById<View>(R.id.m_line_divide).visibility = View.VISIBLE
                    }
                    // Tapping the card opens the house detail screen with esf_house.id.
                    findViewById<ConstraintLayout>(R.id.mCard_root).setOnClickListener{ view: View -> openEsfHouseDetail(data.esf_house, this, view) }
                    if (data.user != null) findViewById<TextView>(R.id.tv_chat).setOnClickListener { view: View -> openChat(data, this, data.user, view) }
                    // The return makes a house take priority over a community. When both are
                    // present, only the house is shown, so the chat listener is attached just above.
                    return
                }
                // Reached only when esf_house is null, and mCity and mHid then come from the
                // community.
                if (data.esf_community != null) {
                    mCity = data.esf_community.city_code ?: ""
                    mHid = data.esf_community.id ?: ""
                    ImageLoader.getInstance().loadCenterCrop(context,findViewById<BezelImageView>(R.id.iv_thumb), data.esf_community.cover)
                    findViewById<TextView>(R.id.tv_house_title).text = data.esf_community.name ?: ""
                    findViewById<TextView>(R.id.tv_district).text = data.esf_community.district_name ?: ""
                    findViewById<TextView>(R.id.tv_district).visibility = if (!TextUtils.isEmpty(data.esf_community.district_name)) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.tv_area).text = data.esf_community.area ?: ""
                    findViewById<TextView>(R.id.tv_area).visibility = if (!TextUtils.isEmpty(data.esf_community.area)) View.VISIBLE else View.GONE
                    findViewById<View>(R.id.m_district_divide).visibility = if (findViewById<TextView>(R.id.tv_district).visibility == View.VISIBLE && findViewById<TextView>(R.id.tv_area).visibility == View.VISIBLE) View.VISIBLE else View.INVISIBLE
                    // The sale and rent table is hidden only when both counts are empty. Each
                    // count's own view collapses with GONE when that count is empty.
                    findViewById<TableLayout>(R.id.tl_saletags).visibility = if (TextUtils.isEmpty(data.esf_community.salecount) && TextUtils.isEmpty(data.esf_community.rentcount)) View.INVISIBLE else View.VISIBLE
                    findViewById<TextView>(R.id.tv_sale_one).visibility = if (!TextUtils.isEmpty(data.esf_community.salecount)) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.tv_sale_two).visibility = if (!TextUtils.isEmpty(data.esf_community.rentcount)) View.VISIBLE else View.GONE
                    // The space between the two counts shows only when both counts are visible.
                    // For example, salecount "12" with an empty rentcount hides the space.
                    findViewById<Space>(R.id.mSpace_sale_state).visibility = if (findViewById<TextView>(R.id.tv_sale_one).visibility == View.VISIBLE && findViewById<TextView>(R.id.tv_sale_two).visibility == View.VISIBLE) View.VISIBLE else View.GONE
                    // For example, salecount "12" gives "售:12套" and rentcount "3" gives "租:3套".
                    findViewById<TextView>(R.id.tv_sale_one).text = "售:" + data.esf_community.salecount + "套"
                    findViewById<TextView>(R.id.tv_sale_two).text = "租:" + data.esf_community.rentcount + "套"
                    // Same price rule as the esf house: raw value without a unit, or the "约"
                    // prefix with styled digits.
                    if (data.esf_community.price != null) {
                        if (TextUtils.isEmpty(data.esf_community.price.unit)) findViewById<TextView>(R.id.tv_price).text = data.esf_community.price.value ?: ""
                        else {
                            val sourcePrice = "约" + data.esf_community.price.value + data.esf_community.price.unit
                            val spanStr = SpannableString(sourcePrice)
                            val matcher = StringUtils2.numberMatcher(sourcePrice)
                            while (matcher.find()) {
                                val temp = matcher.group()
                                if (!TextUtils.isEmpty(temp)) {
                                    val start = matcher.start()
                                    val end = start + temp.length
                                    val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
                                    spanStr.setSpan(AbsoluteSizeSpan(textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    spanStr.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                            }
                            findViewById<TextView>(R.id.tv_price).text = spanStr
                        }
                    }
                    // Unlike the house path, this block does not set m_infos, the divider or
                    // tv_chat. The shared block after the when decides those.
                    if (data.user != null) {
                        findViewById<TableLayout>(R.id.tl_usr_info).visibility = View.VISIBLE
                        ImageLoader.getInstance().loadCenterCrop(context,findViewById<BezelImageView>(R.id.iv_dynamic_usr_icon), data.user.header)
                        findViewById<TextView>(R.id.tv_usr_name).text = data.user.username ?: ""
                        if (TextUtils.isEmpty(data.user.username)) findViewById<TableLayout>(R.id.tl_usr_info).visibility = View.INVISIBLE
                        if ("1" == data.user.is_expert) findViewById<ImageView>(R.id.esf_expert).visibility = View.VISIBLE
                        if (!TextUtils.isEmpty(data.user.company)) {
                            findViewById<View>(R.id.m_usr_divide).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_describ).text = data.user.company ?: ""
                        }
                    }
                    // Tapping the card opens the community detail screen with esf_community.id.
                    findViewById<ConstraintLayout>(R.id.mCard_root).setOnClickListener{ view: View -> openEsfCommunityDetail(data.esf_community, this, view) }
                }
            }
        }
        // Shared agent logic for the "new" branch, the esf community path and unknown platforms.
        // The esf house path returned earlier and never reaches it. Nothing here runs when
        // data.user is null.
        if (data.user != null) {
            // The null test always fails inside the enclosing check, so the agent row depends only
            // on isJsonEmpty and on whether user_im is empty.
            if (data.user == null || isJsonEmpty(data.user) || TextUtils.isEmpty(data.user.user_im)) {
                findViewById<ConstraintLayout>(R.id.m_infos).visibility = View.GONE
                findViewById<View>(R.id.m_line_divide).visibility = View.INVISIBLE
            } else {
                findViewById<ConstraintLayout>(R.id.m_infos).visibility = View.VISIBLE
                findViewById<View>(R.id.m_line_divide).visibility = View.VISIBLE
                // tv_chat is made visible here because the "new" branch never sets it.
                findViewById<TextView>(R.id.tv_chat).visibility = View.VISIBLE
            }
            // This is the only place the chat listener is attached for the new-home and community
            // cards. It is set even when the chat button was just hidden.
            findViewById<TextView>(R.id.tv_chat).setOnClickListener { view: View -> openChat(data, this, data.user, view) }
        }
    }
}
