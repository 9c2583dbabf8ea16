/*
 * Shows a dialog 80% of the screen wide that displays an image loaded from a path and closes by
 * its close icon or an outside tap.
 */
package com.ralsanex.platform.ui.live

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.com.dradafen.R
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.platform.lib.glide.ImageLoader
import com.ralsanex.platform.lib.util.ViewUtil

/**
 * 微信号弹框
 */
class LiveWechatDialog : Dialog {

    private val rootView: View

    /**
     * The theme defaults to AlertViewDialog; the layout is inflated once and kept in rootView so
     * showImage can find the image view later.
     */
    constructor(context: Activity, theme: Int = R.style.AlertViewDialog) : super(context, theme) {
        rootView = LayoutInflater.from(context).inflate(2131494191, null)
        setContentView(rootView)
        rootView.findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener { v: View ->
            onCloseClick(
                v
            )
        }
        setCanceledOnTouchOutside(true)

        // Set after setContentView; on a 1080 px wide screen the dialog is 864 px wide.
        window!!.setLayout(
            (ViewUtil.screenWidth(context) * 0.8f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun onCloseClick(v: View) {
        AnalyticsAgent.trackClick(v)
        dismiss()
    }

    /**
     * An empty path returns without showing anything; otherwise the image is loaded with center
     * crop and the dialog is shown.
     */
    fun showImage(path: String) {
        if (TextUtils.isEmpty(path)) {
            return
        }

        val qr = rootView.findViewById<ImageView>(R.id.iv_qr)

        ImageLoader.getInstance().loadCenterCrop(context, qr, path)

        show()
    }
}
