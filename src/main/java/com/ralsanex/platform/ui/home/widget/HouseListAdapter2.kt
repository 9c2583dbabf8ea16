/*
 * Binds a list of House records into home_house_item rows for a RecyclerView and turns a tap on a
 * row into navigation plus analytics events. houses is a plain var, so assigning it does not
 * notify the adapter by itself. onCreateViewHolder stores the parent's context in mContext, which
 * onBindViewHolder then uses for image loading and for starting activities. Each bind fills the
 * text fields, sets up the click handler, starts the VR animation when the row is flagged and
 * reports the row's impression URLs.
 */
package com.ralsanex.platform.ui.home.widget

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.dradafen.R

import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.condition.ImpressionTracker
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.ui.home.model.House
import com.ralsanex.platform.util.event.BaseEvent
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.StringUtils2

/**
 * module is only read as the module value of the subject-house click event.
 */
class HouseListAdapter2(val module: String?, private var pageName: String?) : RecyclerView.Adapter<HouseListAdapter2.HouseViewHolder2>() {

    lateinit var mContext: Context
    var houses: List<House> = emptyList()
    /**
     * Sent as the position value of the card-click event. Inside onBindViewHolder the position
     * parameter shadows it, so the click handler reaches it through this@HouseListAdapter2.
     */
    var position: String? = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HouseViewHolder2 {
        mContext = parent.context
        val view = LayoutInflater.from(mContext).inflate(R.layout.home_house_item, parent, false)
        return HouseViewHolder2(view)
    }

    override fun onBindViewHolder(holder: HouseViewHolder2, position: Int) {
        // Only the row at layout position 0 shows the leading spacer; every other row collapses it
        // with GONE.
        holder.spacer.visibility = if (holder.layoutPosition == 0) View.VISIBLE else View.GONE
        val house = houses[position]

        // The image URL is requested at size 420 by 255 through StringUtils2, and
        // collection_placeholder is shown until the image loads.
        ImageLoader.getInstance().loadImageWithTransform(mContext, holder.imageView, StringUtils2.buildSizedImageUrl(house.pic, "420", "255"), R.drawable.collection_placeholder)
        // Blank fields use INVISIBLE rather than GONE, so the row keeps its layout; a null field
        // is set as an empty string.
        holder.nameView.visibility = if (!TextUtils.isEmpty(house.name)) View.VISIBLE else View.INVISIBLE
        holder.nameView.text = house.name ?:""

        holder.priceView.visibility = if (!TextUtils.isEmpty(house.price_display)) View.VISIBLE else View.INVISIBLE
        holder.priceView.text = house.price_display ?: ""

        holder.districtView.visibility = if (!TextUtils.isEmpty(house.district_name)) View.VISIBLE else View.INVISIBLE
        holder.districtView.text = house.district_name ?: ""

        holder.couponView.visibility = if (!TextUtils.isEmpty(house.coupon)) View.VISIBLE else View.INVISIBLE
        holder.couponView.text = house.coupon ?: ""

        // Visibility is updated only when tags is non-null. An empty list hides the view and a
        // non-empty one shows it.
        house.tags?.let { holder.tagsView.visibility = if (house.tags?.isNotEmpty()==true) View.VISIBLE else View.INVISIBLE }
        // Only the first two tags are shown, joined with a middle dot. Tags [a, b, c] give "a·b",
        // while [a] gives just "a", because the dot is added only when there is more than one tag.
        val content = StringBuilder()
        house.tags?.forEachIndexed{index, text->
            when(index) {
                0 -> {
                    content.append(text)
                    if ((house.tags?.size ?: 0) > 1) content.append("·")
                }
                1 -> content.append(text)
            }
        }
        holder.tagsView.text = content.toString()

        //点击楼盘
        holder.itemView.setOnClickListener {
            // The click is recorded before the throttle check, so throttled taps are still
            // tracked. A throttled tap then returns without navigating or sending events.
            AnalyticsAgent.trackViewClick(it)
            if (ClickThrottle.isWithinInterval()) return@setOnClickListener
            // habo items with a url open WebViewActivity. Any other item opens the building detail
            // page only when it has both city and hid; otherwise the tap navigates nowhere.
            if ("habo" == house.type && !TextUtils.isEmpty(house.url)) {
                // Extras are first put on a blank Intent and then copied into the explicit target
                // Intent with putExtras.
                mContext.startActivity(Intent().run {
                    putExtra("url", house.url)
                    return@run Intent(mContext, WebViewActivity::class.java).apply {
                        putExtras(this@run)
                    }
                })
            } else {
                if (!TextUtils.isEmpty(house.city) && !TextUtils.isEmpty(house.hid)) {
                    mContext.startActivity(Intent().run {
                        putExtra("city", house.city)
                        putExtra("hid", house.hid)
                        return@run Intent(mContext, BuildingInformationActivity::class.java).apply {
                            putExtras(this@run)
                        }
                    })

                    // Sent only when the building detail page was opened.
                    EventTracker.trackEvent(HomeHouseWidget::class.java, "app_mf_subjecthouse_Click", mapOf("module" to module.orEmpty()))
                }
            }

            // Sent for every habo item, whether or not it had a url and navigated. The card-click
            // event after it goes out on every tap that passes the throttle.
            if ("habo" == house.type) {
                EventTracker.trackEvent(HomeHouseWidget::class.java, BaseEvent.CLICK_AD_ZHITOU, mapOf(
                        "position" to "推荐板块",
                        "page" to "买房APP-首页",
                        "city" to house.city.orEmpty(),
                        "hid" to house.hid.orEmpty()))
            }

            //找房加点
            EventTracker.trackEvent(HomeHouseWidget::class.java, BaseEvent.CARD_HOUSE_CLICK, mapOf("page" to "首页",
                    "position" to this@HouseListAdapter2.position.orEmpty(),
                    "city" to house.city.orEmpty(),
                    "hid" to house.hid.orEmpty()))
        }

        //VR标识动画
        if ("1" == house.house_vr_search_sign) {
            holder.vrIconView.visibility = View.VISIBLE
            holder.vrIconView.setImageResource(R.drawable.vr_anim)
            // as? yields null if vr_anim is not an AnimationDrawable, and then nothing is started.
            // Otherwise the animation loops instead of playing once.
            val drawable: AnimationDrawable? = holder.vrIconView.drawable as? AnimationDrawable
            drawable?.let {
                it.isOneShot = false
                it.start()
            }
        } else holder.vrIconView.visibility = View.GONE

        // Both impression URLs are reported on every bind, so a row that is rebound after
        // scrolling reports again.
        ImpressionTracker.report(house.imp_url, null)
        ImpressionTracker.report(house.imp_url_leju, null)
    }

    override fun getItemCount(): Int {
        return houses.size
    }

    /**
     * Looks up the row's views once per inflated view, so each later bind reuses them.
     */
    class HouseViewHolder2(view: View) : RecyclerView.ViewHolder(view) {
        val spacer: Space = view.findViewById(R.id.spacer)
        val imageView: ImageView = view.findViewById(R.id.imageView)
        val tagsView: TextView = view.findViewById(R.id.tv_tags)
        val nameView: TextView = view.findViewById(R.id.nameView)
        val priceView: TextView = view.findViewById(R.id.priceView)
        val districtView: TextView = view.findViewById(R.id.districtView)
        val vrIconView: ImageView = view.findViewById(R.id.vr_iv)
        val couponView: TextView = view.findViewById(R.id.couponView)
    }

}
