/*
 * Error callback for a ticket claim made from the list. It closes the loading dialog, toasts the
 * error's message, then reloads the ticket list for the adapter's city and hid so the item's
 * status can be corrected.
 */
package com.ralsanex.platform.buildinginfo.evaluation.adapter

import androidx.fragment.app.FragmentActivity
import com.ralsanex.platform.buildinginfo.beans.CouponListBean
import com.ralsanex.platform.showToast
import com.ralsanex.platform.widget.dialog.LoadingDialog

internal class ReceiveTicketErrorHandler(
    private val activity: FragmentActivity,
    private val loadingDialog: LoadingDialog?,
    private val adapter: HousesEvaluationAdapter,
    private val item: CouponListBean,
) : (Throwable?) -> Unit {

    override fun invoke(t: Throwable?) {
        retryLoadTickets(t)
    }

    private fun retryLoadTickets(t: Throwable?) {
        // A finishing activity skips everything, including the dismiss and the reload.
        if (activity.isFinishing) return
        loadingDialog?.dismiss()
        t?.message?.let { it.showToast(adapter.context) }
        // On success the reload copies the first ticket's status into item and posts it; a failed
        // reload only toasts.
        adapter.loadTicket(
            adapter.getCity(),
            adapter.getHid(),
            ReceiveTicketErrorRefreshSuccessHandler(item, adapter),
            ReceiveTicketErrorRefreshErrorHandler(adapter)
        )
    }
}
