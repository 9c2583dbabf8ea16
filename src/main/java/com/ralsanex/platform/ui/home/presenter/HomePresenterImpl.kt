/*
 * Loads the home screen's sections and hands them to the view held by HomePresenter. Each load
 * method builds an encrypted HomeApi service, calls one endpoint, composes
 * ResponseTransformer.handleResult() and then the RxSchedulers transformer, and subscribes with a
 * success lambda and an error lambda that route to private handlers. Success handlers forward data
 * to mvpView through a null-safe call, so nothing is delivered while mvpView is null. Every
 * subscription is added to the inherited compositeDisposable. The methods share no other state, so
 * they may be called in any order.
 */
package com.ralsanex.platform.ui.home.presenter

import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ui.home.api.HomeApi
import com.ralsanex.platform.ui.home.contract.HomeReactor.HomePresenter
import com.ralsanex.platform.ui.home.model.HomeMiddleModel
import com.ralsanex.platform.ui.home.model.HomeNavModel
import com.ralsanex.platform.ui.home.model.HomeTopModel
import com.ralsanex.platform.ui.home.model.SubscribeModel
import com.ralsanex.platform.ui.home.model.TicketNoticeBean

class HomePresenterImpl : HomePresenter() {

    override fun loadNav(city: String) {
        // The endpoint's stream passes through handleResult() before the scheduler transformer,
        // and the two lambdas route to the private handlers below.
        val disposable = NetworkManager.getInstance()
                .createEncryptedService(HomeApi::class.java)
                .getIndexNav(city)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(
                       {
                            model -> onNavigationLoaded(model)
                       },
                        {
                            e -> onNavigationError(e)
                        }
                )
        // Registering the disposable in compositeDisposable keeps a handle so the request can be
        // disposed together with the others held there; dropping it would leave the subscription
        // unreachable.
        compositeDisposable.add(disposable)
    }
    /**
     * Unlike the other success handlers, this one receives a non-null HomeNavModel and passes the
     * whole model rather than its data field.
     */
    private fun onNavigationLoaded(model: HomeNavModel) {
        mvpView?.showNavModel(model)
    }
    private fun onNavigationError(e: Throwable) {
        // Ignores e and always reports the fixed arguments 3, 1 and an empty message, so every
        // navigation failure looks the same to the view.
        mvpView?.showNavigation(3, 1, "")
    }

    /**
     * Fetches getMiddleShow and feeds the middle section.
     */
    override fun loadMiddle(city: String) {
        // Only city is sent, and the model's data field, not the model itself, reaches showMiddle.
        val disposable = NetworkManager.getInstance()
                .createEncryptedService(HomeApi::class.java)
                .getMiddleShow(city)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(
                        {
                            model -> onMiddleLoaded(model)
                        },
                        {
                            e -> onMiddleError(e)
                        }
                )
        compositeDisposable.add(disposable)
    }

    private fun onMiddleLoaded(model: HomeMiddleModel?) {
        // A null model yields null for showMiddle, so the view must accept null data.
        mvpView?.showMiddle(model?.data)
    }

    private fun onMiddleError(e: Throwable) {

    }

    /**
     * Fetches getShowTop; page is passed through so the view can tell which
     * page the result or error belongs to.
     */
    override fun loadTop(page: Int, coordx: String, coordy: String, city: String) {
        // getShowTop takes city first, then coordx and coordy, unlike loadTop's parameter order;
        // page is never sent and lives only in the lambdas below.
        val disposable = NetworkManager.getInstance()
                .createEncryptedService(HomeApi::class.java)
                .getShowTop(city, coordx, coordy)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(
                        {
                            model -> onTopLoaded(page, model)
                        },
                        {
                            e -> onTopError(page, e)
                        }
                )
        compositeDisposable.add(disposable)
    }

    private fun onTopLoaded(page: Int, model: HomeTopModel?) {
        mvpView?.showTop(page, model?.data)
    }

    private fun onTopError(page: Int, e: Throwable) {
        // Reuses showNavigation for top errors, with 0 as the first argument and the request's
        // page; e.message may be null, for example for exceptions created without a message.
        mvpView?.showNavigation(0, page, e.message)
    }

    /**
     * Calls getTicketNotice and delivers through showTicketNotice.
     */
    override fun loadTicketNotice(uid: String, mobile: String) {
        // uid and mobile go straight to getTicketNotice; on success the data field, itself a
        // TicketNoticeBean, is what the view receives.
        val disposable = NetworkManager.getInstance()
                .createEncryptedService(HomeApi::class.java)
                .getTicketNotice(uid, mobile)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(
                        {
                            bean -> onTicketNoticeLoaded(bean)
                        },
                        {
                            e -> onTicketNoticeError(e)
                        }
                )
        compositeDisposable.add(disposable)
    }

    private fun onTicketNoticeLoaded(bean: TicketNoticeBean?) {
        mvpView?.showTicketNotice(bean?.data)
    }

    private fun onTicketNoticeError(e: Throwable) {

    }

    /**
     * subscribed is not part of the request; the success lambda captures it and hands it back with
     * the response, so the view gets the flag paired with the call that produced the data.
     */
    override fun loadSubscribe(subscribed: Boolean, page: String, city: String, hid: String, uid: String, type: String) {
        val disposable = NetworkManager.getInstance()
                .createEncryptedService(HomeApi::class.java)
                .getPageSubscriptions(page, city, hid, uid, type)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(
                        {
                            model -> onSubscribeLoaded(subscribed, model)
                        },
                        {
                            e -> onSubscribeError(e)
                        }
                )
        compositeDisposable.add(disposable)
    }

    private fun onSubscribeLoaded(subscribed: Boolean, model: SubscribeModel?) {
        // showSubscribe takes the data first and the flag second, the reverse of this handler's
        // parameter order.
        mvpView?.showSubscribe(model?.data, subscribed)
    }

    private fun onSubscribeError(e: Throwable) {

    }
}
