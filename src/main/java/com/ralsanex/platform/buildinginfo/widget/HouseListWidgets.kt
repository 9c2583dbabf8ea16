/*
 * Shows a titled list of hot houses plus an optional list of preferential houses, each of which
 * can have a live countdown. The init block inflates the layout, reads a source string and a
 * "more" flag from styled attributes, and sets up a vertical list with dividers and a "more" link
 * that opens house search. bindHouses fills both lists and reports impressions. It starts one
 * timer for each preferential entry whose end time is still ahead, and each timer pushes the
 * remaining milliseconds into PreferentialHouseAdapter.countDowns once a second. The timers keep
 * running until cancelCountDown is called.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.adaper.HotHouseAdapter
import com.ralsanex.platform.buildinginfo.beans.HotHouseBean
import com.ralsanex.platform.condition.ImpressionTracker
import com.ralsanex.platform.searchhouse.ui.v2.SearchHouseResultActivity
import com.ralsanex.platform.ui.home.widget.feed.PreferentialHouseAdapter
import com.ralsanex.platform.util.DateUtils
import io.reactivex.disposables.CompositeDisposable

class HouseListWidgets @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val cd = CompositeDisposable()

    lateinit var countDownTimer: CountDownTimer

    private val countDownTimers = mutableListOf<CountDownTimer>()

    var mSource: String? = ""
    private var moreVisible = true

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_house_widget, this, true)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.HouseListWidgetSource, defStyleAttr, 0)
        // Attributes are read by index within the HouseListWidgetSource styleable; mSource becomes
        // null when the source attribute is absent.
        mSource = ta.getString(1)
        // When the attribute is missing, the "more" link stays visible.
        moreVisible = ta.getBoolean(0, true)
        ta.recycle()
        // Nested scrolling is off so the list does not scroll on its own inside a scrolling
        // parent.
        findViewById<RecyclerView>(R.id.mHouseRecyclerView).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.mHouseRecyclerView).layoutManager =
                object : LinearLayoutManager(context, VERTICAL, false) {
                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }
                }
        findViewById<RecyclerView>(R.id.mHouseRecyclerView).addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                    ContextCompat.getDrawable(context, 2131100113)
                            ?.let { setDrawable(it) }
                }
        )

        findViewById<TextView>(R.id.tv_more).apply {
            visibility = if (moreVisible) VISIBLE else GONE
            setOnClickListener {
                AnalyticsAgent.trackClick(it)
                SearchHouseResultActivity.start(context, false, hashMapOf())
            }
        }
    }

    fun bindHouses(
        title: String?,
        bean: HotHouseBean?,
        isVirtual: Boolean?,
        isVitural: String,
        underDistrict: String,
        cityEnV: String,
        mPageSource: String,
        module_loc: String
    ){

        findViewById<TextView>(R.id.tv_title).text = title ?: ""
        // The "ticket" module uses INVISIBLE rather than GONE, so the title row keeps its layout
        // space.
        if("ticket" == module_loc){
            findViewById<TextView>(R.id.tv_more).visibility = INVISIBLE
        }

        isVisible = true
        if (bean?.data?.etc_list != null){
            findViewById<RecyclerView>(R.id.preferential).isVisible = true

            // A new adapter is created on every bind, so the countdowns of earlier binds write
            // into the old adapter.
            val preferentialAdapter = PreferentialHouseAdapter()
            preferentialAdapter.pageName = mPageSource
            preferentialAdapter.positionTag = title ?: ""
            findViewById<RecyclerView>(R.id.preferential).adapter = preferentialAdapter

            // Change animations are turned off so the per-second notifyItemChanged calls redraw in
            // place instead of cross-fading.
            val animator = findViewById<RecyclerView>(R.id.preferential).itemAnimator as SimpleItemAnimator
            animator.supportsChangeAnimations = false

            preferentialAdapter.setNewData(bean.data.etc_list)

            bean.data.etc_list.forEachIndexed { i, houseMiddle ->
                val endTime = DateUtils.toMillis(houseMiddle.etc.over_time)
                val local = DateUtils.toMillis(houseMiddle.etc.now_time)
                // The remaining time is measured against the server-supplied now_time, not the
                // device clock. For example, an end of 90000 ms and a now of 30000 ms give 60000
                // ms, which means about 60 one-second ticks.
                val distance = endTime - local
                if (distance > 0) {
                    // Every started timer is kept in countDownTimers, so cancelCountDown stops
                    // all of them; the field holds the last one.
                    countDownTimer = PreferentialCountDown(preferentialAdapter, i, distance).start()
                    countDownTimers.add(countDownTimer)
                }
            }
        }else {
            findViewById<RecyclerView>(R.id.preferential).isVisible = false
        }

        // An existing HotHouseAdapter is reused, so the constructor arguments (isVirtual,
        // isVitural, cityEnV and so on) take effect only on the first bind.
        val mHouseAdapter = (findViewById<RecyclerView>(R.id.mHouseRecyclerView).adapter as? HotHouseAdapter)
            ?: HotHouseAdapter(mSource, isVirtual, isVitural, underDistrict, cityEnV, mPageSource,title ?: "",module_loc)
        mHouseAdapter.hotHouses = bean?.data?.houses ?: emptyList()
        mHouseAdapter.showEtc = false
        // The whole widget is hidden when there are no hot houses, even if preferential entries
        // are present.
        isVisible = mHouseAdapter.hotHouses.isNotEmpty()
        mHouseAdapter.notifyDataSetChanged()

        findViewById<RecyclerView>(R.id.mHouseRecyclerView).adapter= mHouseAdapter

        // Both impression URLs are reported for every house on every call, so rebinding reports
        // them again.
        bean?.data?.houses?.forEach {
            ImpressionTracker.track(it.imp_url, null) // 列表曝光
            ImpressionTracker.track(it.imp_url_leju, null)
        }
    }


    /**
     * 设置顶部分割线是否显示
     */
    fun setTopDividerVisible(isHidden: Boolean) {
        // Passing true removes the divider from layout (GONE); passing false shows it.
        if (isHidden) findViewById<View>(R.id.top_divide).visibility = View.GONE
        else findViewById<View>(R.id.top_divide).visibility = View.VISIBLE
    }

    /**
     * The timers are cancelled and the list is cleared, so a later bind starts from an empty list.
     */
    fun cancelCountDown(){
        if(this::countDownTimer.isInitialized){
            countDownTimer.cancel()
        }
        countDownTimers.forEach { it.cancel() }
        countDownTimers.clear()
    }

    fun setRootBackGround( isVisible:Int){
        findViewById<LinearLayout>(R.id.root_views).setBackgroundResource(R.drawable.shape_ffffff_radius_top)
    }

   /**
    * Ticks every 1000 ms and writes the remaining milliseconds into the adapter slot for its
    * position, then refreshes only that row.
    */
   private class PreferentialCountDown(
        private val adapter: PreferentialHouseAdapter,
        private val position: Int,
        millisInFuture: Long,
    ) : CountDownTimer(
        millisInFuture,
        1000
    ) {
        override fun onTick(millisUntilFinished: Long) {
            adapter.countDowns[position] = millisUntilFinished
            adapter.notifyItemChanged(position)
        }

        override fun onFinish() {
            // A final value of 0 lets the adapter render the finished state for that row.
            adapter.countDowns[position] = 0
            adapter.notifyItemChanged(position)
        }

    }

    companion object{

    }
}
