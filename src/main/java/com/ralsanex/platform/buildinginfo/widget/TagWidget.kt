/*
 * Shows a row of tag TextViews. setTags clears the row and rebuilds it from a list, optionally
 * marks the first tag as selected, and leaves a gap of spacing dp before every tag after the
 * first.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.ralsanex.platform.R

class TagWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val inflater = LayoutInflater.from(context)

    /**
     * Held as a dp count from the spacing attribute, falling back to 4, and converted to pixels in
     * setTags.
     */
    private var spacing: Float = 4f

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.TagWidget, defStyleAttr, 0)

        spacing = ta.getFloat(R.styleable.TagWidget_spacing, 4f)

        ta.recycle()
    }

    fun setTags(selected: Boolean, tags: List<String?>?) {
        // The row is cleared first, so a null or empty list leaves it with no children.
        removeAllViews()

        if (tags.isNullOrEmpty()) {
            return
        }

        for (i in 0..(tags.size - 1)) {
            // Inflated without a parent. The layout params given to addView decide the size, and a
            // null entry still adds a view with empty text.
            val text = inflater.inflate(R.layout.lx_item_child_tag, null) as TextView

            val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

            text.text = tags[i]

            if (i == 0 && selected) {
                text.isSelected = true
            }

            // Only tags after the first get a left margin. For example, spacing 4 on a density-2.0
            // screen gives 8 px, and toInt truncates any fraction.
            if (i != 0) {
                layoutParams.setMargins(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, context.resources.displayMetrics)
                        .toInt(), 0, 0, 0
                )
            }

            addView(text, layoutParams)
        }
    }
}
