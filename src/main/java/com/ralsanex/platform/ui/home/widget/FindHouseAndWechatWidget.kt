/*
 * Shows a banner carousel: a RecyclerView of BannerMiddle items that snaps one page at a time,
 * with a page indicator, and can advance by itself. bindBanners installs the adapter and, for more
 * than one banner, posts startRun after tick. startRun starts the CountDownTimer, and each tick
 * sends MSG_LOOP to mHandler, which scrolls to mCurrentPosition and wraps to 0 past the end. The
 * scroll listener keeps mCurrentPosition and the indicator in step with the first visible item.
 * The ON_RESUME and ON_PAUSE callbacks restart and stop the loop while the widget observes a
 * lifecycle.
 */
package com.ralsanex.platform.ui.home.widget

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.ralsanex.platform.R
import com.ralsanex.platform.ui.home.adapter.HomeBannerAdapter
import com.ralsanex.platform.ui.home.model.BannerMiddle
import com.ralsanex.platform.view.widget.BannerPagerIndicator

class FindHouseAndWechatWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {
    /**
     * Index of the page to show next. The timer increments it, the scroll listener overwrites it,
     * and the handler resets it to 0 when it passes the last item.
     */
    var mCurrentPosition = 0
    lateinit var mHandler: Handler
    var mCountDownTimer: CountDownTimer?
    val startRun = Runnable { startCountDown(this) }
    /**
     * 3 * 10 * 1000 = 30000 ms. This value is both the delay before startRun and the timer's tick
     * interval.
     */
    val tick = 3 * 10 * 1000.toLong() //第一个 30秒 是轮播周期
    val MSG_LOOP = 1
    /**
     * True only after bindBanners has received more than one banner; onTick and startLoop do
     * nothing while it is false.
     */
    var mNeedLoop: Boolean = false
    private var bannerType = 0

    companion object {
        @JvmStatic
        private fun startCountDown(widget: FindHouseAndWechatWidget) {
            val timer = widget.mCountDownTimer
            timer?.start()
        }
    }

    init {
        // The countdown length equals the interval, and onFinish calls start() again, so the timer
        // keeps running until it is cancelled. sendEmptyMessage only queues MSG_LOOP, and the
        // position is incremented before the handler runs. For example, with 3 banners at position
        // 2 the increment gives 3, the handler finds 3 > 2, resets to 0 and scrolls back to the
        // first page.
        mCountDownTimer = object : CountDownTimer(3 * 10 * 1000.toLong(), tick) {
            override fun onTick(millisUntilFinished: Long) {
                if (mNeedLoop && this@FindHouseAndWechatWidget::mHandler.isInitialized) {
                    mHandler.sendEmptyMessage(MSG_LOOP)
                    mCurrentPosition++
                }
            }

            override fun onFinish() {
                start()
            }
        }
        // The hasTopDivide attribute defaults to false and hides the divider. The banner_type
        // attribute defaults to -1 and is later passed to HomeBannerAdapter. The typed array is
        // recycled once both values are read.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.WidgetTopDivide, defStyleAttr, 0)
        val hasDivide = ta.getBoolean(R.styleable.WidgetTopDivide_hasTopDivide, false)
        bannerType = ta.getInteger(R.styleable.WidgetTopDivide_banner_type, -1)
        ta.recycle()
        LayoutInflater.from(context).inflate(R.layout.out_find_house_and_wechat, this, true)
        findViewById<View>(R.id.find_divide).visibility = if (hasDivide) View.VISIBLE else View.GONE
        val findWeChateRecycler = findViewById<RecyclerView>(R.id.mFindHouseWechat)
        findWeChateRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Idle: the handler is only checked, nothing is rescheduled
                    this@FindHouseAndWechatWidget::mHandler.isInitialized
                }
            }

            // Any scroll, whether by the user or by scrollToPosition, syncs the position and
            // indicator to the first visible item. It also drops any queued MSG_LOOP, so a pending
            // automatic advance cannot jump over a page the user just chose.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val llm = recyclerView.layoutManager as? LinearLayoutManager
                if (llm != null) {
                    mCurrentPosition = llm.findFirstVisibleItemPosition()
                    findViewById<BannerPagerIndicator>(R.id.banner_indicator)
                        .setCurrentIndex(mCurrentPosition)
                    mHandler.removeMessages(MSG_LOOP)
                }
            }
        })
        // Snaps the list so that flings settle on a single page.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(findWeChateRecycler)
        // Uses the constructing thread's looper, or the main looper if that thread has none.
        val loop = Looper.myLooper() ?: Looper.getMainLooper()
        mHandler = object : Handler(loop, null) {
            override fun handleMessage(msg: Message) {
                if (msg.what == MSG_LOOP) {
                    val index = mCurrentPosition
                    val adapter = findViewById<RecyclerView>(R.id.mFindHouseWechat).adapter
                    val itemCount = if (adapter == null) 0 else adapter.itemCount
                    // Scrolls only while the index is within 0..itemCount-1. With no adapter,
                    // itemCount is 0, so the else branch resets the index to 0.
                    if (index <= itemCount - 1) {
                        findViewById<RecyclerView>(R.id.mFindHouseWechat)
                            .scrollToPosition(mCurrentPosition)
                    } else {
                        mCurrentPosition = 0
                        findViewById<RecyclerView>(R.id.mFindHouseWechat)
                            .scrollToPosition(mCurrentPosition)
                    }
                } else {
                    super.handleMessage(msg)
                }
            }
        }
    }

    fun bindBanners(banners: List<BannerMiddle>?) {
        // A null or empty list hides the whole widget and leaves the loop flags unchanged.
        if (banners == null || banners.isEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            val indicator = findViewById<BannerPagerIndicator>(R.id.banner_indicator)
            // A single banner makes the indicator INVISIBLE instead of GONE, so it keeps its
            // layout space.
            indicator.visibility =
                if (banners.size <= 1) View.INVISIBLE else View.VISIBLE

            val rv = findViewById<RecyclerView>(R.id.mFindHouseWechat)
            // Each bind builds a new adapter with the banner type read from attributes, and the
            // indicator is sized to the same count.
            val adapter = HomeBannerAdapter(bannerType)
            adapter.items = banners
            adapter.notifyDataSetChanged()
            rv.adapter = adapter
            findViewById<BannerPagerIndicator>(R.id.banner_indicator)
                .setListSize(banners.size)


            // The loop only runs for more than one banner. The first advance starts 30 s after
            // binding. Rebinding clears the earlier start and timer before posting a new one.
            if (banners.size > 1) {
                mNeedLoop = true
                mHandler.removeCallbacks(startRun)
                mCountDownTimer?.cancel()
                mHandler.postDelayed(startRun, tick)
            } else {
                mNeedLoop = false
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun startLoop() {
        if (this.mNeedLoop) {
            mHandler.postDelayed(startRun, tick)
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stopLoop() {
        mHandler.removeCallbacks(startRun)
        mHandler.removeMessages(MSG_LOOP)

        mCountDownTimer?.cancel()
    }
}
