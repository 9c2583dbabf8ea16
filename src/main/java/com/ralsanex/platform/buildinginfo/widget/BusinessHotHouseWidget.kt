/*
 * Shows a titled vertical list of BuildingInfoBasic.SortCouponData items. The init block sets up
 * the RecyclerView once: no nested scrolling, spacing decoration and a vertical layout manager.
 * bindHotHouses can then be called repeatedly. Each call either hides the card or sets its title
 * and hands the list to the adapter. The adapter already on the RecyclerView is reused, so only
 * the first bind creates one.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic
import com.ralsanex.platform.ui.mine.widget.SpacingItemDecoration

class BusinessHotHouseWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.business_hot_house_widget_layout, this, true)
        // Turning nested scrolling off stops the list from taking part in nested scrolling with an
        // enclosing scroll parent.
        findViewById<RecyclerView>(R.id.mHotBuildingRecycler).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.mHotBuildingRecycler).addItemDecoration(
            SpacingItemDecoration(0, 0, 0, 30)
        )
        // The manager is vertical and not reversed, and it also reports that it can never scroll
        // horizontally.
        findViewById<RecyclerView>(R.id.mHotBuildingRecycler).layoutManager =
            object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
    }

    fun bindHotHouses(showFlag: String?,
                      sourceTitle: String?,
                      buildingInfo: List<BuildingInfoBasic.SortCouponData>?){
        // An empty list hides the card just as null does. A showFlag of exactly "0" hides it even
        // when the list has items.
        if (buildingInfo == null || buildingInfo.isEmpty()) {
            visibility = View.GONE
        } else {
            if ("0".equals(showFlag)){
                visibility = View.GONE
                return
            }
            visibility = View.VISIBLE
            if (TextUtils.isEmpty(sourceTitle)) {
                val title = "热销房源抢购中"
                val spannableString = SpannableString(title)
                // 设置“抢购中”三个字显示为红色
                val highlightText = "抢购中"
                // In the default title the highlighted part starts at index 4 and ends at 7, so
                // its last three characters take the color.
                val startIndex = title.indexOf(highlightText)
                val endIndex = startIndex + highlightText.length
                val colorSpan = ForegroundColorSpan(Color.parseColor("#EF341B")) // 设置颜色为红色
                spannableString.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                findViewById<TextView>(R.id.tv_title).text = spannableString
            } else {
                findViewById<TextView>(R.id.tv_title).text = sourceTitle
            }
            // On the first bind no adapter is attached, so the safe cast gives null and a new
            // HotBuildingAdpater is created. Later binds reuse the attached one.
            var hotBuildingAdapter: HotBuildingAdpater =
                findViewById<RecyclerView>(R.id.mHotBuildingRecycler).adapter as? HotBuildingAdpater
                    ?: HotBuildingAdpater()
            // The whole list is replaced and notifyDataSetChanged redraws every item, with no
            // per-item diffing.
            hotBuildingAdapter.apply { couponList = buildingInfo; notifyDataSetChanged() }
            findViewById<RecyclerView>(R.id.mHotBuildingRecycler).adapter = hotBuildingAdapter
        }

    }
}
