/*
 * Fills a vertical RecyclerView with the building's viewing coupons. setData first tags each
 * coupon with an item type derived from its type string through assignItemTypes, then hands the
 * same list to a new CouponListAdapter, so the tags are in place before the adapter sees them. An
 * empty list hides the widget but the recycler is still set up with an empty adapter; a non-empty
 * list leaves the widget's visibility as it was.
 */
package com.ralsanex.platform.buildinginfo.widget.coupon

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.adaper.CouponListAdapter
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic.CouponList
import com.ralsanex.platform.promotion.type.PromotionType
import com.ralsanex.platform.ui.mine.widget.SpacingItemDecoration

/***
 * 看房优惠优惠券组件
 */
class SeeHouseDiscountWidget @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet, integer: Int? = 0
) : ConstraintLayout(context, attributeSet) {

    private lateinit var recyclerView: RecyclerView

    init {
        LayoutInflater.from(context).inflate(R.layout.seehouse_coupon_widget, this, true).apply {
            recyclerView = findViewById(R.id.rv_see_house_discount)
        }
    }

    fun setData(list: List<CouponList>) {
        if(list.isEmpty()){
            visibility = View.GONE
        }
        recyclerView.apply {
            // A new layout manager is made on each call; its default item params are full width
            // and wrap-content height.
            layoutManager = object : LinearLayoutManager(this@SeeHouseDiscountWidget.context) {
                override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                    return RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                }
            }.apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            // The decoration is added only once, so calling setData repeatedly keeps the spacing
            // at 21.
            if (itemDecorationCount == 0) addItemDecoration(SpacingItemDecoration(bottom = 21))
            assignItemTypes(list)
            adapter = CouponListAdapter(this@SeeHouseDiscountWidget.context, list)
        }

    }

    /**
     * Writes itemType on the given objects in place; coupons whose type matches none of the three
     * branches keep whatever itemType they had.
     */
    private fun assignItemTypes(lists: List<CouponList>?) {
        if (lists.isNullOrEmpty()) {
            return
        }
        for (i in lists.indices) {
            if (lists[i].type == PromotionType.TYPE_ACTIVITY.stringName) {
                lists[i].itemType = PromotionType.TYPE_ACTIVITY.intType
            } else if (lists[i].type == PromotionType.TYPE_FREE_CAR.stringName) {
                // A free-car coupon becomes the return-ticket type only when activity_type equals
                // "3"; any other value, null included, keeps the free-car type.
                if ("3" == lists[i].activity_type) {
                    lists[i].itemType = PromotionType.TYPE_RETURN_TICKET.intType
                } else {
                    lists[i].itemType = PromotionType.TYPE_FREE_CAR.intType
                }
            } else if (lists[i].type == PromotionType.TYPE_SPECIAL_CAR.stringName) {
                lists[i].itemType = PromotionType.TYPE_SPECIAL_CAR.intType
            }
        }
    }

}
