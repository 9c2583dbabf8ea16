/*
 * Adds looping and timed auto paging to HorizontalViewPager when its adapter is a
 * LoopPagerAdapter. setAdapter starts at item 1, and a page listener jumps without animation from
 * position 0 or count - 1 to getLoopIndex once scrolling is idle. The same listener reports
 * selected pages to an optional listener, shifted down by one. A CountDownTimer moves one item
 * forward per tick while auto loop is on and the user is not dragging; it is created on enable or
 * attach and cleared on disable, interval change or detach.
 */
package com.ralsanex.platform.housecirclenew.view.loopviewpager.horizontal

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ralsanex.platform.housecirclenew.view.pager.LoopPagerAdapter

class LoopHorizontalViewPager : HorizontalViewPager {
    /**
     * True only while ViewPager reports state 1 (dragging); auto ticks skip paging then.
     */
    private var dragging = false
    private var autoLoopEnabled = false
    private var interval: Long = 3000
    private var timer: CountDownTimer? = null
    private var loopPageListener: OnLoopPageChangeListener? = null

    constructor(context: Context) : super(context) {
        addPageListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addPageListener()
    }

    private fun startTimer() {
        // Countdown and tick interval are equal; onFinish calls start() again on the same timer,
        // so it repeats until cancelled.
        timer = object : CountDownTimer(interval, interval) {
            override fun onFinish() {
                start()
            }
            override fun onTick(millisUntilFinished: Long) {
                if (autoLoopEnabled && !dragging) {
                    currentItem = currentItem + 1
                }
            }
        }
        timer?.start()
    }

    private fun addPageListener() {
        this.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            
            }

            override fun onPageSelected(position: Int) {
                // Positions 0 and count - 1 are not reported, and other positions are reported
                // shifted down by one: with count 5, selecting 3 reports 2.
                if (currentItem != 0 && currentItem != (adapter as LoopPagerAdapter).count - 1) {

                    val listener = getOnLoopPageChangeListener()

                    listener?.onPageSelected(position - 1)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // State 0 is idle, so the jump away from an edge position happens only after the
                // scroll has settled, and with no animation.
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
            // Item 1 is the first index after edge position 0, which the idle handler jumps away
            // from.
            currentItem = 1
        }
    }

    /**
     * enable auto play
     *
     * @param enabled set true if enabled
     */
    fun setEnableAutoLoop(enabled: Boolean) {
        autoLoopEnabled = enabled
        // The timer is created when enabled and cancelled when disabled.
        if (!enabled) {
            timer?.cancel()
            timer = null
        } else if (timer == null) {
            startTimer()
        }
    }

    fun configureAutoLoop(enabled: Boolean, interval: Long) {
        // A changed interval drops the current timer so setEnableAutoLoop builds a new one with
        // the new period; the same interval leaves a running timer as it is.
        if (interval != this.interval) {
            this.timer?.cancel()
            this.timer = null
            this.interval = interval
        }
        setEnableAutoLoop(enabled)
    }

    fun setOnLoopPageChangeListener(
            mLoopPageListener: OnLoopPageChangeListener?) {
        this.loopPageListener = mLoopPageListener
    }

    fun getOnLoopPageChangeListener(): OnLoopPageChangeListener? {
        return loopPageListener
    }

    /**
     * Interface definition for a callback to be invoked when a loop page is selected.
     */
    interface OnLoopPageChangeListener {
        /**
         * This method will be invoked when a loop page is selected
         *
         * @param position Position index of the new selected page.
         * @see ViewPager.OnPageChangeListener#onPageSelected(int)
         */
        fun onPageSelected(position: Int)
    }


    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (!scroll) true else super.onTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts a timer cleared by onDetachedFromWindow if auto loop is still on.
        if (autoLoopEnabled && timer == null) {
            startTimer()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling on detach stops ticks from paging a detached view; clearing the field lets
        // onAttachedToWindow start a new timer.
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }
}
