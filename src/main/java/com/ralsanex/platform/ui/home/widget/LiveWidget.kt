/*
 * Inflates a live section whose RecyclerView is a vertical list with nested scrolling off, whose
 * layout manager refuses horizontal scrolling, and whose items have spacing on three sides.
 */
package com.ralsanex.platform.ui.home.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralsanex.platform.R
import com.ralsanex.platform.ui.mine.widget.SpacingItemDecoration
import kotlinx.android.synthetic.main.view_home_live_struct_layout.view.*

class LiveWidget @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_home_live_struct_layout, this, true)
        mLiveRecyclerView.isNestedScrollingEnabled = false
        // 4dp converted to pixels, e.g. 12 px at density 3; start and end get this value and
        // bottom gets twice it, 24 px.
        val pxC = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (4f), context.resources.displayMetrics).toInt()
        mLiveRecyclerView.addItemDecoration(SpacingItemDecoration(start = pxC, end = pxC, bottom = pxC * 2))
        mLiveRecyclerView.layoutManager = object : androidx.recyclerview.widget.LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
    }
}
