/*
 * Models a titled, typed card of house reviews, each holding a list of scored dimensions.
 */
package com.ralsanex.platform.searchhouse.bean

data class EvaluationCard(
    val title: String?,
    val type: String?,
    val review_list: List<Review>?
) {

    /**
     * Only site and hid are mutable and default to empty strings.
     */
    data class Review(
        val type: String?,
        var site: String = "",
        var hid: String = "",
        val name: String?,
        val cover: String?,
        val score: List<Score>?,
        val house_score: String?,
        val price_display: String?,
        val house_unique_id: String?
    )

    data class Score(
        val title: String?,
        val score: String?,
        val max: String?,
        val key: String?
    )

}
