/*
 * Holds one Data value, which must be given and cannot be null.
 */
package com.ralsanex.platform.ui.home.model

data class SubscribeResult(
        val data: Data
)
