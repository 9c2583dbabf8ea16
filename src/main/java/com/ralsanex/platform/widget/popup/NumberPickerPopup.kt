/*
 * Shows a full-screen bottom popup with a wheel of the numbers 1 to 9. The wheel's selection
 * callback keeps selectedIndex and selectedValue in step. The confirm button hands that pair to
 * the registered OnConfirmListener and then dismisses, while cancel only dismisses.
 */
package com.ralsanex.platform.widget.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.ranklist.view.wheelview.base.WheelItem
import com.ralsanex.platform.ranklist.view.wheelview.base.WheelItemView

class NumberPickerPopup(context: Context) : PopupWindow(context) {

    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.layout_top_picker, null)
    private var selectedIndex = 0
    /**
     * These defaults match the first wheel entry, so confirming before the wheel reports any
     * selection gives index 0 and value "1".
     */
    private var selectedValue = "1"
    private var listener: OnConfirmListener? = null

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(BitmapDrawable())
        setAnimationStyle(R.style.BottomPopupAnimation)
        setContentView(contentView)
        enableLayoutInScreen()
        // With clipping disabled, the window is allowed to extend beyond the screen bounds.
        isClippingEnabled = false
        initViews()
        isFocusable = false
        isOutsideTouchable = true
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    // Sets the hidden PopupWindow flag so the popup is laid out relative to the whole screen
    private fun enableLayoutInScreen() {
        // The flag is applied only on Lollipop and later. If the field is missing or inaccessible,
        // the exception is printed and the popup keeps its default layout behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                mLayoutInScreen.isAccessible = true
                mLayoutInScreen.set(this, true)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }

    private fun initViews() {
        val confirmButton = contentView.findViewById<TextView>(R.id.tv_confirm)
        val cancelButton = contentView.findViewById<TextView>(R.id.tv_cancel)
        val numberPicker = contentView.findViewById<WheelItemView>(R.id.wv_number)

        val numbers = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9")
        val items = Array(numbers.size) { WheelItem(numbers[it]) }

        numberPicker.apply {
            setShowCount(4)
            setTextSize(50F)
            setMaskLineColor(Color.parseColor("#D9DCE6"))
            setItems(items)
            setOnSelectedListener { view, pos ->
                this@NumberPickerPopup.selectedIndex = pos
                // pos can index numbers directly because items were built from numbers in the same
                // order.
                selectedValue = numbers[pos]
            }
        }

        confirmButton.setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            // If no listener has been set, confirm only dismisses.
            listener?.onConfirm(selectedIndex, selectedValue)
            dismiss()
        }

        cancelButton.setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            dismiss()
        }
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        this.listener = listener
    }

    interface OnConfirmListener {
        fun onConfirm(index: Int, value: String)
    }
}
