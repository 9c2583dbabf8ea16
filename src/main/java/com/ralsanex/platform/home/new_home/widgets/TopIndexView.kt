/*
 * Home-screen section that inflates the rankings layout into itself and shows TopIndexAdapter
 * items in a four-column grid, with no click handling of its own.
 */
package com.ralsanex.platform.home.new_home.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.platform.R
import com.ralsanex.platform.home.new_home.adapter.TopIndexAdapter

class TopIndexView @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val adapter: TopIndexAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.home_rankings, this, true)
        adapter = TopIndexAdapter(this.context, null)
        initView()
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.reused_common_recyclerview).apply {
            layoutManager = GridLayoutManager(context, 4)
            // Inside apply a bare adapter means the RecyclerView's property, so the class label is
            // needed.
            adapter = this@TopIndexView.adapter
        }
    }
}
