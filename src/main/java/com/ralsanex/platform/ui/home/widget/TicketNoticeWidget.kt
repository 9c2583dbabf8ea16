/*
 * A notice bar that stays as it is until showNotice gets non-empty text. showNotice then makes the
 * bar visible, fills in the text and wires the close icon to hide. hide plays an exit animation
 * and hides the widget. The constructor takes a non-null AttributeSet.
 */
package com.ralsanex.platform.ui.home.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R

class TicketNoticeWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(2131493210, this, true)
    }

    /**
     * Starts the exit animation and clears visibility in the same call.
     */
    fun hide() {
        startAnimation(AnimationUtils.loadAnimation(context, cn.com.dradafen.R.anim.dialog_exit))
        isVisible = false
    }


    fun showNotice(notice: String?) {
        // A null or empty notice leaves the current visibility and text unchanged.
        if (TextUtils.isEmpty(notice)) return
        isVisible = true
        findViewById<TextView>(R.id.tv_ticket_notice).text = notice
        // Each call replaces the icon's listener rather than adding another.
        findViewById<ImageView>(R.id.iv_ticket_notice_close).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            hide()
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        // Clicks on the root are only tracked
        findViewById<ConstraintLayout>(R.id.clTicketNoticeRoot).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
        }
    }
}
