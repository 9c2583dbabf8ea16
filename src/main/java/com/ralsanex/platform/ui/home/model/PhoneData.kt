/*
 * Holds four nullable phone strings, with tel and telX as separate fields.
 */
package com.ralsanex.platform.ui.home.model

data class PhoneData(
        val fzz: String?,
        val tel: String?,
        val type: String?,
        val telX: String?
)
