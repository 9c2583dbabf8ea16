/*
 * Pairs an evaluation id with the optional house it refers to.
 */
package com.ralsanex.platform.ui.home.model

data class EvaluationBean(val id: String?,
                          val house: EvaluationHouse?) {
}
