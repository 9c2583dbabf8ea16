/*
 * Compound view that shows a titled list of tools backed by a ToolAdapter. init inflates the
 * layout into this view and adds spacing between rows. bindTools may be called repeatedly; each
 * call updates the title and the list on one adapter.
 */
package com.ralsanex.platform.ui.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.ui.mine.model.ToolModel

class MyToolsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {


    init {
        LayoutInflater.from(context).inflate(R.layout.view_my_tools, this, true)
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            // If the drawable cannot be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(context, R.drawable.empty_5dp_1_height)?.let {
                setDrawable(it)
            }
        }
        findViewById<RecyclerView>(R.id.mToolsRecyclerView).addItemDecoration(dividerItemDecoration)
    }

    /**
     * The default listener ignores every click. A null list shows as empty.
     */
    fun bindTools(type: String, list: List<ToolModel>?, event: ClickListener<Any> = object : ClickListener<Any> {
        override fun onClick(id: Int, index: Int, data: Any) {

        }
    }) {
        findViewById<TextView>(R.id.my_title).setText(type)

        findViewById<RecyclerView>(R.id.mToolsRecyclerView).run {
            (this@MyToolsWidget.findViewById<RecyclerView>(R.id.mToolsRecyclerView).adapter as? ToolAdapter
                ?: ToolAdapter(this@MyToolsWidget.context, event)).let { toolAdapter ->
                toolAdapter.tools = list ?: emptyList()
                toolAdapter.notifyDataSetChanged()
                adapter = toolAdapter
            }
        }

    }

}
