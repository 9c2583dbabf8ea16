package com.ralsanex.platform.ui.message

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView

/**
 * @description 消息 / 通知 聚合页
 */
class MessageReactor {

    //V
    interface MessageView : BaseView
    //P
    abstract class MessagePresenter : BasePresenter<MessageView>()

}
