/*
 * Feeds a looping pager with house rank entries. The constructor passes the list through chunked
 * with size layoutType (1), keeps each chunk under its page index and registers one rank layout
 * per chunk, so the pager gets as many pages as there are chunks. bindView looks up the chunk for
 * a page and bindRank fills three text views from that chunk's first entry. When source is "2",
 * bindRank also applies a bold brown style and right-aligns the rank number before filling in the
 * text.
 */
package com.ralsanex.platform.housecirclenew.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TableRow
import android.widget.TextView
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic
import com.ralsanex.platform.chunked
import com.ralsanex.platform.housecirclenew.view.pager.LoopPagerAdapter
import java.util.HashMap

class HouseRankAdapter(context: Context, list: List<BuildingInfoBasic.DetailHouseRank>?, mSource:String) : LoopPagerAdapter(context){
    /**
     * Keyed by page index in the order chunks were registered; a position with no entry makes
     * bindView leave the view untouched.
     */
    private val rankItemsByPosition = HashMap<Int, List<BuildingInfoBasic.DetailHouseRank>>()
    private val layoutType = 1
    /**
     * Replaced in init by mSource; only the value "2" changes styling.
     */
    private var source = "1"

    init {
        source = mSource
        list?.chunked(layoutType)?.forEachIndexed { index, value ->
            rankItemsByPosition[index] = value
            addLayoutId(R.layout.item_layout_banner_2_house_rank)
        }
    }

    override fun bindView(itemView: View, position: Int) {
        rankItemsByPosition[position]?.let { bindRank(itemView, it) }
    }

    private fun bindRank(itemView: View, list: List<BuildingInfoBasic.DetailHouseRank>) {
        val rankName = itemView.findViewById(R.id.rank_name) as TextView
        val rankType = itemView.findViewById(R.id.rank_type) as TextView
        val rankNum = itemView.findViewById(R.id.rank_num) as TextView

        // 绑定数据
        if (!list.isNullOrEmpty()) {
            if("2" == source) {
                rankName.setTextColor(Color.parseColor("#573414"))
                rankName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
                rankName.setTypeface(Typeface.DEFAULT_BOLD);

                rankType.setTextColor(Color.parseColor("#955E3F"))
                rankType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
                rankType.setTypeface(Typeface.DEFAULT_BOLD);

                rankNum.setTextColor(Color.parseColor("#955E3F"))
                rankNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);

                var lp:TableRow.LayoutParams = TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1f);
                rankNum.gravity = Gravity.RIGHT
                rankNum.layoutParams = lp
            }

            // Only the first entry of the chunk is read, which with a chunk size of 1 is the whole
            // chunk.
            rankName.text = "入选" + list[0].class_sub_name

            rankType.text = "·" + list[0].class_name
            // The number view is made visible only when order is non-empty, for example order "3"
            // shows "NO.3"; otherwise its visibility stays as the layout set it.
            if (!TextUtils.isEmpty(list[0].order)) {
                rankNum.visibility = View.VISIBLE
                rankNum.text = "NO." + list[0].order
            }
        }
    }
}
