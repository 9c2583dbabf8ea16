/*
 * Shows a vertical list of similar house types under a fixed title, and hides itself when there is
 * nothing to show. The constructor inflates the layout and sets up the list and its divider once.
 * setSimilarHouseTypes can then be called repeatedly and reuses the adapter that is already
 * attached.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.HouseTypeSide
import kotlinx.android.synthetic.main.widget_house_type_similarity.view.*

class HouseTypeSimilarityWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_house_type_similarity, this, true)
        mHouseRecyclerView.isNestedScrollingEnabled = false
        // The anonymous manager reports no horizontal scrolling, and with nested scrolling off the
        // list leaves vertical scrolling to its parent.
        mHouseRecyclerView.layoutManager = object : LinearLayoutManager(context, VERTICAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        ).apply {
            // If the drawable cannot be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(context, R.drawable.shaped_decoration)?.let {
                setDrawable(it)
            }
        }.also {
            mHouseRecyclerView.addItemDecoration(it)
        }
        tv_title.text = "相似户型推荐"
    }

    fun setSimilarHouseTypes(list: List<HouseTypeSide.SameHousetype>?) {
        // The first call creates the adapter, which the last line attaches; later calls reuse it
        // and only replace its items.
        val adapter = mHouseRecyclerView.adapter as? SameHouseTypeAdapter ?: SameHouseTypeAdapter()
        // A null list counts as empty, which hides the whole widget on the next line.
        adapter.items = list ?: emptyList()
        visibility = if (adapter.items.isEmpty()) View.GONE else View.VISIBLE
        adapter.notifyDataSetChanged()
        mHouseRecyclerView.adapter = adapter
    }
}
