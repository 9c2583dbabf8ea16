/*
 * A custom view that inflates its own layout and shows a group card with a background image, a
 * title and a description, taken from wgData.city_look.shequn. Its button opens
 * BuildingInfoWechatDialog for that group. bind may be called repeatedly; it hides the card
 * whenever the data or that nested group is missing.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle
import com.ralsanex.platform.ui.home.model.SheQun
import com.platform.lib.glide.ImageLoader

/**
 * 楼盘微信群组件
 * 自带布局，点击按钮弹出入群弹窗
 * 层级: Widget/View
 */
class WeChatGroupWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // attachToRoot is true, so the layout's views become children of this ConstraintLayout and
        // findViewById on this finds them.
        LayoutInflater.from(context).inflate(R.layout.building_info_layout_wechat_group, this, true)
    }

    fun bind(wgData: BuildingInfoMiddle.WeiGuanBean?) {
        if (wgData == null) {
            visibility = View.GONE
            return
        }
        // A null city_look and a null shequn both lead to the card being hidden.
        val sheQun = wgData.city_look?.shequn
        if (sheQun != null) {
            visibility = View.VISIBLE
            ImageLoader.getInstance().loadCenterCrop(
                context,
                findViewById<ImageView>(R.id.building_info_wechat_group_bg),
                sheQun.background
            )
            findViewById<TextView>(R.id.tv_wechat_name).text = sheQun.title ?: ""
            findViewById<TextView>(R.id.tv_description).text = sheQun.desc ?: ""
            // Each bind replaces the listener with one that captures the current group.
            findViewById<TextView>(R.id.tv_wechat_btn).setOnClickListener { onJoinClick(sheQun, it) }
        } else visibility = View.GONE
    }

    private fun onJoinClick(qun: SheQun, view: View) {
        AnalyticsAgent.trackViewClick(view)
        // The dialog needs a FragmentActivity; with any other context, a tap only records the
        // analytics event.
        if (context is FragmentActivity)
            BuildingInfoWechatDialog(context as FragmentActivity).showQun(qun)
    }
}
