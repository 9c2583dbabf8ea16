/*
 * Shows a blurred, optionally rounded copy of whatever is drawn behind it. Before each frame, a
 * pre-draw listener runs a small state machine kept in stateFlags that decides whether to capture.
 * A capture records the parent into a Picture on the UI thread; a pool thread then scales it down
 * by sampling, blurs it and posts the result back, where it replaces cachedBitmap and triggers a
 * redraw. While recording, recordingCanvas makes this layout leave itself and its children out of
 * the capture. The listener is added on attach and on becoming visible, and removed on detach and
 * on being hidden.
 */
package com.ralsanex.platform.ui.live

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Picture
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.os.AsyncTask
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.ralsanex.platform.R
import com.ralsanex.szb.pull.util.FastBlur
import kotlin.math.max
import kotlin.math.min

class BlurLayout : FrameLayout {

    companion object BlurCompanion {

        // Invokes the hidden Canvas.release() found by reflection; does nothing if it is unavailable
        private val releaseMethod by lazy {
            // Looked up once on first use; if the lookup throws, the error is printed and the
            // lambda below does nothing.
            val method = try {
                Canvas::class.java.getDeclaredMethod("release").also { it.isAccessible = true }
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }

            val invokeReleaseMethod: (Canvas) -> Unit = {
                try {
                    method?.invoke(it)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            invokeReleaseMethod
        }

        /**
         * Rounds to the nearest pixel: at density 2.75, 10dp gives 27.5 + 0.5 = 28.
         */
        fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    }

    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        onPreDrawRequested()
    }

    private val paint = Paint()

    // 1: blur running, 2: blurred bitmap delivered, 4: blur requested while running, 8: descendant invalidated
    private var stateFlags = 0

    /**
     * Negative values clamp to 0, which sends onDraw down the plain stretched-bitmap path.
     */
    @Volatile
    var cornerRadius = dpToPx(10f).toFloat()
        set(value) {
            field = max(0f, value)
        }

    /**
     * Kept at 1 or more, so the blurred bitmap is never larger than the captured area.
     */
    @Volatile
    var sampling = 4f
        set(value) {
            field = max(1f, value)
        }

    /**
     * Clamped to 0..25, so 30 becomes 25; FastBlur receives it truncated to an Int.
     */
    @Volatile
    var blurRadius = 10f
        set(value) {
            field = min(25f, max(0f, value))
        }

    /**
     * Built lazily from cachedBitmap and cleared whenever a new bitmap arrives, so it never wraps
     * a bitmap already returned to the pool.
     */
    private var shader: BitmapShader? = null
    private var cachedBitmap: Bitmap? = null
    private var recordingCanvas: Canvas? = null
    private val roundRect = RectF()
    private val visibleRect = Rect()
    private val blurCanvas = Canvas()
    private val picture = Picture()
    private val application: Application

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Attribute indices 0, 1 and 2 feed blurRadius, cornerRadius and sampling; each value passes
     * through its setter, so out-of-range XML values are clamped too.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        application = context.applicationContext as Application

        context.obtainStyledAttributes(attrs, R.styleable.BlurLayout, defStyleAttr, 0).also {
            cornerRadius = it.getDimension(1, dpToPx(10f).toFloat())
            sampling = it.getFloat(2, 4f)
            blurRadius = it.getDimension(0, 10f)
        }.recycle()

        // FrameLayout skips onDraw by default; without this call the blurred bitmap would never be
        // painted.
        setWillNotDraw(false)

        cachedBitmap = null
    }

    /**
     * Removing first keeps the listener from being added twice when attach and a visibility change
     * both register it.
     */
    private fun registerDrawListener() {
        unregisterDrawListener()
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    private fun unregisterDrawListener() {
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
    }

    /**
     * The swap runs on the UI thread, so onDraw never sees the bitmap change mid-draw; flag 2
     * tells updateBlurState that this capture finished.
     */
    private fun postBlurredBitmap(bitmap: Bitmap) {
        post {
            val oldBitmap = cachedBitmap
            shader = null
            cachedBitmap = bitmap
            oldBitmap?.apply {
                Glide.get(context).bitmapPool.put(this)
            }
            stateFlags = stateFlags or 2

            invalidate()
        }
    }

    private fun createShader(bitmap : Bitmap) : BitmapShader {
        val shader = shader ?: BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        this.shader = shader

        return shader
    }

    private fun onPreDrawRequested(): Boolean {
        updateBlurState()
        return true
    }

    /**
     * A descendant invalidation (8) only clears its flag for this frame. When idle (no 1), a blur
     * starts. While a blur runs without a result, the request is remembered as 4. Once 2 arrives,
     * 1 and 2 are cleared and a remembered request starts the next blur, so requests made during a
     * blur collapse into one follow-up blur.
     */
    private fun updateBlurState() {
        if (stateFlags and 8 != 0) {
            stateFlags = stateFlags and 8.inv()
        } else if (stateFlags and 1 != 0) {
            if (stateFlags and 2 != 0) {
                stateFlags = stateFlags and 1.inv()
                stateFlags = stateFlags and 2.inv()

                if (stateFlags and 4 != 0) {
                    stateFlags = stateFlags and 4.inv()
                    performBlur()
                }
            } else {
                stateFlags = stateFlags or 4
            }
        } else {
            performBlur()
        }
    }

    /**
     * Returns before setting flag 1 when nothing is visible, so the next pre-draw tries again.
     */
    private fun performBlur() {
        val rect = visibleRect.also(::getGlobalVisibleRect)
        val width = rect.width()
        val height = rect.height()

        if (width * height == 0) return

        stateFlags = stateFlags or 1

        val pictureCanvas = picture.beginRecording(width, height).also {
            it.translate(-rect.left.toFloat(), -rect.top.toFloat())
        }

        // While this is set, dispatchDraw and onDraw skip this layout, so the capture holds only
        // what lies behind it.
        recordingCanvas = pictureCanvas

        (parent as? ViewGroup ?: rootView).draw(pictureCanvas)

        recordingCanvas = null

        picture.endRecording()

        // Read once here, so a change during the blur cannot alter this bitmap's size.
        val sampling = sampling

        releaseMethod(pictureCanvas)

        AsyncTask.THREAD_POOL_EXECUTOR.execute {

            val canvas = blurCanvas

            // For example, a 400x300 visible area with sampling 4 gives a 100x75 bitmap, and the
            // 1/4 scale fits the picture into it.
            with(Bitmap.createBitmap((width / sampling).toInt(), (height / sampling).toInt(), Bitmap.Config.ARGB_8888)) {
                canvas.setBitmap(this)

                canvas.save()
                canvas.scale(1 / sampling, 1 / sampling)
                canvas.drawPicture(picture)
                canvas.restore()

                canvas.setBitmap(null)

                // Blurs the small bitmap in place; a radius below 1 leaves it sharp.
                FastBlur.blur(this, blurRadius.toInt(), true)

                prepareToDraw()

                postBlurredBitmap(this)
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (canvas != recordingCanvas) {
            super.dispatchDraw(canvas)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerDrawListener()
    }

    /**
     * Flag 8 makes the next pre-draw skip starting a blur and only clear the flag.
     */
    override fun onDescendantInvalidated(child: View, target: View) {
        super.onDescendantInvalidated(child, target)
        stateFlags = stateFlags or 8
    }

    override fun onDetachedFromWindow() {
        unregisterDrawListener()
        super.onDetachedFromWindow()
    }

    /**
     * With a corner radius, the canvas is scaled up by sampling and a width/sampling by
     * height/sampling round rect is filled through the shader. For example, width 400, sampling 4
     * and radius 40 give a 100-wide rect with radius 10. With no radius, the bitmap is stretched
     * into the view bounds.
     */
    override fun onDraw(canvas: Canvas) {
        paint.reset()

        val bitmap = cachedBitmap ?: return

        val radius = cornerRadius
        val sampling = sampling

        if (canvas != recordingCanvas) {
            if (radius > 0f) {
                val shader = createShader(bitmap)

                canvas.save()
                canvas.scale(sampling, sampling)

                roundRect.set(0f, 0f, width / sampling, height / sampling)

                val adjustedRadius = radius / sampling

                paint.isAntiAlias = true
                paint.shader = shader

                canvas.drawRoundRect(roundRect, adjustedRadius, adjustedRadius, paint)
                canvas.restore()
            } else {
                visibleRect.set(0, 0, width, height)
                canvas.drawBitmap(bitmap, null, visibleRect, null)
            }
        }
    }

    /**
     * Capture stops while hidden and resumes once the view is visible again.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        if (visibility == View.VISIBLE) {
            registerDrawListener()
        } else {
            unregisterDrawListener()
        }
    }

}
