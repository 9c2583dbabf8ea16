/*
 * Wraps a single content string as extended data.
 */
package com.ralsanex.platform.housecirclenew.model

data class ExtendData(
    val content: String
)
