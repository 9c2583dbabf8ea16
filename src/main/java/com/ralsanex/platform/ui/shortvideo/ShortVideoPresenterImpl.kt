/*
 * Fetches a video list for the presenter's view by passing every argument to
 * ExploreHouseApi.requestHouseList. exceptIds is passed as excludeid. The observer sends the
 * message of any error to the view's onError and the response data to showVideoData. When mvpView
 * is null, both results are dropped.
 */
package com.ralsanex.platform.ui.shortvideo

import com.ralsanex.platform.api.ExploreHouseApi
import com.ralsanex.platform.explorehouse.bean.ExploreHouseBean
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse

class ShortVideoPresenterImpl : ShortVideoReactor.ShortVideoPresenter(){
    override fun getVideoList(
        type: String,
        city: String,
        hid: String,
        page: String,
        id: String,
        uid: String,
        topicId: String,
        exceptIds: String?,
        defaultCount: String
    ) {
        // The first six arguments are positional, so their order must match requestHouseList's
        // parameter order; the rest are named.
        ExploreHouseApi.requestHouseList(
            city,
            page,
            uid,
            defaultCount,
            hid,
            topicId,
            type = type,
            id = id,
            excludeid = exceptIds,
            observer = object : BaseObserver<BaseResponse<ExploreHouseBean>>() {
                override fun error(e: Throwable?) {
                    mvpView?.onError(e?.message)
                }

                override fun success(model: BaseResponse<ExploreHouseBean>?) {
                    mvpView?.showVideoData(model?.data)
                }
            })
    }

}
