/*
 * Renders house-type cards for an evaluation page and routes their taps to image viewing,
 * house-type detail, VR pages, chat or a consulting flow. Each bind in convert picks a layout from
 * item.type and installs click listeners that capture the item, while the adapter-level city,
 * houseId and consultant set by the caller are read when a click happens. convert also stores the
 * row's context in a lateinit field, so the VR launch and the consulting branch rely on at least
 * one row having been bound. The VR-with-guide path checks microphone permission first, then
 * requestRecordPermission, openVrIfValid and openVrWebView run in that order.
 */
package com.ralsanex.platform.buildinginfo.evaluation.adapter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralratra.chat.R
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.beans.EvaluationInfo
import com.ralsanex.platform.buildinginfo.evaluation.widget.EvaluatorSpeakingWidget
import com.ralsanex.platform.buildinginfo.housetype.HouseTypeInformationActivity
import com.ralsanex.platform.event.ChangeNotifier
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.message.ChatActivity
import com.ralsanex.platform.message.PhotoViewActivity
import com.ralsanex.platform.message.util.SpannedTextBuilder
import com.ralsanex.platform.permission.PermissionCallback
import com.ralsanex.platform.permission.PermissionDescriptor
import com.ralsanex.platform.permission.PermissionHelper
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.view.BezelImageView
import com.ralsanex.platform.widget.ContentWebView
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.Logger2
import com.platform.lib.util.StringUtils2
import com.tbruyelle.rxpermissions3.Permission
import com.tbruyelle.rxpermissions3.RxPermissions

class HouseTypeAdapter : BaseQuickAdapter<EvaluationInfo.HouseTypeCard, BaseViewHolder>(
    2131493536,
    null
) {
    private var housetypeName: String? = ""
    /**
     * Assigned on each bind from the row view and read later by click paths, so it holds the
     * context of the most recently bound row.
     */
    private lateinit var context: Context
    /**
     * When this has an imid or groupid, the consult button opens chat; otherwise it falls back to
     * consulting registration or one-key login.
     */
    var consultant: EvaluationInfo.Zygw? = null

    /**
     * Passed as extras to the pages these cards open and into the consulting parameters; the value
     * used is the one current at click time, not at bind time.
     */
    var city: String? = ""

    var houseId: String? = ""

    override fun convert(holder: BaseViewHolder, item: EvaluationInfo.HouseTypeCard) {
        Logger2.debug("===type=card===" + item.housetype_name)
        context = holder.itemView.context
        holder.getView<TextView>(R.id.housetype).setText(item.housetype_name)
        val mainHouseType = holder.getView<TextView>(R.id.main_housetype)
        // Only the exact string "1" shows the main-type label; null or any other value hides it.
        if (TextUtils.equals("1", item.main_housetype)) {
            mainHouseType.visibility = View.VISIBLE
        } else {
            mainHouseType.visibility = View.GONE
        }
        holder.getView<TextView>(R.id.period).setText(item.hx_state_name)
        holder.getView<TextView>(R.id.tv_hx_direction).setText(
            SpannedTextBuilder(
                item.hx_direction.toString(),
                StyleSpan(Typeface.BOLD),
                RelativeSizeSpan(1.3f)
            )
        )
        // For a jm_area of 89.5 this reads "约89.5㎡", with only the number bold and scaled 1.3
        // times.
        holder.getView<TextView>(R.id.jm_area).setText(
            SpannedTextBuilder("约")
                .appendWithSpans(
                    item.jm_area.toString(),
                    StyleSpan(Typeface.BOLD),
                    RelativeSizeSpan(1.3f)
                )
                .append("㎡")
        )
        // For hx_room 3, hx_parlor 2 and hx_toilet 1 this reads "3室2厅1卫", each number bold and 1.3
        // times larger, the labels plain.
        holder.getView<TextView>(R.id.tv_hx).setText(
            SpannedTextBuilder(
                item.hx_room.toString(),
                StyleSpan(Typeface.BOLD),
                RelativeSizeSpan(1.3f)
            )
                .append("室")
                .appendWithSpans(
                    item.hx_parlor.toString(),
                    StyleSpan(Typeface.BOLD),
                    RelativeSizeSpan(1.3f)
                )
                .append("厅")
                .appendWithSpans(
                    item.hx_toilet.toString(),
                    StyleSpan(Typeface.BOLD),
                    RelativeSizeSpan(1.3f)
                )
                .append("卫")
        )

        // mutate() gives this view its own drawable state, so setting alpha to 122 of 255 (about
        // 48 percent opaque) does not change other views that share the same background drawable.
        holder.getView<View>(R.id.take_look).background.mutate().alpha = 122

        val buttonLook = holder.getView<View>(R.id.button_look)
        val textLook = holder.getView<View>(R.id.text_look)
        val textLookBtn = holder.getView<TextView>(R.id.text_look_btn)
        val card = holder.getView<View>(R.id.card)
        val name = holder.getView<TextView>(R.id.name)
        val imgVrIcon = holder.getView<BezelImageView>(R.id.img_vr_icon)
        val vrIcon = holder.getView<ImageView>(R.id.vr_icon)

        // Only these three types set card visibility and listeners. The housetype case shows the
        // card and hides the animated VR icon, and the two VR cases do the reverse.
        when (item.type) {
            "housetype" -> {
                card.visibility = View.VISIBLE
                vrIcon.visibility = View.GONE
                imgVrIcon.setScaleType(ImageView.ScaleType.FIT_CENTER)
                ImageLoader.getInstance().loadCenterCrop(context, imgVrIcon, item.pic_url)
                // Tapping the plan image opens the full picture from pic_url.
                imgVrIcon.setOnClickListener { v: View? ->
                    AnalyticsAgent.trackViewClick(v)
                    PhotoViewActivity.start(context, item.pic_url)
                }

                textLookBtn.text = "查看户型"

                textLook.setOnClickListener(View.OnClickListener { v: View? ->
                    AnalyticsAgent.trackViewClick(v)
                    // Extras are collected in a bare Intent and copied onto the activity intent
                    // with putExtras, so the keys arrive unchanged.
                    val intent = Intent()
                    intent.putExtra("city", city)
                    intent.putExtra("hid", houseId)
                    intent.putExtra("seq", item.seq)
                    intent.putExtra("id", "")
                    val typeIntent = Intent(context, HouseTypeInformationActivity::class.java)
                    typeIntent.putExtras(intent)
                    context.startActivity(typeIntent)
                })
            }

            "vr" -> {
                imgVrIcon.setScaleType(ImageView.ScaleType.FIT_XY)
                ImageLoader.getInstance().loadCenterCrop(context, imgVrIcon, item.pic_url)
                run {
                    card.visibility = View.GONE
                    vrIcon.visibility = View.VISIBLE
                    vrIcon.setImageResource(2131234338)
                    val vrAnimastion = vrIcon.getDrawable()
                    // The drawable is started only when it is an AnimationDrawable;
                    // setOneShot(false) makes its frames loop instead of stopping after one pass.
                    if (vrAnimastion is AnimationDrawable) {
                        vrAnimastion.setOneShot(false)
                        vrAnimastion.start()
                    }
                    imgVrIcon.setOnClickListener { v: View? ->
                        AnalyticsAgent.trackViewClick(v)
                        // Uses the image view's own context rather than the adapter field, so the
                        // page starts from this row's context.
                        val context = imgVrIcon.getContext()
                        val intent = Intent()
                        intent.putExtra("title", item.title)
                        intent.putExtra("type", item.type)
                        intent.putExtra("vr_id", item.vr_id)
                        intent.putExtra("url", item.vr_link)
                        val vrIntent = Intent(context, WebViewActivity::class.java)
                        vrIntent.putExtras(intent)
                        context.startActivity(vrIntent)
                    }
                    textLookBtn.text = "VR看房"
                    // The text button re-fires the image click, so both open the same VR page, and
                    // a button tap is tracked for both views.
                    textLook.setOnClickListener { v: View? ->
                        AnalyticsAgent.trackViewClick(v)
                        imgVrIcon.performClick()
                    }
                }
            }

            "vr_takelook" -> {
                imgVrIcon.setScaleType(ImageView.ScaleType.FIT_XY)
                ImageLoader.getInstance().loadCenterCrop(context, imgVrIcon, item.pic_url)
                card.visibility = View.GONE
                vrIcon.visibility = View.VISIBLE
                vrIcon.setImageResource(2131234338)
                val vrAnimastion = vrIcon.getDrawable()
                if (vrAnimastion is AnimationDrawable) {
                    vrAnimastion.setOneShot(false)
                    vrAnimastion.start()
                }
                imgVrIcon.setOnClickListener(View.OnClickListener { v: View? ->
                    AnalyticsAgent.trackViewClick(v)
                    // Returns early while ClickThrottle.isWithinInterval() is true. It also
                    // returns when the guide URL is null or empty, or when the context is not an
                    // AppCompatActivity, because RxPermissions needs that activity.
                    if (ClickThrottle.isWithinInterval()) return@OnClickListener
                    val vrTakeLook = item.vr_take_look
                    val vrUrl = vrTakeLook?.url
                    if (vrUrl.isNullOrEmpty()) return@OnClickListener
                    val context = imgVrIcon.getContext()
                    val activity = context as? AppCompatActivity
                    if (activity == null) return@OnClickListener

                    // If RECORD_AUDIO is already granted, the page opens at once. Otherwise the
                    // permission request decides, and the page opens only from its granted
                    // callback.
                    if (RxPermissions(activity).isGranted(Manifest.permission.RECORD_AUDIO)) {
                        openVrIfValid(
                            vrTakeLook?.url,
                            vrTakeLook?.consultant_uids,
                            item.vr_id,
                            city,
                            houseId,
                            item.cover_pic
                        )
                    } else {
                        // This path passes cover_pic like the granted path, so both routes send
                        // the same cover image.
                        requestRecordPermission(
                            activity,
                            vrTakeLook?.url,
                            vrTakeLook?.consultant_uids,
                            item.vr_id,
                            city,
                            houseId,
                            item.cover_pic
                        )
                    }
                })
                textLookBtn.text = "VR带看"
                textLook.setOnClickListener { v: View? ->
                    AnalyticsAgent.trackViewClick(v)
                    imgVrIcon.performClick()
                }
            }
        }

        name.text = item.housetype_name

        // Decision order: a consultant with a chat id or group id opens chat. Otherwise a
        // logged-in user is registered for consulting directly. Otherwise one-key login runs, and
        // its result leads to either the discount dialog or registration.
        buttonLook.setOnClickListener(View.OnClickListener { v: View? ->
            AnalyticsAgent.trackViewClick(v)
            if (consultant != null && (!consultant?.imid.isNullOrEmpty() || !consultant?.groupid.isNullOrEmpty())) {
                val context = buttonLook.context
                val intent = Intent()
                // consultant is a var read through !!, after the non-null check above. imid can
                // still be null here when only groupid is set, and both values are passed as they
                // are.
                intent.putExtra("to_uid", consultant!!.imid)
                intent.putExtra("chat_type", 3)
                intent.putExtra("consultantName", consultant!!.username)
                intent.putExtra("serviceExperiment", consultant!!.years.toString() + "")
                intent.putExtra("to_avatar", consultant!!.logo)
                intent.putExtra("to_nick", consultant!!.username)
                intent.putExtra(
                    "ext_phone",
                    consultant!!.mobile_tel + "," + consultant!!.subphone
                )
                intent.putExtra("ext_hid", houseId)
                intent.putExtra("city", city)
                intent.putExtra("ext_houseseq", item.seq)
                intent.putExtra("msg_group", consultant!!.groupid)
                intent.putExtra("ext_page_source", "houseDetail")
                val `in` = Intent(context, ChatActivity::class.java)
                `in`.putExtras(intent)
                context.startActivity(`in`)
            } else {
                // These fixed values go out as service_type and position in the consulting
                // parameters.
                var houseTypeName = "36"
                var tab = "17"
                if (LoginManager.getInstance().isLoggedIn) {
                    // Uses the adapter's context field from the most recent bind, and does nothing
                    // when that context is not an Activity.
                    val activity = context as? Activity
                    if (activity != null) {
                        registerConsulting(city, houseId, houseTypeName, tab, activity)
                    }
                } else {
                    //交给一键登录去执行后续动作

                    val activity = context as? Activity
                    if (activity != null) {
                        OneKeyLogin.initOneKeyLogin(4, activity)
                        // The fallback code is set to 300 before the listener is registered.
                        // onFallback shows the discount dialog only when the code read back is
                        // still 300.
                        OneKeyLogin.setFallbackCodeValue(300)
                        OneKeyLogin.setFallbackListener(object : OneKeyLogin.FallbackListener {
                            override fun onFallback() {
                                if (OneKeyLogin.getFallbackCode() == 300) {
                                    ///进入前置留资框
                                    showDiscountDialog(city, houseId, houseTypeName, tab, activity)
                                }
                            }
                        }, 300)
                        // After a successful one-key login, the user is registered for consulting
                        // with the same values the logged-in path uses.
                        OneKeyLogin.setLoginSuccessListener(object : OneKeyLogin.SuccessListener {
                            override fun onLoginSuccess(userBean: UserBean?) {
                                registerConsulting(city, houseId, houseTypeName, tab, activity)
                            }
                        })
                    }
                }
            }

        })

        val consultContent =
            holder.getView<ContentWebView>(R.id.content)
        val html = item.content
        // The web content view is shown and loaded only for non-empty HTML; null or empty content
        // hides it.
        if (!html.isNullOrEmpty()) {
            consultContent.visibility = View.VISIBLE
            consultContent.loadContent(context, html)
        } else {
            consultContent.visibility = View.GONE
        }

        val tag = holder.getView<EvaluatorSpeakingWidget>(R.id.word_tag)
        tag.setMStyleType(0)
        // Overwrites the shared field on every bind. The tag shows only when both this name and
        // housetype_say are non-empty, and that check guards the !! below.
        housetypeName = item.housetype_name
        val content = item.housetype_say
        if (!content.isNullOrEmpty() && !housetypeName.isNullOrEmpty()) {
            tag.visibility = View.VISIBLE
            tag.bind(content, housetypeName!!)
        } else {
            tag.visibility = View.GONE
        }

    }

    /**
     * Builds consulting parameters with type "4" and the current login uid, then passes them both
     * as normal params and to registInfo on a ConsultingDialog.Builder, with no call to create()
     * or show() here.
     */
    private fun registerConsulting(
        city: String?,
        houseId: String?,
        houseTypeName: String?,
        tab: String?,
        activity: Activity
    ) {
        //直接资讯
        val params: MutableMap<String?, String?> = HashMap<String?, String?>()
        params.put("city", city)
        params.put("hid", houseId)
        params.put("type", "4")
        params.put("uid", LoginManager.getInstance().uid)
        params.put("service_type", houseTypeName)
        params.put("position", tab)

        ConsultingDialog.Builder(activity)
            .setNormalParams(params)
            .registInfo(params, null)
    }

    /**
     * Requests RECORD_AUDIO through PermissionHelper and returns without asking when the activity
     * is not an AppCompatActivity. Only granted is overridden, so the VR page opens only from that
     * callback.
     */
    private fun requestRecordPermission(
        activity: FragmentActivity,
        vrUrl: String?,
        consultantUids: String?,
        vrId: String?,
        city: String?,
        houseId: String?,
        coverPic: String?
    ) {
        // 检查 activity 是否为 AppCompatActivity 类型
        val appCompatActivity = activity as? AppCompatActivity
            ?: return // 如果 activity 不是 AppCompatActivity 类型，直接返回
        val permission = PermissionDescriptor.RecordAudioPermission()
        val callback = object : PermissionCallback {
            override fun granted(p: Permission) {
                // 当录音权限被授予时，调用 openVrIfValid 方法
                this@HouseTypeAdapter.openVrIfValid(
                    vrUrl,
                    consultantUids,
                    vrId,
                    city,
                    houseId,
                    coverPic
                )
            }
        }

        // 使用 PermissionHelper 请求权限
        PermissionHelper.requestPermission(appCompatActivity, permission, callback)
    }

    // 在 openVrWebView 前再检查一下参数
    private fun openVrIfValid(
        vrUrl: String?,
        consultantUids: String?,
        vrId: String?,
        city: String?,
        houseId: String?,
        coverPic: String?
    ) {
        // Both the URL and the consultant ids must be non-empty. The click handler checked only
        // the URL, so an empty consultant_uids stops here.
        if (vrUrl.isNullOrEmpty() || consultantUids.isNullOrEmpty()) return
        openVrWebView(vrUrl, vrId, city, houseId, coverPic, consultantUids)
    }

    /**
     * Starts WebViewActivity with type "vr", sending each null argument as an empty string so the
     * page always receives every key. It needs the context field that convert sets.
     */
    private fun openVrWebView(
        vrUrl: String?,
        vrId: String?,
        city: String?,
        houseId: String?,
        coverPic: String?,
        consultantUids: String?
    ) {
        val intent = Intent(context, WebViewActivity::class.java).apply {
            putExtra("url", vrUrl ?: "")
            putExtra("type", "vr")
            putExtra("consultantUids", consultantUids ?: "")
            putExtra("vr_id", vrId ?: "")
            putExtra("hid", houseId ?: "")
            putExtra("city", city ?: "")
            putExtra("vrHouseImg", coverPic ?: "")
        }
        context.startActivity(intent)
    }

    /**
     * Shows the pre-login discount dialog with the same parameter set as registerConsulting and
     * hands its submit result to FollowCommitListener.
     */
    private fun showDiscountDialog(
        city: String?,
        houseId: String?,
        houseTypeName: String?,
        tab: String?,
        activity: Activity
    ) {
        //优惠弹框 - 用立即获取的逻辑
        val params: MutableMap<String?, String?> = HashMap<String?, String?>()
        params.put("city", city)
        params.put("hid", houseId)
        params.put("service_type", houseTypeName)
        params.put("position", tab)
        params.put("type", "4")
        params.put("uid", LoginManager.getInstance().uid)

        val dialog = ConsultingDialog.Builder(activity)
            .setTitle("获取优惠")
            .setSubtitle(activity.getString(2131820769))
            .setSubmitText("立即获取")
            .setNormalParams(params)
            .setmCommitApiListener(FollowCommitListener())
            .create()
        dialog.show()
    }

    /**
     * Replaces the name that convert rewrites on every bind, so the value lasts only until the
     * next row is bound.
     */
    fun setHousetypeName(name: String?) {
        housetypeName = name
    }

    /**
     * Relays the consulting submit result as a "关注楼盘" change. On success it sends guanzhu_status
     * when bean, data and status are all non-null; on failure it sends the message when that
     * message is not blank.
     */
    class FollowCommitListener : ConsultingDialog.CommitApiListener {
        override fun onSuccess(bean: RegistInfoBean?) {
            if (bean != null && bean.data != null && bean.data.guanzhu_status != null) {
                ChangeNotifier.getInstance()
                    .notifyChanged("关注楼盘", bean.data.guanzhu_status)
            }
        }

        override fun onFailure(msg: String) {
            if (StringUtils2.isNotBlank(msg)) {
                ChangeNotifier.getInstance().notifyChanged("关注楼盘", msg)
            }
        }
    }
}
