/*
 * One VR entry: identifiers, links, picture and share texts, all nullable strings, plus an
 * optional VrTakeLook with consultant uids and a link.
 */
package com.ralsanex.platform.car.bean

data class Vr(
        val desc: String?,
        val hid: String?,
        val m_url: String?,
        val pic_url: String?,
        val share_pic: String?,
        val share_title: String?,
        val site: String?,
        val title: String?,
        val type: String?,
        val url: String?,
        val vr_id: String?,
        val vr_is_take_look: String?,
        val vr_take_look: VrTakeLook?
)
