/*
 * Contract for a topic's house list. The view receives either a loaded ExploreHouseBean or an
 * empty-data signal, and the presenter loads one page filtered by city, an optional category and
 * an optional topic.
 */
package com.ralsanex.platform.explorehouse.contract

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.ralsanex.platform.explorehouse.bean.ExploreHouseBean

interface ITopicContract {
    interface ITopicView : BaseView {
        fun onEmptyData()
        fun onTopicSuccess(houseBean: ExploreHouseBean)
    }

    abstract class TopicPresenter : BasePresenter<ITopicView>() {
        /**
         * type, subtype and topic default to null, and an override inherits these defaults, so
         * callers may leave them out.
         */
        abstract fun loadHotTopics(sort: Int,           //排序
                                   city: String,        //城市code
                                   type: String? = null,        //父分类
                                   subtype: String? = null,     //子分类
                                   page: String,        //页码
                                   user_id: String,     //用户id
                                   pcount: String,      //每页加载个数
                                   topic: String? = null        //话题id
        )

    }
}
