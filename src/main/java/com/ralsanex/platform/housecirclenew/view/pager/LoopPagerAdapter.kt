/*
 * An abstract PagerAdapter that keeps one view per added layout id plus two extra copies for
 * looping. Index 0 shows the last layout, and the last index shows the first layout. A subclass
 * adds layouts with addLayoutId, which re-inflates every view, and fills each view in bindView
 * with that view's layout index. instantiateItem reuses the stored view, moves it into the pager,
 * and routes clicks to analytics and the listener. getItemPosition returns POSITION_NONE, so
 * notifyDataSetChanged recreates every page.
 */
package com.ralsanex.platform.housecirclenew.view.pager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.ralsanex.analytics.sdk.AnalyticsAgent

abstract class LoopPagerAdapter(context : Context?) : PagerAdapter(){

    /**
     * Read at click time, so a listener set after pages were created is still called.
     */
    private var listener : OnItemClickListener ?= null

    fun interface OnItemClickListener{
        fun onItemClick(v : View , position: Int)
    }

    private val inflater : LayoutInflater

    private val views = mutableListOf<View>()
    private val layoutIds = mutableListOf<Int>()

    // 首尾各多一页：第0页是最后一个布局，最后一页是第一个布局
    private fun buildViews(){
        views.clear()
        // For example, 3 layouts give 5 views: [L2, L0, L1, L2, L0]. With one layout, all 3 views
        // inflate that same layout.
        val size = layoutIds!!.size + 2
        var i = 0
        if (size > 0) do {
            if(i++ == 0)
                views.add(inflater.inflate(layoutIds!![layoutIds.size - 1], null))
            else if(i == size)
                views.add(inflater.inflate(layoutIds!![0], null))
            else
                views.add(inflater.inflate(layoutIds!![i - 1 - 1], null))

        } while (i < size)
    }

    protected fun addLayoutId(id : Int){
        layoutIds.add(id)
        buildViews()
    }

    /**
     * Maps the two extra pages onto their real pages. With 5 views, 0 gives 3 (the last real page)
     * and 4 gives 1 (the first real page).
     */
    fun getLoopIndex(position: Int) : Int{
        return if (position == 0){
            views.size - 2
        } else if (position == views.size - 1){
            1
        } else{
            position
        }
    }

    init {
        this.inflater = LayoutInflater.from(context)
    }

    /**
     * Stays 0 until the first addLayoutId call.
     */
    override fun getCount(): Int {
        return if (views.size > 0) {
            views.size
        } else {
            0
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Only detaches the view; it stays in views and is reused by instantiateItem.
        container.removeView(views[position])
    }

    fun getOnItemClickListener(): OnItemClickListener? {
        return listener
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = views[position]
        // Passes the layout index to bindView. With 5 views, positions 1 to 3 give layout indexes
        // 0 to 2, position 0 gives 2, and position 4 gives 0.
        if (position == 0){
            bindView(itemView , layoutIds!!.size - 1)
        } else if (position == views.size - 1){
            bindView(itemView , 0)
        } else
            bindView(itemView , position - 1)

        itemView.setOnClickListener { view: View ->
            AnalyticsAgent.trackViewClick(view)
            val itemClickListener = getOnItemClickListener()
            // Receives the pager position, including the extra positions 0 and last, not the
            // layout index.
            itemClickListener?.onItemClick(itemView , position)
        }
        // The same View object is reused, so it must leave its old parent first; adding a view
        // that still has a parent throws IllegalStateException.
        val viewParent = itemView.parent
        if (viewParent is ViewGroup) {
            viewParent.removeView(itemView)
        }
        container.addView(itemView)
        return itemView
    }

    protected abstract fun bindView(itemView: View, position: Int)

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }
}
