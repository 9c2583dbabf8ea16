/*
 * Pairs a consultant_uids string with a url, both nullable and unvalidated.
 */
package com.ralsanex.platform.ui.home.model

data class VrTakeLook(
    val consultant_uids: String?,
    val url: String?
)
