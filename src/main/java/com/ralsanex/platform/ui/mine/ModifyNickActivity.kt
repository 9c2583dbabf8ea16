/*
 * Edits either the nickname or the birthday of the logged-in user, depending on the ARG_TYPE
 * extra; ARG_TITLE and ARG_VALUE supply the birthday screen's title and current value. initViews
 * fills the input and attaches a save handler to the title bar's right text, which validates the
 * text and passes it to the presenter's modifyInfo. The presenter answers through modifySucc,
 * which on code "0" copies the saved value into the locally stored user and closes the screen. The
 * nick and birthday fields carry the submitted value from the click handler to that callback.
 */
package com.ralsanex.platform.ui.mine

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.showToast
import com.ralsanex.platform.ui.mine.model.ModifyInfoReactor
import com.ralsanex.platform.view.ClearableEditText
import java.text.SimpleDateFormat

/**
 * 修改昵称、生日
 */

class ModifyNickActivity : BaseActivity<ModifyInfoReactor.ModifyInfoView, ModifyInfoReactor.ModifyInfoPrecentor>(), ModifyInfoReactor.ModifyInfoView {

    /**
     * Set only in nick mode, so it stays empty while editing the birthday, and modifySucc then
     * leaves the username untouched.
     */
    var nick:String = ""//新的昵称
    /**
     * In birthday mode it first holds the incoming value and then the submitted text; in nick mode
     * it stays empty.
     */
    var birthday:String = ""//新的生日

    companion object {
        const val ARG_TYPE = "arg_type"
        const val ARG_TYPE_NICK = "nick"
        const val ARG_TYPE_BIRTHDAY = "birthday"


        const val ARG_TITLE = "arg_title"
        const val ARG_VALUE = "arg_value"

    }

    override fun initPresenter(): ModifyInfoReactor.ModifyInfoPrecentor = ModifyInfoPrecentorImpl()


    override fun init(savedInstanceState: Bundle?) {
        initViews()
    }

    override fun showError(msg: String?) {
        ErrorDisplay.showError(this, msg)
    }

    override fun getRootLayoutId(): Int = R.layout.activity_modify_nick

    private  fun initViews() {
        // These are the nick-mode defaults; the birthday branch replaces the title with the
        // ARG_TITLE extra.
        titleLayout.findViewById<TextView>(R.id._title).text = "昵称"
        titleLayout.findViewById<TextView>(R.id._baseRight_text).text = "保存"
        titleLayout.findViewById<TextView>(R.id._baseRight_text).setTextColor(Color.parseColor("#607CAC"))
        titleLayout.setBarVisible(true)

        if (intent!=null) {
            var type:String? = intent.getStringExtra(ARG_TYPE)
            // A missing type becomes empty, which matches neither branch, so no save handler is
            // attached and tapping save does nothing.
            if (type== null) {
                type = ""
            }
            if (TextUtils.equals(type, ARG_TYPE_BIRTHDAY)) {
                titleLayout.findViewById<TextView>(R.id._title).text = intent.getStringExtra(ARG_TITLE)
                birthday = intent.getStringExtra(ARG_VALUE) ?: ""
                findViewById<ClearableEditText>(R.id.et_input).hint = "请输入生日格式如:19700101"
                if (!TextUtils.isEmpty(birthday)) {
                    findViewById<ClearableEditText>(R.id.et_input).setText(birthday)
                    findViewById<ClearableEditText>(R.id.et_input).setSelection(birthday.length)
                }
                titleLayout.findViewById<TextView>(R.id._baseRight_text).setOnClickListener {
                    AnalyticsAgent.trackViewClick(it)
                    // Assigned before validation because isValidBirthday parses this field as well
                    // as checking its argument.
                    birthday = findViewById<ClearableEditText>(R.id.et_input).text.toString()
                    if (isValidBirthday(birthday)) {
                        this.mPresenter?.modifyInfo(null, null, birthday)
                    }
                }
            } else if (TextUtils.equals(type, ARG_TYPE_NICK)) {
                val username = LoginManager.getInstance().getUser().username
                findViewById<ClearableEditText>(R.id.et_input).hint = "请输入昵称"
                findViewById<ClearableEditText>(R.id.et_input).setText(username)
                findViewById<ClearableEditText>(R.id.et_input).setSelection(username.length)
                titleLayout.findViewById<TextView>(R.id._baseRight_text).setOnClickListener {
                    AnalyticsAgent.trackViewClick(it)
                    nick = findViewById<ClearableEditText>(R.id.et_input).text.toString()
                    if (isValidNick(nick)) {
                        // Only the nickname is passed; the birthday slot is null.
                        this.mPresenter?.modifyInfo(nick, null)
                    }
                }
            }

        }
    }

    /**校验生日*/
    private fun isValidBirthday(birthdayStr: String) : Boolean {
        if (TextUtils.isEmpty(birthdayStr)) {
            "请输入生日".showToast(this)
            return  false
        }

        // This is a round-trip check: the default lenient parser turns "19700230" into 2 March,
        // which formats as "19700302" and differs from the input, so impossible dates are
        // rejected, while "19700101" comes back unchanged.
        val sdf = SimpleDateFormat("yyyyMMdd")
        try {
            var result =  sdf.format(sdf.parse(birthday))
            if (!birthday.equals(result)) {
                "生日格式不正确".showToast(this)
                return  false
            }
        } catch (error : Exception) {
            "生日格式不正确".showToast(this)
            return  false
        }

        // Runs after the round trip, so any input that survives it must also be exactly eight
        // characters long.
        if (birthdayStr.length != 8)  {
            "生日格式不正确".showToast(this)
            return  false
        }


        return  true
    }


    /**校验昵称*/
    private fun isValidNick(nickStr: String) : Boolean {
        if (TextUtils.isEmpty(nickStr)) {
            "请输入昵称".showToast(this)
            return  false
        }

        // Length is counted in UTF-16 chars, so 20 Chinese characters pass and 21 fail.
        if (nickStr.length>20) {
            "昵称不能超过20字符".showToast(this)
            return  false
        }


        return  true
    }




    override fun modifySucc(code: String?, msg: String?) {
        if (isFinishing) {
            return
        }
        // Any other code keeps the screen open, and the server message is still shown below.
        if ("0" == code) {//修改成功! 直接退出
            // 同步本地数据
            var asset = LoginManager.getInstance().getUser()
            if (asset!=null) {
                if (!TextUtils.isEmpty(nick)) {
                    asset.username = nick
                }
                if (!TextUtils.isEmpty(birthday)) {
                    asset.birthday = birthday
                }
                // Storing the user again through login makes the edited value visible to later
                // calls to getUser.
                LoginManager.getInstance().login(asset)
            }

            KeyboardUtil.hideKeyboard(window.decorView)
            finish()
        }

        // Shown on success too, after finish has already been requested.
        if (msg!=null) {
            msg.showToast(this)
        }
    }

}
