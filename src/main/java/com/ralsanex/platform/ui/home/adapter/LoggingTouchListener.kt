/*
 * Passes each intercepted RecyclerView touch to a GestureDetector and returns the detector's
 * result, so a recognized gesture is claimed by the list. Each of the three callbacks also writes
 * a log line under one shared tag, so the order of touch callbacks can be followed in the log.
 */
package com.ralsanex.platform.ui.home.adapter

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.platform.lib.util.Logger2

internal class LoggingTouchListener(private val detector: GestureDetector) : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        Logger2.logWithTag("waterfall", "onInterceptTouchEvent")
        return detector.onTouchEvent(e)
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        Logger2.logWithTag("waterfall", "onTouchEvent")
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        Logger2.logWithTag("waterfall", "onRequestDisallowInterceptTouchEvent")
    }
}
