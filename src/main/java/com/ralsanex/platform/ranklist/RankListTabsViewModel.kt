/*
 * Loads the rank-list tab navigation for a city and turns it into tab titles, with one
 * RanklistItemFragment per tab. loadTabs sets loadState to FIRSTLOAD and requests the tab types
 * for cityEn. On success it publishes a TabNavData and FIRST_LOAD_COMPLETE; when the list is
 * missing or the request fails, it sets ERROR. The ViewModel registers a CityChangeNotifier
 * listener in init and removes it in onCleared. A city change updates cityEn and reloads the tabs.
 */
package com.ralsanex.platform.ranklist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.apiservice.RankListRequest
import com.ralsanex.platform.citychoose.bean.CityBean
import com.ralsanex.platform.event.CityChangeNotifier
import com.ralsanex.platform.housecircle.bean.TabNavData
import com.ralsanex.platform.housecirclenew.model.LoadState
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ranklist.model.RankListNav
import com.ralsanex.platform.ranklist.model.RankListNavEntity
import io.reactivex.disposables.CompositeDisposable

class RankListTabsViewModel : ViewModel() {
    private val tabIndexByName = mapOf(
        "必看榜" to 0,
        "投诉榜" to 1,
        "房源关注榜" to 2,
        "成交榜" to 3,
        "涨跌榜" to 4,
        "特惠购房" to 5,
        "项目解析" to 6,
        "买房问答" to 7
    )
    val tabNav = MutableLiveData<TabNavData>()
    val loadState = MutableLiveData<LoadState>()
    /**
     * Takes the current city code at construction. onCityChanged replaces it, and loadTabs reads
     * it on each call.
     */
    var cityEn: String = LocationConfig.currentCityCode
    private val cityChangeListener = CityChangeNotifier.CityChangeListener { city -> onCityChanged(city) }
    /**
     * Disposes the tab requests started by loadTabs.
     */
    private val navRequestDisposers = CompositeDisposable()

    /**
     * Registers when the ViewModel is constructed. onCleared removes the listener, because the
     * notifier returned by getInstance keeps it and would otherwise keep calling back into this
     * ViewModel.
     */
    init {
        CityChangeNotifier.getInstance().addListener(cityChangeListener)
    }

    override fun onCleared() {
        super.onCleared()
        CityChangeNotifier.getInstance().removeListener(cityChangeListener)
        navRequestDisposers.clear()
    }

    private fun onCityChanged(city: CityBean.City?) {
        // A null city is ignored, so the current tabs and cityEn stay as they are.
        if (city != null) {
            cityEn = city.city_en
            loadTabs()
        }
    }

    private fun onNavLoaded(result: RankListNavEntity) {
        // A response without a list sets ERROR and leaves tabNav unchanged.
        if (result.data?.data != null) {
            tabNav.setValue(buildTabNav(result.data?.data))
            loadState.setValue(LoadState.FIRST_LOAD_COMPLETE)
        } else {
            loadState.setValue(LoadState.ERROR)
        }
    }

    private fun onNavError(error: Throwable) {
        loadState.setValue(LoadState.ERROR)
    }

    /**
     * Builds titles and fragments in the same order, so index i of each list belongs to the same
     * nav. For example, three navs give three titles and three fragments.
     */
    private fun buildTabNav(list: List<RankListNav>): TabNavData {
        val titles = ArrayList<String>()
        val fragments = ArrayList<Fragment>()
        for (nav in list) {
            titles.add(nav.title)
            fragments.add(RanklistItemFragment.new(nav))
        }
        return TabNavData(titles, fragments)
    }

    /**
     * Call this once to load the first tabs. Each city change calls it again with the new cityEn.
     */
    fun loadTabs() {
        loadState.setValue(LoadState.FIRSTLOAD)

        val disposable = NetworkManager.getInstance().createEncryptedService(RankListRequest::class.java)
            .getHouseRankType(cityEn)
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe({ result: RankListNavEntity -> onNavLoaded(result) }) { error -> onNavError(error) }
        navRequestDisposers.add(disposable)
    }

}
