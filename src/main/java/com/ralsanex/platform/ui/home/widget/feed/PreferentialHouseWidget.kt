package com.ralsanex.platform.ui.home.widget.feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.ralsanex.platform.binding.RecyclerBinding
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoSide

/**
 * 首页feed流的特价房Widget
 *
 */
class PreferentialHouseWidget @JvmOverloads public constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
        LinearLayout(context, attributeSet, defStyle) {

    /**
     * Inflated lazily with attachToParent true, so the binding root is added to this layout on
     * first access.
     */
    val binding: RecyclerBinding by lazy {
        RecyclerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Each call creates a fresh adapter, so countdowns and pageName or positionTag set on an
     * earlier adapter are not carried over.
     */
    public fun setData(datas: List<BuildingInfoSide.EtcBean>) {
        val adapter = PreferentialHouseAdapter()
        binding.listView.adapter = adapter
        adapter.setNewData(datas)
    }
}
