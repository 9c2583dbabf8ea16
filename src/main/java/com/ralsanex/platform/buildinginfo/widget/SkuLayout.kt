/*
 * A titled flex container that renders one FieldSelector's options as SkuItemView items and
 * reports taps to an OnSkuSelectedListener. A tap does not change any item's state by itself.
 * Instead, it reports the inverse of the tapped item's selected state along with a new selector
 * that carries the tapped value, and the owner then calls disableAll, enableItem or selectItem to
 * update the items. Items are matched by exact attrValue text.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayout
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.FieldSelector

class SkuLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mRoot: View
    private val flexContainer: FlexboxLayout

    private var title: String? = null
    private var flexDirection: Int = FlexDirection.ROW
    /**
     * The no-op default lets taps made before setSelectedListener is called be ignored without
     * null checks.
     */
    private var selectedListener: OnSkuSelectedListener = object : OnSkuSelectedListener {
        override fun onSelected(position: Int, isSelected: Boolean, attr: FieldSelector) {
        }
    }

    init {
        val ta = context.obtainStyledAttributes(
            attrs, R.styleable.SkuLayout, 0, 0
        )
        // Styleable entries are read by index: index 1 is the title and index 0 is the flex
        // direction, which defaults to ROW.
        title = ta.getString(1)
        flexDirection = ta.getInt(0, FlexDirection.ROW)

        ta.recycle()

        // With attachToRoot set to true, inflate returns this layout, so mRoot is this view and
        // the lookups search its children.
        mRoot = LayoutInflater.from(context).inflate(R.layout.sku_layer, this, true)
        flexContainer = mRoot.findViewById(R.id.fl_container)
        flexContainer.flexDirection = flexDirection
    }

    private fun createItemView(
        position: Int, name: String, select: FieldSelector
    ): SkuItemView {
        return SkuItemView(context).apply {
            attrValue = name
            setOnClickListener(fun(v: View?) {
                AnalyticsAgent.trackViewOnClick(v)
                SkuClickListener(
                    position, select, this
                ).onClick(v)
            })
        }
    }

    fun renderSelectors(position: Int, selector: FieldSelector) {
        // Clearing the container first makes repeated calls replace the items rather than append
        // to them; every item captures the same position and selector.
        flexContainer.removeAllViews()

        val marginInPixels =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
        // Items get 8dp right and bottom margins, for example 16px at a density of 2.0.
        val layoutParams = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            rightMargin = marginInPixels
            bottomMargin = marginInPixels
        }
        // A null list renders no items, and a null option name shows as empty text.
        selector.list?.forEach {
            val name = it.name ?: ""
            flexContainer.addView(createItemView(position, name, selector), layoutParams)
        }
        // A null selector name keeps whatever title was shown before.
        selector.name?.let {
            mRoot.findViewById<TextView>(R.id.mSkuTitle).text = it
        }
    }

    /**
     * Non-SkuItemView children are skipped; every item loses both its enabled and selected state.
     */
    fun disableAll() {
        flexContainer.children.forEach {
            (it as? SkuItemView)?.apply {
                isEnabled = false
                isSelected = false
            }
        }
    }

    fun hideDivider() {
        mRoot.findViewById<View>(R.id.mDivider).visibility = View.INVISIBLE
    }

    fun onItemSelected(position: Int, select: FieldSelector, v: SkuItemView?) {
        // An unselected item reports true and a selected one reports false. A null view reports
        // true with an empty selectedProperty.
        val isSelected = !(v?.isSelected ?: false)
        selectedListener.onSelected(
            position, isSelected, FieldSelector().apply {
            key = select.key
            name = select.name
            selectedProperty = v?.attrValue ?: ""
        })
    }

    /**
     * Every item whose text equals attr is enabled, including duplicates; selection is left
     * unchanged.
     */
    fun enableItem(attr: String) {
        flexContainer.children.forEach {
            (it as? SkuItemView)?.apply {
                if (attrValue == attr) {
                    isEnabled = true
                }
            }
        }
    }

    /**
     * A matching item is enabled as well as selected, so this works even after disableAll.
     */
    fun selectItem(attr: FieldSelector) {
        flexContainer.children.forEach {
            (it as? SkuItemView)?.apply {
                if (attrValue == attr.selectedProperty) {
                    isEnabled = true
                    isSelected = true
                }
            }
        }
    }

    interface OnSkuSelectedListener {
        fun onSelected(position: Int, isSelected: Boolean, select: FieldSelector)
    }

    fun setSelectedListener(listener: OnSkuSelectedListener) {
        this.selectedListener = listener
    }

    /**
     * Declared inner so it can call the outer layout's onItemSelected with the captured position,
     * selector and item.
     */
    inner class SkuClickListener(
        private val position: Int,
        private val select: FieldSelector,
        private val skuItem: SkuItemView
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            AnalyticsAgent.trackViewOnClick(v)
            onItemSelected(position, select, skuItem)
        }
    }
}
