/*
 * Immutable record with all-nullable fields; only activity_id and ticket_type are Int, and unlike
 * ActivityRank and Coupon it is not Serializable.
 */
package com.ralsanex.platform.car.bean

data class DataSubsidyBean(
        val activity_id: Int?,
        val hid: String?,
        val city: String?,
        val content: String?,
        val cover:String?,
        val date_desc: String?,
        val return_date_desc: String?,
        val desc: String?,
        val go_ticket_status: String?,
        val return_ticket_status: String?,
        val ticket_status: String?,
        val ticket_type: Int?,
        val title: String?)
