/*
 * Holds a blank view for coupon rows of unrecognized type.
 */
package com.ralsanex.platform.live.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
