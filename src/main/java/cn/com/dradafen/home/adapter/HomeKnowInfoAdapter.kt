/*
 * Binds each NewsInfoBean to a row showing its title, an optional type label and a picture, which
 * AsyncImageLoader loads into a rounded image view. convert runs for each bound row and sets the
 * label's visibility on every bind, so a reused row does not keep a stale label.
 */
package cn.com.dradafen.home.adapter

import android.view.View
import android.widget.TextView
import cn.com.dradafen.R
import cn.com.dradafen.base.utils.AsyncImageLoader
import cn.com.dradafen.home.bean.newhomebean.NewsInfoBean
import cn.com.dradafen.views.CustomRoundAngleImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HomeKnowInfoAdapter(data: List<NewsInfoBean>) : BaseQuickAdapter<NewsInfoBean, BaseViewHolder>(R.layout.esf_item_home_know_info,data) {
    override fun convert(helper: BaseViewHolder, item: NewsInfoBean) {
        val tvKnowTitle = helper.getView<TextView>(R.id.tvKnowTitle)
        val tvKnowOrigin = helper.getView<TextView>(R.id.tvKnowOrigin)
        val ivKnowPic = helper.getView<CustomRoundAngleImageView>(R.id.ivKnowPic)
        tvKnowTitle.text = item.title
        // The type label appears only when type has at least one character, and an empty string
        // hides it.
        if(item.type.length>0){
            tvKnowOrigin.visibility = View.VISIBLE
            tvKnowOrigin.text = item.type
        }else{
            tvKnowOrigin.visibility = View.GONE
        }
        AsyncImageLoader.getInstance(mContext).displayImage(item.img, ivKnowPic)
    }
}
