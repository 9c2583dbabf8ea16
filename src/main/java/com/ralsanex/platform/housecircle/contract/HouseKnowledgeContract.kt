/*
 * Defines the MVP contract for the house-knowledge screen. The Presenter loads categories and
 * knowledge lists, reads city, category and paging values back from the View, and reports results
 * through the View's show callbacks.
 */
package com.ralsanex.platform.housecircle.contract

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.ralsanex.platform.mine.houbuild.HouseQueBean
import com.ralsanex.platform.mine.houbuild.KnowledgeStubBean

/**
 * 房知道页面契约
 */
class HouseKnowledgeContract {
    
    interface View : BaseView {
        fun showLoading(isShow: Boolean)
        fun showLoadingMore(isShow: Boolean)
        fun showErrorState(message: String)
        fun showEmptyState(message: String)
        fun showCategories(categories: List<KnowledgeStubBean.EntryBean>)
        fun showList(list: List<HouseQueBean.EntryBean>, isLoadMore: Boolean)
        fun showToast(message: String)
        fun getCity(): String
        fun getCategory(): String
        fun getPage(): Int
        fun getPageSize(): Int
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadCategories()
        /**
         * isShowLoading controls the full-screen loading indicator, and isLoadMore selects
         * first-page or appended-page handling of empty results and failures.
         */
        abstract fun loadKnowledge(isShowLoading: Boolean, isLoadMore: Boolean)
    }
}
