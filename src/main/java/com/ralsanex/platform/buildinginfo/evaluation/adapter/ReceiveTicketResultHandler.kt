/*
 * Result callback for a ticket claim made from the list. It forwards the response's nested data to
 * PopDialogFragment.onLoginSuccess, closes the loading dialog and toasts a message. It raises the
 * item's status when the claim succeeds, then reloads the ticket list for the adapter's city and
 * hid unless the activity is finishing.
 */
package com.ralsanex.platform.buildinginfo.evaluation.adapter

import android.text.TextUtils
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ralsanex.platform.buildinginfo.beans.CouponListBean
import com.ralsanex.platform.buildinginfo.beans.ReceiveTicketBean
import com.ralsanex.platform.buildinginfo.widget.PopDialogFragment
import com.ralsanex.platform.showToast
import com.ralsanex.platform.widget.dialog.LoadingDialog
import org.greenrobot.eventbus.EventBus

internal class ReceiveTicketResultHandler(
    private val popDialog: PopDialogFragment,
    private val activity: FragmentActivity,
    private val loadingDialog: LoadingDialog?,
    private val adapter: HousesEvaluationAdapter,
    private val item: CouponListBean,
    private val btn: TextView?,
) : (ReceiveTicketBean?) -> Unit {

    override fun invoke(ticketBean: ReceiveTicketBean?) {
        handleReceiveResult(ticketBean)
    }

    private fun handleReceiveResult(ticketBean: ReceiveTicketBean?) {
        // This runs before the finishing check, so onLoginSuccess is called even while the
        // activity is closing.
        PopDialogFragment.onLoginSuccess(popDialog, ticketBean?.data?.data)
        if (activity.isFinishing) return
        loadingDialog?.dismiss()
        // error_msg wins; data.msg is shown only when error_msg is null or empty.
        if (!TextUtils.isEmpty(ticketBean?.error_msg)) {
            ticketBean?.error_msg?.let { it.showToast(adapter.context) }
        } else {
            ticketBean?.data?.msg?.let { it.showToast(adapter.context) }
        }
        // On error_code "0" with status "0", the status becomes "1", the button text is refreshed
        // from getTicketStatus and item is posted. City and hid are not set here.
        if (ticketBean?.error_code == "0" && item.ticket_status == "0") {
            val status = (item.ticket_status?.toInt() ?: 0) + 1
            item.ticket_status = status.toString()
            btn?.text = item.getTicketStatus()
            EventBus.getDefault().post(item)
        }
        // The reload runs whether or not the claim succeeded. Its success handler may overwrite
        // the status just set with the first ticket's status from the server.
        adapter.loadTicket(
            adapter.getCity(),
            adapter.getHid(),
            ReceiveTicketRefreshSuccessHandler(item, adapter),
            ReceiveTicketRefreshErrorHandler(adapter)
        )
    }
}
