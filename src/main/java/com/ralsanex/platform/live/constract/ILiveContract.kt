/*
 * Pairs the live-list view callbacks for data, an empty result and an error with a presenter that
 * loads one page for a city.
 */
package com.ralsanex.platform.live.constract

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.ralsanex.platform.live.bean.LiveEntity

interface ILiveContract {

    interface ILiveView : BaseView {
        /**
         * 返回请求的数据
         */
        fun onLiveData(data: LiveEntity)

        /**
         * 空数据
         */
        fun onEmptyData()
        /**
         * 请求出错
         */
        fun onError(message:String?)
    }

    abstract class LivePresenter : BasePresenter<ILiveView>() {
        /**
         * pcount may be null; it is then left out of the request.
         */
        abstract fun loadLive(city:String,page:Int,pcount:String?)
    }
}
