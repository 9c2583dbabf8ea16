/*
 * Holds one filter option: a value, a type and two image references.
 */
package com.ralsanex.platform.mapsearch.bean

import java.io.Serializable

data class ConditionItemEntity(val value: String?, val type: String?, val pic: String?, val pic_select: String?) : Serializable
