/*
 * Backs the aggregation, price-trend and VR data. Each load method builds the encrypted ticket
 * service, applies the RxSchedulers transformer and writes the response data into its own
 * LiveData. Aggregation and VR failures share errorMsg, so an observer of it cannot tell which
 * request failed. Price failures go to ticketErrorMsg instead.
 */
package com.ralsanex.platform.ticket.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralsanex.platform.car.bean.AggregationBean
import com.ralsanex.platform.car.bean.GetTicketBean
import com.ralsanex.platform.car.bean.PriceDataBean
import com.ralsanex.platform.car.bean.VrThemeBean
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ticket.api.TicketApi

/**
 * 聚合页、价格与 VR 数据 ViewModel。
 */
class TicketViewModel : ViewModel() {

    val aggregationData = MutableLiveData<AggregationBean>()   // 聚合页数据
    val vrThemeData = MutableLiveData<VrThemeBean>()           // VR 数据
    val receiveTicketData = MutableLiveData<GetTicketBean>()   // 是否领取优惠券
    val priceData = MutableLiveData<PriceDataBean>()           // 价格数据
    val errorMsg = MutableLiveData<String>()
    /**
     * Set only by loadPrice, and only when the failure carries a non-empty message.
     */
    val ticketErrorMsg = MutableLiveData<String>()


    /** 聚合页数据 */
    @SuppressLint("CheckResult")
    fun loadAggregation(page: String, pcount: String, id: String, city: String) {
        // The paging values arrive as strings and go into the form unchanged, next to id and city.
        val params = hashMapOf("id" to id, "page" to page, "pcount" to pcount, "city" to city)
        NetworkManager.getInstance().createEncryptedService(TicketApi::class.java)
            .fetchAggregationInfo(params)
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe(
                { resp -> aggregationData.value = resp.data },
                { err -> errorMsg.value = err.message }
            )
    }

    /** 价格走势 */
    @SuppressLint("CheckResult")
    fun loadPrice(city: String, hid: String) {
        val params = hashMapOf("city" to city, "hid" to hid)
        NetworkManager.getInstance().createEncryptedService(TicketApi::class.java)
            .fetchHousePrice(params)
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe(
                { resp ->
                    priceData.value = resp.data
                },
                { err ->
                    err.message?.let {
                        // A null or empty message leaves ticketErrorMsg as it was, so observers
                        // get no update for that failure. A message such as "timeout" is posted as
                        // it is.
                        if (it.isNotEmpty()) ticketErrorMsg.value = it
                    }
                })
    }

    /** VR 数据 */
    @SuppressLint("CheckResult")
    fun loadVrTheme(city: String?, hid: String?) {
        // city and hid may be null here, so the map has nullable values to match the
        // HashMap<String, String?> that fetchHouseVr takes.
        val params = hashMapOf("city" to city, "hid" to hid)
        NetworkManager.getInstance().createEncryptedService(TicketApi::class.java)
            .fetchHouseVr(params)
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe(
                { resp -> vrThemeData.value = resp.data },
                { err -> errorMsg.value = err.message }
            )
    }
}
