/*
 * A serializable wrapper that holds all the Entry groups in its data list.
 */
package com.ralsanex.platform.recommend.ui.house_banner.bean

import java.io.Serializable

data class HouseTypeListEntity(
        val data: ArrayList<Entry>

):Serializable
