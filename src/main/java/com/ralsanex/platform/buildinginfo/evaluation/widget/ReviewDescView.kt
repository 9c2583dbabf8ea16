/*
 * Shows a bold title line above a grey text line, with 8dp above each point so that points stacked
 * one after another stay apart. setData fills both lines, falling back from one field to another.
 */
package com.ralsanex.platform.buildinginfo.evaluation.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.ralsanex.platform.buildinginfo.beans.EvaluationInfo

/**
 * One point of the review's overall comment, as HousesEvaluationAdapter adds it with
 * ReviewDescView(context).setData(desc, index): its number and title, then its text.
 */
class ReviewDescView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val contentView = TextView(context)

    init {
        orientation = VERTICAL
        // The 8dp top padding is converted to pixels by screen density: at density 2.0 it becomes
        // 16px.
        setPadding(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt(), 0, 0)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        titleView.setTypeface(null, Typeface.BOLD)
        titleView.setTextColor(Color.parseColor("#232426"))
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        contentView.setTextColor(Color.parseColor("#44484C"))
        addView(titleView)
        addView(contentView)
    }

    fun setData(desc: EvaluationInfo.ReviewDesc, index: Int) {
        // index counts from zero, so index 0 shows "1. ". The name is used when title is null or
        // empty, and if name is also null only the number shows.
        titleView.text = "${index + 1}. ${if (desc.title.isNullOrEmpty()) desc.name ?: "" else desc.title}"
        // content comes first; desc is used when content is null or empty, and an empty text is
        // shown when both are null.
        contentView.text = if (desc.content.isNullOrEmpty()) desc.desc ?: "" else desc.content
    }
}
