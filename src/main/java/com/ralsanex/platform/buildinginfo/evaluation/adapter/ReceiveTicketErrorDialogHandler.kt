/*
 * Error callback for a ticket claim made from the pop dialog. It toasts the error's message on the
 * dialog's context.
 */
package com.ralsanex.platform.buildinginfo.evaluation.adapter

import androidx.fragment.app.FragmentActivity
import com.ralsanex.platform.buildinginfo.widget.PopDialogFragment
import com.ralsanex.platform.showToast

internal class ReceiveTicketErrorDialogHandler(
    private val activity: FragmentActivity,
    private val popDialog: PopDialogFragment,
) : (Throwable?) -> Unit {

    override fun invoke(t: Throwable?) {
        showDialogErrorToast(t)
    }

    private fun showDialogErrorToast(t: Throwable?) {
        // Nothing is shown while the activity is finishing, or when the error or its message is
        // null.
        if (!activity.isFinishing && t != null) {
            t.message?.let { it.showToast(popDialog.context) }
        }
    }
}
