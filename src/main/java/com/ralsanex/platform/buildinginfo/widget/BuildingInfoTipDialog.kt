/*
 * Modal message dialog whose close icon and OK button both just dismiss it. showMessage sets the
 * text and shows the dialog. It is 60% of the screen width and ignores outside taps.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import cn.com.dradafen.R
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.lib.util.ViewUtil

class BuildingInfoTipDialog(context: Activity, themeResId: Int = R.style.AlertViewDialog) :
    Dialog(context, themeResId) {
    private var rootView = LayoutInflater.from(context).inflate(R.layout.buildinginfo_dialog, null)

    init {
        //设置dialog点击空白处不消失
        rootView.findViewById<ImageView>(R.id.iv_cancel).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            dismiss()
        }
        setContentView(rootView)
        rootView.findViewById<TextView>(R.id.btn_ok).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            dismiss()
        }

        setCanceledOnTouchOutside(false)
        // For example, a 1080px-wide screen gives a 648px-wide dialog.
        window!!.setLayout((0.6f * ViewUtil.getScreenWidth(context)).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    fun showMessage(message: String?) {
        // A null message shows as empty; the same view is reused, so each call replaces the
        // previous text.
        rootView.findViewById<TextView>(R.id.tv_content).text = message ?: ""
        show()
    }
}
