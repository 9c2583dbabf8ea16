/*
 * Payload holding one new project, a list of old projects with their count, and nullable titles
 * and open flags kept as text.
 */
package com.ralsanex.platform.buildinginfo.beans

import kotlin.collections.List

data class SunlightHouseData(
    val new_project: NewProject,
    val old_project: List<OldProject>,
    val old_project_count: Int,

    val info_project_title: String?,
    val info_project_isopen: String?,
    val old_project_title: String?,
    val old_project_isopen: String?
)
