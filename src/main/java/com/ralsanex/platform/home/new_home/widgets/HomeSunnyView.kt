/*
 * Hosts a tabbed pager of house groups plus a shared "more" link whose visibility and target
 * depend on the selected group. Selecting a page stores its group in selectedEntry. The link and
 * divider are then made visible, invisible or gone from the group type and house counts, and a
 * "tabClick" event is sent. The link routes by the same type to house search or a subject screen.
 * Pages and titles come from the entry list as SunnyFragment instances and type names, with null
 * groups skipped.
 */
package com.ralsanex.platform.home.new_home.widgets

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.home.bean2.EntryList
import com.ralsanex.platform.home.new_home.adapter.BaseHomeFragmentAdapter
import com.ralsanex.platform.home.new_home.fragment.SunnyFragment
import com.ralsanex.platform.searchhouse.ui.v2.SearchHouseResultActivity
import com.ralsanex.platform.subject.SubjectActivity
import com.ralsanex.platform.ui.home.HomeFragment
import com.ralsanex.platform.util.ResourceUtils
import com.ralsanex.platform.util.analytics.EventTracker
import com.ralsanex.platform.util.event.BaseEvent
import kotlinx.android.synthetic.main.view_home_sunny.view.*

class HomeSunnyView : LinearLayout {

    // Pages in entry order, one per non-null group; kept parallel to titles.
    private val fragments = ArrayList<Fragment>()

    private val titles = ArrayList<String?>()

    private var bean: EntryList? = null

    private lateinit var adapter: BaseHomeFragmentAdapter

    private var activity: FragmentActivity

    // Group of the currently selected page; while it is null, the more link does nothing.
    private var selectedEntry: EntryList.EntryGroup? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i) {
        LayoutInflater.from(context).inflate(R.layout.view_home_sunny, this, true)

        // Context must be a FragmentActivity; any other context makes this cast throw
        // ClassCastException.
        activity = context as FragmentActivity

        setupPager()
    }

    private fun onMoreClicked(view: View) {
        AnalyticsAgent.trackViewClick(view)
        // Types outside the listed ones, and "sunlight_recommend", fall through with no action.
        selectedEntry?.let { model ->
            when (model.type) {

                "open_house", "hot" -> {
                    openSearch(model)
                }

                "house", "marry", "education", "hospital" -> {
                    openSubject()
                }

                "sunlight_recommend" -> {
                }

            }
        }
    }

    private fun openSearch(model: EntryList.EntryGroup) {
        val map = LinkedHashMap<String, String>()
        // A missing filter sends an empty house_purchase value rather than leaving the key out.
        map["house_purchase"] = model.filter?.house_purchase ?: ""
        SearchHouseResultActivity.start(activity, map)
        EventTracker.instance.trackEvent(object : BaseEvent(HomeFragment::class.java) {
            override fun getExpandJson(): String {
                expandMap["cityname"] = LocationConfig.cityName
                expandMap["newsource"] = "首页阳光购房"
                return ResourceUtils.mapToJson(getExpandMap())
            }

            override fun getEventName(): String {
                return "moreClick"
            }
        })
    }

    private fun openSubject() {
        selectedEntry?.let { model ->
            val intent = Intent(activity, SubjectActivity::class.java)
            intent.putExtra("tag_id", model.tag_id)
            intent.putExtra("show_type", model.type)
            activity.startActivity(intent)
        }
    }

    private fun setupPager() {
        home_sunny_viewPager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(i: Int) {
                    bean?.let { home ->
                        home.entry?.takeIf { !it.isEmpty() }?.let {
                            // Index i is applied to the non-null entries, matching how
                            // setupFragments skips null groups.
                            selectedEntry = it.filterNotNull().get(i)
                            selectedEntry?.let { model ->
                                when (model.type) {
                                    "open_house", "hot" -> {
                                        findViewById<TextView>(R.id.home_sunny_view_more).visibility = VISIBLE
                                        findViewById<View>(R.id.home_sunny_divider).visibility = VISIBLE
                                    }
                                    "sunlight_recommend" -> {
                                        findViewById<TextView>(R.id.home_sunny_view_more).visibility = INVISIBLE
                                        findViewById<View>(R.id.home_sunny_divider).visibility = INVISIBLE
                                    }
                                    else -> {
                                        // Example: tabs with 6 and 3 houses show the link on the
                                        // first and hide it on the second while keeping its space;
                                        // if no tab has 5 or more, it is GONE on every such tab.
                                        if (anyEntryHasEnoughHouses()) {
                                            if (hasEnoughHouses(model.house)) {
                                                findViewById<TextView>(R.id.home_sunny_view_more).visibility =
                                                    VISIBLE
                                                findViewById<View>(R.id.home_sunny_divider).visibility = VISIBLE
                                            } else {
                                                findViewById<TextView>(R.id.home_sunny_view_more).visibility =
                                                    INVISIBLE
                                                findViewById<View>(R.id.home_sunny_divider).visibility = INVISIBLE
                                            }
                                        } else {
                                            findViewById<TextView>(R.id.home_sunny_view_more).visibility = GONE
                                            findViewById<View>(R.id.home_sunny_divider).visibility = GONE
                                        }
                                    }
                                }

                                // Sent for every selected page that has a group, whatever its
                                // type.
                                EventTracker.instance.trackEvent(TabClickEvent(this@HomeSunnyView, i))
                            }
                        }
                    }
                }
            }
        )
        home_sunny_view_more.setOnClickListener {
            onMoreClicked(it)
        }
    }

    // Stops at the first group with five or more houses; a null bean, null groups and null house
    // lists all count as not enough.
    private fun anyEntryHasEnoughHouses(): Boolean {
        bean?.let { home ->
            home.entry?.forEach {
                it?.house?.let {
                    if (hasEnoughHouses(it)) {
                        return true
                    }
                }
            }
            return false
        }
        return false
    }

    // Five or more, one above the four houses a SunnyFragment page displays.
    private fun hasEnoughHouses(list: List<Any>?) = list != null && list.size >= 5

    private fun setupFragments(entryList: EntryList?) {
        // Clearing happens only when there is a list, so a null bean or entry leaves the previous
        // pages in place.
        entryList?.entry?.let { list ->
            fragments.clear()
            for (model in list) {
                if (model == null) continue
                fragments.add(SunnyFragment.create(model))
            }
        }
    }

    private fun setupTitles(bean: EntryList?) {
        bean?.entry?.let { list ->
            titles.clear()
            for (model in list) {
                if (model == null) continue
                titles.add(model.type_name)
            }
        }
    }

    // Extra fields are filled lazily in getExpandJson, so the page lookup happens when the tracker
    // serializes the event, not when the tab is selected.
    class TabClickEvent(
        private val sunnyView: HomeSunnyView,
        private val position: Int
    ) : BaseEvent(HomeFragment::class.java) {
        override fun getEventName(): String {
            return "tabClick"
        }

        override fun getExpandJson(): String {
            expandMap["cityname"] = LocationConfig.cityName
            expandMap["newsource"] = "阳光购房"

            // Reads the outer view's lateinit pager adapter, which throws if not yet assigned; the
            // page at position supplies tabname from its arguments.
            val item = sunnyView.adapter.getItem(position) as SunnyFragment?
            item?.let { frag1 ->
                expandMap["tabname"] = frag1.arguments?.getString("type_name")
            }
            return ResourceUtils.mapToJson(getExpandMap())
        }

    }

}
