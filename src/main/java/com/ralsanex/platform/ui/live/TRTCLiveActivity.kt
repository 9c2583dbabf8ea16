/*
 * Loads a live room's detail by room id through the inner presenter. The presenter reports back
 * through inflateLiveViews or onError, and the loading layer's retry repeats the same call.
 * inflateLiveViews routes on video_state: it either redirects, or fills the header and tabs and
 * then plays or offers hot lives. setupTabs fills titles and pages in step, so one position
 * indexes both. play creates the TXLivePlayer that onDestroy stops.
 */
package com.ralsanex.platform.ui.live

import android.content.Intent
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
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ui.live.hotlive.HotLiveHelper
import com.ralsanex.platform.ui.live.model.LiveData
import com.ralsanex.platform.ui.live.model.LiveInfo
import com.ralsanex.platform.ui.live.model.Menu
import com.ralsanex.platform.ui.live.model.TRTCLiveReactor
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.StatusBarHelper
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * The live room (openLink: extras live_id, room_id). A live that has not started (video_state "1")
 * goes to TRTCPreLiveActivity; one on ("2") or replayed ("3") plays its address over the blurred
 * cover; any other state is over: the other hot lives are offered, else the room closes.
 */
class TRTCLiveActivity :
    BaseActivity<TRTCLiveReactor.TRTCLiveView, TRTCLiveReactor.TRTCLivePresenter>(),
    TRTCLiveReactor.TRTCLiveView {
    /**
     * liveId is only passed on to TRTCPreLiveActivity; the detail request uses roomId.
     */
    private var liveId: String? = ""
    private var roomId: String? = ""
    private var player: TXLivePlayer? = null
    /**
     * Both lists are filled together in setupTabs, so index i of titles names the page at index i
     * of pages.
     */
    private val titles = ArrayList<String>()
    private val pages = ArrayList<Fragment>()

    override fun initPresenter(): TRTCLiveReactor.TRTCLivePresenter = TRTCLivePresenterImpl()

    override fun showError(s: String?) {
        ErrorDisplay.showError(this, s)
    }

    override fun getRootLayoutId(): Int = R.layout.tcommon__activity_live

    override fun init(bundle: Bundle?) {
        StatusBarHelper.immersive(this)
        liveId = intent.getStringExtra("live_id")
        roomId = intent.getStringExtra("room_id")
        // Swiping is turned off, so pages change only through the tabs.
        findViewById<ViewPager2>(R.id.mTabPageView).isUserInputEnabled = false
        findViewById<ImageView>(R.id.iv_back_btn).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            finish()
        }
        // Retry puts the loading state back and repeats the same request; the result or error
        // handler then replaces that state.
        findViewById<LoadLayout>(R.id.mLoadingLayer).setErrorClickListener {
            AnalyticsAgent.trackViewClick(it)
            findViewById<LoadLayout>(R.id.mLoadingLayer).showLoading()
            mPresenter.fetchLive(roomId)
        }
        mPresenter.fetchLive(roomId)
    }

    inner class TRTCLivePresenterImpl : TRTCLiveReactor.TRTCLivePresenter() {
        /**
         * The parameter is named liveId, but callers pass roomId. The subscription goes into
         * compositeDisposable so onDestroy can cancel it. mvpView is null-checked on both paths,
         * so a result that arrives without a view is dropped.
         */
        override fun fetchLive(liveId: String?) {
            compositeDisposable.add(NetworkManager.getInstance()
                .createEncryptedService(LiveApi::class.java)
                .getLiveDetail(liveId)
                .compose(ResponseTransformer.handleResult<LiveInfo>())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({ mvpView?.inflateLiveViews(it) }) { mvpView?.onError(it?.message) })
        }
    }

    /**
     * Hands ViewPager2 the prebuilt fragments by position, so pages must be filled before this
     * adapter is set.
     */
    inner class PageAdapter(context: FragmentActivity) : FragmentStateAdapter(context) {
        override fun getItemCount(): Int = pages.size

        override fun createFragment(position: Int): Fragment = pages[position]
    }

    override fun inflateLiveViews(liveInfo: LiveInfo?) {
        // A response that arrives after finish() is dropped.
        if (isFinishing) return
        findViewById<LoadLayout>(R.id.mLoadingLayer).hideAll()
        // With no data the loading layer is already hidden and nothing else is shown.
        val vo = liveInfo?.data ?: return
        // State "1", not started: the same ids go to the pre-live screen, and this one closes
        // before any view is bound.
        if ("1" == vo.video_state) {
            val intent = Intent(this, TRTCPreLiveActivity::class.java)
            intent.putExtra("live_id", liveId)
            intent.putExtra("room_id", roomId)
            startActivity(intent)
            finish()
            return
        }
        // Header and tabs are bound for every other state, including ended ones, before the choice
        // between playing and offering hot lives.
        bindRoom(vo)
        if ("2" == vo.video_state || "3" == vo.video_state) {
            // Only "2" plays as live. "3" passes false, so play picks a replay type.
            play(vo, "2" == vo.video_state)
        } else {
            HotLiveHelper.showHotLiveOrFinish(this, vo)
        }
    }

    private fun bindRoom(vo: LiveData) {
        findViewById<TextView>(R.id.mLiveTitle).text = vo.title.orEmpty()
        findViewById<TextView>(R.id.mHostSrcName).text = vo.compere?.name.orEmpty()
        ImageLoader.getInstance().loadCenterCrop(this, findViewById(R.id.mHostSculpture), vo.compere?.header)
        // When header is empty, the cover keeps whatever the layout shows.
        if (!TextUtils.isEmpty(vo.header)) {
            ImageLoader.getInstance().loadCenterCrop(this, findViewById(R.id.mLiveCover), vo.header)
        }
        findViewById<View>(R.id.tv_share).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            HotLiveHelper.shareLive(this, vo)
        }
        val wechat = findViewById<View>(R.id.tv_wechat)
        // The WeChat button shows only when a QR code address exists.
        wechat.visibility = if (TextUtils.isEmpty(vo.wechat_qrcode)) View.GONE else View.VISIBLE
        wechat.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            LiveWechatDialog(this).showImage(vo.wechat_qrcode.orEmpty())
        }
        setupTabs(vo.menu_list, vo)
    }

    private fun setupTabs(menus: List<Menu>?, vo: LiveData) {
        // Each menu gets its own Bundle. Type "1" gets only the base arguments, type "2" also gets
        // the message settings, and any other type is skipped without adding a tab.
        menus?.forEach {
            val args = Bundle()
            args.putString("live_id", vo.liveid)
            args.putString("live_room_id", vo.room_id)
            args.putString("im_id", vo.im_id)
            args.putString("live_type", vo.video_state)
            val fragment = when (it.type) {
                "1" -> LiveGraphicTextFragment()
                "2" -> {
                    args.putString("arg_source", "source_live")
                    args.putString("sys_timestamp", vo.now_time)
                    args.putString("is_praise", vo.is_praise)
                    args.putString("priase_count", vo.praise)
                    args.putString("enable_barrage", vo.disable_comment)
                    args.putString("sys_message", it.welcome)
                    LiveMessageFragment()
                }
                else -> return@forEach
            }
            fragment.arguments = args
            titles.add(it.value.orEmpty())
            pages.add(fragment)
        }
        val pager = findViewById<ViewPager2>(R.id.mTabPageView)
        pager.adapter = PageAdapter(this)
        // The mediator labels each tab from titles at the same position the adapter uses for
        // pages.
        TabLayoutMediator(findViewById<TabLayout>(R.id.mSlideLayout), pager) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    /**
     * Plays the address with the LiteAV player (a live as flv or rtmp, a replay as a video): the video shows over the
     * blurred cover once it begins, and a live that ends while watched offers the other hot lives.
     */
    private fun play(vo: LiveData, live: Boolean) {
        val address = vo.video_url
        if (address.isNullOrEmpty()) return
        // The order of checks matters. A live address becomes an RTMP or FLV live type only if
        // VideoUrlChecker accepts it; otherwise it falls to the replay checks. For example,
        // "x.m3u8?t=1" matches contains and plays as HLS, while "x.flv?t=1" fails endsWith and
        // plays as MP4.
        val type = when {
            live && VideoUrlChecker.isRtmpUrl(address) -> TXLivePlayer.PLAY_TYPE_LIVE_RTMP
            live && VideoUrlChecker.isFlvUrl(address) -> TXLivePlayer.PLAY_TYPE_LIVE_FLV
            address.contains(".m3u8") -> TXLivePlayer.PLAY_TYPE_VOD_HLS
            address.endsWith(".flv") -> TXLivePlayer.PLAY_TYPE_VOD_FLV
            else -> TXLivePlayer.PLAY_TYPE_VOD_MP4
        }
        // The new player is kept in the field, so onDestroy stops it.
        player = TXLivePlayer(this).also {
            it.setPlayerView(findViewById<TXCloudVideoView>(R.id.mVideoView))
            it.setPlayListener(object : ITXLivePlayListener {
                override fun onPlayEvent(event: Int, param: Bundle?) {
                    when (event) {
                        // The video layer stays hidden until playback begins, so the blurred cover
                        // shows while the stream starts.
                        TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> findViewById<View>(R.id.mVideoLayer).visibility = View.VISIBLE
                        // When playback ends while the screen is open, the other hot lives are
                        // offered. For a replay this also happens when the video finishes.
                        TXLiveConstants.PLAY_EVT_PLAY_END -> if (!isFinishing) HotLiveHelper.showHotLiveOrFinish(this@TRTCLiveActivity, vo)
                    }
                }

                override fun onNetStatus(status: Bundle?) {}
            })
            it.startPlay(address, type)
        }
    }

    override fun onError(message: String?) {
        // An error after finish() is dropped. Otherwise the error view offers the retry wired in
        // init.
        if (isFinishing) return
        findViewById<LoadLayout>(R.id.mLoadingLayer).showError()
    }

    override fun onDestroy() {
        // The request is cancelled first, so a late result cannot bind views during teardown. The
        // player is stopped before its video view is destroyed.
        mPresenter?.compositeDisposable?.clear()
        player?.stopPlay(true)
        findViewById<TXCloudVideoView>(R.id.mVideoView)?.onDestroy()
        super.onDestroy()
    }

    companion object
}
