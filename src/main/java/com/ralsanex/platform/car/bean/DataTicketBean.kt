/*
 * Holds a non-null subsidy list with an optional jump type and its parameters.
 */
package com.ralsanex.platform.car.bean

data class DataTicketBean(

    val jump_param: JumpParam?,

    val jump_type: Int?,

    val list: List<DataSubsidyBean>
)
