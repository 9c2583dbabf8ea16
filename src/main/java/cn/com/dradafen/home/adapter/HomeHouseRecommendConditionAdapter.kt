/*
 * Binds each NewHomeHouseRecommendConditionBean to a row that shows only a picture. convert
 * fetches the row's single ImageView and passes item.pic to the shared AsyncImageLoader instance
 * for mContext. No text or visibility is set here, so each row's look depends only on the loaded
 * image.
 */
package cn.com.dradafen.home.adapter

import android.widget.ImageView
import cn.com.dradafen.R
import cn.com.dradafen.base.utils.AsyncImageLoader
import cn.com.dradafen.home.bean.newhomebean.NewHomeHouseRecommendConditionBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HomeHouseRecommendConditionAdapter(data: List<NewHomeHouseRecommendConditionBean>) : BaseQuickAdapter<NewHomeHouseRecommendConditionBean, BaseViewHolder>(R.layout.esf_item_home_topic_info,  data) {
    override fun convert(helper: BaseViewHolder, item: NewHomeHouseRecommendConditionBean) {
        val ivEsfTopInfo = helper.getView<ImageView>(R.id.ivEsfTopInfo)
        AsyncImageLoader.getInstance(mContext).displayImage(item.pic, ivEsfTopInfo)
    }
}
