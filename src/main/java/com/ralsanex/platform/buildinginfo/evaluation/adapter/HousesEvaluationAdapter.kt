/*
 * Renders one building's evaluation report as a multi-type RecyclerView list. The init block maps
 * each item type to a layout, and convert sends each EvaluationInfo to the bind method for its
 * type. Bind methods fill the views, hide sections whose data is empty, and attach click handlers
 * that open the building detail screen, web pages, dialogs and ticket screens, all keyed by the
 * city and hid given at construction. State shared across binds is the sold-out expansion flag, an
 * optional host fragment and a CompositeDisposable that is cleared when the lifecycle owner is
 * destroyed. Ticket and subscription actions check login first: a logged-in user gets the request
 * at once, and otherwise a dialog or OneKeyLogin starts, with listeners that resume the action.
 */
package com.ralsanex.platform.buildinginfo.evaluation.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.highlightSizeAndFont
import com.ralsanex.platform.isJsonEmpty
import com.ralsanex.platform.parseRating
import com.ralsanex.platform.showToast
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.adaper.EvaluationTrafficAdapter
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle
import com.ralsanex.platform.buildinginfo.beans.CouponListBean
import com.ralsanex.platform.buildinginfo.beans.EvaluationInfo
import com.ralsanex.platform.buildinginfo.beans.NewTicketBean
import com.ralsanex.platform.buildinginfo.beans.SkuTransferField
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.buildinginfo.evaluation.widget.EvaluatorSpeakingWidget
import com.ralsanex.platform.buildinginfo.evaluation.widget.HousePlanTopView
import com.ralsanex.platform.buildinginfo.evaluation.widget.ReviewDescView
import com.ralsanex.platform.buildinginfo.evaluation.widget.ScoreView
import com.ralsanex.platform.buildinginfo.widget.BrandHallWidget
import com.ralsanex.platform.buildinginfo.widget.BuildingInfoWechatDialog
import com.ralsanex.platform.buildinginfo.widget.HouseListWidget
import com.ralsanex.platform.buildinginfo.widget.PopDialogFragment
import com.ralsanex.platform.buildinginfo.widget.PromotionWidget
import com.ralsanex.platform.buildinginfo.widget.SingleLineFlowLayout
import com.ralsanex.platform.buildinginfo.widget.SurveyWidget
import com.ralsanex.platform.car.ui.TicketAllowanceStateActivity
import com.ralsanex.platform.common.util.EmptyChecker
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.message.util.SpannedTextBuilder as Spanny
import com.ralsanex.platform.network.ApiClient
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.recommend.ui.bean.FocusBean
import com.ralsanex.platform.ticket.api.TicketApi
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.ui.home.model.SubscribeData
import com.ralsanex.platform.ui.home.widget.HouseSourceType
import com.ralsanex.platform.ui.home.widget.SubscribeAttentionDialogFragment
import com.ralsanex.platform.ui.home.widget.SubscribeSuccessDialog
import com.ralsanex.platform.ui.home.widget.SubscribeUnfollowDialog
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.util.DateUtils
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.widget.ContentWebView
import com.ralsanex.platform.widget.dialog.LoadingDialog
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.Logger2
import com.platform.lib.util.StringUtils2
import io.reactivex.disposables.CompositeDisposable
import java.util.Observable
import java.util.Observer

/**
 * Every intent, request and nested adapter built below reads city and hid from here. extras goes
 * only to EvaluationTrafficAdapter. The lifecycle owner's destroy event clears pending ticket
 * requests, and the owner is also passed on to promotion rendering. The base adapter starts with
 * null data, so items arrive later through the base class's data setters.
 */
class HousesEvaluationAdapter(
    private var city: String, private var hid: String, private var extras: Bundle?,
    private var lifecycle: LifecycleOwner
) : BaseMultiItemQuickAdapter<EvaluationInfo, BaseViewHolder>(null) {
    /**
     * Shared by the whole adapter rather than stored per item. After the user expands sold-out
     * house types once, every later bindHouseType appends the sold-out cards straight away and
     * hides the expand row. This matters because each bind builds a fresh HouseTypeAdapter, which
     * would otherwise forget the expansion.
     */
    private var saleoutExpanded = false
    /**
     * Stays null until setFragment gets a non-null value. bindPromotion hands it to
     * PromotionWidget.bindHost.
     */
    private var fragment: Fragment? = null
    /**
     * Holds the subscription from loadTicket. It is cleared before each new ticket request and on
     * ON_DESTROY, so at most the latest request stays subscribed.
     */
    private val disposables = CompositeDisposable()


    init {
        // The type numbers must match the branches in convert. Types 1, 2, 4, 8 and 9 share the
        // avatar-card layout because their bind methods all use tv_item_title, tv_des and
        // html_content. Type -1 has no branch in convert, so its coming-soon layout is shown
        // exactly as inflated.
        addItemType(0, R.layout.item_building_evaluation_houses)
        addItemType(13, R.layout.item_building_evaluation_promotion)
        addItemType(1, R.layout.item_building_evaluation_avatar_card)
        addItemType(2, R.layout.item_building_evaluation_avatar_card)
        addItemType(4, R.layout.item_building_evaluation_avatar_card)
        addItemType(3, R.layout.item_houis_type)
        addItemType(5, R.layout.item_building_evaluation_transportation)
        addItemType(6, R.layout.item_building_evaluation_surround)
        addItemType(8, R.layout.item_building_evaluation_avatar_card)
        addItemType(7, R.layout.item_building_evaluation_price)
        addItemType(9, R.layout.item_building_evaluation_avatar_card)
        addItemType(10, R.layout.item_building_evaluation_review_intro)
        addItemType(11, R.layout.item_houses_recommend)
        addItemType(12, R.layout.item_house_plans)
        addItemType(-1, R.layout.item_building_info_module_coming_soon)
        // On ON_DESTROY, clear() disposes the pending ticket request, so its success or error
        // callbacks do not run after the screen's views are gone.
        lifecycle.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposables.clear()
        })
    }

    /**
     * Needs non-empty labels and values. The x formatter indexes labels by each
     * value's position, so labels must be at least as long as values, or label lookup throws. A value
     * that fails to parse is plotted as 0.
     */
    private fun initLineChart(chart: LineChart, labels: List<String>?, values: List<String>?) {
        // With no labels or no values the method returns before touching the chart, so a recycled
        // chart keeps whatever settings and data it was last given.
        if (labels == null || labels?.isEmpty() == true || values == null || values?.isEmpty() == true) return
        chart.apply {
            setTouchEnabled(true)
            // 是否显示边界
            setDrawBorders(false)
            // 背景颜色
            setBackgroundColor(Color.TRANSPARENT)
            // 设置比例图标示，就是那个一组y的value的
            legend.isEnabled = false
            //右侧Y轴
            axisRight.isEnabled = true
            //左侧Y轴
            axisLeft.isEnabled = false
            //描述文本
            description.isEnabled = false
            //设置是否可以缩放
            setScaleYEnabled(false)
            setExtraLeftOffset(10f)
            setExtraRightOffset(10f)
            setScaleXEnabled(false)
            val mVals = ArrayList<Entry>()
            val yValues = mutableListOf<Float>()
            // Each string becomes one Entry with its list position as x. For example, values
            // ["3.2", "abc", "3.5"] give the entries (0, 3.2), (1, 0) and (2, 3.5).
            values?.forEachIndexed { index, valueStr ->
                val value = try {
                    valueStr?.toFloat() ?: 0f
                } catch (e: Exception) {
                    0f
                }
                yValues.add(value)
                mVals.add(Entry(index.toFloat(), value))
            }

            // Only the yValues copy is sorted; mVals keeps the original x order. The first and
            // last elements then give the range, so [3.2, 0, 3.5] yields minY 0 and maxY 3.5.
            yValues.sort()
            val minY = yValues.first()
            val maxY = yValues.last()

            //初始化x轴
            val xl = this.xAxis
            xl.apply {
                isEnabled = true
                position = XAxis.XAxisPosition.BOTTOM
                // A granularity of 1 makes x labels fall on whole numbers, which match the integer
                // indices the formatter below uses to look up labels.
                granularity = 1f
                spaceMin = 0.1f
                spaceMax = 0.1f
                setDrawLabels(true)
                setDrawGridLines(false)

                textColor = Color.parseColor("#7D8084")
                textSize = 9f
                // value.toInt() truncates toward zero, so the label for entry i is labels[i]. The
                // labels and values lists must line up position by position.
                valueFormatter = object : IAxisValueFormatter {
                    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                        return labels!![value.toInt()]
                    }
                }

                axisLineColor = Color.parseColor("#1A7D8084")
                setDrawAxisLine(true)
                axisLineWidth = 1f
            }


            axisRight.apply {
                isEnabled = true
                setDrawAxisLine(false)
                // Forces exactly six evenly spaced labels on the right axis. calculate(minY, maxY)
                // takes its range from the data extremes found above rather than from a fixed
                // scale.
                setLabelCount(6, true)
                calculate(minY, maxY)
                // Each tick is printed with two decimals in the default locale, so 3.456 shows as
                // "3.46".
                valueFormatter = object :IAxisValueFormatter{
                    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                        return String.format("%.2f", value)
                    }

                }
                textColor = Color.parseColor("#7D8084")
                setDrawGridLinesBehindData(true)
                gridColor =  Color.parseColor("#1A7D8084")
                axisLineColor = Color.parseColor("#1A7D8084")
                setDrawAxisLine(true)
                axisLineWidth = 1f // 设置轴线粗细
                // Hides the label at the top of the right axis, while the grid lines drawn behind
                // the line stay visible.
                setDrawTopYLabelEntry(false)
                setDrawZeroLine(true)
                position = YAxis.YAxisLabelPosition.OUTSIDE_CHART // 将Y轴标签放在图表外部右侧
            }


            val set1: LineDataSet = LineDataSet(mVals, "line")
            set1.mode = LineDataSet.Mode.CUBIC_BEZIER
            set1.color = Color.parseColor("#E3CCA9")
            set1.lineWidth = 1.5f

            // 不显示圆点
            set1.setDrawCircles(false)
            // 不显示值
            set1.setDrawValues(false)
            // 设置圆的颜色
            set1.circleColor = Color.parseColor("#E3CCA9")
            val dataSets: ArrayList<ILineDataSet?> = ArrayList<ILineDataSet?>()
            dataSets.add(set1) // add the data sets
            val data = LineData(dataSets)
            setData(data)
            // With more than five points, only five x units are visible at once and the user drags
            // to see the rest. Touch is on, but X and Y scaling are off, so dragging is the only
            // gesture that moves the view.
            if (mVals.size > 5) setVisibleXRange(0f, 5f)
            //刷新
            invalidate()
        }
    }

    /**
     * Needs both hid and city; if either is empty only the click is tracked. putExtras(Intent)
     * copies the extras bundle of the temporary intent into the launch intent.
     */
    private fun openBuildingDetail(adapter: HousesEvaluationAdapter, view: View) {
        AnalyticsAgent.trackViewClick(view)
        if (TextUtils.isEmpty(adapter.hid) || TextUtils.isEmpty(adapter.city))
            return
        val mContext = adapter.mContext
        val extras = Intent().apply {
            putExtra("city", adapter.city)
            putExtra("hid", adapter.hid)
        }
        val intent = Intent(mContext, BuildingInformationActivity::class.java)
        intent.putExtras(extras)
        mContext.startActivity(intent)

    }

    private fun showShequnPopup(info: EvaluationInfo, adapter: HousesEvaluationAdapter, view: View) {
        AnalyticsAgent.trackViewClick(view)
        // The group dialog opens only when shequn holds data and the context is an
        // AppCompatActivity; in every other case only the click is tracked.
        if (EmptyChecker.isEmpty(info.shequn)) return
        (adapter.mContext as? AppCompatActivity)?.let {
            BuildingInfoWechatDialog(it).showQun(info.shequn)
        }
    }

    /**
     * The brand hall link goes to WebViewActivity under the key "url", the same key the
     * price-trend handlers use.
     */
    private fun openBrandHall(info: EvaluationInfo, adapter: HousesEvaluationAdapter, view: View) {
        AnalyticsAgent.trackViewClick(view)
        val intent =
            Intent()
        intent.putExtra("url", info.brand_hall?.link)
        intent.setClass(
            adapter.mContext,
            WebViewActivity::class.java
        )
        adapter.mContext.startActivity(intent)
    }

    /**
     * The observer is registered before the dialog is shown, so it sees the follow result. It
     * removes itself on the first notification of any kind, so only one update per click reaches
     * this button. The button changes only when the notification is a FocusBean for this hid:
     * "xdel" resets it to 关注 and "xadd" sets it to 已关注.
     */
    private fun onFollowClick(tvFollow: TextView, adapter: HousesEvaluationAdapter, view: View) {
        AnalyticsAgent.trackViewClick(view)
        // 关注状态变化后同步按钮，收到一次通知即移除
        SubscribeAttentionDialogFragment.addObserver(object : Observer {
            override fun update(observable: Observable?, arg: Any?) {
                if (arg is FocusBean) {
                    if (adapter.hid == arg.hid) {
                        if ("xdel" == arg.op) {
                            tvFollow.isSelected = false
                            tvFollow.text = "关注"
                        } else if ("xadd" == arg.op) {
                            tvFollow.isSelected = true
                            tvFollow.text = "已关注"
                        }
                    }
                }
                SubscribeAttentionDialogFragment.deleteObserver(this)
            }
        })
        // A selected button means the building is already followed, so "0" starts the unfollow
        // path in showSubscribeDialog. "1" starts a subscription, and type "1" maps to the "all"
        // subscription kind there.
        val typeVal = if (tvFollow.isSelected) "0" else "1"
        adapter.showSubscribeDialog(null, adapter.city, adapter.hid, "1", typeVal, "楼盘评测页")
    }

    /**
     * Opens the consulting dialog titled 预约看房 for this building with position "17". Also called
     * from the viewing-tip link in bindHouseViewingTip.
     */
    private fun openAppointment(adapter: HousesEvaluationAdapter, view: View) {
        AnalyticsAgent.trackViewClick(view)
        ConsultingDialog.Builder(adapter.mContext).setTitle("预约看房").setNormalParams(mapOf("city" to adapter.city, "hid" to adapter.hid, "position" to "17")).create().show()
    }

    /**
     * Fills the avatar-card layout for type 9. The subtitle is always hidden and the defect HTML
     * goes into the web view.
     */
    private fun bindDefect(helper: BaseViewHolder, item: EvaluationInfo) {
        helper.getView<TextView>(R.id.tv_item_title).text = item.itemBlockName
        helper.getView<TextView>(R.id.tv_des).visibility = View.GONE
        helper.getView<ContentWebView>(R.id.html_content).loadContent(
            mContext,
            item.defect
        )
    }

    /**
     * Type 1 card. The district summary goes into the subtitle, which is hidden when the summary
     * is empty, and district_desc is loaded as HTML below it.
     */
    private fun bindDistrict(helper: BaseViewHolder, item: EvaluationInfo) {
        helper.getView<TextView>(R.id.tv_item_title).text = item.itemBlockName
        helper.getView<TextView>(R.id.tv_des).text = item.district_block
        if (item.district_block.isNullOrEmpty())helper.getView<TextView>(R.id.tv_des).visibility = View.GONE
        helper.getView<ContentWebView>(R.id.html_content).loadContent(
            mContext,
            item.district_desc
        )
    }

    /**
     * Runs once per tap on the expand row. It appends the sold-out cards to the live house-type
     * list, hides the row and sets the adapter-wide flag that bindHouseType replays on later
     * binds.
     */
    private fun expandHouseTypes(
        info: EvaluationInfo,
        spreadLl: LinearLayout,
        adapter: HousesEvaluationAdapter,
        houseTypeAdapter: HouseTypeAdapter,
        view: View

    ) {
        AnalyticsAgent.trackViewClick(view)
        info.hx_saleout_card?.let { data ->
            houseTypeAdapter.addData(data)
        }
        spreadLl.visibility = View.GONE
        // Without this flag, scrolling the card off screen and back would rebuild the list without
        // the sold-out cards, because bindHouseType creates a new HouseTypeAdapter each time.
        adapter.setSaleoutExpanded(true)

    }

    /**
     * Type 8 card: the lights HTML in the avatar-card layout, with the subtitle hidden.
     */
    private fun bindLights(helper: BaseViewHolder, item: EvaluationInfo) {
        helper.getView<TextView>(R.id.tv_item_title).text = item.itemBlockName
        helper.getView<TextView>(R.id.tv_des).visibility = View.GONE
        helper.getView<ContentWebView>(R.id.html_content).loadContent(
            mContext,
            item.lights
        )
    }

    /**
     * Type 4 card. It loads the same defect field as bindDefect into the same shared layout.
     */
    private fun bindDefectInfo(helper: BaseViewHolder, item: EvaluationInfo) {
        helper.getView<TextView>(R.id.tv_item_title).text = item.itemBlockName
        helper.getView<TextView>(R.id.tv_des).visibility = View.GONE
        helper.getView<ContentWebView>(R.id.html_content).loadContent(
            mContext,
            item.defect
        )

    }

    /**
     * Attached to the price-trend card. Nothing opens when price_trend or its link is missing;
     * otherwise the link opens in WebViewActivity under "url".
     */
    private fun openPriceTrend(info: EvaluationInfo, adapter: HousesEvaluationAdapter, view: View) {
        AnalyticsAgent.trackViewClick(view)

        if (TextUtils.isEmpty(info.price_trend?.link)) return
        adapter.mContext?.apply {
            val intent = Intent().apply {
                putExtra("url", info.price_trend?.link)
            }
            val webIntent = Intent(
                this,
                WebViewActivity::class.java
            )
            webIntent.putExtras(intent)
            this.startActivity(webIntent)
        }
    }

    /**
     * Attached to the price line chart; behaves the same as openPriceTrend.
     */
    private fun openPriceTrendChart(info: EvaluationInfo, adapter: HousesEvaluationAdapter, view: View) {
        AnalyticsAgent.trackViewClick(view)

        if (TextUtils.isEmpty(info.price_trend?.link)) return
        adapter.mContext?.apply {
            val intent = Intent().apply {
                putExtra("url", info.price_trend?.link)
            }
            val webIntent = Intent(
                this,
                WebViewActivity::class.java
            )
            webIntent.putExtras(intent)
            this.startActivity(webIntent)
        }
    }
    /**
     * Attached to the top price module shown for review version 3 and above; behaves the same as
     * openPriceTrend.
     */
    private fun openPriceTrendTop(info: EvaluationInfo, adapter: HousesEvaluationAdapter, view: View) {
        AnalyticsAgent.trackViewClick(view)
        if (TextUtils.isEmpty(info.price_trend?.link)) return
        adapter.mContext?.apply {
            val intent = Intent().apply {
                putExtra("url", info.price_trend?.link)
            }
            val webIntent = Intent(
                this,
                WebViewActivity::class.java
            )
            webIntent.putExtras(intent)
            this.startActivity(webIntent)
        }
    }

    /**
     * 价格变动订阅
     */
    private fun openPriceSubscribe(adapter: HousesEvaluationAdapter, view: View) {
        // Subscribes to price changes; type "3" is the value showSubscribeDialog maps to 变价通知.
        // Both city and hid are required.
        AnalyticsAgent.trackViewClick(view)
        if (TextUtils.isEmpty(adapter.city) || TextUtils.isEmpty(adapter.hid)) return
        val sourceType = HouseSourceType.BUILDING_DETAIL

        // The fragment is built in both branches. When logged in it is used only to send the
        // subscribe request; when logged out it is shown so the user can act on it.
        val fragment = SubscribeAttentionDialogFragment("", null, sourceType, adapter.city, adapter.hid, "3", "", DismissSubscribeListener(arrayOfNulls(1)))
        // A logged-in user's request carries only hid, and only when the context is an Activity. A
        // logged-out user sees the dialog, but only when the context is a FragmentActivity.
        if (LoginManager.getInstance().isLoggedIn) {
            val map = HashMap<String, String>()
            map["hid"] = adapter.hid
            (adapter.mContext as? Activity)?.let {
                fragment.requestSubscribe(
                    sourceType, adapter.city, "3",
                    map, it
                )
            }
        } else {
            val activity = adapter.mContext as? FragmentActivity
            activity?.apply {
                fragment.show(this.supportFragmentManager, "")
            }
        }
    }


    /**
     * Type 2 card. The special summary goes into the subtitle, which is hidden when the summary is
     * empty, and special_desc is loaded as HTML.
     */
    private fun bindSpecial(helper: BaseViewHolder, item: EvaluationInfo) {
        helper.getView<TextView>(R.id.tv_item_title).text = item.itemBlockName
        helper.getView<TextView>(R.id.tv_des).text = item.special
        if (item.special.isNullOrEmpty())helper.getView<TextView>(R.id.tv_des).visibility = View.GONE
        helper.getView<ContentWebView>(R.id.html_content).loadContent(
            mContext,
            item.special_desc
        )
    }

    /**
     * Type 10 card: the intro text, visible only when non-empty.
     */
    private fun bindReviewIntro(helper: BaseViewHolder, item: EvaluationInfo) {
        helper.getView<TextView>(R.id.tv_review_intro).text = item.review_intro
        helper.getView<TextView>(R.id.tv_review_intro).visibility =
            if (!TextUtils.isEmpty(item.review_intro)) View.VISIBLE else View.GONE
    }

    /**
     * Type 5 card, bound in this order: travel summary, ETC coupon card, travel score, travel
     * HTML, survey, a tab list of subway, bus and driving info, and the evaluator remark.
     */
    private fun setTransportation(helper: BaseViewHolder, item: EvaluationInfo) {
        helper.getView<TextView>(R.id.tv_item_title).text = item.itemBlockName
        if (item.traffic_travel.isNullOrEmpty()) helper.getView<TextView>(R.id.tv_des).visibility = View.GONE
        helper.getView<TextView>(R.id.tv_des).text = item.traffic_travel
        val clTransportCoupon = helper.getView<ConstraintLayout>(R.id.cl_transport_coupon)
        // The card shows only when etc_ticket exists, isJsonEmpty reports it as non-empty and
        // data_type is set. also returns etc_ticket whether or not those checks pass, so only a
        // null ticket reaches the GONE branch below.
        val coupon = item.etc_ticket?.also {
            if (!isJsonEmpty(item.etc_ticket) && !it.data_type.isNullOrEmpty()) {
                clTransportCoupon.visibility = View.VISIBLE
                val tvType = clTransportCoupon.findViewById<TextView>(R.id.tv_type)
                val tvTitle = clTransportCoupon.findViewById<TextView>(R.id.tv_title)
                val tvDesc = clTransportCoupon.findViewById<TextView>(R.id.tv_desc)
                val tvCta = clTransportCoupon.findViewById<TextView>(R.id.tv_cta)
                val tvSubTitle = clTransportCoupon.findViewById<TextView>(R.id.tv_sub_desc)
                tvSubTitle.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the type label's space, so the rest of the
                // coupon row keeps its layout when there is no type name.
                if (it.coupon_type_name == null) {
                    tvType.visibility = View.INVISIBLE
                }
                tvType.text = it.coupon_type_name ?: ""
                tvTitle.text = it.title ?: ""
                tvDesc.text = it.description ?: ""
                tvCta.text = it.getTicketStatus()
                // The listener captures this item, so a later tap acts on the ticket that was
                // bound here.
                tvCta.setOnClickListener { v ->
                    onTicketClick(this, tvCta, item, it, v)
                }
            }
        }
        if (coupon == null) clTransportCoupon.visibility = View.GONE


        if (!item.travel_score.isNullOrEmpty()) {

            // The score sits between the fixed 本楼盘 and 分, in bold at 1.6 times the surrounding
            // size and in red. A score of "8.5" reads 本楼盘8.5分 with 8.5 enlarged. The same pattern
            // repeats for the planning, house-type, price and surroundings scores.
            val travelscore = Spanny("本楼盘")
                .appendWithSpans(
                    item.travel_score.toString(),
                    StyleSpan(Typeface.BOLD),
                    RelativeSizeSpan(1.6f),
                    ForegroundColorSpan(Color.parseColor("#D9172A"))
                )
                .append("分")
            helper.getView<TextView>(R.id.tv_travel_score).text = travelscore
        }
        helper.getView<ContentWebView>(R.id.html_traffic_trip).apply {
            if (TextUtils.isEmpty(item.travel_desc)) {
                visibility = View.GONE
            } else {
                loadContent(
                    mContext,
                    item.travel_desc
                )
                visibility = View.VISIBLE
            }
        }
        helper.getView<SurveyWidget>(R.id.surveyWidget).bindSurvey(
            hid, city, item.survey?.travel_survey
        )
        // Tab order is subway, then bus, then driving. A section whose map data is empty becomes a
        // text-only "other_source" tab, or is dropped when its description is also empty. A
        // section with data is the item's own MapInfos object, tagged here with a title, a map
        // type and the description.
        val tabList = arrayListOf<EvaluationInfo.MapInfos>()
        item.subway?.also {
            if (it.data.isNullOrEmpty()) {
                if (!TextUtils.isEmpty(item.subway_desc))
                    tabList.add(
                        EvaluationInfo.MapInfos(
                            "other_source",
                            item.subway_desc, "地铁", map_distance = ""
                        )
                    )
            } else {

                it.top_title = "地铁"
                it.map_data_type = "subway"
                it.htmlContent = item.subway_desc
                tabList.add(it)
            }
        }

        item.traffic?.also {
            if (it.data.isNullOrEmpty()) {
                if (!TextUtils.isEmpty(item.bus_desc)) tabList.add(
                    EvaluationInfo.MapInfos(
                        "other_source",
                        item.bus_desc,
                        "公交",
                        map_distance = ""
                    )
                )
            } else {

                it.top_title = "公交"
                it.map_data_type = "traffic"
                it.htmlContent = item.bus_desc
                tabList.add(it)
            }
        }

        // The driving tab is added on every bind, even when mainroad is empty, so the list always
        // has at least one tab.
        val driver = EvaluationInfo.MapInfos("mainroad", item.mainroad, "自驾", map_distance = item.map_distance)
        tabList.add(driver)

        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view)
        // A new EvaluationTrafficAdapter is built on every bind with the tabs built above. This
        // item's consultant (zygw) is passed in, whereas the surroundings card passes null.
        val adapter =  EvaluationTrafficAdapter(mContext, city, hid, item.house_name, item.map_distance, item.coordx, item.coordy,item.zygw,extras)
        adapter.mapInfos = tabList
        adapter.notifyDataSetChanged()
        recyclerView.adapter = adapter
        // The nested list never scrolls vertically on its own, so vertical drags go to the outer
        // report list.
        recyclerView.layoutManager = object : LinearLayoutManager(mContext) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // The evaluator_speaking view must be an EvaluatorSpeakingWidget in this layout, or the
        // cast throws when travel_say is present.
        val evaluatorSpeaking = helper.getView<View>(R.id.evaluator_speaking)
        if (item.travel_say.isNullOrEmpty()) evaluatorSpeaking.visibility = View.GONE else {
            val evaluatorSpeakingWidget: EvaluatorSpeakingWidget = evaluatorSpeaking as EvaluatorSpeakingWidget
            evaluatorSpeakingWidget.visibility = View.VISIBLE
            item.travel_say?.let {
                evaluatorSpeakingWidget.bind(it, item.header)

            }
        }

    }


    /**
     * ClickThrottle drops taps that come too close together before anything else runs. A logged-in
     * user goes straight to handleTicketStatus. Otherwise OneKeyLogin starts, and both its success
     * listener and its fallback for code 300 resume handleTicketStatus afterwards.
     */
    private fun onTicketClick(
        adapter: HousesEvaluationAdapter,
        tvCta: TextView,
        item: EvaluationInfo,
        bean: CouponListBean,
        v: View
    ) {
        AnalyticsAgent.trackViewClick(v)
        if (ClickThrottle.isWithinInterval()) return
        if (LoginManager.getInstance().isLoggedIn) {
            adapter.handleTicketStatus(
                tvCta,
                item.etc_ticket!!
            )
        } else {
            (adapter.mContext as? FragmentActivity)?.let { fragmentActivity ->
                OneKeyLogin.initOneKeyLogin(4, fragmentActivity)
                // The fallback listener acts only when getFallbackCode() returns 300. That keeps
                // this ticket flow apart from the subscription flow, which registers 305.
                OneKeyLogin.setFallbackCodeValue(300)
                OneKeyLogin.setFallbackListener(
                    object : OneKeyLogin.FallbackListener {
                        override fun onFallback() {
                            if (OneKeyLogin.getFallbackCode() == 300) {
                                adapter.handleTicketStatus(
                                    tvCta,
                                    item.etc_ticket!!
                                )
                            }

                        }
                    },
                    300
                )
                OneKeyLogin.setLoginSuccessListener(object : OneKeyLogin.SuccessListener {
                    override fun onLoginSuccess(userBean: UserBean?) {
                        adapter.handleTicketStatus(
                            tvCta,
                            item.etc_ticket!!
                        )
                    }
                })

            }
        }

        // The click event is sent for every tap that passes the throttle, including taps that only
        // start a login, with this coupon's city and hid and position "activity".
        EventTracker.trackEvent(
            PromotionWidget::class.java,
            BaseEvent.LIUZI_TICKET_CLICK, mapOf(
                "page" to "评测报告",
                "city" to (bean.city ?: ""),
                "hid" to (bean.hid ?: ""),
                "position" to "activity"
            )
        )

    }


    /**
     * Branches on ticket_status. "0" claims the coupon through PopDialogFragment, and "1" or "2"
     * opens the ticket detail screen; both return early. Any other value, or null, falls through
     * to the log line at the end.
     */
    private fun handleTicketStatus(
        tvCta: TextView, coupon: CouponListBean
    ) {

        coupon.ticket_status?.apply {
            when (this) {
                //弹框领取
                "0" -> {

                    val trackField = PopDialogFragment.buildTrackParams(city, hid, coupon)
                    // Claiming needs a FragmentActivity; with any other context the method returns
                    // with nothing shown and no log line.
                    val activity = mContext as? FragmentActivity ?: return
                    val dialog = PopDialogFragment()
                        .apply {
                            this.arguments = Bundle().apply {
                                this.putString("city", city)
                                this.putString("hid", hid)
                                this.putString("activity_id", coupon.acid)
                                this.putString("source", "evalutaion")
                                this.putString("title", coupon.title)
                            }
                            params = trackField
                            setOnReceiveSuccess(
                                ReceiveTicketFromDialogHandler(
                                    activity,
                                    this,
                                    coupon,
                                    this@HousesEvaluationAdapter,
                                    tvCta
                                )
                            )
                            setOnReceiveError(ReceiveTicketErrorDialogHandler(activity, this))
                        }
                    // A logged-out user gets the dialog and claims from there through the
                    // receive-success and receive-error handlers set above. A logged-in user skips
                    // the dialog and claims directly.
                    if (!LoginManager.getInstance().isLoggedIn) {
                        dialog.show(activity.supportFragmentManager, "ticket")
                        return
                    }
                    // The loading dialog is shown before the request and handed to both result
                    // handlers, which are given it for the success and failure paths.
                    val loading = LoadingDialog(mContext)
                    loading.show()
                    dialog.requestReceiveTicket(
                        trackField,
                        ReceiveTicketResultHandler(
                            dialog, activity, loading, this@HousesEvaluationAdapter, coupon, tvCta
                        ),
                        ReceiveTicketErrorHandler(
                            activity, loading, this@HousesEvaluationAdapter, coupon
                        )
                    )
                    return

                }
                //跳转卡券明细
                "1", "2" -> {
                    // Statuses "1" and "2" open the allowance screen instead of claiming again.
                    openTicketAllowance(coupon)
                    return
                }
                else -> {
                }

            }
        }
        // Reached only when ticket_status is null or is a value other than "0", "1" and "2".
        Logger2.log("ticketStatus=== ${coupon.ticket_status}")

    }


    /**
     * Inflating with a null parent drops the root's layout_ attributes, so each tag takes the
     * default layout params of the SingleLineFlowLayout it is added to.
     */
    private fun createTagView(tag: String): TextView {
        return (LayoutInflater.from(mContext).inflate(R.layout.item_houses_tags, null) as TextView).apply {
            text = tag
        }
    }

    /**
     * 看房不打烊
     */
    private fun bindHouseViewingTip(helper: BaseViewHolder, item: EvaluationInfo) {
        // Shown when there is no coupon to list: the recommend group becomes visible with a title
        // built from the house name, and the call-me link opens the appointment dialog.
        helper.getView<Group>(R.id.group_couponRecommend).visibility = View.VISIBLE
        helper.getView<TextView>(R.id.tv_coupon_recommend_title).text =
            "看房不打烊 实地了解${item.house_name}"

        helper.getView<TextView>(R.id.tv_coupon_recommend_callme).setOnClickListener {
            openAppointment(
                this@HousesEvaluationAdapter,
                it
            )
        }
    }

    /**
     * 把字符串中的数字加粗（取其最后一次出现的位置）
     * @param text 原始字符串
     * @param number 需要加粗的数字
     * @param textSizeRes 字体大小(px)
     */
    private fun highlightNumber(
        text: String,
        number: String,
        textSizeRes: Int
    ): SpannableString {
        // Precondition: number must occur in text, otherwise lastIndexOf returns -1 and setSpan
        // rejects the range. For "5月均价15000元/㎡" with number "15000", start is 4 and end is 9, and
        // those five characters get the size and bold spans.
        val span = SpannableString(text)
        if (TextUtils.isEmpty(number)) return span

        val start = text.lastIndexOf(number)
        val end = start + number.length

        // 设置数字大小
        span.setSpan(
            AbsoluteSizeSpan(textSizeRes), start, end, SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置数字加粗
        span.setSpan(
            StyleSpan(Typeface.BOLD), start, end, SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // TypefaceSpan(Typeface) exists only from API 28 (P), so the DIN font is loaded and
        // applied only on those versions. Older devices keep the size and bold spans alone.
        val typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.createFromAsset(mContext.resources?.assets, "fonts/DINCondensed.ttf")
        } else {
            null
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            span.setSpan(
                TypefaceSpan(typeface ?: Typeface.defaultFromStyle(Typeface.NORMAL)),
                start, end, SPAN_EXCLUSIVE_EXCLUSIVE
            )

        return span
    }

    private fun highlightText(
        text: String,
        preString: String,
        color: String
    ): SpannableString {
        // Colours and bolds the first occurrence of preString, and preString must occur in text.
        // For "适合人群：年轻家庭" with prefix "适合人群：", the span runs over 0 to 5.
        val span = SpannableString(text)
        if (TextUtils.isEmpty(preString)) return span
        val start = text.indexOf(preString)
        val end = start + preString.length
        // 设置颜色
        span.setSpan(
            ForegroundColorSpan(Color.parseColor(color)),
            start,
            end,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 设置加粗
        span.setSpan(
            StyleSpan(Typeface.BOLD), start, end, SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return span
    }


    /**
     * Opens TicketAllowanceStateActivity with the adapter's city and hid and the coupon's acid
     * under activity_id, the same keys PopDialogFragment receives in handleTicketStatus.
     */
    private fun openTicketAllowance(coupon: CouponListBean) {
        val mContext = mContext
        val intent = Intent(
        )
        intent.setClass(
            mContext,
            TicketAllowanceStateActivity::class.java
        )
        intent.putExtra("city", city)
        intent.putExtra("hid", hid)
        intent.putExtra("activity_id", coupon.acid)
        mContext.startActivity(intent)
    }

    /**
     * Type 0 header card: name, district link, house types, sale status, brand hall, tags, follow
     * button, price, scores, review notes, intro, target group and community group banner.
     */
    fun bindHouseInfo(helper: BaseViewHolder, item: EvaluationInfo) {
        // The DIN font is read from assets on each bind and used only for the multi_score text
        // further down.
        val typeface =
            Typeface.createFromAsset(mContext.assets, "fonts/DINCondensed.ttf")
        helper.getView<TextView>(R.id.name).text = item.house_name
        helper.getView<TextView>(R.id.tv_loup).apply {
            text = item.district
            setOnClickListener { openBuildingDetail(this@HousesEvaluationAdapter, it) }
        }

        val tvHouseType = helper.getView<TextView>(R.id.tv_house_type)
        val divider = helper.getView<View>(R.id.divider)
        if (!TextUtils.isEmpty(item.all_house_type)) {
            divider.visibility = View.VISIBLE
            tvHouseType.visibility = View.VISIBLE
            tvHouseType.text = item.all_house_type
        } else {
            divider.visibility = View.GONE
            tvHouseType.visibility = View.GONE
        }
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        tvStatus.visibility = if (!TextUtils.isEmpty(item.salestate_name)) View.VISIBLE else View.GONE
        tvStatus.text = item.salestate_name
        // Only salestate codes "4" and "11" mark the status view as selected, which its
        // state-based styling can react to.
        tvStatus.isSelected = "4" == item.salestate || "11" == item.salestate

        val brandHall = helper.getView<BrandHallWidget>(R.id.brand_hall)

        // The brand hall is hidden when its data list is null or empty. Its click handler is still
        // attached at the end, so a hidden widget simply gets no taps.
        brandHall.visibility =
            if (item.brand_hall?.data.isNullOrEmpty())
                View.GONE
            else
                View.VISIBLE
        item.brand_hall?.data?.apply {
            if (isNotEmpty()) {
                // The cast needs the brand hall's parent to be a LinearLayout. Converting 0 dp
                // gives 0 px, so all four margins end up 0.
                val layoutParams = brandHall.layoutParams as LinearLayout.LayoutParams
                layoutParams.setMargins(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 0f, mContext.resources.displayMetrics
                    ).toInt(), 0, 0, 0
                )
                brandHall.layoutParams = layoutParams
                brandHall.setBrandData(this)
            }
        }
        brandHall.setOnClickListener { openBrandHall(item, this@HousesEvaluationAdapter, it) }

        val hsflTags = helper.getView<SingleLineFlowLayout>(R.id.hfsl_tags)
        // The layout is cleared before tags are added, so a recycled holder shows each tag once.
        hsflTags.removeAllViews()
        item.tags?.also {
            if (it.isNotEmpty()) {
                it.forEach { tag ->
                    hsflTags.addView(createTagView(tag))
                }
            }
        }

        val tvFollow = helper.getView<TextView>(R.id.tv_follow)
        val drawable: Drawable? =
            ContextCompat.getDrawable(mContext, R.drawable.groundtrack_icon_pcs)
        // 20 dp in pixels, for example 60 px at density 3.0. setCompoundDrawables draws nothing
        // unless bounds are set, so setBounds must come before it.
        val size = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 20f, mContext.resources.displayMetrics
        ).toInt()
        drawable?.apply {
            setBounds(0, 0, size, size)
            tvFollow.setCompoundDrawables(null, this, null, null)
        }

        // In this code "1" means the building is followed. The state set here is what
        // onFollowClick reads to pick follow or unfollow.
        if ("1" == item.guanzhu_status) {
            tvFollow.isSelected = true
            tvFollow.text = "已关注"
        } else {
            tvFollow.isSelected = false
            tvFollow.text = "关注"
        }
        tvFollow.setOnClickListener { onFollowClick(tvFollow, this@HousesEvaluationAdapter, it) }
        //价格中的数字加大字体
        if (!item.price_display.isNullOrEmpty()) {
            // Every number that StringUtils2.numberMatcher finds in price_display gets a 16 dp
            // absolute size and bold; the text between numbers keeps the view's own style.
            val spannable =
                SpannableString(item.price_display)
            val matcher =
                StringUtils2.numberMatcher(item.price_display)

            while (matcher.find()) {
                val moneyText = matcher.group()
                if (!TextUtils.isEmpty(moneyText)) {

                    // The matcher's own position is used, so each copy of a number is styled.
                    val start = matcher.start()
                    val end = matcher.end()
                    val textSize = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 16f, mContext.resources.displayMetrics
                    ).toInt()
                    spannable.setSpan(
                        AbsoluteSizeSpan(textSize), start, end, SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD), start, end, SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            helper.getView<TextView>(R.id.tv_price_general).text = spannable
        }

        // The whole multi_score string is bold and in the DIN font. When it is empty the TextView
        // keeps its previous text.
        if (!item.multi_score.isNullOrEmpty()) {
            val spannable = Spanny(
                item.multi_score,
                StyleSpan(Typeface.BOLD),
                TypefaceSpan(typeface)
            )
            helper.getView<TextView>(R.id.tv_score).text = spannable
        }
        helper.getView<AppCompatRatingBar>(R.id.ratingBar).rating = parseRating(item.multi_score)
        val llReviewScores = helper.getView<View>(R.id.ll_score)
        // Cleared before adding, so a recycled holder shows one ScoreView per score. An empty list
        // hides the block.
        if (item.review_score.isNullOrEmpty())
            llReviewScores.visibility = View.GONE
        else {
            llReviewScores.visibility = View.VISIBLE
            (llReviewScores as LinearLayout).removeAllViews()
            item.review_score?.forEach { score ->
                llReviewScores.addView(
                    ScoreView(mContext).apply {
                        setScore(score)
                    }
                )
            }
        }

        val reviewDescTitle = helper.getView<View>(R.id.review_desc_title)
        val llReviewDescs = helper.getView<View>(R.id.ll_review_desc)
        if (item.review_desc.isNullOrEmpty()){
            reviewDescTitle.visibility = View.GONE
            llReviewDescs.visibility = View.GONE
        }
        else {
            reviewDescTitle.visibility = View.VISIBLE
            llReviewDescs.visibility = View.VISIBLE
            (llReviewDescs as LinearLayout).removeAllViews()
            // The index is passed with each description, so every ReviewDescView knows its
            // position in the list.
            item.review_desc?.forEachIndexed { index, desc ->
                llReviewDescs.addView(
                    ReviewDescView(mContext).apply {
                        setData(desc, index)
                    }
                )
            }
        }

        // mutate() gives this view its own drawable state, so setting alpha to 122 of 255 (about
        // 48% opacity) does not change other views that use the same drawable resource.
        helper.getView<View>(R.id.fl_shequn_bg_top).background.mutate().alpha = 122
        helper.getView<TextView>(R.id.tv_short_intro).text = item.project_desc
        // Only the 适合人群： prefix is bolded and coloured; the crowd text after it keeps the
        // TextView's style.
        val idealFor = helper.getView<TextView>(R.id.tv_idealFor).apply {
            text = highlightText(
                "适合人群：${item.crowd}", "适合人群：", "#FF232426"
            )
        }

        val topGroup = helper.getView<View>(R.id.topGroup)
        val ivShequnBg = helper.getView<View>(R.id.iv_shequn_bg)
        val tvShequnH = helper.getView<TextView>(R.id.tv_shequn_h)
        val tvShequnD = helper.getView<TextView>(R.id.tv_shequn_d)

        // The group banner, with its title, description and optional background image, shows only
        // when shequn is non-null. The QR click is attached either way, and showShequnPopup checks
        // for data before opening anything.
        if (item.shequn != null) {
            item.shequn?.also {
                it.background?.apply {
                    ImageLoader.getInstance()
                        .loadImage(mContext, ivShequnBg as ImageView, this)
                }
            }
            topGroup.visibility = View.VISIBLE
            tvShequnH.text = item.shequn?.title
            tvShequnD.text = item.shequn?.desc
        } else topGroup.visibility = View.GONE
        helper.getView<View>(R.id.iv_qr).setOnClickListener {
            showShequnPopup(item, this@HousesEvaluationAdapter, it)
        }


    }

    /**
     * Type 12 card: planning score, top planning view, planning HTML with its divider, evaluator
     * remark and planning survey.
     */
    fun bindPlanning(helper: BaseViewHolder, item: EvaluationInfo) {
        helper.getView<TextView>(R.id.tv_item_title).text = item.itemBlockName
        if (!item.planning_score.isNullOrEmpty()) {
            val planningscore = Spanny("本楼盘")
                .appendWithSpans(
                    item.planning_score.toString(),
                    StyleSpan(Typeface.BOLD),
                    RelativeSizeSpan(1.6f),
                    ForegroundColorSpan(Color.parseColor("#D9172A"))
                )
                .append("分")
            helper.getView<TextView>(R.id.tv_plan_score).text = planningscore
        }
        // city and hid are set before setPlanningData, so the top view already knows the building
        // when it receives its data. The view is shown only when planning_base is non-empty.
        helper.getView<HousePlanTopView>(R.id.plan_top).let {
            it.city = city
            it.hid = hid
            if (!item.planning_base.isNullOrEmpty()) {
                it.visibility = View.VISIBLE
                it.setPlanningData(item.planning_base, item.planning_other)
            } else it.visibility = View.GONE
        }

        // The HTML view and its divider are shown or hidden together according to planning_desc.
        helper.getView<ContentWebView>(R.id.html_traffic_trip).apply {
            val divider = helper.getView<View>(R.id.divider_plan)
            if (!TextUtils.isEmpty(item.planning_desc)) {
                visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
                loadContent(
                    mContext,
                    item.planning_desc
                )
            } else {
                divider.visibility = View.GONE
                visibility = View.GONE
            }
        }
        // This evaluator view must be an EvaluatorSpeakingWidget in this layout, or the cast
        // throws when planning_say is present.
        val evaluatorSpeaking = helper.getView<View>(R.id.evaluator_speaking_plan)
        if (item.planning_say.isNullOrEmpty()) evaluatorSpeaking.visibility = View.GONE else {
            val evaluatorSpeakingWidget: EvaluatorSpeakingWidget = evaluatorSpeaking as EvaluatorSpeakingWidget
            evaluatorSpeakingWidget.visibility = View.VISIBLE
            item.planning_say?.let { evaluatorSpeakingWidget.bind(it, item.header) }
        }

        //服务调研-规划
        helper.getView<SurveyWidget>(R.id.surveyWidget).bindSurvey(
            hid, city, item.survey?.planning_survey
        )

    }

    /**
     * A null argument is ignored, so an earlier fragment stays in place.
     */
    fun setFragment(fragment: Fragment?) {
        fragment?.let {
            this.fragment = it
        }
    }

    /**
     * Type 3 card. It builds a fresh house-type list on every bind, then adds the sold-out cards
     * at once when the user has already expanded them, or offers the expand row otherwise.
     */
    fun bindHouseType(helper: BaseViewHolder, item: EvaluationInfo) {
        helper.getView<TextView>(R.id.tv_hx_title).text = item.itemBlockName
        if (!item.housetype.isNullOrEmpty()) {
            helper.getView<TextView>(R.id.tv_des).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_des).text = item.housetype
        } else helper.getView<TextView>(R.id.tv_des).visibility = View.GONE
        if (!item.housetype_score.isNullOrEmpty()) {

            val housetypescore = Spanny("本楼盘")
                .appendWithSpans(
                    item.housetype_score.toString(),
                    StyleSpan(Typeface.BOLD),
                    RelativeSizeSpan(1.6f),
                    ForegroundColorSpan(Color.parseColor("#D9172A"))
                )
                .append("分")
            helper.getView<TextView>(R.id.tv_hx_score).text = housetypescore
        }

        val recyclerHouses = helper.getView<RecyclerView>(R.id.recycler_houses)
        val oneAdapter = HouseTypeAdapter()
        recyclerHouses.adapter = oneAdapter

        recyclerHouses.layoutManager = LinearLayoutManager(mContext)
        // 给adapter设置空页面
        val emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, recyclerHouses, false)
        // The empty view appears when the list has no cards, for example when housetype_card is
        // empty and the sold-out cards have not been expanded.
        oneAdapter.setEmptyView(emptyView)
                item.zygw?.apply {
            oneAdapter.consultant = this
        }
        oneAdapter.city = city
        oneAdapter.houseId = hid
        // setNewData is called only for a non-empty list; otherwise the new adapter keeps its
        // initial empty data and shows the empty view.
        if (!item.housetype_card.isNullOrEmpty())
            oneAdapter.setNewData(item.housetype_card)
        val flSaleout = helper.getView<LinearLayout>(R.id.ll_expand_saleout)
        // Before expansion, the expand row is visible only if sold-out cards exist. After
        // expansion the cards are appended directly and the row stays hidden, which keeps the
        // state from expandHouseTypes across rebinds.
        if (!saleoutExpanded) {
            if (!item.hx_saleout_card.isNullOrEmpty()) {
                flSaleout.visibility = View.VISIBLE
            } else {
                flSaleout.visibility = View.GONE
            }
        } else {
            item.hx_saleout_card?.let(oneAdapter::addData)
            flSaleout.visibility = View.GONE
        }
        // The handler captures this bind's HouseTypeAdapter, so the appended cards go into the
        // list that is currently attached.
        flSaleout.setOnClickListener {
            expandHouseTypes(
                item,
                flSaleout,
                this@HousesEvaluationAdapter,
                oneAdapter, it
            )
        }

        //样板间
        val llIndexModelHouse = helper.getView<LinearLayout>(R.id.ll_index_model_house)
        val relIndexModelHouse = helper.getView<RelativeLayout>(R.id.rel_index_model_house)
        val htmlIndexModelHouse = helper.getView<ContentWebView>(R.id.html_index_model_house)
        // The model-house title row, its container and its HTML are all shown or all hidden
        // together.
        if (!item.model_house.isNullOrEmpty()) {
            llIndexModelHouse.visibility = View.VISIBLE
            relIndexModelHouse.visibility = View.VISIBLE
            htmlIndexModelHouse.visibility = View.VISIBLE
            htmlIndexModelHouse.loadContent(
                mContext,
                item.model_house
            )
        } else {
            llIndexModelHouse.visibility = View.GONE
            relIndexModelHouse.visibility = View.GONE
            htmlIndexModelHouse.visibility = View.GONE
        }
        //服务调研-户型
        helper.getView<SurveyWidget>(R.id.surveyWidget).bindSurvey(
            hid, city, item.survey?.housetype_survey
        )

    }


    /**
     * Type 7 card. It chooses which price block to show, fills the top price module and the trend
     * card, and draws the line chart from price_trend.list.
     */
    fun bindPrice(helper: BaseViewHolder, item: EvaluationInfo) {

        helper.getView<TextView>(R.id.tv_hx_title).text = item.itemBlockName
        helper.getView<TextView>(R.id.tv_des).apply {
            text = item.pricedesc
            visibility = if (!TextUtils.isEmpty(item.pricedesc)) View.VISIBLE else View.GONE
        }
        if (!item.price_score.isNullOrEmpty()) {

            val pricescore = Spanny("本楼盘")
                .appendWithSpans(
                    item.price_score.toString(),
                    StyleSpan(Typeface.BOLD),
                    RelativeSizeSpan(1.6f),
                    ForegroundColorSpan(Color.parseColor("#D9172A"))
                )
                .append("分")
            helper.getView<TextView>(R.id.tv_hx_score).text = pricescore
        }
        val evaluatorSpeaking = helper.getView<View>(R.id.evaluator_speaking_plan)
        if (item.pricedesc_say.isNullOrEmpty()) evaluatorSpeaking.visibility = View.GONE else {
            val evaluatorSpeakingWidget: EvaluatorSpeakingWidget = evaluatorSpeaking as EvaluatorSpeakingWidget
            evaluatorSpeakingWidget.visibility = View.VISIBLE
            item.pricedesc_say?.let { evaluatorSpeakingWidget.bind(it, item.header) }
        }
        val clPriceTrend = helper.getView<View>(R.id.group_price_trend)
        val clpriceTrendModule = helper.getView<RelativeLayout>(R.id.rl_price_trend_module)


        // price_card_show "0" hides both price blocks. Otherwise a numeric review_version selects
        // the block: "3" or "3.5" shows the top module, while "2.5" shows the trend card when
        // trend data exists. With a null or non-numeric version, neither block's visibility is
        // changed.
        if ( "0" == item.price_card_show)
        {
            clPriceTrend.visibility = View.GONE
            clpriceTrendModule.visibility =View.GONE
        }else if (item.review_version != null && StringUtils2.isNumeric(item.review_version)) {

            if (item.review_version!!.toFloat() >= 3f) {
                 //3.0及以上版本展示价格模块
                clpriceTrendModule.visibility = View.VISIBLE
                clPriceTrend.visibility = View.GONE
            }
            else
            {
                //低于3.0版本展示价格走势卡片（有数据时）
                clpriceTrendModule.visibility = View.GONE
                clPriceTrend.visibility = View.VISIBLE
                // Within the older layout, the trend card stays hidden when the list is null or
                // isJsonEmpty reports it as empty.
                if (item.price_trend?.list == null || isJsonEmpty(item.price_trend?.list)
                ) {
                    clPriceTrend.visibility = View.GONE
                } else clPriceTrend.visibility = View.VISIBLE
            }
        }
        helper.getView<ContentWebView>(R.id.html_content_price).apply {
            if (!item.now_price.isNullOrEmpty()) {
                visibility = View.VISIBLE
                loadContent(
                    mContext,
                    item.now_price
                )
            } else visibility = View.GONE
        }
        //服务调研-价格
        helper.getView<SurveyWidget>(R.id.surveyWidget).bindSurvey(
            hid, city, item.survey?.price_survey
        )

        // Everything below needs price_trend. Without it no click handlers are attached and the
        // chart is left as it was.
        item.price_trend?.apply {
            val tvPriceTrendTitle = helper.getView<TextView>(R.id.tv_price_trend_title)
            tvPriceTrendTitle.text = item.price_trend.title ?: ""
            val tvPriceUpdate = helper.getView<TextView>(R.id.tv_price_update)
            tvPriceUpdate.text = item.price_trend.show_time

            clPriceTrend.setOnClickListener {
                openPriceTrend(
                    item,
                    this@HousesEvaluationAdapter,
                    it
                )
            }
            helper.getView<LineChart>(R.id.px_linechart_price_trend).setOnClickListener {
                openPriceTrendChart(
                    item,
                    this@HousesEvaluationAdapter,
                    it
                )
            }
            item.price_trend.top?.apply {

                clpriceTrendModule.setOnClickListener {
                    openPriceTrendTop(
                        item,
                        this@HousesEvaluationAdapter,
                        it
                    )
                }

                // Each number found in the top price rebuilds tv_avg_price around that number, so
                // the last match decides the final text. "12000-15000元/㎡" ends up highlighting
                // "15000". With no match the view keeps its previous text.
                val priceMatcher = StringUtils2.numberMatcher(item.price_trend.top.price)
                while (priceMatcher.find()) {
                    val moneyText = priceMatcher.group()
                    if (!TextUtils.isEmpty(moneyText)) {
                        helper.getView<TextView>(R.id.tv_avg_price).text =
                            item.price_trend.top.price?.let { priceText ->
                                moneyText?.let { number ->
                                    priceText.highlightSizeAndFont(
                                        mContext, number, 18
                                    )
                                }
                            }
                    }
                }

                helper.getView<TextView>(R.id.tv_df).text = item.price_trend.top.district_price
                helper.getView<TextView>(R.id.tv_time_range).text = item.price_trend.top.price_date_range
                val arrowPrice = helper.getView<ImageView>(R.id.arrow_price)
                val tvTendPrice = helper.getView<TextView>(R.id.tv_trend_price)
                // The month change is shown as a percentage with an arrow: a positive value leaves
                // the arrow unselected, a negative one selects it, and zero hides the arrow and
                // shows 持平. "-1.2" shows "-1.2%" with the arrow selected. "%" is not stripped
                // here, so "1.2%" fails toFloat and only the stack trace is printed.
                if (item.price_trend.top.lastmonth_trend.isNullOrEmpty()) {
                    arrowPrice.visibility = View.GONE
                    tvTendPrice.text = "暂无"
                } else {
                    try {
                        val glType = item.price_trend.top.lastmonth_trend.toFloat()
                        tvTendPrice.text = "$glType%"
                        if (glType > 0) {
                            arrowPrice.visibility = View.VISIBLE
                            arrowPrice.isSelected = false
                        } else if (glType < 0) {
                            arrowPrice.visibility = View.VISIBLE
                            arrowPrice.isSelected = true
                        } else {
                            arrowPrice.visibility = View.GONE
                            tvTendPrice.text = "持平"
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                }

                // The unit text, month label and year and month trend rows are all filled inside
                // this block. When price_unit is empty, those views keep what they showed before.
                if (!TextUtils.isEmpty(item.price_trend.top.price_unit)) {
                    var spanTrend: SpannableString =
                        SpannableString(item.price_trend.top.price_unit)
                    val matcherFC = StringUtils2.numberMatcher(item.price_trend.top.price_unit)
                    // 如果找到了，那么它就会返回true
                    if (matcherFC.find()) {
                        val moneyText = matcherFC.group()
                        val textSize = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 20f, mContext.resources.displayMetrics
                        ).toInt()
                        // moneyText is the first number the matcher found in this same string, so
                        // highlightNumber can always find it. It enlarges that number to 20 dp, or
                        // to the string's last copy of it when the number appears more than once.
                        spanTrend = highlightNumber(
                            item.price_trend.top.price_unit!!, moneyText, textSize
                        )
                    }
                    helper.getView<TextView>(R.id.tv_avg_unit).text = spanTrend
                    // The month label is built only from a non-empty month: "5" gives 5月成交均价, and
                    // an empty or null month leaves the label empty.
                    val builder = StringBuilder()
                    if (month?.isNotEmpty() == true) {
                        builder.append(month)
                        builder.append("月")
                    }
                    if (builder.isNotEmpty()) {
                        builder.append("成交均价")
                    }
                    helper.getView<TextView>(R.id.tv_avg_date_range).text = builder.toString()

                    val lastYearArrow = helper.getView<ImageView>(R.id.arrow_price_year)
                    val lastMonthArrow = helper.getView<ImageView>(R.id.arrow_price_month)
                    val lastYearPrice = helper.getView<TextView>(R.id.tv_price_year)
                    val lastMonthPrice = helper.getView<TextView>(R.id.tv_price_month)
                    // An empty year trend shows "--" with the arrow hidden but still taking space.
                    // Otherwise the raw text is shown and the arrow reflects its sign.
                    if (TextUtils.isEmpty(item.price_trend.top.lastyear_trend)) {
                        lastYearPrice.text = "--"
                        lastYearArrow.visibility = View.INVISIBLE
                    } else {
                        lastYearPrice.text = item.price_trend.top.lastyear_trend
                        lastYearArrow.visibility = View.VISIBLE
                        // "%" is removed before parsing, so "-2.3%" becomes -2.3 and selects the
                        // arrow. A value that fails to parse stays 0, which hides the arrow the
                        // same way a real 0% does.
                        var lastYearPriceValue = 0f
                        try {
                            lastYearPriceValue =
                                item.price_trend.top.lastyear_trend?.replace("%", "")?.toFloat() ?: 0f
                        } catch (e: Exception) {
                        }

                        if (lastYearPriceValue > 0) {
                            lastYearArrow.isSelected = false
                        } else if (lastYearPriceValue < 0) {
                            lastYearArrow.isSelected = true
                        } else if (lastYearPriceValue == 0f) {
                            lastYearArrow.visibility = View.INVISIBLE
                        }
                    }

                    // Same handling as the year row, applied to lastmonth_trend for the month row.
                    if (TextUtils.isEmpty(item.price_trend.top.lastmonth_trend)) {
                        lastMonthPrice.text = "--"
                        lastMonthArrow.visibility = View.INVISIBLE
                    } else {

                        lastMonthPrice.text = item.price_trend.top.lastmonth_trend
                        lastMonthArrow.visibility = View.VISIBLE

                        var lastMonthPriceValue = 0f
                        try {
                            lastMonthPriceValue = item.price_trend.top.lastmonth_trend
                                ?.replace("%", "")?.toFloat() ?: 0f
                        } catch (e: Exception) {
                        }

                        if (lastMonthPriceValue > 0) {
                            lastMonthArrow.isSelected = false
                        } else if (lastMonthPriceValue < 0) {
                            lastMonthArrow.isSelected = true
                        } else if (lastMonthPriceValue == 0f) {
                            lastMonthArrow.visibility = View.INVISIBLE
                        }
                    }
                }

            }
            val lineChart = helper.getView<View>(R.id.px_linechart_price_trend)
            val llLProperty = helper.getView<View>(R.id.ll_linechart_property)
            val tvPriceSubscribe = helper.getView<TextView>(R.id.tv_price_trend_subscription)

            // A missing or empty category list hides both the month label and the chart; otherwise
            // their visibility is not changed here.
            if (item.price_trend.list?.category.isNullOrEmpty()) {
                helper.getView<TextView>(R.id.tv_avg_date_range).visibility = View.GONE
                lineChart.visibility = View.GONE
            }
            // The series name becomes the legend text and is INVISIBLE when empty, so the row
            // keeps its height. The categories are the x labels and the series data the y values.
            item.price_trend.list?.let { list ->
                list?.series?.apply {
                    // The ll_linechart_property view must be a TextView in this layout, or this
                    // cast throws.
                    llLProperty as TextView
                    llLProperty.text = this?.name ?: ""
                    llLProperty.visibility = if (TextUtils.isEmpty(this?.name)) View.INVISIBLE else View.VISIBLE
                    this.data
                }
                val category = list.category
                val data = list.series

                // The chart view must be a LineChart; initLineChart then does nothing when either
                // list is null or empty.
                initLineChart(lineChart as LineChart, category, data?.data)
            }
            // Attached whenever price_trend exists, even when neither price block is visible.
            tvPriceSubscribe.setOnClickListener { openPriceSubscribe(this@HousesEvaluationAdapter, it) }

        }
    }

    /**
     * Type 6 card: surroundings score, life description, survey, a tab list of nearby facilities
     * and the evaluator remark.
     */
    fun setOutSide(helper: BaseViewHolder, item: EvaluationInfo) {

        helper.getView<TextView>(R.id.tv_item_title).text = item.itemBlockName
        if (!item.around_score.isNullOrEmpty()) {
            val lifescore =
                Spanny("本楼盘").appendWithSpans(
                    item.around_score.toString(),
                    StyleSpan(Typeface.BOLD),
                    RelativeSizeSpan(1.6f),
                    ForegroundColorSpan(
                        Color.parseColor("#D9172A")
                    )
                ).append("分")
            helper.getView<TextView>(R.id.tv_life_score).text = lifescore
        }
        helper.getView<TextView>(R.id.tv_des).apply {
            text = item.life_desc
            visibility = if (!TextUtils.isEmpty(item.life_desc)) View.VISIBLE else View.GONE
        }
        helper.getView<SurveyWidget>(R.id.surveyWidget).bindSurvey(
            hid, city, item.survey?.life_survey
        )
        // Tab order is education, medical, shopping, park, then an "其他" tab, then one tab per
        // define_desc entry. A facility whose map object isJsonEmpty does not judge empty is
        // tagged and added itself. Otherwise a text-only "other_source" tab is added when its
        // description is non-empty.
        val tabList = arrayListOf<EvaluationInfo.MapInfos>()
        if (!isJsonEmpty(item.school)) {
            item.school?.let {

                it.top_title = "教育"
                it.map_data_type = "school"
                it.htmlContent = item.edu_source
                tabList.add(it)
            }
        } else {
            if (!item.edu_source.isNullOrEmpty()) tabList.add(
                EvaluationInfo.MapInfos(
                    "other_source",
                    item.edu_source,
                    "教育",
                    map_distance = ""
                )
            )
        }

        if (!isJsonEmpty(item.hospital)) {
            item.hospital?.let {

                it.top_title = "医疗"
                it.map_data_type = "hospital"
                it.htmlContent = item.medical_source
                tabList.add(it)
            }
        } else {
            if (!item.medical_source.isNullOrEmpty()) tabList.add(
                EvaluationInfo.MapInfos(
                    "other_source",
                    item.medical_source,
                    "医疗",
                    map_distance = ""
                )
            )
        }

        if (!isJsonEmpty(item.shopping)) {
            item.shopping?.let {

                it.top_title = "商业"
                it.map_data_type = "shopping"
                it.htmlContent = item.business_source
                tabList.add(it)
            }
        } else {
            if (!item.business_source.isNullOrEmpty()) tabList.add(
                EvaluationInfo.MapInfos(
                    "other_source",
                    item.business_source,
                    "商业",
                    map_distance = ""
                )
            )
        }

        if (!isJsonEmpty(item.park)) {
            item.park?.let {

                it.top_title = "公园"
                it.map_data_type = "park"
                it.htmlContent = item.park_desc
                tabList.add(it)
            }
        } else {
            if (!item.park_desc.isNullOrEmpty()) tabList.add(
                EvaluationInfo.MapInfos(
                    "other_source",
                    item.park_desc,
                    "公园",
                    map_distance = ""
                )
            )
        }
        if (!item.other_source.isNullOrEmpty()) tabList.add(
            EvaluationInfo.MapInfos(
                "other_source",
                "${item.other_source}",
                "其他",
                map_distance = ""
            )
        )


        // Each custom entry becomes a "define_desc" tab; a null title becomes an empty tab title.
        if (!item.define_desc.isNullOrEmpty()) item.define_desc?.forEach {
            tabList.add(
                EvaluationInfo.MapInfos(
                    "define_desc",
                    it.content, it.title ?: "",
                    map_distance = ""
                )
            )
        }


        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view)
        // Built the same way as the transport tabs, except that null takes the place of the
        // consultant.
        val adapter =  EvaluationTrafficAdapter(mContext, city, hid, item.house_name, item.map_distance, item.coordx, item.coordy,null,extras)
        adapter.mapInfos = tabList
        adapter.notifyDataSetChanged()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = object : LinearLayoutManager(mContext) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val evaluatorSpeaking = helper.getView<View>(R.id.evaluator_speaking)
        if (item.life_say.isNullOrEmpty()) evaluatorSpeaking.visibility = View.GONE else {
            val evaluatorSpeakingWidget: EvaluatorSpeakingWidget = evaluatorSpeaking as EvaluatorSpeakingWidget
            evaluatorSpeakingWidget.visibility = View.VISIBLE
            item.life_say?.let { evaluatorSpeakingWidget.bind(it, item.header) }
        }

    }

    /**
     * Type 11 card: the same-city hot list and the 猜您喜欢 list, each filled from
     * evaluationRecommend, which may be null.
     */
    fun bindRecommend(helper: BaseViewHolder, item: EvaluationInfo) {
        val houseHot = helper.getView<HouseListWidget>(R.id.around_houses)
        val mHouseMayLike = helper.getView<HouseListWidget>(R.id.hot_houses)
        houseHot.bindHotHouse(
            "同城热门楼盘", item.evaluationRecommend?.hot_house,
            mPageSource = "evalutaion"
        )
        mHouseMayLike.bindAround(
            "猜您喜欢", item.evaluationRecommend?.around
        )
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    /**
     * Called by expandHouseTypes after the sold-out cards are appended.
     */
    fun setSaleoutExpanded(expanded: Boolean) {
        this@HousesEvaluationAdapter.saleoutExpanded = expanded
    }

    /**
     * These accessors expose the context, city, hid and lifecycle owner to code outside the
     * adapter; bindPromotion also reads city and hid through them.
     */
    val context: android.content.Context get() = mContext
    fun getCity(): String = city
    fun getHid(): String = hid

    /**
     * Fetches the new-ticket data for the given city and hid, with null values sent as empty
     * strings. The response passes through ResponseTransformer.handleResult and the shared
     * scheduler transformer before succ or err runs.
     */
    fun loadTicket(city: String?, hid: String?, succ: (NewTicketBean) -> Unit, err: (Throwable) -> Unit) {
        // Clearing first disposes any earlier ticket request, so only the latest one can deliver a
        // result.
        disposables.clear()
        val api = ApiClient.getInstance().create(TicketApi::class.java).fetchNewTicket(HashMap<String, String>().apply {
            put("city", city ?: "")
            put("hid", hid ?: "")
        }).compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe({
                succ(it)
            }, {
                err(it)
            })
        disposables.add(api)
    }

    /**
     * typeVal "0" unfollows and any other value subscribes. type "1", "2" or "3" selects the
     * subscription kind passed to the dialog, and any other type gives an empty kind. The context
     * must be a FragmentActivity on these paths.
     */
    fun showSubscribeDialog(
        data: SubscribeData?, city: String, hid: String,
        type: String, typeVal: String, pageSource: String?
    ) {
        val activity = mContext as? FragmentActivity
        val fm = activity?.supportFragmentManager
        // From building_dynamic the unfollow path shows a success dialog and returns. From other
        // pages it shows SubscribeUnfollowDialog, whose listener gets a holder array because it
        // needs the dialog before the dialog exists.
        if ("0" == typeVal) {
            if (pageSource.equals("building_dynamic")) {
                SubscribeSuccessDialog(mContext as FragmentActivity, HouseSourceType.BUILDING_DETAIL, "", "1").show()
                return
            }
            // The one-slot array is handed to the listener empty and filled right after the dialog
            // is built, so the listener can later reach the dialog it belongs to.
            val holder = arrayOfNulls<SubscribeUnfollowDialog>(1)
            val listener = UnsubscribeClickListener(city, hid, type, holder, this)
            holder[0] = SubscribeUnfollowDialog(listener)
            holder[0]!!.show(fm!!, "")
        } else {
            val hidSubscribeType = when (type) {
                "1" -> "all"
                "2" -> "开盘通知"
                "3" -> "变价通知"
                else -> ""
            }
            val holder = arrayOfNulls<SubscribeAttentionDialogFragment>(1)
            val listener = DismissSubscribeListener(holder)
            val sourceType = HouseSourceType.BUILDING_DETAIL
            val dialogFragment = SubscribeAttentionDialogFragment(
                "",
                data, sourceType, city, hid, type, hidSubscribeType, listener
            )
            holder[0] = dialogFragment
            dialogFragment.pageTag = "${pageSource}"
            // A logged-in user subscribes straight away with their mobile (empty when there is no
            // user) and hid. A logged-out user goes through OneKeyLogin, whose success listener
            // and fallback for code 305 both get the holder.
            if (LoginManager.getInstance().isLoggedIn) {
                val map = HashMap<String, String>()
                map["mobile"] = LoginManager.getInstance().getUser()?.mobile ?: ""
                map["hid"] = hid
                holder[0]?.requestSubscribe(sourceType, city, type, map, mContext as Activity)
            } else {
                // The login page opens only when ClickThrottle reports its interval has elapsed.
                // The success and fallback listeners are registered on every call, throttled or
                // not.
                if (ClickThrottle.isIntervalElapsed()) OneKeyLogin.initOneKeyLogin(4, mContext as Activity)
                OneKeyLogin.setLoginSuccessListener(SubscribeLoginListener(hid, holder, city, type, this))
                OneKeyLogin.setFallbackCodeValue(305)
                OneKeyLogin.setFallbackListener(
                    SubscribeLoginRetryListener(holder, fm),
                    305
                )
            }
        }
    }

    /**
     * handle the multi type items
     */
    override fun convert(helper: BaseViewHolder, item: EvaluationInfo) {
        // itemViewType comes from the type each EvaluationInfo reports, and it picks both the
        // layout registered in init and the bind method here. Type -1, or any other type without a
        // branch, is left exactly as inflated.
        when (helper.itemViewType) {
            0 -> bindHouseInfo(helper, item)
            1 -> bindDistrict(helper, item)
            2 -> bindSpecial(helper, item)
            3 -> bindHouseType(helper, item)
            4 -> bindDefectInfo(helper, item)
            5 -> setTransportation(helper, item)
            6 -> setOutSide(helper, item)
            7 -> bindPrice(helper, item)
            8 -> bindLights(helper, item)
            9 -> bindDefect(helper, item)
            10 -> bindReviewIntro(helper, item)
            11 -> bindRecommend(helper, item)
            12 -> bindPlanning(helper, item)
            13 -> bindPromotion(helper, item)
            else -> {
            }
        }
    }

    /**
     * Returns the owner passed to the constructor, which bindPromotion also hands to
     * showPromotions.
     */
    fun getLifecycle(): LifecycleOwner = lifecycle
    /**
     * 营销活动
     */
    fun bindPromotion(helper: BaseViewHolder, item: EvaluationInfo) {
        // Bundles the building's display fields for the promotion widget. It records the monotonic
        // clock at bind time together with the server time parsed from now_time in the yyyy-MM-dd
        // HH:mm:ss format; the other fields fall back to empty strings.
        val skuField = SkuTransferField(

        ).apply {
            elapsedRealtime = SystemClock.elapsedRealtime()
            servertime = DateUtils.parseTime(item.now_time, "yyyy-MM-dd HH:mm:ss")
            name = item.house_name ?: ""
            area_name = item.area_name ?: ""
            salestate = item.salestate ?: ""
            saletext = item.salestate_name ?: ""
            pic = item.pic ?: ""
            hid = this@HousesEvaluationAdapter.hid
            city = this@HousesEvaluationAdapter.city
            district_name = item.district ?: ""
            house_unique_id = item.house_unique_id ?: ""
            page = "1"
        }



        helper.getView<PromotionWidget>(R.id.promotionWidget).apply {
            bindHost(
                skuField,
                fragment, null
            )
            // apply returns the coupon itself, so the Elvis fallback runs only when coupon is
            // null. A coupon with an empty list also shows the viewing tip, through the first
            // branch.
            item.coupon?.apply {
                if (list.isNullOrEmpty()) {
                    bindHouseViewingTip(helper, item)
                } else {
                    // DIVIDE is added first and COUPON is then inserted at index 0, so the list
                    // handed on is [COUPON, DIVIDE].
                    val promotions = ArrayList<BuildingInfoMiddle.TrickSpecialOffer>().apply {
                        add(
                            BuildingInfoMiddle.TrickSpecialOffer(
                                model = BuildingInfoMiddle.SpecialOfferType.DIVIDE
                            )
                        )
                        add(
                            0, BuildingInfoMiddle.TrickSpecialOffer(
                                BuildingInfoMiddle.SpecialOfferType.COUPON,
                                coupon = item.coupon, city = this@HousesEvaluationAdapter.getCity(),
                                hid = this@HousesEvaluationAdapter.getHid()
                            )
                        )

                    }
                    // The count passed on is the coupon list's size as a string; three coupons
                    // give "3". The call also passes position "17", the same value the appointment
                    // dialog uses.
                    val moreCount = item.coupon?.list?.size ?: 0
                    val _this = this@HousesEvaluationAdapter
                    showPromotions(
                        _this.lifecycle, item.salestate, "", item.house_name ?: "",
                        _this.getCity(), _this.getHid(), "", promotions, item.coupon_total,
                        "$moreCount", "17"

                    )
                    if (promotions.isEmpty()) {
                        helper.getView<Group>(R.id.group_couponRecommend).visibility = View.VISIBLE
                    }
                }

            } ?: bindHouseViewingTip(helper, item)

        }
    }


}
