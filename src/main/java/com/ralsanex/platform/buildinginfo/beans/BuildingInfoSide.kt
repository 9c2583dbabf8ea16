package com.ralsanex.platform.buildinginfo.beans

import com.ralsanex.platform.ad.AdBean

/**
 * Every field is nullable, and counts and flags are kept as String, so callers must handle null
 * and parse text before comparing or adding values.
 */
data class BuildingInfoSide(
        val city_name: String?,
        val ask_total: String?,
        val ask_list: List<AskList>?,
        val city_status: String?,
        val comments: Comments?,
        val around: List<Around>?,
        val hot_house: List<HotHouse>?,
        val aead: ArrayList<AdBean.AeBean>?,
        val ask_list_isopen: String?,
        val ask_list_title: String?,
        val comments_isopen: String?,
        val comments_title: String?,
        val map: String?,
        val surround: List<Surround>?,
        val etc_list: List<EtcBean>?
) {
    // Response envelope fields; they are read-only and left out of equals/hashCode/toString.
    var data: BuildingInfoSide? = null
        /**
         * The payload has the same type as this class, so one instance can wrap another; the
         * private setter stops outside code from replacing it.
         */
        private set
    var error_code: String? = null
        private set
    var error_msg: String? = null
        private set
    var request: String? = null
        private set

    /**
     * The three counts are Strings and may be null, so parse them before doing arithmetic.
     */
    data class AskList(
            val title: String?,
            val content: String?,
            val questionid: String?,
            val answer_count: String?,
            val comment_count: String?,
            val faq_count: String?
    )

    data class Comments(
            val comment_total: String?,
            val comment_list: List<Comment>?
    ) {
        /**
         * image may be null rather than an empty list.
         */
        data class Comment(
                val review_id: String?,
                val key: String?,
                val name: String?,
                val uid: String?,
                val icon: String?,
                val time: String?,
                val date: String?,
                val up: String?,
                val review: String?,
                val child_total: String?,
                val image: List<String>?
        )
    }

}
