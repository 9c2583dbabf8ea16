/*
 * Observer for the subscribe request: on success it toasts the response's error_code in the
 * fragment's activity, and errors are dropped.
 */
package com.ralsanex.platform.buildinginfo.detail

import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.showToast
import com.ralsanex.platform.ui.home.model.SubscribeResult

internal class SubscribeCallback(private val fragment: BusinessBuildingInformationFragment) : BaseObserver<BaseResponse<SubscribeResult>>() {
    override fun success(o: BaseResponse<SubscribeResult>?) {
        // A null response or null error_code shows nothing.
        o?.let { it.error_code?.showToast(fragment.activity) }
    }
    override fun error(e: Throwable) {}
}
