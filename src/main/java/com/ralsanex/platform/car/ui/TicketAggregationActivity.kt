/*
 * init sets the title, back button, list, item click and retry actions, then calls loadTheme.
 * loadTheme sends the city and theme_id, shows loading, and drops any earlier request held in
 * disposables. The reply shows the empty state when there is no theme or no houses, the error
 * state on failure, and otherwise calls bindTheme to fill the header and the list. Tapping a house
 * opens BuildingInformationActivity with that house's city and hid, and onDestroy drops the
 * request.
 */
package com.ralsanex.platform.car.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivityMVC
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.car.bean.DataThemeBean
import com.ralsanex.platform.car.bean.HouseBean
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ticket.api.TicketApi
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.StatusBarHelper
import io.reactivex.disposables.CompositeDisposable

/**
 * 主题聚合页: one theme (theme_id, or topic_id from the feed) with its header and house list.
 * theme_city overrides the current city.
 */
class TicketAggregationActivity : BaseActivityMVC() {

    /**
     * Holds the current request so a reload or destroy can dispose it.
     */
    private val disposables = CompositeDisposable()
    private val adapter = ThemeHouseAdapter()

    override fun getRootLayoutId(): Int = R.layout.activity_ticket_aggregation

    override fun init(savedInstanceState: Bundle?) {
        StatusBarHelper.setup(this)
        // Shown until bindTheme receives a non-empty theme_name.
        findViewById<TextView>(R.id.tv_title).text = "主题"
        findViewById<View>(R.id.iv_back).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            finish()
        }
        val recyclerView = findViewById<RecyclerView>(R.id.rv_theme_house)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            val house = adapter.getItem(position) as? HouseBean ?: return@setOnItemClickListener
            val intent = Intent(this, BuildingInformationActivity::class.java)
            intent.putExtra("city", house.city)
            intent.putExtra("hid", house.hid)
            startActivity(intent)
        }
        // Both retry actions repeat the same request, with ids read again from the intent.
        findViewById<LoadLayout>(R.id.load_layout).setErrorClickListener {
            AnalyticsAgent.trackViewClick(it)
            loadTheme()
        }
        findViewById<LoadLayout>(R.id.load_layout).setEmptyClickListener {
            AnalyticsAgent.trackViewClick(it)
            loadTheme()
        }
        loadTheme()
    }

    @SuppressLint("CheckResult")
    private fun loadTheme() {
        // theme_id wins over topic_id; when neither extra is present an empty id is sent.
        val themeId = intent.getStringExtra("theme_id") ?: intent.getStringExtra("topic_id") ?: ""
        val city = intent.getStringExtra("theme_city")
        val params = HashMap<String, String>()
        // A null or empty theme_city falls back to the current city code; city!! cannot throw
        // because isEmpty returned false, which means city is not null.
        params["city"] = if (TextUtils.isEmpty(city)) LocationConfig.currentCityCode else city!!
        params["theme_id"] = themeId
        findViewById<LoadLayout>(R.id.load_layout).showLoading()
        // Clearing disposes the earlier subscription, so a late reply to an older request cannot
        // overwrite this one.
        disposables.clear()
        disposables.add(NetworkManager.getInstance().createEncryptedService(TicketApi::class.java)
            .fetchAggregationInfo(params)
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe({ response ->
                val theme = response?.data?.data
                // A theme with a null or empty house_list is treated as empty, even if it has a
                // name.
                if (theme == null || theme.house_list.isNullOrEmpty()) {
                    findViewById<LoadLayout>(R.id.load_layout).showEmpty()
                } else {
                    findViewById<LoadLayout>(R.id.load_layout).hideAll()
                    bindTheme(theme)
                }
            }, {
                findViewById<LoadLayout>(R.id.load_layout).showError()
            }))
    }

    private fun bindTheme(theme: DataThemeBean) {
        // An empty theme_name leaves the title as "主题".
        if (!TextUtils.isEmpty(theme.theme_name)) {
            findViewById<TextView>(R.id.tv_title).text = theme.theme_name
        }
        findViewById<TextView>(R.id.tv_theme_name).text = theme.theme_name ?: ""
        findViewById<TextView>(R.id.tv_theme_subtitle).text = theme.subtitle ?: ""
        val header = findViewById<ImageView>(R.id.iv_theme_header)
        // An empty header_img hides the image instead of loading nothing into it.
        if (TextUtils.isEmpty(theme.header_img)) {
            header.visibility = View.GONE
        } else {
            header.visibility = View.VISIBLE
            ImageLoader.getInstance().loadCenterCrop(this, header, theme.header_img)
        }
        // setNewData replaces the whole list rather than appending to it.
        adapter.setNewData(theme.house_list)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops a late reply from touching the views after destroy.
        disposables.clear()
    }

    class ThemeHouseAdapter : BaseQuickAdapter<HouseBean, BaseViewHolder>(R.layout.item_theme_house) {
        override fun convert(helper: BaseViewHolder, item: HouseBean?) {
            // Null items leave the row's views unbound.
            item ?: return
            helper.setText(R.id.tv_house_name, item.name ?: "")
            // Null parts are dropped: district "A" with a null area shows "A", and with both
            // present it shows "A B".
            helper.setText(R.id.tv_house_area, listOfNotNull(item.district_name, item.area_name).joinToString(" "))
            helper.setText(R.id.tv_house_price, item.price?.price_display ?: "")
            ImageLoader.getInstance().loadCenterCrop(mContext, helper.getView(R.id.iv_house_cover), item.cover)
        }
    }
}
