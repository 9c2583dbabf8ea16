/*
 * Shows a horizontal strip of special-price houses taken from a SpecialHouseModel and opens
 * SpecialHouseFragment to show the full list. bind hides the view for a null model or an empty
 * list. Otherwise it sets the title and "more" text and replaces the RecyclerView adapter. When
 * the list has more than one item, it also turns on a horizontal pull gesture. Both the "more"
 * text and the pull gesture open the fragment with the same argument keys the fragment reads. The
 * view's context must be an AppCompatActivity for that to work.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.adaper.SpecialHouseAdapter
import com.ralsanex.platform.buildinginfo.beans.SkuTransferField
import com.ralsanex.platform.buildinginfo.beans.SpecialHouseModel
import com.ralsanex.platform.buildinginfo.widget.refresh.HorizontalRefreshLayout
import com.ralsanex.platform.buildinginfo.widget.refresh.LoadMoreHeader
import com.ralsanex.platform.buildinginfo.widget.refresh.RefreshListener
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.ui.mine.widget.SpacingItemDecoration

class SpecialHouseWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Read from the SkuWidgetSource styleable, and stays -1 when the attribute is absent.
     */
    var widgetSource = -1

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SkuWidgetSource, defStyleAttr, 0)

        widgetSource = ta.getInt(R.styleable.SkuWidgetSource_widgetSource, -1)

        ta.recycle()

        // Inflates into this layout, so the findViewById lookups in bind resolve against these
        // children.
        inflate(context, R.layout.lx_widget_special_house, this)

        findViewById<RecyclerView>(R.id.mRecyclerView).addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelSize(cn.com.dradafen.R.dimen.dp_4),
                0,
                resources.getDimensionPixelSize(cn.com.dradafen.R.dimen.dp_4),
                0
            )
        )
    }

    /**
     * Can be called again on the same view; each call builds a new adapter.
     */
    fun bind(lifecycle: Lifecycle, skuTransferField: SkuTransferField, model: SpecialHouseModel?, tag: String?) {
        if (model == null || model.list.isNullOrEmpty()) {
            visibility = GONE
        } else {
            findViewById<TextView>(R.id.tv_more).text = "更多"
            findViewById<TextView>(R.id.tv_title).text = "特价房源"

            if (!tag.isNullOrEmpty()) {
                // A non-empty tag overwrites pageSource on the caller's field object. That same
                // object then goes to the adapter and to the fragment's arguments.
                skuTransferField.pageSource = tag
            }

            findViewById<TextView>(R.id.tv_more).setOnClickListener {
                AnalyticsAgent.trackViewOnClick(it)
                onMoreClick(model, skuTransferField)
            }

            val total = model.total
            if (!total.isNullOrEmpty() && total != "0") {
                findViewById<TextView>(R.id.tv_title).text = String.format("特价房源(%s)", total)
            }


            // The "more" text and the pull gesture are turned on only with two or more items. With
            // exactly one item the gesture is disabled.
            if (model.list.size > 1) {
                findViewById<TextView>(R.id.tv_more).visibility = View.VISIBLE
                findViewById<HorizontalRefreshLayout>(R.id.mRefreshMore).setEnable(true)
                findViewById<HorizontalRefreshLayout>(R.id.mRefreshMore).addHeader(LoadMoreHeader(context),
                    1
                )
                findViewById<HorizontalRefreshLayout>(R.id.mRefreshMore).setRefreshMode(0)
                findViewById<HorizontalRefreshLayout>(R.id.mRefreshMore).setRefreshCallback(object :
                    RefreshListener {
                    override fun onRefresh() {
                        // The Handler is bound to the calling thread's looper. After 200 ms it
                        // ends the refresh animation and then shows the fragment tagged
                        // "special_house".
                        val handler = Handler()
                        handler.postDelayed(Runnable {
                            findViewById<HorizontalRefreshLayout>(R.id.mRefreshMore).refreshFinish()

                            val fragment = SpecialHouseFragment()
                            val bundle = Bundle()
                            bundle.putString("total", model.total)
                            bundle.putString("house_unique_id", skuTransferField.house_unique_id)
                            bundle.putParcelable("sku_transfer_field", skuTransferField)
                            fragment.arguments = bundle
                            // Casts the context to AppCompatActivity to reach its
                            // supportFragmentManager; any other context type throws here.
                            fragment.show((context as AppCompatActivity).supportFragmentManager, "special_house")

                        }, 200)
                    }

                    override fun onRefreshComplete() {

                    }
                })
            } else {
                findViewById<HorizontalRefreshLayout>(R.id.mRefreshMore).setEnable(false)
            }

            visibility = View.VISIBLE

            // Unregisters the adapter from a previous bind, so the lifecycle does not keep
            // observing a replaced adapter.
            val oldAdapter = findViewById<RecyclerView>(R.id.mRecyclerView).adapter
            if (oldAdapter is SpecialHouseAdapter) {
                lifecycle.removeObserver(oldAdapter)
            }
            findViewById<RecyclerView>(R.id.mRecyclerView).adapter =
                SpecialHouseAdapter(skuTransferField, 0).apply {
                    mHouses.addAll(model.list)
                    notifyDataSetChanged()
                    lifecycle.addObserver(this)
                    source = "cross"
                }
        }
    }

 
    /**
     * Guarded by ClickThrottle, so a quick repeat click does not stack a second dialog. Builds the
     * same arguments as the pull gesture.
     */
    private fun onMoreClick(model: SpecialHouseModel, skuTransferField: SkuTransferField) {
        if (!ClickThrottle.isWithinInterval()) {
            val fragment = SpecialHouseFragment()
            val bundle = Bundle()
            bundle.putString("total", model.total)
            bundle.putString("house_unique_id", skuTransferField.house_unique_id)
            bundle.putParcelable("sku_transfer_field", skuTransferField)
            fragment.arguments = bundle
            fragment.show((context as AppCompatActivity).supportFragmentManager, "special_house")
        }
    }
}
