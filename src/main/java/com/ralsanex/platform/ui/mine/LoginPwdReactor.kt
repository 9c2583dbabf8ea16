/*
 * Declares the password-login contract: the view callbacks the presenter drives, and the abstract
 * presenter whose compositeDisposable holds every request it starts until the fragment clears it
 * in onDestroy.
 */
package com.ralsanex.platform.ui.mine

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.ralsanex.platform.login.bean.UserBean
import io.reactivex.disposables.CompositeDisposable

class LoginPwdReactor {
    interface PwdLoginView : BaseView {
        fun showGraphCode(msg: String?)
        fun showToast(msg: String?)
        fun onLoginSuccess(loginData: UserBean)
    }

    abstract class PwdLoginPrecentor : BasePresenter<PwdLoginView>() {
        val compositeDisposable: CompositeDisposable = CompositeDisposable()
        abstract fun login(mobile: String, password: String, clientCode: String?)
        abstract fun requestGraphCode(mobile: String)
    }
}
