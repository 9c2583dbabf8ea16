/*
 * Describes one ranking with its city, date, houses and identifiers; only the subtitle may be
 * null.
 */
package com.ralsanex.platform.ranklist.model

data class RankListItem(
        val city: String,
        val date: String,
        val house: List<House>,
        val project_id: String,
        val pid: String,
        val type: String,
        val class_name: String,
        val sub_title: String?,
        val class_sub_name: String
)
