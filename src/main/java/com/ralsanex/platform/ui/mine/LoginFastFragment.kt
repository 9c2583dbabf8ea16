/*
 * Drives a phone-number and SMS-code login screen. Text watchers keep phone and code in step with
 * the inputs. The code button asks the presenter for a code, and the login button checks the input
 * and the agreement box before asking the presenter to log in. The presenter answers through
 * getCode, showToast and onLoginSuccess. The isCounting flag is shared by the phone watcher, the
 * timer and getCode, and keeps the code button disabled while the 60-second countdown runs.
 */
package com.ralsanex.platform.ui.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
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
import com.ralsanex.platform.util.FontUtil
import com.ralsanex.platform.view.ClearableEditText
import com.platform.lib.util.ToastUtils
import org.greenrobot.eventbus.EventBus

class LoginFastFragment : BaseFragment<LoginFastReactor.FastLoginView, LoginFastReactor.FastLoginPrecentor>(), LoginFastReactor.FastLoginView {


    /**
     * 我的手机
     */
    var phone: String = ""

    /**
     * 验证码
     */
    var code: String = ""

    /**
     * True from a successful code request until the countdown finishes; while it is true the phone
     * watcher will not re-enable the code button.
     */
    private var isCounting = false

    /**
     * 倒计时
     */
    val countDownTimer: CountDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        // Runs once a second for 60 seconds; integer division floors the remaining time, so 59,400
        // ms shows as 59, and %2d pads single digits to a width of two.
        override fun onTick(millisUntilFinished: Long) {
            if (activity?.isFinishing!!) return
            val sec = millisUntilFinished / 1000
            view?.findViewById<TextView>(R.id.tv_code_btn)?.text = String.format("%2d秒后重新获取", sec)
        }

        // Clears isCounting before the finishing check, so the flag resets even when the activity
        // is closing, then restores the button label and enables it.
        override fun onFinish() {
            isCounting = false
            if (activity?.isFinishing!!) return
            requireView().findViewById<TextView>(R.id.tv_code_btn).text = "获取验证码"
            requireView().findViewById<TextView>(R.id.tv_code_btn).isEnabled = true
        }
    }

    /**
     * Left empty; the views are set up from onViewCreated instead, once the view exists.
     */
    override fun init() {

    }

    override fun getRootLayoutId(): Int {
        return R.layout.activity_fast_login
    }

    override fun showError(errorMsg: String?) {
        ErrorDisplay.showError(this, errorMsg)
    }

    /**
     * 使用用户协议
     */
    private fun openUserProtocol(view: View) {
        AnalyticsAgent.trackClick(view)
        activity?.let {
            // The extras are gathered in a throwaway Intent and copied onto the real one with
            // putExtras; the page opens with sharing turned off.
            val bundle = Intent()
            bundle.putExtra("url", "http://my.portal.example/Web/sso/protocol")
            bundle.putExtra("share", false)
            val intent = Intent(it, WebViewActivity::class.java).apply { putExtras(bundle) }
            it.startActivity(intent)
        }
    }

    /**
     * 隐私保护协议
     */
    private fun openPrivateProtocol(view: View) {
        AnalyticsAgent.trackClick(view)
        activity?.let {
            // Same launch pattern as openUserProtocol, pointed at the privacy page.
            val bundle = Intent()
            bundle.putExtra("url", "http://my.portal.example/Web/sso/mfprotocol")
            bundle.putExtra("share", false)
            val intent = Intent(it, WebViewActivity::class.java).apply { putExtras(bundle) }
            it.startActivity(intent)
        }
    }


    private fun setupViews() {
        //提示语
        FontUtil.applyDinFont(activity, view?.findViewById<TextView>(R.id.tv_fast_prefix))
        // Enables the code button only when no countdown is running and the input is exactly 11
        // characters long, so a 10-digit entry keeps it disabled.
        requireView().findViewById<ClearableEditText>(R.id.et_my_phone).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                phone = s.toString()
                requireView().findViewById<TextView>(R.id.tv_code_btn).isEnabled =
                    !isCounting && !TextUtils.isEmpty(phone) && phone.length == 11
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Only records the code; its format is checked by validateCode when login is tapped.
        requireView().findViewById<ClearableEditText>(R.id.et_my_code).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                code = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        requireView().findViewById<TextView>(R.id.tv_code_btn).setOnClickListener {
            onGetCodeClick(it)

        }
        requireView().findViewById<TextView>(R.id.tv_login_btn).setOnClickListener {
            onLoginClick(it)
        }

        //设置协议的颜色
        var span: SpannableString = SpannableString("我已阅读并同意悦家用户协议、")
        val colorSpan = ForegroundColorSpan(Color.parseColor("#607CAC"))
        // The clickable span and the colour span both run from index 7 to the character before the
        // last, which leaves the trailing punctuation mark plain; with this 14-character text that
        // is 7 to 13.
        span.setSpan(ClickableLinkSpan(View.OnClickListener {
            openUserProtocol(it)
        }), 7, span.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        //协议点击
        requireView().findViewById<TextView>(R.id.tv_protocol_btn).movementMethod = LinkMovementMethod.getInstance()
        span.setSpan(colorSpan, 7, span.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The LinkMovementMethod set just above is what lets taps on the clickable span reach
        // openUserProtocol.
        requireView().findViewById<TextView>(R.id.tv_protocol_btn).text = span
        requireView().findViewById<TextView>(R.id.tv_private_protocol).setOnClickListener { openPrivateProtocol(it) }


    }

    /**
     * Disables the button before the request so repeated taps cannot send duplicate requests;
     * getCode or the timer turns it back on.
     */
    private fun onGetCodeClick(view: View) {
        AnalyticsAgent.trackClick(view)
        if (validatePhone(activity, phone)) {
            requireView().findViewById<TextView>(R.id.tv_code_btn).isEnabled = false
            mvpPresenter?.requestCode(phone, 0)
        }
    }


    private fun onLoginClick(view: View) {
        AnalyticsAgent.trackClick(view)
        // Login is requested only if the phone, the code and the agreement checkbox all pass,
        // checked in that order; the keyboard is hidden either way.
        if (validatePhone(activity, phone) && validateCode(activity, code)) {
            if (checkAgreement(activity, requireView().findViewById<CheckBox>(R.id.iv_login_box))) {
                mvpPresenter?.login(phone, code)
            }
        }
        KeyboardUtil.hideKeyboard(view)
    }

    /**
     * Error code "0" starts the countdown and leaves the button disabled. Any other non-null code
     * re-enables it at once, including the empty string sent on network failure. The message, if
     * any, is shown as a toast in both cases.
     */
    override fun getCode(errorCode: String?, msg: String?) {
        errorCode?.let {
            if (it == "0") {
                isCounting = true
                countDownTimer.start()
            } else {
                requireView().findViewById<TextView>(R.id.tv_code_btn).isEnabled = true
            }
        }
        msg?.let {
            it.showToast(activity)
        }
    }

    override fun showToast(content: String?) {
        content?.let { it.showToast(activity) }
    }


    override fun initPresenter(): LoginFastReactor.FastLoginPrecentor {
        return LoginFastPrecentorImpl()
    }

    /**
     * 登录成功回调
     */
    override fun onLoginSuccess(user: UserBean) {
        val activity = activity
        activity?.let {
            // Returns early if the activity is already finishing, so none of the steps below run.
            if (it.isFinishing) {
                return
            }
            // Broadcasts the login to EventBus subscribers, then reconnects the chat client with a
            // fresh login request before marking the session as logged in and notifying listeners.
            EventBus.getDefault().post(EventBusBean(7))
            ToastUtils.getInstance().showText(getActivity(), "登录成功")
            KeyboardUtil.hideKeyboard(it.window.decorView)
            //登录之后重新连接IM聊天 并发送用户登录请求
            EIMManager.INST.disconnect()
            EIMManager.INST.login(LoginManager.getInstance().buildLoginRequest(2))

            LoginManager.getInstance().isLoggedIn = true
            LoginManager.getInstance().notifyListeners(true)
            // RESULT_OK lets the launching activity tell a completed login from a cancel.
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }

    /**
     * Stops the countdown and disposes pending requests so that no network callback reaches this
     * fragment after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer.cancel()
        mvpPresenter.disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

    }


}
