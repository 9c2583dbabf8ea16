/*
 * One weekly rank entry: a date string paired with a project id string.
 */
package com.ralsanex.platform.ranklist.model

data class RankListWeekItem(
    val date: String,
    val project_id: String
)
