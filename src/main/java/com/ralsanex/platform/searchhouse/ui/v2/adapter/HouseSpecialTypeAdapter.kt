/*
 * Multi-item list adapter that maps view types 1 (house) and 4 (live) to the same layout, and
 * binds each item by passing it to the SpecialTypeWidget in that layout.
 */
package com.ralsanex.platform.searchhouse.ui.v2.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.R
import com.ralsanex.platform.searchhouse.bean.SpecialTypeEntity
import com.ralsanex.platform.searchhouse.ui.widget.SpecialTypeWidget
import com.platform.lib.util.Logger2

class HouseSpecialTypeAdapter(mData: List<SpecialTypeEntity>) : BaseMultiItemQuickAdapter<SpecialTypeEntity, BaseViewHolder>(mData) {
    init {
        // 1: house item, 4: live item
        addItemType(1, R.layout.item_special_layout)
        addItemType(4, R.layout.item_special_layout)
    }

    /**
     * A null holder or a missing widget makes this a no-op; a view of another type under that id
     * would fail the cast.
     */
    private fun bindWidget(helper: BaseViewHolder?, entity: SpecialTypeEntity?, viewId: Int) {
        val specialTypeWidget = helper?.getView(viewId) as SpecialTypeWidget?
        specialTypeWidget?.setData(entity)
    }

    override fun convert(helper: BaseViewHolder, item: SpecialTypeEntity?) {
        // Both known types bind the same way and differ only by the type tag the caller sets on
        // the entity.
        when (helper.itemViewType) {
            1 -> {
                bindWidget(helper, item, R.id.itemWidget)
            }
            4 -> {
                bindWidget(helper, item, R.id.itemWidget)
            }
            else -> {
                // Any other view type is only logged and left unbound.
                Logger2.debug("tobin", "其他类型啦啦")
            }
        }
    }
}
