/*
 * Loads the topic list for the current city and the disclaimer text, each by its own call to
 * ExploreHouseApi, and pushes the results to the attached view. loadTopics and loadLiability are
 * independent and can be called in any order. Topic loading falls back to onEmptyData on missing
 * data or failure, while disclaimer loading does nothing in those cases.
 */
package com.ralsanex.platform.explorehouse.presenter

import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.api.ExploreHouseApi
import com.ralsanex.platform.explorehouse.bean.ExploreHouseTopicBean
import com.ralsanex.platform.explorehouse.bean.ExploreLiabilityEntity
import com.ralsanex.platform.explorehouse.contract.IExploreHouseContract
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse

/**
 * 根据城市获取专题
 */
class ExploreHousePresenter :
        IExploreHouseContract.ExploreHousePresenter() {

    override fun loadTopics() {
        // The city is read from LocationConfig at call time, so a city change takes effect on the
        // next loadTopics call.
        val cityCode = LocationConfig.currentCityCode
        ExploreHouseApi.requestTopicList(
                city = cityCode,                                                                         //城市编码
                observer = object : BaseObserver<BaseResponse<ExploreHouseTopicBean>>() {
                    override fun success(response: BaseResponse<ExploreHouseTopicBean>?) {
                        mvpView?.let {
                            // A non-empty error string skips the view entirely, with no
                            // empty-state callback.
                            if (response?.error.isNullOrEmpty()) {
                                if (response != null && response.data != null)
                                    it.showTopics(response.data!!)
                                else mvpView?.onEmptyData()
                            }
                        }
                    }

                    override fun error(e: Throwable) {
                        mvpView?.onEmptyData()
                    }
                }
        )
    }

    /**
     * 免责声明
     */
    override fun loadLiability() {
        // The disclaimer is shown only when the response has no error text and non-null data;
        // otherwise the view is left unchanged.
        ExploreHouseApi.requestLiabilityList(observer = object : BaseObserver<BaseResponse<ExploreLiabilityEntity>>() {
            override fun success(response: BaseResponse<ExploreLiabilityEntity>?) {
                mvpView?.let {
                    if (response?.error.isNullOrEmpty()) {
                        if (response != null && response.data != null)
                            it.showLiability(response.data!!)
                    }
                }
            }

            // Failures are ignored, so the view gets no callback for a failed disclaimer request.
            override fun error(e: Throwable) {

            }
        })
    }
}
