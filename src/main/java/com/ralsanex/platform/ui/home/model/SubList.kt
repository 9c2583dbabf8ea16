/*
 * Mutable holder of an optional id, name and is_check string.
 */
package com.ralsanex.platform.ui.home.model

data class SubList(
        var id: String? = null,
        var name: String? = null,
        var is_check: String? = null
)
