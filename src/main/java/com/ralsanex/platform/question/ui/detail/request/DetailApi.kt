/*
 * Builds request maps for the question endpoints and sends each one through an encrypted
 * QuestionApi service. RxSchedulers moves the network work to the IO pool and delivers results on
 * the main thread. Each method subscribes at once, so calling it starts the request. The caller
 * only supplies the observer that receives the result.
 */
package com.ralsanex.platform.question.ui.detail.request

import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.question.bean.CommenApiBean
import com.ralsanex.platform.question.bean.QueDetailBean
import com.ralsanex.platform.question.ui.detail.api.QuestionApi

object DetailApi {

    /**
     * 提交评论
     */
    fun submitComment(map: Map<String, String>,
                      observer: BaseObserver<BaseResponse<CommenApiBean>>) {
        RxSchedulers.applySchedulers(
                NetworkManager.getInstance().createEncryptedService(
                        QuestionApi::class.java).replyComment(map)).subscribe(observer)
    }

    /**
     * 问答详情
     * @city 城市
     * @questionid  问题ID
     * @date 时间
     * @page 第几页
     */
    fun loadDetail(city: String,
                   questionId: String,
                   page: Int,
                   observer: BaseObserver<BaseResponse<QueDetailBean>>) {
        // Page is sent as its decimal string, so page 2 becomes "2"; city and questionId pass
        // through unchanged.
        val map = HashMap<String, String>().apply {
            put("date", "")
            put("city", city)
            put("questionid", questionId)
            put("page", page.toString())
        }

        RxSchedulers.applySchedulers(NetworkManager.getInstance().createEncryptedService(
                QuestionApi::class.java).getQuestionDetail(map)).subscribe(observer)
    }

    /**
     * 帖子赞踩
     * @param city 城市
     * @param id 对象id
     * @param type 类型
     * @param uid 用户id
     * @param op 操作
     */
    fun updatePraise(city: String, id: String,
                     type: Int, uid: String,
                     op: Int, observer: BaseObserver<BaseResponse<CommenApiBean>>) {
        // The integer type and op are sent as decimal strings, for example op 1 becomes "1".
        val map = HashMap<String, String>().apply {
            put("city", city)
            put("id", id)
            put("type", type.toString())
            put("uid", uid)
            put("op", op.toString())
        }

        RxSchedulers.applySchedulers(NetworkManager.getInstance().createEncryptedService(
                QuestionApi::class.java).praiseQuestion(map)).subscribe(observer)

    }

}
