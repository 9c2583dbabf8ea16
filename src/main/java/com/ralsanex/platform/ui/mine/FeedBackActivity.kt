/*
 * Collects feedback text and sends it with the logged-in user's mobile number through the
 * presenter. A TextWatcher mirrors the input into feedbackContent. Tapping submit validates the
 * length, disables the button and calls submitFeedback. The presenter later calls
 * showSubmitResult, which re-enables the button, closes the screen on code "0" and toasts any
 * message.
 */
package com.ralsanex.platform.ui.mine

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.showToast
import com.ralsanex.platform.ui.mine.FeedBackReactor.FeedBackPrecentor
import com.ralsanex.platform.ui.mine.FeedBackReactor.FeedBackView
import com.ralsanex.platform.view.TitleLayout

class FeedBackActivity : BaseActivity<FeedBackView, FeedBackPrecentor>(), FeedBackView {
    /**
     * Holds the latest edit text contents, which afterTextChanged updates, so submit never reads
     * the view directly.
     */
    var feedbackContent = ""

    companion object {
        /**
         * The button stays disabled from here until showSubmitResult runs, which blocks repeat
         * taps while a request is pending. A user with no mobile number is sent an empty string.
         */
        private fun onSubmitClick(activity: FeedBackActivity, userBean: UserBean?, view: View?) {
            AnalyticsAgent.trackViewClick(view)
            if (!activity.validateFeedback(activity.feedbackContent)) {
                return
            }
            activity.findViewById<TextView>(R.id.tv_submit_btn).isEnabled = false
            activity.mPresenter
                ?.submitFeedback(userBean?.mobile ?: "", activity.feedbackContent)
        }
    }

    /**
     * Length is counted in chars. An input of 9 chars is rejected, 10 through 500 pass, and 501 is
     * rejected. The !! follows the isEmpty check, which has already returned for null.
     */
    private fun validateFeedback(feedback: String?): Boolean {
        if (TextUtils.isEmpty(feedback)) {
            "请输入您要反馈的内容".showToast(this)
            return false
        }
        val length = feedback!!.length
        if (length < 10) {
            "输入内容不能少于10个字".showToast(this)
            return false
        }
        if (length > 500) {
            "输入内容不能多于500个字".showToast(this)
            return false
        }
        return true
    }

    override fun init(savedInstanceState: Bundle?) {
        val titleLayout: TitleLayout = titleLayout
        titleLayout.findViewById<TextView>(R.id._title).text = "问题反馈"
        titleLayout.setBarVisible(true)
        titleLayout.setDividerVisible(true)
        val editText = findViewById<EditText>(R.id.et_feedback_input)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                this@FeedBackActivity.feedbackContent = s.toString()
            }
        })
        // The phone text and the submit listener are set only when LoginManager returns a user.
        // Without one, tapping submit does nothing.
        val userBean = LoginManager.getInstance().getUser()
        userBean?.let {
            val textView = findViewById<TextView>(R.id.tv_phone)
            val mobile = userBean.mobile
            textView.text = mobile ?: ""
            val submitBtn = findViewById<TextView>(R.id.tv_submit_btn)
            submitBtn.setOnClickListener {
                onSubmitClick(this, userBean, it)
            }
        }

    }

    /**
     * A finishing activity is ignored. Otherwise the button is re-enabled, code "0" closes the
     * screen, and any non-null message is toasted, even when closing.
     */
    override fun showSubmitResult(error_code: String?, result: String?) {
        if (isFinishing) {
            return
        }
        findViewById<TextView>(R.id.tv_submit_btn).isEnabled = true
        if ("0" == error_code) {
            finish()
        }
        result?.let {
            it.showToast(this)
        }
    }

    override fun initPresenter(): FeedBackPrecentor? {
        return FeedBackPrecentorImpl()
    }

    override fun getRootLayoutId(): Int {
        return R.layout.activity_feed_back
    }

    override fun showError(errorMsg: String?){
        ErrorDisplay.showError(this, errorMsg)
    }
}
