/*
 * Stateless helpers for converting dp to pixels, building a fixed-point format pattern, resolving
 * a measure spec against a default size and reading a paint's line height.
 */
package com.ralsanex.platform.widget

import android.content.Context
import android.graphics.Paint
import android.view.View
import kotlin.math.abs

object ViewUtils2 {


    fun toPixels(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // The half is added away from zero so truncation rounds both signs alike: 1.3 dp at
        // density 2 gives 3, and -1.3 dp gives -3.
        val sign = if (dp >= 0) 1 else -1
        return (dp * density + 0.5f * sign).toInt()
    }

    // 构建输出格式
    fun formatPattern(precision: Int): String {
        return "%." + precision + "f"
    }

    fun resolveMeasure(measureSpec: Int, defaultSize: Int): Int {
        var preferred = defaultSize
        val mode = View.MeasureSpec.getMode(measureSpec)
        val maxSize = View.MeasureSpec.getSize(measureSpec)
        // EXACTLY takes the spec size, AT_MOST caps the default at it, and UNSPECIFIED keeps the
        // default.
        when (mode) {
            View.MeasureSpec.EXACTLY -> {
                preferred = maxSize
            }
            View.MeasureSpec.AT_MOST -> {
                preferred =
                    Math.min(preferred, maxSize)
            }
        }
        return preferred
    }

    fun fontHeight(paint: Paint): Float {
        val fm: Paint.FontMetrics = paint.fontMetrics
        // ascent is negative, so this is the ascent height plus the descent. For example, ascent
        // -20 and descent 5 give 25.
        return abs(fm.ascent) + fm.descent
    }
}
