/*
 * Gives every RecyclerView item the same offsets, with start and end mapped to the physical sides
 * by layout direction.
 */
package com.ralsanex.platform.ui.mine.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.platform.isRtl

class SpacingItemDecoration(
    private val start: Int = 0,
    private val top: Int = 0,
    private val end: Int = 0,
    private val bottom: Int = 0,
) : RecyclerView.ItemDecoration() {

    private fun applySpacing(isRtl: Boolean, rect: Rect) {
        // With start=8 and end=0 in right-to-left layout, the item gets left 0 and right 8.
        val left = if (isRtl) end else start
        val right = if (isRtl) start else end
        rect.set(left, top, right, bottom)
    }


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        applySpacing(parent.isRtl, outRect)
    }
}
