/*
 * Prepares explore list data and switches the list's loading and refresh widgets between their
 * busy and idle states.
 */
package com.ralsanex.platform.explorehouse.helper

import android.view.View
import com.ralsanex.platform.explorehouse.bean.ExploreHouseBean
import com.ralsanex.platform.widget.LoadLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

object ExploreListHelper {

    fun markItemTypes(data: ExploreHouseBean) {
        data.data.list.forEachIndexed { index, bean ->
            when {
                // The checks run in order, so an item whose type is "aead" gets 8 even if it has
                // no photos. Otherwise a null or empty photo_manage gives 7, and anything else
                // gives 2.
                bean.type == "aead" -> data.data.list[index].exploreItemType = 8
                bean.photo_manage.isNullOrEmpty() -> data.data.list[index].exploreItemType = 7
                else -> data.data.list[index].exploreItemType = 2
            }
        }
    }

    fun updateLoadingState(loadingView: LoadLayout, refreshView: SmartRefreshLayout, isLoading: Boolean) {
        if (isLoading) {
            loadingView.showLoading()
            loadingView.visibility = View.VISIBLE
        } else {
            loadingView.hideAll()
            loadingView.visibility = View.GONE
            // Both refresh and load-more are finished, so whichever gesture started the load
            // stops.
            refreshView.finishRefresh()
            refreshView.finishLoadMore()
        }
    }

}
