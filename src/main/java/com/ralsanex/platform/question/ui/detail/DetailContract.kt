/*
 * Defines the contract for the question detail screen. The view supplies the request parameters
 * the presenter reads and receives the result callbacks. The presenter loads the detail pages and
 * submits comments.
 */
package com.ralsanex.platform.question.ui.detail

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.ralsanex.platform.question.bean.QueDetailBean

class DetailContract {

    interface View : BaseView {

        val city: String

        val questionId: String

        val anonymous: String

        val answerId: String

        val uid: String

        val replyId: String

        val replyUid: String

        /**
         * Page number sent with every detail request, read fresh on each load.
         */
        val page: Int

        fun onCommentSuccess()

        fun showDetail(detail: QueDetailBean, isRefresh: Boolean)

        fun showError3(msg: String)

        fun showMessage(msg: String)

        fun showLoading(isShowing: Boolean)

    }

    abstract class Presenter : BasePresenter<View>() {

        abstract fun loadDetail(isShowLoading: Boolean, isRefresh: Boolean)

        abstract fun submitComment(content: String)
    }

}
