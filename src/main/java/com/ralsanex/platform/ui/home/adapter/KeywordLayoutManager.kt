/*
 * Vertical, non-reversed linear layout for the keyword list; it reports that it cannot scroll
 * vertically, so the list stays fixed in place.
 */
package com.ralsanex.platform.ui.home.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class KeywordLayoutManager(context: Context?) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
