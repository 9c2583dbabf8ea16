/*
 * Chat window screen that inflates fragment_chat, uses an empty ChatFragmentPresenterImpl and
 * sends errors to ErrorDisplay. On init it makes the status bar translucent, calls
 * setLightStatusBar with false, and pads the chat title bar below the status bar.
 */
package com.ralsanex.platform.ui.message

import android.view.View
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseFragment
import com.ralsanex.platform.base.ErrorDisplay
import com.platform.lib.util.StatusBarHelper

/**
 * @description 聊天窗口
 * @type Fragment
 */
class ChatFragment : BaseFragment<ChatFragmentReactor.ChatFragmentView, ChatFragmentReactor.ChatFragmentPresenter>(),
    ChatFragmentReactor.ChatFragmentView {
    override fun initPresenter(): ChatFragmentReactor.ChatFragmentPresenter {

        return ChatFragmentPresenterImpl()
    }

    override fun init() {
        StatusBarHelper.setTranslucent(activity)
        StatusBarHelper.setLightStatusBar(activity, false)
        // The title view is found through view?, so it is null if this fragment's view does not
        // exist yet.
        StatusBarHelper.setTopPadding(mActivity, view?.findViewById(R.id.chat_title_view))
    }

    override fun getRootLayoutId(): Int {

        return R.layout.fragment_chat
    }

    override fun showError(message: String?) {

        ErrorDisplay.showError(this, message)
    }
}
