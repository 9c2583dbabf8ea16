/*
 * Shows a bottom-anchored dialog listing a building's tiered coupon offers. The factory packs
 * city, hid and a LayerCoupon into the arguments, and onCreate reads them back. onCreateView
 * inflates the layout, binds the cancel button, then flattens the coupon into one row per
 * non-empty tier for CouponLayerAdapter. onStart resizes the dialog window. A row's discount click
 * or the cancel button dismisses the dialog, and the lifecycle overrides report to AnalyticsAgent.
 */
package com.ralsanex.platform.buildinginfo.detail

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.adaper.CouponLayerAdapter
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic.LayerCoupon
import com.ralsanex.platform.buildinginfo.widget.StartSnapScroller
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.util.Logger2

internal class BusinessDiscountFragment : DialogFragment() {

    private var city: String? = null
    private var hid: String? = null
    private var viewCreated = true
    private var listener: DismissListener? = null
    private var layerTop: LayerCoupon? = null
    /**
     * Created empty in onCreate and refilled by buildCouponList; initData hands it to the adapter.
     */
    private var layerCoupons: ArrayList<LayerCoupon>? = null
    private var footerLayout: LinearLayout? = null
    private var loadLayout: LoadLayout? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: CouponLayerAdapter? = null
    private var rootView: View? = null
    private var context: Context? = null

    /**
     * 将分层优惠信息转换为列表
     */
    private fun buildCouponList() {
        // Without a LayerCoupon in the arguments the list stays empty, and the adapter is still
        // built over it.
        val layerCoupon = layerTop ?: return
        // Clearing first keeps rows from doubling if the view is created again for the same
        // instance.
        layerCoupons?.clear()
        // Each tier becomes its own LayerCoupon holding only that tier, tagged 1, 2 or 3 in
        // top-to-bottom order; the top tier counts as empty when its inner list is. Example: an
        // empty top list, two middle entries and no bottom yield a single row tagged 2.
        layerCoupon.layer_top?.takeIf { !it.list.isNullOrEmpty() }?.let { layerCoupons?.add(LayerCoupon(1, layerCoupon.layer_top, null, null)) }
        layerCoupon.layer_middle?.takeIf { it.isNotEmpty() }?.let { layerCoupons?.add(LayerCoupon(2, null, layerCoupon.layer_middle, null)) }
        layerCoupon.layer_bottom?.takeIf { it.isNotEmpty() }?.let { layerCoupons?.add(LayerCoupon(3, null, null, layerCoupon.layer_bottom)) }
    }

    /**
     * 给子View填入数据
     */
    private fun initData() {
        buildCouponList()
        // Turns every scrollToPosition request into a smooth scroll driven by StartSnapScroller.
        val manager  = object : LinearLayoutManager(getContext()){
            override fun scrollToPosition(position: Int) {
                val startPointScroller = StartSnapScroller(view!!.context)
                startPointScroller.targetPosition = position
                startSmoothScroll(startPointScroller)
            }
        }
        manager.apply { orientation = LinearLayoutManager.VERTICAL }
        recyclerView?.apply { layoutManager = manager}
        val decoration = DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL).
            apply { setDrawable(requireContext().resources.getDrawable( R.drawable.discount_line, null)) }
        recyclerView?.addItemDecoration(decoration)
        adapter = layerCoupons?.let {
            CouponLayerAdapter(context!!, it, city!!, hid!!)
        }
        recyclerView?.adapter=adapter
        // Only logs and closes the dialog; the city, hid and type passed in are not used here.
        adapter?.setDiscountListener(object :CouponLayerAdapter.OnDiscountClickListener{
            override fun onDiscountClick(city: String, hid: String, type: String) {
                Logger2.log("dev", "onOneKeyGetClicked");
                dismiss();
            }
        })
        // scrollToPositionWithOffset is not the overridden scrollToPosition, so this reset to the
        // first row is not animated.
        recyclerView?.scrollTo(0,0)
        manager.scrollToPositionWithOffset(0,0)
    }

    /**
     * 绑定View和初始化控件
     */
    private fun initView() {
        recyclerView = rootView?.findViewById(R.id.rcv_discount)
        rootView?.findViewById<TextView?>(R.id.tv_cancel)?.setOnClickListener{ onCloseClicked(this@BusinessDiscountFragment, it)}
    }

    /**
     * Makes the window background transparent, then pins the window to the bottom at full width
     * with its height following the content. Assigning the attributes back to window.attributes is
     * what makes the window apply them.
     */
    private fun applyDialogWindowLayout() {
        dialog?.window
            ?.apply { setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
            ?.let { window ->
                window.attributes?.apply {
                    this.gravity=Gravity.BOTTOM
                    this.width=ViewGroup. LayoutParams.MATCH_PARENT
                    this.height= ViewGroup. LayoutParams.WRAP_CONTENT
                    window.attributes = this
                }
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context=context
    }
    /**
     * A missing city or hid becomes an empty string, and a missing or differently typed layer_top
     * leaves layerTop null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layerCoupons = arrayListOf()
        arguments?.let {
            layerTop = it.getParcelable<Parcelable>("layer_top") as? LayerCoupon
            city = it.getString("city", "")
            hid = it.getString("hid", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestWindowFeature must be called before the dialog gets its content view.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        rootView = inflater.inflate(R.layout.building_dialog_business_discount_layout,container,false)
        loadLayout = rootView?.findViewById(R.id.load_layout)
        footerLayout = rootView?.findViewById(R.id.ll_footer_discount)
        initView()
        initData()
        viewCreated = true
        return rootView
    }

    override fun onStart() {
        super.onStart()
        applyDialogWindowLayout()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        AnalyticsAgent.trackHiddenChanged(this,hidden)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsAgent.trackResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsAgent.trackViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        AnalyticsAgent.trackUserVisibleHint(this,isVisibleToUser)
    }


    /**
     * 内部工厂类
     */
    companion object Factory {
        /**
         * City, hid and the coupon travel in the arguments bundle, but the listener is kept only
         * in a field.
         */
        fun newInstance(city:String, hid:String, layerCoupon: LayerCoupon, listener: DismissListener?=null):BusinessDiscountFragment{
            val bundle= Bundle()
            bundle.putString("city", city)
            bundle.putString("hid", hid)
            bundle.putParcelable("layer_top", layerCoupon)
            return BusinessDiscountFragment().also { fragment -> listener?.let { fragment.listener = it } }.apply { arguments = bundle }
        }
    }


    interface DismissListener
}

/**
 * Tracks the click, then dismisses; if the fragment has no dialog, only the tracking happens.
 */
private fun onCloseClicked(fragment: BusinessDiscountFragment, view: View?) {
    AnalyticsAgent.trackClick(view)

        fragment.dialog?.dismiss();
}
