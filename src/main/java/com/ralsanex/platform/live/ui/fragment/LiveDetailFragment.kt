/*
 * Shows a menu's detail as a vertical list, with pictures first and then text content, or an
 * empty-state message when there is nothing to show. A Menu arrives as a Parcelable argument
 * through newInstance. onViewCreated reads it and then builds the list, so readArguments must run
 * before initView. The remaining overrides only forward lifecycle and visibility changes to the
 * analytics agent.
 */
package com.ralsanex.platform.live.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.live.ui.adapter.LiveDetailAdapter
import com.ralsanex.platform.ui.live.model.DetailInfo
import com.ralsanex.platform.ui.live.model.LiveDetailBean
import com.ralsanex.platform.ui.live.model.Menu
import kotlinx.android.synthetic.main.fragment_live_detail.*

/**
 * 直播详情页面
 */
class LiveDetailFragment : Fragment() {

    private var menu: Menu? = null
    // Stays null until initView finds a menu. When there is no menu it remains null, which
    // initView treats the same as an empty list.
    private var detailList: ArrayList<LiveDetailBean>? = null


    companion object {
        /**
         * The Menu is stored under the key that readArguments reads back, so both places must
         * change together.
         */
        fun newInstance(menu: Menu): LiveDetailFragment {
            val fragment = LiveDetailFragment()
            val args = Bundle()
            args.putParcelable("live_detail_bean", menu)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_live_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AnalyticsAgent.onFragmentViewCreated(this, view, savedInstanceState)
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initView()
    }


    private fun readArguments() {
        // With no arguments, menu stays null and initView falls through to the empty state.
        arguments?.let {
            menu = it.getParcelable("live_detail_bean")
        }
    }

    private fun initView() {
        menu?.let {
            val detail = it.detail

            detailList = ArrayList()
            addDetailItems(detail, detailList!!)
            val layoutManager = LinearLayoutManager(activity)
            layoutManager.orientation =  RecyclerView.VERTICAL
            rv_live_detail.layoutManager = layoutManager
            val dividerItemDecoration =
                DividerItemDecoration(
                    activity,
                    RecyclerView.VERTICAL
                )
            // Uses activity!!, so this must run while the fragment is attached to an activity.
            dividerItemDecoration.setDrawable(
                activity!!.resources.getDrawable( R.drawable.divider_live_details, null)
            )
            rv_live_detail.addItemDecoration(dividerItemDecoration)
            val adapter = LiveDetailAdapter(detailList!!)
            rv_live_detail.adapter = adapter
        }
        // Covers both a missing menu and a menu whose detail produced no items, for example no
        // pics and null content.
        if (detailList == null || detailList!!.isEmpty()) {
            val loadLayout = load_layout
            // The empty text is set and the button hidden only when the load_layout lookup finds a
            // view.
            if (loadLayout != null) {
                load_layout.showEmpty()
                load_layout.setEmptyText("当前暂无数据")
                load_layout.hideEmptyButton()
            }
        }

    }


    // Adds one entry with type 1 for each picture, in order, then at most one entry with type 2
    // for the text. With 3 pics and content, the list holds 4 items typed 1, 1, 1, 2. A null
    // detailInfo, or empty pics together with null content, adds nothing.
    private fun addDetailItems(detailInfo: DetailInfo?, list: ArrayList<LiveDetailBean>) {
        detailInfo?.let {
            if (!detailInfo.pics.isNullOrEmpty()) {
                val pics = detailInfo.pics!!
                for (i in 0 until  pics.size) {
                    list.add(LiveDetailBean(null, pics[i], 1))
                }
            }
            if (detailInfo.content != null) {
                list.add(LiveDetailBean(detailInfo.content, null, 2))
            }
        }

    }



    // These three overrides call super first and then only report the state change to
    // AnalyticsAgent.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        AnalyticsAgent.onFragmentHiddenChanged(this, hidden)
    }
    override fun onResume() {
        super.onResume()
        AnalyticsAgent.onFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        AnalyticsAgent.onFragmentUserVisibleHint(this, isVisibleToUser)
    }
}
