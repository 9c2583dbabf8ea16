/*
 * Shows an icon, a description and a three-column grid of SubList items with checkable states,
 * held in a SubListAdapter. bindData records which ids arrived checked, applies a default
 * selection, and seeds the adapter's selected ids. getSelected and getUnselected read the
 * adapter's current choice. hasSelectionChanged compares that choice with the recorded ids. Before
 * the first bindData, both getters return "" and hasSelectionChanged returns false.
 */
package com.ralsanex.platform.ui.home.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.platform.R
import com.ralsanex.platform.ui.mine.widget.SpacingItemDecoration
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.ui.home.model.SubList

class SubscribeWidget @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defAttr: Int = 0) :
        ConstraintLayout(context, attr, defAttr) {

    /**
     * Ids whose is_check was "1" when bindData received them, taken before defSelect is applied.
     * bindData only adds to this set, and duplicate ids count once.
     */
    var original = HashSet<String>()

    init {
        LayoutInflater.from(context).inflate(2131493222, this, true)
        findViewById<RecyclerView>(R.id.mRecyclerView).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.mRecyclerView).addItemDecoration(SpacingItemDecoration(resources.getDimensionPixelSize(2131165462)))
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = object : GridLayoutManager(context, 3) {
            override fun canScrollHorizontally() = false
        }
    }

    /**
     * Returns "" both when no SubListAdapter is attached and when the adapter yields null, so the
     * result is never null here.
     */
    fun getSelected(): String? {
        return (findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter as? SubListAdapter)?.getSelectedIdsText()
                ?: ""
    }

    fun getUnselected(): String? {
        return (findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter as? SubListAdapter)?.getUncheckedIds()
                ?: ""
    }

    fun bindData(
            describe: String?,
            defSelect: String,
            iconRes: Int,
            list: List<SubList>?,
            event: ClickListener<Any?>
    ) {
        // Only hides the widget for a null or empty list; the rest of the bind still runs.
        isVisible = !list.isNullOrEmpty()
        findViewById<ImageView>(R.id.iv_icon).setImageResource(iconRes)
        findViewById<TextView>(R.id.tv_describe).text = if (describe.isNullOrEmpty()) "" else describe

        // Original ids are recorded before defSelect marks items, so a default selection counts as
        // a change. With an empty defSelect the ids are recorded and nothing is marked.
        list?.forEach {
            if ("1" == it.is_check) {
                it.id?.let { it1 -> original.add(it1) }
            }
            // With defSelect "all", every item is marked. With an item's name, only items of that
            // name are marked. Any other non-empty value marks nothing.
            if (!TextUtils.isEmpty(defSelect)) {
                if (defSelect == it.name) {
                    it.is_check = "1"
                } else if ("all" == defSelect) {
                    it.is_check = "1"
                }

            }
        }
        // An existing adapter is reused; setting subLists reseeds its selected ids from the new
        // list, so ids of an earlier bind do not stay in getSelectedIds.
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter =
                ((findViewById<RecyclerView>(R.id.mRecyclerView).adapter as? SubListAdapter)
                        ?: SubListAdapter(event)).also { adapter ->
                    adapter.subLists = list ?: emptyList()
                    // This picks up items checked by defSelect as well as those checked on
                    // arrival.
                    adapter.subLists.forEach {
                        if ("1" == it.is_check) {
                            it.id?.let { it1 ->
                                adapter.selectedIds.add(it1)
                            }
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
    }

    /**
     * Example: original {a, b} and selected {a, c}: the sizes match at 2, but c is not in
     * original, so the result is true. Selected {b, a} gives false.
     */
    fun hasSelectionChanged(): Boolean {
        findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter?.let {
            if (it is SubListAdapter) {
                if (it.selectedIds.size != original.size) {
                    return true
                }
                it.selectedIds.forEach { id ->
                    if (!original.contains(id)) {
                        return true
                    }
                }
            }
        }
        return false
    }
}
