/*
 * Wraps a list of HouseCircleData entries; reading entry before assignment throws.
 */
package com.ralsanex.platform.housecircle.bean

import java.io.Serializable

//房友圈
class HouseCircleFlow : Serializable {
    lateinit var entry: List<HouseCircleData>
}
