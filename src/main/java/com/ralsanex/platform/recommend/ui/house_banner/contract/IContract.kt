/*
 * Pairs a presenter base class with a view interface for the album detail screen and for the house
 * type list screen. Each presenter is bound to its view through BasePresenter's type parameter.
 */
package com.ralsanex.platform.recommend.ui.house_banner.contract

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.ralsanex.platform.recommend.ui.house_banner.bean.AlbumDetailEntity
import com.ralsanex.platform.recommend.ui.house_banner.bean.HouseTypeListEntity

interface IContract {

    abstract class HouseAlbumDetailPresenter : BasePresenter<IHouseAlbumDetailView>() {
        /**
         * Called with a house id and a type to fetch data, which the presenter reports back
         * through the view's methods.
         */
        abstract fun loadAlbumDetail(houseId: String, type: String)
    }

    interface IHouseAlbumDetailView : BaseView {
        /**
         * Turns the loading indicator on with true and off with false.
         */
        fun showLoading(isShow: Boolean)
        fun showAlbumDetail(entity: AlbumDetailEntity)
        /**
         * Lets the view show an empty state instead of data.
         */
        fun onEmptyData()
    }

    abstract class HouseTypeListPresenter : BasePresenter<IHouseTypeListView>(){
        abstract fun loadHouseTypeList(houseId:String,type:String)
    }

    interface IHouseTypeListView: BaseView {
        fun showLoading(isShow: Boolean)
        fun showHouseTypeList(entity:HouseTypeListEntity)
        fun onEmptyData()
    }

}
