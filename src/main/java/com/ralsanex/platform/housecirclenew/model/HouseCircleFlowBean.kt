/*
 * Holds the mutable list of HouseCircleItem entries that make up one flow.
 */
package com.ralsanex.platform.housecirclenew.model

class HouseCircleFlowBean(
    val list: MutableList<HouseCircleItem>
)
