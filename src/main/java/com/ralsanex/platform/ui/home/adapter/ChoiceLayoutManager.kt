/*
 * Lays out a nested list as one vertical column and reports it cannot scroll vertically, so the
 * list never scrolls itself.
 */
package com.ralsanex.platform.ui.home.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class ChoiceLayoutManager(context: Context?) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
