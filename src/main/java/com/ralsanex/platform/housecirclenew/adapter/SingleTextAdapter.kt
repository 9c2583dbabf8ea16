/*
 * Feeds a looping pager with one text per page. It groups the texts through chunked with size 1
 * and registers a one-text layout for each chunk. bindView looks up the page's chunk and writes
 * its first text.
 */
package com.ralsanex.platform.housecirclenew.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralsanex.platform.R
import com.ralsanex.platform.chunked
import com.ralsanex.platform.housecirclenew.view.pager.LoopPagerAdapter
import java.util.HashMap

class SingleTextAdapter(context: Context, mTexts: ArrayList<String>) : LoopPagerAdapter(context){
    private val itemsByPosition = HashMap<Int, List<String>>()
    private val layoutType = 1

    init {
        mTexts.chunked(layoutType).forEachIndexed { index, value ->
            itemsByPosition[index] = value
            addLayoutId(R.layout.item_layout_banner_1_tv)
        }
    }

    override fun bindView(itemView: View, position: Int) {
        itemsByPosition[position]?.let { bindFirstText(itemView, it) }
    }

    private fun bindFirstText(itemView: View, list: List<String>) {
        val tvOne = itemView.findViewById(R.id.tv_text_one) as TextView
        // An empty chunk leaves the text view as it was.
        if (!list.isNullOrEmpty()) {
            tvOne.text = list[0]
        }
    }
}
