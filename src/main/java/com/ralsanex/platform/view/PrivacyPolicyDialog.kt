/*
 * Shows a modal privacy-agreement dialog whose message text gets colored, tappable spans for each
 * configured policy title, each opening a web page. The Builder inflates the layout, wires the
 * accept and decline buttons, styles the text and sizes the window before returning the dialog.
 * Accepting reports to the caller's listener and then dismisses. Declining or pressing back never
 * simply closes the dialog; it either shows a follow-up alert or finishes the host activity.
 */
package com.ralsanex.platform.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import cn.com.dradafen.R

import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.message.view.ColorClickableSpan
import com.ralsanex.platform.ui.home.model.LinkData
import com.ralsanex.platform.lib.util.ViewUtil
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder

import java.util.regex.Pattern

class PrivacyPolicyDialog(private val context: Context,themeId:Int):Dialog(context,themeId) {
    /**
     * The back key is consumed here, so it never cancels the dialog; it closes the whole host
     * activity instead, but only when the dialog was built with an Activity context.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (context is Activity) context.finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    class Builder(context: Context,private val onClick: ClickListener<Any?>) {
        private val context: Context? = context
        private var message: CharSequence =context.getString(R.string.privacy_agreement)

        /**
         * Each title is searched for in the message text, and its URL is what the tapped span
         * opens.
         */
        private val links = listOf(
            LinkData("示例房产隐私政策","https://account.example/Web/sso/mfprotocol"),
            LinkData("示例房产用户服务协议","https://account.example/Web/sso/protocol")
        )

        fun build(): PrivacyPolicyDialog {
            val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialog = PrivacyPolicyDialog(context!!,R.style.AlertViewDialog) // 创建自定义样式的Dialog
            val layout: View = inflater.inflate(R.layout.lj_view_privacy_policy, null)
            val ivCheckBox: CheckBox = layout.findViewById(R.id.iv_check_box)
            val btnPositive: Button = layout.findViewById(R.id.positiveButton)
            btnPositive.setOnClickListener {
                onPositiveClick(dialog, it)
            }
            val btnNegative = layout.findViewById<Button>(R.id.btn_negative)
            btnNegative.setOnClickListener {
                showPrivacyAlert(it)
            }

            val tv_info=layout.findViewById<TextView>(R.id.tv_content_dsc)
            // Turns each literal two-character backslash-n sequence from the resource text into a
            // real line break before spans are placed, so span offsets match the displayed text.
            message=message.toString().replace("\\n","\n")
            val str=SpannableString(message)
            val sb=SpannableStringBuilder()
            val linkTextColor= Color.parseColor("#607CAC")
            links.forEach { link->
                val title=link.title
                val pattern = Pattern.compile(title)
                val matcher = pattern.matcher(message)
                // Every occurrence of a title gets its own spans; for example, a 6-character title
                // found at index 10 is styled over [10, 16).
                while (matcher.find()) {
                    val start = matcher.start()
                    val end =start+(title?.length ?: 0)
                    str.setSpan(
                        ForegroundColorSpan(
                            linkTextColor
                        ), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // Titles with an empty URL are only colored, not made clickable.
                    if(link.link?.isNotEmpty()!!){
                        str.setSpan(object : ColorClickableSpan(linkTextColor,linkTextColor,0,0) {
                            override fun onSpanClick(widget: View) {
                                context?.let { ctx ->
                                    val bundle=Intent()
                                    // WebViewActivity receives the page URL under "url" and the
                                    // flag "share" set to false.
                                    bundle.putExtra("url",link.link)
                                    bundle.putExtra("share",false)
                                    ctx.startActivity(Intent(ctx, WebViewActivity::class.java).apply {
                                        putExtras(bundle)
                                    })
                                }
                            }
                        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            sb.append(str)
            // Without LinkMovementMethod the clickable spans would display but not receive taps.
            tv_info.movementMethod = LinkMovementMethod.getInstance()
            tv_info.text=sb


            dialog.setContentView(layout)
            // Outside taps are ignored, so together with the back-key override, the accept button
            // is the only path that dismisses this dialog.
            dialog.setCanceledOnTouchOutside(false)
            val window = dialog.window
            if (window != null) {
                // The dialog is 80% of the screen width, e.g. 1080 px gives 864 px; this cast
                // requires the Builder's context to be an Activity.
                val width = ViewUtil.getScreenWidth(context as Activity).toFloat()
                window.setLayout((width * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return dialog
        }

        private fun onPositiveClick(dialog: PrivacyPolicyDialog, view: View?) {
            // The listener is told about acceptance before the dialog closes, using the positive
            // button's id with no item.
            onClick.onClick(R.id.positiveButton, item = null)
            dialog.dismiss()
        }

        /**
         * Shown when the user declines. Confirm closes only this alert and leaves the policy
         * dialog open for another choice.
         */
        private fun showPrivacyAlert(it:View) {
            AlertDialogBuilder(context)
                .setMessage("您需要同意示例房产隐私政策，才能使用示例房产，否则非常遗憾我们无法为您提供服务",1)
                .setPositiveButton(R.string.confirm,){dialog,which->
                    dialog.dismiss()
                }
                .setNegativeButton("关闭APP",){dialog,which->
                    if (context is Activity) context.finish()
                    // The second button finishes the host activity (when the context is an
                    // Activity) and then dismisses this alert.
                    dialog.dismiss()
                }
                .create()
                .show()
        }
    }
}
