/*
 * Counts down a span of milliseconds in one-second ticks. Each tick shows the remaining time in
 * one card's countdownText, with each numberMatcher hit in bold, and countdownLayout is hidden at
 * the end. HotBuildingAdpater starts one timer per bind, stores it in the holder's timer field and
 * cancels it on the next bind.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import com.ralsanex.platform.util.DateUtils
import com.platform.lib.util.StringUtils2

class CountdownTextTimer(private val holder: HotBuildingAdpater.BuildingViewHolder, end: Long) : CountDownTimer(end, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        val str = DateUtils.formatDuration(millisUntilFinished)
        val span = SpannableString(str)
        val matcher = StringUtils2.numberMatcher(str)
        var temp = String(str.toByteArray())
        // 循环查找匹配
        while (matcher.find()) {
            val group = matcher.group() // 您要搜索的字符串

            val startIndex: Int

            if (!TextUtils.isEmpty(group)) {
                // temp is the text after the previous match, so a repeated value lands on its next
                // occurrence rather than its first. str.indexOf(temp) adds back where that
                // remainder starts in str.
                val tempOffset = temp.indexOf(group)
                val offset = str.indexOf(temp)
                startIndex = offset + tempOffset

                val stopIndex = startIndex + group.length // 找到（不包括）匹配的最后一个字符索引
                temp = temp.substringAfter(group)

                span.setSpan(StyleSpan(Typeface.BOLD), startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        holder.countdownText.text = span
    }

    /**
     * Hides the countdown once time runs out; a rebind of the holder cancels the timer first.
     */
    override fun onFinish() {
        // 这里执行计时结束之后要进行的操作
        holder.countdownLayout.visibility = View.GONE
    }
}
