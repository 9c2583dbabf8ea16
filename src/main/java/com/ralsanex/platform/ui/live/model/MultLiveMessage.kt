/*
 * Holds one live-room message whose identity is its id alone. equals and hashCode ignore content,
 * pics and is_top, so two messages with the same id compare equal, and so do two messages that
 * both have a null id.
 */
package com.ralsanex.platform.ui.live.model

data class MultLiveMessage(
    val room_id: String?,
    val id: String?,
    val dateline: String?,
    val create_time: String?,
    var is_top: String?,
    val compere_name: String?,
    val content: String?,
    var pics: List<String?>?
) {
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        val comment = other as? MultLiveMessage
        if (comment == null) {
            return super.equals(other)
        }
        val id = comment.id
        if (id != this.id) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }
}
