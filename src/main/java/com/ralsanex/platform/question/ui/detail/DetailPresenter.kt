/*
 * Connects the detail view to DetailApi. Each method reads its request parameters from the
 * attached view at call time, hands DetailApi an observer, and reports the outcome through the
 * view's callbacks. The observer callbacks read mvpView again instead of the reference captured at
 * the start. A view detached before the response arrives therefore gets no callback.
 */
package com.ralsanex.platform.question.ui.detail

import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.question.bean.CommenApiBean
import com.ralsanex.platform.question.bean.QueDetailBean
import com.ralsanex.platform.question.ui.detail.request.DetailApi

class DetailPresenter : DetailContract.Presenter() {

    override fun loadDetail(isShowLoading: Boolean, isRefresh: Boolean) {
        // With no view attached the method returns before any request is sent.
        val mView = mvpView ?: return

        // The spinner is shown only on request, but every handled outcome below calls
        // showLoading(false) anyway.
        if (isShowLoading) mView.showLoading(isShowLoading)

        DetailApi.loadDetail(mView.city,
                mView.questionId,
                mView.page,
                object : BaseObserver<BaseResponse<QueDetailBean>>() {
                    override fun success(detailBeanBaseResponse: BaseResponse<QueDetailBean>?) {
                        // A null response ends here without any view callback.
                        if (detailBeanBaseResponse == null) return
                        // Data present counts as success and is passed on with the caller's
                        // isRefresh flag. Otherwise the server's error text is shown through
                        // showError3, or a fixed fallback message when that text is null.
                        if (detailBeanBaseResponse.data != null) {
                            mvpView?.apply {
                                showLoading(false)
                                showDetail(detailBeanBaseResponse.data, isRefresh)
                            }
                        } else {
                            mvpView?.apply {
                                showLoading(false)
                                showError3(detailBeanBaseResponse.error ?: "获取问题详情失败~")
                            }
                        }
                    }

                    // A transport failure shows a fixed retry label through the same showError3
                    // path used for empty data.
                    override fun error(e: Throwable?) {
                        mvpView?.apply {
                            showLoading(false)
                            showError3("重新加载")
                        }
                    }
                })
    }

    override fun submitComment(content: String) {
        val mView = mvpView ?: return
        // Every field except content comes from the view at submit time, so replyId and replyUid
        // are whatever the view reports when the user sends.
        val map = HashMap<String, String>().apply {
            put("city", mView.city)
            put("questionid", mView.questionId)
            put("answerid", mView.answerId)
            put("content", content)
            put("uid", mView.uid)
            put("anonymous", mView.anonymous)
            put("reply_id", mView.replyId)
            put("reply_uid", mView.replyUid)
        }

        DetailApi.submitComment(map, object : BaseObserver<BaseResponse<CommenApiBean>>() {

            override fun success(response: BaseResponse<CommenApiBean>?) {
                // A non-empty error_code wins and shows the server's error text. Otherwise success
                // requires data.entry to equal a fixed literal. Any other entry, and any transport
                // error, shows the same generic failure message.
                if (response?.error_code?.isNotEmpty() == true) {
                    mvpView?.showMessage(response.error)
                } else if (response != null) {
                    if ("成功" == response.data?.entry) {
                        mvpView?.onCommentSuccess()
                    } else {
                        mvpView?.showMessage("操作失败")
                    }
                }
            }

            override fun error(e: Throwable?) {
                mvpView?.showMessage("操作失败")
            }
        })
    }

}
