/*
 * Feeds a RecyclerView of ranked houses, showing either a full card or a compact name-only row.
 * The constructor mode and each row's position decide the view type. onCreateViewHolder inflates
 * the matching layout into a RankViewHolder subclass and stores the parent's Context, and
 * onBindViewHolder fills that holder from houseItems. Tapping a card's price, name or cover, or a
 * compact row's name, records the click with AnalyticsAgent and opens BuildingInformationActivity
 * for that house through the stored Context. ctx is therefore set by holder creation before any
 * click can run.
 */
package com.ralsanex.platform.searchhouse.ui.widget

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.searchhouse.bean.EvalutaionRankTheme
import com.platform.lib.glide.ImageLoader

/**
 * 测评榜点评榜 适配器
 */

class RankHouseAdapter(val viewType: Int) : RecyclerView.Adapter<RankViewHolder>() {

    /**
     * Rows shown by the adapter, read directly by getItemCount and onBindViewHolder; it has no
     * custom setter and stays empty until a caller assigns it.
     */
    internal var houseItems: List<EvalutaionRankTheme.HouseItem> = listOf()
    /**
     * Assigned in onCreateViewHolder from the parent view, and every click handler starts
     * activities with it, so it is initialized only once a holder has been created.
     */
    lateinit internal var ctx : Context

    override fun getItemCount(): Int {
        return houseItems?.size ?: 0
    }

    /**
     * In house-rank mode the first three positions get the full card and later ones the compact
     * row: with five houses, positions 0–2 are MULT and 3–4 are SINGL. Any other mode uses the
     * full card at every position.
     */
    override fun getItemViewType(position: Int): Int {
        return if (EvalutaionRankTheme.ViewType.ITEM_VIEWTYPE_HOUSERANK == viewType) {
            if (position > 2) {
                EvalutaionRankTheme.ViewType.ITEM_VIEWTYPE_SINGL
            } else {
                EvalutaionRankTheme.ViewType.ITEM_VIEWTYPE_MULT
            }
        } else {
            EvalutaionRankTheme.ViewType.ITEM_VIEWTYPE_MULT
        }
    }

    override fun onBindViewHolder(vh: RankViewHolder, i: Int) {
        if ((i < 0) || i > houseItems?.size!!) {
            return
        }
        val house = houseItems?.get(i) ?: return

        // Full cards get badge, cover, name, price and three click targets; each bind sets new
        // listeners, so a recycled holder opens the house it is now bound to.
        if (vh is RankViewHolder.MultiRankHolder) {
            setRankBadge(house.sort, vh.ivRankBg, vh.tvSort)
            ImageLoader.getInstance().loadCenterCrop(ctx, vh.coverImage, house.cover)
            vh.nameText.text = house.name ?: ""
            vh.priceText.text = house.price_display ?: ""
            vh.priceText.setOnClickListener({ view ->
                AnalyticsAgent.trackViewClick(view);onPriceClick(house, this, view)
            })
            vh.nameText.setOnClickListener({ view -> AnalyticsAgent.trackViewClick(view);onNameClick(house, this, view) })
            vh.coverImage.setOnClickListener({ view -> AnalyticsAgent.trackViewClick(view);onImageClick(house, this, view) })

            if (EvalutaionRankTheme.ViewType.ITEM_VIEWTYPE_HOUSERANK == viewType) {
            } else if (EvalutaionRankTheme.ViewType.ITEM_VIEWTYPE_HOUSETHEME == viewType) {
            }
        } else if (vh is RankViewHolder.SingleRankHolder) {
            setRankBadge(house.sort, vh.ivRankBg, vh.tvSort)
            vh.nameText.text = house.name ?: ""
            vh.nameText.setOnClickListener({ view -> AnalyticsAgent.trackViewClick(view);onSingleNameClick(house, this, view) })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RankViewHolder {
        this.ctx = parent.context
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than MULT or SINGL falls back to an empty layout with a PlainRankHolder,
        // which onBindViewHolder leaves untouched.
        return if (type == EvalutaionRankTheme.ViewType.ITEM_VIEWTYPE_MULT) {
            RankViewHolder.MultiRankHolder(inflater.inflate(R.layout.search_rv_item_common_house_mult, parent, false))
        } else if (type == EvalutaionRankTheme.ViewType.ITEM_VIEWTYPE_SINGL) {
            RankViewHolder.SingleRankHolder(inflater.inflate(R.layout.search_rv_item_house_single, parent, false))
        } else {
            RankViewHolder.PlainRankHolder(inflater.inflate(R.layout.search_empty_layout, parent, false))
        }
    }

    /**
     * Shows the raw sort text and picks a medal drawable for ranks one to three, accepting both
     * the "1" and "01" forms; null or any other value, such as "4" or "10", gets the generic tips
     * drawable.
     */
    private fun setRankBadge(sort: String?, iv: ImageView, tv: TextView) {
        tv.text = sort ?: ""
        val rankId: Int
        when (sort) {
            "1", "01" -> rankId = R.drawable.ic_theme_list_rank_1st
            "2", "02" -> rankId = R.drawable.ic_theme_list_rank_2nd
            "3", "03" -> rankId = R.drawable.ic_theme_list_rank_3rd
            else -> rankId = R.drawable.ic_theme_list_rank_tips
        }
        iv.setImageResource(rankId)
    }

    /**
     * Takes the city key from house.city, falling back to house.site, and does nothing unless both
     * that key and hid are non-empty. The extras are collected in a bare Intent and then copied
     * with putExtras into an explicit Intent for BuildingInformationActivity.
     */
    private fun onPriceClick(house: EvalutaionRankTheme.HouseItem, adapter: RankHouseAdapter, view: View) {
        // 此处跳转楼盘详情页
        var site = house.city
        if (TextUtils.isEmpty(site)) {
            site = house.site
        }
        if (TextUtils.isEmpty(site) || TextUtils.isEmpty(house.hid)) {
            return
        }
        val intent = Intent()
        // Only when LocationConfig.province equals "1" are the three LocationConfig values passed
        // along under is_virtual, city_en_v and under_district.
        if (TextUtils.equals("1", LocationConfig.province)) {
            intent.putExtra("is_virtual", LocationConfig.province)
            intent.putExtra("city_en_v", LocationConfig.street)
            intent.putExtra("under_district", LocationConfig.district)
        }
        intent.putExtra("city", site)
        intent.putExtra("hid", house.hid)
        adapter.ctx.startActivity(Intent(adapter.ctx, BuildingInformationActivity::class.java).putExtras(intent))
    }
    /**
     * Builds and launches the same detail-page Intent as onPriceClick; the view argument is not
     * read.
     */
    private fun onNameClick(house: EvalutaionRankTheme.HouseItem, adapter: RankHouseAdapter, view: View) {
        // 此处跳转楼盘详情页
        var site = house.city
        if (TextUtils.isEmpty(site)) {
            site = house.site
        }
        if (TextUtils.isEmpty(site) || TextUtils.isEmpty(house.hid)) {
            return
        }
        val intent = Intent()
        if (TextUtils.equals("1", LocationConfig.province)) {
            intent.putExtra("is_virtual", LocationConfig.province)
            intent.putExtra("city_en_v", LocationConfig.street)
            intent.putExtra("under_district", LocationConfig.district)
        }
        intent.putExtra("city", site)
        intent.putExtra("hid", house.hid)
        adapter.ctx.startActivity(Intent(adapter.ctx, BuildingInformationActivity::class.java).putExtras(intent))
    }
    /**
     * Same lookup and launch as onPriceClick, triggered from the cover image.
     */
    private fun onImageClick(house: EvalutaionRankTheme.HouseItem, adapter: RankHouseAdapter, view: View) {
        // 此处跳转楼盘详情页
        var site = house.city
        if (TextUtils.isEmpty(site)) {
            site = house.site
        }
        if (TextUtils.isEmpty(site) || TextUtils.isEmpty(house.hid)) {
            return
        }
        val intent = Intent()
        if (TextUtils.equals("1", LocationConfig.province)) {
            intent.putExtra("is_virtual", LocationConfig.province)
            intent.putExtra("city_en_v", LocationConfig.street)
            intent.putExtra("under_district", LocationConfig.district)
        }
        intent.putExtra("city", site)
        intent.putExtra("hid", house.hid)
        adapter.ctx.startActivity(Intent(adapter.ctx, BuildingInformationActivity::class.java).putExtras(intent))
    }

    /**
     * Same lookup and launch as onPriceClick, triggered from the compact row's name.
     */
    private fun onSingleNameClick(house: EvalutaionRankTheme.HouseItem, adapter: RankHouseAdapter, view: View) {
        // 此处跳转楼盘详情页
        var site = house.city
        if (TextUtils.isEmpty(site)) {
            site = house.site
        }
        if (TextUtils.isEmpty(site) || TextUtils.isEmpty(house.hid)) {
            return
        }
        val intent = Intent()
        if (TextUtils.equals("1", LocationConfig.province)) {
            intent.putExtra("is_virtual", LocationConfig.province)
            intent.putExtra("city_en_v", LocationConfig.street)
            intent.putExtra("under_district", LocationConfig.district)
        }
        intent.putExtra("city", site)
        intent.putExtra("hid", house.hid)
        adapter.ctx.startActivity(Intent(adapter.ctx, BuildingInformationActivity::class.java).putExtras(intent))
    }
}
