/*
 * Binds a list of EvaluationHouse entries to gallery cards in a RecyclerView, showing cover, name,
 * district and price. Data arrives through setHouses and the context through onCreateViewHolder,
 * and onBindViewHolder reads both, so a holder must be created before any bind. Tapping a card
 * records an analytics click. Only when themeId is non-empty does it then open
 * TicketAggregationActivity with the theme and the house's site, and log a tracking event.
 */
package com.ralsanex.platform.searchhouse.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.binding.GalleryItemBinding
import com.ralsanex.platform.car.ui.TicketAggregationActivity
import com.ralsanex.platform.searchhouse.ui.v2.SearchResultNewHouseFragment
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.ui.home.model.EvaluationHouse
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.view.BezelImageView
import com.platform.lib.glide.ImageLoader

class EvaluationHouseAdapter(themeId: String?) :
    RecyclerView.Adapter<EvaluationHouseAdapter.EvaluationHouseViewHolder>() {

    /**
     * The property is mutable and the click listener reads it at tap time, so a value set after
     * binding still applies to cards already on screen.
     */
    var themeId: String? = themeId

    private var houses: List<EvaluationHouse> = emptyList()

    /**
     * Assigned from the parent in onCreateViewHolder; used for image loading and for starting the
     * activity on click.
     */
    lateinit var ctx: Context

    override fun getItemCount(): Int {
        return houses.size
    }

    override fun onBindViewHolder(holder: EvaluationHouseViewHolder, position: Int) {
        val house = houses[position]
        ImageLoader.getInstance().loadImageWithOptions(ctx, house.cover, holder.cover)
        // A null or empty name shows as empty text, so a recycled holder does not keep an earlier
        // house's name.
        if (TextUtils.isEmpty(house.name)) {
            holder.name.text = ""
        } else {
            holder.name.text = house.name
        }
        holder.district.text = house.district_name
        val emptyName = TextUtils.isEmpty(house.district_name)
        // INVISIBLE rather than GONE, so an empty district keeps its space in the card layout.
        holder.district.visibility = if (emptyName) View.INVISIBLE else View.VISIBLE
        // A null or empty price display falls back to a fixed placeholder text.
        if (house.price_display.isNullOrEmpty()) {
            holder.price.text = "尚未公布"
        } else {
            holder.price.text = house.price_display
        }


        holder.itemView.setOnClickListener { v ->
            AnalyticsAgent.trackViewClick(v)
            if (themeId.isNullOrEmpty()) {
                return@setOnClickListener
            }
            // 点击事件逻辑
            val extras = Intent()
            extras.putExtra("theme_id", themeId)
            extras.putExtra("city", house.site)
            val intent = Intent(ctx, TicketAggregationActivity::class.java)
            intent.putExtras(extras)
            ctx.startActivity(intent)

            EventTracker.trackEvent(
                SearchResultNewHouseFragment::class.java,
                BaseEvent.CARD_CLOUDTHEME_CLICK,
                hashMapOf(
                    "page" to "楼盘列表",
                    "position" to "云主题",
                    "yztid" to (themeId ?: "")
                )
            )
        }
    }

    /**
     * Only replaces the list reference; the caller has to notify the adapter for the change to
     * show.
     */
    fun setHouses(houses: List<EvaluationHouse>) {
        this.houses = houses
    }

    // ViewHolder
    inner class EvaluationHouseViewHolder(mBinding: GalleryItemBinding) :
        RecyclerView.ViewHolder(mBinding.root) {
        val cover: BezelImageView = mBinding.ivThumb
        val name: TextView = mBinding.tvHouseName
        val price = mBinding.tvPrice
        val district = mBinding.tvDistrict
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvaluationHouseViewHolder {
        ctx = parent.context
        return EvaluationHouseViewHolder(
            GalleryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
