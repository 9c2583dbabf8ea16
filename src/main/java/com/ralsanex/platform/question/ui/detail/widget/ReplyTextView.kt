/*
 * A text view that renders a comment line with clickable, un-underlined names. setReplyText builds
 * "from 回复 to : content" and setSenderText builds "sender : content". Each wraps the name ranges
 * in NameClickSpan and applies a link movement method so the spans receive taps. A span click
 * reports to the NameClickListener, if one is set, and records in a public flag which span was
 * tapped.
 */
package com.ralsanex.platform.question.ui.detail.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ralratra.chat.R
import com.ralsanex.analytics.sdk.AnalyticsAgent

class ReplyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private lateinit var nameClick: NameClickListener

    /**
     * These start false and turn true only when a matching span is clicked while a listener is
     * set; nothing in this class resets them.
     */
    var hasFromSpanClicked: Boolean = false
    var hasToSpanClicked: Boolean = false

    private fun applyLinkStyle() {
        movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the background that LinkMovementMethod would draw behind a
        // pressed span.
        highlightColor = context.resources.getColor(R.color.transparent)
        setLinkTextColor(context.resources.getColor(2131099835))
    }

    /**
     * 评论者 回复 被评论者:
     *      评论的内容
     */
    fun setReplyText(fromName: CharSequence?, toName: CharSequence?, context: String?) {
        // A null sender name leaves the current text unchanged.
        if (fromName == null) {
            return
        }
        val builder = StringBuilder()
            .append(fromName)
            .append(" 回复 ")
            .append(toName)
            .append(" : ")
            .append(context)
        val textSpan = SpannableString(builder)
        textSpan.setSpan(NameClickSpan(1), 0, fromName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (toName != null) {
            // The second span starts after the first name plus the four characters of " 回复 ". For
            // a three-character first name it starts at offset 7 and covers the second name's
            // length.
            textSpan.setSpan(
                NameClickSpan(2),
                fromName.length + 4,
                fromName.length + 4 + toName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        text = textSpan
        applyLinkStyle()
     }

    /**
     * 发送者姓名 : 发送的内容
     */
    fun setSenderText(senderName: String?, content: String?) {
        if (senderName == null){
            return
        }
        val builder = SpannableString(
            StringBuilder()
            .append(senderName)
            .append(" : ")
            .append(content))
        builder.setSpan(
            NameClickSpan(1),
            0,
            senderName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text = builder
        applyLinkStyle()
    }

    fun setNameClickListener(callback: NameClickListener) {
        nameClick = callback
    }

    inner class NameClickSpan(private val spanType: Int) : ClickableSpan() {

        override fun onClick(widget: View) {
            AnalyticsAgent.trackClick(widget)
            // Type 1 is the first name span and type 2 the second; each callback runs only once a
            // listener has been set.
            when (spanType) {
                1 -> {

                    if (this@ReplyTextView::nameClick.isInitialized) {
                        nameClick.onToClick()
                        hasFromSpanClicked = true
                    }
                }
                2 -> {

                    if (this@ReplyTextView::nameClick.isInitialized) {
                        nameClick.onFromClick()
                        hasToSpanClicked = true
                    }
                }
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Drops the underline that ClickableSpan's default draw state applies while keeping
            // the link colour.
            ds.isUnderlineText = false
        }
    }

    interface NameClickListener {
        fun onFromClick()

        fun onToClick()
    }

    companion object
}
