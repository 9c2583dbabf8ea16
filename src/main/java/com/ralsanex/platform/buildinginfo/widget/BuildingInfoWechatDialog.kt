/*
 * Dialog that shows a group's title, notice, description and QR-code image from a SheQun passed to
 * showQun. Tapping OK requests storage permission through PermissionHelper. Once permission is
 * granted, the image at codeImg is saved, and the saved flag stops later taps from starting
 * another save after one completes. The rounded top frame and a width of 82% of the screen are set
 * up in init.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.app.Activity
import android.app.Dialog
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.com.dradafen.R
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.permission.PermissionCallback
import com.ralsanex.platform.permission.PermissionDescriptor
import com.ralsanex.platform.permission.PermissionHelper
import com.ralsanex.platform.recommend.ui.album.util.ShareImageHelper
import com.ralsanex.platform.ui.home.model.SheQun
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.DensityUtils
import com.ralsanex.platform.lib.util.ViewUtil
import com.tbruyelle.rxpermissions3.Permission

class BuildingInfoWechatDialog(context: Activity, themeResId: Int = R.style.AlertViewDialog) :
    Dialog(context, themeResId) {
    private var contentView = LayoutInflater.from(context).inflate(R.layout.buildinginfo_wechat_dialog, null)
    /**
     * Kept as the Activity so the permission request can cast it to AppCompatActivity and the save
     * can use it.
     */
    private val hostActivity = context
    /**
     * Set by showQun; while it is null, granted permission saves nothing.
     */
    private var codeImg: String? = null
    /**
     * Turns true only in onSaveComplete; from then on, OK taps skip the permission request.
     */
    private var saved = false

    init {
        //设置dialog点击空白处不消失
        contentView.findViewById<ImageView>(R.id.iv_cancel).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            dismiss()
        }
        val topView = contentView.findViewById<FrameLayout>(R.id.fl_content)
        // Clipping to the outline cuts the frame's children to a rectangle with 16dp rounded
        // corners.
        topView.clipToOutline = true
        topView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                view?.run {
                    outline?.setRoundRect(0, 0, width, height, DensityUtils.dp2px(context, 16f).toFloat())
                }
            }
        }
        setContentView(contentView)
        contentView.findViewById<Button>(R.id.btn_ok).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            requestStoragePermission()
            // Dismiss runs straight after the request starts; the permission callback still runs
            // later using hostActivity and codeImg.
            dismiss()
        }

        setCanceledOnTouchOutside(false)
        window!!.setLayout((0.82f * ViewUtil.getScreenWidth(context)).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

	//存储权限
	private fun requestStoragePermission() {
		if (saved) {
			return
		}
		val permissionDescriptor = PermissionDescriptor.StoragePermission()
		(hostActivity as? AppCompatActivity)?.run {
			PermissionHelper.invokePermission(this, permissionDescriptor!!, object : PermissionCallback {
				override fun granted(p: Permission) {
					codeImg?.run {
						ShareImageHelper.saveImageFromUrl(hostActivity, this, object :ShareImageHelper.Companion.SaveListener{
							override fun onSaveComplete() {
								saved = true
							}

						})
					}
				}
			})
		}
	}

    fun showQun(qun: SheQun?) {
        // A null group leaves the dialog unshown.
        qun?.run {
            // Title, notice and description change only for non-null values; otherwise the
            // previous or layout text stays.
            main_title?.run {
                findViewById<TextView>(R.id.tv_title).text = this
            }
            sub_title?.run {
                findViewById<TextView>(R.id.tv_notice).text = this
            }
            // Assigned even when null, which replaces any earlier URL that the OK button would
            // have saved.
            codeImg = qun.code_img
            ImageLoader.getInstance().loadCenterCrop(context, findViewById<ImageView>(R.id.iv_qr_code), codeImg)
            intro?.run {
                findViewById<TextView>(R.id.tv_desc).text = this
            }

            show()
        }
    }
}
