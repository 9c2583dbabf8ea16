/*
 * Shows house-type album pages in a nested pager. init() builds one inner fragment per entry of
 * the serialized outer bean; it must run before setupViews, because setupAdapter dereferences that
 * list. Setup waits until the fragment is visible: it runs from setUserVisibleHint once a view
 * exists, or from onResume while initPending is set. onDestroyView sets initPending again, so a
 * recreated view gets a fresh listener and adapter.
 */
package com.ralsanex.platform.recommend.ui.houseBanner.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ralsanex.platform.R
import com.ralsanex.platform.recommend.ui.houseBanner.adapter.FragmentListAdapter
import com.ralsanex.platform.recommend.ui.house_banner.bean.AlbumInnerBean
import com.ralsanex.platform.recommend.ui.house_banner.bean.AlbumOuterBean
import com.ralsanex.platform.recommend.ui.house_banner.fragment.AlbumScanOuterBaseFragment
import com.ralsanex.platform.recommend.ui.house_banner.widget.CustomViewPager
import com.ralsanex.platform.recommend.ui.house_banner_new.fragment.AlbumScanInnerFragment

/**
 * 户型图
 */
class AlbumHouseTypeScanOuterFragment : AlbumScanOuterBaseFragment() {

    private var outerBean: AlbumOuterBean? = null
    private var fragments: ArrayList<Fragment>? = null

    /**
     * Zero means no page was requested, and the start page is then chosen from the last drag
     * direction.
     */
    private var initialItem: Int = 0

    override fun getRootLayoutId(): Int = 2131493563

    override fun initView() {}

    private var pageListener: ViewPager.OnPageChangeListener? = null

    private fun initListener() {

        val pager = view?.findViewById<CustomViewPager>(R.id.album_house_type_outer_scan_viewPager)!!
        // Removing the previous listener keeps repeated setupViews calls from stacking listeners
        // on the same pager.
        pageListener?.let { pager.removeOnPageChangeListener(it) }
        pageListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Direction updates only mid-drag: offset pixels going from 120 to 340 set
                // scrollForward true, and 340 to 120 set it false.
                if (positionOffset != 0f) {
                    if (lastOffset > positionOffsetPixels) {
                        scrollForward = false
                    } else if (lastOffset < positionOffsetPixels) {
                        scrollForward = true
                    }
                }
                lastOffset = positionOffsetPixels.toFloat()
            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
        pager.addOnPageChangeListener(pageListener!!)
    }

    private var currentPosition = 0
    private var lastOffset: Float = 0f
    private var scrollForward: Boolean = false
    /**
     * Missing arguments leave the fragment list empty, which gives the pager zero pages.
     */
    private fun loadArguments() {
        val bean = arguments?.getSerializable("albumOuterBean")
        if (bean != null) {
            this.outerBean = bean as AlbumOuterBean
            val beanList = outerBean!!.list
            beanList.isEmpty()
            for (i in beanList) {
                val fragment = createInnerFragment(i)
                fragments?.add(fragment)
            }
        }
    }

    private fun setupAdapter() {
        // A new adapter is built on the child manager on every setup call.
        val adapter = FragmentListAdapter(childFragmentManager, fragments!!)
        view?.findViewById<CustomViewPager>(R.id.album_house_type_outer_scan_viewPager)!!.adapter = adapter
        if (initialItem != 0) {
            view?.findViewById<CustomViewPager>(R.id.album_house_type_outer_scan_viewPager)!!.currentItem = initialItem
        }else{
            // If the last drag moved forward, the pager is pointed at the end of the list;
            // otherwise it starts at the first page.
            if(scrollForward){
                view?.findViewById<CustomViewPager>(R.id.album_house_type_outer_scan_viewPager)!!.currentItem = fragments!!.size
            }else{
                view?.findViewById<CustomViewPager>(R.id.album_house_type_outer_scan_viewPager)!!.currentItem = 0
            }
        }
    }

    private fun setupViews() {
        initListener()
        setupAdapter()
    }

    private fun createInnerFragment(bean: AlbumInnerBean): AlbumScanInnerFragment {
        return AlbumScanInnerFragment.newInstance(bean)
    }

    fun setInitialItem(item: Int) {
        initialItem = item
    }

    override fun init() {
        fragments = ArrayList()
        loadArguments()
    }

    override fun onResume() {
        super.onResume()
        // This covers the case where the fragment became visible before its view existed.
        if (initPending && userVisibleHint){
            initPending = false
            setupViews()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This check keeps setup from touching the pager before onCreateView has produced it.
        if (isVisibleToUser && view != null){
            setupViews()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        initPending = true
    }

    private var initPending = true

    companion object {

        /**
         * The bean goes into the arguments bundle under the same key that loadArguments reads.
         */
        fun newInstance(bean: AlbumOuterBean): AlbumHouseTypeScanOuterFragment {
            val fragment = AlbumHouseTypeScanOuterFragment()

            val args = Bundle()
            args.putSerializable("albumOuterBean", bean)
            fragment.arguments = args
            return fragment
        }
    }
}
