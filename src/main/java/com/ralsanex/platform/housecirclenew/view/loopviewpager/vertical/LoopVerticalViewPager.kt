/*
 * Loops a VerticalViewPager over a LoopPagerAdapter and can page it forward on a timer, like the
 * horizontal loop pager but with no selection listener or interval setter. Its page listener jumps
 * off edge positions once scrolling is idle. A CountDownTimer, started on enable or attach and
 * cancelled on disable or detach, advances one item per tick.
 */
package com.ralsanex.platform.housecirclenew.view.loopviewpager.vertical

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import com.ralsanex.platform.housecirclenew.view.pager.LoopPagerAdapter

class LoopVerticalViewPager : VerticalViewPager {

    private var dragging = false
    private var autoLoopEnabled = false
    private var interval: Long = 3000
    private var timer: CountDownTimer? = null

    constructor(context: Context) : super(context) {
        addPageListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addPageListener()
    }

    private fun startTimer() {
        // The interval stays at 3000 ms here; onFinish restarts the same timer, so ticks repeat
        // until it is cancelled.
        timer = object : CountDownTimer(interval, interval) {
            override fun onFinish() {
                start()
            }

            override fun onTick(millisUntilFinished: Long) {
                if (autoLoopEnabled && !dragging) {
                    currentItem = currentItem+1
                }
            }
        }
        timer?.start()
    }

    private fun addPageListener() {
        this.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                
            }

            override fun onPageSelected(position: Int) {
            
            }

            override fun onPageScrollStateChanged(state: Int) {
                // 1 is ViewPager's dragging state and 0 its idle state; only a settled scroll on 0
                // or count - 1 triggers the instant jump to getLoopIndex.
                dragging = state == 1
                if (state == 0 && adapter is LoopPagerAdapter) {
                    if (currentItem == 0 || currentItem == (adapter as LoopPagerAdapter).count - 1) {
                        setCurrentItem((adapter as LoopPagerAdapter).getLoopIndex(currentItem), false)
                    }
                }
            }
        })
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        if (adapter is LoopPagerAdapter) {
            // Starts one past edge position 0.
            currentItem = 1
        }
    }

    fun setEnableAutoLoop(enabled: Boolean) {
        autoLoopEnabled = enabled
        // One timer runs while auto loop is enabled; disabling cancels it.
        if (enabled && timer == null) {
            startTimer()
        } else if (!enabled) {
            timer?.cancel()
            timer = null
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A timer cleared on detach comes back here if auto loop is still enabled.
        if (autoLoopEnabled && timer == null) {
            startTimer()
        }
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }

}
