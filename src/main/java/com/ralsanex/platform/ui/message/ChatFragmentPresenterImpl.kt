/*
 * Empty presenter for the chat window; adds nothing to ChatFragmentPresenter.
 */
package com.ralsanex.platform.ui.message

class ChatFragmentPresenterImpl : ChatFragmentReactor.ChatFragmentPresenter() {
}
