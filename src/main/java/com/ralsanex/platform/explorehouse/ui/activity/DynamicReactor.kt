/*
 * Defines the contract between the dynamic detail screen and its presenter: DynamicView receives a
 * post, a comment batch, a reply result or a tagged failure, and DynamicPresenter declares the
 * three matching requests, whose results return only through those callbacks.
 */
package com.ralsanex.platform.explorehouse.ui.activity

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.ralsanex.platform.explorehouse.bean.ExploreHouseBean
import com.ralsanex.platform.ui.shortvideo.model.CommentModel
import com.ralsanex.platform.ui.shortvideo.model.CommentReplyModel

class DynamicReactor {
    interface DynamicView : BaseView {
        fun onDynamicLoaded(exploreHouseBean: ExploreHouseBean?)
        fun onCommentsLoaded(commentModel: CommentModel?)
        fun onCommentReplied(commentReplyModel: CommentReplyModel?)

        /**
         * type says which request failed; the activity's presenter uses 0 for the post and 1 for
         * both the comment list and replies.
         */
        fun onRequestFailed(errMsg: String?, type: Int)
    }

    abstract class DynamicPresenter : BasePresenter<DynamicView>() {
        /**
         * The default sits on the abstract declaration, so overrides inherit it and a caller that
         * omits pcount sends "10".
         */
        abstract fun getDynamic(
            type: String,
            id: String,
            city: String,
            page: String,
            uid: String,
            pcount: String = "10"
        )

        abstract fun loadComments(
            authorUid: String,
            authorName: String,
            id: String,
            commentId: String,
            page: String
        )

        abstract fun submitReply(
            dynamicType: String,
            id: String,
            title: String,
            content: String,
            parentId: String,
            parentUid: String,
            parentCid: String,
            zid: String,
            videoPic: String
        )
    }
}
