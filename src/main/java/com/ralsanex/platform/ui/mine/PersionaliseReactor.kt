/*
 * Declares the empty view contract and abstract presenter base used by PersionaliseSetting, adding
 * no members.
 */
package com.ralsanex.platform.ui.mine

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView

class PersionaliseReactor {

    interface PersionliseView : BaseView

    abstract class PersionlisePresenter : BasePresenter<PersionliseView>()

}
