/*
 * Vertical, non-reversed LinearLayoutManager built from the hosting activity that refuses
 * horizontal scrolling.
 */
package com.ralsanex.platform.buildinginfo.detail

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

internal class InitPopWindowLayoutManager(activity: FragmentActivity) : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
    override fun canScrollHorizontally(): Boolean = false
}
