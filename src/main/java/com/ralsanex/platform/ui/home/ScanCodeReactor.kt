/*
 * Groups the scan screen contracts: a view interface that adds nothing to BaseView, and an
 * abstract presenter typed on that view.
 */
package com.ralsanex.platform.ui.home

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView

interface ScanCodeReactor {

    interface ScanCodeView : BaseView

    abstract class ScanCodePrecentor : BasePresenter<ScanCodeView>()
}
