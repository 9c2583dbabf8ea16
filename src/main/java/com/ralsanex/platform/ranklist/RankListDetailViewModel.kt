/*
 * Holds the state of a rank-list detail screen and loads it through two paged tasks. detailTask
 * fetches the detail for rankId and fills detail, houseList, hotList, ad and share, and it records
 * pid and type from that detail. weekTask sends those pid and type values to fetch the weekly list
 * into weekList, so detailTask has to succeed before weekTask has them. Each list LiveData holds a
 * private ArrayList that is changed in place and then set again to notify observers. Both tasks
 * report their LoadState through separate LiveData, and every request goes into one
 * CompositeDisposable that onCleared clears.
 */
package com.ralsanex.platform.ranklist

import android.annotation.SuppressLint
import android.text.TextUtils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.apiservice.RankListRequest
import com.ralsanex.platform.housecirclenew.model.LoadDataTask
import com.ralsanex.platform.housecirclenew.model.LoadState
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ranklist.model.AdBean
import com.ralsanex.platform.ranklist.model.RankListDetail
import com.ralsanex.platform.ranklist.model.RankListDetailData
import com.ralsanex.platform.ranklist.model.RankListDetailEntity
import com.ralsanex.platform.ranklist.model.RankListDetailHouse
import com.ralsanex.platform.ranklist.model.RankListItem
import com.ralsanex.platform.ranklist.model.RankListWeekEntity
import com.ralsanex.platform.ranklist.model.RankListWeekItem
import com.ralsanex.platform.ranklist.model.ShareBean
import io.reactivex.disposables.CompositeDisposable

class RankListDetailViewModel : ViewModel() {
    val hotList = MutableLiveData<ArrayList<RankListItem>>()
    /**
     * Backing list for hotList. init makes it hotList's value, so changes here reach observers
     * once hotList is set again.
     */
    private val hotListItems = ArrayList<RankListItem>()
    val houseList = MutableLiveData<ArrayList<RankListDetailHouse>>()
    private val houses = ArrayList<RankListDetailHouse>()
    val detail = MutableLiveData<RankListDetail>()
    val weekList = MutableLiveData<ArrayList<RankListWeekItem>>()
    private val weekItems = ArrayList<RankListWeekItem>()
    val ad = MutableLiveData<AdBean>()
    val share = MutableLiveData<ShareBean>()
    val detailLoadState = MutableLiveData<LoadState>()
    val weekLoadState = MutableLiveData<LoadState>()

    /**
     * These are the rank to show and the city code for the detail request. An empty or null city
     * makes detailTask use LocationConfig.currentCityCode instead.
     */
    var rankId = ""
    var city = ""
    /**
     * pid and type are filled from the loaded detail and sent by weekTask. They stay empty until
     * detailTask receives a detail.
     */
    var pid = ""
    var type = ""

    private val disposers = CompositeDisposable()

    /**
     * Points each list LiveData at its backing list, so observers see the same objects the tasks
     * change. It also gives ad an explicit null value.
     */
    init {
        houseList.setValue(houses)
        hotList.setValue(hotListItems)
        weekList.setValue(weekItems)
        ad.setValue(null)
    }

    /**
     * On success, each list in the result replaces the current one on page 1 or extends it on
     * later pages. A null result.data or a failed request calls loadDataError instead.
     */
    val detailTask = object : LoadDataTask<RankListDetailData>() {
        @SuppressLint("CheckResult")
        override fun loadData(page: Int, pageCount: Int?) {
            val disposable = NetworkManager.getInstance().createEncryptedService(RankListRequest::class.java)
                .getHouseRankDetail(if (!TextUtils.isEmpty(city)) city else LocationConfig.currentCityCode, rankId)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({ result: RankListDetailEntity ->
                    if (result.data == null) {
                        //未找到数据
                        loadDataError()
                    } else {
                        detail.setValue(result.data.detail)

                        // pid and type are updated only when a detail is present. A null detail
                        // leaves the previous values for weekTask.
                        if (result.data.detail != null) {
                            pid = result.data.detail.pid
                            type = result.data.detail.type
                        }

                        if (result.data.detail?.house != null) {
                            val items = result.data.detail.house
                            // Page 1 starts over and later pages append. For example, 10 houses on
                            // page 1 and then 10 on page 2 leave 20 in houses.
                            if (page==1) {
                                houses.clear()
                            }

                            // Copies the detail's template onto every house, so each row carries
                            // it.
                            items?.forEach {
                                it.template = result.data.detail.template
                            }

                            houses.addAll(items)
                        } else {
                            // A missing house list empties houses on any page, not only on page 1.
                            houses.clear()
                        }
                        // Sets the same list object again, so LiveData notifies observers of the
                        // in-place change.
                        houseList.setValue(houseList.value)

                        if (result.data.hot_list != null) {
                            val items = result.data.hot_list
                            if (page==1) {
                                hotListItems.clear()
                            }

                            hotListItems.addAll(items)
                        } else {
                            // As with houses, a missing hot_list clears the list whatever the
                            // page.
                            hotListItems.clear()
                        }
                        hotList.setValue(hotList.value)

                        ad.setValue(result.data.ad)
                        share.setValue(result.data.share)

                        //加载数据完毕
                        loadDataComplete(page, result.data)
                    }
                }) { error ->
                    //接口请求失败
                    loadDataError()
                }
            // Tracked so that onCleared can dispose the request if it is still running.
            disposers.add(disposable)
        }

        override fun onChangeLoadState(mLoadState: LoadState) {
            detailLoadState.setValue(mLoadState)
        }
    }

    /**
     * Loads one page of the weekly list for LocationConfig.currentCityCode, not for the city
     * field, using pid and type from the detail. A null data or data.data is treated as an error
     * rather than as an empty page.
     */
    var weekTask = object : LoadDataTask<RankListWeekItem>() {
        override fun loadData(page: Int, pageCount: Int?) {
            val params = HashMap<String, String>()
            val cityEN = LocationConfig.currentCityCode;
            params["city"] = cityEN;
            params["page"] = page.toString()
            // A null pageCount is sent as the text "null".
            params["pcount"] = pageCount.toString()
            params["pid"] = pid
            params["type"] = type
            val disposable = NetworkManager.getInstance().createEncryptedService(RankListRequest::class.java)
                .getHouseRankWeekList(params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({ result: RankListWeekEntity ->
                    if (result.data == null) {
                        //未找到数据
                        loadDataError()
                    } else {
                        if (result.data.data == null) {
                            //未找到数据
                            loadDataError()
                        } else {
                            val data = result.data.data

                            // Uses the same paging rule as detailTask: page 1 clears weekItems
                            // before the new items are appended.
                            if (page==1) {
                                weekItems.clear()
                            }

                            weekItems.addAll(data)

                            weekList.setValue(weekList.value)

                            //加载数据完毕
                            loadDataComplete(page, data)
                        }
                    }
                }) { error ->
                    //接口请求失败
                    loadDataError()
                }
            disposers.add(disposable)
        }

        override fun onChangeLoadState(mLoadState: LoadState) {
            weekLoadState.setValue(mLoadState)
        }
    }

    /**
     * Disposes pending requests, so no callback updates LiveData after the ViewModel is cleared.
     */
    override fun onCleared() {
        disposers.clear()
        super.onCleared()
    }
}
