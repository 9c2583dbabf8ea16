/*
 * Carries one nearby listing as nullable strings, with price and distance kept as text.
 */
package com.ralsanex.platform.ui.home.model

data class NearbyModel(
    val hid: String?,
    val city: String?,
    val name: String?,
    val district_name: String?,
    val type: String?,
    val salestate: String?,
    val price: String?,
    val distance: String?
)
