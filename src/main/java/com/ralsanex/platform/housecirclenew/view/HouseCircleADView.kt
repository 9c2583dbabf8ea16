/*
 * Wraps an inflated layout that holds a ViewPager and a page indicator, and fills them from a list
 * of Status items. setData hides the whole view for a null or empty list. Otherwise it builds a
 * fresh adapter, removes the page-change listener left by any earlier call, and adds a new one
 * that keeps the indicator in step with the selected page. After a 200 ms delay it moves the pager
 * to item 1, so paging starts past item 0.
 */
package com.ralsanex.platform.housecirclenew.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.adaper.HouseCircleAdapter2
import com.ralsanex.platform.buildinginfo.beans.Status
import com.ralsanex.platform.housecirclenew.view.pager.LoopPagerAdapter
import com.platform.lib.util.Logger2
import kotlinx.android.synthetic.main.view_house_const.view.*

class HouseCircleADView : ConstraintLayout{

    constructor(context: Context) : super(context){
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context , attributeSet){
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?, style: Int) : super(context , attributeSet, style){
        initView()
    }

    // Holds the listener added by the last setData call so the next call can remove it. Without
    // this, every call would add one more listener to the same pager.
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    private fun initView(){
        // Inflated without a parent, then added below as this layout's child.
        val view = LayoutInflater.from(context).inflate(R.layout.view_house_const, null)
        addView(view)
    }

    fun setData(list01 : List<Status>?){
        // A null or empty list only hides the view; the pager keeps its previous adapter and
        // listener.
        if (list01.isNullOrEmpty()) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }
        val adapter01 = HouseCircleAdapter2(context , list01)
        adapter01.setOnItemClickListener(object : LoopPagerAdapter.OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {

            }

        })
        // Removes the listener from the previous setData call before the new one is added.
        pageChangeListener?.let { sale_time_card_view.removeOnPageChangeListener(it) }
        val listener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Only when the pager sits on its first or last item is the position mapped
                // through the adapter's getLoopIndex; any item in between is used as is.
                val selectPosition : Int = if (sale_time_card_view.currentItem == 0 || sale_time_card_view.currentItem == adapter01.count - 1) {
                    adapter01.getLoopIndex(position)
                } else {
                    position
                }

                val listSize = sale_time_card_view_indicator.getListSize()
                // Guards the modulo below against a zero indicator size.
                if (listSize > 0) {
                    // Wraps the index into the indicator's range. For example, selectPosition 4
                    // with listSize 3 gives dot 1.
                    val i = selectPosition % listSize
                    sale_time_card_view_indicator.selectPosition(i)
                    Logger2.log("onPageSelected, position = $position")
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        }
        pageChangeListener = listener
        sale_time_card_view.addOnPageChangeListener(listener)

        sale_time_card_view.adapter = adapter01
        // Runs after the adapter is set and after setListSize below has returned, so the indicator
        // already has its size when this selection arrives.
        sale_time_card_view.postDelayed({ sale_time_card_view.currentItem = 1 },200)
        sale_time_card_view_indicator.setListSize(list01.size)
    }
}
