/*
 * Turns a house's contact details into a dial confirmation dialog, first asking the backend for a
 * number when the inputs allow it. The public entry points funnel into dispatchCall, which maps
 * the type string to CallType and sends either a modifyTel request (requestVirtualNumber) or a
 * getVirtualNumber request (requestCallNumber). dialPhone first looks up direct-sale houses with
 * getDirectSaleTel and then re-enters through startCall. Every path ends in showDialDialog, which
 * opens the dialer only after the user confirms. Calls share the pending-request container and
 * fallbackTel, which isVirtualCity refreshes from saved config.
 */
package com.ralsanex.platform.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import cn.com.dradafen.R
import com.google.gson.GsonBuilder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.data.prefs.SpUtil
import com.ralsanex.platform.ui.home.api.HomeApi
import com.ralsanex.platform.ui.home.model.CommonDataBean
import com.ralsanex.platform.ui.home.model.CommonModel
import com.ralsanex.platform.ui.home.model.PhoneModel
import com.platform.lib.util.ToastUtils
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder

/**
 * 统一封装拨号逻辑：
 * - 处理虚拟号获取（esf / laike / house / directly_sale）
 * - 直接弹出拨号确认框
 * - 不依赖 Context，只用 Activity
 */
object PhoneCaller {

    /**
     * Number offered when a response carries no telX or a getVirtualNumber request fails. Only
     * isVirtualCity writes it, so it keeps whatever the last parsed config held. It stays null
     * until then, and showDialDialog then uses its default number.
     */
    private var fallbackTel: String? = null
    /**
     * Holds pending requests for the whole object. requestVirtualNumber clears it, which disposes
     * every request still in flight, while the other two requests remove themselves when they end.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    // --- 拨号相关 ---

    enum class CallType(private val type: String) {
        // PhoneRequestParams sends these string values as type. UNKONW's empty value makes
        // requestVirtualNumber skip its request.
        LAIKE("laike"),
        HOUSE("house"),
        DIRECTLY_SALE("directly_sale"),
        LAIKETONG("laiketong"),
        UNKONW("");

        fun getTypeValue(): String = type
    }

    /**
     * 简单直拨（esf / 其他）：拿到虚拟号后直接拨打
     * 上报信息规范：
     * content ：虚拟号，为空时为兜底号码
     * type  ： virtual ：虚拟号. 400 ：直拨
     */
    fun callSimple(
        activity: Activity?,
        phone: String?,
        hid: String?,
        city: String?,
        type: String,
        zid: String?,
        source: String?,
        event: Triple<String, String, String>?,
        pageViewData: HashMap<String, String>?
    ) {
        // This is the only entry point that passes source, so an "esf" source forces the 400 path
        // whatever the city. No store codes are sent.
        dispatchCall(
            activity,
            isQygw = "",
            phone,
            hid,
            city,
            zid,
            source,
            type,
            storeCode = "",
            pStoreCode = "",
            event,
            pageViewData
        )
    }

    /**
     * 带 type 的拨号（esf / laike / house / directly_sale...）
     */
    fun callWithType(
        activity: Activity?,
        isQygw: String?,
        phone: String?,
        hid: String?,
        city: String?,
        type: String,
        zid: String?,
        storeCode: String?,
        pStoreCode: String?,
        event: Triple<String, String, String>?,
        pageViewData: HashMap<String, String>?
    ) {
        // source is null here, so the route depends only on the call type and the city. The store
        // codes reach the request only for LAIKETONG.
        dispatchCall(
            activity,
            isQygw,
            phone,
            hid,
            city,
            zid,
            source = null,
            type,
            storeCode,
            pStoreCode,
            event,
            pageViewData
        )
    }

    /**
     * 按类型拨号，不带门店信息
     */
    @JvmStatic
    fun startCall(
        activity: Activity?,
        phone: String?,
        hid: String?,
        city: String?,
        type: String?,
        zid: String?,
        event: Triple<String, String, String>? = null,
        pageViewData: HashMap<String, String>? = null
    ) {
        // Also the re-entry point for a direct-sale lookup in dialFromModel that returns a house
        // number.
        dispatchCall(
            activity,
            isQygw = "",
            phone,
            hid,
            city,
            zid,
            source = null,
            type,
            storeCode = "",
            pStoreCode = "",
            event,
            pageViewData
        )
    }

    /**
     * 根据城市和类型决定使用虚拟号或直接拨打电话
     */
    private fun dispatchCall(
        activity: Activity?,
        isQygw: String?,
        phone: String?,
        hid: String?,
        city: String?,
        zid: String?,
        source: String?,
        type: String?,
        storeCode: String?,
        pStoreCode: String?,
        event: Triple<String, String, String>?,
        pageViewData: HashMap<String, String>?
    ) {
        val callType = parseCallType(type)
        val requestMode = useDirectNumber(callType, city, source)
        // true selects the 400 path (modifyTel), false the virtual path (getVirtualNumber). The
        // caller's pageViewData map is written in place here and later also gets content, so a
        // reused map carries these keys forward. For example, type "directly_sale" always lands on
        // the 400 path.
        if (requestMode) {
            pageViewData?.put("type", "400")
            requestVirtualNumber(activity, phone, hid, city, callType, event, pageViewData)
        } else {
            pageViewData?.put("type", "virtual")
            requestCallNumber(
                activity,
                isQygw,
                phone,
                hid,
                city,
                zid,
                callType,
                storeCode,
                pStoreCode,
                event,
                pageViewData
            )
        }
    }

    /**
     * Returns true for DIRECTLY_SALE or an "esf" source before the city is looked at. Because of
     * short-circuiting, isVirtualCity and the fallbackTel refresh it performs run only when
     * neither holds.
     */
    private fun useDirectNumber(callType: CallType, city: String?, source: String?): Boolean {
        return callType == CallType.DIRECTLY_SALE || TextUtils.equals("esf", source) || !isVirtualCity(
            city
        )
    }

    /**
     * Only "laike" also accepts the upper-case spelling. Other matches are exact, and null or
     * unknown strings give UNKONW.
     */
    fun parseCallType(type: String?): CallType {
        return when {
            "laike" == type || "LAIKE" == type -> CallType.LAIKE
            "house" == type -> CallType.HOUSE
            "directly_sale" == type -> CallType.DIRECTLY_SALE
            "laiketong" == type -> CallType.LAIKETONG
            else -> CallType.UNKONW
        }
    }

    /**
     * "请求直拨电话"
     */
    private fun requestVirtualNumber(
        activity: Activity?,
        phone: String?,
        hid: String?,
        city: String?,
        callType: CallType,
        event: Triple<String, String, String>?,
        pageViewData: HashMap<String, String>?
    ) {
        // An empty hid, city or type value, or a phone without a comma, skips the request and
        // offers the phone as given. For example, "4001234567" has no comma and is offered
        // directly, and UNKONW also lands here because its value is empty.
        if (TextUtils.isEmpty(hid) || TextUtils.isEmpty(city) || TextUtils.isEmpty(callType.getTypeValue()) || TextUtils.isEmpty(
                phone
            )
            || !phone!!.contains(",")
        ) {
            showDialDialog(activity, phone)
            return
        }
        // Keeps everything after the first comma as the extension: "4001234567,888" gives "888".
        // For "4001234567," the index 11 is not below length 11, so the result is an empty string.
        val subPhone = if (phone.indexOf(",") + 1 < phone.length) {
            phone.substring(phone.indexOf(",") + 1)
        } else {
            ""
        }
        val params = PhoneRequestParams(city, hid, subPhone, callType)
        // Disposes every earlier pending request of any kind, so their responses no longer open a
        // dialog.
        disposables.clear()
        // On success the fzz number is offered. On failure the original phone is offered, comma
        // and extension included. This subscription stays in the container until the next clear.
        val disposable = NetworkManager.getInstance().createEncryptedService(HomeApi::class.java)
            .modifyTel(params)
            .compose(RxSchedulers.getInstance().transformer())
            .compose(ResponseTransformer.handleResult())
            .subscribe({
                onRequestNumberLoaded(
                    activity, pageViewData, event, it
                )
            }, {
                onVirtualRequestError(activity, phone, it)
            })
        disposables.add(disposable)
    }

    /**
     * 根据房源类型拨号，直售房源先获取电话
     */
    @JvmStatic
    fun dialPhone(
        activity: Activity?,
        phone: String?,
        hID: String?,
        city: String?,
        houseType: String?,
        houseUniqueID: String?,
        zID: String?,
        event: Triple<String, String, String>? = null,
        pageViewData: HashMap<String, String>? = null
    ) {
        // Taps inside the throttle interval are dropped, with no dialog.
        if (ClickThrottle.isWithinInterval()) return //防抖动处理
        // Direct-sale houses get their number from getDirectSaleTel. event and pageViewData are
        // not passed on along this branch, so nothing is tracked for it.
        if ("directly_sale" == houseType && !TextUtils.isEmpty(houseUniqueID)) {
            val param = HouseUniqueParams(houseUniqueID)
            // Declared before assignment so doFinally can remove this subscription from the
            // container once it ends. If it ends before subscribe returns, the variable is still
            // null there, and the isDisposed check below keeps it out instead.
            var disposable: io.reactivex.disposables.Disposable? = null
            disposable = NetworkManager.getInstance().createEncryptedService(HomeApi::class.java)
                .getDirectSaleTel(param)
                .compose(RxSchedulers.getInstance().transformer())
                .compose(ResponseTransformer.handleResult())
                .doFinally { disposable?.let { disposables.delete(it) } }
                .subscribe({ onPhoneModelLoaded(activity, hID, city, zID, it) }, {
                    onDialError(activity, it)
                })
            if (!disposable.isDisposed) disposables.add(disposable)
        } else if ("directly_sale" == houseType) {
            // 直售但是没有 houseUniqueID，直接不拨
        } else {
            // Other house types become the call type, so parseCallType decides, and anything it
            // does not recognise becomes UNKONW.
            startCall(activity, phone, hID, city, houseType, zID, event, pageViewData)
        }
    }

    private fun onPhoneModelLoaded(
        activity: Activity?,
        hID: String?,
        city: String?,
        zID: String?,
        it: PhoneModel?
    ) {
        // A response without data, or an activity that is finishing or null, ends the flow with no
        // dialog.
        if (it?.data != null && activity != null && !activity.isFinishing) {
            activity.runOnUiThread {
                dialFromModel(it, activity, hID, city, zID)
            }
        }
    }

    private fun dialFromModel(
        phoneModel: PhoneModel,
        activity: Activity,
        hID: String?,
        city: String?,
        zID: String?
    ) {
        val tel = phoneModel.data?.tel
        // A "house" type with a number goes back through dispatchCall as a HOUSE call, which can
        // start another request. Any other result offers tel directly, or the default number when
        // tel is empty.
        if ("house" == phoneModel.data?.type && !TextUtils.isEmpty(tel)) {
            startCall(activity, tel, hID, city, "house", zID)

        } else {
            showDialDialog(activity, tel)
        }
    }

    /**
     * Shows a toast only when the error has a message. Otherwise the failure is silent and nothing
     * is offered.
     */
    private fun onDialError(activity: Activity?, throwable: Throwable) {
        if (activity != null && !activity.isFinishing) {
            val msg = throwable.message
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.getInstance().showText(activity, msg)
            }
        }
    }

    // --- 获取虚拟号 ---

    fun requestCallNumber(
        activity: Activity?,
        isQygw: String?,
        phone: String?,
        hid: String?,
        city: String?,
        zid: String?,
        callType: CallType,
        storeCode: String?,
        pStoreCode: String?,
        event: Triple<String, String, String>?,
        pageViewData: HashMap<String, String>?
    ) {
        val currentCity = LocationConfig.currentCityCode
        // 如果没有传递新房城市，以当前城市为准
        val cityCode = if (!TextUtils.isEmpty(city)) city else currentCity
        // Built with the original phone string, which only LAIKETONG sends, as mobile.
        val param = VirtualCallParams(
            isQygw,
            cityCode,
            hid,
            callType,
            zid,
            phone,
            storeCode,
            pStoreCode
        )
        // Uses the same self-removal pattern as dialPhone.
        var disposable: io.reactivex.disposables.Disposable? = null
        disposable = NetworkManager.getInstance().createEncryptedService(HomeApi::class.java)
            .getVirtualNumber(param)
            .compose(RxSchedulers.getInstance().transformer())
            .compose(ResponseTransformer.handleResult())
            .doFinally { disposable?.let { disposables.delete(it) } }
            .subscribe({ onVirtualNumLoaded(activity, pageViewData, event, it) },
                { onVirtualNumError(activity, it) })
        if (!disposable.isDisposed) disposables.add(disposable)
    }

    private fun onVirtualNumLoaded(
        activity: Activity?,
        pageViewData: HashMap<String, String>?,
        event: Triple<String, String, String>?,
        it: PhoneModel?
    ) {
        // Nothing is offered or tracked when data is missing or the activity is gone. The dialog
        // is posted to the UI thread, while tracking runs on the current thread.
        if (null != it?.data && activity != null && !activity.isFinishing) {
            activity.runOnUiThread {
                dialVirtualTel(it, activity)
            }
            // content records telX, or fallbackTel when telX is empty, or an empty string when
            // both are missing.
            pageViewData?.put(
                "content",
                if (TextUtils.isEmpty(it.data?.telX)) fallbackTel.orEmpty() else it.data?.telX.orEmpty()
            )
            trackPageView(event, pageViewData)
        }
    }

    private fun dialVirtualTel(phoneModel: PhoneModel, activity: Activity) {
        val telX = phoneModel.data?.telX
        // An empty telX falls back to fallbackTel, and a null fallbackTel falls back to the
        // default number in showDialDialog.
        if (!TextUtils.isEmpty(telX)) {
            showDialDialog(activity, telX)
        } else {
            showDialDialog(activity, fallbackTel)
        }
    }

    private fun onVirtualNumError(activity: Activity?, it: Throwable) {
        if (activity != null && !activity.isFinishing) {
            // The error itself is ignored: the user is offered fallbackTel, and nothing is
            // tracked.
            showDialDialog(activity, fallbackTel)
        }
    }

    private fun onRequestNumberLoaded(
        activity: Activity?,
        pageViewData: HashMap<String, String>?,
        event: Triple<String, String, String>?,
        it: PhoneModel?
    ) {
        if (null != it?.data && activity != null && !activity.isFinishing) {
            activity.runOnUiThread {
                // Unlike the virtual path, this offers the fzz field of the response.
                dialFzzNumber(it, activity)
            }
            pageViewData?.put(
                "content",
                if (TextUtils.isEmpty(it.data?.telX)) fallbackTel.orEmpty() else it.data?.telX.orEmpty()
            )
            trackPageView(event, pageViewData)
        }
    }

    /**
     * 拨打返回的 fzz 号码
     */
    private fun dialFzzNumber(
        phoneModel: PhoneModel,
        activity: Activity
    ) {
        showDialDialog(activity, phoneModel.data?.fzz)
    }


    private fun onVirtualRequestError(activity: Activity?, phone: String?, it: Throwable) {
        if (activity != null && !activity.isFinishing) {
            // Falls back to the raw phone with its comma part, which showDialDialog dials as
            // "4001234567,,888" for "4001234567,888".
            activity.runOnUiThread {
                dialFallback(activity, phone)
            }
        }
    }

    private fun dialFallback(activity: Activity, phone: String?) {
        showDialDialog(activity, phone)
    }

    // --- 判断是否虚拟城市 ---

    fun isVirtualCity(city: String?): Boolean {
        //读取配置的需要走虚拟号的城市
        val jsonData = SpUtil.getString("com.ralsanex.platform.virtual_number_city", "")
        // With no saved config, this calls CommonModel.getCommonNetData() and answers false,
        // leaving fallbackTel unchanged.
        if (TextUtils.equals("", jsonData)) {
            CommonModel.getCommonNetData()
        } else {
            val gson = GsonBuilder().create()
            val commonDataBean: CommonDataBean? = gson.fromJson(
                jsonData,
                CommonDataTypeToken().type
            )
            // A parsed config without data or virtual_num also answers false.
            if (commonDataBean?.data != null && commonDataBean.data.virtual_num != null) {
                val virtualNumBean = commonDataBean.data.virtual_num
                // The fields are read by position into virtual_status, virtual_city and
                // fallbackTel.
                val virtual_status = virtualNumBean.component1()
                val virtual_city = virtualNumBean.component2()
                // Assigned before the checks, so every config with virtual_num refreshes
                // fallbackTel whatever the answer.
                fallbackTel = virtualNumBean.component3()
                // Status "1" makes every city virtual, including a null city.
                if ("1" == virtual_status) {
                    return true
                }
                // Otherwise a city counts as virtual only when virtual_city contains it.
                if (virtual_city != null && virtual_city.contains(city)) {
                    return true
                }
            }
        }
        return false
    }

    // --- 拨号确认框 ---

    @JvmStatic
    fun showDialDialog(activity: Activity?, phoneNo: String?) {
        // A null or empty number is shown and dialed as the fixed default number.
        val showPhoneNo: String = if (phoneNo?.isEmpty() != false) {
            "400-000-0000"
        } else {
            phoneNo
        }
        var tempStr = showPhoneNo
        // Strips a leading "tel:" so the message shows the bare number; for example, "tel:123"
        // becomes "123".
        if (tempStr.startsWith("tel:")) {
            tempStr = tempStr.substring(tempStr.indexOf(":") + 1)
        }
        if (activity != null) {
            AlertDialogBuilder(activity)
                .setMessage(activity.getString(R.string.is_dial_number, tempStr))
                .setPositiveButton(
                    R.string.confirm
                ) { dialog, which ->
                    AnalyticsAgent.onDialogClick(dialog, which)
                    var number = tempStr
                    // Each comma is doubled before the tel URI is built, so "123,45" is dialed as
                    // "123,,45". ACTION_DIAL only fills in the dialer, and the user still places
                    // the call.
                    number = number.replace(",", ",,")
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
                    activity.startActivity(intent)
                    dialog.dismiss()
                }
                .setNegativeButton(
                    R.string.cancel
                ) { dialog, which ->
                    AnalyticsAgent.onDialogClick(dialog, which)
                    dialog.dismiss()
                }
                .create().show()
        }
    }

    // --- 埋点 ---
    fun trackPageView(
        event: Triple<String, String, String>?,
        param: HashMap<String, String>?
    ) {
        // A null event means nothing is tracked. first is the event name, second the page and
        // third the position.
        event?.run {
            val map = hashMapOf(
                "page" to this.second,
                "position" to this.third
            )
            // Entries from param are added last, so its own page or position keys override the
            // event's values.
            param?.let { map.putAll(it) }
            EventTracker.trackEvent(PhoneCaller::class.java, this.first, map)
        }
    }
}
