/*
 * An item-click listener for a LoopPagerAdapter whose callback does nothing, so item clicks are
 * ignored.
 */
package com.ralsanex.platform.buildinginfo.widget.time_line

import android.view.View
import com.ralsanex.platform.housecirclenew.view.pager.LoopPagerAdapter

class NoOpItemClickListener : LoopPagerAdapter.OnItemClickListener {
    override fun onItemClick(convertView: View, position: Int) {
    }
}
