/*
 * Declares the contract between the notice view and its presenter: the presenter fetches by type,
 * uid, page and pCount, and the view receives the loaded list or an error message tagged with that
 * type.
 */
package com.ralsanex.platform.ui.message

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.ralsanex.platform.ui.message.model.SysNoticeModel
import io.reactivex.disposables.CompositeDisposable

class NoticeReactor {
    interface NoticeView:BaseView{
        fun onNoticesLoaded(type:Int,results: MutableList<SysNoticeModel.Notice>?)
        fun onError(type: Int,msg:String?)
    }
    abstract class NoticePresenter  : BasePresenter<NoticeView>() {
        private val compositeDisposable: CompositeDisposable = CompositeDisposable()

        fun getCompositeDisposable(): CompositeDisposable {
            return compositeDisposable
        }
        /**
         * Callers that pass three arguments send "10" as pCount.
         */
        abstract fun getSysNotices(type:Int,uid:String,page:String,pCount:String ="10")
    }

}
