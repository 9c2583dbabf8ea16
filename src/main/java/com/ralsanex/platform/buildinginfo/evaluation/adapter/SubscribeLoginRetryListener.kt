/*
 * Fallback listener for one-key login. It shows the subscribe dialog held in dialogRef[0] on the
 * given fragment manager.
 */
package com.ralsanex.platform.buildinginfo.evaluation.adapter

import androidx.fragment.app.FragmentManager
import com.ralsanex.platform.ui.home.widget.SubscribeAttentionDialogFragment
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import kotlin.jvm.internal.Ref

internal class SubscribeLoginRetryListener(
    private val dialogRef: Array<SubscribeAttentionDialogFragment?>,
    private val manager: FragmentManager?,
) : OneKeyLogin.FallbackListener {

    override fun onFallback() {
        // Only fallback code 305 shows the dialog. In that case both dialogRef[0] and manager must
        // be non-null.
        if (OneKeyLogin.getFallbackCode() == 305) {
            dialogRef[0]!!.show(manager!!, "")
        }
    }
}
