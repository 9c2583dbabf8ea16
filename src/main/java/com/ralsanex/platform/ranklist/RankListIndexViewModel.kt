/*
 * Loads a paged list of rank items for one navigation tab and exposes it through items and
 * loadState. The caller sets nav before loading; it supplies pid and, through nav.id, the type.
 * loadTask requests a page for the current city code and appends the results to itemList, which is
 * the same object items holds. It then sets items again to notify observers. Requests are tracked
 * in a CompositeDisposable that onCleared clears.
 */
package com.ralsanex.platform.ranklist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.apiservice.RankListRequest
import com.ralsanex.platform.housecirclenew.model.LoadDataTask
import com.ralsanex.platform.housecirclenew.model.LoadState
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ranklist.model.RankListIndexEntity
import com.ralsanex.platform.ranklist.model.RankListItem
import com.ralsanex.platform.ranklist.model.RankListNav
import io.reactivex.disposables.CompositeDisposable

class RankListIndexViewModel : ViewModel() {
    /**
     * When nav is null, pid and type are sent as empty strings.
     */
    var nav : RankListNav? = null
    val items = MutableLiveData<ArrayList<RankListItem>>()
    private val itemList = ArrayList<RankListItem>()
    val loadState = MutableLiveData<LoadState>()

    private val disposers = CompositeDisposable()

    /**
     * items holds itemList itself, so changes to itemList reach observers once items is set again.
     */
    init {
        items.setValue(itemList)
    }

    var loadTask = object : LoadDataTask<RankListItem>() {
        override fun loadData(page: Int, pageCount: Int?) {
            val params = HashMap<String, String>()
            val cityEN = LocationConfig.currentCityCode;
            params["city"] = cityEN;
            params["page"] = page.toString()
            // A null pageCount is sent as the text "null".
            params["pcount"] = pageCount.toString()
            params["pid"] = nav?.pid ?: ""
            params["type"] = nav?.id ?: ""
            val disposable = NetworkManager.getInstance().createEncryptedService(RankListRequest::class.java)
                .getHouseRankIndex(params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({ result: RankListIndexEntity ->
                    if (result.data == null) {
                        //未找到数据
                        loadDataError()
                    } else {
                        // A response with no data, or with data but no list, counts as an error
                        // rather than an empty page.
                        if (result.data.data == null) {
                            //未找到数据
                            loadDataError()
                        } else {
                            val data = result.data.data

                            // Page 1 replaces the list and later pages append. For example, a
                            // 20-item page 2 after a 20-item page 1 leaves 40 items.
                            if (page==1) {
                                itemList.clear()
                            }

                            itemList.addAll(data)

                            // Setting the same list again triggers observers for the in-place
                            // change.
                            items.setValue(items.value)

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
            loadState.setValue(mLoadState)
        }
    }

    /**
     * Disposes requests still in flight, so their callbacks cannot update LiveData after clearing.
     */
    override fun onCleared() {
        disposers.clear()
        super.onCleared()
    }
}
