/*
 * Implements the house-knowledge presenter on top of AskApi: each load reads its query values from
 * the attached view, starts an asynchronous request, and maps the response onto the view's
 * loading, empty, error, list or category callbacks. Both loaders return at once when no view is
 * attached, and every callback looks up mvpView again, so results that arrive after the view
 * detaches are dropped. A response counts as successful only when error_code equals the string
 * "0"; any other code goes to the error state with the server message or a fixed fallback text.
 */
package com.ralsanex.platform.housecircle.presenter

import com.ralsanex.platform.api.ask.AskApi
import com.ralsanex.platform.housecircle.contract.HouseKnowledgeContract
import com.ralsanex.platform.mine.houbuild.HouseQueBean
import com.ralsanex.platform.mine.houbuild.KnowledgeStubBean
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse

/**
 * 房知道 Presenter 实现类
 */
class HouseKnowledgePresenter : HouseKnowledgeContract.Presenter() {
    
    /**
     * Whether isLoadMore is set decides how a request ends. An empty page shows the empty state on
     * a first load but only clears the load-more indicator when appending. A network failure shows
     * the error state on a first load but only a toast when appending, so items already shown stay
     * visible.
     */
    override fun loadKnowledge(isShowLoading: Boolean, isLoadMore: Boolean) {
        val view = mvpView ?: return
        
        if (isShowLoading) {
            view.showLoading(true)
        }
        if (!isLoadMore) {
            view.showLoadingMore(true)
        }
        
        // City, category, page and page size are read from the view at call time, so the view owns
        // the paging state.
        AskApi.fetchCityAskList(
            view.getCity(),
            view.getCategory(),
            view.getPage(),
            view.getPageSize(),
            object : BaseObserver<BaseResponse<HouseQueBean>>() {
                override fun success(bean: BaseResponse<HouseQueBean>?) {
                    // A null response body is ignored, which leaves any loading indicator showing.
                    bean?.let { response ->
                        mvpView?.let { v ->
                            v.showLoading(false)
                            
                            if ("0" == response.error_code) {
                                if (response.data == null) {
                                    mvpView?.showToast(response.getError() ?: "获取房知道列表失败~")
                                } else {
                                    // A null list and an empty list are handled the same way; for
                                    // example, a load-more request whose page returns no items
                                    // only clears the load-more indicator.
                                    if (response.data.data?.list == null || response.data.data.list.isEmpty()) {
                                        if (!isLoadMore) {
                                            v.showEmptyState("房知道列表为空")
                                        } else {
                                            v.showLoadingMore(false)
                                        }
                                    } else {
                                        val list = response.data.data.list
                                        v.showList(list, isLoadMore)
                                    }
                                }
                            } else {
                                val errorMessage = response.getError() ?: "获取房知道列表失败~"
                                v.showErrorState(errorMessage)
                            }
                        }
                    }
                }

                override fun error(e: Throwable?) {
                    mvpView?.let { v ->
                        v.showLoading(false)
                        if (isLoadMore) {
                            v.showToast("加载出错")
                        } else {
                            v.showErrorState("加载出错")
                        }
                    }
                }
            }
        )
    }

    override fun loadCategories() {
        val view = mvpView ?: return
        
        // Category loading always uses the full-screen loading indicator and, unlike
        // loadKnowledge, has no load-more mode.
        view.showLoading(true)
        
        AskApi.fetchAskColumn(
            view.getCity(),
            object : BaseObserver<BaseResponse<KnowledgeStubBean>>() {
                override fun success(bean: BaseResponse<KnowledgeStubBean>?) {
                    bean?.let { response ->
                        mvpView?.let { v ->
                            v.showLoading(false)
                            
                            if ("0" == response.error_code) {
                                if (response.data == null) {
                                    mvpView?.showToast(response.getError() ?: "获取房知道列表分类失败~")
                                } else {
                                    val categories = response.data.data
                                    // Only a null list is reported as empty; an empty but non-null
                                    // list is passed to showCategories unchanged.
                                    if (categories == null) {
                                        v.showEmptyState("房知道分类为空")
                                    } else {
                                        v.showCategories(categories)
                                    }
                                }
                            } else {
                                val errorMessage = response.getError() ?: "获取房知道列表分类失败~"
                                v.showErrorState(errorMessage)
                            }
                        }
                    }
                }

                override fun error(e: Throwable?) {
                    mvpView?.let { v ->
                        v.showLoading(false)
                        // Any transport failure shows the error state with a fixed retry label
                        // rather than the exception text.
                        v.showErrorState("重新加载")
                    }
                }
            }
        )
    }
}
