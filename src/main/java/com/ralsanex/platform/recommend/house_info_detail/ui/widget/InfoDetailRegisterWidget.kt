/*
 * Compound view that inflates its own layout and reads a string and an integer from its styleable
 * attributes at construction. It shows the string in tv_content once inflation finishes, or empty
 * text when the attribute is absent.
 */
package com.ralsanex.platform.recommend.house_info_detail.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.ralsanex.platform.R

class InfoDetailRegisterWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var text: String? = null
    private var attrValue: Int? = null
    init {
        LayoutInflater.from(context).inflate(R.layout.info_detail_register_layout, this, true)
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.InfoDetailRegisterWidget, defStyleAttr, 0
        )
        // Indices 0 and 1 follow the order of entries in R.styleable.InfoDetailRegisterWidget.
        text = typedArray.getString(0)
        attrValue = typedArray.getInteger(1, 0)
        typedArray.recycle()
    }
    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<TextView>(R.id.tv_content).text = text?:""
    }
}
