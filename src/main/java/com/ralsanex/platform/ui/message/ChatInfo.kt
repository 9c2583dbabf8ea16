package com.ralsanex.platform.ui.message

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView

/**
 * @description 聊天信息 MVP
 */
class ChatInfo {
    /**
     * V
     */
    interface ChatInfoView : BaseView

    /**
     * P
     */
    abstract class ChatPresenter : BasePresenter<ChatInfoView>()
}
