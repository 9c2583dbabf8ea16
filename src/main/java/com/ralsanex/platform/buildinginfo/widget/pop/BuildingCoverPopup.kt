package com.ralsanex.platform.buildinginfo.widget.pop

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic
import com.platform.lib.glide.ImageLoader

/**
 * The cover layer a business building page opens with: the building's cover picture and name,
 * its address (which asks for the map) and two share buttons, type "1" the page's own share and
 * type "2" the cover's share layer. The close button dismisses it.
 */
class BuildingCoverPopup(private val activity: Activity) :
    PopupWindow(LayoutInflater.from(activity).inflate(R.layout.popup_building_cover, null),
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

    interface CoverActionListener {
        fun onShareRequested(context: Context, type: String)
        fun onAddressRequested()
    }

    private var basic: BuildingInfoBasic? = null
    private var listener: CoverActionListener? = null

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = false
        contentView.findViewById<View>(R.id.iv_cover_close).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            dismiss()
        }
        contentView.findViewById<View>(R.id.tv_cover_share).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            listener?.onShareRequested(activity, "1")
        }
        contentView.findViewById<View>(R.id.tv_cover_share_layer).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            listener?.onShareRequested(activity, "2")
        }
        contentView.findViewById<View>(R.id.tv_cover_address).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            listener?.onAddressRequested()
        }
    }

    fun bindData(info: BuildingInfoBasic) {
        basic = info
        refresh()
    }

    fun setActionListener(l: CoverActionListener) {
        listener = l
    }

    /** Shows the bound building again (the page calls it when it comes back to the front). */
    fun refresh() {
        val cover = basic?.business_cover ?: return
        contentView.findViewById<TextView>(R.id.tv_cover_name).text = basic?.info?.name ?: ""
        val address = contentView.findViewById<TextView>(R.id.tv_cover_address)
        address.text = cover.house_adress?.address ?: ""
        address.visibility = if (TextUtils.isEmpty(cover.house_adress?.address)) View.GONE else View.VISIBLE
        contentView.findViewById<View>(R.id.tv_cover_share_layer).visibility =
            if (cover.share_layer == null) View.GONE else View.VISIBLE
        ImageLoader.getInstance().loadImageWithTransform(activity, contentView.findViewById<ImageView>(R.id.iv_cover),
            cover.cover, R.drawable.default_bg_rect_4)
    }
}
