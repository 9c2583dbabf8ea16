/*
 * A horizontal strip of EvalutaionRankTheme items in a RecyclerView, inflated in the constructor
 * with a spacing decoration. addData hides the widget when there is no data. Otherwise it installs
 * a new RankThemeAdapter, a horizontal-only layout manager and a touch listener. That listener
 * asks parent containers not to intercept touches while the strip is pressed or dragged, so
 * sideways swipes stay with the list.
 */
package com.ralsanex.platform.searchhouse.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.dradafen.R
import com.ralsanex.platform.searchhouse.bean.EvalutaionRankTheme
import com.ralsanex.platform.ui.mine.widget.SpacingItemDecoration

class SearchRecommendWidget : ConstraintLayout{
    constructor(context: Context) : this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)
    /**
     * The decoration is added once per instance here and not in addData, so repeated addData calls
     * do not stack the spacing.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        LayoutInflater.from(context).inflate(R.layout.activity_search_house_result_recommend_layout,this,true)
        findViewById<RecyclerView>(com.ralsanex.platform.R.id.mHouseRecommend).addItemDecoration( SpacingItemDecoration(
            resources.getDimensionPixelSize(R.dimen.dp_4),
            resources.getDimensionPixelSize(R.dimen.dimen_1_dp),
            resources.getDimensionPixelSize(R.dimen.dp_4),
            resources.getDimensionPixelSize(R.dimen.dimen_1_dp)))  //设置间隔
    }
    //解决触摸事件横向滑动时，有父容器ScrollView或者viewPager或者recycleview时，触摸事件被拦截的问题
    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        // Called on every touch event; a click is performed only when a tap completes.
        if (event.action == MotionEvent.ACTION_UP) view.performClick()
        // ACTION_UP falls through to the else branch and returns false after the click above.
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                view.parent.requestDisallowInterceptTouchEvent(true)//让父容器不要拦截事件
                // Returning false lets the RecyclerView still receive and scroll with the event.
                return false
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture lets parents intercept again; returning true consumes the
                // cancel event.
                view.parent.requestDisallowInterceptTouchEvent(false)
                return true
            }
            else -> return false
        }
    }

    fun addData(themes: List<EvalutaionRankTheme>?){
        // Empty data hides the widget; later non-empty data sets it back to VISIBLE.
        if (themes == null || themes.isEmpty()){
            this@SearchRecommendWidget.visibility = View.GONE
        } else{
            this@SearchRecommendWidget.visibility = View.VISIBLE
            findViewById<RecyclerView>(com.ralsanex.platform.R.id.mHouseRecommend).run {
                // Each call builds a new adapter holding the given list, replacing whatever the
                // RecyclerView showed before.
                var adapter = RankThemeAdapter()
                adapter.themes = themes
                adapter.notifyDataSetChanged()

                this.adapter=adapter
                layoutManager=object : LinearLayoutManager(this@SearchRecommendWidget.context, LinearLayoutManager.HORIZONTAL,false) {
                    // Vertical scrolling is refused so vertical drags are not consumed by this
                    // strip.
                    override fun canScrollVertically() = false
                }
                // Each addData call replaces the previous touch listener rather than adding
                // another one.
                setOnTouchListener { v, event ->
                    handleTouch(v,event)
                }
            }
        }
    }
}
