/*
 * Contract between the forgotten-password activity and its presenter. The presenter owns the
 * CompositeDisposable that collects request subscriptions, and the view disposes it.
 */
package com.ralsanex.platform.ui.mine

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import io.reactivex.disposables.CompositeDisposable

interface ForgetPwdReactor {
    interface ForgetPwdView : BaseView {
        /**
         * code defaults to an empty string, which the activity handles like any code other than
         * "0".
         */
        fun getCode(code: String? = "", message: String?)
        fun onResetSuccess(result: String?)
        fun onFail(message: String?)
    }

    abstract class ForgetPwdPrecentor : BasePresenter<ForgetPwdView>() {
        val compositeDisposable = CompositeDisposable()
        abstract fun sendCode(mobile: String, codeType: Int)
        abstract fun resetPassword(mobile: String, code: String, pwd: String)
    }
}
