/*
 * Vertical linear layout for the ranked houses that turns off horizontal scrolling; vertical
 * scrolling is left as inherited.
 */
package com.ralsanex.platform.ui.home.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class RankHouseLayoutManager(context: Context?) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
