/*
 * Fetches the festival display flag from HomeApi through an encrypted service, passes it to the
 * registered callback and caches it. The public getFestivalStatus supplies an observer to the
 * private overload, which applies RxSchedulers and subscribes. The listener is read only when a
 * response arrives, so it must be set before then to be notified.
 */
package com.ralsanex.platform.ui.home.model

import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.question.ui.detail.request.RxSchedulers
import com.ralsanex.platform.ui.home.api.HomeApi
import com.ralsanex.platform.util.CacheStore

object IsFestivalModel {
    /**
     * Only one listener is kept; each registration replaces the last.
     */
    private var mListener: IFestivalCallback? = null

    fun getFestivalStatus() {
        getFestivalStatus(object : BaseObserver<BaseResponse<FestivalBean>>() {
            override fun success(response: BaseResponse<FestivalBean>?) {
                // Nothing happens if the response, its data or the nested data is null.
                if (response!=null&&response.data!=null&&response.data?.data!=null){
                 var  isfestival=response.data?.data?.is_display
                 if (isfestival!=null){
                     if (mListener != null) {
                         mListener!!.finish(isfestival)
                     }
                     // Cached under festival_status whether or not a listener is set.
                     CacheStore.create().saveCache("festival_status", isfestival)
                 }
                }

            }

            // Failures are ignored, so neither callback nor cache changes.
            override fun error(e: Throwable?) {

            }
        })
    }

    /**
     *请求是否节假日的接口
     */
    private fun getFestivalStatus(observer: BaseObserver<BaseResponse<FestivalBean>>) {
        RxSchedulers.applySchedulers(NetworkManager.getInstance()
            .createEncryptedService(HomeApi::class.java)
            .getFestivalSkin())
            .subscribe(observer)


    }

    /**
     * callback
     */
    interface IFestivalCallback {
        fun finish(status: String)
    }

    /***
     * 设置请求数据监听
     *
     * @param listener
     */
    fun setFestivalRequestListener(listener: IFestivalCallback) {
        mListener = listener
    }
}
