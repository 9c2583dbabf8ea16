/*
 * Binds a mixed list of Menu items for a live-house screen by choosing a layout for each
 * houseModelType and one bind routine per type. Type 1 fills a consultant card whose footer,
 * badges and contact buttons follow which consultant fields are filled. Types 2, 3 and 4 fill the
 * same titled RecyclerView section with a nested adapter for houses, news or coupons. Every click
 * handler first records the tap with AnalyticsAgent, then works through mContext: it copies text,
 * opens a web page, starts a chat or a phone call, or opens a building page.
 */
package com.ralsanex.platform.live.ui.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.explorehouse.helper.ExploreTextHelper
import com.ralsanex.platform.live.ui.widget.LiveAttentionWidget
import com.ralsanex.platform.message.ChatActivity
import com.ralsanex.platform.live.adapter.AdapterHolder
import com.ralsanex.platform.ui.live.model.HouseInfo
import com.ralsanex.platform.ui.live.model.Menu
import com.ralsanex.platform.ui.live.model.Zygw
import com.ralsanex.platform.view.BezelImageView
import com.ralsanex.platform.view.PhoneCaller
import com.platform.lib.glide.ImageLoader
import java.util.ArrayList

class LiveHouseAdapter(list: ArrayList<Menu>) : BaseMultiItemQuickAdapter<Menu, BaseViewHolder>(list) {

    /**
     * Each type key gets its own layout resource here. Keys 2, 3 and 4 share the coupon layout, so
     * those three sections differ only in the title text and nested adapter that convert sets.
     */
    init {
        addItemType(1, R.layout.live_module_consultant_item)
        addItemType(4, R.layout.live_module_coupon_item)
        addItemType(2, R.layout.live_module_coupon_item)
        addItemType(3, R.layout.live_module_coupon_item)
        addItemType(5, R.layout.item_home_live_consultation)
    }

    override fun convert(helper: BaseViewHolder, item: Menu?) {
        // A null item, or a type with no branch below, binds nothing. The recycled row then keeps
        // whatever its views last showed.
        when (item?.houseModelType) {
            1 -> {
                bindConsultant(helper, item)
            }
            4 -> {
                bindCoupons(helper, item)
            }
            2 -> {
                bindHouses(helper, item)
            }
            3 -> {
                bindNews(helper, item)
            }
        }
    }

    private fun bindConsultant(helper: BaseViewHolder?, item: Menu) {
        val consultant = item.zygw
        helper?.apply {
            val clBg = getView<ConstraintLayout>(R.id.live_consultant_root)
            val ivAvatar = getView<BezelImageView>(R.id.iv_user_header)
            val tvName = getView<TextView>(R.id.tv_consultant_name)
            val attention = getView<LiveAttentionWidget>(R.id.live_house_attention)
            val wetChatView = getView<TextView>(R.id.tv_live_house_add_wechat)
            val experVideoView = getView<TextView>(R.id.tv_consultant_desc)
            val tv_desc = getView<TextView>(R.id.tv_consult_house_name)
            val llBottom = getView<LinearLayout>(R.id.live_consultant_footer)
            val llYuYue = getView<LinearLayout>(R.id.lin_consultant_im)
            val llKeFu = getView<LinearLayout>(R.id.lin_consultant_phone)
            val tvGold = getView<TextView>(R.id.tv_gold)
            val saleImage = getView<TextView>(R.id.tv_svip)
            val ivAngel = getView<ImageView>(R.id.iv_angel)

            // Starts true and is only recomputed when zygw is present. When zygw is null, the
            // footer and the bg_live_consultant_2 background stay shown.
            var isShowAttention = true

            if (consultant != null) {
                // 图像
                Glide.with(mContext)
                        .load(consultant.logo)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_avatar_default)
                        .into(ivAvatar)
                // 名字
                tvName.text = consultant.username
                // 微信
                wetChatView.visibility = if (!consultant.weixin.isNullOrEmpty()) View.VISIBLE else View.GONE
                // 从业
                experVideoView.visibility = if (!consultant.years.isNullOrEmpty()) View.VISIBLE else View.GONE
                // The visibility set just above hides this text whenever years is empty, so the
                // suffix is only seen next to a real value.
                experVideoView.text = consultant.years + "年工作经验"
                // 楼盘
                tv_desc.visibility = if (!ExploreTextHelper.isEmptyData(consultant.house)) View.VISIBLE
                else View.GONE
                // bindDescText returns early when the house name is empty and leaves the recycled
                // text unchanged. The visibility set above decides whether that text is seen.
                bindDescText(tv_desc, consultant.house)
                tv_desc.setOnClickListener {
                    AnalyticsAgent.trackViewClick(it)
                    // openBuilding drops the tap unless both site and hid are non-empty.
                    openBuilding(consultant.house?.site, consultant.house?.hid)
                }
                with(llYuYue) {
                    visibility = if (!consultant.imid.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
                with(llKeFu) {
                    visibility = if (!consultant.mobile_tel.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
                // 有在线咨询或电话时显示底部栏
                isShowAttention = !(consultant.imid.isNullOrEmpty() && consultant.mobile_tel.isNullOrEmpty())
                //金牌 tvGold
                tvGold.visibility = if ("1" == consultant.level_ident) View.VISIBLE else View.GONE
                //优享 saleImage
                saleImage.visibility = if ("1" == consultant.is_svip) View.VISIBLE else View.GONE
                //笑脸icon ivAngel
                ivAngel.visibility = if (TextUtils.isEmpty(consultant.smile_icon_big)) View.GONE else View.VISIBLE
                // The icon is requested even when the view was just hidden, so an empty
                // smile_icon_big only affects visibility.
                ImageLoader.getInstance().loadImage(mContext, ivAngel, consultant.smile_icon_big)
                ivAngel.setOnClickListener {
                    AnalyticsAgent.trackViewClick(it)
                    val intent = Intent(mContext, WebViewActivity::class.java)
                    // smile_url is passed under the "url" key whether or not it is set.
                    intent.putExtra("url", consultant.smile_url)
                    mContext.startActivity(intent)
                }
                // 微信点击事件
                wetChatView.setOnClickListener {
                    AnalyticsAgent.trackViewClick(it)
                    val clipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The view is only visible when weixin is non-empty, so the copied text is the
                    // real WeChat id in normal use.
                    val clip = ClipData.newPlainText("Label", consultant.weixin.toString())
                    clipboard.setPrimaryClip(clip)
                    val wechat = "微信号复制成功：" + consultant.weixin
                    Toast.makeText(mContext, wechat, Toast.LENGTH_SHORT).show()
                }
                // The attention widget gets the logged-in uid and the consultant's uid and follow
                // state even though the next step hides it.
                attention.bindAttentionData(LoginManager.getInstance().uid, consultant.uid, consultant.is_attention)
                // 隐藏关注按钮
                attention.visibility = View.GONE
            }

            // 根据底部栏是否显示来设置背景
            if (isShowAttention) {
                // The background is paired with the footer state, so these two calls must change
                // together.
                clBg.setBackgroundResource(R.drawable.bg_live_consultant_2)
                llBottom.visibility = View.VISIBLE
            } else {
                clBg.setBackgroundResource(R.drawable.bg_live_consultant_1)
                llBottom.visibility = View.GONE
            }
            // 在线咨询点击事件
            llYuYue.setOnClickListener { v ->
                AnalyticsAgent.trackViewClick(v)
                // openChat and callConsultant both accept a null consultant and then do nothing,
                // so these listeners are attached even when zygw is null.
                openChat(consultant)
            }
            // 电话点击事件
            llKeFu.setOnClickListener { v ->
                AnalyticsAgent.trackViewClick(v)
                callConsultant(consultant)
            }
        }
    }

    private fun callConsultant(consultant: Zygw?) {
        // The call needs an AppCompatActivity context. With any other context, or a null
        // consultant, the tap is ignored.
        val activity = mContext as? AppCompatActivity
        if (activity != null && consultant != null) {
            // The house hid and site are passed null when the consultant has no house, along with
            // the fixed "laike" tag and the consultant id.
            PhoneCaller.startCall(activity, consultant.mobile_tel, consultant.house?.hid, consultant.house?.site, "laike", consultant.id)
        }
    }

    private fun openChat(consultant: Zygw?) {
        if (consultant != null) {
            val intent = Intent()
            intent.setClass(mContext, ChatActivity::class.java)

            // City and house extras are only added when a house is attached. The chat screen
            // otherwise gets only the consultant fields.
            val house = consultant.house
            if (house != null) {
                intent.putExtra("ext_hid", house.hid)
                intent.putExtra("city", house.site)
            }
            intent.putExtra("to_uid", consultant.imid)
            intent.putExtra("chat_type", 3)
            intent.putExtra("consultantName", consultant.username)
            intent.putExtra("serviceExperiment", consultant.years.toString() + "")
            intent.putExtra("to_avatar", consultant.logo)
            intent.putExtra("to_nick", consultant.username)
            intent.putExtra("msg_group", consultant.imid)
            intent.putExtra("cityName", LocationConfig.cityName)
            intent.putExtra("ext_phone", consultant.mobile_tel.toString())
            // The intent is built first but only started when imid is non-empty and not "0".
            // Otherwise the tap does nothing.
            if (!TextUtils.isEmpty(consultant.imid) && "0" != consultant.imid) {
                mContext.startActivity(intent)
            }
        }
    }

    private fun bindCoupons(helper: BaseViewHolder?, data: Menu) {
        helper?.apply {
            getView<TextView>(R.id.tv_live_house_title).text = "专属优惠"
            val rvItem = getView<RecyclerView>(R.id.rv_live_house_list)
            setupLinearLayout(rvItem)
            // Each bind creates a new CouponAdapter and registers it with AdapterHolder before
            // attaching it, so a rebind replaces both.
            val adapter = CouponAdapter(mContext, data.coupon_list)
            AdapterHolder.setAdapter(adapter)
            rvItem.adapter = adapter
        }
    }

    private fun bindHouses(helper: BaseViewHolder?, data: Menu) {
        helper?.apply {
            getView<TextView>(R.id.tv_live_house_title).text = "相关楼盘"
            val rvItem = getView<RecyclerView>(R.id.rv_live_house_list)
            setupLinearLayout(rvItem)
            // A fresh adapter is created on every bind, so a recycled row always shows this Menu's
            // house_list and not a previous one.
            rvItem.adapter = LiveHouseBuildingAdapter(R.layout.explore_house_item, data.house_list)
        }
    }

    private fun bindNews(helper: BaseViewHolder?, data: Menu) {
        helper?.apply {
            getView<TextView>(R.id.tv_live_house_title).text = "相关资讯"
            val rvItem = getView<RecyclerView>(R.id.rv_live_house_list)
            setupLinearLayout(rvItem)
            rvItem.adapter = LiveHouseNewsAdapter(R.layout.explore_news_item, data.news_list)
        }
    }

    private fun setupLinearLayout(rvItem: RecyclerView) {
        // Each nested section gets a new vertical manager on every bind. This replaces any manager
        // left on the recycled RecyclerView.
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        rvItem.layoutManager = linearLayoutManager
    }

    private fun openBuilding(site: String?, hid: String?) {
        // Both values are required. If either is null or empty, no building page opens.
        if (!site.isNullOrEmpty() && !hid.isNullOrEmpty()) {
            val intent = Intent()
            intent.putExtra("city", site)
            intent.putExtra("hid", hid)
            BuildingInformationActivity.launch(mContext, intent)
        }
    }

    private fun bindDescText(tv_desc: TextView, house: HouseInfo?) {
        val name = house?.name
        if (name.isNullOrEmpty()) {
            return
        }
        // The name starts at index 5, after four characters and a space. For the name "ABC", the
        // spans below cover indices 5 to 8, which is exactly "ABC".
        val content = "为您介绍 $name , 欢迎咨询"
        val color_333 = Color.parseColor("#40352B")
        val builder = SpannableStringBuilder(content)
        val foregroundColorSpan = ForegroundColorSpan(color_333)
        // The colour and bold spans use the same range, so only the name is styled and the
        // surrounding sentence keeps the TextView's default look.
        builder.setSpan(foregroundColorSpan, 5, 5 + name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val styleSpan = StyleSpan(Typeface.BOLD)
        builder.setSpan(styleSpan, 5, 5 + name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        tv_desc.text = builder
    }
}
