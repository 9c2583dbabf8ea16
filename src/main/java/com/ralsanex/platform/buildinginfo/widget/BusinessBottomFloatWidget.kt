/*
 * Runs a floating bottom bar for a building detail screen. bindData fetches the footer entity for
 * a city and hid, sets the follow label from it, passes the entity to the caller's listener and
 * then wires the message strip and the two right-hand buttons through bindHouseFooter. That step
 * also starts a second fetch that fills consultantItemList, which the consultant popup reads when
 * the call strip is tapped. toggleAttention loads the page's subscriptions and opens either an
 * unfollow dialog or a subscribe dialog, chosen by the label's selected state at tap time; a
 * successful unfollow is broadcast through the companion Observable. Requests from toggleAttention
 * are kept in a CompositeDisposable that is cleared on detach.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.app.LejuApplication
import com.ralsanex.platform.buildinginfo.beans.ConsultantItem
import com.ralsanex.platform.buildinginfo.beans.FooterImEntity
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.buildinginfo.detail.SubscribeHelper
import com.ralsanex.platform.coupon.CouponNavigator
import com.ralsanex.platform.explorehouse.helper.ExploreTextHelper
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.recommend.ui.album.api.HouseFooterApi
import com.ralsanex.platform.recommend.ui.bean.FocusBean
import com.ralsanex.platform.recommend.ui.house_banner.bean.HouseFooterEntity
import com.ralsanex.platform.showToast
import com.ralsanex.platform.ui.home.api.HomeApi
import com.ralsanex.platform.ui.home.model.SubList
import com.ralsanex.platform.ui.home.model.SubscribeData
import com.ralsanex.platform.ui.home.model.SubscribeModel
import com.ralsanex.platform.ui.home.model.SubscribeResult
import com.ralsanex.platform.ui.home.widget.SubscribeAttentionDialogFragment
import com.ralsanex.platform.ui.home.widget.SubscribeUnfollowDialog
import com.ralsanex.platform.ui.home.widget.HouseSourceType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Observable

class BusinessBottomFloatWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The companion is a java.util.Observable shared by every instance; observers registered on it
     * receive a FocusBean with op "xdel" and the hid after any instance completes an unfollow.
     */
    companion object : Observable()

    /**
     * Replaced by a new popup on every open; consultantPopState reads it to decide between showing
     * and dismissing.
     */
    private var consultantPop: BottomConsultantPopup? = null
    private var mCity = ""
    private var mHid = ""
    /**
     * Holds at most five consultants and is replaced whole on each non-empty response; a null or
     * empty list from the server leaves the previous entries in place.
     */
    private val consultantItemList = ArrayList<ConsultantItem>()
    private val disposables = CompositeDisposable()
    private var itemClickListener: IMItemClickListener? = null
    /**
     * The widget must be created with a FragmentActivity context; any other context makes this
     * cast throw a ClassCastException during construction.
     */
    var mActivity: Activity = context as FragmentActivity
    var groupId = ""

    init {
        // attachToRoot is true, so the layout's children become children of this ConstraintLayout,
        // which is why the plain findViewById calls below resolve.
        LayoutInflater.from(context).inflate(R.layout.layout_buildinginfo_float_view, this, true)
    }

    /**
     * False before the first popup is created, and also after it is dismissed, so the next tap on
     * the call strip builds a fresh popup.
     */
    private val consultantPopState: Boolean
        get() = if (consultantPop != null) consultantPop!!.isShowing else false


    /**
     * Fetches consultants for mCity and mHid, so bindData must set those first; failures are
     * ignored and the list keeps whatever it had.
     */
    private fun getIMPopData() {

        HouseFooterApi.fetchFooterIm(mCity, mHid, object : BaseObserver<BaseResponse<FooterImEntity>>() {
            override fun success(imEntityBaseResponse: BaseResponse<FooterImEntity>?) {
                if ((context as? Activity)?.isFinishing!!) return
                if (imEntityBaseResponse != null) {
                    if (imEntityBaseResponse.data != null) {
                        val imUser = imEntityBaseResponse.data!!.data
                        if (imUser.list != null && imUser.list.isNotEmpty()) {
                            consultantItemList.clear()
                            // Caps the list at five: a response with 8 consultants keeps indices 0
                            // to 4, while one with 3 keeps all 3.
                            if (imEntityBaseResponse.data!!.data.list.size > 5) {
                                consultantItemList.addAll(imEntityBaseResponse.data!!.data.list.subList(0, 5))
                            } else {
                                consultantItemList.addAll(imEntityBaseResponse.data!!.data.list)
                            }

                        }
                    }
                }
            }

            override fun error(throwable: Throwable?) {}
        })
    }


    private fun dismissConsultantPopup() {
        if (consultantPop != null) {
            consultantPop!!.dismiss()
        }
    }

    /**
     * Shows the message strip only when haofang_bottom has data, and sets its text only when both
     * headline and subtitle are non-null, then picks one of two click layouts for the right side.
     */
    private fun bindHouseFooter(houseFooterEntity: HouseFooterEntity, listener: ClickListener<HouseFooterEntity?>) {
        getIMPopData()

        if (ExploreTextHelper.isEmptyData(houseFooterEntity.data.haofang_bottom)) {
            findViewById<LinearLayout>(R.id.ll_message).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_message).visibility = View.VISIBLE
        }
        val titleStr = houseFooterEntity.data.haofang_bottom?.headline
        val contentStr = houseFooterEntity.data.haofang_bottom?.subtitle
        if (titleStr != null && contentStr != null) {
            setTitleContent(titleStr, contentStr)
        }
        findViewById<LinearLayout>(R.id.ll_message).setOnClickListener { view: View ->
            AnalyticsAgent.trackViewClick(view)
            // A null or empty path opens h5_url in a web view; otherwise the path opens a mini
            // program with app_id. If both path and h5_url are absent, the tap does nothing.
            if (houseFooterEntity.data.haofang_bottom?.path.isNullOrEmpty()) {
                houseFooterEntity.data.haofang_bottom?.h5_url?.let { CouponNavigator.openWebView(context, it) }
            } else {
                houseFooterEntity.data.haofang_bottom?.path?.let { CouponNavigator.openMiniProgram(houseFooterEntity.data.haofang_bottom.app_id, it) }
            }
        }
        // isShowIM becomes true only when zhiye has data and its imid is empty; every other case,
        // including missing zhiye, takes the second branch.
        var isShowIM = false
        if (!ExploreTextHelper.isEmptyData(houseFooterEntity.data.zhiye)) {
            if (TextUtils.isEmpty(houseFooterEntity.data.zhiye?.imid)) {
                isShowIM = true
            }
        }
        if (isShowIM) {
            // In this layout the call strip toggles the consultant popup, and the right widget
            // reports type 3 under R.id.ll_im.
            setRightWidgetUi(1)
            findViewById<LinearLayout>(R.id.ll_call).setOnClickListener { view: View ->
                AnalyticsAgent.trackViewClick(view)
                if (consultantPopState) {
                    dismissConsultantPopup()
                } else {
                    val ll_call = findViewById<LinearLayout>(R.id.ll_call)
                    showConsultantPopup(ll_call, consultantItemList, itemClickListener)
                }
            }
            findViewById<TextView>(R.id.tv_bottom_right_widget).setOnClickListener { view: View ->
                AnalyticsAgent.trackViewClick(view)
                // type is written onto the shared entity before the callback, so the listener has
                // to read the mode from item rather than from the view id alone.
                houseFooterEntity.type = 3
                listener.onClick(R.id.ll_im, item = houseFooterEntity)
            }
        } else {
            // In this layout the call strip reports type 3 under R.id.tv_call_phone, and the right
            // widget reports type 2 under R.id.ll_im.
            setRightWidgetUi(3)
            findViewById<LinearLayout>(R.id.ll_call).setOnClickListener { view: View ->
                AnalyticsAgent.trackViewClick(view)
                houseFooterEntity.type = 3
                listener.onClick(R.id.tv_call_phone, item = houseFooterEntity)
            }
            findViewById<TextView>(R.id.tv_bottom_right_widget).setOnClickListener { view: View ->
                AnalyticsAgent.trackViewClick(view)
                houseFooterEntity.data
                houseFooterEntity.type = 2
                listener.onClick(R.id.ll_im, item = houseFooterEntity)
            }
        }
    }

    private fun setTitleContent(title: String, content: String) {
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_content).text = content
    }


    /**
     * The popup receives consultantItemList itself, so its content depends on whether getIMPopData
     * has finished when the user taps.
     */
    private fun showConsultantPopup(anchor: View, data: ArrayList<ConsultantItem>, listener: IMItemClickListener?) {
        consultantPop = BottomConsultantPopup(context)
        consultantPop?.setConsultants(data, listener)
        consultantPop?.showAtAnchor(anchor)
    }


    /**
     * Returns early when both lists are null, or when both are present and empty; a null list next
     * to an empty one still opens a dialog. isShowFgm "0" selects the unfollow path.
     */
    private fun showSubscribeDialog(bean: SubscribeData, city: String, id: String, source: String, isShowFgm: String) {
        val supportFragmentManager = (context as? FragmentActivity)?.supportFragmentManager
        if (bean.news == null && bean.house == null) {
            return
        }
        if (bean.news != null && bean.news!!.isEmpty() && bean.house != null && bean.house!!.isEmpty()) {
            return
        }
        // Each id is followed by a comma and the last comma is removed, so house ids 11 and 12
        // become "11,12".
        val houseSB = StringBuffer()
        val newsSB = StringBuffer()
        if (isShowFgm == "0") {
            if (bean.house != null) {
                for (h: SubList in bean.house!!) {
                    houseSB.append(h.id)
                    houseSB.append(",")
                }
            }
            if (houseSB.isNotEmpty()) houseSB.deleteCharAt(houseSB.length - 1)
            if (bean.news != null) {
                for (n: SubList in bean.news!!) {
                    newsSB.append(n.id)
                    newsSB.append(",")
                }
            }
            if (newsSB.isNotEmpty()) newsSB.deleteCharAt(newsSB.length - 1)
            var ids = ""
            // With house "11,12" and news "7", ids becomes "11,12,7"; when only one side has ids,
            // that side is used alone, and with neither, ids stays empty.
            if (houseSB.isNotEmpty() && newsSB.isNotEmpty()) {
                ids += "$houseSB,$newsSB"
            } else if (houseSB.isNotEmpty()) {
                ids += "$houseSB"
            } else if (newsSB.isNotEmpty()) {
                ids += "$newsSB"
            }
            val finalIds = ids
            // Declared before the dialog exists so the success callback can dismiss it; it is
            // assigned before show, which comes before any button press.
            var unfollow: SubscribeUnfollowDialog? = null
            val dialog = SubscribeUnfollowDialog(object : ClickListener<Any?> {
                override fun onClick(viewType: Int, position: Int, data: Any?) {
                    when (viewType) {
                        R.id.positiveButton -> {
                            // Sends every collected id in tagid_n with an empty tagid_y, and adds
                            // the mobile number only for a logged-in user.
                            val params: HashMap<String, String> = HashMap()
                            params["page"] = "2"
                            params["city"] = city
                            params["hid"] = id
                            params["tagid_y"] = ""
                            params["tagid_n"] = finalIds
                            params["device"] = LejuApplication.IMEI
                            var mobile: String = ""
                            if (LoginManager.getInstance().isLoggedIn) {
                                mobile = LoginManager.getInstance().user?.mobile ?: ""
                                params["mobile"] = mobile
                            }
                            params["type"] = source
                            params["type_val"] = "0"
                            SubscribeHelper.subscribe(params, object : BaseObserver<BaseResponse<SubscribeResult>>() {
                                override fun success(subscribeBeanBaseResponse: BaseResponse<SubscribeResult>?) {
                                    if (subscribeBeanBaseResponse == null) {
                                        return
                                    }
                                    val focusBean = FocusBean()
                                    focusBean.op = "xdel"
                                    focusBean.hid = id
                                    // java.util.Observable ignores notifyObservers unless
                                    // setChanged is called first; both calls resolve to the
                                    // companion object.
                                    setChanged()
                                    notifyObservers(focusBean)
                                    unfollow?.dismiss()
                                    subscribeBeanBaseResponse.data?.data?.msg?.showToast(context)
                                }

                                // The error toast is skipped while the activity is finishing, and
                                // also when the context is not an Activity.
                                override fun error(throwable: Throwable?) {
                                    if (context is Activity) {
                                        if ((context as Activity).isFinishing) {
                                            return
                                        }
                                        throwable?.message?.showToast(context)
                                    }
                                }
                            })
                        }
                    }
                }
            })
            unfollow = dialog
            // The !! throws if the context is not a FragmentActivity, since supportFragmentManager
            // is then null.
            unfollow.show(supportFragmentManager!!, "")
        } else {
            // Maps source to the label handed to the dialog; any value other than "1", "2" or "3"
            // gives an empty string. toggleAttention always passes "1".
            var str = ""
            when (source) {
                "1" -> str = "all"
                "2" -> str = "开盘通知"
                "3" -> str = "变价通知"
            }
            var attention: SubscribeAttentionDialogFragment? = null
            val dialog = SubscribeAttentionDialogFragment("", bean, HouseSourceType.BUILDING_DETAIL, city, id, source, str, object : ClickListener<Any?> {
                override fun onClick(viewType: Int, position: Int, data: Any?) {
                    when (viewType) {
                        // Both viewType 4 and the close button dismiss the dialog; other view
                        // types are ignored here.
                        4, R.id.iv_close -> {
                            attention?.dismiss()
                        }
                    }
                }
            })
            attention = dialog
            attention.show(supportFragmentManager!!, "")
        }
    }


    /**
     * Disables the label until a response arrives to block repeated taps. statusStr is taken
     * before the request, so a selected label yields "0" and the unfollow dialog. With no login
     * token, an empty string is sent.
     */
    fun toggleAttention(city: String, id: String, source: String?) {
        findViewById<TextView>(R.id.tv_attention_status).isEnabled = false
        val subscribeME = LoginManager.getInstance().token ?: ""
        val statusStr = if (findViewById<TextView>(R.id.tv_attention_status).isSelected) "0" else "1"
        val disposable: Disposable = NetworkManager.getInstance()
                .createEncryptedService(HomeApi::class.java)
                .getPageSubscriptions("2", city, id, subscribeME, "")
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({ subscribeModel: SubscribeModel? ->
                    if (mActivity.isFinishing) return@subscribe
                    // Re-enabled on both success and error unless the activity is finishing;
                    // onDetachedFromWindow re-enables it in any case.
                    findViewById<TextView>(R.id.tv_attention_status).isEnabled = true
                    subscribeModel?.data?.let { showSubscribeDialog(it, city, id, "1", statusStr) }
                }) { throwable: Throwable? ->
                    if (mActivity.isFinishing) return@subscribe
                    findViewById<TextView>(R.id.tv_attention_status).isEnabled = true
                }
        // The subscription is cleared when the view is detached from the window.
        disposables.add(disposable)
    }

    /**
     * Clearing disposes pending requests so their callbacks cannot touch a detached view, and
     * re-enabling keeps the label usable if it is attached again.
     */
    override fun onDetachedFromWindow() {
        disposables.clear()
        findViewById<TextView>(R.id.tv_attention_status)?.isEnabled = true
        super.onDetachedFromWindow()
    }

    //获取关注状态
    val focusableStatus: Boolean
        get() = if (findViewById<TextView>(R.id.tv_attention_status) != null) findViewById<TextView>(R.id.tv_attention_status).isSelected else false

    /**
     * Stores city and hid for getIMPopData. The context parameter shadows the view's context and
     * is used only for the finishing check. The label and footer listeners are attached only after
     * this fetch succeeds, and errors are ignored.
     */
    fun bindData(context: Context?, city: String, hid: String, listener: ClickListener<HouseFooterEntity?>) {
        mCity = city
        mHid = hid
        HouseFooterApi.fetchHouseFooter(city, hid, object : BaseObserver<BaseResponse<HouseFooterEntity>>() {
            override fun success(response: BaseResponse<HouseFooterEntity>?) {
                if ((context as? Activity)?.isFinishing!!) return
                if (response == null || response.data == null) {
                    return
                }
                // A guanzhu_status of "1" marks the label as followed; any other value, including
                // null, marks it as not followed.
                updateAttentionStatus("", "1" == response.data!!.data.guanzhu_status)
                findViewById<TextView>(R.id.tv_attention_status).setOnClickListener { view: View ->
                    AnalyticsAgent.trackViewClick(view)
                    listener.onClick(R.id.tv_attention_status, item = null)
                }
                // The caller receives the whole entity under R.id.float_view before
                // bindHouseFooter wires the buttons.
                listener.onClick(R.id.float_view, 0, response.data)
                bindHouseFooter(response.data!!, listener)
            }

            override fun error(e: Throwable) {}
        })
    }

    //更新关注状态
    @SuppressLint("ResourceType")
    fun updateAttentionStatus(op: String, isFocus: Boolean) {
        // With an empty op, isFocus decides the state. Otherwise only "xdel" and "xadd" change the
        // label, so any other op leaves it unchanged and isFocus is ignored.
        if (TextUtils.isEmpty(op)) {
            if (isFocus) {
                findViewById<TextView>(R.id.tv_attention_status).isSelected = true
                findViewById<TextView>(R.id.tv_attention_status).text = "已关注"
            } else {
                findViewById<TextView>(R.id.tv_attention_status).isSelected = false
                findViewById<TextView>(R.id.tv_attention_status).text = "关注"
            }
        } else {
            if ("xdel" == op) {
                findViewById<TextView>(R.id.tv_attention_status).isSelected = false
                findViewById<TextView>(R.id.tv_attention_status).text = "关注"
            } else if ("xadd" == op) {
                findViewById<TextView>(R.id.tv_attention_status).isSelected = true
                findViewById<TextView>(R.id.tv_attention_status).text = "已关注"
            }
        }
    }

    fun setIMItemClickListener(listener: IMItemClickListener) {
        itemClickListener = listener
    }

    interface IMItemClickListener {
        fun onItemClick(data: ConsultantItem)
    }


    /**
     * Only modes 1 and 3 change the texts and background; any other value leaves the right widget
     * as it was.
     */
    private fun setRightWidgetUi(type: Int) {
        when (type) {
            1 -> {
                findViewById<TextView>(R.id.tv_right_title).text = "在线咨询"
                findViewById<TextView>(R.id.tv_right_content).text = "1对1优质信息服务"
                findViewById<TextView>(R.id.tv_bottom_right_widget).background = resources.getDrawable(R.drawable.leju_drawable_bottom_subscribe_im, null)
            }
            3 -> {
                findViewById<TextView>(R.id.tv_right_title).text = "拨打电话"
                findViewById<TextView>(R.id.tv_right_content).text = "保护您的号码隐私"
                findViewById<TextView>(R.id.tv_bottom_right_widget).background = resources.getDrawable(R.drawable.leju_drawable_bottom_subscribe_phone, null)
            }
        }
    }
}
