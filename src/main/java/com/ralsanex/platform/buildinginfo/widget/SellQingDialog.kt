/*
 * Bottom popup listing promoted buildings. The layout is set in init, bound in onViewCreated,
 * filled by bindData and released on dismiss, and the popup slides in from and out to the bottom.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.binding.WidgetBannerBinding
import com.ralsanex.platform.buildinginfo.beans.HotHouseBean
import com.platform.lib.util.DensityUtils
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class SellQingDialog( private val context: Context) : BasePopupWindow(context) {
    init {
        setContentView(R.layout.widget_banner)
    }

    /**
     * Assigned in onViewCreated, so bindData only works after the content view has been created.
     */
    lateinit var  binding: WidgetBannerBinding
    fun bindData(datas:HotHouseBean,showCloseIcon:Boolean?=true,isVitural: String = "", underDistrict: String = "", cityEnV: String = "",
                 mPageSource: String = "", module_loc: String = ""){
        binding.widgetsView.setInDialog(true)
        binding.widgetsView.setRootBackGround(R.drawable.shape_black90_top_corner_20)
        // Fixes the logo area's height at the screen height minus 231dp converted to pixels.
        binding.logoLayout.layoutParams.height=DensityUtils.getScreenHeight(context)-DensityUtils.dp2px(context, 231f)
        binding.widgetsView.setData("大家关注的优惠楼盘",datas,showCloseIcon,isVitural,underDistrict,cityEnV,mPageSource,module_loc)

    }


    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

  override  fun onViewCreated(contentView: View) {
        binding= WidgetBannerBinding.bind(contentView)
        binding.iconView.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            dismiss()
        }

    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after the base dismissal handling, so the inner banner view is released every time
        // the popup closes.
        binding.widgetsView.release()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
    }

}
