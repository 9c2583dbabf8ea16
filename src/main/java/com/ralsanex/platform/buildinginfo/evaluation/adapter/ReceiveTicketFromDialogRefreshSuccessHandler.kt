/*
 * Success callback for the reload on the dialog path. It writes the first returned ticket's status
 * and the adapter's city and hid into item, then posts item on the default EventBus.
 */
package com.ralsanex.platform.buildinginfo.evaluation.adapter

import com.ralsanex.platform.buildinginfo.beans.CouponListBean
import com.ralsanex.platform.buildinginfo.beans.NewTicketBean
import org.greenrobot.eventbus.EventBus

internal class ReceiveTicketFromDialogRefreshSuccessHandler(
    private val item: CouponListBean,
    private val adapter: HousesEvaluationAdapter,
) : (NewTicketBean?) -> Unit {

    override fun invoke(newTicketBean: NewTicketBean?) {
        applyTicketList(newTicketBean)
    }

    private fun applyTicketList(newTicketBean: NewTicketBean?) {
        // Returns early on a null response, data or list; an empty list is skipped below, so
        // nothing is posted.
        val ticketList = newTicketBean?.data?.list ?: return
        if (ticketList.isNotEmpty()) {
            item.apply {
                ticket_status = ticketList[0].ticket_status
                city = adapter.getCity()
                hid = adapter.getHid()
            }
            EventBus.getDefault().post(item)
        }
    }
}
