/*
 * Requests an album's detail for a city and hid through AlbumApi and reports the outcome to the
 * attached view from the BaseObserver callbacks. A response whose data or nested data is null is
 * handled the same way as a failed request: loading is hidden and the empty state is shown. A
 * complete payload goes to showAlbumDetail.
 */
package com.ralsanex.platform.recommend.ui.house_banner.presenter

import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.recommend.ui.album.api.AlbumApi
import com.ralsanex.platform.recommend.ui.house_banner.bean.AlbumDetailEntity
import com.ralsanex.platform.recommend.ui.house_banner.contract.IContract

class SubHouseAlbumDetailPresenter : IContract.HouseAlbumDetailPresenter() {
    override fun loadAlbumDetail(city: String, hid: String) {
        AlbumApi.fetchAlbumDetail(city, hid, object :
            BaseObserver<BaseResponse<AlbumDetailEntity>>() {
            override fun success(response: BaseResponse<AlbumDetailEntity>?) {
                // mvpView is read only when the callback fires, so if no view is attached by then
                // the result is dropped without touching any UI.
                mvpView?.apply {
                    if (response?.data == null || response.data.data == null) {
                        //请求成功，但没有数据的情况
                        showLoading(false)
                        onEmptyData()
                    } else {
                        //绑定请求结果
                        showAlbumDetail(response.data)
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
