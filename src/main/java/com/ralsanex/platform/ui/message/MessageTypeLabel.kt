/*
 * Maps a numeric message type to its display label, using the unknown-type label when no entry's
 * index matches.
 */
package com.ralsanex.platform.ui.message

enum class MessageTypeLabel(private val index: Int, private val type: String) {
    IMAG(2, "[图片]"),
    VOICE(3, "[语音]"),
    UNKNOW(-1, "[未知类型]");

    companion object {
        fun findTypeLabel(messageType: Int): String =
                values().find { it.index == messageType }?.type ?: UNKNOW.type
    }
}
