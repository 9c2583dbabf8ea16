/*
 * Carries the same nullable hid, site and name strings, reordered.
 */
package com.ralsanex.platform.ui.home.model

data class HouseInfo(
        val hid: String?,
        val site: String?,
        val  name:String?)
