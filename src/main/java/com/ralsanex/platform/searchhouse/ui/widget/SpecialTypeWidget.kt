/*
 * A card for one special building entry, inflated and bound in the constructor. setData fills in
 * the district, name and price, then splits on dataType. For dataType 4 it loads pic and shows the
 * live section with a looping animated tag and the click count, and a tap calls openLink. Any
 * other value loads cover, hides the live parts, and a tap launches BuildingInformationActivity
 * with city and hid. Each call replaces the image's click listener, so only the latest entity's
 * action fires.
 */
package com.ralsanex.platform.searchhouse.ui.widget

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.dradafen.R
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.openLink
import com.ralsanex.platform.searchhouse.bean.SpecialTypeEntity
import com.platform.lib.glide.ImageLoader

/**
 * 特殊楼盘展现页面
 */
class SpecialTypeWidget : RelativeLayout {
    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)
    /**
     * Views are bound here in the constructor, so setData can be called as soon as the widget
     * exists.
     */
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initViews()
    }

    /**
     * The lateinit fields have no initializer, so the values assigned by initViews during
     * construction are kept.
     */
    private lateinit var linHotLiveInLiveType: LinearLayout

    private lateinit var imgSpecialTypePic: ImageView

    private lateinit var tvSpecialTypeDistrict: TextView

    private lateinit var tvSpecialTypeHouseName: TextView

    private lateinit var tvSpecialTypeHousePrice: TextView

    private lateinit var linSpecialTypeDistrict: LinearLayout

    private lateinit var cslSpecialTypeLiveIn: ConstraintLayout

    private lateinit var ivSearchSpecialLiveInTag: ImageView

    private lateinit var tvSearchHotLiveSeeNumber: TextView

    /**
     * 绑定点击数
     */
    private fun bindClickCount(live: SpecialTypeEntity, hotLiveTypeLayout: LinearLayout, seeNumberText: TextView) {
        // A null, empty or "0" count hides the badge. For example, "0" makes the layout INVISIBLE,
        // which keeps its space, and hides the text, while "12" shows the text "12观看".
        if (live.click_count.isNullOrEmpty() || "0" == live.click_count) {
            hotLiveTypeLayout.visibility = View.INVISIBLE
            hotLiveTypeLayout.background = null
            seeNumberText.visibility = View.GONE
        } else {
            hotLiveTypeLayout.visibility = View.VISIBLE
            hotLiveTypeLayout.background = context.resources.getDrawable(R.drawable.live_hot_icon_bg)
            seeNumberText.visibility = View.VISIBLE
            seeNumberText.text = "${live.click_count}观看"
        }
    }

    private fun initViews() {
        val rootView = LayoutInflater.from(context).inflate(R.layout.activity_search_house_result_special_type_layout, this, true)
        // Because attachToRoot is true, rootView is this widget, and the lookups search the
        // freshly added children.
        rootView?.apply {
            linHotLiveInLiveType = findViewById(R.id.lin_hot_live_in_live_type)
            imgSpecialTypePic = findViewById(R.id.img_special_type_pic)
            tvSpecialTypeDistrict = findViewById(R.id.tv_special_type_district)
            tvSpecialTypeHouseName = findViewById(R.id.tv_special_house_name)
            tvSpecialTypeHousePrice = findViewById(R.id.tv_special_house_price)
            linSpecialTypeDistrict = findViewById(R.id.lin_special_type_district)
            cslSpecialTypeLiveIn = findViewById(R.id.csl_special_hot_live_in_live)
            ivSearchSpecialLiveInTag = findViewById(R.id.iv_search_special_live_in_tag)
            tvSearchHotLiveSeeNumber = findViewById(R.id.tv_search_hot_live_see_number)
        }
    }

    fun setData(specialType: SpecialTypeEntity?) {
        // A null entity leaves whatever the card showed before.
        if (specialType == null) {
            return
        }

        // A null or empty district hides the whole district row.
        if (specialType.district_name.isNullOrEmpty() || TextUtils.isEmpty(specialType.district_name)) {
            linSpecialTypeDistrict.visibility = View.GONE
        } else {
            linSpecialTypeDistrict.visibility = View.VISIBLE
            tvSpecialTypeDistrict.text = specialType.district_name
        }

        // This runs in both branches, so an empty district still overwrites text left from an
        // earlier entity.
        tvSpecialTypeDistrict.text = specialType.district_name
        tvSpecialTypeHouseName.text = specialType.name
        tvSpecialTypeHousePrice.text = specialType.price_display
        //请求图片
        if (specialType.dataType == 4) {
            val url = specialType.pic
            ImageLoader.getInstance().loadCenterCrop(context, imgSpecialTypePic, url)
            //直播
            cslSpecialTypeLiveIn.visibility = View.VISIBLE
            ivSearchSpecialLiveInTag.setImageResource(R.drawable.live_banner_tag_icon_in)
            (ivSearchSpecialLiveInTag.drawable as? AnimationDrawable)?.apply {
                isOneShot = false
                start()
            }

            bindClickCount(specialType, linHotLiveInLiveType, tvSearchHotLiveSeeNumber)

            imgSpecialTypePic.setOnClickListener {
                AnalyticsAgent.trackViewClick(it)
                openLink(context, "", specialType.room_id, specialType.status, specialType.vertical, specialType.url, specialType.is_pay)
            }
        } else {
            val url = specialType.cover
            ImageLoader.getInstance().loadCenterCrop(context, imgSpecialTypePic, url)
            cslSpecialTypeLiveIn.visibility = View.GONE
            //非直播类型不显示观看数
            linHotLiveInLiveType.visibility = View.GONE
            imgSpecialTypePic.setOnClickListener {
                AnalyticsAgent.trackViewClick(it)
                val intent = Intent()
                // The listener captures this specialType, so a tap sends the city and hid of the
                // entity from the latest setData call.
                intent.putExtra("city", specialType.city)
                intent.putExtra("hid", specialType.hid)
                BuildingInformationActivity.launch(context, intent)
            }
        }
    }
}
