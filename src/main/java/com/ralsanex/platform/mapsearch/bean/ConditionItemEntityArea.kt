/*
 * Groups nested filter options under one value and type; the list may be null.
 */
package com.ralsanex.platform.mapsearch.bean

data class ConditionItemEntityArea(val value: String?, val type: String?, val area: List<ConditionItemEntity>?)
