/*
 * Shows a popup that slides up from the bottom and lists a project's advisers by name, photo and
 * store. Tapping a row starts a phone call through PhoneCaller.callWithType. bindData sets the
 * title and the list, and it stores the call context (source, projectId, cityCode, callback,
 * extras). The inner adapter reads those dialog fields only when a row is tapped, so the values
 * from the most recent bindData call are the ones used.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.binding.AgentInfoBinding
import com.ralsanex.platform.binding.HomeHeaderBinding
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.recommend.ui.house_banner.bean.HouseFooterEntity
import com.ralsanex.platform.view.PhoneCaller
import com.platform.lib.glide.ImageLoader
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import java.util.HashMap

/**
 * 电话列表--置业顾问
 */
class FooterZygwDialog(context: Context): BasePopupWindow(context) {
    /**
     * Created lazily the first time either bindData or onViewCreated touches it, and both use this
     * same instance.
     */
    val adapter by lazy { FooterZygwAdapter() }
    /**
     * Inflated while the dialog is being constructed, so the root view exists before init calls
     * setContentView.
     */
    private val binding = HomeHeaderBinding.inflate(LayoutInflater.from(context))
    var source = ""
        private set
    var projectId = ""
        private set
    var cityCode = ""
        private set
    /**
     * Kept unchanged from bindData until a row is tapped, then passed straight to PhoneCaller
     * together with extras.
     */
    private var callback: Triple<String, String, String>? = null
    private var extras: HashMap<String, String>? = null
    init {
        setContentView(binding.root)
    }

    fun getCallback(): Triple<String, String, String>? = callback
    fun getExtras(): HashMap<String, String>? = extras

    fun bindData(data: List<HouseFooterEntity.LKTZhiye>?, projectName: String?,
                 source: String, projectId: String, cityCode: String, callback: Triple<String, String, String>?, extras: HashMap<String, String>?) {
        this.source = source
        this.projectId = projectId
        this.cityCode = cityCode
        this.callback = callback
        this.extras = extras
        // When projectName is null, trim yields null, which %s formats as "null". For example, the
        // title becomes "null-置业顾问为您服务".
        binding.titleView.text = String.format("%s-置业顾问为您服务", projectName?.trim())
        // A null list leaves whatever rows were bound earlier still on screen.
        if (data != null) {
            adapter.setNewData(data)
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
    }

    override fun onViewCreated(contentView: View) {
        binding.listView.layoutManager = LinearLayoutManager(context)
        binding.listView.adapter = adapter
        binding.iconView.setOnClickListener(::onCloseClick)
    }

    private fun onCloseClick(view: View) {
        AnalyticsAgent.trackClick(view)
        dismiss()
    }

    inner class FooterZygwAdapter: BaseQuickAdapter<HouseFooterEntity.LKTZhiye, BaseViewHolder>(R.layout.agent_info) {

        private fun onItemClick(view: View, item: HouseFooterEntity.LKTZhiye) {
            AnalyticsAgent.trackClick(view)
            // Runs after the click is tracked, so rapid taps are all recorded but only the first
            // one within the interval places a call.
            if (ClickThrottle.isWithinInterval())
                return
            // If the popup was built with a context that is not an Activity, the safe cast passes
            // null.
            PhoneCaller.callWithType(this@FooterZygwDialog.context as? Activity,
                cityCode,
                item.mobile,
                projectId,
                source,
                "laiketong",
                item.zid,
                item.store_code,
                item.p_store_code,
                callback,
                extras)
        }

        override fun convert(holder: BaseViewHolder, item: HouseFooterEntity.LKTZhiye) {
            val binding = AgentInfoBinding.bind(holder.itemView)
            binding.roleView.text = item.name
            binding.phoneView.text = item.name
            // A value of 1 shows both icons, and any other value hides both.
            if(item.is_gm==1){
                binding.phoneIconView.visibility= View.VISIBLE
                binding.emailIconView.visibility= View.VISIBLE
            }else{
                binding.phoneIconView.visibility= View.GONE
                binding.emailIconView.visibility= View.GONE
            }
            ImageLoader.getInstance().loadImageWithOptions(mContext, item.head_url, binding.photoView)
            binding.nameView.text = item.store_name
            // A null or empty store name swaps which layout is shown, so the second layout appears
            // instead of the first.
            if (item.store_name.isNullOrEmpty()) {
                binding.secondLayout.visibility = View.VISIBLE
                binding.firstLayout.visibility = View.GONE
            } else {
                binding.secondLayout.visibility = View.GONE
                binding.firstLayout.visibility = View.VISIBLE
            }
            // Only emailView starts a call, and the lambda captures this row's item.
            binding.emailView.setOnClickListener{ onItemClick(it, item) }
        }
    }

}
