/*
 * Loads one column's short-video list page by page and hands each page to the recommend widget.
 * The column and category come from the fragment arguments and go into params along with fixed
 * request values. Every request sends the current page and, once the server has supplied one, the
 * all_pg cursor. A response saves the new cursor and advances page only when its list is
 * non-empty. Load-more and the error-layer retry both call requestVideos, and onError shows the
 * full error layer only for the first page.
 */
package com.ralsanex.platform.ui.shortvideo

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.showToast
import com.ralsanex.platform.ui.shortvideo.api.ShortVideoApi
import com.ralsanex.platform.ui.shortvideo.model.ShortVideosModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_short_video_list.*

class ShortVideoListFragment : Fragment() {
    companion object

    // Starts at 1 and decides whether empty and error states replace the screen; it grows only
    // after a page that returned items.
    private var page = 1
    private var exceptIds: String? = ""
    // Taken from each response's all_pg and sent back on later requests once it is non-empty.
    private var cursor: String? = ""

    // This map is reused across requests: the fixed keys are set once, and page and all_pg are
    // overwritten on each call.
    private val params = HashMap<String, String>()
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_short_video_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        params["city"] = LocationConfig.currentCityCode
        params["pcount"] = "20"
        params["type"] = "6"
        params["column"] = arguments?.getString("column").orEmpty()
        params["category"] = arguments?.getString("category").orEmpty()
        mLoadingLayer.showLoading()
        requestVideos()

        // Load-more and retry both request the current page, which only moves forward after a
        // successful page with items.
        mRefreshLayout.setOnLoadMoreListener(::onRefresh)
        mLoadingLayer.setErrorClickListener(::onRetry)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    private fun onRetry(view: View?) {
        AnalyticsAgent.trackViewClick(view)
        requestVideos()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        requestVideos()
    }

    // For example, the first call sends page "1" and no all_pg. If that response has items and an
    // all_pg value, the next call sends page "2" and that cursor. An empty cursor leaves any
    // earlier all_pg value in place.
    private fun requestVideos() {
        params["page"] = page.toString()
        if (!TextUtils.isEmpty(cursor)) {
            params["all_pg"] = cursor.orEmpty()
        }
        disposables.add(
            NetworkManager.getInstance().createEncryptedService(ShortVideoApi::class.java)
                .fetchDynamicList(
                    params
                )
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(
                    {
                        handleVideos(it)
                    },
                    {
                        onError(it.message)
                    }
                )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsAgent.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        AnalyticsAgent.setFragmentUserVisibleHint(this, isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        AnalyticsAgent.onFragmentHiddenChanged(this, hidden)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsAgent.onFragmentResume(this)
    }

    private fun handleVideos(data: ShortVideosModel?) {
        val activity = activity
        // A null activity does not stop processing here; only a finishing one does.
        if (activity?.isFinishing == true) {
            return
        }

        mLoadingLayer.hideAll()
        // Ends the load-more spinner whatever the response holds.
        mRefreshLayout.finishLoadMore()

        data?.data?.let {
            setCursor(it.all_pg)
            exceptIds = it.except

            // Only the first page can show the empty state, and only when topics, chosen videos
            // and the list are all empty.
            if (page == 1) {
                if (it.topic_list.isNullOrEmpty() && it.choice_list.isNullOrEmpty() && it.list.isNullOrEmpty()) {
                    mLoadingLayer.showEmpty()
                    mLoadingLayer.hideEmptyButton()
                }
            }
            // The first argument tells the widget whether this response is the first page of the
            // column.
            mShortVideoRecommendWidget.setData(page == 1, arguments?.getString("column").orEmpty(), it.wx_im, it.list)
            // An empty list keeps page unchanged, so the next load-more asks for the same page
            // again.
            if (!it.list.isNullOrEmpty()) {
                page++
            }
        }
    }

    // A toast appears only when an activity is attached, not finishing, and the message is
    // non-null. On later pages the error only stops the load-more spinner and keeps the loaded
    // items.
    private fun onError(msg: String?) {
        activity?.let { act ->
            if (act.isFinishing) {
                return
            }
            if (msg != null) {
                msg.showToast(act)
            }
        }
        mRefreshLayout.finishLoadMore()
        mLoadingLayer.hideAll()
        if (page == 1) {
            mLoadingLayer.showError()
        }
    }

    // Also called from handleVideos with each response's all_pg, which may be null.
    fun setCursor(cursor: String?) {
        this.cursor = cursor
    }
}
