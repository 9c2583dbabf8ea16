/*
 * Shows a building's house types as a horizontal card list with a title, a more label and a
 * pull-to-refresh header. The constructor inflates the layout, reads the commercial flag from
 * styled attributes, and sets up the list and its divider. bindHouseTypes then decides visibility,
 * wires the click handlers and fills the adapter. Tapping a card opens the detail screen for that
 * type's seq. Tapping the more label or pulling the refresh view opens the list screen for the
 * same city, hid and house name.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle
import com.ralsanex.platform.buildinginfo.beans.ZhiyeBean
import com.ralsanex.platform.buildinginfo.housetype.HouseTypeInformationActivity
import com.ralsanex.platform.buildinginfo.widget.refresh.LoadMoreHeader
import com.ralsanex.platform.buildinginfo.widget.refresh.RefreshListener
import com.ralsanex.platform.recommend.ui.house_banner.activity.HouseTypeListActivity
import kotlinx.android.synthetic.main.widget_house_type.view.*

class HouseTypeWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var source: String? = "0"

    private var commercialVersion: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_house_type, this, true)
        // Only the first attribute of the CommercialVersion styleable is read, defaulting to
        // false, and the typed array is recycled right after.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CommercialVersion, defStyleAttr, 0)
        commercialVersion = a.getBoolean(0,false)
        a.recycle()
        tv_title.text = "全部户型"
        tv_more.text = "更多"
        mRecyclerView.isNestedScrollingEnabled = false
        mRecyclerView.layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        DividerItemDecoration(
            context,
            DividerItemDecoration.HORIZONTAL
        ).apply {
            ContextCompat.getDrawable(context, R.drawable.shaped_decoration_house)?.let {
                setDrawable(it)
            }
        }.also {
            mRecyclerView.addItemDecoration(it)
        }
    }
    // Visibility is decided in order: an empty list hides the widget, then a tittleDefault of "0"
    // hides it after the title texts are set, and otherwise it becomes visible. typeTitle must be
    // non-null because it is force-unwrapped below.
    @SuppressLint("SetTextI18n")
    fun bindHouseTypes(tittleDefault: String?,typeTitle : String?,title_count:String?, city: String, hid: String, house_name: String, consultant:String?, houseTypes: List<BuildingInfoMiddle.HouseType>?, zheyeData: ZhiyeBean,pageType:Int) {
        if (houseTypes.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        // Example: typeTitle "X" with title_count "12" gives "X(12)", while an empty or "0" count
        // falls back to the default title.
        tv_title.text = if (TextUtils.isEmpty(title_count) || "0"==title_count) "全部户型" else String.format(typeTitle + "(%s)", title_count)
        var typeMore="更多";
        // When typeTitle contains that phrase, the more label shows the same text as the default
        // title.
        if(typeTitle!!.contains("本楼盘其他户型")){
            typeMore="全部户型";
        }
        tv_more.text =typeMore;
        if("0"==tittleDefault){
            visibility = View.GONE
            return;
        }
        tv_more.setOnClickListener{
            AnalyticsAgent.trackViewClick(it)
            // The context is cast to Activity, so this widget must be hosted in an Activity
            // context.
            HouseTypeListActivity.start(context as Activity, city, hid,house_name)
        }
        visibility = View.VISIBLE
        mRecyclerView.setHasFixedSize(false)
        // The listener and constructor arguments capture city, hid, consultant and pageType from
        // the first call only; later calls reuse the attached adapter and replace only houseTypes.
        val adapter = mRecyclerView.adapter as? HouseTypeAdapter ?: HouseTypeAdapter(object : HouseTypeAdapter.HouseTypeListener {
            override fun onHouseTypeSelected(position: Int, type: BuildingInfoMiddle.HouseType) {
                type?.let {
                    HouseTypeInformationActivity.start(context, city ,hid, it.seq,"")
                }
            }
        },zheyeData,hid, city,consultant,pageType)
        adapter.houseTypes = houseTypes
        // houseTypes was already checked to be non-empty above, so this yields VISIBLE.
        visibility = if (adapter.houseTypes.isEmpty()) View.GONE else View.VISIBLE
        adapter.notifyDataSetChanged()

        mRefreshView.setEnable(true)
        // addHeader is called on every bind, not only on the first.
        mRefreshView.addHeader(LoadMoreHeader(context), 1)
        mRefreshView.setRefreshMode(0)
        mRefreshView.setRefreshCallback(object : RefreshListener {
            override fun onRefreshComplete() {}

            override fun onRefresh() {
                // After 300 ms the refresh is finished and the list screen opens; the widget's
                // context must be an Activity here as well.
                Handler().postDelayed({
                    fun refreshAndOpen(widget: HouseTypeWidget, city: String, hid: String, houseName: String) {
                        widget.mRefreshView.refreshFinish()
                        HouseTypeListActivity.start(widget.context as Activity,city, hid,houseName)
                    }
                    refreshAndOpen(this@HouseTypeWidget, city,hid,house_name)
                }, 300L)
            }
        })
        // The adapter is attached last, after its data and the refresh callback are set.
        mRecyclerView.adapter = adapter
    }
}
