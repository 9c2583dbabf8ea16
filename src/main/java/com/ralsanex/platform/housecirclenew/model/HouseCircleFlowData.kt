/*
 * Response envelope pairing a flow payload with an error code, error message and request string.
 */
package com.ralsanex.platform.housecirclenew.model

data class HouseCircleFlowData(
    val data: HouseCircleFlowBean,
    val error_code: Int,
    val error_msg: String,
    val request: String
)
