/*
 * Inflates a phone verification form and keeps the trimmed text of the phone, image-code and
 * SMS-code fields in public fields, passing each edit to an optional SelectionListener. The code
 * button is enabled only when no countdown runs, phone and image code are non-empty and the phone
 * has 11 characters. Tapping the button validates both again, sends a request and, on error_code
 * "0", starts a 60-second countdown that keeps the button disabled. The expected image code is
 * generated on the device and matched ignoring case. Hosts call checkCode, checkAgreement and
 * checkGraphCode before submitting, and detaching cancels the pending request and the countdown.
 */
package com.ralsanex.platform.ui.home.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.showToast
import com.ralsanex.platform.mine.ui.UserProtocolActivity
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ui.mine.userapi.ApiService
import com.platform.lib.util.StringUtils2
import com.platform.lib.util.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.view_home_verify_layout.view.*

class HomePageVerifyWidget @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs, defStyleAttr) {
    // Receives the layout id of the edited field and its trimmed text after every change; it can
    // be set directly or through addWatcher.
    var onTextChange: SelectionListener? = null
    var mPhone: String? = ""
    var mGraphCode: String? = ""
    var mCode: String? = ""
    // Assigned near the end of init, so it exists before any click can call start on it.
    lateinit var timer: android.os.CountDownTimer
    // True from a successful code request until onFinish or detach; while it is true no text
    // change can re-enable the code button.
    private var counting = false
    // Holds the code request subscription so detaching can drop it before its callbacks touch the
    // view.
    private val disposables = CompositeDisposable()

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_home_verify_layout, this, true)

        et_mobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mPhone = s.toString().trim()
                // Both watchers apply the same enable rule, so an edit to either field
                // re-evaluates it; a 10-character phone keeps the button disabled.
                tv_code.setEnabled(!counting && !TextUtils.isEmpty(mPhone) && !TextUtils.isEmpty(mGraphCode) && mPhone?.length == 11)
                onTextChange?.onSelectionChanged(R.id.et_mobile, mPhone)

            }
        })

        et_graph_code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mGraphCode = s.toString().trim()
                tv_code.setEnabled(!counting && !TextUtils.isEmpty(mGraphCode) && !TextUtils.isEmpty(mPhone) && mPhone?.length == 11)
                onTextChange?.onSelectionChanged(R.id.et_graph_code, mGraphCode)

            }
        })

        et_code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Only stored and forwarded; the code button's state does not depend on this
                // field.
                mCode = s.toString().trim()
                onTextChange?.onSelectionChanged(R.id.et_code, mCode)
            }
        })

        // Requests a verification code for the entered phone number
        tv_code.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            // The checks short-circuit, so an invalid phone shows only its own toast and the image
            // code is not checked.
            if (Validator.isPhoneValid(this) && checkGraphCode()) {
                // Disabled before the request so a second tap cannot send another; the callbacks
                // below decide when it comes back.
                tv_code.isEnabled = false
                val disposable = NetworkManager.getInstance().createEncryptedService(ApiService::class.java).getImageCode(mPhone.orEmpty(), 0)
                    .compose(ResponseTransformer.handleResult())
                    .compose(RxSchedulers.getInstance().transformer())
                    .subscribe({ result ->
                        (context as? Activity)?.apply {
                            // View updates are skipped once the activity is finishing; with a
                            // non-Activity context apply never runs at all.
                            if (isFinishing) {
                                return@subscribe
                            }

                            if (result != null) {
                                val i = result.error_code
                                if (i != null) {
                                    // Only "0" starts the countdown and leaves the button
                                    // disabled; any other non-null code re-enables it at once,
                                    // while a null result or null code leaves it disabled.
                                    if (i == "0") {
                                        counting = true
                                        timer.start()
                                    } else {
                                        tv_code.isEnabled = true
                                    }
                                }
                            }
                            if (result != null) {
                                // The server message is shown whether or not the request
                                // succeeded.
                                result.data?.let { it.msg?.let { it.showToast(context) } }
                            }
                        }
                    }, { error ->
                        (context as? Activity)?.apply {
                            if (isFinishing) {
                                return@subscribe
                            }
                            // A failed request re-enables the button so the user can try again.
                            tv_code.isEnabled = true
                            error.message?.let { it.showToast(context) }
                        }
                    })
                disposables.add(disposable)
            }
        }
        // The expected image code comes from the device, not the server; tapping the image
        // replaces it, and checkGraphCode compares against the current value.
        graphVerfyCode.setVerifyCode(StringUtils2.randomString(4))
        graphVerfyCode.refresh()
        graphVerfyCode.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            graphVerfyCode.setVerifyCode(StringUtils2.randomString(4))
            graphVerfyCode.refresh()
        }

        // Resend countdown
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, padded to width 2 with an S suffix: 59999 ms gives "59S" and
                // 5000 ms gives " 5S".
                tv_code.text = String.format("%2sS", millisUntilFinished / 1000)
            }

            // Re-enables the button without checking the fields again; the click handler still
            // validates them before any request.
            override fun onFinish() {
                counting = false
                tv_code.isEnabled = true
                tv_code.text = resources.getString(R.string.lj_000119)
            }
        }

        tv_user_agreement.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            val intent = Intent(context, UserProtocolActivity::class.java)
            context.startActivity(intent)
        }

    }

    fun addWatcher(onChange: SelectionListener) {
        onTextChange = onChange
    }

    // Drops a pending request, stops the countdown and resets the button text and state, so a
    // re-attached widget starts without a countdown.
    override fun onDetachedFromWindow() {
        disposables.clear()
        timer.cancel()
        counting = false
        tv_code.isEnabled = true
        tv_code.text = resources.getString(R.string.lj_000119)
        super.onDetachedFromWindow()
    }

    // Named companion, so callers write Validator.isPhoneValid; it reads the widget's mPhone and
    // shows a toast for the first rule that fails.
    companion object Validator {
        fun isPhoneValid(widget: HomePageVerifyWidget): Boolean {
            return when {
                TextUtils.isEmpty(widget.mPhone) -> {
                    ToastUtils.getInstance().showToast("手机号码不能为空")
                    false
                }
                // The empty check above also catches null, so the !! holds; only the length is
                // checked, not the characters.
                widget.mPhone!!.length != 11 -> {
                    ToastUtils.getInstance().showToast("您输入的手机号码不正确")
                    false
                }
                else -> true
            }
        }
    }

    // Only checks that the SMS code is non-empty, showing a toast when it is not.
    fun checkCode(): Boolean {
        return when {
            TextUtils.isEmpty(mCode) -> {
                showToast("验证码不能为空")
                false
            }
            else -> true
        }
    }

    // Shows the toast when unchecked and returns the checkbox state either way.
    fun checkAgreement(): Boolean {
        if (!cb_agreement.isChecked) {
            showToast("需要您同意用户服务协议")
        }
        return cb_agreement.isChecked
    }

    fun checkGraphCode(): Boolean {
        return if (TextUtils.isEmpty(mGraphCode)) {
            showToast("图形验证码不能为空")
            false
        } else {
            // Matching ignores case, so a typed "ab3x" matches a displayed "AB3X".
            if (graphVerfyCode.verifyCode.equals(mGraphCode, ignoreCase = true)) {
                true
            } else {
                showToast("图形验证码错误")
                false
            }
        }
    }

    fun showToast(msg: String) {
        ToastUtils.getInstance().showToast(msg)
    }
}
