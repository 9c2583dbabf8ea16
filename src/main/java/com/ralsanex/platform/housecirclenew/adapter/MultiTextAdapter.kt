/*
 * Feeds a looping pager with text pages, grouping the texts through chunked with size layoutType
 * (2) and registering one two-text layout per chunk. Each chunk is stored under its page index,
 * and bindView looks it up so bindTexts can fill up to three text views. The number of items in a
 * chunk decides which views are shown and which are hidden.
 */
package com.ralsanex.platform.housecirclenew.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.ralsanex.platform.R
import com.ralsanex.platform.chunked
import com.ralsanex.platform.housecirclenew.view.pager.LoopPagerAdapter
import java.util.HashMap

class MultiTextAdapter(context: Context, mTexts: ArrayList<String>) : LoopPagerAdapter(context){
    private val itemsByPosition = HashMap<Int, List<String>>()
    private val layoutType = 2

    init {
        mTexts.chunked(layoutType).forEachIndexed { index, value ->
            itemsByPosition[index] = value
            addLayoutId(R.layout.item_layout_banner_2_tv)
        }
    }

    override fun bindView(itemView: View, position: Int) {
        itemsByPosition[position]?.let { bindTexts(itemView, it) }
    }

    private fun bindTexts(itemView: View, list: List<String>) {
        val tvOne = itemView.findViewById(R.id.tv_text_one) as TextView
        val tvTwo = itemView.findViewById(R.id.tv_text_two) as TextView
        val tvThree = itemView.findViewById(R.id.tv_text_three) as TextView
        // 绑定数据
        when (list.size) {
            1 -> {
                if (!TextUtils.isEmpty(list[0])) {
                    tvOne.text = list[0]
                }
                tvTwo.visibility = View.GONE
                tvThree.visibility = View.GONE
            }
            // The second view is made visible only when the second text is non-empty; otherwise it
            // keeps its earlier visibility.
            2 -> {

                if (!TextUtils.isEmpty(list[0])) {
                    tvOne.text = list[0]
                }
                if (!TextUtils.isEmpty(list[1])) {
                    tvTwo.text = list[1]
                    tvTwo.visibility = View.VISIBLE
                }
                tvThree.visibility = View.GONE
            }
            else -> {
                tvOne.text = list[0]
                tvTwo.text = list[1]
                tvThree.text = list[2]
                tvTwo.visibility = View.VISIBLE
                tvThree.visibility = View.VISIBLE
            }
        }
    }
}
