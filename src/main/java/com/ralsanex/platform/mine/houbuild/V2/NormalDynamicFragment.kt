/*
 * Shows a paged list of entries from HouseRequest.getHouseDynamicList, with a three-column grid of
 * category tabs above it that filters the list. When the view is created, initView reads city and
 * hid from the host activity, wires both RecyclerViews, the LoadLayout retry handlers and the
 * pull-to-refresh and load-more callbacks, then starts the first load. Every fetch goes through
 * getHouseDyList, which shares the page, pageBeforeRefresh, mType and disposable fields with the
 * refresh, tab and listener callbacks. init registers an attention-change listener and a login
 * listener, and onDestroy removes both.
 */
package com.ralsanex.platform.mine.houbuild.V2

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.NonNull
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.apiservice.HouseRequest
import com.ralsanex.platform.base.BaseFragmentMVC
import com.ralsanex.platform.event.ChangeNotifier
import com.ralsanex.platform.event.VisibilityListener
import com.ralsanex.platform.mine.houbuild.HouseBuildAdapter
import com.ralsanex.platform.mine.houbuild.HouseBuildEntry
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.widget.GridSpacingItemDecoration2
import com.ralsanex.platform.widget.LoadLayout
import com.ralsanex.platform.mine.helper.DeviceUtils
import com.platform.lib.util.Logger2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

open class NormalDynamicFragment : BaseFragmentMVC() {
    /**
     * Holds the running request so onDestroy can remove it. It must be created in init before the
     * first fetch, or the request is never added.
     */
    private var compositeDisposable: CompositeDisposable? = null
    private var disposable: Disposable? = null
    private var adapter: HouseBuildAdapter? = null
    /**
     * Placeholder values that initView overwrites with the host activity's hid and city before any
     * request is sent.
     */
    private var hid: String? = "132324"
    /**
     * The category sent with each request. firstLoad sets it to "all" and a tab click replaces it
     * with that tab's type.
     */
    private var mType=""
    private var city: String? = "ab"
    /**
     * Number of the next page to request. It starts at 1 and is incremented only after a response
     * that contains items.
     */
    private var page = 1
    /**
     * Holds the page number during a pull-to-refresh so that a failed refresh can restore it.
     * Every response, success or failure, sets it back to 1.
     */
    private var pageBeforeRefresh = 1

    private fun firstLoad() {
            mType="all"
        page = 1
        getHouseDyList(true)
    }
    /**
     * Reloads from page 1 with the loading overlay on each notification, whatever visibility value
     * is passed.
     */
    private val onLoginStatusOberver = VisibilityListener { visibility ->
        page=1
        getHouseDyList(true)
    }
    protected override fun init() {
        compositeDisposable = CompositeDisposable()
        ChangeNotifier.getInstance().addListener(attentionChangeListener)
            LoginManager.getInstance().addListener(onLoginStatusOberver)
    }


    /**
     * Removing the disposable from the CompositeDisposable also disposes it, so a request still in
     * flight cannot reach the destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (compositeDisposable != null && disposable != null) {
            compositeDisposable!!.remove(disposable!!)
        }
        if (attentionChangeListener != null) {
            ChangeNotifier.getInstance().removeListener(attentionChangeListener)
        }
        onLoginStatusOberver?.let {
            LoginManager.getInstance().removeListener(it)
        }
        adapter?.release()
    }

    protected override fun getRootLayoutId(): Int {
        return R.layout.house_build_dynamic_list_normal
    }

    private var mTabAdapter: TabsAdapter? = null

    /**
     * isfirst is true for the initial load, retries and tab changes, which show the loading
     * overlay and the error view. It is false for refresh and load-more, which report failures
     * with a toast instead.
     */
    private fun getHouseDyList(isfirst: Boolean) {
        if (view == null) return
        // Cancels any earlier request so that only one response can change the list. Otherwise a
        // slow load-more could append after a newer refresh had cleared the list.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        if (page == 1 && isfirst) {
            requireView().findViewById<LoadLayout>(R.id.load_layout).showLoading()
        }
        disposable = NetworkManager.getInstance()
                .createEncryptedService(HouseRequest::class.java)
                .getHouseDynamicList(DeviceUtils.getDeviceId(mActivity), city, hid, mType, page.toString() + "")
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer<HouseBuildEntry>())
                .subscribe(Consumer { houseBuildEntry: HouseBuildEntry? ->
                    if (view == null) return@Consumer
                    pageBeforeRefresh = 1
                    requireView().findViewById<SmartRefreshLayout>(R.id.house_build_smart).finishRefresh()
                    requireView().findViewById<SmartRefreshLayout>(R.id.house_build_smart).finishLoadMore()
                    // The refresh indicators are stopped first, so they stop spinning even when
                    // the rest of the response is ignored.
                    if (mActivity!!.isFinishing) {
                        return@Consumer
                    }
                    // A null body shows the error view only on an initial first-page load. In
                    // every other case it is dropped silently.
                    if (houseBuildEntry == null || houseBuildEntry.data == null) {
                        if (page == 1 && isfirst) requireView().findViewById<LoadLayout>(R.id.load_layout).showError()
                        return@Consumer
                    }
                    // An empty first page shows the empty state. An empty later page instead
                    // reaches the else branch below and turns off load-more.
                    if (page == 1) {
                        if (houseBuildEntry.data.data == null || houseBuildEntry.data.data.size == 0) {
                            requireView().findViewById<LoadLayout>(R.id.load_layout).showEmpty()
                            return@Consumer
                        }
                    }
                    requireView().findViewById<LoadLayout>(R.id.load_layout).hideAllAndShow(requireView().findViewById(R.id.house_build_rv))
                    requireView().findViewById<LoadLayout>(R.id.load_layout).hide()
                    // A first-page response replaces the list and rebuilds the tabs from the types
                    // the server returned.
                    if (page == 1) {
                        adapter!!.data.clear()
                        initTabs(houseBuildEntry.data.type as ArrayList<HouseBuildEntry.Type>?)
                    }
                    // Example: the first load gets items and page becomes 2. A load-more then
                    // requests page 2, and if that succeeds page becomes 3.
                    if (houseBuildEntry.data.data != null && houseBuildEntry.data.data.size > 0) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.house_build_smart).setEnableLoadMoreWhenContentNotFull(true)
                        requireView().findViewById<SmartRefreshLayout>(R.id.house_build_smart).setEnableLoadMore(true)
                        adapter!!.addData(houseBuildEntry.data.data)
                        adapter!!.notifyDataSetChanged()
                        page++
                    } else {
                        requireView().findViewById<SmartRefreshLayout>(R.id.house_build_smart).setEnableLoadMoreWhenContentNotFull(false)
                        requireView().findViewById<SmartRefreshLayout>(R.id.house_build_smart).setEnableLoadMore(false)
                    }
                }, Consumer { throwable: Throwable? ->
                    if (view == null || mActivity!!.isFinishing) {
                        return@Consumer
                    }
                    // Example: a refresh starts with page 3, so pageBeforeRefresh is 3 and page is
                    // 1. If it fails, page goes back to 3. A failed load-more leaves page
                    // unchanged, so the next attempt asks for the same page.
                    if (!isfirst && page == 1) page = pageBeforeRefresh
                    pageBeforeRefresh = 1
                    requireView().findViewById<SmartRefreshLayout>(R.id.house_build_smart).finishLoadMore()
                    requireView().findViewById<SmartRefreshLayout>(R.id.house_build_smart).finishRefresh()
                    requireView().findViewById<LoadLayout>(R.id.load_layout).hide()
                    if (isfirst) requireView().findViewById<LoadLayout>(R.id.load_layout).showError() else Toast.makeText(mContext, "加载数据异常，请检查网络设置", Toast.LENGTH_SHORT).show()
                })
        if (compositeDisposable != null) {
            compositeDisposable!!.add(disposable!!)
        }
    }

    /**
     * Leaves the current tabs as they are when the tab list view is missing or the server sent no
     * types. The selected index is kept across rebuilds.
     */
    private fun initTabs(type: ArrayList<HouseBuildEntry.Type>?) {
        if (view?.findViewById<View>(R.id.rv_tabs) == null || type == null || type.isEmpty()) {
            return
        }
        mTabAdapter!!.add(type)
        mTabAdapter!!.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
    /**
     * Requires the host activity to be a HouseBuildDynamicActivity. Any other host fails on the
     * cast.
     */
    private fun initView() {
        city = (mActivity as HouseBuildDynamicActivity?)!!.city
        hid = (mActivity as HouseBuildDynamicActivity?)!!.hid
//        类表RecycleView
        val rvLayoutManager = LinearLayoutManager(mContext)
        rvLayoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.house_build_rv).layoutManager = rvLayoutManager
        adapter = HouseBuildAdapter(mContext, null)
        if (adapter != null) {
            adapter!!.setCity(city)
            adapter!!.setHid(hid)
            requireView().findViewById<RecyclerView>(R.id.house_build_rv).adapter = adapter
        }
        val itemDecoration = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(mContext, R.drawable.divider_default)
        itemDecoration.setDrawable(drawable!!)
        requireView().findViewById<RecyclerView>(R.id.house_build_rv).addItemDecoration(itemDecoration)
        // The error and empty views both retry from page 1 as an initial load.
        requireView().findViewById<LoadLayout>(R.id.load_layout).setErrorClickListener { v: View? ->
            AnalyticsAgent.trackViewClick(v)
            requireView().findViewById<LoadLayout>(R.id.load_layout).showLoading()
            page = 1
            getHouseDyList(true)
        }
        requireView().findViewById<LoadLayout>(R.id.load_layout).setEmptyClickListener { v: View? ->
            AnalyticsAgent.trackViewClick(v)
            requireView().findViewById<LoadLayout>(R.id.load_layout).showLoading()
            page = 1
            getHouseDyList(true)
        }
        // firstLoad calls getHouseDyList(true), which shows the loading overlay again, so this
        // call only makes it visible earlier.
        requireView().findViewById<LoadLayout>(R.id.load_layout).showLoading()
        firstLoad()
        // Load-more requests whatever page the last successful response left in page.
        requireView().findViewById<SmartRefreshLayout>(R.id.house_build_smart).setOnLoadMoreListener { refreshLayout: RefreshLayout? -> getHouseDyList(false) }
        // Saves page before resetting it, so the failure handler in getHouseDyList can restore it.
        requireView().findViewById<SmartRefreshLayout>(R.id.house_build_smart).setOnRefreshListener { refreshLayout: RefreshLayout? ->
            pageBeforeRefresh = page
            page=1
            getHouseDyList(false)
        }
        // Pauses Glide image loading while the list is scrolling and resumes it once scrolling
        // goes idle, unless the activity is finishing.
        requireView().findViewById<RecyclerView>(R.id.house_build_rv).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mContext is Activity) {
                        if ((mContext as Activity).isFinishing) {
                            return
                        }
                        Glide.with(mActivity!!).resumeRequests()
                    }
                } else {
                    // Unlike the idle branch, this branch casts mContext to Activity without
                    // checking its type first.
                    if ((mContext as Activity).isFinishing) {
                        return
                    }
                    Glide.with(mActivity!!).pauseRequests()
                }
            }
        })

        //        类别TAB
        mTabAdapter = TabsAdapter(ArrayList<HouseBuildEntry.Type>())
        // The grid and its spacing decoration are both given three columns, so the spacing lines
        // up with the columns.
        requireView().findViewById<RecyclerView>(R.id.rv_tabs).layoutManager = GridLayoutManager(mContext, 3)
        var itemDecoration_tab: GridSpacingItemDecoration2? = null
        itemDecoration_tab = GridSpacingItemDecoration2(mContext.resources.getDimension(R.dimen.layout_padding_first).toInt(), 3)
        requireView().findViewById<RecyclerView>(R.id.rv_tabs).addItemDecoration(itemDecoration_tab)
        requireView().findViewById<RecyclerView>(R.id.rv_tabs).adapter = mTabAdapter
    }


    /**
     * Sets the attention flag on each loaded entry whose info uid matches. Entries with no info or
     * an empty uid are skipped, and the list is redrawn once for each match.
     */
    private val attentionChangeListener: ChangeNotifier.StringListener = ChangeNotifier.StringListener { uid: String, isAttned: String ->
        if (adapter == null) return@StringListener
        val list = adapter!!.data
        for (entryBean in list) {
            val info = entryBean.info ?: continue
            if (!TextUtils.isEmpty(info.uid) && entryBean.info.uid == uid) {
                entryBean.info.setIs_attention(isAttned)
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * select is the index of the highlighted tab. add replaces the whole contents rather than
     * appending.
     */
    inner class TabsAdapter(var lists: ArrayList<HouseBuildEntry.Type>) : RecyclerView.Adapter<TabsAdapter.TabViewHolder>() {
        var select = 0
        fun add(type: ArrayList<HouseBuildEntry.Type>?) {
            lists.clear()
            if (type != null) lists.addAll(type)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return lists.size
        }

        override fun onBindViewHolder(holder: TabsAdapter.TabViewHolder, position: Int) {
            val type = lists[position]
            holder.tvItem.text = type.value
            // The click handler captures the position and type at bind time. Clicking makes that
            // tab the selection and reloads the list for its category.
            holder.tvItem.setOnClickListener { v: View? ->
                AnalyticsAgent.trackViewClick(v)
                select = position
                // RecyclerView rejects change notifications while it is computing a layout, so the
                // redraw is skipped in that state.
                if (!requireView().findViewById<RecyclerView>(R.id.rv_tabs).isComputingLayout) {
                    notifyDataSetChanged()
                }
                page = 1
                if (adapter != null) {
                    adapter!!.setType(type.type)
                }
                mType = type.type
                // Passing true shows the loading overlay, and a successful response replaces the
                // list for the new category.
                getHouseDyList(true)
            }
            holder.tvItem.isSelected = position == select
            Logger2.debug("--onBindViewHolder--")
        }

        @NonNull
        override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): TabsAdapter.TabViewHolder {
            // Inflating with a null parent means layout_ attributes on the item's root are not
            // applied.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_triggle_view, null)
            return TabViewHolder(view!!)
        }

        inner class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tvItem: TextView = itemView.findViewById(R.id.tv_item)
        }
    }
}
