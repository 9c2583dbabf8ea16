/*
 * A navigation node whose level2 children are nodes of the same type, so the tree can be passed as
 * Serializable.
 */
package com.ralsanex.platform.ranklist.model

import java.io.Serializable

data class RankListNav(
    val pid: String,
    val id: String,
    val title: String,
    val level2: List<RankListNav>
): Serializable
