/*
 * Shows arbitrary content as a bottom-anchored dialog over a full-screen, transparent window.
 * onCreate stretches the window to fill the display, and setContentView wraps the caller's view in
 * a FrameLayout that pins it to the bottom edge. Because the wrapper covers the whole window, its
 * touch listener sees presses outside the content and cancels the dialog on them.
 */
package com.ralsanex.platform.ui.mine.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.res.ResourcesCompat
import com.ralsanex.platform.R

class BottomDialog(context: Context) : AppCompatDialog(context, R.style.BottomDialogTheme) {

    init {
        // Requested in init because window features must be set before any content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Filling the screen lets the wrapper frame receive touches outside the content.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }


    override fun setContentView(view: View) {
        // Only this single-view overload is wrapped; other setContentView overloads reach the base
        // dialog without bottom placement or outside-touch cancel.
        super.setContentView(wrapInLayout(view))
    }

    private fun wrapInLayout(view: View): View {
        val resources = context.resources
        val layout = FrameLayout(context).also {
            it.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                .also { lp ->
                    lp.setMargins(0, 0, 0, 0) // 设置边距
                    lp.gravity = Gravity.BOTTOM })
        }
        // Allocated once and refilled on each press.
        val rect = Rect()
        // 按下位置在内容区域外时取消对话框
        layout.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                view.getGlobalVisibleRect(rect)
                if (!rect.contains(event.x.toInt(), event.y.toInt())) {
                    cancel()
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }
        val colorDrawable = ColorDrawable(ResourcesCompat.getColor(resources, R.color.transparent, layout.context.theme))
        layout.background = colorDrawable
        return layout
    }
}
