/*
 * Posts a request for one page of a user's dynamics to CircleService through the encrypted service
 * from NetworkManager, with RxSchedulers applied, and hands the reply to the given observer. The
 * response data type is nullable, so observers must cope with a BaseResponse whose data is absent.
 */
package com.ralsanex.platform.api.ask

import com.ralsanex.platform.api.service.CircleService
import com.ralsanex.platform.housecircle.bean.SellerDynamicBean
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.question.ui.detail.request.RxSchedulers
import java.util.HashMap

object CircleDynamicApi {
    fun fetchUserDynamics(
        city: String,
        uid: String,
        id: String,
        page: Int,
        pcount: Int,
        observer: BaseObserver<BaseResponse<SellerDynamicBean?>>
    ) {
        val params = HashMap<String, String>()
        params["city"] = city
        params["uid"] = uid
        // uid and id are sent as separate fields, and neither is checked for emptiness.
        params["id"] = id
        params["page"] = page.toString()
        params["pcount"] = pcount.toString()
        RxSchedulers.applySchedulers(
            NetworkManager.getInstance().createEncryptedService(CircleService::class.java)
                .getUserDynamics(params)
        )
            .subscribe(observer)
    }
}
