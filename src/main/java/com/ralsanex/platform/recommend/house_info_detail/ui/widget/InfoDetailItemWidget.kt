/*
 * Builds a horizontal labelled row. It inflates its layout into itself and reads the title once,
 * at construction, from its styleable attributes. After that, callers set only the value text.
 */
package com.ralsanex.platform.recommend.house_info_detail.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.ralsanex.platform.R

/**
 * One row of the licence block: a title from its attributes and the value set by the caller.
 */
class InfoDetailItemWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.info_detail_item_layout, this, true)
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.InfoDetailItemWidget, defStyleAttr, 0
        )
        // Index 0 is the first attribute of the InfoDetailItemWidget styleable, and a missing
        // attribute gives an empty title. The array is recycled right after it is read.
        findViewById<TextView>(R.id.tv_title).text = typedArray.getString(0) ?: ""
        typedArray.recycle()
    }

    fun setContent(content: String?) {
        findViewById<TextView>(R.id.tv_content).text = content ?: ""
    }
}
