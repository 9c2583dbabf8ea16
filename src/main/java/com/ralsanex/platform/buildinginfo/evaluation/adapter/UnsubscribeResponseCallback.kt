/*
 * Response observer for the unfollow request. On success it sends a FocusBean with op "xdel" and
 * this hid to SubscribeAttentionDialogFragment's observers, closes the dialog in dialogRef[0] and
 * toasts the server's message. On error it toasts the error's message.
 */
package com.ralsanex.platform.buildinginfo.evaluation.adapter

import android.app.Activity
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.recommend.ui.bean.FocusBean
import com.ralsanex.platform.showToast
import com.ralsanex.platform.ui.home.model.SubscribeResult
import com.ralsanex.platform.ui.home.widget.SubscribeAttentionDialogFragment
import com.ralsanex.platform.ui.home.widget.SubscribeUnfollowDialog
import kotlin.jvm.internal.Ref

internal class UnsubscribeResponseCallback(
    private val hid: String,
    private val dialogRef: Array<SubscribeUnfollowDialog?>,
    private val adapter: HousesEvaluationAdapter,
) : BaseObserver<BaseResponse<SubscribeResult>>() {

    override fun success(bean: BaseResponse<SubscribeResult>?) {
        // A null response stops here, with no broadcast and no dismiss.
        val result = bean ?: return
        // Copied to a local because inside apply the name hid resolves to the FocusBean's own
        // property.
        val hidCopy = hid
        val message = FocusBean().apply {
            op = "xdel"
            this.hid = hidCopy
        }
        // markChanged is called before notifyObservers, in that order.
        SubscribeAttentionDialogFragment.markChanged()
        SubscribeAttentionDialogFragment.notifyObservers(message)
        // The safe call lets a missing dialog be skipped, while the broadcast above still goes
        // out.
        dialogRef[0]?.dismiss()
        result.data?.data?.msg?.let { it.showToast(adapter.context) }
    }

    override fun error(e: Throwable?) {
        val context = adapter.context
        // Errors are toasted only when the context is an Activity that is not finishing; any other
        // context stays silent.
        if (context is Activity) {
            if (context.isFinishing) return
            e?.message?.let {
                it.showToast(context)
            }
        }
    }
}
