/*
 * Hosts a list of community questions whose data and loading progress come from
 * HouseCircleKnowViewModel rather than a presenter. init builds the view model and wires the list,
 * then lazyLoad starts the first fetch. The adapter shares the view model's list, and two LiveData
 * observers either redraw it or map each LoadState to loading, empty, error, refresh and load-more
 * views. Tapping a row opens the question's detail screen.
 */
package com.ralsanex.platform.housecirclenew

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseFragment
import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.ralsanex.platform.housecirclenew.adapter.HouseCircleKnowAdapter
import com.ralsanex.platform.housecirclenew.model.KnowItem
import com.ralsanex.platform.housecirclenew.model.LoadState
import com.ralsanex.platform.question.ui.detail.QuestionDetailActivity
import kotlinx.android.synthetic.main.fragment_housecircle.*

/**
 * 房友圈-小区问答
 */
class HouseCircleKnowFragment : BaseFragment<BaseView, BasePresenter<BaseView>>() {

    companion object

    // Assigned in init before initView runs, since initView reads its LiveData right away.
    private lateinit var viewModel: HouseCircleKnowViewModel

    override fun getRootLayoutId() = R.layout.fragment_housecircle

    override fun init() {
        // Tag stays null when the fragment has no arguments, and is 0 when arguments lack
        // "position".
        rootView.tag = arguments?.getInt("position", 0)
        viewModel = ViewModelProviders.of(this).get(HouseCircleKnowViewModel::class.java)
        initView()
    }

    override fun lazyLoad() {
        super.lazyLoad()
        viewModel.firstLoad()
    }

    // Returning null means no presenter; all data flows through viewModel.
    override fun initPresenter(): BasePresenter<BaseView>? {
        return null
    }

    fun initView() {
        // The knowItemsLiveData value must already be non-null here or this throws; the adapter
        // keeps that same list, so changes need only a notify.
        var adapter = HouseCircleKnowAdapter(viewModel.knowItemsLiveData.value!!)
        adapter.setHasStableIds(true)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position] as KnowItem
            val intent = Intent(mActivity, QuestionDetailActivity::class.java)
            intent.putExtra("city", item.city)
            intent.putExtra("hid", item.hid)
            intent.putExtra("questionid", item.questionid)
            startActivity(intent)
        }
        // Inflated without a parent; it stays hidden until load-more reaches its end or fails.
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_housecircle_add_footer, null)
        adapter.addFooterView(view)
        //更新知识库信息
        val updateAdapter = {
            adapter.notifyDataSetChanged()
            Unit
        }
        //更新list的加载状态，底部footer
        val updateLoadState: (LoadState?) -> Unit = {
            view.visibility = View.GONE
            when (it) {
                // Each state first hides the footer, so it only shows in the
                // LOADMORE_EMPTY/LOADMORE_ERROR branch; unlisted or null states change nothing
                // else.
                LoadState.FIRSTLOAD -> {
                    load_view.showLoadingAndHide(refresh_layout)
                }
                LoadState.FIRST_LOAD_COMPLETE -> {
                    load_view.hideAllAndShow(refresh_layout)
                }
                LoadState.REFRESH_COMPLETE -> {
                    refresh_layout.setEnableLoadMore(true)
                    refresh_layout.finishRefresh(true)
                }
                LoadState.REFRESH_EMPTY -> {
                    refresh_layout.finishRefresh(true)
                    load_view.showEmpty()
                }
                LoadState.LOADMORE_COMPLETE -> {
                    refresh_layout.finishLoadMore()
                }
                LoadState.LOADMORE_EMPTY, LoadState.LOADMORE_ERROR -> {
                    // Turning off load-more stops further page requests; refresh and both retry
                    // listeners turn it back on.
                    refresh_layout.setEnableLoadMore(false)
                    refresh_layout.finishLoadMore()
                    view.visibility = View.VISIBLE
                }
                LoadState.ERROR -> {
                    refresh_layout.finishRefresh(true)
                    refresh_layout.finishLoadMore()
                    load_view.showError()
                }
                else -> {
                }
            }
        }
        // With change animations off, notifyDataSetChanged redraws rows in place instead of
        // cross-fading them.
        recyclerView.getItemAnimator()?.setChangeDuration(0);
        (recyclerView.getItemAnimator() as SimpleItemAnimator).supportsChangeAnimations = false;
//        设置列表布局
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
//        订阅数据变化
        viewModel.knowItemsLiveData.observe(this, Observer { updateAdapter() })

        // Both observers are tied to this fragment's lifecycle and stop when it is destroyed.
        viewModel.loadStateLiveData.observe(this, Observer(updateLoadState))

        // Retry from the empty view re-enables load-more, which a LOADMORE_EMPTY state may have
        // turned off, before fetching again.
        load_view.setEmptyClickListener {
            AnalyticsAgent.onViewClick(it)
            refresh_layout.setEnableLoadMore(true)
            viewModel.firstLoad()
        }
        load_view.setErrorClickListener {
            AnalyticsAgent.onViewClick(it)
            refresh_layout.setEnableLoadMore(true)
            viewModel.firstLoad()
        }

        // Pull-to-refresh also clears any earlier end-of-list lock.
        refresh_layout.setOnRefreshListener {
            refresh_layout.setEnableLoadMore(true)
            viewModel.refresh()
        }
        refresh_layout.setOnLoadMoreListener {
            viewModel.loadMore()
        }
    }

}
