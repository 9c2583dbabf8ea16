/*
 * Shows ConditionData entries as text cards laid out three to a row. Spacer views on the outer
 * edges are hidden by position, and taps on the card text are forwarded to an ItemClickListener.
 */
package com.ralsanex.platform.searchhouse.adapter

import android.view.View
import android.widget.TextView
import cn.com.dradafen.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.searchhouse.bean.ConditionData

class ItemCardAdapter : BaseQuickAdapter<ConditionData, BaseViewHolder>(R.layout.item_search_house_card) {
    private var listener: ItemClickListener? = null
    override fun convert(hodler: BaseViewHolder, data: ConditionData?) {
        val left = hodler.getView<View>(R.id.left)
        val right = hodler.getView<View>(R.id.right)
        left.visibility = View.VISIBLE
        right.visibility = View.VISIBLE
        // Positions 0, 3, 6 and so on hide the left spacer, and positions 2, 5, 8 and so on hide
        // the right one. For example, position 4 keeps both spacers and position 5 hides its right
        // one.
        if (hodler.layoutPosition %3 ==0) {
            left.visibility =View.GONE
        }
        if (hodler.layoutPosition %3==2) {
            right.visibility =View.GONE
        }
        hodler.getView<TextView>(R.id.item_search_house_card_tv).text = data?.displayName
        // The handler is attached only if a listener was set before the row binds. The position is
        // read when the click happens, not when the row binds.
        listener?.let {
            hodler.getView<TextView>(R.id.item_search_house_card_tv).setOnClickListener {
                val layoutPosition = hodler.layoutPosition
                listener?.onItemClick(hodler.itemView, layoutPosition, data)
            }
        }
    }

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int, data: ConditionData?)
    }

    fun setListener(listener: ItemClickListener) {
        this.listener = listener
    }
}
