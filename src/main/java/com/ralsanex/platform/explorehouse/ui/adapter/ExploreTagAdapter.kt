/*
 * Shows a list of explore tags, choosing one of eight row layouts by each item's numeric type and
 * filling it with the item's text. Each row's click first records an analytics click and then
 * opens a screen. Types 3, 13, 10 and 12 open building, house type, second-hand house and
 * community detail screens; type 11 opens a map search, and types 5 and 6 open a web page at the
 * item's url. A type 6 row is clickable only when hasTicket is "1". Type 4 does not navigate; it
 * calls the listener the host set through setCouponListener.
 */
package com.ralsanex.platform.explorehouse.ui.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.com.dradafen.community.activity.CommunityDetailActivity
import cn.com.dradafen.house.activity.HouseDetailActivity

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.buildinginfo.housetype.HouseTypeInformationActivity
import com.ralsanex.platform.explorehouse.bean.ExploreTagBean
import com.ralsanex.platform.recommend.ui.house_info.MapNearSearchActivity

class ExploreTagAdapter(list: MutableList<ExploreTagBean>) : BaseMultiItemQuickAdapter<ExploreTagBean, BaseViewHolder>(list){


    /**
     * Each type is tied to its layout here. convert has a branch for exactly these eight types, so
     * any other type value binds nothing.
     */
    init {
        addItemType(3,R.layout.explore_tag_house)
        addItemType(4,R.layout.explore_tag_coupon)
        addItemType(6,R.layout.explore_tag_car)
        addItemType(5,R.layout.explore_tag_company)
        addItemType(10,R.layout.explore_tag_secod)
        addItemType(12,R.layout.explore_tag_2_community)
        addItemType(11,R.layout.explore_tag_address)
        addItemType(13,R.layout.explore_tag_house_type)
    }

    /**
     * Runs for every bound row, and row views are reused. So where a branch sets visibility,
     * selection or a listener, it sets it in both cases, so nothing stays over from an earlier
     * item.
     */
    override fun convert(helper: BaseViewHolder, item: ExploreTagBean) {
        when(item.type){
            3->{
                val linTagHouse = helper.getView<LinearLayout>(R.id.linTagHouse)
                val tvHouseContent = helper.getView<TextView>(R.id.tvHouseContent)
                tvHouseContent.text = item.tag
                // The lambda captures this bind's item. A later bind of the same view replaces the
                // listener, so a click always acts on the item shown now.
                linTagHouse.setOnClickListener {
                    startBuildingInfo(item,it)
                }
            }
            4->{
                val linTagCoupon = helper.getView<LinearLayout>(R.id.linTagCoupon)
                val tvCouponContent = helper.getView<TextView>(R.id.tvCouponContent)
                tvCouponContent.text = item.tag
                linTagCoupon.setOnClickListener {
                    dispatchCouponClick(it)
                }
            }
            6->{
                val linTagCar = helper.getView<LinearLayout>(R.id.linTagCar)
                val ivCarTag = helper.getView<ImageView>(R.id.ivCarTag)
                val tvCarContent = helper.getView<TextView>(R.id.tvCarContent)

                // A plain string compare. For null, "0" or any other value, the row looks
                // unselected and gets no click. The container, the icon and the text get the same
                // selected state.
                if ("1" == item.hasTicket){
                    linTagCar.isSelected = true
                    ivCarTag.isSelected = true
                    tvCarContent.isSelected = true
                    linTagCar.setOnClickListener {
                        openCarWebView(item,it)
                    }
                }else{
                    linTagCar.isSelected = false
                    ivCarTag.isSelected = false
                    tvCarContent.isSelected = false
                    // Needed because a reused view may still hold the listener from an earlier
                    // item that had a ticket.
                    linTagCar.setOnClickListener(null)
                }
                tvCarContent.text = item.tag
            }
            5->{
                val linTagCompany = helper.getView<LinearLayout>(R.id.linTagCompany)
                val tvCompanyContent = helper.getView<TextView>(R.id.tvCompanyContent)
                tvCompanyContent.text = item.tag
                linTagCompany.setOnClickListener {
                    openCompanyWebView(item,it)
                }
            }
            10 -> {
                val linTagSecondHouse = helper.getView<LinearLayout>(R.id.linTagSecondHouse)
                val tvContent = helper.getView<TextView>(R.id.tvContent)
                val dividerOne = helper.getView<TextView>(R.id.dividerOne)
                val tvArea = helper.getView<TextView>(R.id.tvArea)
                val dividerTwo = helper.getView<TextView>(R.id.dividerTwo)
                val tvDirection = helper.getView<TextView>(R.id.tvDirection)
                tvContent.text = item.tag
                // Null and "" are treated the same, and the divider goes with its value so no lone
                // separator is left. For example, area "89" with a null direction shows only the
                // tag, a divider and 89.
                if (item.area.isNullOrEmpty()){
                    dividerOne.visibility = View.GONE
                    tvArea.visibility = View.GONE
                }else{
                    dividerOne.visibility = View.VISIBLE
                    tvArea.visibility = View.VISIBLE
                    tvArea.text = item.area
                }
                if (item.direction.isNullOrEmpty()){
                    dividerTwo.visibility = View.GONE
                    tvDirection.visibility = View.GONE
                }else{
                    dividerTwo.visibility = View.VISIBLE
                    tvDirection.visibility = View.VISIBLE
                    tvDirection.text = item.direction
                }
                linTagSecondHouse.setOnClickListener {
                    startHouseDetail(item,it)
                }
            }
            12->{
                val linTagSecondHouse = helper.getView<LinearLayout>(R.id.linTagSecondHouse)
                val tvContent = helper.getView<TextView>(R.id.tvContentCommunity)
                val dividerOne = helper.getView<TextView>(R.id.dividerOne)
                val tvSaleCount = helper.getView<TextView>(R.id.tvSaleCount)
                val dividerTwo = helper.getView<TextView>(R.id.dividerTwo)
                val tvRentCount = helper.getView<TextView>(R.id.tvRentCount)
                tvContent.text = item.tag
                if (item.saleCount.isNullOrEmpty()){
                    dividerOne.visibility = View.GONE
                    tvSaleCount.visibility = View.GONE
                }else{
                    dividerOne.visibility = View.VISIBLE
                    tvSaleCount.visibility = View.VISIBLE
                    // The count is put between the fixed prefix and suffix, so saleCount "3" shows
                    // as 售:3套. The rent count below works the same way.
                    tvSaleCount.text = "售:${item.saleCount}套"
                }
                if (item.rentCount.isNullOrEmpty()){
                    dividerTwo.visibility = View.GONE
                    tvRentCount.visibility = View.GONE
                }else{
                    dividerTwo.visibility = View.VISIBLE
                    tvRentCount.visibility = View.VISIBLE
                    tvRentCount.text = "租:${item.rentCount}套"
                }
                linTagSecondHouse.setOnClickListener {
                    startCommunityDetail(item,it)
                }
            }
            11->{
                val linTagAddress = helper.getView<LinearLayout>(R.id.linTagAddress)
                val tvAddressContent = helper.getView<TextView>(R.id.tvAddressContent)
                // Address rows show position instead of tag, the same field that openMapNearSearch
                // sends.
                tvAddressContent.text = item.position
                linTagAddress.setOnClickListener {
                    openMapNearSearch(item,it)
                }
            }
            13->{
                val linTagHouseType = helper.getView<LinearLayout>(R.id.linTagHouseType)
                val tvContent = helper.getView<TextView>(R.id.tvContent)
                tvContent.text = item.tag
                linTagHouseType.setOnClickListener {
                    startHouseTypeInfo(item,it)
                }
            }
        }
    }

    /**
     * 跳转到户型详情页
     */
    private fun startHouseTypeInfo(
        item: ExploreTagBean,
        view:View
    ) {
        // Every navigation method here records the click before it starts the screen.
        AnalyticsAgent.trackClick(view)
        // Inside apply, startActivity runs on mContext. No new-task flag is set here, unlike
        // openMapNearSearch.
        mContext.apply {
            val intent = Intent()
            intent.setClass(mContext, HouseTypeInformationActivity::class.java)
            intent.putExtra("city", item.city)
            intent.putExtra("hid", item.hid)
            // Of the screens opened here, only the house type screen also gets seq along with city
            // and hid.
            intent.putExtra("seq", item.seq)
            startActivity(intent)
        }
    }

    /**
     * 地址 栏跳转到地图
     */
    private fun openMapNearSearch(item: ExploreTagBean,view:View) {
        AnalyticsAgent.trackClick(view)
        val bundle = Bundle().apply {
            // The !! means a row with a null lat or lon throws NullPointerException when it is
            // clicked, not when it is bound.
            putDouble("latitude",item.lat!!.toDouble())
            putDouble("longitude",item.lon!!.toDouble())
            putString("address",item.position)
            // The same position value is sent under three keys: address, name and circlelocation.
            putString("name",item.position)
            putString("circlelocation",item.position)
            putInt("searchFlag", 1)
        }

        mContext.startActivity(Intent(mContext, MapNearSearchActivity::class.java).apply {
            // This assignment replaces all flags with only FLAG_ACTIVITY_NEW_TASK. Android needs
            // that flag to start an activity from a context that is not an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtras(bundle)
        })
    }
    /**
     * 跳转到新房详情页
     */
    private fun  startBuildingInfo(
        item: ExploreTagBean,
        view: View,
    ) {
        AnalyticsAgent.trackClick(view)
        mContext.apply {
            val intent = Intent()
            intent.setClass(mContext, BuildingInformationActivity::class.java)
            // The new building screen gets city and hid, with no seq.
            intent.putExtra("city",item.city)
            intent.putExtra("hid",item.hid)
            startActivity(intent)
        }
    }
    /**
     * 跳转到小区详情
     */
    private fun  startCommunityDetail(
        item: ExploreTagBean,
        view:View
    ) {
        AnalyticsAgent.trackClick(view)
        mContext.apply {
            val intent = Intent()
            intent.setClass(mContext, CommunityDetailActivity::class.java)
            // The same hid field is sent, but under the key sina_id.
            intent.putExtra("sina_id",item.hid)
            startActivity(intent)
        }
    }
    /**
     * 跳转到二手房详情
     */
    private fun  startHouseDetail(
        item: ExploreTagBean,
        view:View
    ) {
        AnalyticsAgent.trackClick(view)
        mContext.apply {
            val intent = Intent()
            intent.setClass(mContext, HouseDetailActivity::class.java)
            // Here hid is sent under the key houseid.
            intent.putExtra("houseid",item.hid)
            startActivity(intent)
        }
    }


    /**
     * 打开公司标签的网页地址
     */
    private fun openCompanyWebView(
        item: ExploreTagBean,
        view: View
    ) {
        AnalyticsAgent.trackClick(view)
        mContext.apply {
            val intent = Intent()
            intent.setClass(mContext, WebViewActivity::class.java)
            // The url is passed on exactly as the item holds it.
            intent.putExtra("url", item.url)
            startActivity(intent)
        }
    }
    /**
     * 打开车标签的网页地址
     */
    private fun openCarWebView(
        item: ExploreTagBean,
        view: View
    ) {
        AnalyticsAgent.trackClick(view)
        mContext.apply {
            val intent = Intent()
            intent.setClass(mContext, WebViewActivity::class.java)
            // Shares WebViewActivity and the url field with the company tag. It is reached only
            // from a ticketed type 6 row.
            intent.putExtra("url", item.url)
            startActivity(intent)
        }
    }
    /**
     * 优惠券标签的点击监听
     */
    private var couponListener:OnCouponClickListener?=null

    /**
     * A later call replaces the listener that was set before.
     */
    fun setCouponListener(listener: OnCouponClickListener){
        couponListener = listener
    }

    private fun dispatchCouponClick(view :View){
        AnalyticsAgent.trackClick(view)
        // The ?. skips the callback when no listener has been set.
        couponListener?.onCouponClick()
    }
    /**
     * The callback has no parameters, so the host is not told which coupon row was tapped.
     */
    interface OnCouponClickListener{
        fun onCouponClick()
    }
}
