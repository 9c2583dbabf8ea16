/*
 * Declares the contract between the password screen and its presenter: the view receives success
 * or failure messages, and the presenter exposes the two password requests.
 */
package com.ralsanex.platform.ui.mine

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import io.reactivex.disposables.CompositeDisposable

/**
 *修改密码
 */
class ModifyPwdReactor {

    interface ModifyPwdView : BaseView {
        fun onSuccess(msg:String?)
        fun onFail(msg:String?)
    }

    abstract class ModifyPwdPrecentor: BasePresenter<ModifyPwdView>() {
        /**
         * Holds the presenter's request subscriptions in one place so they can be disposed
         * together.
         */
        val compositeDisposable = CompositeDisposable()

        abstract fun changePassword(mobile: String, token: String, oldPassword: String, newPwd: String)
        abstract fun setUserPassword(token: String, password: String)

    }

}
