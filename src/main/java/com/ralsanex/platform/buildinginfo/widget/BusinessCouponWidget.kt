/*
 * Inflates a fixed layout into a ConstraintLayout and offers no binding methods.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.ralsanex.platform.R

/**
 * The layout is inflated into this view, as its one child.
 */
class BusinessCouponWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        // The layout's views are set in XML alone.
        LayoutInflater.from(context).inflate(R.layout.business_coupon_widget_layout, this, true)
    }
}
