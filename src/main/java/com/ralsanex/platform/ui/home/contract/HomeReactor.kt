/*
 * Defines the contract for the home screen. HomePresenter declares loaders for nav, top, middle,
 * subscription and ticket-notice data, each keyed by province or city codes and names. HomeView
 * declares the matching show callbacks that receive the results. Every show callback except
 * showNavModel and showNavigation takes a nullable model, so view implementations must handle
 * null. Each presenter instance creates its own CompositeDisposable, which can collect RxJava
 * subscriptions and dispose of them together.
 */
package com.ralsanex.platform.ui.home.contract

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.ralsanex.platform.ui.home.model.HomeMiddle
import com.ralsanex.platform.ui.home.model.HomeNavModel
import com.ralsanex.platform.ui.home.model.HomeTop
import com.ralsanex.platform.ui.home.model.SubscribeData
import com.ralsanex.platform.ui.home.model.TicketNoticeBean
import io.reactivex.disposables.CompositeDisposable

interface HomeReactor {
    abstract class HomePresenter : BasePresenter<HomeView>() {
        val compositeDisposable: CompositeDisposable = CompositeDisposable()

        abstract fun loadNav(provinceCode: String)

        abstract fun loadSubscribe(
            init: Boolean, cityCode: String, provinceName: String,
            cityName: String, tokenId: String, currentKey: String
        )

        /**
         * The position passed here matches the position parameter that HomeView.showTop receives.
         */
        abstract fun loadTop(
            position: Int,
            cityCode: String,
            provinceName: String,
            cityName: String
        )

        abstract fun loadTicketNotice(provinceName: String, cityName: String)

        abstract fun loadMiddle(provinceCode: String)
    }

    interface HomeView : BaseView {

        fun showNavModel(homeNavModel: HomeNavModel)

        fun showTop(position: Int, top: HomeTop?)

        fun showMiddle(model: HomeMiddle?)

        fun showSubscribe(subscribeData: SubscribeData?, isPush: Boolean)

        fun showTicketNotice(ticketNoticeBean: TicketNoticeBean?)

        /**
         * The two key arguments are plain Ints and only token can be null.
         */
        fun showNavigation(token_id: Int, home_secret_key_v2: Int, token: String?)
    }
}
