/*
 * Loads one page of a house column and hands it to the attached child view. The request goes
 * through ExploreHouseApi.requestHouseList with the exclusion and column filters. On success the
 * observer shows the houses only when the response has no error text and non-null data.
 */
package com.ralsanex.platform.explorehouse.presenter

import com.ralsanex.platform.api.ExploreHouseApi
import com.ralsanex.platform.explorehouse.bean.ExploreHouseBean
import com.ralsanex.platform.explorehouse.contract.IExploreHouseContract
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse

/**
 * 房源列表
 */
class ExploreHouseChildPresenter :
        IExploreHouseContract.ExploreHouseChildPresenter() {

    override fun loadHouses( sort: Int, city: String, page: String, uid: String, pcount: String, except: String, column: String) {
        ExploreHouseApi.requestHouseList(
                city = city,
                page = page,
                uid = uid,
                pcount = pcount,
                sort = sort.toString(),
                excludeid = except,
                column = column,
                observer = object : BaseObserver<BaseResponse<ExploreHouseBean>>() {
                    override fun success(response: BaseResponse<ExploreHouseBean>?) {
                        mvpView?.let {
                            // Nothing is delivered if no view is attached, and when the response
                            // carries a non-empty error the view receives neither showHouses nor
                            // onEmptyData.
                            if (response?.error.isNullOrEmpty()) {
                                // A null response or null data counts as empty, so the view shows
                                // its empty state instead of a list.
                                if (response != null && response.data != null)
                                    it.showHouses(response.data!!)
                                else mvpView?.onEmptyData()
                            }
                        }
                    }

                    // Request failures are reported to the view the same way as empty results.
                    override fun error(e: Throwable) {
                        mvpView?.onEmptyData()
                    }


                })
    }
}
