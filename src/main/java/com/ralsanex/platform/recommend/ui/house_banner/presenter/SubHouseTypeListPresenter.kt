/*
 * Fetches the house type list for a city and hid through AlbumApi and routes the result to the
 * attached view. A missing outer or nested data object is treated like a network error: loading is
 * turned off and the empty state appears. Otherwise showHouseTypeList receives the payload.
 */
package com.ralsanex.platform.recommend.ui.house_banner.presenter

import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.recommend.ui.album.api.AlbumApi
import com.ralsanex.platform.recommend.ui.house_banner.bean.HouseTypeListEntity
import com.ralsanex.platform.recommend.ui.house_banner.contract.IContract

class SubHouseTypeListPresenter : IContract.HouseTypeListPresenter() {
    override fun loadHouseTypeList(city:String,hid:String ) {
        AlbumApi.fetchHouseTypeList(city,hid, object : BaseObserver<BaseResponse<HouseTypeListEntity>>() {
            override fun success(response: BaseResponse<HouseTypeListEntity>?) {
                // The null check on mvpView happens when the response arrives, so a view that has
                // already gone away receives nothing.
                mvpView?.apply {
                    if (response?.data == null || response.data.data == null) {
                        //请求成功，但没有数据的情况
                        showLoading(false)
                        onEmptyData()
                    } else {
                        //绑定请求结果
                        showHouseTypeList(response.data)
                    }
                }
            }

            override fun error(e: Throwable) {
                mvpView?.apply {
                    showLoading(false)
                    onEmptyData()
                }
            }
        })
    }

}
