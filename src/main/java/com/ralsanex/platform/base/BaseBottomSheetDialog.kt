/*
 * Bottom sheet dialog fragment that opens fully expanded at a height the subclass chooses, with
 * overridable switches for style and for drag-to-dismiss. onCreate picks the style from the flags.
 * onStart finds the sheet view, sizes it, stores its behavior and attaches the callback that
 * undoes drags when pull-down is off.
 */
package com.ralsanex.platform.base

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.NonNull
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import cn.com.dradafen.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheetDialog : BottomSheetDialogFragment() {
    var behavior: BottomSheetBehavior<FrameLayout>? = null
    private var bottomSheet: FrameLayout? = null

    /**
     * 让弹窗的背景透明 也是透明度处理
     */
    protected open fun isTransparent(): Boolean {
        return true
    }

    /**
     * 防止键盘顶上来导致的菜单变形
     */
    protected open fun isAjustResize(): Boolean {
        return false
    }

    /**
     * 是否可以下拉关闭
     */
    protected open fun isPullDownEnable(): Boolean {
        return true
    }

    /**
     * 设置菜单高度
     */
    protected open val height: Int
        get() = resources.displayMetrics.heightPixels

    /**
     * @param dpValue dp单位
     */
    protected open fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Rounds to the nearest pixel. At density 2.0, 10dp gives 20.5, truncated to 20. At
        // density 1.5, 15dp gives 22.5, plus 0.5 makes 23.
        return (dpValue * scale + 0.5f).toInt()
    }

    private val mBottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(@NonNull bottomSheet: View, newState: Int) {

            //不可拖拽关闭
            if (!isPullDownEnable()) {
                // Snapping back to expanded as soon as a drag starts keeps the sheet from moving
                // down while pull-down is disabled.
                if (newState == BottomSheetBehavior.STATE_DRAGGING && behavior != null) {
                    behavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

        override fun onSlide(@NonNull bottomSheet: View, slideOffset: Float) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isTransparent()) {
            setStyle(DialogFragment.STYLE_NORMAL, 2131886915)
        }
        // The two checks are independent, so when both flags are true the second setStyle call is
        // the one in effect.
        if (isAjustResize()) {
            setStyle(DialogFragment.STYLE_NORMAL, 2131886916)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog as BottomSheetDialog?
        dialog!!.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // Height goes both into the sheet's layout params and into peekHeight. With the default of
        // full screen height, the sheet shows its whole height as soon as it opens.
        bottomSheet = dialog!!.delegate.findViewById(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            var coordinatorParams: CoordinatorLayout.LayoutParams? = null
            coordinatorParams = (if (bottomSheet == null) null else bottomSheet!!.layoutParams) as CoordinatorLayout.LayoutParams
            coordinatorParams!!.height = height
            if (bottomSheet != null) bottomSheet!!.layoutParams = coordinatorParams
            behavior = BottomSheetBehavior.from(bottomSheet!!)
            if (behavior != null) behavior!!.peekHeight = height
            if (behavior != null) behavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            //不可以下拉关闭
            if (!isPullDownEnable()) {
                // With hiding off, the behavior cannot reach the hidden state, so dragging cannot
                // dismiss the dialog. Tapping outside still cancels it, as set above.
                if (behavior != null) behavior!!.isHideable = false
            }
            if (behavior != null) behavior!!.addBottomSheetCallback(mBottomSheetBehaviorCallback)
            if (bottomSheet != null) {
                //设置背景透明
                bottomSheet!!.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }
}
