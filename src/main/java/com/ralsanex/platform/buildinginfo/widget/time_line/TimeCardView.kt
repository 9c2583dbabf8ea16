/*
 * A card carousel over a list of statuses. setData hides the view when the list is null or empty.
 * Otherwise it wraps the list in a HouseCircleAdapter2, hands that to a looping horizontal pager
 * and sizes a dot indicator to the list. Page changes from the pager move the indicator's current
 * dot. A single status turns pager scrolling off and hides the dots.
 */
package com.ralsanex.platform.buildinginfo.widget.time_line

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.adaper.HouseCircleAdapter2
import com.ralsanex.platform.buildinginfo.beans.NewProject
import com.ralsanex.platform.buildinginfo.beans.Status
import com.ralsanex.platform.housecirclenew.view.loopviewpager.horizontal.LoopHorizontalViewPager
import kotlinx.android.synthetic.main.view_time_card.view.*

class TimeCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        initView()
    }

    private fun initView() {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.view_time_card, null)
        addView(rootView)
    }

    fun setData(data: NewProject?, statusList: List<Status>?) {
        if (statusList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE
        val adapter = HouseCircleAdapter2(context, statusList)
        adapter.setOnItemClickListener(NoOpItemClickListener())
        sale_time_card_view.setOnLoopPageChangeListener(object :
            LoopHorizontalViewPager.OnLoopPageChangeListener {
            override fun onPageSelected(position: Int) {
                val dataSize = sale_time_card_view_indicator.listSize
                // Positions outside the indicator's range are dropped. With three statuses,
                // positions 0 to 2 move the dot and any other position leaves it where it is.
                if (position in 0 until dataSize) {
                    sale_time_card_view_indicator.setCurrentPosition(position)
                }

            }
        })
        if (statusList.size == 1) {
            sale_time_card_view.scroll = false
            sale_time_card_view_indicator.visibility = View.GONE
        }
        sale_time_card_view.setAdapter(adapter)
        // This is posted to run 200 ms later on the view's queue, so it happens after setAdapter
        // has returned, not during this call.
        sale_time_card_view.postDelayed({ sale_time_card_view.currentItem = 1 }, 200)
        sale_time_card_view_indicator.listSize = statusList.size // 初始化小圆点,和轮播图的长度一样
    }
}
