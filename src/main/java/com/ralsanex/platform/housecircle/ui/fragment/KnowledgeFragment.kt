/*
 * Shows a paged list of questions for one category and city, both passed in through the fragment
 * arguments. A presenter does the fetching and reads city, category, page and page size back
 * through this view's getters. onViewCreated reads the arguments, builds the list, wires the
 * listeners and starts a first load from page 1. Results arrive through showList, which either
 * replaces or appends rows. Only a non-empty batch advances the page counter. Refresh, error and
 * empty taps start again from page 1, while load-more keeps the current page.
 */
package com.ralsanex.platform.housecircle.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseFragment
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.housecircle.adapter.HouseknowledgeAdapter
import com.ralsanex.platform.housecircle.contract.HouseKnowledgeContract
import com.ralsanex.platform.housecircle.presenter.HouseKnowledgePresenter
import com.ralsanex.platform.mine.houbuild.HouseQueBean
import com.ralsanex.platform.mine.houbuild.KnowledgeStubBean
import com.ralsanex.platform.question.ui.detail.QuestionDetailActivity
import com.platform.lib.util.ToastUtils
import kotlinx.android.synthetic.main.fragment_knowledge.*

class KnowledgeFragment() : BaseFragment<HouseKnowledgeContract.View, HouseKnowledgeContract.Presenter>(), HouseKnowledgeContract.View {
    private var title = ""
    private var city = ""
    private var categoryId = ""
    private var category = ""
    // Next page to request; reset to 1 on refresh and advanced by showList only after a non-empty
    // batch.
    private var page = 1
    private val pageSize = 20
    // Created in initView, which onViewCreated runs before initListener and the first load, so
    // adapter calls before that would fail.
    private lateinit var adapter: HouseknowledgeAdapter

    override fun getCity(): String {
        return city
    }

    // Holds the category id, because readArguments stores the id here as well as in categoryId.
    override fun getCategory(): String {
        return category
    }

    override fun getPage(): Int {
        return page
    }

    override fun getPageSize(): Int {
        return pageSize
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_knowledge
    }

    override fun initPresenter(): HouseKnowledgeContract.Presenter {
        return HouseKnowledgePresenter()
    }

    override fun showError(message: String) {
       ErrorDisplay.showError(this,message)
    }

    override fun showErrorState(message: String) {
        knowledge_load_layout_fragment?.apply {
            // The error layout always shows the fixed reload text; the actual message goes to a
            // toast instead.
            setErrorText("重新加载")
            showError()
        }
        showToast(message)
    }

    override fun showEmptyState(message: String) {
        knowledge_load_layout_fragment?.apply {
            setEmptyText(message)
            showEmpty()
        }
    }

    override fun showLoadingMore(isLoading: Boolean) {
        // The flag switches whether load-more is allowed on the refresh layout, not whether
        // loading is shown.
        knowledge_refresh.setEnableLoadMore(isLoading)

    }

    override fun showToast(message: String) {
        ToastUtils.getInstance().showText(mContext, message)
    }

    override fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            knowledge_load_layout_fragment?.showLoading()
            knowledge_load_layout_fragment?.visibility = View.VISIBLE
        } else {
            knowledge_load_layout_fragment?.hideAll()
            knowledge_load_layout_fragment?.visibility = View.GONE
            // Hiding the loader also stops both refresh animations, so a finished request ends any
            // pull or load-more spinner.
            finishRefreshing()
        }
    }

    // Ends both the pull-to-refresh and the load-more animations
    private fun finishRefreshing() {
        knowledge_refresh?.finishRefresh()
        knowledge_refresh?.finishLoadMore()
    }

    // Example: a refresh that returns 20 entries replaces the list and sets page to 2, so the next
    // load-more requests page 2. An empty load-more leaves page unchanged.
    override fun showList(entries: List<HouseQueBean.EntryBean>, loadMore: Boolean) {
        if (loadMore) {
            adapter.addData(entries)
        } else {
            adapter.setNewData(entries)
        }
        if (entries.isNotEmpty()) {
            page++
        }
    }

    override fun showCategories(entry: List<KnowledgeStubBean.EntryBean>) = Unit

    override fun lazyLoad() = Unit

    override fun init() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initView()
        initListener()
        // The first load runs as a refresh, which resets page to 1.
        loadData(true, false)
    }

    private fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // Only a refresh resets the page; a load-more call keeps the page showList last advanced
        // to.
        if (isRefresh) {
            page = 1
        }
        mvpPresenter.loadKnowledge(isRefresh, isLoadMore)
    }

    private fun readArguments() {
        // The "category" entry is the one newInstance stored; its id fills both categoryId and
        // category, and its name fills title.
        val categoty = arguments?.getSerializable("category") as KnowledgeStubBean.EntryBean
        categoryId = categoty.id
        category = categoty.id
        title = categoty.name
        arguments?.let {
            city = it.getString("city") ?: ""
        }
    }

    private fun initListener() {
        // Pull-to-refresh resets page itself, then passes both flags false, so the presenter gets
        // a plain request that starts at page 1.
        knowledge_refresh.setOnRefreshListener {
            page = 1
            loadData(false, false)
        }
        knowledge_refresh.setOnLoadMoreListener {
            loadData(false, true)
        }
        // Error and empty taps reload as a full refresh from page 1.
        knowledge_load_layout_fragment.setErrorClickListener{
            AnalyticsAgent.onViewClick(it)
            loadData(true, false)
        }
        knowledge_load_layout_fragment.setEmptyClickListener{
            AnalyticsAgent.onViewClick(it)
            loadData(true, false)
        }
        adapter.setItemClickCallback(object : HouseknowledgeAdapter.ItemClickListener {
            override fun onItemClick(commentView: View, position: Int, item: HouseQueBean.EntryBean?) {
                // Rows with a null item are ignored.
                item?.let { openQuestionDetail(it) }
            }

        })
    }

    private fun initView() {
        knowledge_rv.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        adapter = HouseknowledgeAdapter(mContext, arrayListOf())
        knowledge_rv.adapter = adapter
    }



    companion object {
        /**
         * Packs city and category under the same keys that readArguments reads back.
         */
        fun newInstance(categoty: KnowledgeStubBean.EntryBean, city: String) = KnowledgeFragment().apply {
            val bundle = Bundle()
            bundle.putString("city", city)
            bundle.putSerializable("category", categoty)
            arguments = bundle
        }

    }

    // Opens the question detail using the tapped entry's own city, hid and questionid.
    private fun openQuestionDetail(item: HouseQueBean.EntryBean) {
        val intent = Intent(mActivity, QuestionDetailActivity::class.java)
        intent.putExtra("city", item.city)
        intent.putExtra("hid", item.hid)
        intent.putExtra("questionid", item.questionid)
        startActivity(intent)
    }

}
