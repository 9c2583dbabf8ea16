/*
 * A LinearLayoutManager created without a context that never scrolls horizontally.
 */
package com.ralsanex.platform.ui.home.widget

class LiveWidgetLayoutManager1 : androidx.recyclerview.widget.LinearLayoutManager(null) {

    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
