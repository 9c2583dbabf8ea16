/*
 * A QR scanning screen. ZXingView delivers results to onScanQRCodeSuccess, which routes recognised
 * links through UrlRouter and shows a rejection dialog for anything else. The camera starts in
 * onStart and stops in onStop, and the scanner view is released in onDestroy.
 */
package com.ralsanex.platform.ui.home

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.core.ZXingView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.showToast
import com.ralsanex.platform.util.UrlRouter
import com.platform.lib.util.StatusBarHelper
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder

class ScanCodeActivity : BaseActivity<ScanCodeReactor.ScanCodeView, ScanCodeReactor.ScanCodePrecentor>(),
    ScanCodeReactor.ScanCodeView,
    QRCodeView.Delegate {
    override fun onScanQRCodeOpenCameraError() {}
    override fun onScanQRCodeSuccess(result: String?) {
        // A null or empty result shows a toast and returns without opening a link or dialog.
        if (TextUtils.isEmpty(result)) {
            "未识别到二维码".showToast(this)
            return
        }

        val uri = Uri.parse(result)
        if (uri != null) {
            val scheme = uri.scheme
            val host = uri.host
            if ("http" == scheme || "https" == scheme) {
                // Accepts the two domains and their subdomains. The leading dot in endsWith lets
                // "m.yizhai.example" pass but makes "xyizhai.example" fail.
                if (host != null && (host == "yizhai.example" || host.endsWith(".yizhai.example") ||
                            host == "yizhaihome.example" || host.endsWith(".yizhaihome.example"))) {
                    UrlRouter.openLink(this, uri.toString())
                    findViewById<ZXingView>(R.id.mZXingView).stopSpotAndHiddenRect()
                    finish()
                    return
                }
            } else if ("lejuplatform" == scheme) {
                UrlRouter.openLink(this, uri.toString())
                return
            }

            // Reached for http(s) links with other hosts and for any other scheme. Spotting pauses
            // while the dialog shows and restarts when the user confirms.
            findViewById<ZXingView>(R.id.mZXingView).stopSpot()
            val dialogBuilder = AlertDialogBuilder(this)
            dialogBuilder.setMessage("扫一扫不支持非易宅买房APP的二维码")
            val dialog = dialogBuilder.setPositiveButton("确认") { di, which ->
                AnalyticsAgent.trackDialogClick(di, which)
                findViewById<ZXingView>(R.id.mZXingView).startSpotAndShowRect()
                di.dismiss()
            }.create()
            dialog.show()
        }
    }

    override fun getRootLayoutId(): Int = R.layout.activity_home_scan_code
    override fun showError(error: String?) {
        ErrorDisplay.showError(this, error)
    }

    override fun init(savedInstanceState: Bundle?) {
        StatusBarHelper.setTranslucent(this)
        StatusBarHelper.setDarkMode(this, false)
        // Pads the back icon by the status bar offset so it sits below the translucent status bar.
        StatusBarHelper.setPaddingTop(this, findViewById<ImageView>(R.id.iv_back))
        findViewById<ZXingView>(R.id.mZXingView).setDelegate(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { view ->
            AnalyticsAgent.trackViewClick(view)
            finish()
        }
    }

    override fun initPresenter(): ScanCodeReactor.ScanCodePrecentor = ScanCodePrecentorImpl()

    override fun onDestroy() {
        // The scanner view is released before the base class tears down the activity.
        findViewById<ZXingView>(R.id.mZXingView).onDestroy()
        super.onDestroy()
    }

    override fun onStart() {
        findViewById<ZXingView>(R.id.mZXingView).startCamera()
        findViewById<ZXingView>(R.id.mZXingView).startSpotAndShowRect()
        super.onStart()
    }

    override fun onStop() {
        findViewById<ZXingView>(R.id.mZXingView).stopCamera()
        super.onStop()
    }
}
