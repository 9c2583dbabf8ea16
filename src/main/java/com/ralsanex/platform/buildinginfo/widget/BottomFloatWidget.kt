/*
 * Drives a house-card footer bar: it fetches footer data for a city and house id, then sets the
 * follow label, the chat button and the call button from it. loadFooter stores city and hid and
 * later fills groupId and houseName. The click handlers it installs read that shared state, so
 * they only work properly after a successful load. Tapping the follow label goes through
 * toggleAttention to showSubscribeDialog. That either confirms an unfollow and broadcasts a
 * FocusBean through the companion Observable, or runs the subscribe flow, with one-key login first
 * when the user is logged out. Every click handler first checks ClickThrottle and ignores taps
 * inside its interval.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.app.LejuApplication
import com.ralsanex.platform.binding.HouseCardBinding
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.buildinginfo.detail.SubscribeHelper
import com.ralsanex.platform.common.bean.PageFrom
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.message.ChatActivity
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.recommend.ui.album.api.HouseFooterApi
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.recommend.ui.bean.FocusBean
import com.ralsanex.platform.recommend.ui.house_banner.bean.HouseFooterEntity
import com.ralsanex.platform.showToast
import com.ralsanex.platform.ui.home.model.SubscribeData
import com.ralsanex.platform.ui.home.model.SubscribeResult
import com.ralsanex.platform.ui.home.widget.HouseSourceType
import com.ralsanex.platform.ui.home.widget.SubscribeAttentionDialogFragment
import com.ralsanex.platform.ui.home.widget.SubscribeSuccessDialog
import com.ralsanex.platform.ui.home.widget.SubscribeUnfollowDialog
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.view.PhoneCaller
import com.platform.lib.glide.ImageLoader
import razerdp.basepopup.BasePopupWindow
import java.util.Observable

class BottomFloatWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int=0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The context must be a FragmentActivity; any other context makes this cast throw while the
     * widget is being constructed.
     */
    var mActivity: Activity = context as FragmentActivity

    /**
     * The card layout is inflated with attachToParent true, so its children belong to this view;
     * that is why the findViewById calls below resolve the attention label and message button.
     */
    private val binding: HouseCardBinding = HouseCardBinding.inflate(LayoutInflater.from(context),this,true)

    /**
     * Only read by openIm, where three values map to an "ext_page_source" extra and every other
     * value adds none.
     */
    var pageFrom = PageFrom.NORMAL
    /**
     * Sent as "page" in every tracking event and passed as the page tag to the subscribe dialog.
     */
    var pageSource: String=""
    /**
     * Chat group id: loadFooter overwrites it only with a non-empty le_im_id, and openIm refills
     * it from the footer when it is empty or "0"; it is sent as "msg_group".
     */
    var groupId = ""
    var city: String?=""
    /**
     * Filled from the footer response and passed to the multi-agent dialog as the house name.
     */
    var houseName: String?=""

    /**
     * Kept so that a dialog that is already showing is rebound rather than replaced.
     */
    private var zygwDialog: FooterZygwDialog?=null

    var hid: String?=""

    /**
     * City and hid are assigned before the request so that click handlers created in the callback,
     * and later ones, read them. The fetch is asynchronous, and its error callback does nothing,
     * so after a failure the footer keeps whatever the layout or an earlier load set.
     */
    fun loadFooter(context: Context, city: String, hid: String, event: ClickListener<HouseFooterEntity>) {
            this.city = city
            this.hid = hid

        HouseFooterApi.fetchHouseFooter(city, hid,
            object : BaseObserver<com.ralsanex.platform.network.response.BaseResponse<com.ralsanex.platform.recommend.ui.house_banner.bean.HouseFooterEntity>>() {
                override fun success(result: com.ralsanex.platform.network.response.BaseResponse<com.ralsanex.platform.recommend.ui.house_banner.bean.HouseFooterEntity>?) {
                    // Nothing is bound once the hosting activity is finishing.
                    if ((context as? Activity)?.isFinishing!!) {
                        return
                    }
                    // A response without the nested entry stops here, leaving every button as it
                    // was.
                    val dataEntry = result?.data?.data ?: return
                    // An empty op selects the default branch of updateAttentionStatus;
                    // guanzhu_status "1" means followed, and any other value, null included, means
                    // not followed.
                    updateAttentionStatus("",dataEntry.guanzhu_status.run { "1" == this })
                    houseName = dataEntry.house_name
                    // Each successful load replaces the listener, and the tracked click event is
                    // sent whether or not the dialog flow goes on to change anything.
                    binding.nameView.setOnClickListener {
                        if (ClickThrottle.isWithinInterval()) return@setOnClickListener
                        toggleAttention(city, hid, pageSource)
                        EventTracker.trackEvent(BottomFloatWidget::class.java, BaseEvent.LIUZI_ATTENT_CLICK, hashMapOf(
                            "page" to pageSource,
                            "position" to "bottom",
                        ))
                    }
                    // A blank le_im_id does not clear a groupId kept from an earlier load.
                    if (!TextUtils.isEmpty(dataEntry.le_im_id)) {
                        groupId = dataEntry.le_im_id
                    }
                    // The callback also fires when groupId came from an earlier load, and it
                    // receives the whole response data, not just the entry.
                    if (!TextUtils.isEmpty(groupId)) {
                        event.onClick(2131296804, 0, result?.data!!)
                    }
                    // Example: le_im_id "0", zhiye_imid empty and wx_im null means there is no way
                    // to chat, so the message button is greyed out and disabled; if wx_im is set
                    // the button stays enabled.
                    if (TextUtils.isEmpty(dataEntry.le_im_id) || "0" == dataEntry.le_im_id) {
                        if (TextUtils.isEmpty(dataEntry.zhiye_imid) && dataEntry?.wx_im.isNullOrEmpty()) {
                            val messageView=findViewById<LinearLayout>(R.id.ll_message)
                            messageView.background= ResourcesCompat.getDrawable(messageView.getResources(),R.drawable.sel_house_card_footer_message_gray,null)
                            messageView.isEnabled = false
                        }
                    }
                    // The chat button is bound before the call button; the two read different
                    // fields and do not depend on each other.
                    bindImFooter(dataEntry)
                    bindAgentFooter(dataEntry)
                }

                override fun error(e: Throwable?) {
                }
            })
    }

    /**
     * 更新关注状态
     */
    fun updateAttentionStatus(op: String, flag: Boolean) {
        // A non-empty op wins over flag: "xdel" clears the selection, "xadd" sets it, and any
        // other non-empty op leaves the label untouched. The selected state is the value that
        // toggleAttention and focusableStatus read back.
        if (TextUtils.isEmpty(op)) {  //默认状态
            if (flag) {
                findViewById<TextView>(R.id.tv_attention_status).isSelected = true
                findViewById<TextView>(R.id.tv_attention_status).setText("已关注")
            } else {
                findViewById<TextView>(R.id.tv_attention_status).isSelected = false
                findViewById<TextView>(R.id.tv_attention_status).setText("关注")
            }
        } else if ("xdel" == op) {   //取消关注
            findViewById<TextView>(R.id.tv_attention_status).isSelected = false
            findViewById<TextView>(R.id.tv_attention_status).setText("关注")
        } else if ("xadd" == op) {  //关注
            findViewById<TextView>(R.id.tv_attention_status).isSelected = true
            findViewById<TextView>(R.id.tv_attention_status).setText("已关注")
        }
    }
    /**
     * Reports false when the label view cannot be found.
     */
    val focusableStatus:Boolean
        get()=findViewById<TextView>(R.id.tv_attention_status)?.run {
            isSelected
        }?:false

    /**
     * A selected label leads to type_val "0", which is the unfollow confirmation; otherwise "1"
     * starts subscribing. The type is always "1", which maps to the attention type "all", and no
     * SubscribeData is passed.
     */
    fun toggleAttention(city: String, hid: String, pageSource: String?) {
        val uid = LoginManager.getInstance().uid
        val source = if (findViewById<TextView>(R.id.tv_attention_status).isSelected) "0" else "1"
        showSubscribeDialog(null,  city,
            hid, "1", source, pageSource)
    }

     /**
      * For types 2, 3 and 5 the laiketong_zygw agent list decides the behaviour. A null or empty
      * list falls through the elvis to a plain call on tel400. One agent is called directly, and
      * two to five agents open a chooser dialog. With more than five agents the block still yields
      * Unit, which is non-null, so the elvis fallback does not run and this method installs no
      * click listener. Types 1 and 4 always call tel400, and any other type installs nothing.
      */
     fun bindAgentFooter(footer: HouseFooterEntity.FooterEntry ) {
        if (footer.type == 2 || footer.type == 3 || footer.type == 5) {
             footer.run {
                 laiketong_zygw
             }?.run {
                 takeIf {
                     it.isNotEmpty()
                 }?.run {
                     // The regional-expert title is set for type 5 only when its agent list is
                     // non-empty.
                     if (footer.type==5){
                         binding.titleView.setText("区域置业专家为您承接服务")
                     }
                     footer.laiketong_zygw
                 }
             }?. run {
                 if (size == 1) {
                     //显示头像
                     if (!(footer.type == 2 || footer.type == 3)) {
                         binding.imageView.visibility = View.GONE
                     } else {
                         binding.imageView.visibility = View.VISIBLE
                         ImageLoader.getInstance().loadImageWithOptions(context, get(0).head_url, binding.imageView)
                     }
                     // A single agent is called with that agent's own mobile, zid and store codes,
                     // and "laiketong" as the call type. The footer tracking params gain hid and
                     // city, using "" when either is null.
                     binding.topLayout.setOnClickListener {
                         if (ClickThrottle.isWithinInterval()) return@setOnClickListener
                         PhoneCaller.callWithType(
                             context as Activity, footer.is_qygw.toString(), get(0).mobile, hid,
                             city, "laiketong", get(0).zid, get(0).store_code, get(0).p_store_code, FooterTrackHelper.buildPositionTrack(pageSource, FooterTrackHelper.FooterPosition.BOTTOM),
                             FooterTrackHelper.buildFooterParams(footer).apply {
                                 put("hid", hid ?: "")
                                 put("city", city ?: "")
                             }
                         )
                     }
                 } else if (size in 2..5) {
                     // For two to five agents the whole list goes to the chooser dialog, which is
                     // anchored to this widget.
                     binding.topLayout.setOnClickListener { //弹框
                         if (ClickThrottle.isWithinInterval()) return@setOnClickListener
                         showZygwDialog(this, footer.is_qygw.toString(), 
                             FooterTrackHelper.buildFooterParams(footer))
                     }
                 }
             }?:
             binding.topLayout.setOnClickListener {
                 if (ClickThrottle.isWithinInterval()) return@setOnClickListener
                 PhoneCaller.callWithType(
                     context as Activity, footer.is_qygw.toString(), footer.tel400, hid,
                     city, footer.tel_type, footer.tel_zid, "", "",FooterTrackHelper.buildPositionTrack(pageSource, FooterTrackHelper.FooterPosition.BOTTOM),
                     FooterTrackHelper.buildFooterParams(footer).apply {
                         put("hid", hid ?: "")
                         put("city", city ?: "")
                     }
                 )
             }

        } else if (footer.type == 1 || footer.type == 4) {
            // Types 1 and 4 skip the agent list entirely and always call tel400.
            binding.topLayout.run {
                setOnClickListener {
                    if (ClickThrottle.isWithinInterval()) return@setOnClickListener
                    PhoneCaller.callWithType(
                        this@BottomFloatWidget.context as Activity,
                         footer.is_qygw.toString(),
                        footer.tel400, hid, city,
                        footer.tel_type, footer.tel_zid, "", "",
                        FooterTrackHelper.buildPositionTrack(pageSource, FooterTrackHelper.FooterPosition.BOTTOM),
                        FooterTrackHelper.buildFooterParams(footer).apply {
                            put("hid", hid ?: "")
                            put("city", city ?: "")
                        })
                }
            }
        }
    }

    /**
     * For types 2, 3 and 5, the button switches to the bold WeChat label and opens WeChat only
     * when wx_im is present; otherwise this method sets neither the label nor a listener. For
     * types 1 and 4 the label prefers online consult when zhiye_imid is set, then WeChat. The
     * click always goes to openIm, which does nothing when no chat target exists.
     */
    fun bindImFooter(footer: HouseFooterEntity.FooterEntry ) {
        if (footer.type == 2 || footer.type == 3 || footer.type == 5) {
            if (!footer?.wx_im.isNullOrEmpty()) {
                binding.run {
                    iconView.visibility = View.VISIBLE
                    areaView.text = "微信聊"
                    areaView.typeface = Typeface.DEFAULT_BOLD
                    bottomLayout.setOnClickListener { if (ClickThrottle.isWithinInterval()) return@setOnClickListener
                        openWx(footer) }
                }
            }
        } else if (footer.type == 1 || footer.type == 4) {
            if (!TextUtils.isEmpty(footer.zhiye_imid)) {
                binding.run{
                    iconView.visibility = View.GONE
                    areaView.text = "在线咨询"
                    areaView.typeface = Typeface.DEFAULT
                }
            } else {
                if (!footer.wx_im.isNullOrEmpty()) {
                    binding.run {
                        iconView.visibility = View.VISIBLE
                        areaView.text = "微信聊"
                        areaView.typeface = Typeface.DEFAULT_BOLD
                    }
                }
            }
            binding.bottomLayout.setOnClickListener { if (ClickThrottle.isWithinInterval()) return@setOnClickListener
                openIm(footer) }
        }
    }

    /**
     * Launches the chat screen only for a non-empty wx_im, but the WeChat click event is tracked
     * even when nothing is launched.
     */
    fun openWx(footer: HouseFooterEntity.FooterEntry) {
        footer?.wx_im?.takeIf{!it.isNullOrEmpty()}?.let {
            val intent = Intent()
            intent.putExtra("wx_im", it)
            ChatActivity.launch(context, intent)
        }
        EventTracker.trackEvent(BottomFloatWidget::class.java, BaseEvent.LIUZI_WX_CLICK, hashMapOf(
            "page" to pageSource,
            "position" to "bottom",
        ))
    }

    fun openIm(footer: HouseFooterEntity.FooterEntry) {
        val intent = Intent()
        // A missing or "0" group id is refilled from the footer's le_im_id at click time.
        if (TextUtils.isEmpty(groupId) || "0" == groupId) {
            groupId = footer.le_im_id
        }
        // Example: groupId "", zhiye_imid "" and wx_im null means there is nothing to open, so the
        // method returns before building any extras.
        if (TextUtils.isEmpty(groupId) && TextUtils.isEmpty(footer.zhiye_imid) && footer.wx_im.isNullOrEmpty()) {
            return
        }
        when (pageFrom) {
            PageFrom.BUILDING_DETIAL -> intent.putExtra("ext_page_source", "buildDetail")
            PageFrom.BUILDING_INFO_DETAIL -> intent.putExtra("ext_page_source", "buildDetailInfo")
            PageFrom.HOUSE_DETAIL -> intent.putExtra("ext_page_source", "houseDetail")
            else -> {
            }
        }
        // Each status flag is true only when status equals "1"; the taxi link is passed as given.
        if (footer.special_car != null) {
            intent.putExtra("ext_taxi", "1" == footer.special_car.status)
            intent.putExtra("ext_link", footer.special_car.url)
        }
        if (footer.huodong != null) {
            intent.putExtra("ext_activity", "1" == footer.huodong.status)
        }
        intent.putExtra("ext_hid", hid)
        intent.putExtra("city", city)

        //致业信息
        if (footer?.zhiye != null && !TextUtils.isEmpty(footer.zhiye.imid)) {
            val zhiye: HouseFooterEntity.FooterZhiye = footer.zhiye
            intent.putExtra("to_uid", zhiye.imid)
            intent.putExtra("chat_type", 3)
            intent.putExtra("to_avatar", zhiye.logo)
            intent.putExtra("to_nick", zhiye.username)
            intent.putExtra("msg_group", groupId)
            intent.putExtra("ext_phone", zhiye.mobile_tel)
            intent.putExtra("cityName", LocationConfig.cityName)
            intent.putExtra("bottom_tab", true)
            ChatActivity.launch(context, intent)
            EventTracker.trackEvent(
                BottomFloatWidget::class.java, BaseEvent.LIUZI_IM_CLICK, hashMapOf(
                    "page" to pageSource,
                    "position" to "bottom"
                )
            )
        }else{
            footer.wx_im.takeIf{!footer.wx_im.isNullOrEmpty()}?.run{
                intent.putExtra("wx_im", this)
                ChatActivity.launch(context, intent)
            }
        }
    }

    /**
     * A type_val of "0" runs the unfollow flow, and any other value runs the subscribe flow. The
     * unfollow flow shows its confirmation at once. The subscribe flow sends a request directly
     * when logged in, and otherwise hooks the request onto one-key login.
     */
    fun showSubscribeDialog(
        data: SubscribeData?,
        city: String,
        hid: String,
        type: String,
        type_val: String,
        pageTag: String?
    ) {
        // This is null when the context is not a FragmentActivity; both dialog shows below force
        // it to be non-null.
        val fragmentManager = (context as? FragmentActivity)?.getSupportFragmentManager()
        if ("0" == type_val) { //取消关注
            // Unfollowing from a page tag containing "building_dynamic" shows the success dialog
            // and returns without sending any request.
            if (pageTag?.contains("building_dynamic") == true) {
                SubscribeSuccessDialog(context as FragmentActivity, HouseSourceType.BUILDING_DETAIL, "", "1").show()
                return
            }
            // The dialog is declared before the listener so that the listener's closure can
            // dismiss the instance assigned further down.
            var dialog: SubscribeUnfollowDialog? = null
            val clickListener = object : ClickListener<Any?> {
                override fun onClick(position: Int, viewType: Int, data: Any?) {
                    // The unsubscribe request goes out only when the dialog reports its confirm
                    // (R.id.positiveButton) as the clicked position.
                    if (R.id.positiveButton == position) {
                        // The mobile is added only for a logged-in user; the device id and an
                        // empty tag id are always sent.
                        val params: HashMap<String, String> = HashMap<String, String>()
                        params["page"] = "2"
                        params["city"] = city
                        params["hid"] = hid
                        params["tagid_y"] = "" //标签id
                        params["device"] = LejuApplication.IMEI
                        if (LoginManager.getInstance().isLoggedIn()) {
                            params["mobile"] = LoginManager.getInstance().user?.mobile ?: ""
                        }
                        params["type"] = type
                        params["type_val"] = "0" //1表示关注0表示取消关注
                        SubscribeHelper.subscribe(params, object : BaseObserver<BaseResponse<SubscribeResult>>() {
                            override fun success(result: BaseResponse<SubscribeResult>?) {
                                // A null response leaves the dialog open and broadcasts nothing.
                                if (result == null) {
                                    return
                                }
                                val bean: FocusBean = FocusBean()
                                bean.op = "xdel"
                                bean.hid = hid
                                // java.util.Observable delivers notifyObservers only after
                                // setChanged, so dropping this call would silence the broadcast.
                                // The bean carries op "xdel", the same op updateAttentionStatus
                                // accepts; this flow does not change the label itself.
                                setChanged()
                                notifyObservers(bean)
                                dialog?.dismiss()
                                // The dialog has already been dismissed here, so a missing msg
                                // only skips the toast.
                                val msg = result.data?.data?.msg ?: return
                                msg.showToast(context)
                            }

                            override fun error(e: Throwable?) {
                                // The error text is toasted only while the context is an activity
                                // that is not finishing.
                                val activity = context as? Activity ?: return
                                if (activity.isFinishing) {
                                    return
                                }
                                e?.message?.let {
                                    it.showToast(activity)
                                }
                            }
                        })
                    }
                }
            }
            dialog = SubscribeUnfollowDialog(clickListener)
            dialog.show(fragmentManager!!, "")
        } else {
            // Example: toggleAttention passes type "1", which becomes "all"; "2" and "3" select
            // the two notification kinds, and anything else gives "".
            var attentionType: String? = ""
            if ("1" == type) {
                attentionType = "all"
            } else if ("2" == type) {
                attentionType = "开盘通知"
            } else if ("3" == type) {
                attentionType = "变价通知"
            } else {
                attentionType = ""
            }
            var dialog: SubscribeAttentionDialogFragment? = null
            val clickListener = object : ClickListener<Any?> {
                override fun onClick(position: Int, viewType: Int, data: Any?) {
                    // Position 4 and the confirm button both just dismiss the dialog; every other
                    // position is ignored here.
                    if (4 == position) {
                        dialog?.dismiss()
                    } else if (R.id.iv_right_ok == position) {
                        dialog?.dismiss()
                    }
                }
            }
            dialog = SubscribeAttentionDialogFragment("", data, HouseSourceType.BUILDING_DETAIL, city, hid, type, attentionType, clickListener)
            // String concatenation turns a null pageTag into the text "null".
            dialog.pageTag = pageTag + ""
            if (LoginManager.getInstance().isLoggedIn()) { //登录状态调取关注
                val params: HashMap<String, String> = HashMap<String, String>()
                params["mobile"] = LoginManager.getInstance().user?.mobile ?: ""
                params["hid"] = hid
                dialog.requestSubscribe(HouseSourceType.BUILDING_DETAIL, city, type, params, mActivity)
            } else { //未登录，调取一键登录
                // The login flow starts only when the throttle interval has passed, but both
                // listeners are registered on every call. A successful login sends the same
                // subscribe request. Code 305 is set before the fallback listener is registered
                // and checked inside it, so only that fallback shows the dialog.
                if (ClickThrottle.isIntervalElapsed()) {
                    OneKeyLogin.initOneKeyLogin(4, mActivity)
                }
                OneKeyLogin.setLoginSuccessListener(object : OneKeyLogin.SuccessListener {
                    override fun onLoginSuccess(bean: UserBean?) {
                        val params: HashMap<String, String> = HashMap<String, String>()
                        params["mobile"] = LoginManager.getInstance().user?.mobile ?: ""
                        params["hid"] = hid
                        dialog!!.requestSubscribe(HouseSourceType.BUILDING_DETAIL, city, type, params, mActivity)
                    }
                })
                OneKeyLogin.setFallbackCodeValue(305)
                OneKeyLogin.setFallbackListener(object : OneKeyLogin.FallbackListener {
                    override fun onFallback() {
                        if (OneKeyLogin.getFallbackCode() == 305) {
                            dialog!!.show(fragmentManager!!, "")
                        }
                    }
                }, 305)
            }
        }
    }

    /**
     * A dialog that is already showing is reused and rebound, and otherwise a new one is created.
     * A null or empty list shows nothing. The popup opens above this widget with its background
     * aligned to the bottom; outside touches pass through but do not dismiss it.
     */
    private fun showZygwDialog(zygwEntries: List<HouseFooterEntity.LKTZhiye>?, qygwStatus: String, trackParams: HashMap<String, String>) {
        if (zygwDialog == null || !zygwDialog!!.isShowing()) {
            zygwDialog= FooterZygwDialog(context)

        if (zygwEntries != null && zygwEntries.isNotEmpty()) {
            zygwDialog?.bindData(zygwEntries, houseName, city ?: "", hid ?: "", qygwStatus, 
                FooterTrackHelper.buildPositionTrack(pageSource, FooterTrackHelper.FooterPosition.BOTTOMFLOAT), trackParams)
            zygwDialog?.setOutSideDismiss(false)
            zygwDialog?.setOutSideTouchable(true)
            zygwDialog?.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP)
            zygwDialog?.setAlignBackground(true)
            zygwDialog?.setAlignBackgroundGravity(Gravity.BOTTOM)
            zygwDialog?.showPopupWindow(this)
        }
        }
    }

    // Broadcasts attention changes (FocusBean) to registered observers
    companion object : Observable()
}
