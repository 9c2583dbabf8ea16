/*
 * Serializable wrapper that holds a non-null list of Entry values.
 */
package com.ralsanex.platform.searchhouse.bean

import java.io.Serializable

data class SaleZhiYeEntity(val data: List<Entry>) : Serializable {
}
