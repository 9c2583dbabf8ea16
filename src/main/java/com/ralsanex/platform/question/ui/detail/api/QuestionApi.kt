/*
 * Declares the Retrofit endpoints for the question detail screen: fetching a question's detail,
 * praising a question and posting a comment reply. Each call is a form-encoded POST whose fields
 * come straight from the caller's map, and each returns an RxJava Observable wrapping the server's
 * BaseResponse envelope.
 */
package com.ralsanex.platform.question.ui.detail.api

import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.question.bean.CommenApiBean
import com.ralsanex.platform.question.bean.QueDetailBean
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface QuestionApi {

    /**
     * 获取问题详情
     */
    @FormUrlEncoded
    @POST("v70/ask/get_ask_detail.json")
    fun getQuestionDetail(@FieldMap requestBody: Map<String, String>):Observable<BaseResponse<QueDetailBean>>

    /**
     * 问题点赞
     */
    @FormUrlEncoded
    @POST("v70/ask/praise_ask.json")
    fun praiseQuestion(@FieldMap requestBody: Map<String, String>):Observable<BaseResponse<CommenApiBean>>

    /**
     * 提交评论
     */
    @FormUrlEncoded
    @POST("v70/ask/comment_reply.json")
    fun replyComment(@FieldMap requestBody: Map<String, String>):Observable<BaseResponse<CommenApiBean>>
}
