/*
 * Compound view that inflates its own layout and shows a horizontal list through a DistrictAdapter
 * created with no data. All wiring happens in the three-argument constructor, which the other two
 * delegate to.
 */
package com.ralsanex.platform.home.new_home.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralsanex.platform.R
import com.ralsanex.platform.home.new_home.adapter.DistrictAdapter
import kotlinx.android.synthetic.main.view_home_district.view.*

class DistrictView : LinearLayout {

    private var context: Context

    private val adapter: DistrictAdapter

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i) {
        // Inflating first, with attachToRoot true, is needed because the synthetic recycler
        // reference resolves against this view's children.
        LayoutInflater.from(context).inflate(R.layout.view_home_district, this, true)

        this.context = context
        adapter = DistrictAdapter(this.context, null)

        initRecyclerView()
    }

    private fun initRecyclerView() {
        reused_common_recyclerview.layoutManager = LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false)
        reused_common_recyclerview.adapter = adapter
    }

}
