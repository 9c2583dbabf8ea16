/*
 * Empty presenter; MessageActivity and MessageFragment each create one.
 */
package com.ralsanex.platform.ui.message

import com.ralsanex.platform.ui.message.MessageReactor.MessagePresenter

class MessagePresenterImpl : MessagePresenter() {
}
