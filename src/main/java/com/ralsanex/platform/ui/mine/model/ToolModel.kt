/*
 * Mutable tool entry; icon is the only argument without a default.
 */
package com.ralsanex.platform.ui.mine.model

data class ToolModel(
    var name: String = "",
    var icon: Int,
    var category: String = "",
    var link: String = "",
    var appId: String = ""
)
