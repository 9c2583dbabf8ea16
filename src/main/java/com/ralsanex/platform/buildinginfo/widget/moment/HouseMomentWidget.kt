/*
 * Shows a ProjectMoment as a horizontal strip of dates, followed by a CheckResultWidget and a
 * HouseSourceWidget taken from the inflated layout. setSourceInfo and setMomentCallBack only store
 * values that setMomentData reads later. A null moment or an empty time axis hides the whole
 * widget.
 */
package com.ralsanex.platform.buildinginfo.widget.moment

import android.util.AttributeSet
import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.adaper.MomentDateAdapter
import com.ralsanex.platform.buildinginfo.beans.HouseMiddleBean
import com.ralsanex.platform.util.display.DisplayUtil
import com.platform.lib.util.DensityUtils
import kotlin.math.roundToInt

class HouseMomentWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var adapter: MomentDateAdapter? = null
    private var callBack: MomentCallBack? = null
    /**
     * Both values default to empty and are passed to HouseSourceWidget.setCityInfo on the next
     * setMomentData call.
     */
    private var sourceTitle: String = ""
    private var sourceSubtitle: String = ""

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.build_info_house_moment_layout, this, true)

    }

    // Position to scroll to so the last item with status "1" stays visible once it lies beyond the first screen.
    private fun computeScrollPosition(data: List<HouseMiddleBean.ProjectTimeAxi>): Int {
        // Ends as the index of the last item with status_type "1", or 0 when no item has that
        // status.
        var visibleIndex = 0
        data.forEachIndexed { index, item ->
            if (item.status_type == "1") {
                visibleIndex = index
            }
        }
        val screenWidth = DisplayUtil.getScreenWidth(context)
        val itemWidth = DisplayUtil.toPx(87f)
        // The threshold is the rounded number of items that fit the screen width minus 30dp. For
        // example, with width 1134px, 30dp = 90px and 87dp = 261px, (1134 - 90) / 261 = 4. Index 6
        // of 10 items then returns 5, index 9 returns 9, and index 2 returns 0.
        return if (visibleIndex >= ((screenWidth - DensityUtils.dp2px(
                context, 30f
            )) / itemWidth * 1.0f).roundToInt()
        ) {
            // Stepping back one position keeps the item just before the target in view. The last
            // item scrolls to its own index.
            if (visibleIndex < data.size - 1) {
                (visibleIndex - 1)
            } else {
                visibleIndex
            }
        } else {
            0
        }
    }

    fun setSourceInfo(title: String?, subtitle: String?) {
        sourceTitle = title ?: ""
        sourceSubtitle = subtitle ?: ""
    }

    fun setMomentCallBack(callback: MomentCallBack) {
        this.callBack = callback
    }

    fun setMomentData(data: HouseMiddleBean.ProjectMoment?) {
        if (data == null || data.project_time_axis.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // filterNotNull drops null entries, and a new adapter is built on every call.
        adapter = MomentDateAdapter(R.layout.build_info_date_layout, data.project_time_axis.filterNotNull().toMutableList())
        findViewById<RecyclerView>(R.id.rv_moment_date).apply {
            layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
            // The guard stops spacing decorations from stacking up when setMomentData runs again
            // on the same RecyclerView.
            if (itemDecorationCount == 0) {
                addItemDecoration(SpacingItemDecoration(DisplayUtil.toPx(2f)))
            }
            adapter = this@HouseMomentWidget.adapter
            // Uses the same filtered list as the adapter, so the indices match adapter positions.
            scrollToPosition(computeScrollPosition(data.project_time_axis.filterNotNull()))
        }

        findViewById<CheckResultWidget>(R.id.check_result_widget).setData(data)
        findViewById<HouseSourceWidget>(R.id.house_source_widget).apply {
            // Uses whatever setSourceInfo stored before this call, so later setSourceInfo calls
            // take effect only at the next setMomentData.
            setCityInfo(sourceTitle, sourceSubtitle)
        }.apply {
            setHouseMomentData(data)
            setHouseSourceCallBack(object : HouseSourceWidget.Callback {
                // Relayed through a null-safe call, so nothing happens when no MomentCallBack is
                // set.
                override fun onDepreciateNotice() {
                    callBack?.onMomentAction()
                }
            })
        }
    }

    interface MomentCallBack {
        fun onMomentAction()
    }
}
