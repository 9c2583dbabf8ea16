/*
 * Binds nullable house-analysis entries to rows made of two texts, an item label and a
 * description. The list is replaced by assigning analyses, which does not notify the adapter.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.HouseTypeInfo

class HouseAnalysisAdapter : RecyclerView.Adapter<HouseAnalysisAdapter.HouseAnalysisViewHolder>() {
    var analyses = listOf<HouseTypeInfo.HouseAnalysis?>()
    override fun onBindViewHolder(holder: HouseAnalysisViewHolder, position: Int) {
        val analysis = analyses[position]
        // Null entries still count in getItemCount but are not bound here.
        if (analysis != null) {
            holder.itemTextView.text = analysis.item
            // A null describ shows as empty text; item is assigned as it is.
            holder.descriptionView.text = analysis.describ ?: ""
        }
    }

    override fun getItemCount(): Int = analyses.size

    /**
     * The parent is passed so the row's layout params resolve, and false is given because
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HouseAnalysisViewHolder {
        return HouseAnalysisViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.building_info_layout_analysis_item,
                parent,false
            )
        )
    }

    class HouseAnalysisViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemTextView = view.findViewById<TextView>(R.id.building_info_analysis_type)
        val descriptionView = view.findViewById<TextView>(R.id.building_info_analysis_description)
    }
}
