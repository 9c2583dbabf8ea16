/*
 * Declares the contract between a house-type screen and its presenter. The view receives a side
 * record, an info record or an error signal, and the presenter loads either record from city, hid
 * and seq strings. The abstract presenter owns one CompositeDisposable, and implementations add
 * their subscriptions to it.
 */
package com.ralsanex.platform.buildinginfo.housetype

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.ralsanex.platform.buildinginfo.beans.HouseTypeInfo
import com.ralsanex.platform.buildinginfo.beans.HouseTypeSide
import io.reactivex.disposables.CompositeDisposable

interface HouseTypeInfoReactor {

    interface HouseTypeView : BaseView {

        fun showHouseTypeSide(side: HouseTypeSide?)

        fun showHouseTypeInfo(info: HouseTypeInfo?)

        fun showError()

    }

    abstract class HouseTypePrecent : BasePresenter<HouseTypeView>() {

        private val disposables = CompositeDisposable()

        fun getDisposables(): CompositeDisposable = disposables

        abstract fun loadHouseTypeSide(city: String,
                                       hid: String,
                                       seq: String)

        abstract fun loadHouseTypeInfo(city: String,
                                       hid: String,
                                       seq: String)

    }

}
