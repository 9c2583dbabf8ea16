/*
 * Plain RecyclerView.ViewHolder around an item view, adding no fields or behaviour.
 */
package com.ralsanex.platform.car.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TicketRuleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
