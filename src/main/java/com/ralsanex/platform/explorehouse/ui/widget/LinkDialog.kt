/*
 * Builds a dialog that shows a message in which given link titles are coloured and, when they
 * carry a link, made clickable through UrlRouter. The Builder collects the message and the links.
 * build then inflates the layout, wires the sure and close buttons to dismiss, applies the spans
 * and sizes the window. The context passed to the Builder must be an Activity, because build casts
 * it to size the window.
 */
package com.ralsanex.platform.explorehouse.ui.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.com.dradafen.R
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.explorehouse.bean.LinkData
import com.ralsanex.platform.message.view.ColorClickableSpan
import com.ralsanex.platform.message.view.QMUISpanTouchFixTextView
import com.ralsanex.platform.util.UrlRouter
import com.ralsanex.platform.lib.util.ViewUtil
import java.util.regex.Pattern

class LinkDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    internal class Builder(private val context: Context) {

        private var message: CharSequence? = null
        private var links: List<LinkData>? = null

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setLinks(tags: List<LinkData>): Builder {
            links = tags
            return this
        }

        fun build(): LinkDialog {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // instantiate the dialog with the custom Theme
            val dialog = LinkDialog(context, R.style.AlertViewDialog)
            val layout = inflater.inflate(R.layout.dialog_layout_link, null)

            val contentWithTopicStyle = layout.findViewById<QMUISpanTouchFixTextView>(R.id.topic_style)
            val tv_sure = layout.findViewById<TextView>(R.id.tv_sure)
            tv_sure.setOnClickListener {
                AnalyticsAgent.trackViewClick(it)
                dialog.dismiss()
            }

            val iv_close = layout.findViewById<ImageView>(R.id.iv_close)
            iv_close.setOnClickListener {
                AnalyticsAgent.trackViewClick(it)
                dialog.dismiss()
            }
            // A null message becomes the text "null", and each two-character backslash-n sequence
            // is turned into a real line break.
            val topicContent = java.lang.String.valueOf(message).replace("\\n", "\n")

            message = topicContent
            val cs = SpannableString(topicContent)
            val spanStr = SpannableStringBuilder()
            val linkColor1 = Color.parseColor("#607CAC")

            // Every literal occurrence of every title gets spans; for example, title "abc" found
            // at index 5 is spanned from 5 to 8. Overlapping titles of different links each add
            // their own spans.
            if (links != null && !links!!.isEmpty()) {
                for (h in links!!) {
                    // the title is matched as literal text
                    val pattern = Pattern.compile(Pattern.quote(h.title))
                    val matcher = pattern.matcher(topicContent)

                    while (matcher.find()) {
                        val t_start = matcher.start()
                        val t_end = matcher.start() + h.title.length
                        val foregroundColorSpan1 = ForegroundColorSpan(linkColor1)
                        cs.setSpan(foregroundColorSpan1, t_start, t_end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        // Titles with an empty link are only coloured and do nothing when tapped.
                        if (h.link.isNotEmpty()) {
                            cs.setSpan(object : ColorClickableSpan(linkColor1, linkColor1, 0, 0) {
                                override fun onSpanClick(widget: View) {

                                    UrlRouter.routeLink(context, h.link)
                                }
                            }, t_start, t_end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                        }
                    }
                }
            }
            spanStr.append(cs)
            // LinkMovementMethod is needed for taps on the clickable spans to reach onSpanClick.
            contentWithTopicStyle.movementMethod = LinkMovementMethod.getInstance()
            contentWithTopicStyle.text = spanStr
            dialog.setContentView(layout)
            // Touching outside does not close the dialog; only the sure and close buttons dismiss
            // it.
            dialog.setCanceledOnTouchOutside(false)
            val window = dialog.window!!
            // The width is 80% of the screen width, and the height follows the content.
            window.setLayout(
                (ViewUtil.getScreenWidth(context as Activity) * 0.8f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return dialog
        }

    }

}
