/*
 * Title-and-content rule entry, Serializable so it can pass through Java serialization.
 */
package com.ralsanex.platform.car.bean

import java.io.Serializable

data class TicketUseRuleBean(
        val title: String?,
        val content: String?
) : Serializable
