package com.ralsanex.platform.ui.message

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView

/**
 * @description 聊天窗口 MVP
 * @type class
 */
class ChatFragmentReactor {
    //V
    interface ChatFragmentView : BaseView
    //P
    abstract class ChatFragmentPresenter : BasePresenter<ChatFragmentView>()


}
