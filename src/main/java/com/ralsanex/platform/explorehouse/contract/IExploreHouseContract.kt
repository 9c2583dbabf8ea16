/*
 * Defines the MVP contract for the explore-house screen and its sub-columns. A common view carries
 * the empty-data callback, a top-level view and presenter handle topics and the disclaimer, and a
 * child view and presenter handle paged house lists. Each presenter is tied to its view type
 * through BasePresenter's type argument.
 */
package com.ralsanex.platform.explorehouse.contract

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.ralsanex.platform.explorehouse.bean.ExploreHouseBean
import com.ralsanex.platform.explorehouse.bean.ExploreHouseTopicBean
import com.ralsanex.platform.explorehouse.bean.ExploreLiabilityEntity

/**
 * 契约类
 */
interface IExploreHouseContract {

    /**
     * 基类
     */
    interface IExploreCommonView : BaseView {
        /**
         * The topic and house-list presenters call this instead of a show method when a request
         * fails or returns no data.
         */
        fun onEmptyData()
    }

    /**
     * 发现房家
     */
    interface IExploreHouseView : IExploreCommonView {
        // 加载专题
        fun showTopics(bean: ExploreHouseTopicBean)

        //免责声明
        fun showLiability(liability: ExploreLiabilityEntity)
    }

    abstract class ExploreHousePresenter : BasePresenter<IExploreHouseView>() {
        abstract fun loadTopics()
        abstract fun loadLiability()
    }


    /**
     * 发现房家下的所有子栏目
     */
    interface IExploreChildView : IExploreCommonView {
        fun showHouses(bean: ExploreHouseBean)
    }

    abstract class ExploreHouseChildPresenter : BasePresenter<IExploreChildView>() {
        /**
         * Every argument is a string except sort, which the implementation converts to text, so
         * sort 3 is sent as "3".
         */
        abstract fun loadHouses(sort: Int,           //排序
                                city: String,        //城市code
                                page: String,
                                user_id: String,
                                pcount: String,
                                exclusion: String,   //过滤房源
                                column: String       //板块
        )
    }

}
