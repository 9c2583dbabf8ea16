/*
 * Bundles a list, a result string and a link into one immutable value, with all three required.
 */
package com.ralsanex.platform.buildinginfo.beans

data class ProjectResult(val list: List, val result: String, val link: Link)
