/*
 * Turns the LiveModel reply for one page into one of the view's data, empty or error callbacks.
 */
package com.ralsanex.platform.live.presenter

import com.ralsanex.platform.live.bean.LiveEntity
import com.ralsanex.platform.live.constract.ILiveContract
import com.ralsanex.platform.live.model.LiveModel
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse

class LivePresenterImpl : ILiveContract.LivePresenter() {
    override fun loadLive(city: String, page: Int, pcount: String?) {
        LiveModel.getLiveData(city, page, pcount, object : BaseObserver<BaseResponse<LiveEntity>>() {
            override fun success(response: BaseResponse<LiveEntity>?) {

                // Nothing is delivered when no view is attached.
                mvpView?.apply {
                    // A reply with a non-empty error is passed to the view as an error, so a
                    // loading state is cleared.
                    if (response?.error.isNullOrEmpty()) {
                        //404:空数据
                        if (response == null || response.error_code == "404") {
                            // A missing response also counts as empty, so the view shows its empty
                            // page.
                            onEmptyData()
                        } else {
                            // Any other reply with no error text hands its data to the view
                            // unchanged.
                            onLiveData(response.data)
                        }
                    } else {
                        onError(response?.error)
                    }
                }

            }

            override fun error(e: Throwable?) {
                // Transport failures pass the throwable's message, which may be null.
                mvpView?.onError(e?.message)
            }
        })
    }
}
