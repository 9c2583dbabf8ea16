/*
 * Holds the message-list payload, an optional list of notice records, with error details inherited
 * from ApiErrorInfo.
 */
package com.ralsanex.platform.ui.message.model

import com.ralsanex.platform.network2.ApiErrorInfo

data class NoticeModel(
        val data: List<NoticeData>?) : ApiErrorInfo() {

    /**
     * Every field is a nullable string, including isread and ctime, so readers must handle missing
     * values.
     */
    data class NoticeData(
            val id: String?,
            val uid: String?,
            val title: String?,
            val content: String?,
            val redirect: String?,
            val detail: String?,
            val type: String?,
            val isread: String?,
            val ctime: String?,
            val source: String?,
            val hid: String?,
            val city: String?,
            val ext: String?
    )
}
