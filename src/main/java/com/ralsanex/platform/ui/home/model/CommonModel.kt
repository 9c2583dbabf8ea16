/*
 * Requests common data through the encrypted home API service and caches the response payload as a
 * JSON string in shared preferences. The singleton can also hold one registered finish listener.
 */
package com.ralsanex.platform.ui.home.model

import com.google.gson.JsonObject
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.question.ui.detail.request.RxSchedulers
import com.ralsanex.platform.ui.home.api.HomeApi
import com.ralsanex.platform.data.prefs.SpUtil

object CommonModel {

    interface ICommonCallBack {
        /*
         *  共同数据请求成功
         * */
        fun onFinish(virtualNum: VirtualNum)
    }

    private var mListener: ICommonCallBack? = null

    /*
     *  获取数据
     * */
    private fun getCommonData(observer: BaseObserver<BaseResponse<JsonObject>>) {
        // The HomeApi service is fetched from the encrypted factory on every call rather than kept
        // in a field.
        val api = NetworkManager.getInstance().createEncryptedService(HomeApi::class.java)
        RxSchedulers.applySchedulers(
                api.getCommonData()
        ).subscribe(observer)
    }

    /*
 *  获取虚拟号城市数据并缓存
 * */
    fun getCommonNetData() {

        getCommonData(object : BaseObserver<BaseResponse<JsonObject>>() {
            // Failures are ignored, so whatever value was cached earlier stays in place.
            override fun error(e: Throwable?) {

            }

            override fun success(response: BaseResponse<JsonObject>?) {
                // A null response or null payload writes nothing and likewise keeps the old cache.
                if (response != null && response.data != null) {
                    val data = response.data!!
                    // The payload is saved in its string form, so readers have to parse it back
                    // into JSON.
                    SpUtil.put("com.ralsanex.platform.virtual_number_city", data.toString())
                }
            }
        })
    }

    /*
 *  请求回调
 * */
    fun setFinishListener(listener: ICommonCallBack) {
        // Replaces any earlier listener, because only one is held at a time.
        mListener = listener
    }
}
