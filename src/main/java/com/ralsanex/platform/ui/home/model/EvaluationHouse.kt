/*
 * Describes an evaluated house with display fields such as name, cover, score, district and price.
 * Only site and hid are mutable, and both default to empty strings.
 */
package com.ralsanex.platform.ui.home.model

data class EvaluationHouse(val type: String?,
                           var site: String = "",
                           var hid: String = "",
                           val name: String?, val cover: String?,
                           val score: String?,
                           val house_unique_id: String?,
                           val district_name: String?,
                           val price_display: String?) {
}
