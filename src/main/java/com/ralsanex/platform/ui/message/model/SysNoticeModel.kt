/*
 * Describes a notice-summary response: the top-level model inherits ApiErrorInfo's fields and
 * wraps an optional SysData, whose four nullable sections carry counts and Notice records. Every
 * value is a nullable string, so callers must null-check and convert totals themselves.
 */
package com.ralsanex.platform.ui.message.model

import com.ralsanex.platform.network2.ApiErrorInfo
import java.io.Serializable

data class SysNoticeModel(val data: SysData?) : ApiErrorInfo() {
    data class SysData(
        val system_unread: SysNotice?,
        val helper: Notice?,
        val house_message: HouseNotice?,
        val ticket_notice: HouseNotice?
    )

    /**
     * Unlike HouseNotice, list here holds a single Notice, not a list.
     */
    data class SysNotice(
        val link: String?,
        val total: String?,
        val module: String?,
        val list: Notice?
    )

    data class HouseNotice(val total: String?, val list: List<Notice>?)

    /**
     * One record shape shared by every section, so fields unused by an entry's section stay null;
     * itemType, title, link and unreadNum are var and can change after parsing.
     */
    data class Notice(
        var itemType: String,
        val id: String?,
        val uid: String?,
        var title: String?,
        val content: String?,
        val redirect: String?,
        val detail: String?,
        val type: String?,
        val source: String?,
        val isread: String?,
        val status: String?,
        val ctime: String?,
        val utime: String?,
        val hid: String?,
        val city: String?,
        val ext: String?,
        var link: String?,
        val helperTitle: String?,
        val helperImg: String?,
        val helperMsg: String?,
        val helperNum: String?,
        val helperTime: String?,
        val hcity: String?,
        val top: String?,
        val mask: String?,
        val newMsg: String?,
        var unreadNum: String?,
        /********消息盒子*********/
        val houseName: String?,
        val special: String?,
        val houseImg: String?,
        val houseMsgUrlTouch: String?,
        val houseMsgUrlPc: String?,
        val formatTime: String?
    ) : Serializable
}
