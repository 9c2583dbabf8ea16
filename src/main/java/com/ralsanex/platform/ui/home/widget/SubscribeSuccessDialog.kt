/*
 * Shows a short confirmation dialog after a subscribe or follow action, then closes itself. The
 * constructor inflates the layout and wires both the close icon and the button to dismiss. It also
 * picks the icon and default message from source and type, sizes the window and schedules an
 * automatic dismiss after 3000 ms. A non-empty msg replaces the default text in every case. The
 * Handler is bound to the looper of the thread that builds the dialog, and its pending dismiss is
 * removed when the window detaches.
 */
package com.ralsanex.platform.ui.home.widget

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.com.dradafen.R

import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.lib.util.ViewUtil

class SubscribeSuccessDialog(context: Activity, source: HouseSourceType, msg: String? = "", type: String, style: Int = R.style.AlertViewDialog)
    : Dialog(context, style) {

    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.home_subscreibe_succ_dialog, null)

    private val handler = Handler()

    init {
        setContentView(contentView)

        contentView.findViewById<ImageView>(R.id.closeImgView).setOnClickListener { onCloseClicked(it) }
        contentView.findViewById<TextView>(R.id.tv_btn).setOnClickListener { onConfirmClicked(it) }

        val iconImgView = contentView.findViewById<ImageView>(R.id.iconImgView)
        val bottomTextView = contentView.findViewById<TextView>(R.id.bottomTextView)

        // HOME always uses the subscribe icon. BUILDING_DETAIL uses the follow icon only when type
        // is "1" and the subscribe icon otherwise.
        when (source) {
            HouseSourceType.HOME -> {
                iconImgView.setImageResource(R.drawable.modal_icon_sub_ok)
                bottomTextView.text = if (TextUtils.isEmpty(msg)) "您已订阅成功" else msg
            }
            HouseSourceType.BUILDING_DETAIL -> {
                if ("1" == type) {
                    iconImgView.setImageResource(R.drawable.modal_icon_follow_ok)
                    bottomTextView.text = if (TextUtils.isEmpty(msg)) "您已关注成功" else msg
                } else {
                    iconImgView.setImageResource(R.drawable.modal_icon_sub_ok)
                    bottomTextView.text = if (TextUtils.isEmpty(msg)) "您已订阅成功" else msg
                }
            }
        }

        // Touching outside the dialog does not close it.
        setCanceledOnTouchOutside(false)
        val window = window!!
        // Width is 60% of the screen width, truncated, so a screen 1080 px wide gives 648 px;
        // height wraps the content.
        window.setLayout((ViewUtil.getScreenWidth(context) * 0.60f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        // The auto dismiss is cancelled once the dialog's window is detached.
        handler.postDelayed({ dismiss() }, 3000)
    }

    override fun onDetachedFromWindow() {
        // Removing all callbacks drops the pending auto dismiss, so it cannot run after the window
        // has detached.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    private fun onCloseClicked(v: View) {
        AnalyticsAgent.trackViewClick(v)
        dismiss()
    }

    /**
     * Confirm does the same as close: it records the click and dismisses.
     */
    private fun onConfirmClicked(v: View) {
        AnalyticsAgent.trackViewClick(v)
        dismiss()
    }
}
