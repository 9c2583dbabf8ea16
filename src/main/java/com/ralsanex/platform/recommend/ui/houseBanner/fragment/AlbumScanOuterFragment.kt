/*
 * Shows a ViewPager of album pages built from one serialized fragment argument: either one inner
 * album page per entry, or one house-type page per group, each with a "name(count)" tab. init
 * registers for EventBus events and reads the arguments. loadContent runs each time the fragment
 * becomes visible with a view, or on its first resume while visible. It rebuilds the child
 * fragments, re-attaches the page listener and sets the adapter, start page and tabs. selectItem
 * stores indices for a later load and, when a view exists, also moves the pager at once.
 */
package com.ralsanex.platform.recommend.ui.houseBanner.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.ralsanex.platform.R
import com.ralsanex.platform.recommend.ui.album.util.ViewHelper2
import com.ralsanex.platform.recommend.ui.houseBanner.adapter.FragmentListAdapter
import com.ralsanex.platform.recommend.ui.house_banner.bean.AlbumDetail
import com.ralsanex.platform.recommend.ui.house_banner.bean.AlbumInnerBean
import com.ralsanex.platform.recommend.ui.house_banner.bean.AlbumOuterBean
import com.ralsanex.platform.recommend.ui.house_banner.event.EventBusBean
import com.ralsanex.platform.recommend.ui.house_banner.fragment.AlbumScanOuterBaseFragment
import com.ralsanex.platform.recommend.ui.house_banner.widget.CustomViewPager
import com.ralsanex.platform.recommend.ui.house_banner_new.fragment.AlbumScanInnerFragment

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AlbumScanOuterFragment : AlbumScanOuterBaseFragment() {

    private var outerBean: AlbumOuterBean? = null
    private var albumDetail: AlbumDetail? = null
    /**
     * Rebuilt on every load; in house-type mode it is replaced by houseTypeFragments, so it then
     * holds house-type pages.
     */
    private var normalFragments: ArrayList<Fragment>? = null
    private var houseTypeFragments: ArrayList<Fragment>? = null
    /**
     * The list the adapter is showing; its size is used as the start page when the last swipe went
     * right.
     */
    private var savedFragments: ArrayList<Fragment>? = null
    /**
     * Only filled from house-type data, so it stays empty in album mode and the tab strip is
     * hidden there.
     */
    private var tabTitles: ArrayList<String>? = null
    private var selectedTab: Int = 0
    private var normalBean: Serializable? = null
    private var houseTypeBean: Serializable? = null
    private var houseTypeIndex: Int = 0
    private var outerIndex: Int = 0
    private var innerBeans: List<AlbumInnerBean>? = null
    /**
     * Pixel offset from the previous onPageScrolled call, compared with the next one to find the
     * swipe direction.
     */
    private var scrollOffset: Float = 0.toFloat()
    private var scrollRight: Boolean = false
    private var useIndexOnShow: Boolean = false
    private var firstResume = true
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * Fresh lists are made on each call, so repeated loads never append to earlier pages. A null
     * argument leaves its list empty, and a non-null argument of the wrong type throws on the
     * cast.
     */
    private fun buildFragments(normalData: Serializable?, houseTypeData: Serializable?) {
        normalFragments = ArrayList()
        houseTypeFragments = ArrayList()
        tabTitles = ArrayList()
        if (normalData != null) {
            outerBean = normalData as AlbumOuterBean
            innerBeans = outerBean!!.list
            if (!innerBeans!!.isEmpty()) {
                var i = 0
                val size = innerBeans!!.size
                while (i <= size - 1) {
                    normalFragments?.add(createInnerFragment(innerBeans!![i]))
                    i++
                }
            }
        }

        if (houseTypeData != null) {
            albumDetail = houseTypeData as AlbumDetail
            val lists = albumDetail!!.list
            if (!lists.isEmpty()) {
                var i = 0
                val size = lists.size
                while (i <= size - 1) {
                    houseTypeFragments?.add(createHouseTypeFragment(lists[i]))
                    // For example, a group named "A" with 5 items gives the title "A(5)".
                    tabTitles?.add(lists[i].name + "(" + lists[i].list.size + ")")
                    i++
                }
            }
        }
    }

    private fun readArguments() {
        // Throws if the fragment has no arguments. Each factory stores only one key, so the other
        // value reads back as null.
        val arguments = this.arguments!!
        normalBean = arguments.getSerializable("normalBean")
        houseTypeBean = arguments.getSerializable("houseTypeBean")
    }

    private fun setupTabViews(viewPageAdapter: FragmentListAdapter) {
        val tabCount = viewPageAdapter.count
        if (tabCount <= 0) return

        // Stops at the first index with no tab or no custom view; only the tab at selectedTab is
        // marked selected.
        for (i in 0 until tabCount) {
            val tabLayout = requireView().findViewById<TabLayout>(R.id.album_outer_scan_tableLayout)
            val tab = tabLayout.getTabAt(i) ?: break
            tab.setCustomView(R.layout.custom_tab_view)
            val tabViewRoot = tab.customView ?: break
            val titleView = tabViewRoot.findViewById<TextView>(R.id.tv_custom_tabView)
            titleView.text = tabTitles?.get(i)

            if (i == selectedTab) {
                titleView.isSelected = true
            }
        }
    }

    /**
     * Chooses album or house-type pages, sets the adapter, picks the start page and then builds
     * the tabs.
     */
    private fun setupViewPager() {
        // Without house-type pages the inner album pages are shown instead
        val isNormal = houseTypeFragments?.size == 0
        val viewPageAdapter: FragmentListAdapter?
        if (isNormal) {
            savedFragments = normalFragments

            viewPageAdapter = if (tabTitles != null) {
                FragmentListAdapter(childFragmentManager, normalFragments!!, tabTitles!!)
            } else {
                null
            }
        } else {
            normalFragments = houseTypeFragments
            savedFragments = houseTypeFragments
            viewPageAdapter = if (tabTitles != null) {
                FragmentListAdapter(childFragmentManager, houseTypeFragments!!, tabTitles!!)
            } else {
                null
            }
        }

        val viewPager = requireView().findViewById<CustomViewPager>(R.id.album_outer_scan_viewPager)
        viewPager.adapter = viewPageAdapter
        // Start page priority: outerIndex set by selectItem with useIndexOnShow and equal to 0
        // opens page 0 and passes houseTypeIndex to the first house-type page; otherwise a
        // non-zero outerIndex, then a non-zero houseTypeIndex, then the swipe direction.
        if (outerIndex == 0 && useIndexOnShow) {
            if (houseTypeFragments?.size != 0) {
                requireView().findViewById<CustomViewPager>(R.id.album_outer_scan_viewPager).currentItem = outerIndex
                (houseTypeFragments?.get(0) as AlbumHouseTypeScanOuterFragment).setInitialItem(houseTypeIndex)
            }
        } else if (outerIndex != 0) {
            requireView().findViewById<CustomViewPager>(R.id.album_outer_scan_viewPager).currentItem = outerIndex
        } else if (houseTypeIndex != 0) {
            requireView().findViewById<CustomViewPager>(R.id.album_outer_scan_viewPager).currentItem = houseTypeIndex
        } else {
            if (scrollRight) {
                // One past the last index; ViewPager clamps an out-of-range item to the last page.
                viewPager.currentItem = savedFragments!!.size
            } else {
                requireView().findViewById<CustomViewPager>(R.id.album_outer_scan_viewPager).currentItem = 0
            }
        }

        val titleList = tabTitles

        val tabLayout = requireView().findViewById<TabLayout>(R.id.album_outer_scan_tableLayout)
        // With no titles, as in album mode, the tab strip is hidden and no tabs are set up.
        if (titleList == null || titleList.isEmpty()) {
            tabLayout.visibility = View.INVISIBLE
            return
        }

        if (viewPageAdapter != null) {
            setupTabViews(viewPageAdapter)
        }
        tabLayout.setupWithViewPager(viewPager)
    }

    private fun createHouseTypeFragment(bean: AlbumOuterBean): AlbumHouseTypeScanOuterFragment =
        AlbumHouseTypeScanOuterFragment.newInstance(bean)

    private fun createInnerFragment(bean: AlbumInnerBean): AlbumScanInnerFragment =
        AlbumScanInnerFragment.newInstance(bean)

    /**
     * The first argument is stored as houseTypeIndex. The second becomes outerIndex only when
     * useIndexOnShow is true. For selectItem(2, 3, true), the pager moves to page 3 now, and a
     * later load also opens page 3 through the outerIndex branch. For selectItem(2, 0, true), a
     * later load opens page 0 and passes 2 to the first house-type page.
     */
    fun selectItem(outerIndex: Int, innerIndex: Int, useIndexOnShow: Boolean) {
        houseTypeIndex = outerIndex
        this.useIndexOnShow = useIndexOnShow

        if (useIndexOnShow) {
            this.outerIndex = innerIndex
        }

        val rootView = view
        // Without a view the indices are only stored and are applied by the next setupViewPager.
        val viewPager =
            rootView?.findViewById<CustomViewPager>(R.id.album_outer_scan_viewPager) ?: return

        if (useIndexOnShow) {
            viewPager.currentItem = innerIndex
        } else {
            viewPager.currentItem = outerIndex
        }

    }

    /**
     * The listener is attached before setupViewPager, so page changes made while setting the start
     * page already reach it.
     */
    private fun loadContent() {
        buildFragments(normalBean, houseTypeBean)
        initListener()
        setupViewPager()
    }

    private fun initListener() {
        val viewPager = requireView().findViewById<CustomViewPager>(R.id.album_outer_scan_viewPager)

        // loadContent can run many times, so the old listener is removed to avoid stacking
        // duplicates.
        pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // A zero offset means the pager is at rest. For example, a previous offset of 100
                // followed by 150 sets scrollRight to true. The offset is still stored when at
                // rest.
                val isScrolling = positionOffset != 0f
                if (isScrolling) {
                    if (scrollOffset > positionOffsetPixels) {
                        scrollRight = false
                    } else if (scrollOffset < positionOffsetPixels) {
                        scrollRight = true
                    }
                }
                scrollOffset = positionOffsetPixels.toFloat()
            }

            override fun onPageSelected(position: Int) {
                // Whenever house-type pages exist, the page being selected gets the stored
                // houseTypeIndex.
                if (houseTypeFragments?.size != 0) {
                    (houseTypeFragments?.get(position) as AlbumHouseTypeScanOuterFragment).setInitialItem(houseTypeIndex)
                }

                val title = tabTitles

                if (title == null || title.isEmpty()) {
                    return
                }
                // The selected tab is only tracked when tabs are shown.
                selectedTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        }
        viewPager.addOnPageChangeListener(pageChangeListener!!)
    }

    override fun getRootLayoutId(): Int = R.layout.fragment_album_scan_outer

    override fun initView() {

    }

    override fun init() {
        // Guards against registering twice if init runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        readArguments()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun fullScreen(bean: EventBusBean) {
        // Events that arrive after the view is gone are ignored; only type 1 changes the tab
        // strip.
        val tablayout = view?.findViewById<TabLayout>(R.id.album_outer_scan_tableLayout) ?: return
        if (bean.type == 1) {
            ViewHelper2.toggleVisibility(requireView().findViewById(R.id.album_outer_scan_tableLayout))
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A visibility hint can arrive before the fragment is attached or its view exists; loading
        // then waits for onResume.
        activity ?: return
        if (isVisibleToUser && view != null) {
            loadContent()
        }
    }

    override fun onResume() {
        super.onResume()
        activity ?: return
        // Loads once per view: onDestroyView resets firstResume, so a recreated view loads again.
        if (firstResume && userVisibleHint) {
            firstResume = false
            loadContent()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        firstResume = true
    }

    companion object {
        /**
         * Only "normalBean" is set, so buildFragments creates album pages and no tabs.
         */
        fun newNormalInstance(bean: AlbumOuterBean): AlbumScanOuterFragment {
            val fragment = AlbumScanOuterFragment()
            val bundle = Bundle()
            bundle.putSerializable("normalBean", bean)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Only "houseTypeBean" is set, so the pager shows house-type pages with titled tabs.
         */
        fun newHouseTypeInstance(houseTypeBean: AlbumDetail): AlbumScanOuterFragment {
            val fragment = AlbumScanOuterFragment()
            val bundle = Bundle()
            bundle.putSerializable("houseTypeBean", houseTypeBean)
            fragment.arguments = bundle
            return fragment
        }
    }
}
