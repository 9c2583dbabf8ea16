/*
 * Declares the view and presenter types for the footprint screen; neither adds any members.
 */
package com.ralsanex.platform.ui.mine

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView

interface FootprintReactor{
    interface FootprintView: BaseView {

    }

    abstract class FootprintPrecentor: BasePresenter<FootprintView>(){

    }
}
