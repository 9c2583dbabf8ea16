/*
 * Holds excel, pdf and url strings plus a page value.
 */
package com.ralsanex.platform.buildinginfo.beans

data class List(
    val excel: String,
    val pdf: String,
    val url: String,
    val page: String
)
