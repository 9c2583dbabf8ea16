/*
 * Loads and holds the house-circle feeds fetched through the encrypted HouseCircleRequest service:
 * a paged flow list driven by loadDataTask, a second paged list (emptyItems) driven by firstLoad,
 * refresh and loadMore, a news-flash list and a recommendation. Every request passes through
 * ResponseTransformer.handleResult and the RxSchedulers transformer, and its subscription goes
 * into compositeDisposable, which onCleared clears. Each list LiveData is given its backing
 * ArrayList once in init. After that, handlers change that list in place and set the same instance
 * again to notify observers. listLoadStateLiveData first records which kind of load was started
 * and is then overwritten with its outcome, so the handlers read it to choose the result state.
 */
package com.ralsanex.platform.housecirclenew

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.apiservice.HouseCircleRequest
import com.ralsanex.platform.housecirclenew.model.HFRecommend
import com.ralsanex.platform.housecirclenew.model.HouseCircleFlowData
import com.ralsanex.platform.housecirclenew.model.HouseCircleItem
import com.ralsanex.platform.housecirclenew.model.LoadDataTask
import com.ralsanex.platform.housecirclenew.model.LoadState
import com.ralsanex.platform.housecirclenew.model.NewsFlushData
import com.ralsanex.platform.housecirclenew.model.NewsFlushItem
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.util.NetworkUtils
import io.reactivex.disposables.CompositeDisposable

class HouseCircleFlowViewModel : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    val itemsLiveData = MutableLiveData<ArrayList<HouseCircleItem>>()
    private val items = ArrayList<HouseCircleItem>()

    val emptyItemsLiveData = MutableLiveData<ArrayList<HouseCircleItem>>()
    private val emptyItems = ArrayList<HouseCircleItem>()

    val newsFlushLiveData = MutableLiveData<ArrayList<NewsFlushItem>>()
    private val newsFlushItems = ArrayList<NewsFlushItem>()

    val mLoadStateLiveData = MutableLiveData<LoadState>()
    val listLoadStateLiveData = MutableLiveData<LoadState>()
    val recommendLiveData = MutableLiveData<HFRecommend>()
    /**
     * Only read in this class and never changed after init, so firstLoad and refresh always
     * request page 1.
     */
    private var pageNo: Int = 1

    /**
     * Last page of emptyItems that loaded successfully; firstLoad and refresh reset it to 1, and
     * loadMore asks for lastPage + 1.
     */
    private var lastPage: Int = 1

    val loadDataTask: LoadDataTask<HouseCircleItem>

    init {
        newsFlushLiveData.value = newsFlushItems
        itemsLiveData.value = items
        emptyItemsLiveData.value = emptyItems
        mLoadStateLiveData.value = LoadState.COMPLETE
        listLoadStateLiveData.value = LoadState.COMPLETE
        pageNo = 1
        lastPage = pageNo
        // Fetches the flow list page by page; mLoadState is kept by the LoadDataTask base, and
        // each change is forwarded to mLoadStateLiveData through onChangeLoadState.
        loadDataTask = object : LoadDataTask<HouseCircleItem>() {

            public override fun loadData(page: Int, pcount: Int?) {

                // Offline during a refresh, the refresh ends at once with REFRESH_COMPLETE and no
                // request is made; in any other state the request is still sent.
                if (!NetworkUtils.isNetworkConnected()) {
                    when (mLoadState) {
                        LoadState.REFRESH -> {
                            mLoadState = LoadState.REFRESH_COMPLETE
                            onChangeLoadState(mLoadState)
                            return
                        }
                        else -> {}
                    }
                }

                // This subscription is added to compositeDisposable.
                compositeDisposable.add(NetworkManager.getInstance()
                        .createEncryptedService(HouseCircleRequest::class.java)
                        .getHouseCircleFlow2(LocationConfig.currentCityCode, page.toString(), pcount.toString())
                        .compose(ResponseTransformer.handleResult())
                        .compose(RxSchedulers.getInstance().transformer())
                        .subscribe({ data -> handleFlowData(page, this@HouseCircleFlowViewModel, data) }, { e -> handleFlowError(e) }))

            }

            override fun onChangeLoadState(mLoadState: LoadState) {
                mLoadStateLiveData.setValue(mLoadState)
            }

            // A reply with no data or no list goes to loadDataError. Otherwise page 1 replaces
            // items and later pages append, and loadDataComplete gets the page and only the new
            // list.
            private fun handleFlowData(page: Int, viewModel: HouseCircleFlowViewModel, data: HouseCircleFlowData) {

                if (data.data == null) {
                    loadDataError()
                    return
                }

                if (data.data!!.list == null) {
                    loadDataError()
                    return
                }

                val list = data.data!!.list

                if (page == 1) {
                    viewModel.items.clear()
                }
                viewModel.items.addAll(list)
                // Setting the same instance again still notifies observers, which is how the
                // in-place change reaches the UI.
                viewModel.itemsLiveData.setValue(viewModel.itemsLiveData.value)

                loadDataComplete(page, list)


            }


            private fun handleFlowError(e: Throwable) {
                loadDataError()
            }
        }
    }

    /**
     * Default page size for news flashes is 6.
     */
    fun loadNewsFlash(page: Int) {
        loadNewsFlash(page, "6")
    }


    fun loadNewsFlash(page: Int, pcount: String) {
        val disposable = NetworkManager.getInstance()
                .createEncryptedService(HouseCircleRequest::class.java)
                .getNewsFlash(LocationConfig.currentCityCode, page.toString(), pcount)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({ data -> handleNewsFlash(page, data) }, { e -> onNewsFlashError(e) })
        compositeDisposable.add(disposable)
    }

    private fun handleNewsFlash(page: Int, data: NewsFlushData) {
        if (data.data == null)
            return

        // An empty reply returns before the clear, so a page-1 reply with no items keeps the news
        // already shown.
        if (data.data!!.list.isEmpty()) {
            return
        }

        if (page == 1) {
            newsFlushItems.clear()
        }

        newsFlushItems.addAll(data.data!!.list)
        newsFlushLiveData.value = newsFlushItems
    }

    /**
     * Failures are ignored; the news list keeps its last content and no state is published.
     */
    private fun onNewsFlashError(e: Throwable) {
    }

    /**
     * refresh and firstLoad differ only in the state they set, which decides the result state in
     * handleEmptyData.
     */
    fun refresh() {
        lastPage = 1
        listLoadStateLiveData.setValue(LoadState.REFRESH)

        loadEmptyData(pageNo)
    }

    fun firstLoad() {
        lastPage = 1
        listLoadStateLiveData.setValue(LoadState.FIRSTLOAD)
        loadEmptyData(pageNo)
    }

    /**
     * Default page size for emptyItems is 10.
     */
    private fun loadEmptyData(page: Int) {
        loadEmptyData(page, "10")
    }

    private fun loadEmptyData(page: Int, pcount: String) {
        //加载数据为空的数据
        val disposable = NetworkManager.getInstance()
                .createEncryptedService(HouseCircleRequest::class.java)
                .getHouseCircleEmpty(LocationConfig.currentCityCode, page.toString(), pcount)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({ data -> handleEmptyData(page, data) },
                        { e -> handleEmptyError(e) }) { onEmptyComplete() }
        compositeDisposable.add(disposable)
    }

    private fun handleEmptyData(page: Int, data: HouseCircleFlowData) {

        // Missing data or list sets ERROR and leaves emptyItems and lastPage unchanged.
        if (data.data == null) {
            listLoadStateLiveData.setValue(LoadState.ERROR)
            return
        }

        if (data.data!!.list == null) {
            listLoadStateLiveData.setValue(LoadState.ERROR)
            return
        }

        val list = data.data!!.list


        if (page == 1) {
            emptyItems.clear()
        }
        emptyItems.addAll(list)
        emptyItemsLiveData.setValue(emptyItemsLiveData.value)

        // The result depends on the state set when the load started: an empty page turns FIRSTLOAD
        // and REFRESH into REFRESH_EMPTY and LOADMORE into LOADMORE_EMPTY, while a non-empty page
        // gives the matching complete state. Any other state is left as it is.
        when (listLoadStateLiveData.value) {
            LoadState.FIRSTLOAD -> if (list.isEmpty()) {
                listLoadStateLiveData.setValue(LoadState.REFRESH_EMPTY)
            } else {
                listLoadStateLiveData.setValue(LoadState.FIRST_LOAD_COMPLETE)
            }
            LoadState.REFRESH -> if (list.isEmpty()) {
                listLoadStateLiveData.setValue(LoadState.REFRESH_EMPTY)
            } else {
                listLoadStateLiveData.setValue(LoadState.REFRESH_COMPLETE)
            }
            LoadState.LOADMORE -> if (list.isEmpty()) {
                listLoadStateLiveData.setValue(LoadState.LOADMORE_EMPTY)
            } else {
                listLoadStateLiveData.setValue(LoadState.LOADMORE_COMPLETE)
            }
            else -> {}
        }
        // Updated only on success, so if loadMore for page 3 fails, lastPage stays 2 and the next
        // loadMore asks for page 3 again.
        lastPage = page
    }

    private fun handleEmptyError(e: Throwable) {

        // A failed refresh shows REFRESH_EMPTY and a failed load-more shows LOADMORE_ERROR; any
        // other state, FIRSTLOAD included, becomes ERROR.
        when (listLoadStateLiveData.value) {
            LoadState.REFRESH -> listLoadStateLiveData.setValue(LoadState.REFRESH_EMPTY)
            LoadState.LOADMORE -> listLoadStateLiveData.setValue(LoadState.LOADMORE_ERROR)
            else -> listLoadStateLiveData.setValue(LoadState.ERROR)
        }

    }

    private fun onEmptyComplete() {

    }

    fun loadRecommend(job: String?) {

        // A null or empty job returns without a request, which is what makes job!! below non-null.
        if (TextUtils.isEmpty(job))
            return

        val disposable = NetworkManager.getInstance()
                .createEncryptedService(HouseCircleRequest::class.java)
                .getHFRecommend(job!!)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({ recommend -> handleRecommend(recommend) }
                ) { e -> onRecommendError(e) }
        compositeDisposable.add(disposable)
    }

    private fun handleRecommend(recommend: HFRecommend) {
        // A reply without data leaves the last recommendation in place.
        if (recommend.data != null) {
            recommendLiveData.value = recommend.data
        }
    }

    private fun onRecommendError(e: Throwable) {
    }

    fun loadMore() {
        // The state must be set before the request, since handleEmptyData and handleEmptyError
        // read it.
        listLoadStateLiveData.setValue(LoadState.LOADMORE)
        loadEmptyData(lastPage + 1)
    }

    override fun onCleared() {
        // Disposing every subscription stops late replies from reaching the handlers after the
        // ViewModel is gone.
        compositeDisposable.clear()
        super.onCleared()
    }
}
