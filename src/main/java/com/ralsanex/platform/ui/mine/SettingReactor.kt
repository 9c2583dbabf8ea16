package com.ralsanex.platform.ui.mine

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import f.a.p.a

class SettingReactor {
    interface SettingView : BaseView {
        fun onLogoutResult(code: String?, msg: String?)

    }

    abstract class SettingPrecentor : BasePresenter<SettingView>() {
        /**
         * Holds this presenter's requests so the activity can dispose of them all when it is
         * destroyed.
         */
        val compositeDisposable = a()
        abstract fun logout(mobile: String, token: String)
    }
}
