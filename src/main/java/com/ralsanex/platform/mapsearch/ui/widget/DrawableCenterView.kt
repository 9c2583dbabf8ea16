/*
 * Builds a view that shows an icon above or beside a title, with the icon, title text and title
 * color taken from XML attributes. The constructor reads the attributes first, then
 * onFinishInflate inflates the child layout and applies the stored values, so the view must be
 * created from XML with a non-null AttributeSet.
 */
package com.ralsanex.platform.mapsearch.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.ralsanex.platform.R

/**
 * 图标加文字的控件
 */
class DrawableCenterView @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet, defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {
    private var mTextColor: Int = 0
    private var mText: String = ""
    private var mDrawableResource: Int = 0

    /**
     * This runs during construction, before onFinishInflate, so all three fields are set by the
     * time initViews reads them. Attributes that are missing fall back to the defaults given here.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.DrawableCenterView)
        mTextColor = typedArray.getColor(1, Color.parseColor("#232426"))
        mText = typedArray.getString(2) ?: ""
        mDrawableResource = typedArray.getResourceId(0, R.drawable.ic_map_xiaoqu)
        typedArray.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
    }

    private fun initViews() {
        // Passing true attaches the inflated layout as children of this LinearLayout, so both
        // TextViews live inside this view.
        val view = LayoutInflater.from(context).inflate(R.layout.view_map_text_with_drawable, this, true)

        val textView: TextView = view.findViewById(R.id.tv_drawable)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        // The icon is applied as the background of the TextView, not as a compound drawable.
        textView.setBackgroundResource(mDrawableResource)
        tvTitle.text = mText
        tvTitle.setTextColor(mTextColor)
    }
}
