/*
 * Screen shown before a live broadcast starts. init reads the live_id and room_id extras and has
 * the inner presenter fetch the live detail. A success goes to inflateLiveViews, which binds the
 * header, host and house, builds one tab page per supported menu entry and wires the top buttons.
 * A failure goes to onError, which shows the loading layer's error state, and tapping it fetches
 * again. titles and TRTC_PAGES are parallel lists filled together in setupTabs, so a title and its
 * page share the same index.
 */
package com.ralsanex.platform.ui.live

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.live.ui.widget.ReportDialog
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ui.live.model.Compere
import com.ralsanex.platform.ui.live.model.House
import com.ralsanex.platform.ui.live.model.LiveData
import com.ralsanex.platform.ui.live.model.LiveInfo
import com.ralsanex.platform.ui.live.model.Menu
import com.ralsanex.platform.ui.live.model.TRTCLiveReactor
import com.ralsanex.platform.ui.live.hotlive.HotLiveHelper
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.StatusBarHelper

class TRTCPreLiveActivity :
    BaseActivity<TRTCLiveReactor.TRTCLiveView, TRTCLiveReactor.TRTCLivePresenter>(),
    TRTCLiveReactor.TRTCLiveView {
    private var liveData: LiveData? = null
    lateinit var mTabPageView: ViewPager2
    /**
     * Index i must name page i in TRTC_PAGES; the TabLayoutMediator label lookup depends on this.
     */
    val titles = ArrayList<String>()
    /**
     * Filled only in setupTabs and read by PageAdapter, which returns these exact fragment
     * instances.
     */
    private val TRTC_PAGES = ArrayList<Fragment>()
    private var liveId: String? = ""
    private var roomId: String? = ""

    override fun initPresenter(): TRTCLiveReactor.TRTCLivePresenter = TRTCPreLivePresenterImpl()

    override fun showError(s: String?) {
        ErrorDisplay.showError(this, s)
    }

    override fun init(bundle: Bundle?) {
        StatusBarHelper.immersive(this)
        StatusBarHelper.setStatusBarTextDark(this, false)
        mTabPageView = findViewById(R.id.mTabPageView)
        mTabPageView = findViewById(R.id.mTabPageView)
        // Swiping is turned off, so pages change only when a tab is selected.
        mTabPageView.isUserInputEnabled = false
        val intent = intent
        // With no intent, nothing is fetched and no retry listener is set.
        if (null != intent) {
            liveId = intent.getStringExtra("live_id")
            roomId = intent.getStringExtra("room_id")

            mPresenter.fetchLive(roomId)

            // Retry puts the layer back into loading and fetches again with the same roomId.
            findViewById<LoadLayout>(R.id.mLoadingLayer).setErrorClickListener {
                AnalyticsAgent.trackViewClick(it)
                findViewById<LoadLayout>(R.id.mLoadingLayer).showLoading()
                mPresenter.fetchLive(roomId)
            }
        }
    }

    override fun getRootLayoutId(): Int {
        return R.layout.tcommon__activity_prelive
    }

    inner class TRTCPreLivePresenterImpl : TRTCLiveReactor.TRTCLivePresenter() {
        /**
         * A success always calls inflateLiveViews and a failure calls onError with the message;
         * both return early if the activity is finishing.
         */
        override fun fetchLive(roomId: String?) {
            val disposable = NetworkManager.getInstance()
                .createEncryptedService(LiveApi::class.java)
                .getLiveDetail(roomId)
                .compose(ResponseTransformer.handleResult<LiveInfo>())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({ liveInfo: LiveInfo? ->
                    mvpView.inflateLiveViews(liveInfo)
                }) { throwable: Throwable? ->
                    mvpView.onError(throwable?.message)
                }
            compositeDisposable.add(disposable)
        }
    }

    inner class PageAdapter(context: FragmentActivity) :
        FragmentStateAdapter(context) {
        /**
         * The count follows TRTC_PAGES, so the adapter must be attached only after the pages have
         * been added.
         */
        override fun getItemCount(): Int {
            return TRTC_PAGES.size
        }

        override fun createFragment(position: Int): Fragment {
            return TRTC_PAGES[position]
        }
    }

    class ImageLoadCallback(private val view: ImageView) : ImageLoader.LoadCallback {
        /**
         * A null bitmap leaves the view untouched, so the image appears only after a successful
         * load. The other callbacks do nothing.
         */
        override fun onReady(bitmap: Bitmap?) {
            bitmap?.let {
                view.visibility = View.VISIBLE
                view.setImageBitmap(it)
            }
        }

        override fun onFailed() {
        }

        override fun onAnimationFinished() {
        }

        override fun onStart() {
        }

        override fun onComplete() {
        }
    }

    /**
     * A null menu list does nothing, leaving the tab bar visible and the pager with no adapter. An
     * empty list hides the tab bar. For example, types "0", "1" and "2" give two titles and two
     * pages (preview and message) because "1" adds nothing.
     */
    private fun setupTabs(data: List<Menu>?, vo: LiveData) {
        if (data == null) return
        if (data.isEmpty()) {
            findViewById<TabLayout>(R.id.mSlideLayout).visibility = View.GONE
        } else {
            data.forEach {
                when (it.type) {
                    "0" -> {
                        titles.add(it.value.orEmpty())
                        val fragment = LivePreviewFragment()
                        val args = Bundle()
                        args.putString("live_id", vo.liveid)
                        args.putString("live_room_id", vo.room_id)
                        args.putString("arg_live_title", vo.title)
                        args.putString("arg_countdown_describe", vo.start_time_txt)
                        args.putString("arg_start_time", vo.start_time)
                        args.putString("arg_now_time", vo.now_time)
                        // The reservation count comes from the menu item's push_count, not from
                        // the live data.
                        args.putString("arg_reservation", it.push_count)
                        args.putParcelable("arg_binding_house", vo.house)
                        fragment.arguments = args
                        TRTC_PAGES.add(fragment)
                    }
                    "1" -> {
                    }
                    "2" -> {
                        titles.add(it.value.orEmpty())
                        val args = Bundle()
                        val fragment = LiveMessageFragment()
                        args.putString("arg_source", "source_pre_live")
                        args.putString("live_id", vo.liveid)
                        args.putString("live_room_id", vo.room_id)
                        args.putString("im_id", vo.im_id)
                        args.putString("live_type", vo.video_state)
                        args.putString("sys_timestamp", vo.now_time)
                        args.putString("is_praise", vo.is_praise)
                        args.putString("priase_count", vo.praise)
                        args.putString("enable_barrage", vo.disable_comment)
                        args.putString("sys_message", it.welcome)
                        val barrages = it.top_barrage
                        // Only the first top barrage is passed on, and only when the list is
                        // non-empty.
                        if (null != barrages && barrages.isNotEmpty()) {
                            val first = barrages[0]
                            args.putParcelable("live_top_barrages", first)
                        }
                        fragment.arguments = args
                        TRTC_PAGES.add(fragment)
                    }
                    "3" -> {
                    }
                    "4" -> {
                    }
                    else -> {}
                }
            }
            // Set after the loop so the adapter sees every collected page.
            mTabPageView.adapter = PageAdapter(this@TRTCPreLiveActivity)

            val tabLayout = findViewById<TabLayout>(R.id.mSlideLayout)
            TabLayoutMediator(
                tabLayout,
                mTabPageView
            ) { tab: TabLayout.Tab, position: Int -> tab.text = titles[position] }.attach()
        }
    }

    private fun bindTopButtons(vo: LiveData) {
        findViewById<ImageView>(R.id.iv_report).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            val dialog = ReportDialog(this@TRTCPreLiveActivity)
            dialog.show()
        }

        findViewById<ImageView>(R.id.iv_back_btn).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            finish()
        }

        findViewById<ImageView>(R.id.iv_share).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            HotLiveHelper.shareLive(this@TRTCPreLiveActivity, vo)
        }
    }

    override fun inflateLiveViews(liveInfo: LiveInfo?) {
        // The fetch result arrives asynchronously, possibly after finish(); the guard keeps it
        // from touching views then.
        if (isFinishing) return

        // The loading layer is hidden whether or not data came back.
        findViewById<LoadLayout>(R.id.mLoadingLayer).hideAll()

        liveInfo?.data?.let {
            liveData = it
            bindLiveInfo(it.header, it.compere, it.house)
            setupTabs(it.menu_list, it)
            bindTopButtons(it)
        }

        // Without data, bindTopButtons never runs, so the back button is wired here to keep the
        // screen closable.
        if (liveInfo?.data == null) {
            findViewById<ImageView>(R.id.iv_back_btn).setOnClickListener { v ->
                AnalyticsAgent.trackViewClick(v)
                finish()
            }
        }
    }

    /**
     * The header image is preloaded as a bitmap and shown only when ImageLoadCallback receives
     * one. The bottom gradient is visible only when both the host name and the house name are
     * non-empty. For example, host name "A" with a null house gives INVISIBLE, which still keeps
     * the gradient's layout space.
     */
    fun bindLiveInfo(header: String?, compere: Compere?, topic: House?) {
        header?.let {
            if (!TextUtils.isEmpty(it)) {
                val headerImage = findViewById<ImageView>(R.id.mActImageResLeft)
                ImageLoader.getInstance().preloadBitmap(this, it, ImageLoadCallback(headerImage))
            }
        }
        compere?.let {
            val hosterSculpture = findViewById<ImageView>(R.id.mHostSculpture)
            val hosterSrcName = findViewById<TextView>(R.id.mHostSrcName)
            ImageLoader.getInstance().loadCenterCrop(this, hosterSculpture, it.header)

            // A null or empty name shows as an empty string.
            hosterSrcName.text = if (!TextUtils.isEmpty(it.name)) it.name else ""
        }
        topic?.let {
            val linkTopicName = findViewById<TextView>(R.id.mLinkTopicName)
            linkTopicName.text = if (!TextUtils.isEmpty(it.name)) it.name else ""
        }
        val gradient = findViewById<View>(R.id.mBottomGradient)
        val shouldShow = !TextUtils.isEmpty(compere?.name) && !TextUtils.isEmpty(topic?.name)
        gradient.visibility = if (shouldShow) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    /**
     * The error state keeps the retry listener set in init. The back button is wired here because
     * bindTopButtons has not run.
     */
    override fun onError(message: String?) {
        if (isFinishing) return

        findViewById<LoadLayout>(R.id.mLoadingLayer).showError()

        findViewById<ImageView>(R.id.iv_back_btn).setOnClickListener { v ->
            AnalyticsAgent.trackViewClick(v)
            finish()
        }
    }

    companion object
}
