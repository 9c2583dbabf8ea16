/*
 * Small static helpers for view visibility, background color and the window's navigation bar
 * color.
 */
package com.ralsanex.platform.recommend.ui.album.util

import android.app.Activity
import android.os.Build
import android.view.View

/**
 * 视图/窗口工具类。
 */
class ViewHelper2 {

    companion object {

        /**
         * 切换 View 的可见性：visible → invisible，否则 → visible。
         */
        fun toggleVisibility(view: View) {
            // Only VISIBLE flips to INVISIBLE, which keeps the view's layout space; both INVISIBLE
            // and GONE become VISIBLE.
            if (view.visibility == View.VISIBLE) {
                view.visibility = View.INVISIBLE
            } else {
                view.visibility = View.VISIBLE
            }
        }

        /**
         * 设置 View 背景色。
         */
        fun setViewBackground(view: View, color: Int) {
            view.setBackgroundColor(color)
        }

        /**
         * 设置 Activity 导航栏颜色（API>=21 时生效）。
         */
        fun setNavigationBarColor2(activity: Activity, resId: Int) {
            // Below API 21 the call does nothing; resId is passed straight to navigationBarColor
            // as the color value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = activity.window
                window.navigationBarColor = resId
            }
        }
    }
}
