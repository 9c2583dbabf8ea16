package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.ralsanex.platform.R

/**
 * The layout is inflated without being attached to this view, so this widget adds no child views
 * of its own.
 */
class BusinessCouponWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        // Passing false here means the inflated view is built and then thrown away.
        LayoutInflater.from(context).inflate(R.layout.business_coupon_widget_layout, this, false)
    }
}
