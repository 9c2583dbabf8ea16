/*
 * Groups ten nullable strings: title, two images, a link, sharing fields, command, type and appid.
 */
package com.ralsanex.platform.ui.home.model

data class Pull(
    val title: String?,
    val pic_background: String?,
    val pic_padding: String?,
    val link: String?,
    val share_title: String?,
    val share_path: String?,
    val share_appid: String?,
    val command: String?,
    val type: String?,
    val appid: String?
) {

}
