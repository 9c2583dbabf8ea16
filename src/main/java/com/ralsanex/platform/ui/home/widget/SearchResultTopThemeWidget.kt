/*
 * Shows the top_cloud entries of a MapNewhouseInfoData in a vertical RecyclerView inside a fixed
 * inflated layout. setTopDatas picks one of four item layouts by entry count, then builds a
 * TopThemeAdapter for that layout and count and hands it the data.
 */
package com.ralsanex.platform.ui.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.platform.R
import com.ralsanex.platform.searchhouse.bean.MapNewhouseInfoData
import com.ralsanex.platform.ui.home.adapter.TopThemeAdapter

class SearchResultTopThemeWidget : ConstraintLayout {
    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(2131494471, this, true)
    }

    fun setTopDatas(data: MapNewhouseInfoData) {

        // Stays 0 when top_cloud has none or more than four entries, so the method returns before
        // touching the RecyclerView.
        var layout = 0
        val list = data.data.top_cloud
        // The item layout depends on how many entries there are
        when (list.size) {
            1 -> layout = 2131493806
            2 -> layout = 2131494061
            3 -> layout = 2131494062
            4 -> layout = 2131494060
        }
        if (list.isEmpty() || layout == 0) return
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(context)
        val mAdapter = TopThemeAdapter(layout, list.size)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        // The adapter gets the whole data object as its only item, with the entry count passed
        // separately when the adapter is built.
        val resultList = mutableListOf<MapNewhouseInfoData>()
        resultList.add(data)
        mAdapter.setNewData(resultList)
    }
}
