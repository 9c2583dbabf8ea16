/*
 * Routes coupon and voucher taps from the building detail pages to a destination chosen by the
 * coupon data: an in-app web page, the Taobao app, an app deep link, a WeChat mini program or a
 * code dialog. handleCouponClick dispatches on the coupon type and then logs one click event.
 * openCouponItem stores the application context in this singleton before opening a mini program or
 * a web page. showRegistDialog builds a phone-number sign-up dialog.
 */
package com.ralsanex.platform.coupon

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic
import com.ralsanex.platform.buildinginfo.detail.NormalBuildingInformationFragment
import com.ralsanex.platform.buildinginfo.widget.BuildingInfoCodeDialog
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean
import com.ralsanex.platform.util.UrlRouter
import com.ralsanex.platform.util.event.BaseEvent
import com.platform.lib.util.ToastUtils
import java.io.File

@SuppressLint("StaticFieldLeak")
object CouponNavigator {

    /**
     * Set only by openCouponItem; until that runs it is null.
     */
    private var appContext: Context? = null

    /**
     * Treats an app as installed when a data directory for its package name exists under
     * /data/data.
     */
    private fun isAppInstalled(packageName: String): Boolean {
        return File("/data/data/$packageName").exists()
    }

    /**
     * An Activity is returned as is, and any other Context is cast to Activity.
     */
    private fun toActivity(context: Context): Activity? {
        return when (context) {
            is Activity -> context
            is Fragment -> context.activity
            else -> context as Activity
        }
    }

    /**
     * Starts an ACTION_VIEW intent for the parsed URI, so the system picks the app that handles
     * the link.
     */
    private fun openUri(context: Context, uri: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        if (context is Fragment) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.data = Uri.parse(uri)
        toActivity(context)?.startActivity(intent)
    }

    /**楼盘详情、小区详情优惠券*/
    fun handleCouponClick(context: Context, couponBean: BuildingInfoBasic.TmallCoupon?) {
        if (couponBean == null) {
            return
        }
        // Records what the click event reports as content: the link for types 1 to 3, share_path
        // for type 4 and command for type 5. For any other type it stays empty and the event is
        // still sent.
        var tag: String? = ""
        when (couponBean.type) {
            "1" -> {
                // Type 1 opens the link in WebViewActivity and passes the WeChat share appid, path
                // and title as extras.
                val intent = Intent()
                intent.setClass(context, WebViewActivity::class.java)
                intent.putExtra("url", couponBean.link)
                intent.putExtra("wechat_appid", couponBean.share_appid)
                intent.putExtra("wechat_path", couponBean.share_path)
                intent.putExtra("desc", couponBean.share_title)
                context.startActivity(intent)
                tag = couponBean.link
            }
            "2" -> {
                // Type 2 goes through openTaobaoCoupon, which ignores an empty link and shows a
                // toast when Taobao is not detected.
                openTaobaoCoupon(context, couponBean.link)
                tag = couponBean.link
            }
            "3" -> {
                // Type 3 routes only links that begin with lejuplatform, but every type 3 link is
                // still tracked.
                if (!couponBean.link.isNullOrEmpty() && couponBean.link?.startsWith("lejuplatform") == true) {
                    UrlRouter.openLink(context, couponBean.link)
                }
                tag = couponBean.link
            }
            "4" -> {
                UrlRouter.openWeChatMiniProgram(couponBean.share_appid, couponBean.share_path)
                tag = couponBean.share_path
            }
            "5" -> {
                (context as? Activity)?.also {
                    // Type 5 shows the command in a dialog only when context is an Activity, but
                    // the command is tracked either way.
                    BuildingInfoCodeDialog(it).showCode(couponBean.command)
                }
                tag = couponBean.command
            }
        }
        tag.let {
            // Every non-null coupon produces exactly one event, and a null tag is reported as an
            // empty content string.
            EventTracker.trackEvent(
                NormalBuildingInformationFragment::class.java, BaseEvent.CARD_AD_CLICK,
                hashMapOf(
                    "position" to "banner",
                    "page" to "楼盘详情页",
                    "content" to (it ?: "")))
        }

    }

    /**sh代金劵*/
    fun openCouponItem(context: Context, item: BuildingInfoBasic.CouponList) {
        // Stores the application context in the singleton; it is reused by the openWebView call
        // below.
        appContext = context.applicationContext
        // A non-empty path opens the mini program with the default appId. Only when path is null
        // or empty is url opened, and a null url opens nothing.
        if (!item.path.isNullOrEmpty()) {
            openMiniProgram(link = item.path)
        } else {
            item.url?.let { openWebView(appContext, it) }
        }
    }

    /**
     * Does nothing for a null context. A non-Activity context, such as the application context
     * passed from openCouponItem, needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    fun openWebView(context: Context?, url: String) {
        val intent = Intent()
        context?.let {
            intent.setClass(context, WebViewActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }



    fun openMiniProgram(appId: String? = "YOUR_MINI_PROGRAM_ID", link: String) {
        UrlRouter.openWeChatMiniProgram(appId, link)
    }

    fun openTaobaoCoupon(context: Context, link: String?) {
        if (link.isNullOrEmpty()) {
            return
        }
        if (isAppInstalled("com.taobao.taobao")) {
            openUri(context, link)
        } else {
            ToastUtils.getInstance().showText(context, "请安装淘宝")
        }
    }

    /*显示提交手机号弹窗*/
    fun showRegistDialog(
        context: Context,
        city: String?,
        hid: String?,
        type: String?,
        lineId: String? = null,
        activityId: String? = null,
        couponIds: String? = null
    ) {
        // City, hid and type are all required, and if any of them is null or empty no dialog is
        // built.
        if (city.isNullOrEmpty() || hid.isNullOrEmpty() || type.isNullOrEmpty()) {
            return
        }

        val param = HashMap<String, String>().apply {
            this["city"] = city
            this["hid"] = hid
            this["type"] = type
            this["uid"] = LoginManager.getInstance().uid
        }

        // Optional values are added only when they are non-empty. For example, lineId "12" with
        // null activityId and couponIds gives a map holding only line_id=12.
        val extraParam = HashMap<String, String>().apply {
            lineId?.let {
                if (!it.isNullOrEmpty()) {
                    this["line_id"] = it
                }
            }
            activityId?.let {
                if (!it.isNullOrEmpty()) {
                    this["activity_id"] = it
                }
            }
            couponIds?.let {
                if (!it.isNullOrEmpty()) {
                    this["coupon_ids"] = couponIds
                }
            }
        }

        var popup: Dialog? = null
        // Type "3" builds the sign-up dialog and type "4" the discount dialog. Any other type
        // leaves popup null, so nothing is shown.
        if (type == "3") {
            popup = ConsultingDialog.Builder(context)
                    .setTitle("活动报名")
                    .setSubtitle("请您填写信息，如果您未注册，将自动创建悦家账号")
                    .setSubmitText("提交信息")
                    .setNormalParams(param)
                    .setExtraParams(extraParam)
                    .setmCommitApiListener(ConsultingSignupListener())
                    .create()
        } else if (type == "4") {
            popup = ConsultingDialog.Builder(context)
                    .setTitle("获取优惠")
                    .setSubtitle("请您填写信息，如有优惠及时通知您，如果您未注册，将自动创建悦家账号")
                    .setSubmitText("提交信息")
                    .setNormalParams(param)
                    .setExtraParams(extraParam)
                    .setmCommitApiListener(ConsultingDiscountListener())
                    .create()
        }
        popup?.show()
    }

    class ConsultingSignupListener : ConsultingDialog.CommitApiListener {
        override fun onSuccess(data: RegistInfoBean) {

        }

        override fun onFailure(msg: String) {

        }
    }

    class ConsultingDiscountListener : ConsultingDialog.CommitApiListener {
        override fun onSuccess(data: RegistInfoBean) {

        }

        override fun onFailure(msg: String) {

        }
    }
}
