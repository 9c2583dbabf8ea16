/*
 * Groups a presenter base and an empty view contract for the home top tool.
 */
package com.ralsanex.platform.ui.home.widget.feed

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView

class ReactorHomeTopTool {

    abstract class HomeTopToolPresenter : BasePresenter<HomeTopToolView>()

    interface HomeTopToolView : BaseView {
    }

}
