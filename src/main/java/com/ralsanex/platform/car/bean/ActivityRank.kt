/*
 * Immutable, Serializable value whose six fields are all nullable, so instances can be built from
 * incomplete records without failing.
 */
package com.ralsanex.platform.car.bean

import java.io.Serializable

data class ActivityRank(val class_name:String?,
                            val class_sub_name:String?,
                            val date:String?,
                            val id:String?,
                            val is_num:String?,
                            val order:Int?) : Serializable
