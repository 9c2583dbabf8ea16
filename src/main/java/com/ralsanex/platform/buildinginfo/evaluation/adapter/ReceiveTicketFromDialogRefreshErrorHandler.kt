/*
 * Failure callback for the reload after a dialog claim. It toasts the error's message on the pop
 * dialog's context and does nothing when the error or message is null.
 */
package com.ralsanex.platform.buildinginfo.evaluation.adapter

import com.ralsanex.platform.buildinginfo.widget.PopDialogFragment
import com.ralsanex.platform.showToast

internal class ReceiveTicketFromDialogRefreshErrorHandler(
    private val popDialog: PopDialogFragment,
) : (Throwable?) -> Unit {

    override fun invoke(t: Throwable?) {
        t?.message?.let { it.showToast(popDialog.context) }
    }
}
