/*
 * A ConstraintLayout fills one inflated card with a title, an optional subtitle and description,
 * and a RecyclerView, and each update method shows a different building-info section in it. Every
 * method hides the whole view and returns when its list is null or empty, and those that take
 * module_show also do so when it is "0". Otherwise they show the view and set the title, mostly a
 * default with a red keyword when module_title is empty. They then replace all item decorations
 * through clearItemDecorations, reuse the current adapter if it already has the wanted type, give
 * it the list and call notifyDataSetChanged. All methods share the one RecyclerView, so each call
 * overwrites the adapter and spacing left by the previous one, and updateSpecialHouses also
 * changes the layout manager according to list size.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle
import com.ralsanex.platform.ui.mine.widget.SpacingItemDecoration

class BusinessSpecialPriceWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating with attachToRoot true makes the layout's views children of this widget, which
        // is why the plain findViewById calls below can find them.
        LayoutInflater.from(context).inflate(2131493147, this, true)

        // This vertical manager, which refuses horizontal scrolling, serves every method except
        // updateSpecialHouses, which sets its own manager on each call.
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = object : LinearLayoutManager(context, VERTICAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
    }

    /**
     * Colors the first case-sensitive match of keyword in red, from its index to index plus
     * length: ("优质车位", "车位") gives start 2 and end 4, so the last two characters turn red. The
     * keyword must occur in str, and every call in this class passes one that does.
     * SPAN_INCLUSIVE_INCLUSIVE also extends the color to text inserted at either edge of the span.
     */
    private fun highlightKeyword(str: String, keyword: String): SpannableString {
        val spanText = SpannableString(str)
        val start = str.indexOf(keyword, 0, false)
        val end = start + keyword.length
        spanText.setSpan(
            ForegroundColorSpan(Color.parseColor("#EF341B")),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spanText
    }

    /**
     * Removes decorations from index 0 until none remain, so the SpacingItemDecoration added next
     * is the only one. Without this step, each update would add its offsets again on top of the
     * earlier ones.
     */
    private fun clearItemDecorations() {
        val recyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
    }

    fun updateSortCoupons(
        module_show: String?,
        module_title: String?,
        sortCouponList: List<BuildingInfoBasic.SortCouponData>?
    ) {
        // An empty list hides the section and returns before any title or adapter is changed, so
        // the old content stays underneath the hidden view.
        if (sortCouponList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        // Only the exact string "0" hides the section, so null or any other value shows it.
        // Putting the literal first also keeps the comparison null-safe.
        if ("0" == module_show) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        // TextUtils.isEmpty treats null and "" alike, so both get the default title.
        if (TextUtils.isEmpty(module_title)) {
            findViewById<TextView>(R.id.tv_title).text = highlightKeyword("优质车位", "车位")
            findViewById<TextView>(R.id.tv_title_sub).text = "抢拍中"
            // The subtitle group is made visible only in this branch and in the default branch of
            // updateHotHouses, and the other methods leave its visibility unchanged.
            findViewById<Group>(R.id.group_title_sub).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_title).text = module_title
        }

        findViewById<TextView>(R.id.tv_desc).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_desc).text = highlightKeyword("本项目支持线上选车位", "线上选车位")

        clearItemDecorations()
        findViewById<RecyclerView>(R.id.mRecyclerView)
            .addItemDecoration(SpacingItemDecoration(bottom = 6))

        // The as? cast yields null when there is no adapter or it has another type, and then a new
        // SortCouponAdapter is created. Otherwise the existing instance is refilled and refreshed.
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = (findViewById<RecyclerView>(R.id.mRecyclerView)
            .adapter as? SortCouponAdapter ?: SortCouponAdapter()).apply {
            setItems(sortCouponList)
            notifyDataSetChanged()
        }
    }

    /**
     * Unlike the other methods, this one has no module_show or module_title, so the section is
     * hidden only by an empty list and its title is always the fixed highlighted text.
     */
    fun updateCoupons(coupons: List<BuildingInfoBasic.CouponList>?) {
        if (coupons.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        findViewById<TextView>(R.id.tv_title).text = highlightKeyword("免费看房","看房")

        clearItemDecorations()
        // Coupons get 25 units of start and end spacing in addition to the 6 at the bottom that
        // the other lists use.
        findViewById<RecyclerView>(R.id.mRecyclerView)
            .addItemDecoration(
                SpacingItemDecoration(
                    start = 25,
                    end = 25,
                    bottom = 6
                )
            )
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = (findViewById<RecyclerView>(R.id.mRecyclerView)
            .adapter as? CouponAdapter3 ?: CouponAdapter3()).apply {
            setCoupons(coupons)
            notifyDataSetChanged()
        }
    }

    fun updateLockedSource(
        module_show: String?,
        module_title: String?,
        sortCouponList: List<BuildingInfoBasic.SortCouponData>?
    ) {
        if (sortCouponList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        if ("0" == module_show) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        if (TextUtils.isEmpty(module_title)) {
            findViewById<TextView>(R.id.tv_title).text = highlightKeyword("优质房源提前锁定", "提前锁定")
        } else {
            findViewById<TextView>(R.id.tv_title).text = module_title
        }

        clearItemDecorations()
        findViewById<RecyclerView>(R.id.mRecyclerView)
            .addItemDecoration(SpacingItemDecoration(bottom = 6))

        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = (findViewById<RecyclerView>(R.id.mRecyclerView)
            .adapter as? CouponAdapter ?: CouponAdapter()).apply {
            // Unlike setItems above, this adapter and the ones below take their list through a
            // property assignment.
            coupons = sortCouponList
            notifyDataSetChanged()
        }
    }

    fun updateIntention(
        module_show: String?,
        module_title: String?,
        sortCouponList: List<BuildingInfoBasic.SortCouponData>?
    ) {
        if (sortCouponList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        if ("0" == module_show) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        if (TextUtils.isEmpty(module_title)) {
            findViewById<TextView>(R.id.tv_title).text = highlightKeyword("意向登记", "登记")
        } else {
            findViewById<TextView>(R.id.tv_title).text = module_title
        }

        clearItemDecorations()
        findViewById<RecyclerView>(R.id.mRecyclerView)
            .addItemDecoration(SpacingItemDecoration(bottom = 6))

        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = (findViewById<RecyclerView>(R.id.mRecyclerView)
            .adapter as? CouponAdapter2 ?: CouponAdapter2()).apply {
            coupons = sortCouponList
            notifyDataSetChanged()
        }
    }

    fun updateShakeResult(
        module_show: String?,
        module_title: String?,
        sortCouponList: List<BuildingInfoBasic.SortCouponData>?
    ) {
        if (sortCouponList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        if ("0" == module_show) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        if (TextUtils.isEmpty(module_title)) {
            findViewById<TextView>(R.id.tv_title).text = highlightKeyword("摇号结果", "结果")
        } else {
            findViewById<TextView>(R.id.tv_title).text = module_title
        }

        findViewById<TextView>(R.id.tv_desc).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_desc).text = highlightKeyword("本项目摇号结果如下", "摇号结果")

        clearItemDecorations()
        findViewById<RecyclerView>(R.id.mRecyclerView)
            .addItemDecoration(SpacingItemDecoration(bottom = 6))

        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = (findViewById<RecyclerView>(R.id.mRecyclerView)
            .adapter as? CouponTitleAdapter ?: CouponTitleAdapter()).apply {
            coupons = sortCouponList
            notifyDataSetChanged()
        }
    }

    fun updateSpecialHouses(
        module_show: String?,
        module_title: String?,
        specialHouses: List<BuildingInfoMiddle.SpecialHouse>?
    ) {
        if (specialHouses.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        if ("0" == module_show) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        if (TextUtils.isEmpty(module_title)) {
            findViewById<TextView>(R.id.tv_title).text = highlightKeyword("特价房专区", "专区")
        } else {
            findViewById<TextView>(R.id.tv_title).text = module_title
        }

        // List size picks the layout: 1 item uses a vertical list with 20 units on each side, 2
        // items use a two-column grid, and more than 2 use a horizontal row. A size of 0 never
        // reaches here because of the early return.
        if (specialHouses.size == 1) {
            findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = object : LinearLayoutManager(context, VERTICAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            clearItemDecorations()
            findViewById<RecyclerView>(R.id.mRecyclerView)
                .addItemDecoration(
                    SpacingItemDecoration(
                        start = 20,
                        end = 20,
                        bottom = 6
                    )
                )
            findViewById<RecyclerView>(R.id.mRecyclerView).adapter = (findViewById<RecyclerView>(R.id.mRecyclerView)
                .adapter as? SpecialHouseCompactAdapter ?: SpecialHouseCompactAdapter()).apply {
                houses = specialHouses
                notifyDataSetChanged()
            }
        } else if (specialHouses.size == 2) {
            // This replaces the vertical manager set in init. A later single-house call sets
            // the vertical manager again.
            findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = GridLayoutManager(context, 2)
            clearItemDecorations()
            findViewById<RecyclerView>(R.id.mRecyclerView)
                .addItemDecoration(SpacingItemDecoration(end = 20, bottom = 6))
            findViewById<RecyclerView>(R.id.mRecyclerView).adapter = (findViewById<RecyclerView>(R.id.mRecyclerView)
                .adapter as? SpecialHouseListAdapter ?: SpecialHouseListAdapter()).apply {
                houses = specialHouses
                notifyDataSetChanged()
            }
        } else if (specialHouses.size > 2) {
            // This horizontal row refuses vertical scrolling, and start = 15 spaces the cards
            // apart along the row.
            findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            clearItemDecorations()
            findViewById<RecyclerView>(R.id.mRecyclerView)
                .addItemDecoration(SpacingItemDecoration(start = 15, bottom = 6))
            findViewById<RecyclerView>(R.id.mRecyclerView).adapter = (findViewById<RecyclerView>(R.id.mRecyclerView)
                .adapter as? SpecialHouseAdapter2 ?: SpecialHouseAdapter2()).apply {
                houses = specialHouses
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The default title here is plain text with no highlighted keyword.
     */
    fun updatePushCustomer(
        module_show: String?,
        module_title: String?,
        services: List<BuildingInfoBasic.SortCouponData>?
    ) {
        if (services.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        if ("0" == module_show) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        if (TextUtils.isEmpty(module_title)) {
            findViewById<TextView>(R.id.tv_title).text = "推客"
        } else {
            findViewById<TextView>(R.id.tv_title).text = module_title
        }

        clearItemDecorations()
        findViewById<RecyclerView>(R.id.mRecyclerView)
            .addItemDecoration(SpacingItemDecoration(bottom = 6))

        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = (findViewById<RecyclerView>(R.id.mRecyclerView)
            .adapter as? BuildingInfoServiceAdapter ?: BuildingInfoServiceAdapter()).apply {
            items = services
            notifyDataSetChanged()
        }
    }

    fun updateHotHouses(
        module_show: String?,
        module_title: String?,
        sortCouponList: List<BuildingInfoBasic.SortCouponData>?
    ) {
        if (sortCouponList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        if ("0" == module_show) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        if (TextUtils.isEmpty(module_title)) {
            findViewById<TextView>(R.id.tv_title).text = highlightKeyword("热销房源", "房源")
            findViewById<Group>(R.id.group_title_sub).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_title_sub).text = "抢购中"
        } else {
            findViewById<TextView>(R.id.tv_title).text = module_title
        }

        // tv_desc is made visible only here and in updateSortCoupons and updateShakeResult, and no
        // method hides it again.
        findViewById<TextView>(R.id.tv_desc).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_desc).text = highlightKeyword("本项目支持线上选房", "线上选房")

        clearItemDecorations()
        findViewById<RecyclerView>(R.id.mRecyclerView)
            .addItemDecoration(SpacingItemDecoration(bottom = 6))

        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = (findViewById<RecyclerView>(R.id.mRecyclerView)
            .adapter as? BuildingInfoActivityAdapter ?: BuildingInfoActivityAdapter()).apply {
            items = sortCouponList
            notifyDataSetChanged()
        }
    }
}
