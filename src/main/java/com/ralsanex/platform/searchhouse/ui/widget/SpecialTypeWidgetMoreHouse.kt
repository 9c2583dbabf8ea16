/*
 * Shows one topic house as a custom RelativeLayout with a cover image, an optional district row,
 * the name and the price. The init block inflates the layout into the widget and caches its child
 * views. After that, setData fills them from a SpecialTypeEntity and wires the cover tap. The tap
 * records the click, opens BuildingInformationActivity with the entity's city and hid, then logs a
 * tracking event.
 */
package com.ralsanex.platform.searchhouse.ui.widget

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.searchhouse.bean.SpecialTypeEntity
import com.ralsanex.platform.searchhouse.ui.v2.SearchHouseResultActivity
import com.platform.lib.glide.ImageLoader

/**
 * 专题 widget
 */
class SpecialTypeWidgetMoreHouse @JvmOverloads constructor(context: Context, attributeSet: AttributeSet,
                                                           defStyle: Int = 0) : RelativeLayout(context, attributeSet, defStyle) {

    /**
     * Assigned in initViews during construction, so they are ready before setData can be called.
     */
    private lateinit var imgSpecialTypePic:ImageView
    private lateinit var tvSpecialTypeDistrict:TextView
    private lateinit var tvSpecialTypeHouseName:TextView
    private lateinit var tvSpecialTypeHousePrice:TextView
    private lateinit var linSpecialTypeMoreDistrict:LinearLayout

    init {
        initViews()
    }

    private fun initViews() {
        // attachToRoot is true, so the returned view is this widget itself and the lookups below
        // search its newly added children.
        val view = LayoutInflater.from(context).inflate(R.layout.view_special_type_widget_house, this, true)
        imgSpecialTypePic = view.findViewById(R.id.img_special_type_pic_more)
        tvSpecialTypeDistrict = view.findViewById(R.id.tv_special_type_district_more)
        tvSpecialTypeHouseName = view.findViewById(R.id.tv_special_house_name_more)
        tvSpecialTypeHousePrice = view.findViewById(R.id.tv_special_house_price_more)
        linSpecialTypeMoreDistrict = view.findViewById(R.id.lin_special_type_more_district)
    }

    /**
     * A null bean changes nothing and leaves whatever was shown before. Each call replaces the
     * cover click listener with one bound to the new bean.
     */
    fun setData(bean: SpecialTypeEntity?) {
        bean?.let {
            val loader = ImageLoader.getInstance()
            loader.loadCenterCrop(context, imgSpecialTypePic, bean.cover)
            // The district row is hidden when the name is null or empty, so a reused widget does
            // not keep showing an old district.
            if (bean.district_name != null && !TextUtils.isEmpty(bean.district_name)) {
                linSpecialTypeMoreDistrict.visibility = View.VISIBLE
                tvSpecialTypeDistrict.text = bean.district_name
            } else {
                linSpecialTypeMoreDistrict.visibility = View.GONE
            }
            tvSpecialTypeHouseName.text = bean.name
            tvSpecialTypeHousePrice.text = bean.price_display
            imgSpecialTypePic.setOnClickListener(View.OnClickListener { v ->
                AnalyticsAgent.trackViewClick(v)
                val intent = Intent()
                intent.putExtra("city", bean.city)
                intent.putExtra("hid", bean.hid)
                BuildingInformationActivity.launch(context, intent)

                // 埋点 -- 房源点击
                val params = mapOf("page" to "搜索结果页", "houseid" to bean.hid!!)
                // Logged after the launch call, tagged with the result-activity class and carrying
                // the house id under houseid.
                EventTracker.trackEvent(SearchHouseResultActivity::class.java,
                        "app_mf_zhuangti_Click", params)
            })
        }
    }

}
