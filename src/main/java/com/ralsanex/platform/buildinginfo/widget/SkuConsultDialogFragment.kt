/*
 * Shows a product consult form in a dimmed dialog and submits it. The product context comes from
 * the fragment arguments, and the phone number and SMS code come from a watcher on the
 * VerifyWidget. On confirm, the throttle is checked first, then the phone, graphic code, code and
 * agreement checks run in that order, and the first failure stops the submit. The request is
 * posted through the service from createEncryptedService and its subscription is kept in
 * disposables, which onDestroyView clears. On success the dialog closes and, when the response
 * carries a user with a uid, that user is logged in to LoginManager and the chat manager.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.dreamtobe.kpswitch.util.KeyboardUtil

import com.ralratra.chat.EIMManager
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.showToast
import com.ralsanex.platform.apiservice.BuildingInfoRequest
import com.ralsanex.platform.app.LejuApplication
import com.ralsanex.platform.buildinginfo.beans.SkuConsultModel
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.ui.home.model.LinkData
import com.ralsanex.platform.ui.home.widget.DimDialogFragment
import com.ralsanex.platform.ui.home.widget.SelectionListener
import com.ralsanex.platform.ui.home.widget.VerifyWidget
import com.ralsanex.platform.widget.BottomAgreeWidget
import com.platform.lib.util.ToastUtils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.HashMap

class SkuConsultDialogFragment : DimDialogFragment() {

    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var root: View

    /**
     * These context fields default to empty and are filled in onViewCreated from the arguments; a
     * missing key leaves them empty and they are sent as empty strings.
     */
    var houseUniqueId: String = ""
    var page: String = ""
    var city: String = ""
    var shopCode: String = ""
    var productCode: String = ""
    var productType: String = ""
    var skuId: String = ""
    /**
     * Updated by the VerifyWidget watcher, so either can become null if the widget reports null
     * content; both are sent as an empty string in that case.
     */
    var mobile: String? = ""
    var code: String? = ""

    val disposables = CompositeDisposable()
    /**
     * Runs only while the host activity exists and is not finishing, because a null activity makes
     * the comparison false. It reports the dismiss to dismissListener with a null view, closes the
     * dialog, toasts the server message and then tries the login with the nested data.
     */
    val onSuccess: (SkuConsultModel) -> Unit = {
        if (activity?.isFinishing == false) {
            dismissListener.onClick(null)
            KeyboardUtil.hideKeyboard(root)
            dismiss()
            it?.data?.let { m ->
                m.msg?.showToast(requireContext())
                loginUser(m.data)
            }
        }
    }
    /**
     * Uses the same activity guard as onSuccess; a throwable without a message shows no toast.
     */
    val onError: (Throwable) -> Unit = {
        if (activity?.isFinishing == false) {
            it?.message?.showToast(context, 0)
        }
    }
    private fun onCloseClicked(view: View) {
        AnalyticsAgent.trackViewOnClick(view)
        if (ClickThrottle.isWithinInterval()) {
            return
        }
        KeyboardUtil.hideKeyboard(view)
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        AnalyticsAgent.trackViewOnClick(view)
        if (ClickThrottle.isWithinInterval()) {
            return
        }
        dismiss()
        KeyboardUtil.hideKeyboard(view)
    }

    private fun onConfirmClicked(view: View) {
        // The click is recorded before the throttle check, so throttled taps are still tracked.
        AnalyticsAgent.trackViewOnClick(view)
        if (ClickThrottle.isWithinInterval()) {
            return
        }
        // Each check stops the submit on failure, so the phone is checked before the graphic code
        // and the graphic code before the SMS code.
        val verify = requireView().findViewById<VerifyWidget>(R.id.mVerify)!!
        if (!VerifyWidget.Validator.checkPhone(verify)) {
            return
        }
        if (!verify.checkGraphCode()) {
            return
        }
        if (!verify.checkCode()) {
            return
        }

        // isAgreed shows its own toast when the box is unchecked; only the keyboard is hidden
        // here.
        if (!isAgreed()) {
            KeyboardUtil.hideKeyboard(view)
            return
        }
        val properties = HashMap<String, String>()
        properties["city"] = city
        // uid is always sent empty, and a null mobile or code becomes an empty string.
        properties["uid"] = ""
        properties["mobile"] = mobile ?: ""
        properties["house_unique_id"] = houseUniqueId
        properties["shop_code"] = shopCode
        properties["product_code"] = productCode
        properties["sku_id"] = skuId
        properties["product_type"] = productType
        properties["page"] = page
        properties["code"] = code ?: ""
        // Adding the subscription lets onDestroyView drop a pending request, so its callbacks do
        // not run against a destroyed view.
        disposables.add(
            NetworkManager.getInstance()
                .createEncryptedService(BuildingInfoRequest::class.java)
                .postGoodsConsult(properties)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(Consumer(onSuccess), Consumer(onError))
        )

    }

    /**
     * Does nothing unless the user is non-null and has a non-empty uid. Otherwise the account is
     * stored first, the chat connection is dropped and reopened for that uid and device, and the
     * logged-in flag is set last.
     */
    private fun loginUser(user: UserBean?) {
        if (user != null && !TextUtils.isEmpty(user.uid)) {
            LoginManager.getInstance().login(user)
            EIMManager.INST.disconnect()
            EIMManager.INST.login(user.uid, LejuApplication.deviceId)
            LoginManager.getInstance().isLoggedIn = true
        }
    }

    /**
     * Replaceable by callers; the default only records an analytics click.
     */
    var dismissListener: View.OnClickListener = View.OnClickListener {
        onDismissClicked(it)
    }

    fun isAgreed(): Boolean {
        if (requireView().findViewById<BottomAgreeWidget>(R.id.mBottomAgree)!!.isAgreeChecked().not()) {
            ToastUtils.getInstance().showToast("需要您同意用户服务协议")
        }
        return requireView().findViewById<BottomAgreeWidget>(R.id.mBottomAgree)!!.isAgreeChecked()
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated without a parent, so the layout_ attributes on its root view are
        // ignored.
        root = LayoutInflater.from(activity).inflate(2131494376, null)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // The page value is read from the "sku_page" key, while the other keys match the field
            // names sent in the request.
            page = it.getString("sku_page", "")
            houseUniqueId = it.getString("house_unique_id", "")
            city = it.getString("city", "")
            shopCode = it.getString("shop_code", "")
            productCode = it.getString("product_code", "")
            productType = it.getString("product_type", "")
            skuId = it.getString("sku_id", "")
        }
        requireView().findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener { onCloseClicked(it) }
        val links = listOf(
            LinkData("《服务协议》", getString(2131820617)),
            LinkData("《隐私政策》", getString(2131821491))
        )
        root.findViewById<BottomAgreeWidget>(R.id.mBottomAgree)
            .showAgreement(getString(R.string.privacy_protocol), links)
        val verify = requireView().findViewById<VerifyWidget>(R.id.mVerify)!!
        // The watcher routes input by the id of the edited field: the mobile and code fields go to
        // this fragment, and the graphic code is stored back on the widget.
        verify.addWatcher(object : SelectionListener {
            override fun onSelectionChanged(type: Int, content: String?) {
                when (type) {
                    R.id.et_mobile -> {
                        mobile = content
                    }
                    R.id.et_graph_code -> {
                        verify.mGraphCode = content
                    }
                    R.id.et_code -> {
                        code = content
                    }
                }
            }
        })
        requireView().findViewById<TextView>(R.id.btn_cancel)!!.setOnClickListener {
            onCancelClicked(it)
        }
        requireView().findViewById<TextView>(R.id.btn_confirm)!!.setOnClickListener {
            onConfirmClicked(it)
        }
    }

    private fun onDismissClicked(v: View?) {
        AnalyticsAgent.trackViewOnClick(v)
    }

    override fun onDestroyView() {
        // clear is called instead of dispose, so the container stays usable if the view is created
        // again.
        disposables.clear()
        super.onDestroyView()
    }

}
