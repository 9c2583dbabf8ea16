/*
 * Holds the views of a special-house row shared by three adapters and their layouts; spaceTop and
 * spaceBottom are toggled only by the adapters that use them.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.view.View
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.platform.R

class SpecialHouseViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {

    val spaceTop = mView.findViewById<Space>(R.id.space_top)
    val spaceBottom = mView.findViewById<Space>(R.id.space_bottom)
    val houseNumber = mView.findViewById<TextView>(R.id.tv_house_number)
    val huxing = mView.findViewById<TextView>(R.id.tv_huxing)
    val infoBar = mView.findViewById<View>(R.id.info_bar)
    val buildingArea = mView.findViewById<TextView>(R.id.tv_building_area)
    val price = mView.findViewById<TextView>(R.id.tv_price)
    val originalPrice = mView.findViewById<TextView>(R.id.tv_original_price)
    /**
     * The register-button id serves as the tap target that opens the entry's link.
     */
    val detailView = mView.findViewById<TextView>(R.id.btn_register)

}
