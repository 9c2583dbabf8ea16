/*
 * Shows a two-column staggered feed with a HomeFeedTopWidget header, backed by the source list
 * wrapped in a WaterfallAdapter. Item clicks and load-more requests both go to the one
 * ClickListener set through addEventClick, so the host drives paging and navigation. The list
 * registers this widget as its exposure data provider and is tagged as an exposure root. A
 * settings button opens a non-cancelable dialog whose positive button hands off to
 * SearchKeywordStore.openSettings.
 */
package com.ralsanex.platform.ui.home.widget

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.com.dradafen.views.CustomLoadMoreView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.exposure.support.ExposureDataProvider
import com.ralsanex.exposure.support.ExposureItem
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.ui.home.adapter.WaterfallAdapter
import com.ralsanex.platform.ui.home.model.WaterfallModel.Waterfall
import com.ralsanex.platform.ui.home.widget.feed.HomeFeedTopWidget
import com.ralsanex.platform.ui.mine.widget.SpacingItemDecoration
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder
import kotlinx.android.synthetic.main.layout_comment_section.view.*

class WaterfallsFlowWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defSytle: Int = 0) :
    ConstraintLayout(context, attrs, defSytle), ExposureDataProvider {

    var page = 1
    var mCurr = 1

    lateinit var mAdapter: WaterfallAdapter
    lateinit var homeTopWidget: HomeFeedTopWidget

    // Backing list shared with the adapter; the annotation maps each item's url, hid and type
    // fields for exposure tracking.
    @ExposureItem(itemTag = "url", itemId = "hid", itemType = "type")
    val source = ArrayList<Waterfall>()

    // A single listener receives both item clicks and load-more requests, and addEventClick
    // replaces it.
    var onClickEvent: ClickListener<Waterfall?>? = null

    fun addEventClick(onClick: ClickListener<Waterfall?>) {
        this.onClickEvent = onClick
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_comment_section, this, true)
        // two vertical columns, no horizontal scrolling
        val manager =
            object : StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
        // Tags the list as an exposure root named HomeFragment and turns off nested scrolling so
        // that an enclosing scroll parent drives it.
        mWaterfalRecyclerView.setTag(R.id.exposurable_root_key, "HomeFragment")
        mWaterfalRecyclerView.isNestedScrollingEnabled = false
        mWaterfalRecyclerView.layoutManager = manager.apply {
            // Lets items move between columns to close gaps that appear when item heights differ.
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
        }
        mWaterfalRecyclerView.setHasFixedSize(true)
        mWaterfalRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                start = resources.getDimensionPixelSize(R.dimen.view_margin),
                end = resources.getDimensionPixelSize(R.dimen.view_margin),
                bottom = resources
                    .getDimensionPixelSize(cn.com.dradafen.R.dimen.dp_10)
            )
        )

        // Item clicks pass through unchanged, so the host sees the adapter's position, state and
        // item.
        mAdapter = WaterfallAdapter(source, object : ClickListener<Waterfall?> {
            override fun onClick(pos: Int, state: Int, evet: Waterfall?) {
                onClickEvent?.onClick(pos, state, evet)
            }
        })

        // The header is built with this widget's attrs and sits above the feed items.
        homeTopWidget = HomeFeedTopWidget(context, attrs)
        mAdapter.addHeaderView(homeTopWidget)

        mAdapter.setLoadMoreView(CustomLoadMoreView())
        // Load-more is signalled by calling the click listener with R.id.tv_loading as the
        // position and a null item, so the host must tell it apart from real clicks by that id.
        mAdapter.setOnLoadMoreListener({
            onClickEvent?.onClick(R.id.tv_loading, 0, null)
        }, mWaterfalRecyclerView)
        mWaterfalRecyclerView.adapter = mAdapter
        mWaterfalRecyclerView.setExposureDataListener(this@WaterfallsFlowWidget)

        tv_setting.setOnClickListener { v ->
            openLocationSettings(context, v)
        }
    }

    // Returns the adapter's current data list for exposure reporting.
    override fun getExposureData(): List<Any> {
        return mAdapter.data
    }

    private fun openLocationSettings(context: Context, v: View) {
        AnalyticsAgent.trackClick(v)
        // The dialog asks the user to grant the location permission in the system settings.
        val builder = AlertDialogBuilder(context)
        builder.setMessage("示例家园需要获取【位置】权限，请到【设置-权限】手动开启", 16).setPositiveButton(
            "去设置"
        ) { dialog, which -> goToSettings(context, dialog, which) }
            .setNegativeButton(
                "取消"
            ) { dialog, which ->
                cancelDialog(
                    dialog,
                    which
                )
            }
        val materialDialog = builder.create()
        // Back presses and outside taps do not close the dialog, so one of its two buttons must
        // close it.
        materialDialog.setCancelable(false)
        materialDialog.show()
    }

    // Dismisses the dialog first, then hands off to SearchKeywordStore.openSettings.
    private fun goToSettings(context: Context, dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        SearchKeywordStore.openSettings(context)
    }


    // The negative button only dismisses the dialog and changes nothing else.
    private fun cancelDialog(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
