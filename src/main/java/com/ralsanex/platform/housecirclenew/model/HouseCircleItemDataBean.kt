/*
 * Flat item record holding the title, author, picture, links, app id and path, impression URLs,
 * show type and type, all as non-null strings.
 */
package com.ralsanex.platform.housecirclenew.model

data class HouseCircleItemDataBean(
    val app_link: String,
    val appid: String,
    val author: String,
    val imp_url: String,
    val imp_url_leju: String,
    val link: String,
    val path: String,
    val pic: String,
    val show_type: String,
    val title: String,
    val type: String
)
