/*
 * Shows one ranking list page. It reads a RankListNav from its arguments, gives the first
 * second-level entry to a fragment-scoped RankListIndexViewModel, and binds that model's items to
 * a RecyclerView. The model's loadTask does the loading: firstLoadData runs on lazy load and on
 * empty or error retry, refreshData on pull-to-refresh or tag selection, and loadMoreData on
 * scroll. Two LiveData streams, items and loadState, feed back into the adapter and into the
 * visibility of load_view and refresh_layout.
 */
package com.ralsanex.platform.ranklist

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ralratra.chat.R
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.base.BaseFragment
import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.ralsanex.platform.housecirclenew.model.LoadState
import com.ralsanex.platform.ranklist.adapter.RankListItemAdapter
import com.ralsanex.platform.ranklist.model.RankListItem
import com.ralsanex.platform.ranklist.model.RankListNav
import com.ralsanex.platform.setVisible
import com.ralsanex.platform.condition.EventTracker
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.ranklist_item_fragment.*

class RanklistItemFragment : BaseFragment<BaseView, BasePresenter<BaseView>>() {

    companion object {
        /**
         * The nav is stored under "parameter_key", which init reads back, so the two keys must
         * change together.
         */
        fun new(rankNav: RankListNav): RanklistItemFragment = RanklistItemFragment().apply {
            arguments = Bundle().apply { putSerializable("parameter_key", rankNav) }
        }
    }

    // Scoped to this fragment, so each page created by new gets its own model and load state.
    private lateinit var viewModel: RankListIndexViewModel

    // Assigned in init only when the argument is a RankListNav; setupFlowTags reads it during
    // initView.
    private lateinit var rankNav: RankListNav

    override fun getRootLayoutId() = R.layout.ranklist_item_fragment

    override fun init() {
        viewModel = ViewModelProviders.of(this)[RankListIndexViewModel::class.java]
        (arguments?.getSerializable("parameter_key") as? RankListNav)?.apply {
            rankNav = this
            // The default nav is the first level2 entry, or null when level2 is null or empty;
            // this matches tag 0 being marked selected in setupFlowTags.
            viewModel.nav = rankNav.level2?.firstOrNull()
        }
        initView()
    }

    private fun initView() {
        containerView.setBackgroundColor(resources.getColor(R.color.transparent))
        // getInt falls back to 0 when no "position" argument is set, and new does not set one.
        val position = arguments?.getInt("position", 0)
        rootView.tag = position

        // The adapter is built on the model's current list, and later updates only call
        // notifyDataSetChanged on it.
        val itemsAdapter = RankListItemAdapter(viewModel.items.value).apply {
            setHasStableIds(true)
            closeLoadAnimation()
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.data[position] as RankListItem
                // Opens the detail screen, passing the clicked item's project_id under the same
                // "parameter_key" key.
                startActivity(Intent(context, RanlListDetailActivity::class.java).apply { putExtra("parameter_key", item.project_id) })
            }
        }

        (refresh_layout as SmartRefreshLayout).setEnableAutoLoadMore(false)
        // A zero change duration and disabled change animations keep rows from flashing, since
        // every loadState emission calls notifyDataSetChanged.
        val itemAnimator = recyclerView.itemAnimator
        itemAnimator?.setChangeDuration(0L)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = itemsAdapter

        viewModel.items.observe(this, Observer { refreshAdapter(itemsAdapter, it) })
        viewModel.loadState.observe(this, Observer { handleLoadState(itemsAdapter, it) })

        // Retry turns load more back on, because LOADMORE_EMPTY turns it off, and then restarts
        // the first load.
        load_view.setEmptyClickListener { view ->
            // 重试
            AnalyticsAgent.trackViewClick(view)
            (refresh_layout as SmartRefreshLayout).setEnableLoadMore(true)
            viewModel.loadTask.firstLoadData()
        }

        load_view.setErrorClickListener { view ->
            // 此处是重试
            AnalyticsAgent.trackViewClick(view)
            (refresh_layout as SmartRefreshLayout).setEnableLoadMore(true)
            viewModel.loadTask.firstLoadData()
        }

        // A pull-to-refresh also turns load more back on, for the same reason as the retry
        // listeners.
        refresh_layout.setOnRefreshListener {
            (refresh_layout as SmartRefreshLayout).setEnableLoadMore(true)
            viewModel.loadTask.refreshData()
        }
        refresh_layout.setOnLoadMoreListener {
            viewModel.loadTask.loadMoreData()
        }
        setupFlowTags()
    }

    // Builds one tag per level2 title, in level2 order, so a tag's index and its nav index match.
    private fun setupFlowTags() {
        if (rankNav.level2 != null) {
            val dataList = mutableListOf<String>()
            rankNav.level2!!.forEach {
                dataList.add(it.title)
            }
            flowTagLayout.addTags(dataList)
            flowTagLayout.setTagClickListener { view, position ->
                val childCount = flowTagLayout.childCount
                // Tapping a selected tag deselects it and reloads nothing, while tapping another
                // tag selects it and clears the rest. For example, with three tags and the first
                // selected, tapping the second clears the first, selects the second, tracks
                // dataList[1], sets nav and refreshes.
                if (childCount > 0) {
                    for (i in (0 until childCount)) {
                        val childView = flowTagLayout.getChildAt(i)
                        if (childView == view) {
                            childView.setSelected(!childView.isSelected)
                        } else {
                            childView.setSelected(false)
                        }
                        if (childView.isSelected) {
                            if (dataList.size > i) {
                                EventTracker.trackEvent(RanklistItemFragment::class.java, "app_mf_boardsecnav_Click", hashMapOf("tab" to dataList[i]))
                            }
                            viewModel.nav = rankNav.level2!![position]
                            viewModel.loadTask.refreshData()
                        }
                    }
                }
            }
            flowTagLayout.visibility = View.VISIBLE
            // The first tag is marked selected so the tags match the nav chosen in init.
            if(flowTagLayout.childCount>0){
                flowTagLayout.getChildAt(0).isSelected = true
            }
        } else {
            flowTagLayout.visibility = View.GONE
        }
        // Both tag buttons are hidden here, but their click listeners are still attached.
        bindTagButtons(false)
    }


    private fun bindTagButtons(show: Boolean) {
        add_tag.setVisible(show)
        remove_tag.setVisible(show)

        add_tag.setOnClickListener { view ->
            AnalyticsAgent.trackViewClick(view)
            flowTagLayout.addTag("Kotlin")
        }
        remove_tag.setOnClickListener { view ->
            AnalyticsAgent.trackViewClick(view)
            flowTagLayout.removeTag()
        }
    }

    private fun refreshAdapter(itemsAdapter: RankListItemAdapter, list: ArrayList<RankListItem>?) {
        itemsAdapter.notifyDataSetChanged()
    }

    // First-load states swap load_view with the whole refresh_layout, while refresh states keep
    // the list in place. ERROR ends both the refresh and load-more spinners, whichever was
    // running. Unlisted states and null change nothing, but the adapter is still notified.
    private fun handleLoadState(itemsAdapter: RankListItemAdapter, it: LoadState?) {
        when (it) {
            LoadState.FIRSTLOAD -> load_view.showLoadingAndHide(refresh_layout)
            LoadState.FIRST_LOAD_COMPLETE -> load_view.hideAllAndShow(refresh_layout)
            LoadState.FIRST_LOAD_EMPTY -> load_view.showEmptyAndHide(refresh_layout)
            LoadState.REFRESH -> load_view.showLoading()
            LoadState.REFRESH_COMPLETE -> {
                refresh_layout.setEnableLoadMore(true)
                refresh_layout.finishRefresh(true)
                load_view.hideAllAndShow(refresh_layout)
            }
            LoadState.REFRESH_EMPTY -> {
                refresh_layout.finishRefresh(true)
                load_view.showEmpty()
            }
            LoadState.LOADMORE_COMPLETE, LoadState.LOADMORE_ERROR -> refresh_layout.finishLoadMore()
            LoadState.LOADMORE_EMPTY -> {
                refresh_layout.setEnableLoadMore(false)
                refresh_layout.finishLoadMore()
            }
            LoadState.ERROR -> {
                refresh_layout.finishRefresh(true)
                refresh_layout.finishLoadMore()
                load_view.showError()
            }
            else -> {
            }
        }
        itemsAdapter.notifyDataSetChanged()
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // Starts the first load when the page becomes visible; viewModel must already have been
        // assigned by init.
        viewModel.loadTask.firstLoadData()
    }

    override fun initPresenter(): BasePresenter<BaseView>? {
        // There is no presenter, because all loading goes through the view model.
        return null
    }

}
