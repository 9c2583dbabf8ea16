/*
 * Contract that pairs FeedBackView, which receives a result code and message, with an abstract
 * presenter holding a CompositeDisposable for its submit requests.
 */
package com.ralsanex.platform.ui.mine

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView

import io.reactivex.disposables.CompositeDisposable

class FeedBackReactor {
    interface FeedBackView : BaseView {
        fun showSubmitResult(error_code: String?, result: String?)
    }

    abstract class FeedBackPrecentor : BasePresenter<FeedBackView>() {
        val compositeDisposable = CompositeDisposable()
        abstract fun submitFeedback(mobile: String, content: String)
    }
}
