/*
 * Handles phone-and-password sign-in. Text watchers copy the three fields into properties, and the
 * login button checks them locally before handing them to the presenter from initPresenter.
 * Results come back through the PwdLoginView methods: showGraphCode reveals the image-code row and
 * loads a code into it, showToast reports messages, and onLoginSuccess updates chat and login
 * state, then closes the host activity with RESULT_OK. Once the code row is visible, login also
 * requires the typed code to match the shown one. setupViews needs the view to exist, so it runs
 * from onViewCreated, and pending requests are disposed in onDestroy.
 */
package com.ralsanex.platform.ui.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import com.ralratra.chat.EIMManager
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.base.BaseFragment
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.recommend.ui.house_banner.event.EventBusBean
import com.ralsanex.platform.showToast
import com.ralsanex.platform.ui.mine.LoginPwdReactor.PwdLoginPrecentor
import com.ralsanex.platform.ui.mine.LoginPwdReactor.PwdLoginView
import com.ralsanex.platform.util.FontUtil
import com.ralsanex.platform.view.ClearableEditText
import com.ralsanex.platform.widget.SecurityCodeView
import com.platform.lib.util.ToastUtils
import org.greenrobot.eventbus.EventBus

class LoginPwdFragment :
    BaseFragment<PwdLoginView, PwdLoginPrecentor>(),
    PwdLoginView {
    /**
     * Kept equal to the phone field's text by its watcher; it starts empty, so an untouched field
     * fails validation.
     */
    var mobile: String = ""
    var password: String = ""
    /**
     * Text typed into the image-code field; it is passed to login even while the code row is
     * hidden.
     */
    var graphCode: String = ""

    override fun init() {
    }

    /**
     * Tapping the code image asks the presenter for a fresh code, but only when validatePhone
     * accepts the current number; the reply arrives through showGraphCode.
     */
    private fun onGraphCodeClick(view: View) {
        AnalyticsAgent.trackViewClick(view)
        if (validatePhone(activity, mobile)) {
            mvpPresenter?.requestGraphCode(mobile)
        }
    }

    private fun onForgetPwdClick(view: View) {
        AnalyticsAgent.trackViewClick(view)
        val intent = Intent(activity, ForgetPwdActivity::class.java)
        startActivity(intent)
    }

    /**
     * Runs the checks in order with &&, so only the first failing one shows its toast; for
     * example, an empty password stops the chain before the agreement box is read. The image-code
     * check joins the chain only while ll_graph_layer is visible, which only showGraphCode sets
     * here.
     */
    private fun onLoginClick(view: View) {
        AnalyticsAgent.trackViewClick(view)
        var isInValid = false
        isInValid = if (requireView().findViewById<LinearLayout>(R.id.ll_graph_layer).visibility == View.VISIBLE) {
            (validatePhone(activity, mobile) &&
                    checkPassword(password) && checkGraphCode(
                graphCode
            ) &&
                    checkAgreement(
                        activity,
                        requireView().findViewById<CheckBox>(R.id.iv_login_pwd_box)
                    ))
        } else {
            (validatePhone(activity, mobile) &&
                    checkPassword(password) &&
                    checkAgreement(
                        activity,
                        requireView().findViewById<CheckBox>(R.id.iv_login_pwd_box)
                    ))
        }
        // This is true only when every check in the chain passed, so the request goes out only for
        // fully checked input.
        if (isInValid) {
            mvpPresenter.login(mobile, password, graphCode)
        }
        // The keyboard is hidden whether or not the request was sent.
        KeyboardUtil.hideKeyboard(view)
    }

    /**
     * Opens WebViewActivity on the user protocol page with sharing turned off; it does nothing
     * once the fragment is detached and activity is null.
     */
    private fun onUserProtocolClick(view: View) {
        AnalyticsAgent.trackViewClick(view)
        val context = activity
        context?.apply {
            val bundle = Intent().apply {
                putExtra("url", "http://passport.example/Web/sso/protocol")
                putExtra("share", false)
            }
            val intent =
                Intent(context, WebViewActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * Works like onUserProtocolClick but opens the privacy protocol page, reached from its own
     * text view rather than from a span.
     */
    private fun onPrivacyProtocolClick(view: View) {
        AnalyticsAgent.trackViewClick(view)
        val context = activity
        context?.apply {
            val bundle = Intent().apply {
                putExtra("url", "http://passport.example/Web/sso/mfprotocol")
                putExtra("share", false)
            }
            val intent =
                Intent(context, WebViewActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * Only emptiness is checked: null or "" shows the input-password hint and returns false, and
     * any other text passes.
     */
    private fun checkPassword(password: String?): Boolean {
        return when {
            TextUtils.isEmpty(password) -> {
                val toast = resources.getString(R.string.hint_input_pwd)
                toast.showToast(activity)
                false
            }
            else -> true
        }
    }

    /**
     * Fails with the input hint when empty. Otherwise it fails with the incorrect-code hint unless
     * the typed text equals the code held by the graph_code view, ignoring case, so "ab3k" matches
     * "AB3K".
     */
    private fun checkGraphCode(graphCode: String?): Boolean {
        return when {
            TextUtils.isEmpty(graphCode) -> {
                val toast = resources.getString(R.string.hint_input_code)
                toast.showToast(activity)
                false
            }

            !graphCode.equals(
                requireView().findViewById<SecurityCodeView>(R.id.graph_code).getVerifyCode(),
                true
            ) -> {
                val toast = resources.getString(R.string.hint_graph_incorrect)
                toast.showToast(activity)
                false
            }

            else -> true
        }
    }

    /**
     * Wires the watchers and click handlers and builds the agreement text; it reads views through
     * requireView, so it must run only after the view is created.
     */
    private fun setupViews() {
        FontUtil.applyDinFont(activity, requireView().findViewById(R.id.tv_pwd_prefix))
        // Each watcher copies its field after every edit, which keeps mobile, password and
        // graphCode current without reading the views at click time.
        requireView().findViewById<ClearableEditText>(R.id.et_my_phone)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(st: Editable?) {
                    mobile = st.toString()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        requireView().findViewById<ClearableEditText>(R.id.et_my_pwd)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(st: Editable?) {
                    password = st.toString()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        requireView().findViewById<EditText>(R.id.et_graph_code)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(st: Editable?) {
                    graphCode = st.toString()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        requireView().findViewById<SecurityCodeView>(R.id.graph_code).setOnClickListener {
            onGraphCodeClick(it)
        }
        requireView().findViewById<TextView>(R.id.tv_forget_pwd_btn).setOnClickListener {
            onForgetPwdClick(it)
        }
        requireView().findViewById<TextView>(R.id.tv_login_btn).setOnClickListener {
            onLoginClick(it)
        }
        val text = "我已阅读并同意示例用户协议、"
        val ss = SpannableString(text)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#607CAC"))
        val clickSpan = ClickableLinkSpan {
            onUserProtocolClick(it)
        }
        // The span runs from index 7 to length - 1, so in this 14-character text it covers indices
        // 7 to 12, skipping the first seven characters and the final punctuation mark; a tap there
        // opens the user protocol.
        ss.setSpan(clickSpan, 7, ss.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod lets the ClickableLinkSpan receive taps; without it the text would
        // only be colored.
        requireView().findViewById<TextView>(R.id.tv_protocol_btn).movementMethod =
            LinkMovementMethod.getInstance()
        // The color span covers the same range as the click span, so the highlighted part is
        // exactly the tappable part.
        ss.setSpan(colorSpan, 7, ss.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        requireView().findViewById<TextView>(R.id.tv_protocol_btn).text = ss

        requireView().findViewById<TextView>(R.id.tv_pwd_private_protocol).setOnClickListener {
            onPrivacyProtocolClick(it)
        }
    }

    /**
     * Skips the update when the fragment is detached or its activity is finishing. Otherwise it
     * reveals the code row, which also makes onLoginClick demand the code, stores data as the code
     * to compare against, and refreshes the image.
     */
    override fun showGraphCode(data: String?) {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        requireView().findViewById<LinearLayout>(R.id.ll_graph_layer).visibility = View.VISIBLE
        requireView().findViewById<SecurityCodeView>(R.id.graph_code).setVerifyCode(data)
        requireView().findViewById<SecurityCodeView>(R.id.graph_code).refresh()
    }

    /**
     * Ignored when detached or finishing, and a null message shows nothing.
     */
    override fun showToast(msg: String?) {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        msg?.apply {
            this.showToast(activity)
        }
    }

    /**
     * Returns early when detached or finishing. After that the order matters: the event and toast
     * go out, the chat client drops any old session and signs in with a request built from
     * LoginManager (already given the user by the presenter), login state and listeners are
     * updated, and only then does the activity finish with RESULT_OK.
     */
    override fun onLoginSuccess(user: UserBean) {
        val context = activity ?: return
        if (context.isFinishing) {
            return
        }
        EventBus.getDefault().post(EventBusBean(7))
        ToastUtils.getInstance().showText(activity, "登录成功")
        KeyboardUtil.hideKeyboard(context.window.decorView)
        EIMManager.INST.disconnect()
        EIMManager.INST.login(LoginManager.getInstance().buildLoginRequest(2))
        LoginManager.getInstance().setLoggedIn(true)
        LoginManager.getInstance().notifyListeners(true)
        context.setResult(Activity.RESULT_OK)
        context.finish()
    }

    /**
     * Clearing the presenter's disposables stops pending login or code requests from calling back
     * into this destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        mvpPresenter?.compositeDisposable?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_login_pwd
    }

    override fun showError(errorMsg: String?) {
        ErrorDisplay.showError(this, errorMsg)
    }

    override fun initPresenter(): PwdLoginPrecentor {
        return LoginPwdPrecentorImpl()
    }


}
