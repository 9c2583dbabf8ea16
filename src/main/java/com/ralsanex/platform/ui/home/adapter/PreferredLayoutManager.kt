/*
 * Two-column grid layout for the preferred cards, with horizontal scrolling turned off.
 */
package com.ralsanex.platform.ui.home.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

internal class PreferredLayoutManager(context: Context?) : GridLayoutManager(context, 2) {
    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
