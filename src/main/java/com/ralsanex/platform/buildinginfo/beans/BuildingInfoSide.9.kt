package com.ralsanex.platform.buildinginfo.beans

/**
 * SkuData is a nested, not inner, class, so a SkuData can be built without any BuildingInfoSide
 * instance, and it holds no reference to one.
 */
class BuildingInfoSide {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. Being
     * private, it can only be set from within this class.
     */
    private lateinit var data: BuildingInfoSide

    // One SKU (a single unit on sale) of a building listing.
    data class SkuData(
        var building: String = "",
        var building_area: String = "",
        var create_time: String = "",
        var current_price: String = "",
        var discont_deduction: String = "",
        var discount_type: Int = 0,
        var goods_attribute: String = "",
        var goods_id: String = "",
        var house_discount: String = "",
        var house_type: String = "",
        var id: String = "",
        var name: String = "",
        var original_price: String = "",
        var price: String = "",
        var product_id: String = "",
        var properties: String = "",
        var properties_name: String = "",
        var pushed_tmall: Int = 0,
        var quantity: Int = 0,
        var room_sn: String = "",
        var sku_discount: String = "",
        var sku_id: String = "",
        var sku_outerid: String = "",
        var status: Int = 0,
        var tmall_num_iid: Long = 0,
        var unique_id: String = "",
        var unit_sn: String = "",
        var update_time: String = "",
        var usable_area: String = ""
    )
}
