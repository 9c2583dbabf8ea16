/*
 * Result callback for a ticket claim made inside the pop dialog. It hands the response's nested
 * data to PopDialogFragment.onLoginSuccess and toasts any error_msg. It then either updates the
 * item's status in place and posts it, or reloads the ticket list so the refresh handlers update
 * the item.
 */
package com.ralsanex.platform.buildinginfo.evaluation.adapter

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ralsanex.platform.buildinginfo.beans.CouponListBean
import com.ralsanex.platform.buildinginfo.beans.ReceiveTicketBean
import com.ralsanex.platform.buildinginfo.widget.PopDialogFragment
import com.ralsanex.platform.showToast
import org.greenrobot.eventbus.EventBus

internal class ReceiveTicketFromDialogHandler(
    private val activity: FragmentActivity,
    private val popDialog: PopDialogFragment,
    private val item: CouponListBean,
    private val adapter: HousesEvaluationAdapter,
    private val btn: TextView?,
) : (ReceiveTicketBean?) -> Unit {

    override fun invoke(ticketBean: ReceiveTicketBean?) {
        handleDialogReceiveResult(ticketBean)
    }

    private fun handleDialogReceiveResult(ticketBean: ReceiveTicketBean?) {
        // This check comes first, so a finishing activity also skips onLoginSuccess, the toast and
        // the reload.
        if (activity.isFinishing) return
        PopDialogFragment.onLoginSuccess(popDialog, ticketBean?.data?.data)
        ticketBean?.error_msg?.let { it.showToast(popDialog.context) }
        // The local update needs error_code "0" and an item still at status "0". Any other pair,
        // including a null response, goes to the reload.
        if (ticketBean?.error_code == "0" && item.ticket_status == "0") {
            // 领取成功，刷新状态
            item.ticket_status = ((item.ticket_status?.toInt() ?: 0) + 1).toString()
            // City and hid are set before the post, so EventBus subscribers get them together with
            // the new status.
            item.city = adapter.getCity()
            item.hid = adapter.getHid()
            btn?.text = item.getTicketStatus()
            EventBus.getDefault().post(item)
        } else {
            // 刷新优惠券列表
            adapter.loadTicket(
                adapter.getCity(), adapter.getHid(),
                ReceiveTicketFromDialogRefreshSuccessHandler(item, adapter),
                ReceiveTicketFromDialogRefreshErrorHandler(popDialog)
            )
        }
    }
}
