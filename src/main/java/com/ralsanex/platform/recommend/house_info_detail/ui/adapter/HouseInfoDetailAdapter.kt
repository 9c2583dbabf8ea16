/*
 * Renders a building's detail page as a multi-type list. The init block maps each Info type to a
 * layout, the base adapter picks a row's layout from the item's type, and convert fills the row
 * through a when over that type. Text fields fall back to an empty string on null, so a recycled
 * row never keeps an old value. Both building-list types go through addBuildings, which turns
 * (city, hid, name) triples into lines that can be tapped.
 */
package com.ralsanex.platform.recommend.house_info_detail.ui.adapter

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.recommend.house_info_detail.bean.Info
import com.ralsanex.platform.recommend.house_info_detail.ui.widget.InfoDetailItemWidget
import com.ralsanex.platform.recommend.house_info_detail.ui.widget.InfoDetailSaleInfoWidget
import com.ralsanex.platform.util.UrlRouter

/**
 * The sections of a building's detail page, one row a section, chosen by Info.itemBeanType:
 * title, sale licences, community summary, project info, recommended buildings and ads.
 */
class HouseInfoDetailAdapter(data: List<Info>) : BaseMultiItemQuickAdapter<Info, BaseViewHolder>(data) {

    init {
        addItemType(Info.TYPE_TITLE, R.layout.item_info_detail_title)
        addItemType(Info.TYPE_SALE_INFO, R.layout.item_info_detail_sale_info)
        addItemType(Info.TYPE_COMMUNITY_SUMMARY, R.layout.item_info_detail_community)
        addItemType(Info.TYPE_PROJECT_INFO, R.layout.item_info_detail_project)
        addItemType(Info.TYPE_RECOMMEND, R.layout.item_info_detail_recommend)
        // This type shares its layout with TYPE_RECOMMEND, and only the heading and the list that
        // fills it differ.
        addItemType(Info.TYPE_RECOMMEND_AD, R.layout.item_info_detail_recommend)
    }

    override fun convert(helper: BaseViewHolder, item: Info) {
        when (helper.itemViewType) {
            Info.TYPE_TITLE -> {
                helper.setText(R.id.tv_info_detail_name, item.name ?: "")
                helper.setText(R.id.tv_info_detail_state, item.salestate_name ?: "")
                // The price comes from the nested price object first, then the flat price_display,
                // then an empty string. For example, a null price object with price_display set
                // shows the flat value.
                helper.setText(R.id.tv_info_detail_price, item.price?.price_display ?: item.price_display ?: "")
                helper.setText(R.id.tv_info_detail_address, item.address ?: "")
            }
            Info.TYPE_SALE_INFO -> {
                val container = helper.getView<LinearLayout>(R.id.ll_info_detail_sale_info)
                // The container is cleared before it is filled, because recycled holders keep the
                // widgets added for an earlier item.
                container.removeAllViews()
                item.licence_list?.forEachIndexed { index, licence ->
                    val widget = InfoDetailSaleInfoWidget(container.context)
                    // the first licence needs no divider above it
                    widget.setDividerVisible(index == 0)
                    widget.setSaleInfoData(licence)
                    container.addView(widget)
                }
            }
            Info.TYPE_COMMUNITY_SUMMARY -> {
                setRow(helper, R.id.info_detail_archtype, item.archtype)
                setRow(helper, R.id.info_detail_building_area, item.building_area)
                setRow(helper, R.id.info_detail_coverage_area, item.coverage_area)
                setRow(helper, R.id.info_detail_plotratio, item.plotratio)
                setRow(helper, R.id.info_detail_greenratio, item.greenratio)
                setRow(helper, R.id.info_detail_park_count, item.park_count)
                setRow(helper, R.id.info_detail_plan_user_count, item.plan_user_count)
                setRow(helper, R.id.info_detail_property_company, item.property_company)
                setRow(helper, R.id.info_detail_property_fee, item.property_fee)
            }
            Info.TYPE_PROJECT_INFO -> {
                setRow(helper, R.id.info_detail_developer, item.developer)
                setRow(helper, R.id.info_detail_saleaddress, item.saleaddress)
                // The descriptive text wins over the raw time when both are present, and setRow
                // shows a null result as an empty value.
                setRow(helper, R.id.info_detail_opentime, item.opentime_desc ?: item.opentime)
                setRow(helper, R.id.info_detail_delivertime, item.delivertime_desc ?: item.delivertime)
                setRow(helper, R.id.info_detail_fitment, item.fitment)
                setRow(helper, R.id.info_detail_property_duration, item.property_duration)
                setRow(helper, R.id.info_detail_traffic, item.traffic)
            }
            Info.TYPE_RECOMMEND -> {
                helper.setText(R.id.tv_info_detail_recommend_title, "周边楼盘")
                val buildings = ArrayList<Triple<String?, String?, String?>>()
                // Hot buildings come first, then nearby ones. A hot building with no site falls
                // back to its city as the routing key, while nearby entries pass site as it is,
                // even when it is null.
                item.evaluationRecommend?.hot_house?.forEach { buildings.add(Triple(it.site ?: it.city, it.hid, it.name)) }
                item.evaluationRecommend?.around?.forEach { buildings.add(Triple(it.site, it.hid, it.name)) }
                addBuildings(helper, buildings)
            }
            Info.TYPE_RECOMMEND_AD -> {
                helper.setText(R.id.tv_info_detail_recommend_title, "推荐楼盘")
                // A null ad list still clears the container through addBuildings, so no rows from
                // a previous item remain.
                addBuildings(helper, item.ad?.map { Triple(it.site, it.hid, it.name) } ?: emptyList())
            }
        }
    }

    private fun setRow(helper: BaseViewHolder, id: Int, content: String?) {
        helper.getView<InfoDetailItemWidget>(id).setContent(content)
    }

    /** One line a building; a tap opens its detail page. */
    private fun addBuildings(helper: BaseViewHolder, buildings: List<Triple<String?, String?, String?>>) {
        val container = helper.getView<LinearLayout>(R.id.ll_info_detail_recommend)
        container.removeAllViews()
        // Each triple is split into routing city, building id and name. Null city or hid go to the
        // router as they are, and a null name shows as empty text.
        for ((city, hid, name) in buildings) {
            // The row is inflated with the container as parent but not attached, so it gets the
            // container's layout params before addView.
            val row = LayoutInflater.from(container.context).inflate(R.layout.item_info_detail_building, container, false) as TextView
            row.text = name ?: ""
            row.setOnClickListener {
                // Click tracking runs on the tapped row before the app navigates.
                AnalyticsAgent.trackViewClick(it)
                UrlRouter.openBuildingDetail(it.context, city, hid)
            }
            container.addView(row)
        }
    }
}
