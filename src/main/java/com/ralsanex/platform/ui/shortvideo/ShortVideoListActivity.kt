/*
 * Builds the short-video screen for the current city. One request fetches topics, chosen videos
 * and the column list, then fills the topic and chosen widgets. It also creates one tab, backed by
 * its own ShortVideoListFragment, for each supported column. columnTitles and tabFragments share
 * position keys. TabFragmentAdapter reads them for the page count and the fragments, and
 * TabLayoutMediator reads the titles for tab labels. Tab selection restyles the tab label and
 * reports to analytics. All requests sit in disposables, which onDestroy clears.
 */
package com.ralsanex.platform.ui.shortvideo

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivityMVC
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ui.shortvideo.api.ShortVideoApi
import com.ralsanex.platform.ui.shortvideo.model.Column
import com.ralsanex.platform.ui.shortvideo.model.ShortVideosModel
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_short_video_list.*

class ShortVideoListActivity : BaseActivityMVC() {

    // Disposed in onDestroy; until then each callback checks isFinishing first.
    private val disposables = CompositeDisposable()
    // Keyed by the position among supported columns, not by the column's index in the server list;
    // the adapter and the mediator read titles through that same key.
    val columnTitles = SparseArray<String>()
    // Uses the same keys as columnTitles and holds one fragment per supported column, each given
    // its column value and category as arguments.
    val tabFragments = SparseArray<Fragment>()

    override fun getRootLayoutId(): Int = R.layout.activity_short_video_list

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun init(savedInstanceState: Bundle?) {
        titleLayout.setBarVisible(true)
        _title.text = "短视频"

        // The loading layer stays up until a callback arrives; both callbacks hide it before doing
        // anything else.
        mLoadingLayer.showLoading()

        loadVideoList(
            onSuccess = { result ->
                if (isFinishing) return@loadVideoList
                mLoadingLayer.hideAll()

                result?.data?.let { data ->
                    mShortVideoTopicWidget.showTopics(data.topic_list)
                    mShortVideoChosenWidget.showVideos(data.choice_list)
                    onColumnsLoaded(data.column)
                } ?: run {
                    // A response without data shows the error layer, while a failed request only
                    // hides the loading layer and leaves the screen blank.
                    mLoadingLayer.showError()
                }
            },
            onFailure = { _ ->
                if (isFinishing) return@loadVideoList
                mLoadingLayer.hideAll()
            }
        )

        // Tab styling is set once here, before any tab exists; tabs are added later, when the
        // mediator attaches after the columns load.
        mSlideLayout.setTabGravity(TabLayout.GRAVITY_START)
        mSlideLayout.setSelectedTabIndicatorColor(Color.parseColor("#D9172A"))
        mSlideLayout.setTabTextColors(Color.parseColor("#44484C"), Color.parseColor("#232426"))
        mSlideLayout.setSelectedTabIndicator(R.drawable.short_video_list_selected_bg)
        mSlideLayout.setPadding(0, 0, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, mSlideLayout.resources.displayMetrics).toInt())

        mSlideLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                AnalyticsAgent.trackTabSelected(this, tab)
                applyTabTextStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                applyTabTextStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

        })

        // If no tab exists yet, getTabAt returns null and applyTabTextStyle returns at once.
        applyTabTextStyle(mSlideLayout.getTabAt(0), true)
    }

    // The city code is read when the request is built. The stream passes through the shared
    // scheduler transformer and then ResponseTransformer.handleResult. What reaches the subscriber
    // goes to onSuccess, and any error goes to onFailure.
    private fun loadVideoList(onSuccess: (ShortVideosModel?) -> Unit, onFailure: (Throwable) -> Unit) {
        disposables.add(
            NetworkManager.getInstance().createEncryptedService(ShortVideoApi::class.java)
                .fetchTopicList(
                    LocationConfig.currentCityCode
                )
                .compose(RxSchedulers.getInstance().transformer())
                .compose(ResponseTransformer.handleResult())
                .subscribe(
                    {
                        onSuccess.invoke(it)
                    },
                    {
                        onFailure.invoke(it)
                    }
                )
        )
    }

    // A null or empty list hides the pager but keeps its space. Otherwise, given column values
    // "1", "4", "2", the filter keeps "1" and "2" at positions 0 and 1, so two tabs and two pages
    // appear.
    private fun onColumnsLoaded(list: List<Column>?) {
        if (list.isNullOrEmpty()) {
            mTabPageView.visibility = View.INVISIBLE
            return
        }

        // The position counts only columns with a supported value, so the keys have no gaps and
        // getItemCount matches the highest key plus one.
        list.filter { it?.value in listOf("1", "2", "3") }.forEachIndexed { position, column ->
            when (column.value) {
                "1", "2", "3" -> {
                    columnTitles.append(position, column.name)
                    // The fragment reads these two arguments into its "column" and "category"
                    // request parameters.
                    tabFragments.append(position, ShortVideoListFragment().apply {
                        arguments = Bundle().apply {
                            putString("column", column.value)
                            putString("category", column.category)
                        }
                    })
                }
                else -> {
                    // ignore
                }
            }

            // The adapter and the tab mediator are rebuilt for every column
            mTabPageView.adapter = TabFragmentAdapter(this)
            // The two false flags turn off the mediator's automatic re-population on adapter
            // changes and its smooth scrolling. The title goes on both the tab and its custom view
            // so that applyTabTextStyle can copy tab.text back into the label.
            TabLayoutMediator(mSlideLayout, mTabPageView, false, false) { tab, position ->
                tab.text = columnTitles.get(position)

                val customView: TextView = LayoutInflater
                    .from(this)
                    .inflate(R.layout.tab_text_layout, mSlideLayout, false) as TextView

                customView.text = columnTitles.get(position)
                tab.customView = customView
            }.attach()
        }
    }

    // Restyles only tabs whose custom view contains an mTabLabel TextView; any other tab returns
    // early without change.
    private fun applyTabTextStyle(tab: TabLayout.Tab?, selected: Boolean) {
        val customView = tab?.customView ?: return
        val tv = customView.findViewById<TextView>(com.ralsanex.platform.R.id.mTabLabel) ?: return
        tv.text = tab.text
        if (selected) {
            // The one-argument setTextAppearance exists only from API 23, so older devices use the
            // variant that takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tv.setTextAppearance(R.style.TabTextStyle)
            } else {
                tv.setTextAppearance(tv.context, R.style.TabTextStyle)
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tv.setTextAppearance(R.style.TabTextStyleNormal)
            } else {
                tv.setTextAppearance(tv.context, R.style.TabTextStyleNormal)
            }
        }
    }

    inner class TabFragmentAdapter(ctx: FragmentActivity) : FragmentStateAdapter(ctx) {
        /**
         * Because the keys run from 0 without gaps, the title count equals the number of pages.
         */
        override fun getItemCount() = columnTitles.size()

        override fun createFragment(position: Int): Fragment {
            return tabFragments.get(position)
        }
    }
}
