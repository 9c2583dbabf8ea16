/*
 * Binds sale items into rows that each show a background picture and the item's name, taking each
 * row's item from the constructor list by adapter position. The picture set depends on the list
 * size: a list of exactly four items uses the four-entry small set indexed directly by position,
 * and any other size cycles through the three-entry big set.
 */
package com.ralsanex.platform.ui.home.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.R
import com.ralsanex.platform.ui.home.model.WaterfallModel

class HomeFeedSunnyAdapter(
    layoutResId: Int,
    private val list: List<WaterfallModel.SaleItem>
) : BaseQuickAdapter<WaterfallModel.SaleItem, BaseViewHolder>(layoutResId, list) {
    /**
     * Four pictures, used only when the list holds exactly four items; row i shows entry i, so
     * positions 0 to 3 each get a different picture.
     */
    private val picListSmall: ArrayList<Int> = arrayListOf(
        R.mipmap.home_feed_sunny_y,
        R.mipmap.home_feed_sunny_g,
        R.mipmap.home_feed_sunny_p,
        R.mipmap.home_feed_sunny_r
    )
    /**
     * Three pictures, used for any list size other than four; row i shows the i-th entry,
     * starting again from the first entry after the third.
     */
    private val picListBig: ArrayList<Int> = arrayListOf(
        R.mipmap.home_feed_sunny_big_1,
        R.mipmap.home_feed_sunny_big_2,
        R.mipmap.home_feed_sunny_big_3
    )

    override fun convert(holder: BaseViewHolder, item: WaterfallModel.SaleItem?) {
        val position: Int = holder.adapterPosition
        // The row's data is read from the constructor list at the holder's adapter position, not
        // from the item parameter.
        val saleItem = list[position]
        val ivSunny = holder.getView<ImageView>(R.id.iv_sunny_inner_bg)
        val tvSunnyName = holder.getView<TextView>(R.id.tv_sunny_inner_title)

        if (list.size == 4) {
            ivSunny.setImageDrawable(mContext.resources.getDrawable(getPicListSmall()[position]))
        } else {
            // Position modulo three picks the picture; for example, in a five-item list position 4
            // gives 4 % 3 = 1, the second big picture.
            ivSunny.setImageDrawable(mContext.resources.getDrawable(getPicListBig()[position % getPicListBig().size]))
        }
        tvSunnyName.text = saleItem.name
    }

    fun getPicListSmall(): ArrayList<Int> {
        return picListSmall
    }

    fun getPicListBig(): ArrayList<Int> {
        return picListBig
    }
}
