/*
 * Loads house-purchase allowance data through the encrypted ticket service. loadTicketAllowance
 * publishes the ticket info into allowanceState, or the error text into errorMsg. loadHotHouses
 * hands its result straight to the caller's callbacks instead of LiveData. Both build the service
 * from NetworkManager on every call and apply the RxSchedulers transformer before subscribing.
 * Only the hot-house subscription is kept in disposables, which onCleared releases.
 */
package com.ralsanex.platform.ticket.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.car.bean.TicketAllowanceStateBean
import com.ralsanex.platform.car.bean.TicketHotHouse
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ticket.api.TicketApi
import io.reactivex.disposables.CompositeDisposable

/**
 * 购房加贴数据。
 */
class TicketAllowanceViewModel : ViewModel() {

    val allowanceState: MutableLiveData<TicketAllowanceStateBean> by lazy { MutableLiveData<TicketAllowanceStateBean>() }
    val errorMsg = MutableLiveData<String>()

    private val disposables = CompositeDisposable()

    @SuppressLint("CheckResult")
    fun loadHotHouses(city: String, hid: String, succ: (TicketHotHouse) -> Unit, err: (Throwable) -> Unit) {
        // handleResult turns the BaseResponse into the bare TicketHotHouse that reaches succ, and
        // its failures reach err.
        val disposable = NetworkManager.getInstance().createEncryptedService(TicketApi::class.java)
                .fetchTicketHotHouses(city, hid)
                .compose(RxSchedulers.getInstance().transformer())
                .compose(ResponseTransformer.handleResult())
                .subscribe({ TicketHotHouse ->
                    succ(TicketHotHouse)
                }, { e ->
                    err(e)
                })
        // Kept so that onCleared can dispose it, and succ or err no longer run after the view
        // model is gone.
        disposables.add(disposable)
    }

    /** 优惠券详情 */
    @SuppressLint("CheckResult")
    fun loadTicketAllowance(city: String, hid: String, activity_id: String, mSource: String) {
        val uid = LoginManager.getInstance().uid
        // The logged-in uid from LoginManager is sent along with the caller's values, and mSource
        // goes out under the key source.
        val params = hashMapOf("uid" to uid, "city" to city, "hid" to hid, "activity_id" to activity_id, "source" to mSource)
        NetworkManager.getInstance().createEncryptedService(TicketApi::class.java)
                .fetchTicketInfo(params)
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({ response ->
                    allowanceState.value = response.data.data
                }, { error ->
                    errorMsg.value = error.message
                })
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
