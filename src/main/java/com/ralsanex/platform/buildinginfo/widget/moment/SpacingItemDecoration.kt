/*
 * Adds a left gap of spacing pixels to every RecyclerView item except the one at adapter position
 * 0, leaving the other edges unchanged.
 */
package com.ralsanex.platform.buildinginfo.widget.moment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // 获取item的位置
        val position: Int = parent.getChildAdapterPosition(view)

        // 第一个item(位置0)不设置左边距
        if (position != 0) {
            // A removed item reports NO_POSITION (-1), which is not 0, so it also gets the gap.
            outRect.left = spacing
        }
    }
}
