/*
 * Pairs the news-flash view contract, a BaseView, with an abstract presenter bound to it.
 */
package com.ralsanex.platform.home

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView

interface NewsFlashReactor{
    interface ViewModle: BaseView
    abstract class Present:  BasePresenter<ViewModle>() {
    }
}
