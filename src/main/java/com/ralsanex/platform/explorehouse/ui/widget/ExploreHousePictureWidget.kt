/*
 * Shows a horizontally paged photo carousel with a platform label, a dot indicator and a
 * "current/total" page counter. setPhotos rejects null or empty lists, turns the num string into
 * an integer and hands off to bindPhotos. bindPhotos sizes the ViewPager2 from the first photo,
 * installs a fresh ExploreHousePictureAdapter and wires up the indicator and counter. The pager
 * height is fixed at bind time when the first photo carries width and height; otherwise
 * ImageSizeCallback sets it once the bitmap loads. Only one page-change callback stays registered
 * across repeated binds, held in pageChangeCallback.
 */
package com.ralsanex.platform.explorehouse.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ralsanex.platform.R
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean.PhotoItem
import com.ralsanex.platform.explorehouse.ui.adapter.ExploreHousePictureAdapter
import com.ralsanex.platform.widget.indicator.ScrollingPagerIndicator
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.DensityUtils
import com.platform.lib.util.Logger2

class ExploreHousePictureWidget : ConstraintLayout {
    /**
     * Passed to the adapter as pageSource, and the value 3 hides the platform label; it is read
     * only while binding, so set it before setPhotos.
     */
    var sourceType: Int = 1
    /**
     * Null until the first bind.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    /**
     * The third argument is ignored and the super constructor gets only context and attributes;
     * inflating with attach set to true is what lets every findViewById lookup below find the
     * pager, indicator and labels.
     */
    constructor(context: Context, attributeSet: AttributeSet, integer: Int?) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.explorehouse_picture_layout, this, true)
    }

    /**
     * Looks only at fields declared on the object's own runtime class, not on superclasses; a
     * missing or unreadable field is logged and gives null.
     */
    private fun getFieldValue(`object`: Any, fieldName: String): Any? {
        var fieldObject = `object`
        var value: Any? = null
        try {
            val field = fieldObject.javaClass.getDeclaredField(fieldName)
            field.isAccessible = true
            value = field[fieldObject]
        } catch (e: Exception) {
            Logger2.error("devlog", "e.getMessage() = " + e.message)
        }

        return value
    }

    /**
     * Precondition: photos is non-empty, because photos[0] is read; setPhotos guarantees this.
     */
    private fun bindPhotos(
        parcelId: String?,
        boolean: Boolean,
        photos: List<PhotoItem>,
        keepRatio: Int,
        host_info: ExploreItemBean?,
        isCache: Boolean
    ) {
        val viewPager = findViewById<ViewPager2>(R.id.item_vp_explore)
        // ViewPager2 keeps its inner RecyclerView private; reach it to turn off the overscroll glow
        val recyclerView = getFieldValue(viewPager, "mRecyclerView") as RecyclerView?
        recyclerView?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        // "esf" picks one label, and "new", any other value or a null host_info all pick the same
        // second label.
        findViewById<TextView>(R.id.tvPlatform).text = when (host_info?.platform) {
            "esf" -> "二手房"
            "new" -> "新房"
            else -> "新房"
        }
        if (sourceType == 3) {
            findViewById<TextView>(R.id.tvPlatform).visibility = View.GONE
        }

        findViewById<ScrollingPagerIndicator>(R.id.pager_indicator).visibility =
            if (photos.size > 1) View.VISIBLE else View.GONE

        // The first photo alone decides the pager height for every page.
        val firstImage = photos[0]
        val layoutParams = findViewById<ViewPager2>(R.id.item_vp_explore).layoutParams
        findViewById<ViewPager2>(R.id.item_vp_explore).orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // The 380 dp cap is converted to pixels once and used by both sizing paths.
        val maxHeight = DensityUtils.dpToPx(context, 380f)
        var flag = false
        // Both strings must be present and are parsed with toInt, so non-numeric text throws. With
        // a 1080 px screen, an 800x600 photo gives 1080*600/800 = 810 px, which is kept if it is
        // under the cap; a 600x1200 photo gives 2160 px and is cut to the cap.
        if (!(firstImage.width.isNullOrEmpty() || firstImage.height.isNullOrEmpty())) {
            val width = firstImage.width!!.toInt()
            val height = firstImage.height!!.toInt()
            layoutParams.width = DensityUtils.getScreenWidth(context)
            val currentHeight = DensityUtils.getScreenWidth(context) * height / width
            layoutParams.height = if (currentHeight > maxHeight) maxHeight else currentHeight
            findViewById<ViewPager2>(R.id.item_vp_explore).layoutParams = layoutParams
            flag = true
        }

        // The callback changes the height on the shared LayoutParams object and requests a layout,
        // so the new height shows even when the load finishes after the assignment below.
        if (!flag) {
            // size unknown: load the first image and take the height from the bitmap
            ImageLoader.getInstance().preloadBitmap(context, firstImage.src,
                ImageSizeCallback(
                    layoutParams,
                    maxHeight
                )
            )
            // Only the width is set now; the height keeps its current value until onReady replaces
            // it.
            layoutParams.width = DensityUtils.getScreenWidth(context)
            findViewById<ViewPager2>(R.id.item_vp_explore).layoutParams = layoutParams
        }


        // A new adapter is built on every bind and replaces the previous one; keepRatio is the
        // parsed num from setPhotos.
        val adapter = ExploreHousePictureAdapter(parcelId, boolean, context, photos, keepRatio, host_info, isCache)
        adapter.pageSource = sourceType
        viewPager.adapter = adapter

        // At most five dots are visible at once.
        findViewById<ScrollingPagerIndicator>(R.id.pager_indicator).setVisibleDotCount(5)
        findViewById<ScrollingPagerIndicator>(R.id.pager_indicator).attachToPager(findViewById<ViewPager2>(R.id.item_vp_explore))
        findViewById<TextView>(R.id.tv_page_number).visibility =
            if (photos.size > 1) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_page_number).text = "1/" + photos.size

        // The callback from the previous bind is removed before a new one is registered.
        pageChangeCallback?.let { findViewById<ViewPager2>(R.id.item_vp_explore).unregisterOnPageChangeCallback(it) }
        // Converts the zero-based position to a one-based counter, so position 2 of 5 photos shows
        // "3/5".
        val callback = object : ViewPager2.OnPageChangeCallback() {
            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                findViewById<TextView>(R.id.tv_page_number).text = "${position + 1}/${photos.size}"
            }
        }
        pageChangeCallback = callback
        findViewById<ViewPager2>(R.id.item_vp_explore).registerOnPageChangeCallback(callback)
    }

    fun setPhotos(
        parcelId: String?,
        boolean: Boolean,
        num: String?,
        photos: List<PhotoItem>?,
        host_info: ExploreItemBean?,
        isCache: Boolean
    ) {
        photos ?: return
        if (photos.isEmpty()) return
        // A null or empty num defaults to 1; any other text goes through toInt, which throws if it
        // is not numeric.
        bindPhotos(parcelId, boolean, photos, if (num.isNullOrEmpty()) 1 else num.toInt(), host_info, isCache)
    }

    /**
     * An inner class so it can reach findViewById. It holds the same LayoutParams object the pager
     * uses, so changing its height here changes the pager's height. Only onReady acts, which means
     * a failed load leaves the height unchanged.
     */
    private inner class ImageSizeCallback(
        private val params: ViewGroup.LayoutParams,
        private val maxHeight: Int
    ) : ImageLoader.LoadCallback {
        override fun onReady(bitmap: Bitmap?) {
            if (bitmap == null) return
            // Scales the bitmap to screen width while keeping its aspect ratio, then caps the
            // height at maxHeight.
            val height = DensityUtils.getScreenWidth(null) * bitmap.height / bitmap.width
            params.height = if (height > maxHeight) maxHeight else height
            findViewById<ViewPager2>(R.id.item_vp_explore).requestLayout()
        }

        override fun onFailed() {
        }

        override fun onAnimationFinished() {
        }

        override fun onStart() {
        }

        override fun onComplete() {
        }
    }
}
