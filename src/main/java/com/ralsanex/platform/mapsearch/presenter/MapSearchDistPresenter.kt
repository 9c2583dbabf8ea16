/*
 * Forwards district and list requests to MapSearchApi and sends each outcome to the attached view.
 * Errors and null responses become onLoadError, and any other response's data goes to onDistLoaded
 * or onListLoaded. Every callback checks for a view first, so a result that arrives after the view
 * is detached is dropped.
 */
package com.ralsanex.platform.mapsearch.presenter

import com.ralsanex.platform.mapsearch.bean.MapSearchDistEntity
import com.ralsanex.platform.mapsearch.bean.MapSearchListEntity
import com.ralsanex.platform.mapsearch.contract.IMapContract
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.mapsearch.api.MapSearchApi

class MapSearchDistPresenter : IMapContract.MapDistPresenter() {

    override fun loadDist() {
        MapSearchApi.loadDistances(object : BaseObserver<BaseResponse<MapSearchDistEntity>>() {
            override fun error(e: Throwable?) {
                mvpView?.onLoadError()
            }

            override fun success(entity: BaseResponse<MapSearchDistEntity>?) {
                if (entity == null) {
                    mvpView?.onLoadError()
                } else {
                    // Checked before the !! so that no call is made when the view is gone.
                    if (mvpView != null) {
                        mvpView!!.onDistLoaded(entity.data)
                    }
                }
            }
        })
    }

    override fun loadList(map: MutableMap<String, String>) {
        // The caller's map is passed on as given; this presenter adds no parameters of its own.
        MapSearchApi.loadSearchList(map, object : BaseObserver<BaseResponse<MapSearchListEntity>>() {
            override fun error(e: Throwable?) {
                mvpView?.onLoadError()
            }

            override fun success(entity: BaseResponse<MapSearchListEntity>?) {
                if (entity == null) {
                    mvpView?.onLoadError()
                } else {
                    if (mvpView != null) {
                        mvpView!!.onListLoaded(entity.data)
                    }
                }

            }
        })
    }
}
