/*
 * Rebuilds a vertical list of text rows on each setData call: a bold heading, then one grey row
 * per SortInfo. When the list is null or empty there are no rows and the view is gone.
 */
package com.ralsanex.platform.ui.home.widget.feed

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ralsanex.platform.ui.home.model.SortInfo

/**
 * The home page's weekly hot lists: a heading, then one row per list with its title and subtitle.
 * Without lists the block is hidden.
 */
class WeeklyHotWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    fun setData(title: String, info: List<SortInfo>?) {
        // Old rows are cleared first, so each call replaces the rows instead of appending. This
        // also holds when the new list is empty.
        removeAllViews()
        if (info.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        addView(TextView(context).apply {
            text = title
            setTextColor(Color.parseColor("#333333"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = Typeface.DEFAULT_BOLD
        })
        info.forEach { sort ->
            addView(TextView(context).apply {
                // The subtitle is joined after two spaces only when present, e.g. title "A" and
                // sub_title "B" give "A  B". A null title shows as empty.
                text = if (sort.sub_title.isNullOrEmpty()) sort.title.orEmpty() else sort.title.orEmpty() + "  " + sort.sub_title
                setTextColor(Color.parseColor("#666666"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            })
        }
    }
}
