/*
 * A LinearLayout that, when constructed, reads the spacing attribute from the TagWidget styleable,
 * falling back to 4, and keeps a LayoutInflater for its context.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.ralsanex.platform.R

class TagBorderWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val inflater = LayoutInflater.from(context)

    private var spacing: Float = 4f

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.TagWidget, defStyleAttr, 0)

        spacing = ta.getFloat(R.styleable.TagWidget_spacing, 4f)

        // The TypedArray is recycled only after spacing has been read from it.
        ta.recycle()
    }
}
