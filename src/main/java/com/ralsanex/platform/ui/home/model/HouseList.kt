/*
 * Carries nullable city and hid strings plus a non-null name.
 */
package com.ralsanex.platform.ui.home.model

data class HouseList (
    val city:String?,
    val hid:String?,
    val name:String
)
