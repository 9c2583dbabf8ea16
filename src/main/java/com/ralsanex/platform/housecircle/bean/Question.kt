/*
 * Serializable question record with optional house and question ids; its picture list is null at
 * construction and read-only from outside the class.
 */
package com.ralsanex.platform.housecircle.bean

import java.io.Serializable

data class Question(
        val title: String,
        val house_name: String?,
        val hid: String?,
        val questionid: String?,
        val category: String
) : Serializable {
    var pics: List<String>? = null
        private set
}
