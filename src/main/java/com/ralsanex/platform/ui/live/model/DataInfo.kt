package com.ralsanex.platform.ui.live.model

/**
 * Payload of a general chat-room message; a "hit" message is meant for the room whose IM group id
 * equals to.id.
 */
data class DataInfo(
    val to: To?
)
