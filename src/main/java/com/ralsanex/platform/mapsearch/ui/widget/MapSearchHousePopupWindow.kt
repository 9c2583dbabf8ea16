/*
 * Shows one building listing from map search as a full-screen popup card with its name, address,
 * sale-state tags and price, plus buttons that open detail, dialing, chat, navigation, nearby
 * search and follow. The constructor inflates the layout, looks up its views and configures the
 * window. setMapInfo then stores the entity and fills every view and click handler from it. The
 * host must call setListener before the user can tap the empty area or change the follow status,
 * because those callbacks read the lateinit listener.
 */
package com.ralsanex.platform.mapsearch.ui.widget

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.buildinginfo.widget.TagWidget
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.mapsearch.bean.MapSearchHouseItemEntity
import com.ralsanex.platform.mapsearch.ui.fragment.MapSearchNewHouseFragment
import com.ralsanex.platform.message.ChatActivity
import com.ralsanex.platform.recommend.ui.house_info.MapNearSearchActivity
import com.ralsanex.platform.searchhouse.ui.NavigateHouseActivity
import com.ralsanex.platform.util.FontUtil
import com.ralsanex.platform.util.event.click.ImClickEvent
import com.ralsanex.platform.util.event.wrap.LocationEventWrapper
import com.ralsanex.platform.util.event.wrap.ServiceEventWrapper
import com.ralsanex.platform.util.EventReporter
import com.ralsanex.platform.view.PhoneCaller

class MapSearchHousePopupWindow(private val mContext: Context) : PopupWindow(mContext) {
    /**
     * Assigned only through setListener; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mListener: MapSearchPopListener
    /**
     * Replaced on every setMapInfo call; click handlers read this field when they run, so they
     * always act on the entity bound last.
     */
    private lateinit var mMapInfo: MapSearchHouseItemEntity
    private lateinit var tvMapSearchHouseName: TextView
    private lateinit var imgMapSearchPopCallTel: ImageView
    private lateinit var imgMapSearchPopMessage: ImageView
    private lateinit var tvMapSearchHouseDistrictName: TextView
    private lateinit var tagWidgetMapSearch: TagWidget
    private lateinit var tvMapSearchHousePrice: TextView
    private lateinit var mMapSearchPopBottomAttention: MapHouseAttentionView
    private lateinit var mMapSearchPopBottomNavigation: DrawableCenterView
    private lateinit var mMapSearchPopBottomAroundArea: DrawableCenterView
    private lateinit var tvMapSearchPopEmptyView: TextView
    private lateinit var imgQuestion: ImageView

    init {
        initView(mContext)
    }

    /**
     * The parameter shadows the field: hid and city come from the parameter, while imid, name and
     * tel400 come from the field. bindData passes the field itself, so both are the same entity.
     * imid fills both to_uid and msg_group, and the IM click event is reported before ChatActivity
     * is launched.
     */
    private fun startChat(mMapInfo: MapSearchHouseItemEntity) {
        val extra = Intent()
        extra.putExtra("ext_hid", mMapInfo.hid)
        extra.putExtra("city", mMapInfo.city)
        extra.putExtra("to_uid", this.mMapInfo.imid)
        extra.putExtra("to_nick", this@MapSearchHousePopupWindow.mMapInfo.name)
        extra.putExtra("chat_type", 2)
        extra.putExtra("ext_phone", this@MapSearchHousePopupWindow.mMapInfo.tel400)
        extra.putExtra("msg_group", this.mMapInfo.imid)
        EventReporter.report(LocationEventWrapper(
                "浮层", ServiceEventWrapper("客服", ImClickEvent(mContext.javaClass))))
        extra.putExtra("cityName", LocationConfig.cityName)
        ChatActivity.launch(mContext, extra)
    }

    /**
     * 拼接楼盘区域 + 地址
     */
    private fun getAddressText(mapInfo: MapSearchHouseItemEntity) = when {
        // Joins with one space when both parts are present, for example "Chaoyang" and "No. 1
        // Road" give "Chaoyang No. 1 Road". When only one part is present, that part is used
        // alone. When both are null or empty, the result is "".
        !TextUtils.isEmpty(mapInfo.district_name) && !TextUtils.isEmpty(mapInfo.address) -> "${mapInfo.district_name} ${mapInfo.address}"
        !TextUtils.isEmpty(mapInfo.district_name) && TextUtils.isEmpty(mapInfo.address) -> mapInfo.district_name
        TextUtils.isEmpty(mapInfo.district_name) && !TextUtils.isEmpty(mapInfo.address) -> mapInfo.address
        else -> ""
    }

    /**
     * 价格文本，价格数值放大显示
     */
    private fun getPriceText(mapInfo: MapSearchHouseItemEntity) =
            if (mapInfo.price.price_type.isNullOrEmpty()) {
                mapInfo.price.price_display
            } else {
                val source = "${mapInfo.price.price_type}${mapInfo.price.price ?: ""}${mapInfo.price.unit}"
                val spannableString = SpannableString(source)
                val relativeSizeSpan = RelativeSizeSpan(1.5f)
                mapInfo.price.price?.length?.also {
                    // The span starts right after the type prefix and covers the number's length.
                    // For type "均价" (2 chars) and price "35000" (5 chars), it covers indices 2 to
                    // 7, and that text is drawn 1.5 times larger.
                    spannableString.setSpan(relativeSizeSpan, mapInfo.price.price_type!!.length, mapInfo.price.price_type!!.length + it, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                spannableString
            }

    /**
     * 标签的数据填充
     */
    private fun fillTags(mTags: ArrayList<String>) {
        mTags.add(mMapInfo.salestate_name)
        mTags.addAll(mMapInfo.tags)
        if (mMapInfo.salestate_name.contains("售完")) {
            tagWidgetMapSearch.setTags(false, mTags)
        } else {
            tagWidgetMapSearch.setTags(true, mTags)
        }

    }

    private fun initView(context: Context) {
        // The layout is inflated with no parent, so the popup's own width and height from
        // setupPopup size the content.
        val view = LayoutInflater.from(context)
                .inflate(R.layout.layout_map_search_pop, null)
        bindViews(view)
        setupPopup(view)
    }

    /**
     * Runs on every setMapInfo call. Each setOnClickListener call replaces the previous handler,
     * so rebinding does not stack listeners.
     */
    private fun bindData() {
        //空白布局的点击事件
        tvMapSearchPopEmptyView.setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            mListener.onClose()
            dismiss()
        }
        //楼盘标题
        tvMapSearchHouseName.text = mMapInfo.name
        tvMapSearchHouseName.setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            val extras1 = Intent()
            extras1.putExtra("city", mMapInfo.city)
            extras1.putExtra("hid", mMapInfo.hid)
            BuildingInformationActivity.launch(mContext, extras1)
        }
        imgMapSearchPopCallTel.setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            // Both the dial dialog and the tracking event run only when the popup was built with
            // an AppCompatActivity; for any other context the click does nothing beyond analytics.
            if (mContext is AppCompatActivity) {
                PhoneCaller.showDialDialog(mContext, mMapInfo.tel400)
                EventTracker.trackEvent(MapSearchNewHouseFragment::class.java, "app_mf_advisorcall_Click", hashMapOf("page" to "地图找房", "houseid" to mMapInfo.hid, "tel" to mMapInfo.tel400!!))
            }
        }
        // The handler is wired but the button is hidden unconditionally, so it never fires unless
        // visibility is changed elsewhere.
        imgMapSearchPopCallTel.visibility = View.GONE
        //IM未做，默认隐藏
        imgMapSearchPopMessage.setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            this@MapSearchHousePopupWindow.startChat(mMapInfo)
            EventTracker.trackEvent(MapSearchNewHouseFragment::class.java, "app_mf_advisorim_Click", hashMapOf("page" to "地图找房", "advisorid" to mMapInfo.imid))
        }
        imgQuestion.visibility = View.GONE
        imgMapSearchPopMessage.visibility = View.GONE
        //楼盘地址
        tvMapSearchHouseDistrictName.text = getAddressText(mMapInfo)

        // A fresh list is built on each bind so tags from an earlier entity never accumulate. An
        // empty sale state shows the entity tags directly with false, and a non-empty state goes
        // through fillTags.
        fun setTags() {
            val mTags = ArrayList<String>()
            if (TextUtils.isEmpty(mMapInfo.salestate_name)) {
                tagWidgetMapSearch.setTags(false, mMapInfo.tags)
            } else {
                fillTags(mTags)
            }
        }

        setTags()

        //数据渲染
        mMapInfo.apply {

            // The font is applied to the view before its text is set.
            FontUtil.applyDinFont(mContext, tvMapSearchHousePrice)
            tvMapSearchHousePrice.text = getPriceText(this)
        }
        //数据渲染关注信息
        mMapInfo.attention_status?.also {
            mMapSearchPopBottomAttention.bind(mMapInfo.city, mMapInfo.hid, it)
        }
        //监听关注状态变化
        mMapSearchPopBottomAttention.setAttentionStatusChangeListener(object : MapHouseAttentionView.AttentionStatusListener {
            override fun onAttentionStatusChanged(status: String) {
                //更改关注状态
                mListener.onAttentionChanged(mMapInfo.hid, status)
                EventTracker.trackEvent(MapSearchNewHouseFragment::class.java, "app_mf_housefocus_Click", hashMapOf("page" to "地图找房", "houseid" to mMapInfo.hid))
            }

        })

        mMapSearchPopBottomNavigation.setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            val context = mContext
            // Latitude is taken from y and longitude from x, and both are passed as the entity's
            // raw values.
            val mIntent = Intent(mContext, NavigateHouseActivity::class.java)
            mIntent.putExtra("house_name", mMapInfo.name)
                    .putExtra("latitude", mMapInfo.y)
                    .putExtra("longitude", mMapInfo.x)
            context.startActivity(mIntent)
            EventTracker.trackEvent(MapSearchNewHouseFragment::class.java, "app_mf_mapnav_Click", hashMapOf("houseid" to mMapInfo.hid))
        }
        mMapSearchPopBottomAroundArea.setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            val mBundle = Bundle()
            mBundle.apply {
                // Coordinates that do not parse as numbers become 0.0, so the nearby-search screen
                // still opens.
                putDouble("latitude", mMapInfo.y.toDoubleOrNull() ?: 0.0)
                putDouble("longitude", mMapInfo.x.toDoubleOrNull() ?: 0.0)
                putString("address", mMapInfo.address)
                putString("name", mMapInfo.name)
                // The address fills both address and circlelocation.
                putString("circlelocation", mMapInfo.address)// 搜索地位置
                putString("city", mMapInfo.city)// 所在城市
                putInt("searchFlag", 1)
            }

            val mIntent = Intent(mContext, MapNearSearchActivity::class.java)
            // NEW_TASK lets startActivity succeed even when mContext is not an Activity.
            mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mIntent.putExtras(mBundle)
            mContext.startActivity(mIntent)
            EventTracker.trackEvent(MapSearchNewHouseFragment::class.java, "app_mf_mapzbpt_Click", hashMapOf("houseid" to mMapInfo.hid))
        }
    }

    /**
     * Fills the whole screen with a transparent background, so the layout's own empty view acts as
     * the dimmed outside area. Soft input resizes the window instead of covering it.
     */
    private fun setupPopup(view: View) {
        //设置view
        contentView = view
        //设置弹窗的宽度和高度
        width = FrameLayout.LayoutParams.MATCH_PARENT
        height = FrameLayout.LayoutParams.MATCH_PARENT
        //设置软件默认输入的模式
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        //设置输入法模式
        inputMethodMode = INPUT_METHOD_NEEDED
        //设置弹出窗体动画效果
        animationStyle = R.style.map_search_popup_animation
        //实例化一个ColorDrawable颜色为透明
        val dw = ColorDrawable(0x0000000)
        //设置弹出窗体的背景
        setBackgroundDrawable(dw)
    }

    /**
     * Must run before bindData, which writes to every view found here; each view type is inferred
     * from the field it is assigned to.
     */
    private fun bindViews(view: View) {
        tvMapSearchHouseName = view.findViewById(R.id.map_search_tv_house_name)
        imgMapSearchPopCallTel = view.findViewById(R.id.map_search_pop_call_tel)
        imgMapSearchPopMessage = view.findViewById(R.id.map_search_pop_message)
        tvMapSearchHouseDistrictName = view.findViewById(R.id.map_search_tv_house_district_name)
        tagWidgetMapSearch = view.findViewById(R.id.map_search_tag_widget)
        tvMapSearchHousePrice = view.findViewById(R.id.map_search_tv_house_price)
        mMapSearchPopBottomAttention = view.findViewById(R.id.map_search_pop_bottom_tv_attention)
        mMapSearchPopBottomNavigation = view.findViewById(R.id.map_search_pop_bottom_tv_navigation)
        mMapSearchPopBottomAroundArea = view.findViewById(R.id.map_search_pop_bottom_tv_around_area)
        tvMapSearchPopEmptyView = view.findViewById(R.id.tv_map_search_empty_view)
        imgQuestion = view.findViewById(R.id.map_search_img_question)
    }


    /**
     * Call before showing the popup and again whenever another building is selected, since all
     * views and handlers are refreshed from this entity.
     */
    fun setMapInfo(mapInfo: MapSearchHouseItemEntity) {
        mMapInfo = mapInfo
        bindData()
    }


    fun setListener(listener: MapSearchPopListener) {
        mListener = listener
    }

    /**
     * Lets the host react to follow-status changes and to closing through the empty area; onClose
     * is not called when the popup is dismissed by other means.
     */
    interface MapSearchPopListener {

        /**
         * 关注状态发生变化
         */
        fun onAttentionChanged(hid: String, status: String)

        /**
         * 关闭窗口
         */
        fun onClose()
    }
}
