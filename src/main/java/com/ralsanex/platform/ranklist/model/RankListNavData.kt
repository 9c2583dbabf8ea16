/*
 * A Serializable wrapper around the top-level list of navigation nodes.
 */
package com.ralsanex.platform.ranklist.model

import java.io.Serializable

data class RankListNavData(val data: List<RankListNav>) :Serializable
