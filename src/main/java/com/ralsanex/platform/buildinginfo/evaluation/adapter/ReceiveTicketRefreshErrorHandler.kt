/*
 * Failure callback for the reload that follows a list claim. It toasts the error's message, if
 * present.
 */
package com.ralsanex.platform.buildinginfo.evaluation.adapter

import com.ralsanex.platform.showToast

internal class ReceiveTicketRefreshErrorHandler(
    private val adapter: HousesEvaluationAdapter,
) : (Throwable?) -> Unit {

    override fun invoke(t: Throwable?) {
        t?.message?.let { it.showToast(adapter.context) }
    }
}
