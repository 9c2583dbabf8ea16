/*
 * Runs the forgotten-password screen. Text watchers copy four inputs into fields, the code button
 * asks the presenter to send a code, and the submit button asks it to reset the password. The
 * presenter answers through getCode, onResetSuccess and onFail, and each of these returns early
 * once the activity is finishing. A 60-second countdown keeps the code button disabled after a
 * successful send, and onDestroy cancels it and disposes the presenter's pending requests.
 */
package com.ralsanex.platform.ui.mine

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.showToast
import kotlinx.android.synthetic.main.activity_forget_pwd.*

/**
 * 功能说明：忘记密码
 */
class ForgetPwdActivity : BaseActivity<ForgetPwdReactor.ForgetPwdView, ForgetPwdReactor.ForgetPwdPrecentor>(), ForgetPwdReactor.ForgetPwdView {

    // Each field holds the latest text of its input, written by the matching TextWatcher in init
    // and read only when a button is clicked.
    var phone = ""
    var code = ""
    var password = ""
    var confirmPassword = ""

    // Counts down 60 seconds in 1-second ticks; a tick at 42000 ms remaining shows 42 before the
    // suffix, and %2d pads single digits to two columns.
    val countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        // Restores the label and enables the button so a new code can be requested.
        override fun onFinish() {
            if (isFinishing) {
                return
            }
            tv_code_btn.text = "获取验证码"
            tv_code_btn.isEnabled = true
        }

        override fun onTick(millisUntilFinished: Long) {
            if (isFinishing) {
                return
            }
            val timeS = millisUntilFinished / 1000
            tv_code_btn.text = String.format("%2d秒后重新获取", timeS)
        }
    }

    // Checks in order for an empty password, an empty confirmation, then a mismatch, showing only
    // the first failing message; for example "abc" and "abd" pass the first two checks and fail
    // the third.
    private fun checkPasswords(password: String, confirmPassword: String): Boolean {
        if (password.isEmpty()) {
            "请输入新密码".showToast(this)
            return false

        } else if (confirmPassword.isEmpty()) {
            "请输入确认密码".showToast(this)
            return false

        } else if (password != confirmPassword) {
            "密码和确认密码不一致".showToast(this)
            return false
        }
        return true
    }

    override fun initPresenter(): ForgetPwdReactor.ForgetPwdPrecentor = ForgetPwdPrecentorImpl()

    override fun getCode(code: String?, message: String?) {
        if (isFinishing) {
            return
        }
        // Code "0" starts the countdown, and any other code re-enables the button that was
        // disabled on click. A failed request arrives here with only a message, so code takes the
        // interface default of an empty string and lands in the else branch.
        if (code != null) {
            when (code) {
                "0" -> {
                    countDownTimer.start()
                }
                else -> {
                    tv_code_btn.isEnabled = true
                }
            }
        }
        if (message != null) {
            message.showToast(this)
        }
    }

    // Shows the returned text when present and closes the screen either way.
    override fun onResetSuccess(result: String?) {
        if (isFinishing) {
            return
        }
        if (result != null) {
            result.showToast(this)
        }
        finish()
    }

    override fun init(bundle: Bundle?) {
        titleLayout?.run {
            setBarVisible(true)
            findViewById<TextView>(R.id._title).text = "忘记密码"
        }

        et_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                phone = s.toString()
                // The button is enabled only when the input is exactly 11 characters long.
                tv_code_btn.isEnabled = phone.isNotEmpty() && phone.length == 11
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        et_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                code = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        et_pwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                password = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        et_pwd_confirm.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                confirmPassword = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        tv_code_btn.setOnClickListener {
            AnalyticsAgent.trackClick(it)
            // Disabling the button before sending makes repeated taps wait until getCode
            // re-enables it or the countdown ends.
            if (validatePhone(this, phone)) {
                tv_code_btn.isEnabled = false
                mPresenter?.sendCode(phone, 2)
            }
        }

        tv_submit_btn.setOnClickListener {
            AnalyticsAgent.trackClick(it)
            // The && chain stops at the first failing check, so later checks and their messages
            // are skipped.
            if (validatePhone(this, phone)
                    && validateCode(this, code)
                    && checkPasswords(password, confirmPassword)) {
                mPresenter.resetPassword(phone, code, password)
            }
        }
    }

    override fun getRootLayoutId(): Int = R.layout.activity_forget_pwd

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from touching the views of a destroyed activity, and
        // disposing drops presenter callbacks still in flight.
        countDownTimer.cancel()
        mPresenter?.compositeDisposable?.dispose()
    }

    override fun showError(message: String?) {
        ErrorDisplay.showError(this, message)
    }

    override fun onFail(message: String?) {
        if (isFinishing) {
            return
        }
        if (message != null) {
            message.showToast(this)
        }
    }
}
