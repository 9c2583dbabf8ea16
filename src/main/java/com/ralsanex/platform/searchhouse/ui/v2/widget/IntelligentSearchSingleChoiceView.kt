/*
 * A title and a grid of ConditionItemEntity options where at most one is chosen, and tapping the
 * chosen item again clears it. The click listener keeps the adapter's selectedPosition and the
 * view's choicedKey in step, so getChoicedKey returns the chosen entity's value, or an empty
 * string when nothing is chosen. setData hides the whole view for null or empty data. Otherwise it
 * installs a new adapter, clears the choice and binds the listener.
 */
package com.ralsanex.platform.searchhouse.ui.v2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.dradafen.R
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.mapsearch.bean.ConditionItemEntity
import com.ralsanex.platform.searchhouse.adapter.ConditionItemAdapter as SearchCondtionMapAdapter
import com.ralsanex.platform.view.MyFullGridView

/**
 * 智能搜索单选自定义组合控件
 */
class IntelligentSearchSingleChoiceView(
    context: Context,
    attributeSet: AttributeSet,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    
    
    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)
    
    private lateinit var searchingHouseTypeHint: TextView
    
    private lateinit var gvHouseType: MyFullGridView
    
    /**
     * Null means nothing is chosen; getChoicedKey turns this into an empty string.
     */
    private var choicedKey: String? = null
    
    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
    }
    
    /**
     * 绑定控件
     */
    private fun initViews() {
        val contentView = LayoutInflater.from(context).inflate(R.layout.view_search_condition_single_choice_layout, this, true)
        searchingHouseTypeHint = contentView.findViewById(R.id.tv_searching_house_type)
        gvHouseType = contentView.findViewById(R.id.gv_type_house_type)
    }
    
    private fun bindListeners() {
        gvHouseType.choiceMode = AbsListView.CHOICE_MODE_SINGLE
        
        gvHouseType.setOnItemClickListener { parent, view, position, id ->
            AnalyticsAgent.trackItemClick(parent, view, position)
            val adapter = parent.adapter as SearchCondtionMapAdapter
            // This toggles the selection. Tapping position 2 while 2 is selected sets -1. Tapping
            // 3 while 2 is selected moves the selection to 3.
            if (adapter.selectedPosition == position) {
                adapter.selectedPosition = -1
            } else {
                adapter.selectedPosition = position
            }
            
            if (adapter.selectedPosition == -1) {
                choicedKey = null
            } else {
                // The lookup uses the position set just above, so choicedKey always matches the
                // item the adapter now marks as selected.
                val list = adapter.getItems()
                val entity = list[adapter.selectedPosition] as ConditionItemEntity
                choicedKey = entity.value
            }
        }
    }
    
    /**
     * A null title leaves the current hint text unchanged.
     */
    fun setTitle(title: String?) {
        title?.let {
            searchingHouseTypeHint.text = it
        }
    }
    
    /**
     * 设置可选项数据
     */
    fun setData(choiceData: List<ConditionItemEntity>?) {
        if (choiceData.isNullOrEmpty()) {
            // With no data the grid keeps its previous adapter but the whole view is hidden.
            this@IntelligentSearchSingleChoiceView.visibility = View.GONE
        } else {
            this@IntelligentSearchSingleChoiceView.visibility = View.VISIBLE
            val adapter = SearchCondtionMapAdapter(context, choiceData, 1)
            gvHouseType.adapter = adapter
            // Reset so that a key from the previous list is not returned for the new one.
            choicedKey = null
            bindListeners()
        }
    }
    
    fun getChoicedKey(): String {
        return choicedKey ?: ""
    }
}
