/*
 * Chat info screen that inflates activity_chat_info, makes the status bar translucent on init,
 * uses an empty ChatPresenterImpl and forwards errors to ErrorDisplay. It keeps no state and has
 * no logic beyond these base-class hooks.
 */
package com.ralsanex.platform.ui.message

import android.os.Bundle
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.ErrorDisplay
import com.platform.lib.util.StatusBarHelper

/**
 * @description 聊天信息
 * @type class
 */
class ChatInfoActivity : BaseActivity<ChatInfo.ChatInfoView, ChatInfo.ChatPresenter>(), ChatInfo.ChatInfoView {
    override fun init(savedInstanceState: Bundle?) {
        StatusBarHelper.setTranslucent(this)
    }

    override fun initPresenter(): ChatInfo.ChatPresenter {

        return ChatPresenterImpl()
    }

    override fun getRootLayoutId(): Int {

        return R.layout.activity_chat_info
    }

    override fun showError(message: String?) {

        ErrorDisplay.showError(this, message)
    }
}
