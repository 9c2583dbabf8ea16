/*
 * Shows a string that, when collapsible, can be cut to a set number of lines ending in an ellipsis
 * and a colored suffix, or shown whole with a second suffix. The constructor reads the styled
 * attributes and keeps the raw text in fullString. The first layout that knows the line count
 * calls refreshText, which builds a SpannableString and posts it as the displayed text. Toggling
 * comes either from a click on the whole view or from a click on the suffix span, chosen by
 * suffixTrigger. Setters that change the text or line count set needsLayout so that the next
 * layout rebuilds the text.
 */
package com.ralsanex.platform.explorehouse.ui.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R

/**
 * 完整TextView
 */
class FlexibleTextView @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(mContext, attrs, defStyleAttr) {
    /**
     * 折叠和展开的后缀文本
     */
    private var collapsedText: String = "Show All"
    private var expandedText: String = "Hide"

    /**
     * 折叠和展开后缀字符串的颜色
     */
    private var suffixColor: Int = Color.BLUE

    /**
     * 是否是仅有某个部分点击触发事件
     * 如果为true的话，点击组件不会触发展开/收起事件
     * 如果为false的话，点击组件和后缀都会触发展开/收起事件
     */
    private var suffixTrigger: Boolean = false
    private var expanded: Boolean = false
    private var fullString: String? = null

    /**
     * 折叠状态文本的行数
     */
    private var collapsedLines: Int = 1

    /**
     * 是否允许折叠
     */
    private var collapsible: Boolean = false
    /**
     * The last span built by refreshText; it stays null until the first rebuild.
     */
    var spannableString: SpannableString? = null
        private set
    private val context: Context

    /**
     * 点击折叠组件的监听器
     */
    private val toggleClickListener: View.OnClickListener = View.OnClickListener { view ->
        AnalyticsAgent.trackViewClick(view)
        if (collapsible && !suffixTrigger) {
            expanded = !expanded
            refreshText(expanded)
        }
        onClickListener?.onClick(view)
    }
    /**
     * Holds the listener passed to the overridden setOnClickListener, so callers never replace the
     * toggle logic.
     */
    private var onClickListener: View.OnClickListener? = null

    /**
     * 后缀点击事件对应的span
     */
    private val suffixSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            AnalyticsAgent.trackViewClick(widget)
            if (collapsible && suffixTrigger) {
                expanded = !expanded
                refreshText(expanded)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Keeps the suffix colored by the ForegroundColorSpan but not underlined like a link.
            ds.isUnderlineText = false
        }

    }

    init {
        this.context = mContext
        val attributes = mContext.theme.obtainStyledAttributes(
            attrs, R.styleable.CollapsibleTextView, defStyleAttr, 0)
        suffixColor = attributes.getColor(R.styleable.CollapsibleTextView_suffixColor, Color.BLUE)
        collapsedLines = attributes.getInt(R.styleable.CollapsibleTextView_collapsedLines, 3)
        collapsedText = (attributes.getString(R.styleable.CollapsibleTextView_collapsedText) ?: "").let {
            return@let if (TextUtils.isEmpty(it)) "查看全文" else it
        }
        expandedText = (attributes.getString(R.styleable.CollapsibleTextView_expandedText) ?: "").let {
            return@let if (TextUtils.isEmpty(it)) "Hide" else it
        }
        suffixTrigger = attributes.getBoolean(R.styleable.CollapsibleTextView_suffixTrigger, false)
        collapsible = attributes.getBoolean(R.styleable.CollapsibleTextView_collapsible, false)
        attributes.recycle()

        fullString = text?.toString()
        // Without LinkMovementMethod, the ClickableSpan on the suffix would not receive touch
        // events.
        this.movementMethod = LinkMovementMethod.getInstance()
        super.setOnClickListener(toggleClickListener)
    }

    /**
     * Makes onLayout rebuild the text once per content or line-count change, instead of on every
     * layout pass.
     */
    private var needsLayout: Boolean = true

    private fun refreshText(expanded: Boolean) {
        if (TextUtils.isEmpty(fullString)) return
        val text: String
        // The trailing space separates the text from the suffix when nothing is cut.
        var content = fullString.plus(" ")

        val suffixText: String
        if (expanded) {
            suffixText = expandedText
        } else {
            suffixText = collapsedText
            // collapsedLines below 1 has no last visible line to trim, so it throws.
            if (collapsedLines - 1 < 0) {
                throw RuntimeException("CollapsedLines must equal or greater than 1")
            } else if (getLineCount() >= collapsedLines) {

                // Example: collapsedLines 3, third line ending at 120 and an 8-char suffix give
                // reservedEnd 120-8-1=111, so checkEnd starts at 109 before the width loop.
                var checkEnd: Int = layout.getLineEnd(collapsedLines - 1)
                // 为后缀文本和省略号预留位置
                val reservedEnd = checkEnd - suffixText.length - 1
                if (reservedEnd > 0) {
                    checkEnd = reservedEnd - 2
                }

                val paint: TextPaint = paint
                // The earlier lines keep their laid-out wrapping; only the last visible line has
                // to hold its text, the ellipsis and the suffix within one line of content width.
                val lineStart = layout.getLineStart(collapsedLines - 1)
                // The usable width is the measured width minus horizontal padding.
                val maxWidth = measuredWidth - paddingLeft - paddingRight
                // Trims one char at a time until the last line plus the suffix fits. It stops at
                // the start of the last visible line.
                while (checkEnd > lineStart && paint.measureText(content.substring(lineStart, checkEnd) + "..." + suffixText) > maxWidth) {
                    checkEnd--
                }
                // Earlier lines are kept as laid out, and the cut point applies only to the last
                // shown line.
                content = content.substring(0, checkEnd)
                content = "$content..."
            }
        }

        text = content + suffixText

        val str = SpannableString(text)

        // The suffix gets a click span only in suffix-trigger mode. Otherwise a click on the view
        // does the toggling.
        if (suffixTrigger) {
            str.setSpan(suffixSpan, text.length - suffixText.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        str.setSpan(
            ForegroundColorSpan(suffixColor),
            text.length - suffixText.length,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString = str

        // Posting sets the text after the current layout pass rather than during onLayout.
        post { this@FlexibleTextView.text = str }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (needsLayout) {
            if (collapsible) {
                // needsLayout stays true while the text fits, so each later layout checks the line
                // count again.
                if (lineCount > collapsedLines) {
                    needsLayout = false
                    refreshText(expanded)
                }
            } else {
                // Without collapsing, the rebuild runs on the first layout, whatever the line
                // count.
                needsLayout = false
                refreshText(expanded)
            }
        }
    }

    fun setExpanded(isExpanded: Boolean) {
        // Skips the rebuild when the state is unchanged.
        if (this.expanded != isExpanded) {
            this.expanded = isExpanded
            refreshText(isExpanded)
        }
    }

    fun setFullString(text: String?) {
        fullString = text
        needsLayout = true
        // Shows the raw text first, so the next layout measures its true line count before
        // refreshText trims it.
        setText(text)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        onClickListener = l
    }

    fun setCollapsedText(collapsedText: String) {
        this.collapsedText = collapsedText
        refreshText(expanded)
    }

    fun setExpandedText(expandedText: String) {
        this.expandedText = expandedText
        refreshText(expanded)
    }

    fun setCollapsedLines(collapsedLines: Int) {
        this.collapsedLines = collapsedLines
        needsLayout = true
        // Puts the full text back so the line count is measured against the new limit on the next
        // layout.
        text = fullString
    }

    fun setSuffixTrigger(suffixTrigger: Boolean) {
        this.suffixTrigger = suffixTrigger
        refreshText(expanded)
    }

    fun setSuffixColor(suffixColor: Int) {
        this.suffixColor = suffixColor
        refreshText(expanded)
    }

    fun getCollapsedText(): String {
        return collapsedText
    }

    fun getExpandedText(): String {
        return expandedText
    }

    fun getCollapsedLines(): Int {
        return collapsedLines
    }

    fun getSuffixColor(): Int {
        return suffixColor
    }

}
