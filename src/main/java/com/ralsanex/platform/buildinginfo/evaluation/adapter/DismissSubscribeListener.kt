package com.ralsanex.platform.buildinginfo.evaluation.adapter

import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.ui.home.widget.SubscribeAttentionDialogFragment

/**
 * The subscribe dialog's close/back callback of HousesEvaluationAdapter.showSubscribeDialog: it dismisses
 * the dialog the holder carries.
 */
internal class DismissSubscribeListener(
    private val dialogRef: Array<SubscribeAttentionDialogFragment?>,
) : ClickListener<Any?> {
    override fun onClick(type: Int, state: Int, item: Any?) {
        dialogRef[0]?.dismiss()
    }
}
