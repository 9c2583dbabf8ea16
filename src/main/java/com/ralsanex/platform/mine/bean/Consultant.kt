/*
 * Holds one consultant's profile as strings; it is Serializable, and only tel and zid are
 * non-null.
 */
package com.ralsanex.platform.mine.bean

import java.io.Serializable

data class Consultant(
    val count_30: String?,
    val counts: String?,
    val deal_count: String?,
    val h5_url: String?,
    val year: String?,
    val username: String?,
    val tags: String?,
    val logo: String?,
    val house_name: String?,
    val mobile: String?,
    val tel: String,
    val zid: String
) :Serializable
