/*
 * Defines the MVP contract for the smart house-search screen. The presenter loads default filter
 * options and submits a subscription map. The view receives the defaults, the subscription result,
 * and offline or empty-state signals. IntelligentSearchPresenter implements the presenter and
 * IntelligentSearchHouseActivity implements the view.
 */
package com.ralsanex.platform.searchhouse.contract

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean
import com.ralsanex.platform.searchhouse.bean.MapSearchDefData

interface IntelligentSearchHouseContract {

    abstract class IntelligentSearchPresenter : BasePresenter<IntelligentSearchView>() {
        /**
         * 获取默认智能搜房筛选条件
         */
        abstract fun loadDefaults()

        /**
         * 提交智能定制信息
         *
         * @param map 请求参数
         */
        abstract fun submitSubscription(map: Map<String, String>)
    }

    /**
     * The presenter calls showLoading when the device is offline. The activity's implementation
     * switches its load layout to the error state, not a spinner.
     */
    interface IntelligentSearchView : BaseView {
        /**
         * 显示默认智能搜房筛选条件
         */
        fun showDefaults(data: MapSearchDefData)

        /**
         * 显示提交智能定制结果
         */
        fun showSubscribeResult(data: RegistInfoBean)

        /**
         * 显示异常
         */
        fun showLoading()

        /**
         * 显示空页面
         */
        fun onEmptyData()
    }
}
