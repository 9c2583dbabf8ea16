/*
 * Holds a chat room message's type, source, description and data, all nullable.
 */
package com.ralsanex.platform.ui.live.model

data class GeneralChatRoomMsg (
    val type:String?,
    val msgSource:String?,
    val desc:String?,
    val data:DataInfo?
)
