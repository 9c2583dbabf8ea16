/*
 * A dimmed dialog fragment with negative, positive and close controls. Each click is tracked with
 * AnalyticsAgent and then passed to the ClickListener given at construction, as the control's view
 * id, 0 and null. The negative and close controls then dismiss the dialog.
 */
package com.ralsanex.platform.ui.home.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import cn.com.dradafen.R
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.buildinginfo.detail.ClickListener

class SubscribeUnfollowDialog(var event: ClickListener<Any?>) : DimDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context)
                .inflate(2131494383, null).also { view ->
                    view.findViewById<Button>(R.id.negativeButton).setOnClickListener {
                        AnalyticsAgent.trackViewClick(it)
                        event?.onClick(R.id.negativeButton, 0, null)
                        dismiss()
                    }
                    // Unlike the other two controls, this one does not dismiss, so the dialog
                    // stays open until something else closes it.
                    view.findViewById<Button>(R.id.positiveButton).setOnClickListener {
                        AnalyticsAgent.trackViewClick(it)
                        event?.onClick(R.id.positiveButton, 0, null)
                    }

                    view.findViewById<ImageView>(R.id.unfollowCanceled).setOnClickListener {
                        AnalyticsAgent.trackViewClick(it)
                        event?.onClick(R.id.unfollowCanceled, 0, null)
                        dismiss()
                    }

                }
    }
}
