/*
 * A view whose height always equals the system status bar height, read from the platform dimen
 * status_bar_height, while its width follows the parent's measure spec.
 */
package com.ralsanex.platform.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

class StateBarPadding @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(ctx, attrs, defStyle) {
    private fun getStatusBarHeight(): Int {

        val resourceId: Int =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height ignores heightMeasureSpec entirely.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            getStatusBarHeight())
    }
}
