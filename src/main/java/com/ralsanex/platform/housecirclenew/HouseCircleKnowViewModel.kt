/*
 * Loads a paged list of know items, 10 per page, through the encrypted HouseCircleRequest service
 * into knowItems, whose instance is published once through knowItemsLiveData and then changed in
 * place. firstLoad, refresh and loadMore each set loadStateLiveData before requesting.
 * handleKnowData and handleKnowError then read that state to choose the outcome state. pageNo
 * holds the last page handled successfully, and subscriptions are kept in compositeDisposable
 * until onCleared.
 */
package com.ralsanex.platform.housecirclenew

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.apiservice.HouseCircleRequest
import com.ralsanex.platform.housecirclenew.model.KnowData
import com.ralsanex.platform.housecirclenew.model.KnowItem
import com.ralsanex.platform.housecirclenew.model.LoadState
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.util.NetworkUtils
import io.reactivex.disposables.CompositeDisposable

class HouseCircleKnowViewModel : ViewModel() {
    private val compositeDisposable = CompositeDisposable()
    val knowItemsLiveData = MutableLiveData<ArrayList<KnowItem>>()
    private val knowItems = ArrayList<KnowItem>()
    private var pageNo: Int = 1
    val loadStateLiveData = MutableLiveData<LoadState>()

    init {
        knowItemsLiveData.value = knowItems
        loadStateLiveData.value = LoadState.COMPLETE
    }

    private fun loadKnow(page: Int) {
        loadKnow(page, "10")
    }

    private fun loadKnow(page: Int, pcount: String) {

        // Offline during a refresh, the refresh ends at once with REFRESH_COMPLETE; every other
        // state still sends the request.
        if (!NetworkUtils.isNetworkConnected()) {
            when (loadStateLiveData.value) {
                LoadState.REFRESH -> {
                    loadStateLiveData.value = LoadState.REFRESH_COMPLETE
                    return
                }
                else -> {}
            }
        }

        compositeDisposable.add(NetworkManager.getInstance()
                .createEncryptedService(HouseCircleRequest::class.java)
                .getHouseCircleKnow(LocationConfig.currentCityCode, page.toString(), pcount)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({ data -> handleKnowData(page, data) }, { e -> handleKnowError(e) }) { onKnowComplete() })
    }

    private fun handleKnowData(page: Int, data: KnowData) {

        // Missing data or list sets ERROR and leaves knowItems and pageNo unchanged.
        if (data.data == null) {
            loadStateLiveData.value = LoadState.ERROR
            return
        }

        if (data.data!!.list == null) {
            loadStateLiveData.value = LoadState.ERROR
            return
        }

        val list = data.data!!.list

        if (page == 1) {
            knowItems.clear()
        }

        knowItems.addAll(list)
        knowItemsLiveData.value = knowItemsLiveData.value

        // An empty page turns REFRESH and FIRSTLOAD into REFRESH_EMPTY and LOADMORE into
        // LOADMORE_EMPTY; a non-empty one gives the matching complete state, and any other state
        // is kept.
        when (loadStateLiveData.value) {

            LoadState.REFRESH -> if (list.isEmpty()) {
                loadStateLiveData.value = LoadState.REFRESH_EMPTY
            } else {
                loadStateLiveData.value = LoadState.REFRESH_COMPLETE
            }

            LoadState.FIRSTLOAD -> if (list.isEmpty()) {
                loadStateLiveData.value = LoadState.REFRESH_EMPTY
            } else {
                loadStateLiveData.value = LoadState.FIRST_LOAD_COMPLETE
            }

            LoadState.LOADMORE -> if (list.isEmpty()) {
                loadStateLiveData.value = LoadState.LOADMORE_EMPTY
            } else {
                loadStateLiveData.value = LoadState.LOADMORE_COMPLETE
            }

            else -> {}
        }

        // Set only on success: after page 3, loadMore asks for page 4, and if that fails pageNo
        // stays 3, so the next loadMore retries page 4.
        pageNo = page
    }

    private fun handleKnowError(e: Throwable) {

        // A failed refresh shows REFRESH_EMPTY, a failed load-more shows LOADMORE_ERROR, and
        // anything else, FIRSTLOAD included, becomes ERROR.
        when (loadStateLiveData.value) {
            LoadState.REFRESH -> loadStateLiveData.value = LoadState.REFRESH_EMPTY
            LoadState.LOADMORE -> loadStateLiveData.value = LoadState.LOADMORE_ERROR
            else -> loadStateLiveData.value = LoadState.ERROR
        }

    }

    private fun onKnowComplete() {

    }

    fun firstLoad() {
        pageNo = 1
        loadStateLiveData.setValue(LoadState.FIRSTLOAD)
        loadKnow(pageNo)
    }

    fun loadMore() {
        loadStateLiveData.setValue(LoadState.LOADMORE)
        loadKnow(pageNo + 1)
    }

    /**
     * Requests page 1 without resetting pageNo, which becomes 1 only when the reply succeeds, so a
     * loadMore sent before then still continues from the old page.
     */
    fun refresh() {
        loadStateLiveData.setValue(LoadState.REFRESH)
        loadKnow(1)
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
