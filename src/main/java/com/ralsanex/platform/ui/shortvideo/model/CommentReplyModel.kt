/*
 * Response type pairing an optional CommentModel.Comment with the fields of ApiErrorInfo.
 */
package com.ralsanex.platform.ui.shortvideo.model

import com.ralsanex.platform.network2.ApiErrorInfo

data class CommentReplyModel(
    val data: CommentModel.Comment?
) : ApiErrorInfo()
