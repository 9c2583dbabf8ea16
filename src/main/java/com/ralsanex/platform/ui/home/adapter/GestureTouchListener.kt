/*
 * Passes each touch that a RecyclerView intercepts to a GestureDetector; when the detector reports
 * a handled gesture, the list claims that touch and this listener's own callbacks ignore it.
 */
package com.ralsanex.platform.ui.home.adapter

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

internal class GestureTouchListener(private val detector: GestureDetector) : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        return detector.onTouchEvent(e)
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }
}
