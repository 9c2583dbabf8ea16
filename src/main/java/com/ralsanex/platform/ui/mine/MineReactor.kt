/*
 * Declares the mine-page contract. The view shows user info, and the abstract presenter fetches
 * user info for the view and house cards for callers, tracking all of its requests in one
 * compositeDisposable.
 */
package com.ralsanex.platform.ui.mine

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.ralsanex.platform.ui.mine.model.HouseCard
import com.ralsanex.platform.ui.mine.model.UserInfo
import io.reactivex.disposables.CompositeDisposable

class MineReactor {
    interface MineView : BaseView {
        fun showUserInfo(data: UserInfo?)
    }

    abstract class MinePrecenter : BasePresenter<MineView>() {
        val compositeDisposable = CompositeDisposable()
        abstract fun fetchUserInfo(mobile: String, token: String)

        abstract fun fetchHouseCard(
            cityId: String?,
            succ: (HouseCard) -> Unit,
            err: (Throwable) -> Unit
        )
    }
}
