/*
 * Serializable response holding a nullable status and a nullable message, both plain strings.
 */
package com.ralsanex.platform.explorehouse.bean

import java.io.Serializable

data class GuanZhuEntity(
    val status: String?,
    val msg: String?
):Serializable
