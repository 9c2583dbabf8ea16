package com.ralsanex.platform.buildinginfo.evaluation.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.ralsanex.platform.buildinginfo.beans.EvaluationInfo

/**
 * One score of the review's score row, as HousesEvaluationAdapter adds it with ScoreView(context).setScore:
 * the score over the name of what was scored, an equal share of the row's width.
 */
class ScoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val scoreView = TextView(context)
    private val nameView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        scoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        scoreView.setTypeface(null, Typeface.BOLD)
        scoreView.setTextColor(Color.parseColor("#D9172A"))
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        nameView.setTextColor(Color.parseColor("#7D8084"))
        addView(scoreView)
        addView(nameView)
    }

    fun setScore(score: EvaluationInfo.ReviewScore) {
        scoreView.text = score.score.toString()
        nameView.text = score.name ?: score.title
    }
}
