/*
 * Wraps a DataThemeBean payload with nullable error code, error message and request fields.
 */
package com.ralsanex.platform.car.bean

data class AggregationBean(val data: DataThemeBean?,
                           val error_code:Int?,
                           val error_msg:String?,
                           val request:String?)
