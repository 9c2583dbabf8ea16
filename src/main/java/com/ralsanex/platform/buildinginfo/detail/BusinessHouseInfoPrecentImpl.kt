/*
 * Presenter for a building detail screen that fetches each section of the page and passes the
 * unwrapped data to the attached view. Most loaders build an encrypted service, run the call
 * through ResponseTransformer.handleResult and the scheduler transformer, and call the matching
 * show method on mvpView. Their subscriptions go into the disposables set inherited from
 * HouseInfoPrecent, so they share one lifetime with the presenter. The potential-customer report
 * posts through a plain service and is not tracked in that set.
 */
package com.ralsanex.platform.buildinginfo.detail

import android.annotation.SuppressLint
import com.ralsanex.platform.BuildFlags
import com.ralsanex.platform.apiservice.BuildingInfoRequest
import com.ralsanex.platform.app.LejuApplication
import com.ralsanex.platform.home.bean.ProtencialReportBean
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.recommend.ui.model.RecommendApi
import com.ralsanex.platform.recommend.ui.bean.DetailShareBean
import com.ralsanex.platform.ui.home.api.HomeApi
import com.platform.lib.util.Logger2

/**
 * Each load method uses the same null-safe handling: if no view is attached, or the view has been
 * detached, mvpView?. skips the callback.
 */
class BusinessHouseInfoPrecentImpl : HouseInfoReactor.HouseInfoPrecent() {

    override fun loadBuildingInfo(parms: Map<String, String>) {
        // The !! throws at once if the service returns null, before any subscription starts. On
        // success, a null response or null data is still forwarded to showBuildingBasic as null.
        // On failure, the loading indicator is hidden and the message is logged.
        val disposable = NetworkManager.getInstance().createEncryptedService(
                BuildingInfoRequest::class.java).getBuildingInfo(parms)!!
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({ buildingInfoBasic ->
                    mvpView?.showBuildingBasic(buildingInfoBasic?.data)
                }, { e ->
                    mvpView?.hideLoading()
                    Logger2.log(e.message)
                })

        disposables.add(disposable)

    }

    override fun loadBuildingInfoMiddle(map: Map<String, String>) {
        val observable = NetworkManager.getInstance().createEncryptedService(
                BuildingInfoRequest::class.java).getBuildingInfoMiddle(map)!!
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
        // Follows the same success and failure pattern as loadBuildingInfo, but targets the middle
        // section of the page.
        val disposable = observable.subscribe({ mBuildingInfoMiddle ->
            mvpView?.showBuildingMiddle(mBuildingInfoMiddle?.data)
        }, { e ->
            mvpView?.hideLoading()
            Logger2.log(e.message)
        })

        disposables.add(disposable)
    }

    override fun loadBuildingInfoSide(map: Map<String, String>) {
        val observable = NetworkManager.getInstance().createEncryptedService(
                BuildingInfoRequest::class.java).getBuildingInfoSide(map)!!
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
        // Follows the same pattern again, here for the side section, with null data forwarded as
        // null.
        val disposable = observable.subscribe({ mBuildingInfoSide ->
            mvpView?.showBuildingSide(mBuildingInfoSide?.data)
        }, { e ->
            mvpView?.hideLoading()
            Logger2.log(e.message)
        })
        disposables.add(disposable)
    }

    //潜客上报
    override fun reportPotential(imID: String, uid: String, groupId: String, msgId: String, cityEn: String, hid: String) {

        // A group id of exactly "0" makes the report a no-op, so no request is sent.
        if ("0" == groupId) {
            return
        }

        val url: String
        // The endpoint is chosen at build time. A test-environment build posts to the test host,
        // and every other build posts to the production host.
        if (BuildFlags.IS_TEST_ENV) {
            url = "http://test.example/api/worktable/potential"
        } else {
            url = "https://prod.example/api/worktable/potential"
        }

        val params = HashMap<String, String>()
        params.put("hid", hid)
        params.put("city_en", cityEn)
        params.put("im_user_id", imID)
        params.put("group", groupId)
        params.put("msgId", msgId)
        params.put("ucenter_id", uid)
        // The device id is read from the application-wide static value when the report is sent.
        params.put("deviceId", LejuApplication.DEVICE_ID)

        // This subscription is not added to disposables, so clearing the presenter does not stop
        // it. Its outcome is only logged by PotentialReportObserver.
        NetworkManager.getInstance().createPlainService(RecommendApi::class.java)
                .postUrl(url, params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(PotentialReportObserver())

    }

    override fun loadProjectInfo(hid: String, city: String) {
        val observable = NetworkManager.getInstance().createEncryptedService(
                BuildingInfoRequest::class.java).getProjectInfo(city, hid)!!
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
        // The project info response feeds the sunlight section of the view.
        val disposable = observable.subscribe({ houseSunlight -> mvpView?.showSunlight(houseSunlight?.data) },
                { e ->
                    mvpView?.hideLoading()
                    Logger2.log(e.message)
                })


        disposables.add(disposable)
    }

    override fun validateHouse(hid: String, city: String) {
        // FIXME: 开通经济人方法
    }

    @SuppressLint("CheckResult")
    override fun loadShareInfo(hid: String, city: String) {
        val parms = HashMap<String, String>()
        parms.put("city", city)
        parms.put("hid", hid)

        // Unlike the other loaders, this one skips handleResult, so the subscriber receives the
        // whole BaseResponse. It reaches the share entry through data.data.
        val observable = NetworkManager.getInstance().createEncryptedService(
                BuildingInfoRequest::class.java).getShareInfo(parms)!!
                .compose(RxSchedulers.getInstance().transformer())

        // showShareInfo is called only when both nested data levels are non-null. Errors are
        // swallowed entirely, and the loading indicator is not touched.
        val disposable = observable.subscribe({ response: BaseResponse<DetailShareBean>? ->
            response?.data?.data?.let {
                mvpView?.showShareInfo(it)
            }
        }, { e: Throwable ->
        })

        disposables.add(disposable)
    }

    override fun loadSubscribeStatus(page: String, city: String, hid: String, uid: String, type: String, type_val: String) {
        // Disposes the shared set, which holds the subscriptions started by the other load
        // methods, before this request is made.
        disposables.dispose()

        // The fifth argument is always passed as an empty string.
        val observable = NetworkManager.getInstance().createEncryptedService(HomeApi::class.java)
                .getPageSubscriptions(page, city, hid, uid, "")
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())

        // Failures go to showError2 together with the caller's type, instead of hideLoading, so
        // the view can tell which subscription check failed.
        val disposable = observable.subscribe({ subscribeModel ->
            mvpView?.showSubscribe(subscribeModel?.data, city, hid, type, type_val)
        }, { e ->
            mvpView?.showError2(e?.message, type)
        })


        disposables.add(disposable)
    }

    /**
     * This observer only logs the report result and sends nothing to the view.
     */
    class PotentialReportObserver : BaseObserver<ProtencialReportBean>() {

        override fun success(protencialReportBean: ProtencialReportBean) {
            Logger2.log("潜客上报Success+++++++++++++++++" + protencialReportBean)
        }

        override fun error(e: Throwable) {
            Logger2.log("潜客上报失败---" + e.message)
        }

    }
}
