/*
 * A LinearLayout that reads a dp spacing from XML attributes and appends tag views built by the
 * caller, each sized to its content. When asked, it offsets a tag from the child before it with a
 * left margin.
 */
package com.ralsanex.platform.buildinginfo.widget.pop

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ralsanex.platform.R

class CoverTagWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val inflater = LayoutInflater.from(context)
    private var spacingDp = 4f // 默认的间距
    private var tagLayoutRes = R.layout.item_cover_tag

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CoverTagWidget, defStyleAttr, 0)
        spacingDp = a.getFloat(R.styleable.CoverTagWidget_spacingDp, 4f)
        tagLayoutRes = a.getResourceId(R.styleable.CoverTagWidget_tagLayout, 0)
        a.recycle()
    }

    fun addTagView(tagView: View, addSpacing: Boolean) {
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        if (addSpacing) {
            // The spacing is converted using the current display density, and toInt drops the
            // fraction: 4 dp at density 2.625 is 10.5 px, so 10 px.
            val spacingPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                spacingDp,
                context.resources.displayMetrics
            ).toInt()
            // Only the left margin is set, so the gap sits between this tag and the child before
            // it. With addSpacing false the tag sits flush.
            params.setMargins(spacingPx, 0, 0, 0)
        }
        addView(tagView, params)
    }
}
