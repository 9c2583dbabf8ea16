/*
 * Groups the settings screen's view and presenter contracts. The view receives logout results, and
 * the presenter owns a CompositeDisposable that its requests register with and that the activity
 * disposes.
 */
package com.ralsanex.platform.ui.mine

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import io.reactivex.disposables.CompositeDisposable

class SettingReactor {
    interface SettingView : BaseView {
        fun onLogoutResult(code: String?, msg: String?)

    }

    abstract class SettingPrecentor : BasePresenter<SettingView>() {
        val compositeDisposable = CompositeDisposable()
        abstract fun logout(mobile: String, token: String)
    }
}
