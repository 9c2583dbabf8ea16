/*
 * A clickable text span that records each tap with the analytics agent before passing it to an
 * optional click listener, and draws its text in a fixed link colour on a white background.
 */
package com.ralsanex.platform.ui.mine

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.ralsanex.analytics.sdk.AnalyticsAgent

class ClickableLinkSpan internal constructor(private val listener: View.OnClickListener?) : ClickableSpan() {
    override fun onClick(widget: View) {
        AnalyticsAgent.trackViewOnClick(widget)
        listener?.onClick(widget)

    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#607CAC")
        ds.bgColor = Color.WHITE
    }
}
