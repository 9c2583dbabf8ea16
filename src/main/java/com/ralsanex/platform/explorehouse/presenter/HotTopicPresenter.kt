/*
 * Loads one page of houses for a topic or category and reports it to the topic view. It calls the
 * same ExploreHouseApi.requestHouseList as the column list, but passes topic, type and subtype
 * instead of the exclusion and column filters.
 */
package com.ralsanex.platform.explorehouse.presenter

import com.ralsanex.platform.api.ExploreHouseApi
import com.ralsanex.platform.explorehouse.bean.ExploreHouseBean
import com.ralsanex.platform.explorehouse.contract.ITopicContract
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse

/**
 * 专题列表
 */
class HotTopicPresenter : ITopicContract.TopicPresenter() {

    /**
     * The nullable type, subtype and topic are passed on unchanged, and sort is sent as its
     * decimal string, so 1 becomes "1".
     */
    override fun loadHotTopics(sort: Int, city: String, type: String?, subtype: String?, page: String, uid: String, pcount: String, topic: String?) {
        ExploreHouseApi.requestHouseList(
                city = city,
                page = page,
                uid = uid,
                pcount = pcount,
                topic = topic,
                type = type,
                subtype = subtype,
                sort = sort.toString(),
                observer = object : BaseObserver<BaseResponse<ExploreHouseBean>>() {
                    override fun success(response: BaseResponse<ExploreHouseBean>?) {
                        mvpView?.let {
                            // Unlike the column list, an error string in the response also leads
                            // to onEmptyData, so an attached view gets exactly one callback per
                            // successful response.
                            if (response?.error.isNullOrEmpty()) {
                                if (response != null && response.data != null)
                                    it.onTopicSuccess(response.data!!)
                                else mvpView?.onEmptyData()
                            }else{
                                mvpView?.onEmptyData()
                            }
                        }
                    }

                    // Request failures end in the same empty state as an empty page.
                    override fun error(e: Throwable) {
                        mvpView?.onEmptyData()
                    }
                }
        )

    }
}
