/*
 * Loads a page of ticket notices through the encrypted TicketApi service and publishes the outcome
 * as LiveData: the parsed payload goes to items, and non-empty error messages go to errorMsg.
 * Observers must watch both fields, because loadNotices itself returns nothing.
 */
package com.ralsanex.platform.ui.message.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.ticket.api.TicketApi
import com.ralsanex.platform.ui.message.model.TicketNoticeItemBean

class TicketNoticeViewModel: ViewModel() {

    val items by lazy { MutableLiveData<TicketNoticeItemBean>() }
    val errorMsg = MutableLiveData<String>()

    private fun onLoadSuccess(response: BaseResponse<*>) {
        // The response body is cast to TicketNoticeItemBean, and postValue lets the result be
        // delivered from any thread.
        items.postValue((response.data as TicketNoticeItemBean).data)
    }

    private fun onLoadError(e: Throwable) {
        // Errors without a message are dropped, so errorMsg observers never see them.
        if (!e.message.isNullOrEmpty())
            errorMsg.postValue(e.message)
    }

    @SuppressLint("CheckResult")
    fun loadNotices(uid: String, page: Int, pcount: Int) {
        val param = mapOf("uid" to uid, "page" to page.toString(), "pcount" to pcount.toString())
        NetworkManager.getInstance().createEncryptedService(TicketApi::class.java)
                .fetchUserTicketNotices(param)
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(this@TicketNoticeViewModel::onLoadSuccess, this@TicketNoticeViewModel::onLoadError)
    }

    companion object

}
