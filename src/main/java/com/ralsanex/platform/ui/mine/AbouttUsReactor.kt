/*
 * Empty contract that pairs the about-page view interface with its abstract presenter base.
 */
package com.ralsanex.platform.ui.mine

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView

class AbouttUsReactor {
    interface AboutUsView : BaseView {

    }

    abstract class AboutUsPrecentor : BasePresenter<AboutUsView>() {

    }
}
