/*
 * Binds each HouseConfigBean to an esf_item_house_config row, loading its picture URL into the
 * row's image view through AsyncImageLoader and showing its name in the text view.
 */
package cn.com.dradafen.house.adapter

import android.widget.ImageView

import cn.com.dradafen.R
import cn.com.dradafen.base.utils.AsyncImageLoader
import cn.com.dradafen.house.bean.HouseConfigBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HouseConfigAdapter(data: List<HouseConfigBean>) : BaseQuickAdapter<HouseConfigBean, BaseViewHolder>(R.layout.esf_item_house_config, data) {
    override fun convert(helper: BaseViewHolder, item: HouseConfigBean) {
        AsyncImageLoader.getInstance(mContext)
                .displayImage(item.getPicurl(), helper.getView<ImageView>(R.id.image))
        helper.setText(R.id.text, item.getName())
    }
}
