/*
 * Holds nullable site, hid and name strings for one house.
 */
package com.ralsanex.platform.ui.home.model

data class HouseData(
        val site: String?,
        val hid: String?,
        val name: String?

)
