/*
 * Nests a non-null model of the same type beside an optional list of ticket use rules.
 */
package com.ralsanex.platform.car.bean

data class RuleModel(
    val data: RuleModel,
    val use_rule: List<TicketUseRuleBean>?
)
