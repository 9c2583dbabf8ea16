/*
 * Declares the home screen's MVP pair: a view type and an abstract presenter bound to that view.
 */
package com.ralsanex.platform.home.new_home.contract

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView

interface HomeContract {

    interface View : BaseView

    abstract class Presenter : BasePresenter<View>()

}
