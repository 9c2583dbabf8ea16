/*
 * Treats null, empty text, an empty collection, an empty map and an empty object array as empty;
 * isNotEmpty is its negation.
 */
package com.ralsanex.platform.common.util

/**
 * 判空：null、空字符串、空集合、空 Map、空数组都算空
 */
object EmptyChecker {

    @JvmStatic
    fun isEmpty(value: Any?): Boolean {
        return when (value) {
            null -> true
            is CharSequence -> value.isEmpty()
            is Collection<*> -> value.isEmpty()
            is Map<*, *> -> value.isEmpty()
            is Array<*> -> value.isEmpty()
            else -> false
        }
    }

    @JvmStatic
    fun isNotEmpty(value: Any?): Boolean = !isEmpty(value)
}
