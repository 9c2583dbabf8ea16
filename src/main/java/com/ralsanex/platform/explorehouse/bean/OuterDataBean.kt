package com.ralsanex.platform.explorehouse.bean

/**
 * Holds a non-null mutable DataBean list beside a nullable agree_button string.
 */
data class OuterDataBean(
    val agree_button: String?,
    val data: MutableList<DataBean>
)
