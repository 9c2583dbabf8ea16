/*
 * Serializable house summary with all fields non-null; price is the only number, held as an Int.
 */
package com.ralsanex.platform.searchhouse.bean

import java.io.Serializable

data class Houselist(
    val area: String,
    val city: String,
    val district: String,
    val hid: String,
    val name: String,
    val pic: String,
    val price: Int,
    val price_pre: String,
    val price_unit: String,
    val salestate: String
) : Serializable
