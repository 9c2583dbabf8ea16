/*
 * Holds the views of a simple list item, each looked up once when the holder is built so later
 * binding code can reuse them without searching the view tree again. Every id must exist in the
 * inflated layout, because assigning a missing view to these non-null fields fails at
 * construction. The class is open so card holders can share these lookups.
 */
package com.ralsanex.platform.buildinginfo.adaper

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView

import com.ralratra.chat.R
import com.google.android.flexbox.FlexboxLayout

/**
 * 简单item ViewHolder
 */
open class BaseSimpleViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
    
    val spacerStart: Space = itemView.findViewById(R.id.spacerStart)
    val spacerEnd: Space = itemView.findViewById(R.id.spacerEnd)
    private val tagLayout: FlexboxLayout = itemView.findViewById(R.id.tagLayout)
    val price: TextView = itemView.findViewById(R.id.price)
    val discount: TextView = itemView.findViewById(R.id.discount)
    val footer: TextView = itemView.findViewById(R.id.footer)
    val unit: TextView = itemView.findViewById(R.id.unit)
    val badge: TextView = itemView.findViewById(R.id.badge)
    val divider: View = itemView.findViewById(R.id.divider)
    val subtitle: TextView = itemView.findViewById(R.id.subtitle)
    val container: ConstraintLayout = itemView.findViewById(R.id.container)
    val header: TextView = itemView.findViewById(R.id.header)
    val status: TextView = itemView.findViewById(R.id.status)
    val note: TextView = itemView.findViewById(R.id.note)
}
