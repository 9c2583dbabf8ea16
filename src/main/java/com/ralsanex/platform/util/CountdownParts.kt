/*
 * Holds the formatted day, hour, minute and second strings of a countdown.
 */
package com.ralsanex.platform.util

data class CountdownParts(val day: String, val hour: String, val min: String, val sec: String) {
    override fun toString(): String = "Pair(day=$day, hour=$hour, min=$min, sec=$sec)"
}
