/*
 * Data holders for a comment-list response. CommentModel extends ApiErrorInfo and carries an
 * optional CommentList payload, which holds two totals and the top-level Comment entries. Each
 * Comment can hold replies of the same type in child_data, which nests the comments as a tree.
 * Almost every field is a nullable String, so callers must null-check values and convert numbers
 * or flags themselves.
 */
package com.ralsanex.platform.ui.shortvideo.model

import com.ralsanex.platform.network2.ApiErrorInfo

/**
 * data is nullable, so callers must check it before they read the totals or the list.
 */
data class CommentModel(val data: CommentList?):ApiErrorInfo(){

    /**
     * comment_list may be null as well as empty, and nothing here ties either total to the list's
     * size.
     */
    data class CommentList(val all_comment_total: Int?,        //回复总数
                           val comment_total: Int?,
                           val comment_list:List<Comment>?)

    /**
     * Only digest and expend are non-null. Because expend is a primary-constructor var, toggling
     * it changes equals and hashCode.
     */
    data class Comment(val id:String?,
                       val app_id:String?,
                       val channel_id:String?,
                       val archive_id:String?,
                       val parent_id:String?,
                       val parent_uid:String?,
                       val parent_cid:String?,
                       val has_child:String?,
                       val author_uid:String?,
                       val ip_attribution:String?,       //ip归属地
                       val createtime:String?,
                       val digest:String,
                       val digest_time:String?,
                       val praise:String?,                //赞
                       val trample:String?,               //踩（取消点赞）
                       val anonymous:String?,
                       val has_topic:String?,
                       val update_time:String?,           //评论时间
                       val city:String?,
                       val comment_length:String?,
                       val archive_uid:String?,
                       val has_image:String?,
                       val content: String?,              //评论内容
                       val video: String?,
                       val avatar:String?,                //作者头像
                       val author:String?,                //作者用户名
                       val user_url:String?,
                       val user_type:String?,
                       val parent_author:String?,         //父评论作者
                       val parent_avatar:String?,          //父评论作者头像
                       val parent_user_url:String?,
                       val parent_user_type:String?,
                       val key:String?,
                       val child_data:MutableList<Comment>?, //二级回复
                       val child_count:String?,       //二级回复数
                       val is_author:String?,
                       val date:String?,
                       val parent_is_author:String?,
                       var expend:Boolean = false //列表扩展部分显示
    )
}
