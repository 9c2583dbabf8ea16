/*
 * A single-line, centered TextView for one SKU attribute value, styled entirely in code, whose
 * attrValue is the key SkuLayout uses to match items.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

class SkuItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The text is only set when the value changes, so assigning the same value again leaves the
     * displayed text untouched.
     */
    var attrValue: String = ""
        set(value) {
            if (value != field) {
                text = value
            }
            field = value
        }

    init {
        setBackgroundResource(2131234117)
        // The color comes from a state list, so it can differ as SkuLayout toggles isEnabled and
        // isSelected.
        setTextColor(resources.getColorStateList(2131100417))
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        gravity = Gravity.CENTER
        // At a density of 2.0, the 12dp and 6dp paddings become 24px and 12px.
        val horizontalPadding =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        val verticalPadding =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics).toInt()
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        setLines(1)
    }

}
