/*
 * Posts comment requests as form fields to three endpoints. The endpoints cover the comment list,
 * a new comment and a reply. Each public method builds its fields with params, which drops null
 * and empty values, then asks NetworkManager for the encrypted CommentApi service. It applies the
 * RxSchedulers transformer and subscribes the caller's observer. Nothing is returned, so results,
 * errors and the Disposable used for cancelling reach the caller only through that observer.
 */
package com.ralsanex.platform.ui.shortvideo.api

import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ui.shortvideo.model.CommentModel
import com.ralsanex.platform.ui.shortvideo.model.CommentReplyModel

import io.reactivex.Observable
import io.reactivex.Observer

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 动态（短视频、看房圈）评论：评论列表、发表评论与回复评论。空值的参数不发送。
 */
object CommentRequester {

    /**
     * The three POST endpoints. Each takes the whole form as one map, so the field names are
     * chosen only by the public methods below.
     */
    internal interface CommentApi {
        @FormUrlEncoded
        @POST("v70/shortvideo/get_comment_list.json")
        fun getCommentList(@FieldMap params: Map<String, String>): Observable<BaseResponse<CommentModel>>

        @FormUrlEncoded
        @POST("v70/shortvideo/add_comment.json")
        fun addComment(@FieldMap params: Map<String, String>): Observable<BaseResponse<CommentReplyModel>>

        @FormUrlEncoded
        @POST("v70/shortvideo/reply_comment.json")
        fun replyComment(@FieldMap params: Map<String, String>): Observable<BaseResponse<CommentReplyModel>>
    }

    /**
     * The service is requested from NetworkManager anew on every call.
     */
    private fun api(): CommentApi = NetworkManager.getInstance().createEncryptedService(CommentApi::class.java)

    /**
     * Skips any pair whose value is null or empty. For example, ("page" to "1", "zid" to null,
     * "sort" to "") gives {page=1}. A required parameter passed as "" is therefore not sent
     * either. When a key repeats, the later pair wins.
     */
    private fun params(vararg pairs: Pair<String, String?>): Map<String, String> {
        val map = HashMap<String, String>()
        for ((key, value) in pairs) {
            if (!value.isNullOrEmpty()) map[key] = value
        }
        return map
    }

    /**
     * 评论列表（第 page 页）
     */
    fun fetchComments(
        category: String, subCategory: String, id: String, sort: String, page: String,
        commentId: String? = null, parentUid: String? = null, zid: String? = null,
        observer: Observer<in BaseResponse<CommentModel>>
    ) {
        // The three trailing optional fields default to null, so a plain page request sends only
        // category, sub_category, id, sort and page.
        api().getCommentList(
            params(
                "category" to category, "sub_category" to subCategory, "id" to id, "sort" to sort,
                "page" to page, "comment_id" to commentId, "parent_uid" to parentUid, "zid" to zid
            )
        ).compose(RxSchedulers.getInstance().transformer()).subscribe(observer)
    }

    /**
     * 回复某条评论（列表内的回复框）
     */
    fun fetchComments(
        type: String, id: String, channel: String, content: String, parentCid: String,
        peerUid: String, quoteCid: String, zid: String, scene: String,
        observer: Observer<in BaseResponse<CommentReplyModel>>
    ) {
        // Despite sharing its name with the list request, this overload posts to the reply
        // endpoint. It is told apart by its parameters and its CommentReplyModel observer. peerUid
        // is sent under "parent_uid".
        api().replyComment(
            params(
                "type" to type, "id" to id, "channel" to channel, "content" to content,
                "parent_cid" to parentCid, "parent_uid" to peerUid, "quote_cid" to quoteCid,
                "zid" to zid, "scene" to scene
            )
        ).compose(RxSchedulers.getInstance().transformer()).subscribe(observer)
    }

    /**
     * 回复动态详情里的评论
     */
    fun replyComment(
        dynamicType: String, id: String, title: String, content: String, parentId: String,
        parentUid: String, parentCid: String, zid: String, videoPic: String,
        observer: Observer<in BaseResponse<CommentReplyModel>>
    ) {
        // Uses the same reply endpoint as the overload above, with a different field set. It adds
        // title, parent_id and video_pic, and sends no channel, quote_cid or scene. dynamicType
        // goes out as "type".
        api().replyComment(
            params(
                "type" to dynamicType, "id" to id, "title" to title, "content" to content,
                "parent_id" to parentId, "parent_uid" to parentUid, "parent_cid" to parentCid,
                "zid" to zid, "video_pic" to videoPic
            )
        ).compose(RxSchedulers.getInstance().transformer()).subscribe(observer)
    }

    /**
     * 发表评论
     */
    fun sendComment(
        category: String, mainId: String, replyId: String, comment: String, legalRights: String,
        commentCate: String, anonymity: String, zid: String, image: String,
        observer: Observer<in BaseResponse<CommentReplyModel>>
    ) {
        // The only caller of the add endpoint. mainId is sent as "id" and comment as "content".
        api().addComment(
            params(
                "category" to category, "id" to mainId, "reply_id" to replyId, "content" to comment,
                "legal_rights" to legalRights, "comment_cate" to commentCate,
                "anonymity" to anonymity, "zid" to zid, "image" to image
            )
        ).compose(RxSchedulers.getInstance().transformer()).subscribe(observer)
    }
}
