/*
 * Shows one home-page theme as a titled strip of houses that scrolls sideways, with an icon, a
 * description and an optional "more" link. The init block inflates the layout and sets up the
 * list. bindTheme must then be called for each theme to fill the widget or hide it. The list
 * adapter is kept across binds while the theme's type_desc and type stay the same. Tapping "more"
 * opens house search results filtered by the theme and sends a tracking event.
 */
package com.ralsanex.platform.ui.home.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.searchhouse.ui.v2.SearchHouseResultActivity
import com.ralsanex.platform.ui.home.model.Theme
import com.ralsanex.platform.ui.mine.widget.SpacingItemDecoration

import kotlinx.android.synthetic.main.widget_home_font_end.view.*

class HomeHouseWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Holds the (type_desc, type) pair the current adapter was built with; it is null before the
    // first bind, so that bind always creates a new adapter.
    private var adapterKey: Any? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_home_font_end, this, true)
        // Vertical scrolling is turned off, so the list moves only horizontally.
        mRecyclerView.layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun canScrollVertically(): Boolean = false
        }
        mRecyclerView.addItemDecoration(SpacingItemDecoration(end = resources.getDimensionPixelSize(R.dimen.px_10)))
    }

    private fun onMoreClick(widget: HomeHouseWidget, theme: Theme, it: View) {
        AnalyticsAgent.onViewClick(it)
        SearchHouseResultActivity.startDefault(widget.context, hashMapOf<String, String>().also {
            // The filter map has at most one entry, keyed by type (or "" when type is null); for
            // example, type "tags_id" with type_id "7" gives {"tags_id": "7"}, and a null type_id
            // leaves the map empty.
            theme.type_id?.let { type_id -> it[theme.type ?: ""] = type_id }
        })
        EventTracker.trackEvent(
                HomeHouseWidget::class.java,
                "app_mf_subjectmore_Click", mutableMapOf(
                "model" to (theme.type_desc ?: ""),
                "city" to LocationConfig.currentCityCode
        ))
    }

    /**
     * Shows the houses of a theme; the widget is hidden when the theme has none.
     */
    fun bindTheme(iconId: Int, theme: Theme) {
        // A null or empty house list hides the whole widget before any view is updated.
        if (theme.house.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        // Four houses hide "more" and five show it.
        tv_more.visibility = if ((theme.house?.size ?: 0) >= 5) View.VISIBLE else View.GONE
        visibility = View.VISIBLE
        // An iconId outside 0 to 3 leaves the previously set image in place.
        when (iconId) {
            0 -> iv_icon.setImageResource(R.mipmap.widget_ic_home_hox_icon_1)
            1 -> iv_icon.setImageResource(R.mipmap.widget_ic_home_hox_icon_2)
            2 -> iv_icon.setImageResource(R.mipmap.widget_ic_home_hox_icon_3)
            3 -> iv_icon.setImageResource(R.mipmap.widget_ic_home_hox_coupon)
        }
        tv_description.text = theme.type_desc ?: ""
        tv_title.text = theme.type_name ?: ""

        // Only these theme types offer a "more" link
        if ("tags_id" == theme.type ||
                theme.type == "etc_coupon" ||
                theme.type == "coupon_activity" ||
                theme.type == "didi_car" ||
                theme.type == "car_ticket" ||
                theme.type == "excellent_house"
                || theme.type == "is_live"
        ) {
            // A null or empty type_id gives nothing to filter on, so the link is cleared.
            if (TextUtils.isEmpty(theme.type_id)) {
                tv_more.setOnClickListener(null)
                tv_more.text = ""
            } else {
                tv_more.text = "查看更多"
                tv_more.setOnClickListener {
                    onMoreClick(this@HomeHouseWidget, theme, it)
                }
            }
        } else {
            tv_more.setOnClickListener(null)
            tv_more.text = ""
        }
        // The adapter is reused only while type_desc and type match the ones it was built with;
        // the houses and position are refreshed on each bind.
        val key = Pair(theme.type_desc, theme.type)
        val adapter = (mRecyclerView.adapter as? HouseListAdapter2)?.takeIf { adapterKey == key } ?: HouseListAdapter2(theme.type_desc,theme.type)
        adapterKey = key
        adapter.houses = theme.house ?: emptyList()
        adapter.position = theme.type_name
        // A full refresh is needed because a reused adapter has just had its whole house list
        // replaced.
        adapter.notifyDataSetChanged()
        mRecyclerView.adapter = adapter
    }
}
