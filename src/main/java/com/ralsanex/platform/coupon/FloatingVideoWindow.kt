/*
 * Keeps one app-wide floating video window. show() inflates the layout and adds it to the
 * WindowManager while hidden, resume() makes it visible and resumes the player view, hide() pauses
 * and hides it, and remove() detaches it and clears the window references. createPlayer() builds a
 * TXVodPlayer, and play() starts a URL on a player the caller passes in, so the caller owns the
 * player and binds it to getPlayerView(). The window manager, root view and layoutParams are
 * shared singleton state that the drag listener and snap animation change, and every position
 * change goes through updateLayout(). Taps are reported to the listener given to setListener().
 */
package com.ralsanex.platform.coupon

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.util.display.DisplayUtil
import com.ralsanex.platform.util.display.FloatingView
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import kotlin.math.abs

/**
 * 视频浮窗
 */
@SuppressLint("StaticFieldLeak")
object FloatingVideoWindow {
    /**
     * show() sets this and remove() clears it; while it is null, updateLayout() and remove()
     * return without doing anything.
     */
    private var windowManager: WindowManager? = null
    /**
     * show() creates this and remove() does not clear it; the drag handler and snap animation
     * write x and y into it directly.
     */
    private var layoutParams: WindowManager.LayoutParams? = null
    private var rootView: View? = null
    /**
     * remove() does not clear this, so getPlayerView() still returns the last inflated view after
     * the window is gone.
     */
    private var playerView: TXCloudVideoView? = null

    private var listener: FloatWindowListener? = null

    /**
     * play() writes this, startPlayback() reads it, and remove() resets it to null.
     */
    private var playUrl: String? = null

    /**
     * When a drag ends, containsPoint() tests the window centre against this rect; a centre inside
     * it removes the window instead of snapping it to an edge.
     */
    private val screenRect = Rect()
    private val screenSize = Point()
    private var statusBarHeight = 0

    /**
     * Never assigned in this object, so startPlayback skips the seek unless something else changes it.
     */
    private var seekPosition = 0

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews(context: Context, rootView: View?) {
        rootView?.let { it.findViewById<ImageView>(R.id.ivVideoClose).setOnClickListener { v -> onCloseClick(v) } }

        // Movement smaller than this many pixels on both axes still counts as a tap.
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        // The platform dimen is looked up by name; if it is missing, statusBarHeight keeps its
        // previous value.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
        }
        rootView?.setOnClickListener { v -> onVideoClick(v) }
        // The touch listener consumes ACTION_DOWN, so the click listener above fires only through
        // the performClick() call in TouchDragListener.
        rootView?.setOnTouchListener(TouchDragListener(touchSlop, rootView))
    }

    private class TouchDragListener(
        private val touchSlop: Int,
        private val view: View
    ) :
        View.OnTouchListener {
        private var downX = 0
        private var downY = 0
        private var closeOnRelease = false
        private var isClick = false
        private var targetX = 0

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // These coordinates are relative to the view, so on MOVE the window origin
                    // becomes the raw finger position minus this offset; touching 40 px into the
                    // view at rawX 500 puts the window at x 460, which keeps the finger on the
                    // same spot.
                    downX = event.x.toInt()
                    downY = event.y.toInt()
                    isClick = true
                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    // Once the finger moves touchSlop or more from the down point on either axis,
                    // the gesture stays a drag; later moves never set isClick back to true.
                    if (abs((downX - event.x).toDouble()) >= touchSlop || abs((downY - event.y).toDouble()) >= touchSlop) {
                        isClick = false
                    }
                    layoutParams!!.x = (event.rawX - downX).toInt()
                    layoutParams!!.y = (event.rawY - downY).toInt()
                    FloatingVideoWindow.updateLayout()
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    if (isClick) {
                        view.performClick()
                    }

                    if (layoutParams != null) {
                        closeOnRelease = FloatingVideoWindow.containsPoint(
                            layoutParams!!.x + (view.measuredWidth shr 1),
                            layoutParams!!.y + (view.measuredHeight shr 1)
                        )
                        // 浮窗中心在屏幕右半边时吸附到右侧，否则吸附到左侧
                        val isRight = (layoutParams!!.x + view.measuredWidth / 2) >=
                                windowManager!!.defaultDisplay.width / 2
                        // The snap edge depends on the window centre: with a 1080 px display and a
                        // 400 px view, x 200 gives centre 400 < 540 and target 0, while x 400
                        // gives centre 600 and target 680, the right edge.
                        targetX =
                            if (isRight) windowManager!!.defaultDisplay.width - view
                                .measuredWidth else 0
                    }

                    if (closeOnRelease) {
                        FloatingVideoWindow.remove()
                    } else {
                        startSnapAnimation()
                    }

                    // Returns false after a tap, which performClick() has already handled, and
                    // true after a drag.
                    return !isClick
                }
            }
            return false
        }

        private fun startSnapAnimation() {
            // The params object is captured, so if remove() runs during the animation the updates
            // still write to it, but updateLayout() then does nothing.
            val params = layoutParams ?: return
            val animator = ValueAnimator.ofInt(params.x, targetX)
            // The duration in milliseconds equals the distance in pixels, so a 300 px snap takes
            // 300 ms.
            animator.duration = Math.abs(params.x - targetX).toLong()
            animator.interpolator = BounceInterpolator()
            animator.addUpdateListener { animation -> applyAnimatedX(params, animation) }
            animator.start()
        }


        private fun applyAnimatedX(
            params: WindowManager.LayoutParams,
            animation: ValueAnimator
        ) {
            params.x = animation.animatedValue as Int
            FloatingVideoWindow.updateLayout()
        }
    }

    /**
     * The window is removed before the listener is told, so onClose() runs with the window already
     * gone.
     */
    private fun onCloseClick(v: View) {
        AnalyticsAgent.trackViewOnClick(v)
        remove()
        if (listener != null) {
            listener!!.onClose()
        }
    }

    private fun onVideoClick(v: View?) {
        AnalyticsAgent.trackViewOnClick(v)
        if (listener != null) {
            listener!!.onVideoClick()
        }
    }

    private fun containsPoint(x: Int, y: Int): Boolean {
        return screenRect.contains(x, y)
    }


    fun resume() {
        if (playerView != null) {
            playerView!!.onResume()
        }

        if (rootView != null) {
            rootView!!.visibility = View.VISIBLE
        }
    }


    fun play(player: TXVodPlayer?, url: String?, startTime: Float = 0f) {
        // A null or empty URL returns early and leaves the previous playUrl in place.
        if (TextUtils.isEmpty(url)) {
            return
        }

        playUrl = url

        startPlayback(player, startTime)
    }

    private fun startPlayback(player: TXVodPlayer?, startTime: Float) {
        // With a null player, playUrl stays set by play() but nothing starts.
        if (player == null) return
        player.setStartTime(startTime)
        // Auto play is turned on here because createPlayer() leaves it off.
        player.setAutoPlay(true)
        player.setToken(null)
        player.startPlay(playUrl)
        if (seekPosition > 0) player.seek(seekPosition)
    }


    private fun updateLayout() {
        // Drag or animation updates that arrive after remove() reach this point with null
        // references and are dropped.
        if (rootView == null || layoutParams == null || windowManager == null) return
        windowManager!!.updateViewLayout(rootView, layoutParams)
    }

    fun hide() {
        if (playerView != null) {
            playerView!!.onPause()
        }
        rootView?.setVisibility(View.GONE)
    }

    /**
     * 创建浮窗并添加到窗口，添加后为隐藏状态。
     */
    fun show(context: Context) {
        // remove() clears any earlier window first; the guard below then returns only when exactly
        // one of windowManager and rootView was null, because remove() exits early in that case.
        remove()

        if (windowManager != null || rootView != null) {
            // 已经被创建了
            return
        }

        windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        rootView = LayoutInflater.from(context).inflate(R.layout.float_video_view, null)
        windowManager?.defaultDisplay?.getSize(screenSize)
        playerView = rootView!!.findViewById(R.id.playerView)

        setupViews(context, rootView)

        // 配置窗口的layout参数信息
        layoutParams = WindowManager.LayoutParams()
        // 适配7.0权限， 但是7.0及以上需要开启悬浮窗权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // From N onward the default window type is kept, so the type is set only on older
            // releases.
            layoutParams!!.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        layoutParams!!.format = PixelFormat.RGBA_8888
        // 设置窗口的对齐方式
        layoutParams!!.gravity = Gravity.START or Gravity.TOP

        // Not focusable together with not touch modal lets key events and touches outside the
        // window reach the app beneath it.
        layoutParams!!.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                or WindowManager.LayoutParams.FLAG_SCALED
                or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                )
        layoutParams!!.width = DisplayUtil.toPx(220f)
        layoutParams!!.height = DisplayUtil.toPx(124f)
        //默认直接在底部打开
        layoutParams!!.x = FloatingView.getScreenWidth(context)
        // The window starts 230 dp above the bottom of the available height.
        layoutParams!!.y =
            FloatingView.getAvailableHeight(context, false) - DisplayUtil.toPx(230f)
        // The window is hidden before it is added, so it appears only after resume().
        hide()
        // 调用WindowManager的addView方法添加浮窗
        windowManager?.addView(rootView, layoutParams)
    }

    fun getPlayerView(): TXCloudVideoView? {
        return playerView
    }

    fun remove() {
        if (windowManager == null || rootView == null) return
        // Exceptions from removal are swallowed, so the references below are always cleared.
        try {
            // 调用WindowManager的removeViewImmediate方法移除浮窗
            windowManager!!.removeViewImmediate(rootView)
        } catch (err: Exception) {
            // ignore
        }
        windowManager = null
        rootView = null
        playUrl = null
    }

    /**
     * The player is built with auto play off and hardware decoding on; it must be passed to play()
     * to start a URL.
     */
    fun createPlayer(context: Context, listener: ITXVodPlayListener?): TXVodPlayer {
        val player = TXVodPlayer(context)
        val config = TXVodPlayConfig()
        val externalFilesDir = context.getExternalFilesDir(null)
        // Without an external files directory, no cache folder path is set.
        if (externalFilesDir != null) {
            config.setCacheFolderPath(externalFilesDir.path + "/txcache")
        }

        config.setMaxCacheItems(0)
        player.setConfig(config)
        player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
        if (listener != null) {
            player.setVodListener(listener)
        }
        player.setAutoPlay(false)
        player.enableHardwareDecode(true)
        return player
    }

    fun setListener(listener: FloatWindowListener) {
        this.listener = listener
    }

    /**
     * Behaves the same as remove(); the player, listener and layoutParams are left as they are.
     */
    fun release() {
        remove()
    }


    interface FloatWindowListener {
        fun onVideoClick()

        fun onClose()
    }
}
