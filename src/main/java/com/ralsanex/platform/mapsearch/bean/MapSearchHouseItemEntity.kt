/*
 * Holds one house listing for map search and exposes its coordinate strings through the
 * MapCoordinateItem overrides. Price details nest in PriceBean. Attention status, displayed price
 * and selection can be changed after construction, while all other fields are fixed.
 */
package com.ralsanex.platform.mapsearch.bean

import com.ralsanex.platform.util.map.MapCoordinateItem
import java.io.Serializable

/**
 * Since attention_status, price_display and isSelect are var constructor properties, changing them
 * also changes this item's data class equality and hashCode.
 */
data class MapSearchHouseItemEntity(
        val city: String,
        val hid: String,
        val name: String,
        val area_name: String,
        val cover: String?,
        var attention_status: String?,
        val tel400: String?,
        val salestate_name: String,
        val tags: List<String>,
        val district_name: String,
        val coordx: String,
        val coordy: String,
        val imid: String,
        var price_display: String?,
        val price: PriceBean,
        val address: String,
        val city_cn: String,
        var isSelect: Boolean,
        val house_excellent_search_sign: String?
) : MapCoordinateItem(), Serializable {
    /**
     * Returns coordx as stored, with no parsing or validation here.
     */
    override fun getX() = coordx

    /**
     * Returns coordy as stored, likewise unparsed.
     */
    override fun getY() = coordy

    /**
     * PriceBean is Serializable, so serializing the outer item also serializes its price
     * field.
     */
    data class PriceBean(val price: String?, val price_display: String?, val price_type: String?, val unit: String?) : Serializable
}
