/*
 * Binds each icon entry to one menu row layout, taking the image from its pic value and the label
 * text from its name.
 */
package cn.com.dradafen.home.adapter

import android.widget.ImageView
import cn.com.dradafen.R
import cn.com.dradafen.home.bean.newhomebean.NewHomeIconBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class NewEsfHomeMenuAdapter(data:List<NewHomeIconBean>?): BaseQuickAdapter<NewHomeIconBean, BaseViewHolder>(R.layout.esf_item_esf_home_menu,data) {

    override fun convert(helper: BaseViewHolder, item: NewHomeIconBean) {

        // Glide shows the bundled placeholder until the image from item.pic has loaded into
        // ivEsfMenu.
        Glide.with(mContext).load(item.pic).placeholder(R.mipmap.esf_home_menu_icon).into(helper.getView<ImageView>(R.id.ivEsfMenu))
        helper.setText(R.id.tvEsfMenu,item.name)

    }
}
