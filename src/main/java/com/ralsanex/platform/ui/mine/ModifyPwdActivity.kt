/*
 * Sets or changes the user's password, depending on whether the stored user already has one
 * (is_pwd equal to 1). init titles the screen from the MODIFY_TYPE_KEY extra, shows the mobile
 * number, hides the old-password row for users without a password, and copies each of the three
 * inputs into a field through a TextWatcher. The submit button validates those fields and calls
 * either changePassword or setUserPassword on the presenter. The presenter reports back through
 * onSuccess or onFail.
 */
package com.ralsanex.platform.ui.mine

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.showToast
import com.ralsanex.platform.view.ClearableEditText

/**
 *修改新密码
 */
class ModifyPwdActivity: BaseActivity<ModifyPwdReactor.ModifyPwdView, ModifyPwdReactor.ModifyPwdPrecentor>(), ModifyPwdReactor.ModifyPwdView {

    /**
     * Kept current by the TextWatchers, so the click handler reads the latest text without
     * querying the views.
     */
    var oldPassword : String = ""
    var newPassword : String = ""
    var confirmPassword : String = ""

    companion object {
        const val MODIFY_TYPE_KEY = "com.ralsanex.platfom.MODIFY_TYPE";
    }

    override fun initPresenter(): ModifyPwdReactor.ModifyPwdPrecentor = ModifyPwdPrecentorImpl()


    override fun init(savedInstanceState: Bundle?) {
        var requestType : String = ""

        if (intent != null && intent.hasExtra(MODIFY_TYPE_KEY)) {
            requestType = intent.getStringExtra(MODIFY_TYPE_KEY).toString()
        }

        titleLayout.findViewById<TextView>(R.id._title).text = requestType
        titleLayout.setBarVisible(true)

        val asset = LoginManager.getInstance().getUser()
        findViewById<TextView>(R.id.tv_phone).text = asset.getMobile() ?: ""

        // Read once here to choose the layout; the click handler reads asset.is_pwd again on every
        // click.
        val showOldPwdLayout = asset.is_pwd

        findViewById<LinearLayout>(R.id.ll_old_pwd).visibility = if (showOldPwdLayout==1) View.VISIBLE else View.GONE

        // afterTextChanged fires after each edit, including clearing, so the fields never fall
        // behind the inputs.
        findViewById<ClearableEditText>(R.id.et_old_pwd).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(editable: Editable?) {
                oldPassword  = editable.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        findViewById<ClearableEditText>(R.id.et_new_pwd).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(editable: Editable?) {
                newPassword  = editable.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        findViewById<ClearableEditText>(R.id.et_confirm_pwd).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(editable: Editable?) {
                confirmPassword  = editable.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        findViewById<TextView>(R.id.tv_submit_btn).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            // Users who already have a password must give the old one; others only set a new one
            // with their token.
            if (asset.is_pwd == 1) {
                if (validatePasswords(true, oldPassword, newPassword, confirmPassword)) {
                    this.mPresenter.changePassword(asset.getMobile(), asset.token, oldPassword, newPassword)
                }
            } else {
                    if (validatePasswords(false, null, newPassword, confirmPassword)) {
                        this.mPresenter.setUserPassword(asset.token, newPassword)
                    }
            }
        }


    }

    override fun showError(msg: String?) {
        ErrorDisplay.showError(this, msg)
    }

    /**
     * Closes the screen before showing the toast; the isFinishing guard skips callbacks that
     * arrive after the screen has started closing.
     */
    override fun onSuccess(msg: String?) {
        if (isFinishing) {
            return
        }

        finish()
        if (msg!=null) {
            msg.showToast(this)
        }
    }

    /**
     * Leaves the screen open so the user can correct the input and try again.
     */
    override fun onFail(msg: String?) {
        if (isFinishing) {
            return
        }

        if (msg!=null) {
            msg.showToast(this)
        }
    }

    override fun getRootLayoutId(): Int = R.layout.activity_modify_pwd

    /**
     * 校验密码信息，type为true时校验 旧密码，新密码
     */
    private fun validatePasswords(type:Boolean, oldPassword:String?,newPassword:String?,confirmPassword:String?):Boolean {

        // Checks run in the order old, new, confirm, match, and the first failure shows its own
        // toast and returns false; with type false the old password is ignored, so null may be
        // passed for it.
        if (type && TextUtils.isEmpty(oldPassword)) {
            "请输入旧密码".showToast(this)
            return  false
        } else {
            if (TextUtils.isEmpty(newPassword)) {
                "请输入新密码".showToast(this)
                return  false
            } else {
                if (TextUtils.isEmpty(confirmPassword)) {
                    "请输入确认密码".showToast(this)
                    return  false
                } else {
                    // Reaching here means newPassword is not empty, and TextUtils.isEmpty counts
                    // null as empty, so it is non-null; the comparison is case sensitive.
                    if (!newPassword!!.equals(confirmPassword)) {
                        "新密码和确认密码不一致".showToast(this)
                        return  false
                    }
                }
            }
        }

        return true
    }
}
