/*
 * Shows SubList options as toggleable text rows and tracks which ids are checked. Setting subLists
 * rebuilds selectedIds from the items whose is_check is "1". Each tap flips that item's is_check
 * between "1" and "0", updates selectedIds to match, rebinds all rows and reports the new
 * selection count through the ClickListener. getSelectedIdsText and getUncheckedIds read that
 * state back as comma-separated id strings.
 */
package com.ralsanex.platform.ui.home.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.dradafen.R

import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.ui.home.model.SubList

class SubListAdapter(val event: ClickListener<Any?>) : RecyclerView.Adapter<SubListAdapter.SubListViewHolder>() {

    /**
     * The setter does not notify the adapter. It only swaps the list and reseeds selectedIds,
     * skipping checked items whose id is null.
     */
    var subLists: List<SubList> = emptyList()
        set(value) {
            field = value
            selectedIds.clear()
            value.forEach { item -> if ("1" == item.is_check) item.id?.let { selectedIds.add(it) } }
        }
    /**
     * Seeded from items that arrive already checked, then updated as items are toggled through a click.
     */
    val selectedIds: HashSet<String> = HashSet()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_subscribe_item, parent, false)
        return SubListViewHolder(view)
    }

    override fun onBindViewHolder(holder: SubListViewHolder, position: Int) {
        val data = subLists[position]
        // Selected state follows is_check, so each bind redraws the row from the data.
        holder.textView.isSelected = "1" == data.is_check
        holder.textView.text = data.name
        holder.textView.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            // Any value other than "1", including null, flips to "1", so the first tap on such an
            // item checks it.
            data.is_check = if ("1" == data.is_check) "0" else "1"
            if ("1" == data.is_check) {
                data.id?.let {
                    selectedIds.add(it)
                }
            } else {
                data.id?.let {
                    selectedIds.remove(it)
                }
            }
            // All rows are rebound, not just the tapped one.
            notifyDataSetChanged()
            // The listener gets the clicked view's id and the count after the toggle, for example
            // 2 if two ids are now selected.
            event.onClick(it.id, selectedIds.size, null)
        }
    }

    /**
     * Joins selectedIds with commas and drops the trailing one. {"3", "7"} gives "3,7" or "7,3",
     * because HashSet order is not fixed; an empty set gives "".
     */
    fun getSelectedIdsText(): String {
        val buffer = StringBuilder()
        selectedIds.forEach {
            buffer.append(it)
            buffer.append(",")
        }

        return if (buffer.isNotEmpty()) buffer.deleteCharAt(buffer.length - 1).toString() else ""
    }

    /**
     * Only items whose is_check is exactly "0" are included, in list order. Items with a null
     * is_check are left out.
     */
    fun getUncheckedIds(): String {
        val buffer = StringBuilder()
        subLists.forEach {
            if ("0" == it.is_check) {
                buffer.append(it.id)
                buffer.append(",")
            }
        }
        return if (buffer.isNotEmpty()) buffer.deleteCharAt(buffer.length - 1).toString() else ""
    }

    override fun getItemCount(): Int {
        return subLists.size
    }

    class SubListViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val textView: TextView = mView.findViewById(R.id.textView)
    }

}
