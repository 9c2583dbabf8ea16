/*
 * Sends the smart-search requests through MapSearchRepository and hands the results to the
 * attached view. loadDefaults fetches the filter options for showDefaults, and submitSubscription
 * posts the user's choices for showSubscribeResult. Both methods first check connectivity and then
 * issue the request either way. Any repository error routes to onEmptyData. Success is forwarded
 * only while the view is still attached and the response is non-null.
 */
package com.ralsanex.platform.searchhouse.presenter

import com.ralsanex.platform.explorehouse.helper.ExploreTextHelper
import com.ralsanex.platform.mapsearch.repo.MapSearchRepository
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean
import com.ralsanex.platform.searchhouse.bean.MapSearchDefData
import com.ralsanex.platform.searchhouse.contract.IntelligentSearchHouseContract
import com.ralsanex.platform.util.NetworkUtils

class IntelligentSearchPresenter : IntelligentSearchHouseContract.IntelligentSearchPresenter() {
    override fun loadDefaults() {
        // This check only notifies the view; it does not return, so the fetch below runs whether
        // or not the device is online.
        if(!NetworkUtils.isNetworkConnected()){
            mvpView.showLoading()
        }
        MapSearchRepository.fetchSearchDefault(object :
            BaseObserver<BaseResponse<MapSearchDefData>>() {

            override fun error(e: Throwable?) {
                mvpView?.onEmptyData()
            }

            override fun success(response: BaseResponse<MapSearchDefData>?) {
                // The view may have detached before the callback arrives, so the null check keeps
                // the result from reaching a dead screen. response.data is passed on without its
                // own null check.
                if (mvpView != null && response != null) {
                    mvpView.showDefaults(response.data)
                }
            }
        })
    }

    override fun submitSubscription(map: Map<String, String>) {
        if(!NetworkUtils.isNetworkConnected()){
            mvpView.showLoading()
        }
        MapSearchRepository.saveHelpFilter(map, object :BaseObserver<BaseResponse<RegistInfoBean>>(){
            override fun success(response: BaseResponse<RegistInfoBean>?) {
                // A subscription response whose data ExploreTextHelper reports as empty is dropped
                // silently: no toast and no empty state.
                if (mvpView != null && response != null && !ExploreTextHelper.isEmptyData(response.data)) {
                    mvpView.showSubscribeResult(response.data)
                }
            }

            override fun error(e: Throwable?) {
                mvpView?.onEmptyData()
            }

        })
    }
}
