package com.ralsanex.platform.housecirclenew.model

/**
 * 懂房数据
 */
data class KnowData(val data: KnowBean, val error_code: Int, val error_msg: String, val request: String)
