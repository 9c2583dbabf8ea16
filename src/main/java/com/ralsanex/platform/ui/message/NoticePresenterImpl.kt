/*
 * Fetches a page of notices through an encrypted network service and flattens the grouped reply
 * into one list of rows, each tagged with an itemType and an unread count. The type argument is
 * not sent to the server; it is handed back unchanged to onNoticesLoaded or onError, so the view
 * knows whether to replace or append. The subscription is added to the presenter's composite
 * disposable.
 */
package com.ralsanex.platform.ui.message

import com.ralsanex.platform.explorehouse.helper.ExploreTextHelper
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ui.message.api.NoticeApi
import com.ralsanex.platform.ui.message.model.SysNoticeModel

class NoticePresenterImpl : NoticeReactor.NoticePresenter() {
    override fun getSysNotices(type: Int, uid: String, page: String, pCount: String) {
        // The reply passes through ResponseTransformer.handleResult and the RxSchedulers
        // transformer; any error reaches the second lambda and is reported with the same type.
        val disposable =NetworkManager.getInstance().createEncryptedService(NoticeApi::class.java)
            .getHouseMessages(uid, page, pCount)
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe({result ->
                val list: MutableList<SysNoticeModel.Notice> = ArrayList()
                if (page == "1" && list.isNotEmpty()) {
                    list.clear()
                }
                // With no result or data the method returns without calling the view.
                if (result == null || result.data == null) return@subscribe
                // The system-unread and helper summary rows are added only on page 1, so they head
                // the list once and are not repeated on later pages.
                if (page == "1") { //第一页
                    if (result.data.system_unread != null && result.data.system_unread.list != null && !ExploreTextHelper.isEmptyData(result.data.system_unread.list)) {
                        // The group's list object itself becomes the row, taking the group's link,
                        // its module as title and its total as unread count.
                        result.data.system_unread.list.itemType = "system_unread"
                        result.data.system_unread.list.link = result.data.system_unread.link
                        result.data.system_unread.list.title = result.data.system_unread.module
                        result.data.system_unread.list.unreadNum = result.data.system_unread.total
                        list.add(result.data.system_unread.list)
                    }
                    if (result.data.helper != null && !ExploreTextHelper.isEmptyData(result.data.helper)) {
                        result.data.helper.itemType = "helper"
                        result.data.helper.unreadNum = result.data.helper.helperNum
                        list.add(result.data.helper)
                    }
                }

                // Only the first ticket notice becomes a row, carrying the group total as its
                // unread count.
                if (result.data.ticket_notice != null && result.data.ticket_notice.list != null && result.data.ticket_notice.list.isNotEmpty()
                    && !ExploreTextHelper.isEmptyData(result.data.ticket_notice.list[0])
                ) {
                    result.data.ticket_notice.list[0].itemType = "ticket_notice"
                    result.data.ticket_notice.list[0].unreadNum = result.data.ticket_notice.total
                    list.add(result.data.ticket_notice.list[0])
                }
                if (result.data.house_message != null && result.data.house_message.list != null) {
                    // Each house message becomes a row with the group total as unreadNum; the
                    // final order is system, helper, ticket, then house messages.
                    for (notice in result.data.house_message.list) {
                        notice.itemType = "house_message"
                        notice.unreadNum = result.data.house_message.total
                        list.add(notice)
                    }
                }
                // An empty list is still reported, so the view's loading state finishes.
                getMvpView()?.onNoticesLoaded(type, list)
            }, {throwable -> getMvpView()?.onError(type, throwable.message) })
        getCompositeDisposable().add(disposable)
    }
}
