/*
 * Carries a titled theme with a show_type string and an optional EvaluationHouse list.
 */
package com.ralsanex.platform.ui.home.model

data class ThemeBean(
   val id: String?,
   val title: String?,
   val subtitle: String?,
   val show_type: String?,
   val house: List<EvaluationHouse>?)
