/*
 * Pairs two strings; data class gives value-based equals, hashCode, copy.
 */
package com.ralsanex.platform.buildinginfo.beans

data class HouseSourcePriceList (
    val excel: String,
    val url: String
)
