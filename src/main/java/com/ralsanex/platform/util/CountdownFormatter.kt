/*
 * Turns a pair of time strings into remaining milliseconds, splits a duration into day, hour,
 * minute and second strings, and writes them into four TextViews. showCountdown formats through
 * formatDuration and hides the day field when the day count is zero; resetCountdown puts the
 * fields back to a zeroed display.
 */
package com.ralsanex.platform.util

import android.view.View
import android.widget.TextView
import java.text.DecimalFormat

object CountdownFormatter {
    fun getRemainingMillis(nowTime: String?, endTime: String?): Long {
        // A null, empty or "0" end means no countdown, and a null, empty or "0" now falls back to
        // the device clock.
        if (endTime.isNullOrEmpty() || "0" == endTime) {
            return 0L
        }
        val nowMillis = if (nowTime.isNullOrEmpty() || "0" == nowTime) {
            System.currentTimeMillis()
        } else {
            DateUtils.toMillis(nowTime)
        }
        val endMillis = DateUtils.toMillis(endTime)
        // Clamped to zero when endMillis is not positive or not after now, so callers never get a
        // negative duration.
        return if (endMillis > 0 && endMillis > nowMillis) endMillis - nowMillis else 0L
    }

    fun formatDuration(durationMillis: Long, format: String = "00"): CountdownParts {
        var remaining = durationMillis
        val millisPerDay = 1000L * 60L * 60L * 24L
        val millisPerHour = 1000L * 60L * 60L
        val millisPerMinute = 1000L * 60L
        val millisPerSecond = 1000L

        // Example: 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second; leftover milliseconds
        // below a second are dropped.
        val day = remaining / millisPerDay
        remaining -= day * millisPerDay
        val hour = remaining / millisPerHour
        remaining -= hour * millisPerHour
        val min = remaining / millisPerMinute
        remaining -= min * millisPerMinute
        val sec = remaining / millisPerSecond

        // Days stay unpadded, while the other fields use the given pattern, so the default "00"
        // turns 5 into "05".
        val dayFormat = DecimalFormat("0")
        val timeFormat = DecimalFormat(format)
        return CountdownParts(
            dayFormat.format(day),
            timeFormat.format(hour),
            timeFormat.format(min),
            timeFormat.format(sec)
        )
    }

    fun showCountdown(durationMillis: Long, day: TextView, hour: TextView, min: TextView, sec: TextView) {
        val parts = formatDuration(durationMillis)
        // The day label appears only for a non-zero day count, e.g. "1天"; hours never absorb days,
        // so hidden days mean under one day remains.
        if ("0" != parts.day) {
            day.visibility = View.VISIBLE
            day.text = String.format("%s天", parts.day)
        } else {
            day.visibility = View.GONE
        }
        hour.text = parts.hour
        min.text = parts.min
        sec.text = parts.sec
    }

    fun resetCountdown(day: TextView, hour: TextView, min: TextView, sec: TextView) {
        day.visibility = View.GONE
        hour.text = "00"
        min.text = "00"
        sec.text = "00"
    }
}
