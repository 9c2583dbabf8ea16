/*
 * Builds form parameter maps for the live endpoints and creates the LiveApi service through
 * NetworkManager's createEncryptedService. It applies the shared RxSchedulers and subscribes the
 * caller's observer, so results arrive only through that observer.
 */
package com.ralsanex.platform.live.model

import android.text.TextUtils
import com.ralsanex.platform.explorehouse.bean.ExploreGuanZhuEntity
import com.ralsanex.platform.live.bean.LiveEntity
import com.ralsanex.platform.live.constract.LiveApi
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.question.ui.detail.request.RxSchedulers
import java.util.HashMap

object LiveModel {

    fun getLiveData(
        city: String, page: Int, pcount: String?,
        observer: BaseObserver<BaseResponse<LiveEntity>>
    ) {
        val paramMap = HashMap<String, String>()
        paramMap["city"] = city
        // page 0 is not sent. For example, page 2 with pcount "10" gives city, page=2 and
        // pcount=10, while page 0 with a null pcount gives only city.
        if (page != 0) {
            paramMap["page"] = page.toString()
        }
        if (!TextUtils.isEmpty(pcount)) {
            paramMap["pcount"] = pcount!!
        }
        RxSchedulers.applySchedulers(
            NetworkManager.getInstance().createEncryptedService(LiveApi::class.java).getLiveIndex(paramMap)
        ).subscribe(observer)
    }

    fun reportLive(
        mobile: String? = null, content: String,type: String,
        observer: BaseObserver<BaseResponse<ExploreGuanZhuEntity>>
    ) {
        val paramMap = HashMap<String, String>()
        // A null or empty mobile is left out; content and type are always sent.
        if (mobile != null && mobile.isNotEmpty()) {
            paramMap["mobile"] = mobile
        }
        paramMap["content"] = content
        paramMap["type"] = type
        RxSchedulers.applySchedulers(
            NetworkManager.getInstance().createEncryptedService(LiveApi::class.java).getUserSuggest(paramMap)
        ).subscribe(observer)
    }
}
