/*
 * Holds a nullable title and a mutable selection flag; since isSelected is a constructor property,
 * toggling it changes equals and hashCode.
 */
package com.ralsanex.platform.buildinginfo.beans

data class PeriodBean(val title: String?, var isSelected: Boolean = false)
