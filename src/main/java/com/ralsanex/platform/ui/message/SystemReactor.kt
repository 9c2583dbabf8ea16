/*
 * Declares the contract between the system-notice presenter and its view: the presenter loads a
 * page of notices, and the view receives either the list or an error message, each tagged with the
 * request code passed in.
 */
package com.ralsanex.platform.ui.message

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.ralsanex.platform.ui.message.model.NoticeModel

import io.reactivex.disposables.CompositeDisposable

class SystemReactor {

    abstract class SystemPresenter : BasePresenter<SystemView>() {
        val compositeDisposable = CompositeDisposable()
        /**
         * The page size defaults to "10", so callers may pass only the uid and page.
         */
        abstract fun getNoticeList(requestCode: Int, uid: String, page: String, pcount: String = "10")
    }

    interface SystemView : BaseView {
        fun onNoticeListLoaded(requestCode: Int, list: List<NoticeModel.NoticeData>?)
        fun onError(requestCode: Int, error: String?)
    }
}
