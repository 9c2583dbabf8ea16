/*
 * Defines the map search contract: a presenter loads district data or a list filtered by a
 * caller's parameter map, and it reports each result through one of the view's three callbacks.
 */
package com.ralsanex.platform.mapsearch.contract

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.ralsanex.platform.mapsearch.bean.MapSearchDistEntity
import com.ralsanex.platform.mapsearch.bean.MapSearchListEntity

interface IMapContract {

    interface IMapDistView : BaseView {
        fun onDistLoaded(entity: MapSearchDistEntity);

        fun onListLoaded(entity: MapSearchListEntity);

        fun onLoadError();
    }

    abstract class MapDistPresenter : BasePresenter<IMapDistView>() {
        abstract fun loadDist();
        abstract fun loadList(map: MutableMap<String, String>);
    }
}
