/*
 * Shows a dialog that pages special-price houses from the network into a RecyclerView and loads
 * more pages as the user scrolls. onViewCreated reads the house id, a SkuTransferField and a total
 * from the arguments, then builds the adapter, the title and the succ/err callbacks, and starts
 * the first load. Every later load (load-more, retry from the error view, retry from the empty
 * view) reuses those same callbacks through loadData. The callbacks and loadData share pageIndex,
 * which only advances after a non-empty page. The disposable must be created in onViewCreated
 * before any loadData call, and onDestroy disposes it.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.apiservice.BuildingInfoRequest
import com.ralsanex.platform.buildinginfo.adaper.SpecialHouseAdapter
import com.ralsanex.platform.buildinginfo.beans.SkuTransferField
import com.ralsanex.platform.buildinginfo.beans.SpecialHouseInfo
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.showToast
import com.ralsanex.platform.widget.dialog.LoadingDialog
import com.ralsanex.platform.ui.mine.widget.SpacingItemDecoration
import com.ralsanex.platform.widget.LoadLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.disposables.CompositeDisposable

class SpecialHouseFragment : AppCompatDialogFragment() {

    lateinit var disposable: CompositeDisposable
    /**
     * One-based page number sent to the request. Only a non-empty success advances it, so an error
     * or empty response leaves the next load asking for the same page.
     */
    private var pageIndex: Int = 1
    /**
     * Filled from the "house_unique_id" argument. While it is empty, loadData returns without
     * sending a request.
     */
    var houseUniqueId = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = LoadingDialog(requireContext())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LayoutInflater.from(context).inflate(R.layout.lx_fragment_special_house, null)

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disposable = CompositeDisposable()
        arguments?.let { bundle ->
            houseUniqueId = bundle.getString("house_unique_id", "")
            // The adapter is only attached when the parcelable argument is present. Without it the
            // RecyclerView has no adapter, so succ adds nothing and the zero-count check below
            // compares null with 0 and never shows the empty state.
            bundle.getParcelable<SkuTransferField>("sku_transfer_field")?.let { field ->
                requireView().findViewById<RecyclerView>(R.id.mRecyclerView).apply {
                    val bindAdapter = SpecialHouseAdapter(field).also { adapter ->
                        lifecycle.addObserver(adapter)
                        // Clicks the adapter reports go to onCloseClick, which dismisses without
                        // the throttle used by the close icon.
                        adapter.clickListener = View.OnClickListener { onCloseClick(it) }
                        adapter.source = "pop"
                    }
                    adapter = bindAdapter
                }
            }

            val total = bundle.getString("total", "")
            // The count goes into the title only for a real non-zero value. For example, "12"
            // gives the title format with (12), while "" or "0" keeps the layout's own title.
            if (!total.isNullOrEmpty() && total != "0") {
                requireView().findViewById<TextView>(R.id.tv_title).text = String.format("特价房源(%s)", total)
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener { onCloseClickThrottled(it) }
        // Passes dp_4 in the second and fourth slots, whereas SpecialHouseWidget passes it in the
        // first and third.
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).addItemDecoration(
            SpacingItemDecoration(
                0,
                resources.getDimensionPixelSize(cn.com.dradafen.R.dimen.dp_4),
                0,
                resources.getDimensionPixelSize(cn.com.dradafen.R.dimen.dp_4)
            )
        )

        // Runs on each successful page and is skipped once the activity is finishing. Every call
        // first hides the loading view and ends the load-more animation.
        val succ: (SpecialHouseInfo) -> Unit = { info ->
            if (!requireActivity().isFinishing) {
                requireView().findViewById<LoadLayout>(R.id.mLoading).hideAll()
                requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
                // A null or empty list means there are no more pages, so load-more is switched
                // off. The footer is shown only if the adapter already holds four or more items,
                // so with three items no footer appears.
                if (info.data?.special.isNullOrEmpty()) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableLoadMore(false)
                    val it = requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter
                    if (it is SpecialHouseAdapter && it.itemCount >= 4) {
                        it.setShowFooter(true)
                    }
                } else {
                    info.data?.special?.let { t ->
                        val adapter = requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter
                        if (adapter is SpecialHouseAdapter) {
                            val oldCount = adapter.itemCount

                            adapter.mHouses.addAll(t)
                            // The first page redraws the whole list. Later pages insert just the
                            // new range: with 10 items held and 10 arriving, the insert covers
                            // positions 10 to 19.
                            if (pageIndex == 1) {
                                adapter.notifyDataSetChanged()
                            } else {
                                adapter.notifyItemRangeInserted(oldCount, t.size)
                            }
                        }

                        // Advances even when the adapter is not a SpecialHouseAdapter, because it
                        // sits outside that type check.
                        pageIndex++
                    }
                }

                if (requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter?.itemCount == 0) {
                    requireView().findViewById<LoadLayout>(R.id.mLoading).showEmpty()
                }
            }
        }
        // On failure, shows the error view and ends load-more, and toasts the message only when
        // there is one. pageIndex is left unchanged, so the error-view retry asks for the same
        // page.
        val err: (Throwable) -> Unit = {

            if (!requireActivity().isFinishing) {
                requireView().findViewById<LoadLayout>(R.id.mLoading).showError()
                requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
                it.message?.let { msg -> msg.showToast(context, 0) }
            }
        }
        requireView().findViewById<LoadLayout>(R.id.mLoading).showLoading()
        loadData(houseUniqueId, succ, err)
        // Load-more, the error view and the empty view all call loadData with the same callbacks,
        // so pageIndex alone decides which page is fetched.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnLoadMoreListener {
            loadData(houseUniqueId, succ, err)
        }

        requireView().findViewById<LoadLayout>(R.id.mLoading).setErrorClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            loadData(houseUniqueId, succ, err)
        }
        requireView().findViewById<LoadLayout>(R.id.mLoading).setEmptyClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            loadData(houseUniqueId, succ, err)
        }
    }

    /**
     * Requests page pageIndex for the given house through an encrypted BuildingInfoRequest
     * service. The response passes through ResponseTransformer.handleResult and the shared
     * scheduler transformer, then goes to succ or err. The subscription joins disposable, so
     * onDestroy cancels any request still in flight.
     */
    fun loadData(houseUniqueId: String, succ: (SpecialHouseInfo) -> Unit, err: (Throwable) -> Unit) {
        if (houseUniqueId.isEmpty()) {
            return
        }
        val subscription = NetworkManager.getInstance().createEncryptedService<BuildingInfoRequest>(BuildingInfoRequest::class.java)
            .getSpecialHouseInfo(pageIndex.toString(), houseUniqueId)
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe({ succ.invoke(it) }, { err.invoke(it) })
        disposable.add(subscription)
    }

    private fun onCloseClick(view: View) {
        AnalyticsAgent.trackViewOnClick(view)
        dismiss()
    }

    /**
     * Always records the click, but dismisses only when ClickThrottle reports that the previous
     * click falls outside its interval.
     */
    private fun onCloseClickThrottled(view: View) {
        AnalyticsAgent.trackViewOnClick(view)
        if (!ClickThrottle.isWithinInterval()) {
            dismiss()
        }
    }
}
