/*
 * Pairs an empty login view contract with an empty abstract presenter; neither adds members to its
 * base.
 */
package com.ralsanex.platform.ui.mine

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView

class LoginReactor {

    interface LoginView : BaseView

    abstract class LoginPrecentor : BasePresenter<LoginView>()
}
