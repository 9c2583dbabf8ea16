/*
 * Full-screen host for the message and notice page. Its layout activity_message embeds a
 * MessageFragment, and init makes the status bar translucent and tells that fragment to show its
 * back arrow, which finishes this activity. Errors go to ErrorDisplay.
 */
package com.ralsanex.platform.ui.message

import android.os.Bundle
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.ui.message.MessageReactor.MessagePresenter
import com.ralsanex.platform.ui.message.MessageReactor.MessageView
import com.platform.lib.util.StatusBarHelper

/**
 * @description 消息/通知聚合页
 */
class MessageActivity : BaseActivity<MessageView, MessagePresenter>(), MessageView {
    override fun init(savedInstanceState: Bundle?) {
        StatusBarHelper.setTranslucent(this)

        // The hard cast throws if message_fragment is missing or is not a MessageFragment, and the
        // fragment's view must already exist, since showBackButton dereferences it with !!.
        val mFragment = supportFragmentManager
            .findFragmentById(R.id.message_fragment) as MessageFragment
        mFragment.showBackButton()
    }

    override fun initPresenter(): MessagePresenter {

        return MessagePresenterImpl()
    }

    override fun getRootLayoutId(): Int {

        return R.layout.activity_message
    }

    override fun showError(message: String?) {

        ErrorDisplay.showError(this, message)
    }
}
