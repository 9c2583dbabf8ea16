/*
 * A ViewPager transformer that fades pages and moves them vertically instead of sideways while
 * paging.
 */
package com.ralsanex.platform.housecirclenew.view.pager

import android.view.View
import androidx.viewpager.widget.ViewPager

class FadePageTransformer : ViewPager.PageTransformer {
    private val minAlpha = 0.5f

    override fun transformPage(view: View, position: Float) {
        when {
            // [-Infinity,-1)
            position < -1 -> view.alpha = 0f
            // [-1,0]
            position <= 0 -> {
                // Alpha runs from 1 at position 0 to 0.5 at ±1, for example 0.5 + 0.5 × 0.5 = 0.75
                // at -0.5. Pages further out are hidden.
                view.alpha = minAlpha + (1 + position) * minAlpha
                // Cancels the pager's horizontal slide, and the vertical shift below moves the
                // page up or down by the same fraction of its height.
                view.translationX = view.width * -position
                view.translationY = position * view.height
            }
            // (0,1]
            position <= 1 -> {
                view.alpha = minAlpha + (1 - position) * minAlpha
                view.translationX = view.width * -position
                view.translationY = position * view.height
            }
            // (1,+Infinity]
            else -> view.alpha = 0f
        }
    }
}
