/*
 * Shows a list of coupon rows, one per LayerCoupon entry. The entry's itemType is returned
 * unchanged as the view type, so the same number picks the layout and holder in onCreateViewHolder
 * and the branch in onBindViewHolder. One-key rows feed OneKeyGetDiscountWidget and forward its
 * button to the listener set through setDiscountListener. Viewing rows hand layer_middle to
 * SeeHouseDiscountWidget, and purchase rows fill a nested RecyclerView with layer_bottom through
 * BuyHouseDiscountAdapter. The city and hid given to the constructor are used only as fallbacks
 * for the one-key click.
 */
package com.ralsanex.platform.buildinginfo.adaper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic
import com.ralsanex.platform.buildinginfo.widget.coupon.OneKeyGetDiscountWidget
import com.ralsanex.platform.buildinginfo.widget.coupon.SeeHouseDiscountWidget

import java.util.ArrayList

/**
 * Each entry's itemType picks its row layout: 1 is one-key coupons, 2 is viewing discounts, 3 is
 * purchase discounts. Any other type gets an EmptyViewHolder holding a blank view.
 */
class CouponLayerAdapter(private val context: Context,private val layerCoupons:ArrayList<BuildingInfoBasic.LayerCoupon>,private val city:String,private val hid:String):RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * One row per entry, so an empty list shows nothing.
     */
    override fun getItemCount(): Int{
        return layerCoupons.size
    }
    override fun getItemViewType(position: Int): Int {
        return layerCoupons[position].itemType

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 得到不同的类型值
        val type = getItemViewType(position)
        // For example, a list whose itemTypes are [2, 1] binds position 0 as a viewing row and
        // position 1 as a one-key row.
        val layerCoupon: BuildingInfoBasic.LayerCoupon = layerCoupons[position]
        if (type == 1) {
            // The cast holds because onCreateViewHolder built a OneKeyViewHolder for view type 1,
            // and this branch runs only for type 1.
            with(holder as OneKeyViewHolder) {
                val listTop = layerCoupon.layer_top
                // bindCoupons runs only when layer_top, its total and its list are all non-null.
                // Otherwise it is not called for this entry.
                if(listTop != null){
                    val total = listTop.total
                    if(total != null){
                        // Integer.parseInt turns "12" into 12. A total that is not a decimal
                        // integer throws NumberFormatException, which is not caught here.
                        val totalNum = Integer.parseInt(total)
                        val couponLists = listTop.list
                        if(couponLists != null){
                            oneKeyWidget.bindCoupons(totalNum,couponLists)
                        }
                    }
                }
                // A new listener is set on every bind and captures this entry's layerCoupon. A
                // reused holder therefore reports the entry it was last bound to.
                oneKeyWidget.setOneKeyGetDiscountListener(object : OneKeyGetDiscountWidget.OneKeyGetClickListener{
                    override fun onOneKeyGet() {
                        // This uses only the first coupon's city and hid, with category "4". An
                        // empty or null list, or a null city or hid, falls back to this building's.
                        val first = layerCoupon.layer_top?.list?.getOrNull(0)
                        // discountListener is read when the click happens, so a listener set after
                        // binding still receives it. With no listener, the click does nothing.
                        discountListener?.onDiscountClick(first?.city ?: city,first?.hid ?: hid,"4")

                    }

                    override fun onViewAllDiscount() {
                    }
                })

            }
        }else  if(type == 2){
            with(holder as SeeHouseViewHolder) {
                val listBottom = layerCoupon.layer_middle
                // If layer_middle is null, the widget is hidden.
                if(listBottom != null){
                    // Visibility is set in both branches because holders are reused. A row hidden
                    // for one entry must be shown again when it is bound to another.
                    seeHouseWidget.visibility = View.VISIBLE
                    seeHouseWidget.setData(listBottom)
                } else {
                    seeHouseWidget.visibility = View.GONE
                }
             }

        }else if(type == 3){
            with(holder as BuyHouseViewHolder) {
                // The layout manager, divider check and adapter are all set again on every bind of
                // this row.
                val l = LinearLayoutManager(context)
                l.orientation = LinearLayoutManager.VERTICAL
                recyclerView.layoutManager = l
                val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                val drawable = context.resources.getDrawable(R.drawable.recycler_view_divider)
                divider.setDrawable(drawable)
                // Decorations add up, so the divider is added only when none is present yet.
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(divider)
                }
                // A new adapter is created with an empty list on each bind and replaces the one
                // from the previous bind. The entry's layer_bottom is then handed to it.
                val mStatusAdapter: BaseQuickAdapter<BuildingInfoBasic.CouponList?, BaseViewHolder> = BuyHouseDiscountAdapter(R.layout.item_coupon_building_info_discount,ArrayList())
                recyclerView.adapter = mStatusAdapter
                mStatusAdapter.setNewData(layerCoupon.layer_bottom);

            }
        }
    }


    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 1, 2 and 3 inflate their own layouts into the parent without attaching them. Any
        // other type gets a blank View, so the row takes no content.
        return when(viewType){
            1 ->{
                val view = LayoutInflater.from(context).inflate(R.layout.item_coupon_one_key_get, parent, false)
                OneKeyViewHolder(view)
            }
            2 ->{
                val view = LayoutInflater.from(context).inflate(R.layout.item_coupon_see_house_disccount, parent, false)
                SeeHouseViewHolder(view)
            }
            3 ->{
                val viewHolder = LayoutInflater.from(context).inflate(R.layout.item_coupon_buy_house_discount, parent, false)
                BuyHouseViewHolder(viewHolder)
            }
            else -> EmptyViewHolder(View(context))
        }
    }


    /**
     * Stays null until setDiscountListener is called. Only one listener is kept, and a later call
     * replaces the earlier one.
     */
    private var discountListener:OnDiscountClickListener?=null
     fun setDiscountListener(discountListener:OnDiscountClickListener) {
         this.discountListener = discountListener
    }

    /**
     * couponcategory is passed as a string. The one-key row always sends "4".
     */
    interface OnDiscountClickListener {
        fun onDiscountClick(city: String,hid: String,couponcategory:String)
    }

    /**
     * The view is nullable only in the signature. A null view always throws, so callers pass a
     * blank view.
     */
    class EmptyViewHolder (v: View?) : RecyclerView.ViewHolder(v!!)

   /**
    * Each holder looks up its widget once, when it is created, so binding does not search the view
    * tree again.
    */
   class OneKeyViewHolder (v: View) : RecyclerView.ViewHolder(v) {
        val oneKeyWidget: OneKeyGetDiscountWidget = v.findViewById(R.id.item_widget_one_key_get)
    }
    class SeeHouseViewHolder (v: View) : RecyclerView.ViewHolder(v) {
        val seeHouseWidget: SeeHouseDiscountWidget = v.findViewById(R.id.seeHouseWidget)
    }
    class BuyHouseViewHolder (v: View) : RecyclerView.ViewHolder(v) {
        val recyclerView: RecyclerView = v.findViewById(R.id.rv_widget_buy_house)

    }

    companion object
}
