/*
 * Drives two independently paged lists for one screen: a news feed and a second list loaded
 * through getHouseCircleEmpty. Each list is exposed as LiveData of a growing item list plus a
 * LiveData load state. Public entry points set the load state first, then issue a paged request.
 * The success callback replaces or appends items and maps the earlier state to a completion state,
 * while the error callback maps it to an error state. Each list keeps its own buffer, current page
 * and state, and all requests share one disposable container that is cleared with the ViewModel.
 */
package com.ralsanex.platform.housecirclenew

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.apiservice.HouseCircleRequest
import com.ralsanex.platform.housecirclenew.model.HouseCircleFlowData
import com.ralsanex.platform.housecirclenew.model.HouseCircleItem
import com.ralsanex.platform.housecirclenew.model.LoadState
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.util.NetworkUtils
import io.reactivex.disposables.CompositeDisposable

class HouseCircleViewModel : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    val totalPages = MutableLiveData<Int>()
    val newsData = MutableLiveData<ArrayList<HouseCircleItem>>()
    /**
     * Backing buffer handed to newsData in init and mutated in place; this class only ever posts
     * this same instance, so observers keep one list reference.
     */
    private val newsItems = arrayListOf<HouseCircleItem>()

    val emptyData = MutableLiveData<ArrayList<HouseCircleItem>>()
    private val emptyItems = arrayListOf<HouseCircleItem>()

    /**
     * Last page that loaded successfully; load-more asks for newsPage + 1 and only onNewsLoaded
     * advances it, so a failed load-more retries the same page.
     */
    private var newsPage = 1;
    private var emptyPage = 1;

    val newsLoadState = MutableLiveData<LoadState>()
    val emptyLoadState = MutableLiveData<LoadState>()

    /**
     * Seeds every LiveData with its buffer or COMPLETE so observers read a non-null value before
     * any request runs.
     */
    init {
        newsData.setValue(newsItems)
        emptyData.setValue(emptyItems)
        newsLoadState.setValue(LoadState.COMPLETE)
        emptyLoadState.setValue(LoadState.COMPLETE);
    }

    private fun loadNews(page: Int, pageSize: String = "10") {
        // Being offline only short-circuits a refresh, which reports REFRESH_COMPLETE; in any
        // other state the request is still issued.
        if (!NetworkUtils.isNetworkConnected()) {
            if (newsLoadState.getValue() == LoadState.REFRESH) {
                newsLoadState.setValue(LoadState.REFRESH_COMPLETE);
                return
            }
        }
        // The page is captured in the subscribe lambdas, so the callback knows which page answered
        // regardless of later changes to newsPage.
        compositeDisposable.add(NetworkManager.getInstance().createEncryptedService(HouseCircleRequest::class.java)
            .getHouseCircleNewsList(LocationConfig.currentCityCode, page.toString(), pageSize, totalPages.getValue().toString())
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe({ data -> onNewsLoaded(page, data) }, { e -> onNewsError(e) }))
    }


    /**
     * A response without data or list is reported as ERROR without touching the buffer or page;
     * otherwise page 1 replaces the buffer and later pages append to it.
     */
    private fun onNewsLoaded(page: Int, data: HouseCircleFlowData) {
        if (data.data == null) {
            newsLoadState.setValue(LoadState.ERROR)
            return
        }

        if (data.data.list == null) {
            newsLoadState.setValue(LoadState.ERROR)
            return
        }

        val list = data.data.list
        if (page == 1) {
            newsItems.clear()
        }
        newsItems.addAll(list)
        // Re-posting the same instance is what notifies observers, because the in-place addAll
        // does not trigger LiveData by itself.
        newsData.setValue(newsData.getValue())

        val currLoadState = newsLoadState.getValue()

        // Maps the state set by the caller to a result, e.g. LOADMORE with an empty list becomes
        // LOADMORE_EMPTY; FIRSTLOAD with no items reports REFRESH_EMPTY, and any other state is
        // left unchanged.
        when (currLoadState) {
            LoadState.REFRESH -> {
                if (list.isEmpty()) {
                    newsLoadState.setValue(LoadState.REFRESH_EMPTY);
                } else {
                    newsLoadState.setValue(LoadState.REFRESH_COMPLETE);
                }
            }
            LoadState.FIRSTLOAD -> {
                if (list.isEmpty()) {
                    newsLoadState.setValue(LoadState.REFRESH_EMPTY);
                } else {
                    newsLoadState.setValue(LoadState.FIRST_LOAD_COMPLETE);
                }
            }
            LoadState.LOADMORE -> {
                if (list.isEmpty()) {
                    newsLoadState.setValue(LoadState.LOADMORE_EMPTY);
                } else {
                    newsLoadState.setValue(LoadState.LOADMORE_COMPLETE);
                }
            }
            else -> {}
        }

        // Recorded only on success: with newsPage 2, loadMoreNews asks for page 3, and newsPage
        // becomes 3 only once that page returns.
        newsPage = page;
    }

    /**
     * Only a failed load-more gets its own error state; failed first loads and refreshes both
     * report ERROR.
     */
    private fun onNewsError(e: Throwable) {
        val currLoadState = newsLoadState.getValue()

        if (currLoadState == LoadState.LOADMORE) {
            newsLoadState.setValue(LoadState.LOADMORE_ERROR);
        } else {
            newsLoadState.setValue(LoadState.ERROR);
        }
    }

    /**
     * Same flow as loadNews against getHouseCircleEmpty, with an explicit completion handler that
     * does nothing.
     */
    private fun loadEmpty(page: Int, pageSize: String = "10") {
        compositeDisposable.add(NetworkManager.getInstance().createEncryptedService(HouseCircleRequest::class.java)
            .getHouseCircleEmpty(LocationConfig.currentCityCode, page.toString(), pageSize)
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe({ data -> onEmptyLoaded(page, data) }, { e -> onEmptyError(e) }, { this.doNothing() }))
    }

    /**
     * Mirrors onNewsLoaded for the second list: same null checks, page-1 replace, re-post of the
     * same instance and state mapping.
     */
    private fun onEmptyLoaded(page: Int, data: HouseCircleFlowData) {
        if (data.data == null) {
            emptyLoadState.setValue(LoadState.ERROR)
            return
        }

        if (data.data.list == null) {
            emptyLoadState.setValue(LoadState.ERROR)
            return
        }

        val list = data.data.list
        if (page == 1) {
            emptyItems.clear();
        }

        emptyItems.addAll(list)
        emptyData.setValue(emptyData.getValue())

        val currLoadState = emptyLoadState.getValue()

        when (currLoadState) {
            LoadState.REFRESH -> {
                if (list.isEmpty()) {
                    emptyLoadState.setValue(LoadState.REFRESH_EMPTY);
                } else {
                    emptyLoadState.setValue(LoadState.REFRESH_COMPLETE);
                }
            }
            LoadState.FIRSTLOAD -> {
                if (list.isEmpty()) {
                    emptyLoadState.setValue(LoadState.REFRESH_EMPTY);
                } else {
                    emptyLoadState.setValue(LoadState.FIRST_LOAD_COMPLETE);
                }
            }
            LoadState.LOADMORE -> {
                if (list.isEmpty()) {
                    emptyLoadState.setValue(LoadState.LOADMORE_EMPTY);
                } else {
                    emptyLoadState.setValue(LoadState.LOADMORE_COMPLETE);
                }
            }
            else -> {}
        }

        emptyPage = page;
    }

    /**
     * Differs from onNewsError in that a failed refresh is shown as REFRESH_EMPTY rather than
     * ERROR.
     */
    private fun onEmptyError(t: Throwable) {
        val currLoadState = emptyLoadState.getValue()

        when (currLoadState) {
            LoadState.REFRESH -> emptyLoadState.setValue(LoadState.REFRESH_EMPTY);
            LoadState.LOADMORE -> emptyLoadState.setValue(LoadState.LOADMORE_ERROR);
            else -> emptyLoadState.setValue(LoadState.ERROR);
        }
    }

    /**
     * The state must be set before loading, because the success callback reads it to choose the
     * completion state.
     */
    fun loadFirstNews() {
        newsPage = 1;
        newsLoadState.setValue(LoadState.FIRSTLOAD);
        loadNews(newsPage)
    }

    fun loadFirstEmpty() {
        emptyPage = 1;
        emptyLoadState.setValue(LoadState.FIRSTLOAD);
        loadEmpty(emptyPage);
    }

    /**
     * Requests the page after the last successful one without changing newsPage itself.
     */
    fun loadMoreNews() {
        newsLoadState.setValue(LoadState.LOADMORE);
        loadNews(newsPage + 1)
    }

    fun loadMoreEmpty() {
        emptyLoadState.setValue(LoadState.LOADMORE);
        loadEmpty(emptyPage + 1);
    }

    /**
     * Leaves newsPage alone; a successful page-1 response clears the buffer and sets newsPage back
     * to 1.
     */
    fun refreshNews() {
        newsLoadState.setValue(LoadState.REFRESH);
        loadNews(1)
    }

    fun refreshEmpty() {
        emptyPage = 1;
        emptyLoadState.setValue(LoadState.REFRESH);
        loadEmpty(emptyPage);
    }

    private fun doNothing() {

    }

    /**
     * Disposing pending requests stops their callbacks from writing to LiveData after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
