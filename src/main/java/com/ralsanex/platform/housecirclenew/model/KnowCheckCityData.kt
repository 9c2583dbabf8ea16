/*
 * Wraps a KnowCheckCity payload with the response's error_code, error_msg and request fields.
 */
package com.ralsanex.platform.housecirclenew.model

data class KnowCheckCityData(val data: KnowCheckCity,
                             val error_code: Int,
                             val error_msg: String,
                             val request: String)
