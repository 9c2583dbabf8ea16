/*
 * A smooth scroller that, when scrolling vertically, stops with the target item aligned to the
 * list's top.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class StartSnapScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

}
