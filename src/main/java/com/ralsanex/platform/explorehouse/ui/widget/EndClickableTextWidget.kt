/*
 * Shows post text in one of two inflated child views: a FolderTextView when limited is set, or a
 * plain TextView otherwise. bindText stores the topic items and the flag, swaps which child is
 * visible, fills both, and runs setSpan on the plain view. setSpan reads the laid-out lines, so
 * the plain view also gets a one-shot global layout listener. In limited mode setSpan cuts the
 * text to maxLines, puts moreSuffix at the end and turns the last four characters into a link that
 * calls endTextClickListener.
 */
package com.ralsanex.platform.explorehouse.ui.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean
import com.ralsanex.platform.explorehouse.helper.ExploreTextHelper
import com.ralsanex.platform.message.view.ColorClickableSpan

class EndClickableTextWidget @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {
    /**
     * Chooses the visible child and the branch setSpan takes; only bindText changes it.
     */
    private var limited = false
    private var maxLines = 0
    private var moreSuffix = ""
    private var linkColor = 0
    private var textColor = 0
    private var endTextClickListener: EndTextClickListener? = null
    /**
     * Kept so every text setter can highlight topics through ExploreTextHelper.
     */
    private var topicItems: List<ExploreItemBean.TopicItem>? = null

    init {
        LayoutInflater.from(context).inflate(2131494448, this, true)
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.EndClickableTextWidget)
        // Defaults used when an attribute is missing are 3 lines, an empty suffix and two fixed
        // hex colors.
        maxLines = array.getInteger(3, 3)
        moreSuffix = array.getString(0) ?: ""
        linkColor = array.getColor(1, Color.parseColor("#607CAC"))
        textColor = array.getColor(2, Color.parseColor("#232426"))
        array.recycle()
        // Here limited is still false, so the plain view is shown and gets the layout listener.
        updateTextVisibility()
    }

    private fun updateTextVisibility() {
        if (limited) {
            findViewById<FolderTextView>(R.id.tv_clickable_end_limited).setTextColor(textColor)
            findViewById<FolderTextView>(R.id.tv_clickable_end_limited).isVisible = true
            findViewById<TextView>(R.id.tv_clickable_end).isVisible = false
        } else {
            findViewById<TextView>(R.id.tv_clickable_end).setTextColor(textColor)
            findViewById<TextView>(R.id.tv_clickable_end).isVisible = true
            findViewById<FolderTextView>(R.id.tv_clickable_end_limited).isVisible = false
            // Apply the span once the text has been laid out, then stop listening
            val tvClickableEnd = findViewById<TextView>(R.id.tv_clickable_end)
            val observer = tvClickableEnd.viewTreeObserver
            // Before layout, view.layout is null and setSpan would return early. isAlive is
            // checked because removing a listener from a dead observer throws.
            observer.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val textview: TextView = findViewById(R.id.tv_clickable_end)
                    setSpan(textview)
                    if (tvClickableEnd.viewTreeObserver.isAlive) {
                        tvClickableEnd.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }

            })
        }
    }

    /**
     * 点击全文
     */
    private fun setSpannableText(view: TextView, content: String) {
        val stringBuilder = ExploreTextHelper.highlightTopics(context, topicItems, content)
        // The highlighted text is built first; content shorter than four characters returns
        // without touching the view.
        if (content.length < 4) {
            return
        }
        // Color and click span cover the last four characters; for example, a 20-character string
        // links indices 16 to 20.
        stringBuilder.setSpan(
            ForegroundColorSpan(linkColor),
            content.length - 4,
            content.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        stringBuilder.setSpan(
            object : ColorClickableSpan(linkColor, linkColor, 0, 0) {
                override fun onSpanClick(view: View) {
                    endTextClickListener?.onEndTextClick()
                }
            },
            content.length - 4, content.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // LinkMovementMethod is what delivers taps to the clickable span.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.text = stringBuilder
    }

    /**
     * 不显示全文
     */
    private fun setPlainText(view: TextView, content: String) {
        view.movementMethod = LinkMovementMethod.getInstance()
        view.text = ExploreTextHelper.highlightTopics(context,topicItems,content)
    }

    private fun setSpan(view: TextView) {
        // This returns before anything else when the view has not been laid out yet.
        val layout = view.layout ?: return
        var count = layout.lineCount
        var content = layout.text.toString()

        if (limited) {
            // In limited mode, a tap anywhere on the view is reported to analytics and forwarded
            // to the listener.
            view.setOnClickListener {
                AnalyticsAgent.onClick(it)
                endTextClickListener?.onEndTextClick()
            }
            var displayedContent = ""
            if (count > maxLines) {
                if (maxLines > 0) {
                    count = 0
                    while (count < maxLines) {
                        val lineStart = layout.getLineStart(count)
                        val lineEnd = layout.getLineEnd(count)
                        val line = content.substring(lineStart, lineEnd)
                        displayedContent += line
                        count++
                    }
                }
                // The tail of the kept text is replaced by moreSuffix; for example, 60 kept
                // characters and a 4-character suffix give 56 plus the suffix. When the full text
                // already holds the marker literal, the whole content is shown instead.
                if (displayedContent.length > moreSuffix.length) {
                    if (!content.contains("查看全文")) {
                        content = displayedContent.substring(0,
                            displayedContent.length - moreSuffix.length
                        ) + moreSuffix
                    }
                    displayedContent = content
                }
                setSpannableText(view, displayedContent)
            } else {
                // Text within the line cap gets plain highlighting unless it contains the marker
                // literal.
                if (!content.contains("查看全文")) {
                    setPlainText(view, content)
                } else {
                    setSpannableText(view, "")
                }
            }
        } else {
            setPlainText(view, content)
        }
    }

    /**
     * Empty content hides the whole widget. The limited view receives spannable topic text, while
     * the plain view's text is set and processed at once.
     */
    fun bindText(content: String, topicItems: List<ExploreItemBean.TopicItem>?, limited: Boolean) {
        isVisible = content.isNotEmpty()
        this.topicItems=topicItems
        this.limited = limited
        updateTextVisibility()
        findViewById<FolderTextView>(R.id.tv_clickable_end_limited).setTopicText(content, TextView.BufferType.SPANNABLE,topicItems)
        findViewById<TextView>(R.id.tv_clickable_end).text = content
        if (!limited) {
            val textView: TextView = findViewById(R.id.tv_clickable_end)
            setSpan(textView)
        }
    }

    /**
     * Only one listener is held, and a new call replaces the previous one.
     */
    fun setEndTextClickListener(listener: EndTextClickListener) {
        endTextClickListener = listener
    }
    interface EndTextClickListener {
        fun onEndTextClick()
    }
}
