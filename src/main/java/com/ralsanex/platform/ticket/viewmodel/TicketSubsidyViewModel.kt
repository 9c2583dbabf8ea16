/*
 * Fetches the user's subsidy list for a city, uid and mobile. It publishes the response data into
 * subsidyData, or the error's message, which may be null, into errorMsg.
 */
package com.ralsanex.platform.ticket.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralsanex.platform.car.bean.TicketSubsidyBean
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ticket.api.TicketApi

/**
 * 我的补贴页面 ViewModel。
 */
class TicketSubsidyViewModel : ViewModel() {

    val subsidyData = MutableLiveData<TicketSubsidyBean>()
    val errorMsg = MutableLiveData<String>()

    /** 刷新我的补贴数据 */
    @SuppressLint("CheckResult")
    fun loadSubsidy(city: String, uid: String, mobile: String) {
        val params = hashMapOf("uid" to uid, "city" to city, "mobile" to mobile)
        // The whole response.data is posted as it arrives, with no ResponseTransformer step, so
        // whatever the server puts there reaches observers.
        NetworkManager.getInstance().createEncryptedService(TicketApi::class.java)
            .fetchUserTicketList(params)
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe(
                { response -> subsidyData.value = response.data },
                { error -> errorMsg.value = error.message }
            )
    }
}
