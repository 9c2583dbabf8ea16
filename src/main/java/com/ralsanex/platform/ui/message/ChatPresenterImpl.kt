/*
 * Empty presenter for the chat info screen; adds nothing to ChatPresenter.
 */
package com.ralsanex.platform.ui.message

class ChatPresenterImpl : ChatInfo.ChatPresenter() {
}
