/*
 * Builds the tab bar for the house circle: loadCheckCity asks the server about cityCode, and the
 * reply's flag picks the name-to-id table the tabs are built from. A builder takes the table's
 * names in insertion order as tab titles and rebuilds tabIdArray from tab position to id text. It
 * also makes one fragment per tab: the hot fragment at position 0 and a news fragment for that id
 * elsewhere. The result goes out through tabNavLiveData and progress through loadStateLiveData,
 * and findTabPosition later maps an id back to its position.
 */
package com.ralsanex.platform.housecirclenew

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.apiservice.HouseCircleRequest
import com.ralsanex.platform.housecircle.bean.TabNavData
import com.ralsanex.platform.housecirclenew.model.KnowCheckCityData
import com.ralsanex.platform.housecirclenew.model.LoadState
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import io.reactivex.disposables.CompositeDisposable

class TabNavViewModel : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    companion object {
        /*热门推荐=0
        市场成交=1
        土地解析=2
        拿证开盘=3
        楼盘快讯=4
        买房导购=5
        项目解析=6
        户型解析=8
        新品入市=9
        vr看房=10*/
        private val tabTypeIndexByName: Map<String, Int> = hashMapOf(
                "hot_recommend" to 0,
                "market_exchange" to 1,
                "land_analysis" to 2,
                "pre_sale" to 3,
                "news_flash" to 4,
                "purchase_guide" to 5,
                "project_analysis" to 6,
                "qa_list" to 7,
                "housetype_analysis" to 8,
                "new_product" to 9,
                "vr" to 10
        )

        // Returns the same shared map on every call.
        fun getTabIndexMap() = tabTypeIndexByName
    }

    /**
     * The tabs follow this listing, so 热门推荐 (the hot fragment) is at position 0.
     */
    private val tabIdsByName: Map<String, Int> = linkedMapOf(
            "热门推荐" to 0,
            "市场成交" to 1,
            "土地解析" to 2,
            "拿证开盘" to 3,
            "楼盘快讯" to 4,
            "买房导购" to 5,
            "项目解析" to 6,
            "户型解析" to 8,
            "新品入市" to 9,
            "VR看房" to 10
    )

    /**
     * Used when the check-city flag is not "1"; its key order is the tab order.
     */
    private val tabIdsByNameAlt: Map<String, Int> = linkedMapOf(
            "热门推荐" to 0,
            "市场成交" to 1,
            "土地解析" to 2,
            "拿证开盘" to 3,
            "楼盘快讯" to 4,
            "买房导购" to 5,
            "项目解析" to 6,
            "户型解析" to 8,
            "新品入市" to 9,
            "VR看房" to 10
    )

    val tabNavLiveData = MutableLiveData<TabNavData>()
    val loadStateLiveData = MutableLiveData<LoadState>()
    /**
     * Maps tab position to tab id as text; init seeds positions 0 to 9 with ids 0 to 6, 8, 9 and
     * 10, so position 7 holds "8", and each builder clears and refills it.
     */
    val tabIdArray: SparseArray<String> = SparseArray<String>()
    /**
     * Read once from LocationConfig at construction; a later change of city reaches loadCheckCity
     * only if this is assigned again.
     */
    var cityCode: String

    init {
        tabIdArray.put(0, "0")
        tabIdArray.put(1, "1")
        tabIdArray.put(2, "2")
        tabIdArray.put(3, "3")
        tabIdArray.put(4, "4")
        tabIdArray.put(5, "5")
        tabIdArray.put(6, "6")
        tabIdArray.put(7, "8")
        tabIdArray.put(8, "9")
        tabIdArray.put(9, "10")
        cityCode = LocationConfig.currentCityCode
    }

    /**
     * Clearing tabIdArray first leaves no stale positions. For example, 户型解析 sits at index 7, so
     * tabIdArray gets 7 to "8" and its fragment is HouseCircleNewsFragment.newInstance(8).
     */
    private fun buildDefaultTabs(): TabNavData {
        val tabs = ArrayList<String>()
        val fragments = ArrayList<Fragment>()
        tabIdArray.clear()

        tabs.addAll(tabIdsByName.keys)

        tabs.forEachIndexed { index, it ->

            tabIdArray.put(index, tabIdsByName[it].toString())

            // Position 0 always gets the hot fragment, whatever its id.
            if (index == 0) {
                fragments.add(HouseCircleHotFragment.newInstance())
            } else {
                tabIdsByName[it]?.let {
                    fragments.add(HouseCircleNewsFragment.newInstance(it))
                }
            }
        }

        return TabNavData(tabs, fragments)
    }

    private fun buildAlternateTabs(): TabNavData {

        tabIdArray.clear()

        val tabs = ArrayList<String>()
        tabs.addAll(tabIdsByNameAlt.keys)

        val fragments = ArrayList<Fragment>()

        tabs.forEachIndexed { index, it ->

            tabIdArray.put(index, tabIdsByNameAlt[it].toString())

            if (index == 0) {
                fragments.add(HouseCircleHotFragment.newInstance())
            } else {
                // The news fragment id is looked up by name in tabIdsByName, not in the alternate
                // table.
                tabIdsByName[it]?.let {
                    fragments.add(HouseCircleNewsFragment.newInstance(it))
                }
            }
        }

        return TabNavData(tabs, fragments)

    }

    fun loadCheckCity() {
        // FIRSTLOAD is published before the request starts.
        loadStateLiveData.setValue(LoadState.FIRSTLOAD)
        compositeDisposable.add(NetworkManager.getInstance()
                .createEncryptedService(HouseCircleRequest::class.java)
                .getHouseCircleCheckCity(cityCode)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({ data -> handleCheckCity(data) }, { e -> handleCheckCityError(e) }))
    }

    private fun handleCheckCity(data: KnowCheckCityData) {

        // Without data the state becomes ERROR and no tabs are published. Flag "1" picks the
        // default table, and any other value, null included, picks the alternate one; the
        // comparison is written so a null flag does not throw.
        if (data.data == null) {
            loadStateLiveData.setValue(LoadState.ERROR)
            return
        }

        if ("1" == data.data!!.flag) {
            tabNavLiveData.setValue(buildDefaultTabs())
        } else {
            tabNavLiveData.setValue(buildAlternateTabs())
        }

        loadStateLiveData.setValue(LoadState.FIRST_LOAD_COMPLETE)

    }

    private fun handleCheckCityError(e: Throwable) {
        loadStateLiveData.setValue(LoadState.ERROR)
    }

    /**
     * Scans positions in order and compares id text, returning the first match or -1: with the
     * default tabs, 8 gives 7 and 7 gives -1.
     */
    fun findTabPosition(tab: Int): Int {
        return (0 until tabIdArray.size()).firstOrNull { tabIdArray.valueAt(it) == tab.toString() } ?: -1
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
