/*
 * Holds a house's name and its cover, both as plain strings.
 */
package com.ralsanex.platform.housecirclenew.model

data class HouseInfo(
    val name: String,
    val cover: String
)
