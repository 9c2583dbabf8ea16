/*
 * Binds a list of home-screen channel entries, each an icon and a name, and on tap runs the action
 * that the entry's type selects. A "wxapp" entry opens a WeChat mini program through the WeChat
 * SDK. A "social" entry copies a WeChat or QQ group number to the clipboard. Any other type opens
 * its link through UrlRouter. Every tap, whatever its branch, also reports a ChannelClick event
 * with the entry's name.
 */
package com.ralsanex.platform.home.new_home.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.home.bean2.AppLink
import com.ralsanex.platform.ui.home.HomeFragment
import com.ralsanex.platform.util.ResourceUtils
import com.ralsanex.platform.util.UrlRouter
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.util.analytics.tracker.EventTracker
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.Logger2
import com.platform.lib.util.ToastUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class TopIndexAdapter(val context: Context, list: List<AppLink>?) :
    BaseQuickAdapter<AppLink, BaseViewHolder>(R.layout.list_item_top_item_new, list) {

    /**
     * Null entries leave the recycled view as it was, with no text, image or click listener set.
     */
    override fun convert(helper: BaseViewHolder, item: AppLink?) {
        if (item != null) {
            bindItemView(helper, item)
            bindItemClick(helper, item)
        }
    }

    private fun bindItemView(helper: BaseViewHolder, item: AppLink) {
        val tv = helper.getView<TextView>(R.id.tv)
        val iv = helper.getView<ImageView>(R.id.iv)
        tv.text = item.name
        // The tag stored under R.id.iv holds the last picture URL loaded into this view. If it
        // matches, the image load is skipped, while the name above is still updated.
        if (item.pic == iv.getTag(R.id.iv)) {
            return
        }
        ImageLoader.getInstance().loadImageNoFade(this.context, iv, item.pic, R.drawable.ic_default_banner)
        iv.setTag(R.id.iv,item.pic)
    }

    private fun bindItemClick(helper: BaseViewHolder, item: AppLink) {
        helper.itemView.setOnClickListener { view ->
            AnalyticsAgent.trackViewClick(view)
            // A "social" entry whose account_type is neither "wx" nor "qq" does nothing, but the
            // tracking event below is still sent.
            when (item.type) {
                "wxapp" -> {   // 微信小程序
                    launchMiniProgram(item)
                }
                "social" -> { // 群内容
                    when (item.account_type) {
                        "wx" -> {   // 复制微信群号码
                            copyGroupNumber(item.account, "微信")
                        }
                        "qq" -> {   // 复制qq群号码
                            copyGroupNumber(item.account, "QQ")
                        }
                    }
                }
                else -> {  // 链接内容
                    UrlRouter.openLinkWithShare(this.context, item.link, false)
                }
            }
            EventTracker.track(object : BaseEvent(HomeFragment::class.java) {
                override fun getEventName(): String {
                    return "ChannelClick"
                }

                override fun getExpandJson(): String {
                    expandMap.put("Channelname", item.name)
                    return ResourceUtils.toJsonStr(getExpandMap())
                }
            })
        }
    }

    /**
     * 拉起微信小程序
     */
    private fun launchMiniProgram(item: AppLink) {
        Logger2.log("拉起微信小程序========")
        val appid = "YOUR_WECHAT_APP_ID"
        // The checks run in order, whether WeChat is installed, then app registration, then the
        // send. Each failure shows a toast and stops before the later steps.
        val api = WXAPIFactory.createWXAPI(context, appid)
        if (!api.isWXAppInstalled) { // 如果没有安装微信，提示用户先安装微信，再打开小程序
            ToastUtils.getInstance().showText(context, "需要先安装微信才能打开微信小程序")
            return
        }
        if (!api.registerApp(appid)) { // 向微信注册应用失败，提示用户拉起小程序失败
            ToastUtils.getInstance().showText(context, "微信小程序拉起失败")
            return
        }
        val req = WXLaunchMiniProgram.Req()
        // The mini program is identified by the entry's appid and opened at the path given by its
        // link.
        req.userName = item.appid // 填小程序原始id
        req.path = item.link
        req.miniprogramType = 0
        val ret = api.sendReq(req)
        if (!ret) { // 请求微信拉起小程序失败，提示用户拉起小程序失败
            ToastUtils.getInstance().showText(context, "微信小程序拉起失败")
            return
        }
        Logger2.log("微信小程序拉起成功~")
    }

    /**
     * 复制群号码
     */
    fun copyGroupNumber(text: String, type: String) {
        // 如果账号为空，则提示不让复制
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(context, type + "群号为空，不能复制~", Toast.LENGTH_SHORT).show()
            return
        }

        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("text", text))
        Toast.makeText(context, type + "群号复制成功：" + text, Toast.LENGTH_SHORT).show()
    }
}
