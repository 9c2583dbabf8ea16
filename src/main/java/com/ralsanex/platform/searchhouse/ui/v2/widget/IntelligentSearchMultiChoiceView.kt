/*
 * A title and a grid of options where taps are passed to the adapter's toggleItem, and the chosen
 * keys are read back as one string from the adapter. Views are bound in onFinishInflate, so
 * setTitle and setData only work after XML inflation. setData must run before getSelectedValue,
 * because the adapter field is set only there.
 */
package com.ralsanex.platform.searchhouse.ui.v2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.dradafen.R
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.searchhouse.adapter.HouseAreaFilterAdapter
import com.ralsanex.platform.view.MyFullGridView

/**
 * 智能搜索多选自定义组合控件
 */
class IntelligentSearchMultiChoiceView(
    context: Context,
    attributeSet: AttributeSet,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    
    /**
     * Layout inflation calls this two-argument form, which forwards a zero default style.
     */
    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)
    
    private lateinit var gvTypeArea: MyFullGridView
    
    private lateinit var tvTitle: TextView
    
    private lateinit var adapter: HouseAreaFilterAdapter
    
    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
    }
    
    /**
     * 绑定控件
     */
    private fun initViews() {
        // With attachToRoot true, the layout's children are added to this view, and the returned
        // contentView is this view itself.
        val contentView = LayoutInflater.from(context).inflate(R.layout.view_search_condition_multi_choice_layout, this, true)
        
        gvTypeArea = contentView.findViewById(R.id.gv_type_area)
        tvTitle = contentView.findViewById(R.id.tv_searching_area)
    }
    
    private fun bindListeners() {
        // The adapter is read from the grid on each tap, not from the field, so the listener
        // always acts on the adapter the grid currently holds.
        gvTypeArea.setOnItemClickListener { parent, view, position, id ->
            AnalyticsAgent.trackItemClick(parent, view, position)
            val adapter = parent.adapter as HouseAreaFilterAdapter
            adapter.toggleItem(position)
        }
    }
    
    fun setTitle(title: String) {
        tvTitle.text = title
    }
    
    /**
     * 设置可选项数据
     */
    fun setData(data: List<Map<String, String>>) {
        // Each call builds a fresh adapter, so any selections made on earlier data are dropped.
        adapter = HouseAreaFilterAdapter(context, data)
        gvTypeArea.adapter = adapter
        bindListeners()
    }
    
    /**
     * 获取当前选中项的值
     */
    fun getSelectedValue(): String {
        // Throws UninitializedPropertyAccessException if setData has never been called.
        return adapter.getSelectedKeys()
    }
}
