package com.ralsanex.platform.buildinginfo.evaluation.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 测评师说: the evaluator's words on a block of the evaluation page, used by HousesEvaluationAdapter
 * and the evaluation HouseTypeAdapter. bind(words, title) shows the title line over the words;
 * setMStyleType(0) is the plain grey card inside a house-type row, other values the gold card of a block.
 */
class EvaluatorSpeakingWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val wordsView = TextView(context)
    private var mStyleType = 1

    init {
        orientation = VERTICAL
        val pad = dp(10f)
        setPadding(pad, pad, pad, pad)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        titleView.setTextColor(Color.parseColor("#8C6A3C"))
        titleView.setTypeface(null, Typeface.BOLD)
        wordsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        wordsView.setTextColor(Color.parseColor("#232426"))
        wordsView.setLineSpacing(dp(3f).toFloat(), 1f)
        addView(titleView)
        addView(wordsView)
        applyStyle()
    }

    fun setMStyleType(type: Int) {
        mStyleType = type
        applyStyle()
    }

    fun bind(words: String, title: String?) {
        titleView.text = if (title.isNullOrEmpty()) "测评师说" else "测评师说 · $title"
        wordsView.text = words
    }

    private fun applyStyle() {
        setBackgroundColor(Color.parseColor(if (mStyleType == 0) "#F5F6F7" else "#FBF5EB"))
    }

    private fun dp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics).toInt()
}
