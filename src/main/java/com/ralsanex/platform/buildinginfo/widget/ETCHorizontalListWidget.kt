/*
 * Shows a horizontal list of EtcBean entries, each with a live countdown. bindData fills the
 * adapter and starts a one-second timer. On each tick, updateCountdowns works out every item's
 * remaining time from its two bound times, less the time elapsed since the timer started, and
 * redraws those rows. The timer keeps restarting until stopTimer cancels it and resets the elapsed
 * time.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ralsanex.platform.binding.NewsListBinding
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoSide
import com.ralsanex.platform.ui.home.widget.feed.PreferentialHouseAdapter
import com.ralsanex.platform.util.DateUtils

class ETCHorizontalListWidget   @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var pageSource = ""

    val adapter: PreferentialHouseAdapter by lazy { PreferentialHouseAdapter() }
    var position = ""
    val binding = NewsListBinding.inflate(LayoutInflater.from(context), this, true).apply {
        (listView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }
    private var elapsedMillis: Long = 0
    var countDownTimer: CountDownTimer? = null
    private fun startTimer() {
        if (countDownTimer == null) {
            elapsedMillis = 0
            countDownTimer =
                object : CountDownTimer(1000, 1000) {
                    override fun onFinish() {
                        // Restarting in onFinish turns the one-shot CountDownTimer into a
                        // repeating one-second tick that runs until stopTimer cancels it.
                        countDownTimer?.start()
                    }
                    override fun onTick(millisUntilFinished: Long) {
                        updateCountdowns()
                        elapsedMillis += 1000
                    }
                }.apply {
                    start()
                }
        }
    }

    private fun updateCountdowns() {
        (binding.listView.adapter as PreferentialHouseAdapter).also {
            var i = 0
            it.data.forEach { item ->
                val bean = item as BuildingInfoSide.EtcBean
                // The remaining time is over_time minus now_time, less elapsedMillis: an item
                // 30000 ms from its end shows 25000 after five ticks.
                val countdown = DateUtils.toMillis(bean.etc.over_time) - DateUtils.toMillis(bean.etc.now_time)
                if (countdown > 0) {
                    it.countDowns.put(i, countdown - elapsedMillis)
                    it.notifyItemChanged(i)
                } else if(countdown == 0L) {
                    it.countDowns.put(i, 0L)
                    it.notifyItemChanged(i)
                }
                ++i
            }
        }

    }

    fun stopTimer(){
        countDownTimer?.also {
            it.cancel()
        }
        countDownTimer = null
        elapsedMillis = 0L
    }

    fun bindData(list: List<BuildingInfoSide.EtcBean>?, refresh: Boolean) {
        if(list.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            if(binding.listView.adapter == null) {
                binding.listView.adapter = adapter
            }
            // pageSource and position are copied to the adapter here, so they must be set before
            // bindData is called.
            adapter.pageName = pageSource
            adapter.positionTag = position
            adapter.setNewData(list)
            // A refresh restarts the timer so that elapsedMillis goes back to 0 for the new times;
            // without it, a running timer keeps counting and startTimer does nothing.
            if (refresh) {
                stopTimer()
            }
            startTimer()
        }
    }

    fun setEtcData(list: List<BuildingInfoSide.EtcBean>?) {
        bindData(list, false)
    }

}
