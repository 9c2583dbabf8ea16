/*
 * Groups the quick-login contract: the view callbacks a presenter calls and the presenter
 * operations a view triggers. Presenters share one CompositeDisposable that holds each request's
 * subscription until it is cleared.
 */
package com.ralsanex.platform.ui.mine

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.ralsanex.platform.login.bean.UserBean
import io.reactivex.disposables.CompositeDisposable

class LoginFastReactor {

    interface FastLoginView : BaseView {
        fun getCode(errorCode: String? = "", msg: String?)
        fun showToast(content: String?)
        fun onLoginSuccess(user: UserBean)
    }

    abstract class FastLoginPrecentor : BasePresenter<FastLoginView>() {
        val disposables = CompositeDisposable()

        abstract fun requestCode(mobile: String, callType: Int)

        abstract fun login(mobile: String, code: String)
    }
}
