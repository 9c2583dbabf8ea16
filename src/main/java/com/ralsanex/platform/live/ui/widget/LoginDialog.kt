/*
 * Shows a bottom-anchored login dialog that supports SMS-code login and password login, plus a
 * picture-code step the server can require during password login. Text watchers copy each input
 * into the phone, smsCode, picCode and password fields. The confirm button checks those fields
 * according to mode and then starts a login request. Every request uses NetworkManager's encrypted
 * ApiService, ResponseTransformer and RxSchedulers, and its Disposable goes into
 * compositeDisposable, which onCreate creates and onDetachedFromWindow disposes. A successful
 * login stores the user in LoginManager, runs finishLogin through the callback and passes the user
 * to OnLoginListener. A 60-second timer limits SMS requests, and dismiss cancels it.
 */
package com.ralsanex.platform.live.ui.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralratra.chat.EIMManager
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.login.bean.UserPojo
import com.ralsanex.platform.message.view.ColorClickableSpan
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.error.ApiException
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.recommend.ui.house_banner.event.EventBusBean
import com.ralsanex.platform.showToast
import com.ralsanex.platform.ui.mine.ForgetPwdActivity
import com.ralsanex.platform.ui.mine.checkAgreement
import com.ralsanex.platform.ui.mine.validateCode
import com.ralsanex.platform.ui.mine.validatePassword
import com.ralsanex.platform.ui.mine.validatePhone
import com.ralsanex.platform.ui.mine.model.ResultModel
import com.ralsanex.platform.ui.mine.onekeylogin.LoginCallback
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.ui.mine.userapi.ApiService
import com.ralsanex.platform.util.FontUtil
import com.ralsanex.platform.view.ClearableEditText
import com.ralsanex.platform.widget.SecurityCodeView
import com.platform.lib.util.ToastUtils
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

/**
 * Dialog built with a theme resource id. The caller can register one OnLoginListener; a later call
 * to setOnLoginListener replaces the earlier one.
 */
class LoginDialog(
    context: Context
) : Dialog(context, 2131886927) {

    /**
     * Created in onCreate and disposed on detach. A request started before onCreate is not
     * tracked, because add is skipped while this field is null.
     */
    private var compositeDisposable: CompositeDisposable? = null

    /**
     * Mirrors the phone field through its watcher. Every request and validation reads this value,
     * not the EditText.
     */
    private var phone = ""
    private var smsCode = ""      // 验证码（短信）
    private var picCode = ""      // 图形验证码
    private var password = ""
    /**
     * Only tv_change updates this value, switching between 1 and 2. The confirm handler does
     * nothing for any other value.
     */
    private var mode = 1          // 1=验证码登录 2=密码登录

    /**
     * Receives the logged-in user after LoginManager has stored it and after the login callback
     * has run.
     */
    private var listener: OnLoginListener? = null

    interface OnLoginListener {
        fun onLogin(user: UserBean)
    }

    /**
     * The layout is set at construction so findViewById works in onCreate. The window spans the
     * full width, wraps its height and sits at the bottom, and the soft keyboard starts hidden.
     */
    init {
        setContentView(2131494131)
        window?.run {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(2131886934)
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = lp
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
    }

    fun setOnLoginListener(listener: OnLoginListener) {
        this.listener = listener
    }

    /**
     * Cancels the timer first so no tick or finish callback touches views after dismissal. The
     * keyboard is hidden while the window still exists, since hideKeyboard uses the iv_close
     * window token. super.dismiss is posted 20 ms later on the calling thread's looper, so the
     * hide request is handled before the window is removed.
     */
    override fun dismiss() {
        countDownTimer.cancel()
        hideKeyboard()
        Handler().postDelayed({ super.dismiss() }, 20)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        compositeDisposable = CompositeDisposable()
        initViews()
    }

    /**
     * Disposing here stops in-flight requests from calling handlers that update this dialog's
     * views after it has left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        compositeDisposable?.dispose()
    }

    private fun initViews() {
        FontUtil.applyDinFont(context, findViewById(R.id.tv_phone_prefix))
        bindListeners()
        setupProtocolText()
    }

    /**
     * The link spans depend on character offsets in the fixed text. The text is 18 characters
     * long, so the first span covers 7 to 13 and the second covers 14 to 18. Character 13, the
     * separator, gets no style. Changing the text means recomputing both ranges.
     */
    private fun setupProtocolText() {
        val text = "我已阅读并同意安家用户协议、隐私协议"
        val ssp = SpannableStringBuilder(text)
        val span14 = ForegroundColorSpan(android.graphics.Color.parseColor("#607CAC"))
        val tv_protocal = findViewById<TextView>(R.id.tv_protocol)
        // LinkMovementMethod is what delivers taps to the clickable spans. Without it, onSpanClick
        // never runs.
        tv_protocal.movementMethod = LinkMovementMethod.getInstance()
        val clickable1 = object :
            ColorClickableSpan(android.graphics.Color.parseColor("#607CAC"),
                android.graphics.Color.parseColor("#607CAC"), 0, 0) {
            // Opens WebViewActivity with the first protocol page, sharing turned off. It is
            // started from the dialog's context.
            override fun onSpanClick(widget: View) {
                val ctx: Context = getContext()
                val bd = Bundle()
                bd.putString("url", "http://account.example/Web/sso/protocol")
                bd.putBoolean("share", false)
                bd.putString("", "100")
                val intent = Intent(ctx, WebViewActivity::class.java)
                intent.putExtras(bd)
                ctx.startActivity(intent)
            }
        }
        // The end offset, length minus 5, leaves out the last four characters and the separator
        // before them. Those characters belong to the second link.
        ssp.setSpan(span14, 7, ssp.length - 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ssp.setSpan(clickable1, 7, ssp.length - 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val clickable2 = object :
            ColorClickableSpan(android.graphics.Color.parseColor("#607CAC"),
                android.graphics.Color.parseColor("#607CAC"), 0, 0) {
            // Same as the first link, but the bundle loads the second protocol page.
            override fun onSpanClick(widget: View) {
                val ctx: Context = getContext()
                val bd = Bundle()
                bd.putString("url", "http://account.example/Web/sso/mfprotocol")
                bd.putBoolean("share", false)
                bd.putString("", "100")
                val intent = Intent(ctx, WebViewActivity::class.java)
                intent.putExtras(bd)
                ctx.startActivity(intent)
            }
        }
        ssp.setSpan(ForegroundColorSpan(android.graphics.Color.parseColor("#607CAC")), ssp.length-4, ssp.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ssp.setSpan(clickable2, ssp.length-4, ssp.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        tv_protocal.text = ssp
    }

    /**
     * Counts down 60 seconds in 1-second ticks. The button was already disabled by its click
     * handler, and onFinish restores its label and enables it again.
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates. For example, 59 400 ms remaining shows as 59, and %2d
            // pads single digits to two columns.
            val sec = millisUntilFinished / 1000
            findViewById<TextView>(R.id.tv_get_sms_code)?.text = String.format("%2d秒后重新获取", sec)
        }

        override fun onFinish() {
            findViewById<TextView>(R.id.tv_get_sms_code).text = "获取验证码"
            findViewById<TextView>(R.id.tv_get_sms_code).isEnabled = true
        }
    }

    private fun bindListeners() {
        // Closing notifies OneKeyLogin of a fallback before dismissing.
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { v ->
            AnalyticsAgent.trackViewClick(v)
            OneKeyLogin.notifyFallback()
            dismiss()
        }

        initPhoneField()

        findViewById<EditText>(R.id.et_pic_code).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                picCode = s.toString()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        findViewById<ClearableEditText>(R.id.et_sms_code).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                smsCode = s.toString()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Tapping the picture-code view with a valid phone requests a new code. sendSmsCode's
        // success path delivers the new code text through onFail, and this handler draws it with
        // showPicCode.
        findViewById<SecurityCodeView>(R.id.iv_pic_code).setOnClickListener { v ->
            AnalyticsAgent.trackViewClick(v)
            if (validatePhone(context, phone)) {
                sendSmsCode(phone, object : LoginCallback {
                    override fun <T : Any?> onSuccess(response: T) {

                    }

                    override fun onFail(code: String, msg: String) {
                        showPicCode(msg)
                    }
                })
            }
        }
        // The button is disabled before the request so repeated taps cannot send duplicates.
        // onSmsCodeSuccess reports the server's error_code and msg through onFail. A code of "0"
        // starts the countdown, any other code enables the button again, and the message is shown
        // as a toast.
        findViewById<TextView>(R.id.tv_get_sms_code).setOnClickListener { v ->
            AnalyticsAgent.trackViewClick(v)
            if (validatePhone(context, phone)) {
                findViewById<TextView>(R.id.tv_get_sms_code).isEnabled = false
                requestSmsCode(phone, 0, object : LoginCallback {
                    override fun <T : Any?> onSuccess(response: T) { }

                    override fun onFail(code: String, msg: String) {

                        if (code != null) {
                            if (code == "0") {
                                countDownTimer.start()
                            } else {

                                findViewById<TextView>(R.id.tv_get_sms_code).isEnabled = true
                            }
                        }
                        if (msg != null) {
                            msg.showToast(context)
                        }

                    }
                })
            }
        }

        // 密码输入
        findViewById<ClearableEditText>(R.id.et_password).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                password = s.toString()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 登录按钮
        findViewById<TextView>(R.id.tv_confirm_login).setOnClickListener { v ->
            AnalyticsAgent.trackViewClick(v)
            var canLogin = false
            when (mode) {
                1 -> { // 验证码登录
                    canLogin = validatePhone(context, phone) &&
                            validateCode(context, smsCode) &&
                            checkAgreement(context, findViewById(R.id.iv_login_box))
                    if (canLogin) {
                        loginWithSmsCode(phone, smsCode, createLoginCallback())
                        KeyboardUtil.hideKeyboard(v)
                    }
                }
                2 -> { // 密码登录
                    // The picture-code panel becomes visible only after a password-login response
                    // carries a client_code. Only then is the typed picture code compared with the
                    // one drawn.
                    if (isPicCodeVisible()) {
                        canLogin = validatePhone(context, phone) &&
                                checkPicCode(picCode) &&
                                validatePassword(context, password) &&
                                checkAgreement(context, findViewById(R.id.iv_login_box))
                    } else {
                        canLogin = validatePhone(context, phone) &&
                                validatePassword(context, password) &&
                                checkAgreement(context, findViewById(R.id.iv_login_box)) &&
                                checkAgreement(context, findViewById(R.id.iv_login_box))
                    }
                    if (canLogin) {
                        // picCode is sent as client_code even when the panel is hidden. In that
                        // case it holds whatever the field last contained, which is empty after a
                        // mode switch.
                        loginWithPassword(phone, password, picCode, createLoginCallback())
                        KeyboardUtil.hideKeyboard(v)
                    }
                }
            }
        }

        // Switching modes clears the inputs of the mode being entered. The setText calls fire the
        // watchers, which reset the mirrored fields to empty. Leaving password mode also hides the
        // picture-code panel.
        findViewById<TextView>(R.id.tv_change).setOnClickListener { v ->
            AnalyticsAgent.trackViewClick(v)
            when (mode) {
                1 -> {
                    mode = 2 // -> 密码登录
                    findViewById<TextView>(R.id.tv_change).text = "验证码登录"
                    findViewById<ClearableEditText>(R.id.et_password).setText("")
                    findViewById<EditText>(R.id.et_pic_code).setText("")
                    findViewById<ConstraintLayout>(R.id.cl_sms_code).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_password).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_forget_password).visibility = View.VISIBLE
                }
                2 -> {
                    mode = 1 // -> 验证码登录
                    findViewById<ClearableEditText>(R.id.et_sms_code).setText("")

                    findViewById<ConstraintLayout>(R.id.cl_password).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_pic_code).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_forget_password).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_sms_code).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_change).text = "密码登录"
                }
            }
        }
        findViewById<TextView>(R.id.tv_forget_password).setOnClickListener { v ->
            AnalyticsAgent.trackViewClick(v)
            context.startActivity(Intent(context, ForgetPwdActivity::class.java))
        }
    }

    /**
     * When a user is logged in, the stored mobile is filled in before the watcher is attached. So
     * phone stays empty and the SMS button's state does not change until the field is edited.
     */
    private fun initPhoneField() {
        if (LoginManager.getInstance().isLoggedIn) {
            findViewById<ClearableEditText>(R.id.et_phone_number).setText(LoginManager.getInstance().mobile.toString())
        }
        findViewById<ClearableEditText>(R.id.et_phone_number).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                phone = s.toString()
                // Enabled only for exactly 11 characters. For example, a 10-character entry leaves
                // the button disabled.
                findViewById<TextView>( R.id.tv_get_sms_code).isEnabled = !TextUtils.isEmpty(phone) && phone.length == 11
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Focus goes to the phone field only when it is empty, so a prefilled number does not take
        // focus.
        if (findViewById<ClearableEditText>(R.id.et_phone_number).text.isNullOrEmpty()) {
            findViewById<ClearableEditText>(R.id.et_phone_number).requestFocus()
        }
    }

    /**
     * Sets the text the SecurityCodeView draws and redraws it. checkPicCode later compares the
     * typed input against this value.
     */
    private fun showPicCode(verifyCode: String?) {
        findViewById<SecurityCodeView>(R.id.iv_pic_code).setVerifyCode(verifyCode)
        findViewById<SecurityCodeView>(R.id.iv_pic_code).refresh()
    }

    /**
     * Calls refreshImageCode. A failure is only shown as a toast and never reaches the callback.
     */
    private fun sendSmsCode(phone: String, callback: LoginCallback) {
        val disposable = NetworkManager.getInstance()
            .createEncryptedService(ApiService::class.java)
            .refreshImageCode(phone)
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe({ result ->

                onSendSmsSuccess(callback, result)
              }, { e -> e.message?.showToast(context) })
        compositeDisposable?.add(disposable)
    }

    /**
     * When the result and its data are present, msg (empty if null) goes to callback.onFail. The
     * picture-code handler treats that value as the new code to draw.
     */
    private fun onSendSmsSuccess(callback: LoginCallback?, result: ResultModel?) {
        result?.run {

           data?.run {
               callback?.onFail(message = msg ?: "")
           }
        }
    }

    private fun isPicCodeVisible(): Boolean {
        return findViewById<ConstraintLayout>(R.id.cl_pic_code).visibility == View.VISIBLE
    }

    /**
     * Sends the code as the named code argument of login. A successful response goes to
     * onSmsLoginSuccess and any error to onSmsLoginError.
     */
    private fun loginWithSmsCode(phone: String, code: String, callback: LoginCallback) {
        val disposable = NetworkManager.getInstance()
            .createEncryptedService(ApiService::class.java)
            .login(phone, code = code)
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe({ response -> onSmsLoginSuccess(callback, response) }, {throwable -> onSmsLoginError(callback, throwable) })
        compositeDisposable?.add(disposable)
    }

    /**
     * A response without data is ignored, so no callback or listener runs. Otherwise the user is
     * stored before the callback's finishLogin reads LoginManager state.
     */
    private fun onSmsLoginSuccess(callback: LoginCallback?, response: UserPojo?) {
        val user = response?.data
        if (user != null) {
            LoginManager.getInstance().login(user)
            callback?.onSuccess(user)
            listener?.onLogin(user)
        }
    }

    /**
     * The throwable's message, or an empty string, goes to onFail, which createLoginCallback shows
     * as a toast.
     */
    private fun onSmsLoginError(callback: LoginCallback?, throwable: Throwable?) {
        throwable?.run {
            callback?.onFail(message = message ?: "")
        }
    }

    /**
     * Calls getImageCode with the given login type. The only caller passes 0.
     */
    private fun requestSmsCode(phone: String, loginType: Int, callback: LoginCallback?) {
        val disposable = NetworkManager.getInstance()
            .createEncryptedService(ApiService::class.java)
            .getImageCode(phone, loginType)
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe({ pojo -> onSmsCodeSuccess(callback, pojo) }, { throwable -> onSmsCodeError(callback, throwable) })
        compositeDisposable?.add(disposable)
    }

    /**
     * The server's error_code is passed with msg, so the click handler can tell a sent code ("0")
     * from a refusal. Nothing is reported when the model or its data is null.
     */
    private fun onSmsCodeSuccess(callback: LoginCallback?, resultModel: ResultModel?) {

        if (resultModel != null) {
            resultModel.data?.run {
                callback?.onFail(resultModel.error_code ?: "", msg ?: "")
            }
        }

    }

    /**
     * A network failure passes only the message to onFail.
     */
    private fun onSmsCodeError(callback: LoginCallback?, e: Throwable?) {
        e?.run {
            callback?.onFail(message = e.message ?: "")
        }


    }

    /**
     * An empty or null code shows the input hint and fails without comparing.
     */
    private fun checkPicCode(code: String?): Boolean {
        if (TextUtils.isEmpty(code)) {
            context.resources.getString(R.string.hint_input_code).showToast(context)
            return false
        }
        // the typed picture code is compared case-insensitively with the one shown
        if (!code.equals(findViewById<SecurityCodeView>(R.id.iv_pic_code).verifyCode, true)) {
            context.resources.getString(R.string.hint_graph_incorrect).showToast(context)
            return false
        }
        return true
    }

    /**
     * Success runs finishLogin. Failure shows msg through ToastUtils, so both login paths report
     * errors the same way.
     */
    private fun createLoginCallback(): LoginCallback {
        return object : LoginCallback {
            override fun <T : Any?> onSuccess(response: T) {
                finishLogin()
            }

            override fun onFail(code: String, msg: String) {
                ToastUtils.getInstance().showText(context, msg)
            }
        }
    }

    /**
     * The typed picture code travels as client_code alongside phone and password.
     */
    private fun loginWithPassword(phone: String, password: String, code: String, callback: LoginCallback) {
        val disposable = NetworkManager.getInstance()
            .createEncryptedService(ApiService::class.java)
            .login(phone, password, client_code = code)
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe({ userPojo -> onPasswordLoginSuccess(callback, userPojo) }, { e->onPasswordLoginError(callback, e) })
        compositeDisposable?.add(disposable)
    }

    /**
     * Only ApiException is handled, so other throwables trigger no callback and no toast. When the
     * error object is a UserPojo whose data has a non-empty client_code, the picture-code panel is
     * shown with that code. Otherwise the panel is hidden. The message is reported in every
     * handled branch.
     */
    private fun onPasswordLoginError(callback: LoginCallback, e: Throwable?) {
        if (e is ApiException) {
            val msg = e.message
            val obj = e.getObj()
            if (obj is UserPojo && obj.data != null) {
                val code = obj.data?.client_code
                if (!TextUtils.isEmpty(code)) {
                    findViewById<ConstraintLayout>(R.id.cl_pic_code).setVisibility(View.VISIBLE)
                    showPicCode(code)
                    callback.onFail(message = msg ?: "")
                } else {
                    findViewById<ConstraintLayout>(R.id.cl_pic_code).setVisibility(View.GONE)
                    callback.onFail(message = msg ?: "")
                }
            } else {
                callback.onFail(message = msg ?: "")
            }
        }
    }

    /**
     * A non-empty client_code in a successful response means the server wants a picture code. The
     * panel is shown and the method returns without logging in, so the next attempt goes through
     * checkPicCode.
     */
    private fun onPasswordLoginSuccess(callback: LoginCallback?, response: UserPojo?) {
        if (response == null) return
        val user = response.data
           user?.run {

               if (!TextUtils.isEmpty(client_code)) {
                   findViewById<ConstraintLayout>(R.id.cl_pic_code).visibility = View.VISIBLE
                   showPicCode(client_code)
                   return
               } else {
                   findViewById<ConstraintLayout>(R.id.cl_pic_code).visibility = View.GONE
               }
               // Order matters here. LoginManager stores the user first, then callback.onSuccess
               // runs finishLogin, which starts dismissal. The listener is notified last.
               LoginManager.getInstance().login(this)
               callback?.onSuccess(this)
               listener?.onLogin(this)
           }
    }

    /**
     * The chat client disconnects before logging in again with a request that LoginManager builds.
     * The login flag is set and listeners are notified before dismissal and before the EventBus
     * event is posted.
     */
    private fun finishLogin() {
        EIMManager.INST.disconnect()
        EIMManager.INST.login(LoginManager.getInstance().buildLoginRequest(2))
        LoginManager.getInstance().setLoggedIn(true)
        LoginManager.getInstance().notifyListeners(true)
        dismiss()
        EventBus.getDefault().post(EventBusBean(7))
    }

    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The hide request is sent only while the input method is active.
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(findViewById<ImageView>(R.id.iv_close).windowToken, 0)
        }
    }

    companion object

}
