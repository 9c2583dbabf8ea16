/*
 * Dialog that shows a code string and lets the user copy it to the system clipboard. showCode
 * stores the code, fills the text view and shows the dialog; the copy row copies only a non-empty
 * stored code, then shows a toast and dismisses. It is 80% of the screen width and does not close
 * on outside taps.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.dradafen.R
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.platform.lib.util.ToastUtils
import com.ralsanex.platform.lib.util.ViewUtil

class BuildingInfoCodeDialog(context: Activity, themeResId: Int = R.style.AlertViewDialog) :
        Dialog(context, themeResId) {
    private var root = LayoutInflater.from(context).inflate(R.layout.tmall_code_dialog, null)
    private lateinit var tvCode: TextView
    /**
     * Never null, because showCode maps null to ""; before showCode runs, or after a null code,
     * the copy row does nothing.
     */
    private var code = ""

    init {
        //设置dialog点击空白处不消失
        root.findViewById<ImageView>(R.id.iv_cancel).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            dismiss()
        }
        tvCode = root.findViewById<TextView>(R.id.tv_code)
        root.findViewById<LinearLayout>(R.id.ll_copy).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            if (!TextUtils.isEmpty(code)) {
                copyCode(code, "口令")
            }
        }
        setContentView(root)
        setCanceledOnTouchOutside(false)
        // Width is a fraction of the screen; for example, a 1080px-wide screen gives 864px.
        window!!.setLayout((0.8f * ViewUtil.getScreenWidth(context)).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Callable on its own with any label; type "口令" gives the toast "口令复制成功". It always dismisses
     * afterwards.
     */
    fun copyCode(code: String?, type: String) {
        //获取剪贴板管理器
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 创建普通字符型ClipData
        val mClipData = ClipData.newPlainText("text", code);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtils.getInstance().showText(context, "${type}复制成功")
        dismiss()
    }

    fun showCode(code: String?) {
        this.code = code ?: ""
        // The raw argument is shown here, so a null code leaves the text view empty.
        tvCode.text = code
        show()
    }
}
