/*
 * Handles taps on the preferred grid inside a waterfall card. A single tap opens house search
 * results filtered by the item's type_name and value, or a plain search screen when either one is
 * empty. Only onSingleTapUp reports a handled gesture, so a touch listener that forwards to the
 * detector claims taps but lets scrolls and flings pass through. The activity context comes from
 * the adapter through WaterfallAdapter.contextOf.
 */
package com.ralsanex.platform.ui.home.adapter

import android.content.Intent
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import com.ralsanex.platform.searchhouse.ui.v2.SearchHouseResultActivity
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.ui.home.model.WaterfallModel
import com.ralsanex.platform.ui.home.widget.WaterfallsFlowWidget

internal class WaterfallGestureListener(private val waterfall: WaterfallModel.Waterfall, private val adapter: WaterfallAdapter) : GestureDetector.OnGestureListener {
    override fun onShowPress(e: MotionEvent?) {

    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (!TextUtils.isEmpty(waterfall.type_name) && !TextUtils.isEmpty(waterfall.value)) {

            val parmas = hashMapOf<String, String>(
                waterfall.type_name.orEmpty() to waterfall.value.orEmpty()
            )
            SearchHouseResultActivity.startDefault(WaterfallAdapter.contextOf(adapter), parmas)
            // The tracking event is recorded only on the filtered path, and always with an empty
            // houseid attribute.
            EventTracker.trackEvent(WaterfallsFlowWidget::class.java, "app_mf_yxhouse_Click", hashMapOf("houseid" to ""))
        } else {
            val context = WaterfallAdapter.contextOf(adapter)
            context.startActivity(Intent(context, SearchHouseResultActivity::class.java))
        }
        return true
    }

    override fun onDown(e: MotionEvent?): Boolean {
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent?) {

    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        return false
    }
}
