/*
 * Builds the home feed header as one ConstraintLayout inflated from v4_homefeed_header, and fills
 * its sections through public setters: a pre-launch ad, an ad banner, a paged tool menu, a
 * nearby-building line, a news flash, a weekly hot list and a column pager with matching tabs.
 * setColumns drives the column pager. Its adapter picks LiveViewHolder, ColumnNewsViewHolder,
 * ShortVideoViewHolder or DivideLineViewHolder from each column's type, and those holders fill
 * nested RecyclerViews through LiveAdapter, ColumnNewsAdapter or ShortVideoAdapter. The widget and
 * LiveViewHolder share mHandler, mNeedLoop and mCountDownTimer: the holder installs the handler
 * and sets mNeedLoop, the timer posts MSG_LOOP to step the live carousel, and the lifecycle
 * callbacks start and cancel the timer. Clicks open WebViewActivity, building details, short video
 * screens or a mini program, and most of them report the tapped view to AnalyticsAgent first.
 */
package com.ralsanex.platform.ui.home.widget.feed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean
import com.ralsanex.platform.priceSpan
import com.ralsanex.platform.housecirclenew.HouseCircleActivity
import com.ralsanex.platform.housecirclenew.TabNavViewModel
import com.ralsanex.platform.housecirclenew.adapter.MultiTextAdapter
import com.ralsanex.platform.housecirclenew.view.pager.DurationScroller
import com.ralsanex.platform.housecirclenew.view.pager.LoopPagerAdapter
import com.ralsanex.platform.isFlagEnabled
import com.ralsanex.platform.permission.PermissionCallback
import com.ralsanex.platform.permission.PermissionDescriptor
import com.ralsanex.platform.permission.PermissionHelper
import com.ralsanex.platform.openLink
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.ui.home.model.AeModel
import com.ralsanex.platform.ui.home.model.Column
import com.ralsanex.platform.ui.home.model.ColumnData
import com.ralsanex.platform.ui.home.model.ColumnLeft
import com.ralsanex.platform.ui.home.model.Menu
import com.ralsanex.platform.ui.home.model.NearbyModel
import com.ralsanex.platform.ui.home.model.News
import com.ralsanex.platform.ui.home.model.SortInfo
import com.ralsanex.platform.ui.shortvideo.ShortVideoActivity
import com.ralsanex.platform.ui.shortvideo.ShortVideoListActivity
import com.ralsanex.platform.util.CacheStore
import com.ralsanex.platform.util.DateUtils
import com.ralsanex.platform.util.UrlRouter
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.view.widget.BannerPagerIndicator
import com.platform.lib.glide.ImageLoader
import com.tbruyelle.rxpermissions3.Permission
import com.tbruyelle.rxpermissions3.RxPermissions
import com.zhouwei.mzbanner.MZBannerView
import kotlinx.android.synthetic.main.v4_homefeed_header.view.*
import java.util.Calendar
import java.util.Date
import java.util.Random
import java.util.Timer
import kotlin.math.ceil

/**
 * The usual view constructor overloads let this class be inflated from XML. As a
 * LifecycleObserver, its annotated startLoop and stopLoop run on ON_RESUME and ON_PAUSE of
 * whatever lifecycle it is added to.
 */
class HomeTopWidget @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {
    /**
     * Only LiveViewHolder.bind writes this flag. The timer tick and startLoop both read it before
     * doing anything.
     */
    var mNeedLoop = false   //内容大于1条循环播出
    /**
     * Each LiveViewHolder assigns this in its init. It stays uninitialised until the first live
     * page is created, and after that it belongs to the most recently created holder. The timer
     * checks isInitialized before sending to it.
     */
    lateinit var mHandler: Handler
    /**
     * Index of the column page that mViewPagerLive last reported. setColumns resets it to 0, and
     * the tv_more click reads it to choose the target screen.
     */
    var mPositioin = 0
    /**
     * Kept from the constructor argument and used to start activities. ColumnNewsAdapter also
     * casts it to FragmentActivity for the audio permission check.
     */
    var mContext: Context = context
    var mTimer: Timer? = null
    /**
     * The what value of the message that the timer posts and that LiveViewHolder's handler
     * matches.
     */
    val MSG_LOOP = 1
    /**
     * Runs a 3900 ms countdown with a 4000 ms interval and restarts itself in onFinish. It
     * therefore keeps cycling about every 3.9 s until stopLoop or LiveViewHolder.bind calls
     * cancel.
     */
    var mCountDownTimer: CountDownTimer? = object : CountDownTimer(3900, 4000) {
        override fun onTick(millisUntilFinished: Long) {
            // Nothing is posted before a LiveViewHolder has created the handler, or while the live
            // list has at most one item.
            if (mNeedLoop && ::mHandler.isInitialized) {
                mHandler.sendEmptyMessage(MSG_LOOP)
            }
        }

        override fun onFinish() {
            // This restart turns the one-shot countdown into a repeating loop.
            start()
        }
    }

    init {
        // Attaches the inflated layout to this view. The synthetic view properties used below
        // resolve only after this inflate.
        LayoutInflater.from(context).inflate(R.layout.v4_homefeed_header, this, true)
        mViewPagerLive.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Kept so that the tv_more click in setColumns can read the type of the column
                // page now on screen.
                mPositioin = position
            }
        })
        // SnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, so any
        // existing listener is cleared first.
        mToolsRecyclerView.onFlingListener = null
        // Snaps the tool pager so that each fling settles on one full page of menus.
        androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(mToolsRecyclerView)
    }

    /**
     * Tab label for each column index. setColumns fills it and the tab mediator reads it. An index
     * with an unrecognised type has no entry, so its tab text is set to null and shows nothing.
     */
    var mTitles = SparseArray<String>()
    /**
     * Unselected tab icon for each column index. The mediator and setTabSelected with false apply
     * it.
     */
    var mIcons = SparseArray<Int>()
    /**
     * Selected tab icon for each column index, applied by setTabSelected with true.
     */
    var mIconSelect = SparseArray<Int>()
    /**
     * Mediator from the previous setColumns call. It is kept so it can be detached before a new
     * mediator binds the same TabLayout and pager.
     */
    private var mColumnMediator: TabLayoutMediator? = null
    /**
     * Tab listener from the previous setColumns call. It is kept so it can be removed, which
     * leaves only one registered listener after repeated calls.
     */
    private var mColumnTabListener: TabLayout.OnTabSelectedListener? = null

    companion object

    /**
     * Does nothing unless ae is non-null and has a non-empty pic_max. The click handler is set
     * first and the image loads after it. When the image arrives, the group appears and a 3000 ms
     * countdown hides it again.
     */
    fun showPreAd(ae: AeModel?) {
        if (ae != null && !TextUtils.isEmpty(ae.pic_max)) {
            group_pre_ad.setOnClickListener {
                AnalyticsAgent.trackViewOnClick(it)
                // A non-empty appid routes to the mini program with path and link. Otherwise the
                // link opens in WebViewActivity.
                if (!TextUtils.isEmpty(ae.appid)) {
                    UrlRouter.openWeChatMiniProgram(ae.appid, ae.path, ae.link)
                } else {
                    mContext.startActivity(
                            Intent(mContext, WebViewActivity::class.java).putExtra("url", ae.link)
                    )
                }
            }
            ImageLoader.getInstance().loadBitmap(context, ae.pic_max, object : ImageLoader.BitmapCallback {
                override fun onBitmapLoaded(bitmap: Bitmap?) {
                    // The group becomes visible even when the callback delivers a null bitmap.
                    // Only the image assignment is skipped in that case.
                    group_pre_ad.visibility = View.VISIBLE
                    bitmap?.let { iv_pre_ad.setImageBitmap(it) }
                    // Only onFinish does any work, so this timer acts as a 3 s delay before the ad
                    // group is hidden.
                    object : CountDownTimer(3000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                        }

                        override fun onFinish() {
                            group_pre_ad.visibility = View.GONE
                        }
                    }.start()
                }
            })
        }
    }

    /**
     * Hides the ad row for a null or empty list. Otherwise it binds the list to the MZBannerView
     * and drives the separate BannerPagerIndicator from page changes.
     */
    fun setAeList(list: List<AeModel>?) {
        when {
            list.isNullOrEmpty() -> {
                ll_ae_wrap.visibility = View.GONE
            }
            else -> {
                ll_ae_wrap.visibility = View.VISIBLE
                val bannerView = findViewById<MZBannerView<AeModel>>(2131296427)
                val indicator = findViewById<BannerPagerIndicator>(R.id.home_ae_indicator)
                // The indicator is sized to the number of ads, and the banner's built-in indicator
                // is turned off, so only home_ae_indicator shows the position.
                indicator.setListSize(list.size)
                bannerView.setIndicatorVisible(false)
                // The click position is used directly as an index into list. Routing is the same
                // as in showPreAd, but no analytics call is made here.
                bannerView.setBannerPageClickListener { _: View?, i: Int ->
                    list[i]?.let { ae ->
                        if (!TextUtils.isEmpty(ae.appid)) {
                            UrlRouter.openWeChatMiniProgram(ae.appid, ae.path, ae.link)
                        } else {
                            mContext.startActivity(
                                    Intent(mContext, WebViewActivity::class.java).putExtra("url", ae.link)
                            )
                        }
                    }
                }
                bannerView.addPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        indicator.setCurrentPosition(position)
                    }
                })
                bannerView.setPages(list) { AeBannerHolder() } // 设置数据
                // Auto play starts only with two or more ads. A single ad stays still.
                if (list.size > 1) bannerView.start()
            }
        }
    }

    /**
     * Rebuilds the column pager, its tabs and the more link from list. The three SparseArrays are
     * cleared first so that no entries from an earlier, longer list survive. An empty or null list
     * then hides the whole group.
     */
    fun setColumns(posId: String?, list: List<Column>?) {
        mTitles.clear()
        mIcons.clear()
        mIconSelect.clear()
        when {
            list.isNullOrEmpty() -> {
                mColumnGroup.visibility = View.GONE
            }
            else -> {
                // A positive value from DateUtils.toMillis(posId) is read as a time. Before 12:00
                // shows icon_am, and 12:00 or later shows icon_pm. A zero or negative result also
                // shows icon_am. For example, 09:30 gives icon_am and 14:05 gives icon_pm.
                val currentTime = DateUtils.toMillis(posId)
                val calendar = Calendar.getInstance()
                if (currentTime > 0) {
                    calendar.time = Date(currentTime)
                    if (calendar[Calendar.HOUR_OF_DAY] < 12) {
                        iv_news_icon.setImageResource(R.drawable.icon_am)
                    } else {
                        iv_news_icon.setImageResource(R.drawable.icon_pm)
                    }
                } else {
                    iv_news_icon.setImageResource(R.drawable.icon_am)
                }

                if (list.isNotEmpty()) {
                    mColumnGroup.visibility = View.VISIBLE
                    val firstBean = list[0]
                    // mPositioin starts at page index 0. onPageSelected overwrites it with the
                    // page index once the pager reports a selection.
                    mPositioin = 0
                }
                // Only the listed type codes fill mTitles. Any other type leaves a gap in the
                // index, which makes mTitles.size() smaller than the list.
                list.forEachIndexed { index, bean ->
                    when (bean.type) {
                        "3" -> {
                            // In every recognised branch the same index goes into all three
                            // arrays, so a tab's title, icon and selected icon stay aligned. The
                            // order of the three puts inside a branch makes no difference.
                            mIcons.put(index, 2131232016)
                            mIconSelect.put(index, 2131232017)
                            mTitles.put(index, bean.type_name ?: "")
                        }
                        "4" -> {
                            mTitles.put(index, bean.type_name ?: "")
                            mIcons.put(index, 2131232006)
                            mIconSelect.put(index, 2131232007)
                        }
                        "5" -> {
                            mTitles.put(index, bean.type_name ?: "")
                            mIcons.put(index, 2131232000)
                            mIconSelect.put(index, 2131232001)
                        }
                        "100" -> {
                            mTitles.put(index, bean.type_name ?: "")
                            mIcons.put(index, 2131232020)
                            mIconSelect.put(index, 2131232021)
                        }
                        "10" -> {
                            mTitles.put(index, bean.type_name ?: "")
                            mIcons.put(index, 2131232025)
                            mIconSelect.put(index, 2131232026)
                        }
                        "9" -> {
                            mTitles.put(index, bean.type_name ?: "")
                            mIconSelect.put(index, 2131232015)
                            mIcons.put(index, 2131232014)
                        }
                        "8" -> {
                            mTitles.put(index, bean.type_name ?: "")
                            mIcons.put(index, 2131232002)
                            mIconSelect.put(index, 2131232003)
                        }
                        "1" -> {
                            mIcons.put(index, 2131231996)
                            mIconSelect.put(index, 2131231997)
                            mTitles.put(index, bean.type_name ?: "")
                        }
                        "0" -> {
                            mIcons.put(index, 2131232022)
                            mIconSelect.put(index, 2131232023)
                            mTitles.put(index, bean.type_name ?: "")
                        }
                    }
                }

                // The pager adapter reads list directly, so page positions, tab positions and the
                // SparseArray keys all share the same indexes.
                mViewPagerLive.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    // The page count comes from list, the same list views are read from by
                    // position.
                    override fun getItemCount(): Int = list.size

                    override fun getItemViewType(position: Int): Int {
                        // Type "0" is the live page. The listed codes share the news grid page,
                        // and "100" is the short video grid. Any other type maps to -1, which
                        // onCreateViewHolder turns into a divider page.
                        return when (list[position].type) {
                            "0" -> 0
                            "1", "3", "4", "5", "8", "9", "10" -> 1
                            "100" -> 2
                            else -> -1
                        }
                    }

                    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                        return when (viewType) {
                            // Each view type inflates its own layout. Types 1 and 2 inflate the
                            // same layout and differ only in the holder, and so in the inner
                            // adapter.
                            0 -> {
                                LiveViewHolder(
                                        LayoutInflater.from(parent.context)
                                                .inflate(
                                                        2131493686,
                                                        parent,
                                                        false
                                                )
                                )
                            }
                            1 -> {
                                ColumnNewsViewHolder(
                                        LayoutInflater.from(parent.context)
                                                .inflate(
                                                        2131494259,
                                                        parent,
                                                        false
                                                )
                                )
                            }
                            2 -> {
                                ShortVideoViewHolder(
                                        LayoutInflater.from(parent.context)
                                                .inflate(
                                                        2131494259,
                                                        parent,
                                                        false
                                                )
                                )
                            }
                            else -> {
                                // Every other view type, including -1, gets a divider page that
                                // onBindViewHolder never binds.
                                DivideLineViewHolder(
                                        LayoutInflater.from(parent.context)
                                                .inflate(
                                                        2131493168,
                                                        parent,
                                                        false
                                                )
                                )
                            }
                        }
                    }

                    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                        // The type is recomputed from position and not read from the holder. The
                        // cast matches because onCreateViewHolder built the holder for that same
                        // type. Type -1 has no branch and binds nothing.
                        when (getItemViewType(position)) {
                            0 -> {
                                (holder as LiveViewHolder).bind(list[position])
                            }
                            1 -> {
                                (holder as ColumnNewsViewHolder).bind(list[position]?.data)
                            }
                            // Short video pages receive only the column's data list, the same as
                            // news pages.
                            2 -> (holder as ShortVideoViewHolder).bind(list[position]?.data)
                        }
                    }
                }

                // With no titled column, both the tab strip and the more link are hidden. One
                // titled column is enough to show both.
                if (mTitles.size() == 0) {
                    tv_more.visibility = View.GONE
                    mSlidingLayout.visibility = View.GONE
                } else {
                    tv_more.visibility = View.VISIBLE
                    mSlidingLayout.visibility = View.VISIBLE
                }
                // Opens the screen for the page now shown by parsing its type as an int. A null or
                // non-numeric type leaves targetTab at 0. Example: type "4" gives 4, which opens
                // HouseCircleActivity when the tab index map holds 4 as a value. Type "100" opens
                // ShortVideoListActivity when the map does not hold 100.
                tv_more.setOnClickListener {
                    AnalyticsAgent.trackViewOnClick(it)
                    var targetTab = 0
                    try {
                        // Guards against mPositioin pointing past the end of the current list.
                        if (mPositioin < list.size) {
                            list[mPositioin]?.type?.let { type ->
                                targetTab = type.toInt()
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                    if (TabNavViewModel.getTabIndexMap().containsValue(targetTab)) {
                        context.startActivity(
                                Intent(context, HouseCircleActivity::class.java).putExtra("targetTab", targetTab)
                        )
                    } else if (100 == targetTab) {
                        context.startActivity(Intent(context, ShortVideoListActivity::class.java))
                    }
                }

                // Detaching the old mediator first keeps a single mediator bound to mSlidingLayout
                // and mViewPagerLive.
                mColumnMediator?.detach()
                // The true and false arguments make the mediator rebuild the tabs when the adapter
                // changes, and switch pages without smooth scrolling when a tab is clicked. The
                // callback reuses a tab's custom view when it has one, then sets the unselected
                // icon and the title for that position.
                val mediator = TabLayoutMediator(mSlidingLayout, mViewPagerLive, true,
                        false) { tab, position ->
                    if (tab.customView == null) {
                        // Inflated with a null parent, so the layout's root layout params are not
                        // applied. The view is created only for a tab that has none yet.
                        tab.customView = LayoutInflater.from(context).inflate(2131493696, null)
                    }
                    val textView = tab.customView?.findViewById<TextView>(2131302282)
                    val imageView = tab.customView?.findViewById<ImageView>(2131298590)
                    if (imageView != null) {
                        // A position with no icon entry keeps whatever image the inflated layout
                        // already shows.
                        mIcons[position]?.let { imageView.setImageResource(it) }
                    }
                    if (textView != null) {
                        textView.text = mTitles[position]
                    }
                }
                // attach() builds the tabs from the adapter and selects the tab for the pager's
                // current item.
                mediator.attach()
                mColumnMediator = mediator

                // Removes the listener from the previous call before the new one is added.
                mColumnTabListener?.let { mSlidingLayout.removeOnTabSelectedListener(it) }
                mColumnTabListener = object : TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab?.apply {
                            setTabSelected(this, false)
                        }
                    }

                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        AnalyticsAgent.trackTabLayoutSelected(this, tab)
                        tab?.apply {
                            setTabSelected(this, true)
                        }
                    }
                }.also { mSlidingLayout.addOnTabSelectedListener(it) }
                // The new listener was registered after attach() made its selection, so the
                // selected look for the first tab is applied here directly.
                val tabAt = mSlidingLayout.getTabAt(0)
                if (tabAt != null) {
                    setTabSelected(tabAt, true)
                }
            }
        }
    }

    /**
     * Switches one tab between its selected and unselected look. The icon comes from mIconSelect
     * or mIcons at the tab's position, and the text gets one of two text appearance styles. It
     * inflates the custom view itself when the tab has none, so it also works on a bare tab.
     */
    private fun setTabSelected(tab: TabLayout.Tab, selected: Boolean) {
        if (tab.customView == null) {
            tab.customView = LayoutInflater.from(context).inflate(2131493696, null)
        }
        val textView = tab.customView?.findViewById<TextView>(2131302282)
        val imageView = tab.customView?.findViewById<ImageView>(2131298590)
        if (selected) {
            // A position that has no icon, such as one left by an unknown type, keeps its image.
            if (imageView != null) {
                mIconSelect[tab.position]?.let { imageView.setImageResource(it) }
            }
            // setTextAppearance(int) exists from API 23 onward. Older versions need the deprecated
            // overload that takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView?.setTextAppearance(2131886468)
            } else {
                textView?.setTextAppearance(context, 2131886468)
            }
        } else {
            if (imageView != null) {
                mIcons[tab.position]?.let { imageView.setImageResource(it) }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView?.setTextAppearance(2131886469)
            } else {
                textView?.setTextAppearance(context, 2131886469)
            }
        }
    }

    /**
     * Shows the news flash layer when either list has entries, and hides it only when both are
     * null or empty. updateNewsFlashLayer applies the same rule with its arguments in the other
     * order.
     */
    fun setNewsFlashLayer(columns: List<Column>?, news: List<News>?) {
        cl_newsflash_layer.visibility =
                if (!columns.isNullOrEmpty() || !news.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Fills the paged tool menu with ten menus per page. The backgrounds depend on the cached
     * festival status and on isFlagEnabled(). An empty list hides the section without touching the
     * festival image.
     */
    fun setMenus(banListBean: List<Menu>?) {
        val festivalStatus = CacheStore.create().loadCache("festival_status")
        when {
            banListBean.isNullOrEmpty() -> {
                cl_home_tool.visibility = View.GONE
            }
            else -> {
                // The festival image is updated from the cached status only when there are menus.
                setFestival(festivalStatus)
                var color = Color.parseColor("#44484C")
                // In festival mode the nearby and tool sections get a transparent background;
                // otherwise they get white. The menu colour is #44484C in both cases.
                if ("1" == festivalStatus && isFlagEnabled()) {
                    color = Color.parseColor("#44484C")
                    cl_house_nearby.background =
                        ContextCompat.getDrawable(context, android.R.color.transparent)
                    cl_home_tool.background =
                        ContextCompat.getDrawable(context, android.R.color.transparent)
                } else {
                    cl_house_nearby.background =
                        ContextCompat.getDrawable(context, android.R.color.white)
                    cl_home_tool.background =
                        ContextCompat.getDrawable(context, android.R.color.white)
                }
                // The page count is the ceiling of size / 10: 8 menus give 1 page, and 23 menus
                // give ceil(2.3) = 3 pages. With one page the indicator is INVISIBLE rather than
                // GONE, so it keeps its space.
                val count = ceil(banListBean.size / 10.0f).toInt()
                home_tool_indicator.visibility = if (count > 1) VISIBLE else INVISIBLE
                home_tool_indicator.setListSize(count)
                cl_home_tool.visibility = View.VISIBLE
                // Each call builds a fresh adapter that holds banListBean and the chosen colour.
                mToolsRecyclerView.adapter = ToolPagerAdapter().apply {
                    data = banListBean
                    textColor = color
                    notifyDataSetChanged()
                }
                // When the scroll state changes, the first visible page moves the indicator. The
                // check below skips -1, which is returned when no page is visible.
                mToolsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        val index =
                            (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                                ?: 0
                        if (index >= 0) {
                            home_tool_indicator.setCurrentPosition(index)
                        }
                    }
                })
            }
        }
    }


    /**
     * Passes the fixed section title and the list straight to mWeeklyHot, which decides how to
     * show null or empty data.
     */
    fun setWeeklyHot(info: List<SortInfo>?) {
        mWeeklyHot.setData("每周热榜", info)
    }


    /**
     * Runs on ON_RESUME and restarts the live carousel timer only when the current live list needs
     * looping.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun startLoop() {
        if (mNeedLoop) {
            mCountDownTimer?.start()
        }
    }

    /**
     * Runs on ON_PAUSE and cancels the timer whether or not it is running, so no MSG_LOOP is
     * posted while paused.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stopLoop() {
        mCountDownTimer?.cancel()
    }

    /**
     * Shows the nearest-building line. A null model or an empty name hides it and returns.
     * Otherwise the section shows only when both city and hid are non-empty.
     */
    fun setNearby(model: NearbyModel?) {
        val festivalStatus = CacheStore.create().loadCache("festival_status")
        if (model == null || TextUtils.isEmpty(model.name)) {
            cl_house_nearby.visibility = View.GONE
            return
        }
        // Festival style is used only when the cached status is "1" and isFlagEnabled() is also
        // true. The same check picks the highlight colour below.
        if ("1" == festivalStatus && isFlagEnabled()) {
            // The festival branch marks the container selected and switches both texts to white
            // with their own drawables. The other branch resets all four of these settings, so a
            // later call can undo an earlier festival look.
            clHouseNearyBy.isSelected = true
            val drawable = ContextCompat.getDrawable(context, 2131231842)
            tv_house_info.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            tv_house_info.setTextColor(Color.parseColor("#FFFFFF"))
            tv_house_more.setTextColor(Color.parseColor("#FFFFFF"))
            val moreDrawable = ContextCompat.getDrawable(context, 2131232112)
            tv_house_more.setCompoundDrawablesWithIntrinsicBounds(null, null, moreDrawable, null)
        } else {
            clHouseNearyBy.isSelected = false
            val drawable = ContextCompat.getDrawable(context, 2131232029)
            tv_house_info.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            tv_house_info.setTextColor(Color.parseColor("#7D8084"))
            tv_house_more.setTextColor(Color.parseColor("#7D8084"))
            val moreDrawable = ContextCompat.getDrawable(context, 2131231988)
            tv_house_more.setCompoundDrawablesWithIntrinsicBounds(null, null, moreDrawable, null)
        }
        cl_house_nearby.visibility =
                if (!TextUtils.isEmpty(model.city) && !TextUtils.isEmpty(model.hid)) View.VISIBLE else View.GONE
        // Builds the fixed 7-character prefix followed by the name, then appends the comma phrase
        // and the distance when distance is non-empty. With a 3-character name the text is 10
        // characters long before the distance part.
        val nameText = if (!TextUtils.isEmpty(model.name)) "距您最近的楼盘" + model.name else ""
        val infoText = if (!TextUtils.isEmpty(model.distance)) nameText + ",仅" + model.distance else nameText
        val spannable = SpannableString(infoText)
        // 楼盘名从第 7 个字符开始高亮加粗
        val end = (model.name?.length ?: 0) + 7
        val highlightColor = if ("1" == festivalStatus && isFlagEnabled()) {
            Color.parseColor("#FFFFFF")
        } else {
            Color.parseColor("#44484C")
        }
        // The spans run from index 7 to end, which points just past the name. With a 3-character
        // name, end = 10, so indexes 7 to 9 are coloured and bold and the distance part keeps the
        // default style. The highlight is white in festival mode and #44484C otherwise.
        spannable.setSpan(ForegroundColorSpan(highlightColor), 7, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), 7, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        tv_house_info.text = spannable
        // Opens building details for this model's city and hid.
        cl_house_nearby.setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            val intent = Intent(mContext, BuildingInformationActivity::class.java)
            intent.putExtra("city", model.city)
            intent.putExtra("hid", model.hid)
            mContext.startActivity(intent)
        }
    }

    /**
     * Shows the news flash and its top background for a non-empty list, and loads the titles into
     * the looping text pager. Null titles are skipped, so the pager can hold fewer entries than
     * list.
     */
    fun setNewsFlash(list: List<News>?, showRank: String) {
        group_news.visibility = if (list != null && list.isNotEmpty()) View.VISIBLE else View.GONE
        iv_news_bg_top.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (list != null && list.isNotEmpty()) {
            val newsTitles = ArrayList<String>()
            for (news in list) {
                val title = news.title ?: continue
                newsTitles.add(title)
            }
            val adapter: LoopPagerAdapter = MultiTextAdapter(context, newsTitles)
            // Every title opens HouseCircleActivity with the same showRank value. The clicked
            // position is not used.
            adapter.setOnItemClickListener(object : LoopPagerAdapter.OnItemClickListener {
                override fun onItemClick(v: View, position: Int) {
                    context.startActivity(
                            Intent(context, HouseCircleActivity::class.java).putExtra("showRank", showRank)
                    )
                }
            })
            mNewsFlush.setAdapter(adapter)
            mNewsFlush.setScroller(DurationScroller(context, 3000))
            mNewsFlush.setEnableAutoLoop(true)
        }
    }

    /**
     * Shows the festival image only when the status is "1" and isFlagEnabled() is true. Any other
     * status hides it.
     */
    fun setFestival(mStatus: String) {
        if ("1" == mStatus && isFlagEnabled()) {
            ivFestival.visibility = View.VISIBLE
        } else {
            ivFestival.visibility = View.GONE
        }
    }

    /**
     * Uses the same visibility rule as setNewsFlashLayer, but takes news first.
     */
    fun updateNewsFlashLayer(news: List<News>?, columns: List<Column>?) {
        if (news.isNullOrEmpty() && columns.isNullOrEmpty()) {
            cl_newsflash_layer.visibility = View.GONE
        } else {
            cl_newsflash_layer.visibility = View.VISIBLE
        }
    }

    /**
     * Asks for the record audio permission through PermissionHelper and starts VR viewing when it
     * is granted. Only an AppCompatActivity is accepted. Any other FragmentActivity returns
     * without asking.
     */
    private fun requestRecordAudioPermission(
            activity: FragmentActivity,
            url: String?,
            consultantUids: String?,
            vrId: String?,
            city: String?,
            hid: String?,
            coverPic: String?
    ) {
        val appActivity = activity as? AppCompatActivity
        if (appActivity != null) {
            PermissionHelper.requestPermission(
                    appActivity,
                    PermissionDescriptor.RecordAudioPermission(),
                    object : PermissionCallback {
                        override fun granted(p: Permission) {
                            startVrLook(
                                    url,
                                    consultantUids,
                                    vrId,
                                    city,
                                    hid,
                                    coverPic
                            )
                        }
                    }
            )
        }
    }

    /**
     * Opens the VR web page only when both url and consultantUids are non-empty. Otherwise the tap
     * does nothing.
     */
    private fun startVrLook(
            url: String?,
            consultantUids: String?,
            vrId: String?,
            city: String?,
            hid: String?,
            coverPic: String?
    ) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(consultantUids)) {
            openVrWebView(
                    url,
                    vrId,
                    city,
                    hid,
                    coverPic,
                    consultantUids
            )
        }
    }

    /**
     * Passes every value as an extra, with empty-string fallbacks. vr_id is put twice and the
     * later put replaces the earlier one, so a null vrId arrives as an empty string.
     */
    private fun openVrWebView(
            url: String?,
            vrId: String?,
            city: String?,
            hid: String?,
            vrHouseImg: String?,
            consultantUids: String?
    ) {
        mContext.startActivity(Intent(mContext, WebViewActivity::class.java).apply {
            putExtra("url", url ?: "")
            putExtra("type", "vr")
            putExtra("vr_id", vrId)
            putExtra("consultantUids", consultantUids ?: "")
            putExtra("vr_id", vrId ?: "")
            putExtra("hid", hid ?: "")
            putExtra("city", city ?: "")
            putExtra("vrHouseImg", vrHouseImg ?: "")
        })
    }

    /**
     * Page for a type "0" column. It has a vertical, auto-stepping carousel of live items on top
     * and a two-column grid of up to two news cards below. Creating this holder installs the
     * shared mHandler.
     */
    inner class LiveViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {

        var livePagerRecycler: RecyclerView = mView.findViewById(R.id.liveRecyclerView)
        private var mRecyclerMenuView: RecyclerView = mView.findViewById(R.id.newsRecyclerView)
        var mBannerPagerIndicator: BannerPagerIndicator = mView.findViewById(R.id.indicator)
        /**
         * Adapter position the carousel is at. The handler increments it before each smooth
         * scroll, and the scroll listener overwrites it with the first visible position.
         */
        var scrollPosiition = 0
        private var mLiveScrollListener: RecyclerView.OnScrollListener? = null

        init {
            // The layout manager is vertical by default and reports no horizontal scrolling, so
            // paging runs from top to bottom.
            livePagerRecycler.layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            livePagerRecycler.isNestedScrollingEnabled = false

            // Two-column grid whose manager refuses vertical scrolling, so the news cards stay
            // fixed inside the page.
            mRecyclerMenuView.layoutManager = object : GridLayoutManager(context, 2) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            mRecyclerMenuView.isNestedScrollingEnabled = true

            //设置只响应慢速滑动操作
            try {
                // getDeclaredField looks only at the runtime class itself. If the field is missing
                // or cannot be set, the exception is ignored and the default fling limit stays in
                // place.
                val field =
                        livePagerRecycler::class.java.getDeclaredField("mMaxFlingVelocity")
                field.isAccessible = true
                field.set(livePagerRecycler, 4000)
            } catch (ignored: Exception) {
            }
            // Snapping makes each fling or smooth scroll stop on a single live item.
            androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(livePagerRecycler)

            // Bound to the current thread's looper, or to the main looper when the thread has
            // none. Each MSG_LOOP moves the carousel one item forward: with scrollPosiition at
            // 9000, the next message scrolls to 9001.
            mHandler = object : Handler(Looper.myLooper() ?: Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    if (msg.what == MSG_LOOP) {
                        scrollPosiition++
                        livePagerRecycler.smoothScrollToPosition(scrollPosiition)
                    }
                }
            }
        }

        /**
         * Fills the carousel with the column's left items whose type is one of the seven listed
         * types, and fills the grid with at most the first two data entries. A null column gives
         * empty lists for both.
         */
        fun bind(column: Column?) {
            val types = listOf(
                    "live",
                    "topic",
                    "vr",
                    "shortvideo",
                    "spring",
                    "fang_topic",
                    "vr_topic"
            )
            val leftList = column?.left?.filter {
                types.contains(it.type)
            } ?: emptyList()

            // When this holder is rebound, the existing adapter is reused and only its list is
            // swapped.
            val liveAdapter = livePagerRecycler.adapter as? LiveAdapter ?: LiveAdapter()
            liveAdapter.liveList = leftList
            liveAdapter.notifyDataSetChanged()
            livePagerRecycler.adapter = liveAdapter

            // LiveAdapter reports size × 6001 items, so starting at size × 3000 places the
            // carousel near the middle, on an index where position % size is 0. Example: 3 items
            // give 18003 positions and a start at 9000, which shows the first item and leaves room
            // to scroll both ways.
            if (leftList.size > 1) {
                livePagerRecycler.scrollToPosition(leftList.size * 3000)
            } else {
                livePagerRecycler.scrollToPosition(0)
            }
            // INVISIBLE keeps the indicator's space when there are zero or one items.
            mBannerPagerIndicator.visibility =
                    if (leftList.size > 1) View.VISIBLE else View.INVISIBLE
            mBannerPagerIndicator.setListSize(leftList.size)
            // The listener of the previous bind is removed before the new one is added.
            mLiveScrollListener?.let { livePagerRecycler.removeOnScrollListener(it) }
            mLiveScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // With three items, a first visible position of 9004 sets scrollPosiition to
                    // 9004 and the indicator to 9004 % 3 = 1. NO_POSITION (-1) is skipped.
                    val index =
                            (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                                    ?: 0
                    if (index != RecyclerView.NO_POSITION) {
                        scrollPosiition = index
                        mBannerPagerIndicator.setCurrentPosition(scrollPosiition % leftList.size)
                    }
                }
            }.also { livePagerRecycler.addOnScrollListener(it) }

            // The timer is cancelled first and started again only for more than one item, so
            // rebinding to a single item or an empty column stops the auto scroll.
            mCountDownTimer?.cancel()
            mNeedLoop = leftList.size > 1
            if (mNeedLoop) {
                mCountDownTimer?.start()
            }

            val newsAdapter = mRecyclerMenuView.adapter as? ColumnNewsAdapter ?: ColumnNewsAdapter()
            val data = column?.data
            // The grid shows at most the first two entries. subList is a view backed by data, not
            // a copy.
            newsAdapter.mData = if (data != null && data.isNotEmpty()) {
                if (data.size > 2) data.subList(0, 2) else data
            } else {
                emptyList()
            }
            newsAdapter.notifyDataSetChanged()
            mRecyclerMenuView.adapter = newsAdapter
        }
    }

    /**
     * Holder for pages of unrecognised column type; nothing is bound to it.
     */
    inner class DivideLineViewHolder(mView: View) : RecyclerView.ViewHolder(mView)

    /**
     * Adapter for a grid of column news cards. The owning holder sets mData and then calls
     * notifyDataSetChanged.
     */
    inner class ColumnNewsAdapter : RecyclerView.Adapter<ColumnNewsAdapter.ColumnNewsItemHolder>() {
        var mData: List<ColumnData> = emptyList()

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): ColumnNewsItemHolder {
            return ColumnNewsItemHolder(
                    LayoutInflater.from(parent.context).inflate(
                            2131493687,
                            parent,
                            false
                    )
            )
        }

        override fun getItemCount(): Int = mData.size
        override fun onBindViewHolder(holder: ColumnNewsItemHolder, position: Int) {
            val news = mData[position]

            // With no cover picture, one of two placeholders is chosen at random on each bind and
            // vip_icon is shown. The image loader is still called with the empty cover.
            if (TextUtils.isEmpty(news.cover_pic)) {
                holder.ivVip.visibility = View.VISIBLE
                val index = Random().nextInt(2)
                val imgRes =
                        if (index == 0) R.drawable.v4_placeholder1 else R.drawable.v4_placeholder2
                holder.ivPreview.setImageResource(imgRes)
            }
            // A non-null bitmap from the loader replaces the placeholder or the recycled image. A
            // null result leaves the view as it is.
            ImageLoader.getInstance().loadBitmap(context, news.cover_pic, object : ImageLoader.BitmapCallback {
                override fun onBitmapLoaded(bitmap: Bitmap?) {
                    if (bitmap != null) {
                        holder.ivPreview.setImageBitmap(bitmap)
                    }
                }
            })

            if (!TextUtils.isEmpty(news.title)) {
                holder.ivVip.visibility = View.VISIBLE
            }
            // VR cards show the animated icon and restart its AnimationDrawable in a loop. Other
            // cards hide the icon with INVISIBLE, so the layout does not shift.
            if ("vr" == news.type) {
                holder.ivVr.visibility = View.VISIBLE
                holder.ivVr.setImageResource(R.drawable.icon_vr_item_selected)
                val drawable = holder.ivVr.drawable
                if (drawable is AnimationDrawable) {
                    drawable.isOneShot = false
                    drawable.start()
                }
            } else {
                holder.ivVr.visibility = View.INVISIBLE
            }

            holder.tvTitle.text = news.title ?: ""
            holder.itemView.setOnClickListener {
                AnalyticsAgent.trackViewOnClick(it)
                // A VR card with consultant uids starts VR viewing, which needs audio recording.
                // It goes straight to startVrLook when RECORD_AUDIO is already granted, and asks
                // for it first otherwise. mContext must be a FragmentActivity, or the tap does
                // nothing.
                if ("vr" == news.type) {
                    val vrTakeLook = news.vr_take_look
                    if (vrTakeLook != null && !TextUtils.isEmpty(vrTakeLook.consultant_uids)) {
                        val activity = mContext as? FragmentActivity
                        if (activity != null) {
                            if (RxPermissions(activity).isGranted("android.permission.RECORD_AUDIO")) {
                                startVrLook(news.url, vrTakeLook.consultant_uids, news.vr_id,
                                        news.city, news.hid, news.cover_pic)
                            } else {
                                requestRecordAudioPermission(activity, news.url, vrTakeLook.consultant_uids,
                                        news.vr_id, news.city, news.hid, news.cover_pic)
                            }
                        }
                    } else {
                        // A VR card without consultant uids falls back to a plain WebViewActivity
                        // page with its title, type and vr_id, provided url is non-empty.
                        if (TextUtils.isEmpty(news.url)) {
                            return@setOnClickListener
                        }
                        val intent = Intent(context, WebViewActivity::class.java)
                        if ("vr" == news.type) {
                            intent.putExtra("title", news.title)
                            intent.putExtra("type", news.type)
                            intent.putExtra("vr_id", news.vr_id)
                        }
                        intent.putExtra("url", news.url)
                        context.startActivity(intent)
                    }
                } else {
                    // Non-VR cards open their url in WebViewActivity and do nothing when url is
                    // empty.
                    if (TextUtils.isEmpty(news.url)) {
                        return@setOnClickListener
                    }
                    context.startActivity(
                            Intent(context, WebViewActivity::class.java).putExtra("url", news.url)
                    )
                }
            }
        }


        /**
         * Looks up the card's views once, when the holder is created.
         */
        inner class ColumnNewsItemHolder(mView: View) : RecyclerView.ViewHolder(mView) {
            val ivPreview = mView.findViewById<ImageView>(R.id.iv_preview)
            val tvTitle = mView.findViewById<TextView>(R.id.title)
            val ivVip = mView.findViewById<ImageView>(R.id.vip_icon)
            val ivVr = mView.findViewById<ImageView>(R.id.vr_icon)
        }

    }

    /**
     * Adapter for a grid of short video cards. ShortVideoViewHolder feeds it up to four entries.
     */
    inner class ShortVideoAdapter : RecyclerView.Adapter<ShortVideoAdapter.VideoItemHolder>() {
        var mData: List<ColumnData> = emptyList()
        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): VideoItemHolder {
            return VideoItemHolder(
                    LayoutInflater.from(parent.context).inflate(
                            2131493692,
                            parent,
                            false
                    )
            )
        }

        override fun getItemCount(): Int {
            return mData.size
        }

        override fun onBindViewHolder(holder: VideoItemHolder, position: Int) {
            val video = mData[position]

            // Shows the placeholder when there are no photos. Otherwise it loads the first photo,
            // and a null first entry leaves the previous image in place.
            if (video.photo_manage.isNullOrEmpty()) {
                holder.ivPreview.setImageResource(R.drawable.v4_placeholder3)
            }
            val photos = video.photo_manage
            if (photos != null && photos.isNotEmpty()) {
                val photo = photos[0]
                if (photo != null) {
                    ImageLoader.getInstance().loadBitmap(context, photo.src, object : ImageLoader.BitmapCallback {
                        override fun onBitmapLoaded(bitmap: Bitmap?) {
                            if (bitmap != null) {
                                holder.ivPreview.setImageBitmap(bitmap)
                            }
                        }
                    })
                }
            }

            // A null house hides the label but keeps its old text. A house with an empty name
            // hides the label and also clears the text.
            if (video.house == null) {
                holder.tvHouse.visibility = View.INVISIBLE
            }

            video.house?.let { house ->
                if (TextUtils.isEmpty(house.name)) {
                    holder.tvHouse.visibility = View.INVISIBLE
                    holder.tvHouse.text = ""
                } else {
                    holder.tvHouse.visibility = View.VISIBLE
                    holder.tvHouse.text = house.name
                }
            }
            // Without a user, the header shows the default image and is hidden, and the name is
            // cleared. With a user, the header is shown only when username is non-empty.
            if (video.user == null) {
                holder.ivHeader.setImageResource(R.drawable.chat_default)
                holder.tvUserName.text = ""
                holder.ivHeader.visibility = View.INVISIBLE
            }
            video.user?.let { user ->
                if (TextUtils.isEmpty(user.header)) {
                    holder.ivHeader.setImageResource(R.drawable.chat_default)
                } else {
                    ImageLoader.getInstance().loadImage(context, holder.ivHeader, user.header)
                }
                holder.tvUserName.text = user.username ?: ""
                holder.ivHeader.visibility =
                        if (!TextUtils.isEmpty(user.username)) VISIBLE else INVISIBLE
            }

            holder.tvContent.visibility =
                    if (TextUtils.isEmpty(video.content)) View.GONE else View.VISIBLE
            holder.tvContent.text = video.content ?: ""

            // Copies the card's fields into an ExploreItemBean and passes it, together with id and
            // city, to ShortVideoActivity. This card does not check for an empty id.
            holder.itemView.setOnClickListener {
                AnalyticsAgent.trackViewOnClick(it)
                val bean = ExploreItemBean(
                        city = video.city,
                        company = video.company,
                        company_link = video.company_link,
                        content = video.content,
                        create_date = video.create_date,
                        house = video.house,
                        focused = video.focused,
                        praised = video.praised,
                        praise_count = video.praise_count,
                        comment_count = video.comment_count,
                        user = video.user,
                        id = video.id,
                        lat = video.lat,
                        live_id = video.live_id,
                        lon = video.lon,
                        photo_manage = video.photo_manage,
                        position = video.position,
                        header_list = video.header_list,
                        publisher = video.publisher,
                        title = video.title,
                        topcolumn = video.topcolumn,
                        video_url = video.video_url,
                        exploreItemType = video.exploreItemType,
                        topics = video.topics,
                        data = video.data,
                        coupon = video.coupon,
                        share = video.share
                )
                val intent = Intent(mContext, ShortVideoActivity::class.java)
                intent.putExtra("dynamic_data", bean)
                intent.putExtra("dynamic_id", video.id)
                intent.putExtra("city", video.city)
                mContext.startActivity(intent)
            }
        }

        inner class VideoItemHolder(mView: View) : RecyclerView.ViewHolder(mView) {
            val ivPreview = mView.findViewById<ImageView>(R.id.iv_preview)
            val ivVip = mView.findViewById<ImageView>(R.id.vip_icon)
            val tvHouse = mView.findViewById<TextView>(R.id.tv_profession_info)
            val ivHeader = mView.findViewById<ImageView>(R.id.cl_head)
            val tvUserName = mView.findViewById<TextView>(R.id.tv_consultant_name)
            val tvContent = mView.findViewById<TextView>(R.id.title)
        }

    }

    /**
     * Carousel adapter for a column's left items. It repeats the list to act as an endless loop
     * and reduces every position modulo the list size before using it.
     */
    inner class LiveAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var liveList: List<ColumnLeft> = emptyList()

        // 多于一条时放大条目数以实现循环滚动
        override fun getItemCount(): Int {
            // An empty list gives 0 × 6001 = 0, so the modulo methods below are never called with
            // size 0. A single item gives exactly 1 position and no looping. Example: 4 items give
            // 24004 positions.
            return if (liveList.size != 1) liveList.size * 6001 else liveList.size
        }

        /**
         * Maps position % size to a view type: live 0, vr 1, topic 3, shortvideo 4, spring 5,
         * fang_topic 6, vr_topic 7. Any other type stays -1 and gets an EmptyItemHolder.
         */
        override fun getItemViewType(position: Int): Int {
            val index = position % liveList.size
            var viewType = -1
            if (index >= 0 && index < liveList.size) {
                when (liveList[index].type) {
                    "spring" -> viewType = 5
                    "vr" -> viewType = 1
                    "live" -> viewType = 0
                    "topic" -> viewType = 3
                    "fang_topic" -> viewType = 6
                    "vr_topic" -> viewType = 7
                    "shortvideo" -> viewType = 4
                }
            }
            return viewType
        }

        /**
         * Binds the item at position % size. Each branch casts with as? and returns when the
         * holder is not the expected class, which leaves that holder unbound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val realPosition = position % liveList.size
            val liveData = liveList[realPosition]
            when (getItemViewType(realPosition)) {
                0 -> {
                    val liveHolder = holder as? LiveItemHolder ?: return
                    ImageLoader.getInstance().loadImage(context, liveHolder.ivCover, liveData.cover_pic)
                    // Paid items (is_pay "1") get their title through priceSpan. Other items show
                    // the raw title.
                    liveHolder.tvTitle.text = if ("1" == liveData.is_pay) {
                        priceSpan(context, liveData.title)
                    } else {
                        liveData.title
                    }
                    // Statuses "1", "2" and "3" each set the status badge, the count text and the
                    // status icon. Any other value leaves these views as the recycled holder had
                    // them.
                    when (liveData.video_status) {
                        "1" -> {
                            // Status "1" shows the display text or a default label, shows
                            // start_time as the count when it is present, and hides the status
                            // icon.
                            liveHolder.tvStatus.text = liveData.video_status_display ?: "预告"
                            liveHolder.tvCount.visibility =
                                    if (!TextUtils.isEmpty(liveData.start_time)) View.VISIBLE else View.INVISIBLE
                            liveHolder.tvCount.text = liveData.start_time ?: ""
                            liveHolder.ivStatus.visibility = View.GONE
                            liveHolder.clStatus.background = ContextCompat.getDrawable(context, 2131232011)
                        }
                        "2" -> {
                            // Status "2" sets its badge and shows the display text or a default
                            // label. The click count appears only when it is present and not "0".
                            // The status icon is a looping animation.
                            liveHolder.clStatus.background = ContextCompat.getDrawable(context, 2131232010)
                            liveHolder.tvStatus.text = liveData.video_status_display ?: "直播中"
                            liveHolder.tvCount.visibility =
                                    if (!TextUtils.isEmpty(liveData.click_count) && "0" != liveData.click_count) {
                                        View.VISIBLE
                                    } else {
                                        View.INVISIBLE
                                    }
                            liveHolder.tvCount.text = liveData.click_count + "观看"
                            liveHolder.ivStatus.visibility = View.VISIBLE
                            liveHolder.ivStatus.setImageResource(2131232894)
                            val drawable = liveHolder.ivStatus.drawable
                            if (drawable is AnimationDrawable) {
                                drawable.isOneShot = false
                                drawable.start()
                            }
                        }
                        "3" -> {
                            // Status "3": 4 dp is converted to pixels for the current density (8
                            // px at density 2.0) and becomes the icon's left padding. A zero or
                            // missing click count is GONE here, not INVISIBLE.
                            val paddingLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f,
                                    context.resources.displayMetrics).toInt()
                            liveHolder.ivStatus.setPadding(paddingLeft, 0, 0, 0)
                            liveHolder.tvCount.visibility =
                                    if (!TextUtils.isEmpty(liveData.click_count) && "0" != liveData.click_count) {
                                        View.VISIBLE
                                    } else {
                                        View.GONE
                                    }
                            liveHolder.tvCount.text = liveData.click_count + "观看"
                            liveHolder.clStatus.background = ContextCompat.getDrawable(context, 2131233877)
                            liveHolder.ivStatus.visibility = View.VISIBLE
                            liveHolder.ivStatus.setImageResource(2131232984)
                        }
                    }
                    liveHolder.tvCompere.text = liveData.compere_name ?: ""
                    // An empty compere header falls back to the default chat avatar.
                    if (!TextUtils.isEmpty(liveData.compere_header)) {
                        ImageLoader.getInstance().loadImage(context, liveHolder.ivCompere,
                                liveData.compere_header ?: "")
                    } else {
                        liveHolder.ivCompere.setImageResource(R.drawable.chat_default)
                    }
                    // With no house data, or a house without a name, the house row is hidden and
                    // the subcolumn text is shown when it is non-empty. A named house shows the
                    // row and hides the subcolumn.
                    if (liveData.house_data == null) {
                        liveHolder.llHouse.visibility = View.GONE
                        liveHolder.tvSubcolumn.text = liveData.subcolumn ?: ""
                        liveHolder.tvSubcolumn.visibility =
                                if (!TextUtils.isEmpty(liveData.subcolumn)) View.VISIBLE else View.GONE
                    }
                    liveData.house_data?.let { house ->
                        if (!TextUtils.isEmpty(house.name)) {
                            liveHolder.llHouse.visibility = View.VISIBLE
                            liveHolder.tvSubcolumn.visibility = View.GONE
                        } else {
                            liveHolder.llHouse.visibility = View.GONE
                            liveHolder.tvSubcolumn.text = liveData.subcolumn ?: ""
                            liveHolder.tvSubcolumn.visibility =
                                    if (!TextUtils.isEmpty(liveData.subcolumn)) View.VISIBLE else View.GONE
                        }
                        liveHolder.tvHouseName.text = house.name ?: ""
                        liveHolder.llHouse.setOnClickListener {
                            AnalyticsAgent.trackViewOnClick(it)
                            // Opens building details only when both site and hid are non-empty.
                            if (!TextUtils.isEmpty(house.site) && !TextUtils.isEmpty(house.hid)) {
                                val intent = Intent(context, BuildingInformationActivity::class.java)
                                intent.putExtra("city", house.site)
                                intent.putExtra("hid", house.hid)
                                context.startActivity(intent)
                            }
                        }
                    }
                    liveHolder.itemView.setOnClickListener {
                        AnalyticsAgent.trackViewOnClick(it)
                        // openLink receives the item's live id, room id, status, vertical value,
                        // url and pay flag, and decides what to open from them.
                        openLink(context, liveData.liveid, liveData.room_id, liveData.video_status,
                                liveData.vertical, liveData.url, liveData.is_pay)
                    }
                }
                // VR item: the cover, the title, optional room and area lines with their labels,
                // and the looping VR icon. A tap opens the url in WebViewActivity with title, type
                // and vr_id, and does nothing when url is empty.
                1 -> {
                    val vrHolder = holder as? VrItemHolder ?: return
                    ImageLoader.getInstance().loadImage(context, vrHolder.ivCover, liveData.cover_pic)
                    vrHolder.tvTitle.text = liveData.title ?: ""
                    vrHolder.tvRoom.visibility =
                            if (!TextUtils.isEmpty(liveData.room_parlor_toilet_desc)) View.VISIBLE else View.GONE
                    vrHolder.tvRoom.text = "居室：" + liveData.room_parlor_toilet_desc
                    vrHolder.tvArea.visibility =
                            if (!TextUtils.isEmpty(liveData.area_value)) View.VISIBLE else View.GONE
                    vrHolder.tvArea.text = "面积：" + liveData.area_value
                    vrHolder.ivVr.setImageResource(R.drawable.icon_vr_item_selected)
                    val drawable = vrHolder.ivVr.drawable
                    if (drawable is AnimationDrawable) {
                        drawable.isOneShot = false
                        drawable.start()
                    }
                    vrHolder.itemView.setOnClickListener {
                        AnalyticsAgent.trackViewOnClick(it)
                        if (TextUtils.isEmpty(liveData.url)) {
                            return@setOnClickListener
                        }
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra("title", liveData.title)
                        intent.putExtra("type", liveData.type)
                        intent.putExtra("vr_id", liveData.vr_id)
                        intent.putExtra("url", liveData.url)
                        context.startActivity(intent)
                    }
                }
                // topic, spring, fang_topic and vr_topic share one card layout. They differ only
                // in the tag image and, for vr_topic, in the click route.
                3, 5, 6, 7 -> {
                    val activityHolder = holder as? ActivityItemHolder ?: return
                    if (3 == getItemViewType(realPosition)) {
                        activityHolder.ivTag.setImageResource(2131231894)
                    } else if (5 == getItemViewType(realPosition)) {
                        activityHolder.ivTag.setImageResource(2131231890)
                    } else if (6 == getItemViewType(realPosition)) {
                        activityHolder.ivTag.setImageResource(2131231828)
                    } else if (7 == getItemViewType(realPosition)) {
                        activityHolder.ivTag.setImageResource(2131231907)
                    }
                    ImageLoader.getInstance().loadImage(context, activityHolder.ivCover, liveData.cover_pic)
                    activityHolder.tvTitle.text = liveData.title ?: ""
                    activityHolder.tvTitle.visibility =
                            if (!TextUtils.isEmpty(liveData.title)) View.VISIBLE else View.GONE
                    holder.itemView.setOnClickListener {
                        AnalyticsAgent.trackViewOnClick(it)
                        // vr_topic goes through UrlRouter.openLink and records a diversion event
                        // with page and position values. It returns before the empty-url check
                        // that the other types use.
                        if (7 == getItemViewType(realPosition)) {
                            UrlRouter.openLink(context, liveData.url)
                            EventTracker.trackEvent(
                                    HomeTopWidget::class.java,
                                    BaseEvent.DIVERSION_VR_CLICK,
                                    mapOf("page" to "首页", "position" to "精选")
                            )
                            return@setOnClickListener
                        }
                        if (TextUtils.isEmpty(liveData.url)) {
                            return@setOnClickListener
                        }
                        context.startActivity(
                                Intent(context, WebViewActivity::class.java).putExtra("url", liveData.url)
                        )
                    }
                }
                // Short video item: the first photo or a placeholder as cover, optional content, a
                // user row and a house row. A tap opens ShortVideoActivity.
                4 -> {
                    val videoHolder = holder as? ShortVideoItemHolder ?: return
                    if (liveData.photo_manage.isNullOrEmpty()) {
                        videoHolder.ivCover.setImageResource(R.drawable.v4_placeholder3)
                    }
                    val photos = liveData.photo_manage
                    if (photos != null) {
                        if (photos.isNotEmpty()) {
                            val photo = photos[0]
                            if (photo != null) {
                                ImageLoader.getInstance().loadImage(context, videoHolder.ivCover, photo.src)
                            }
                        }
                    }
                    videoHolder.tvContent.visibility =
                            if (!TextUtils.isEmpty(liveData.content)) View.VISIBLE else View.GONE
                    videoHolder.tvContent.text = liveData.content ?: ""
                    // Together, the two null-user checks reset the header and name and hide the
                    // user row. A user that is present fills the row and shows it.
                    if (liveData.user == null) {
                        videoHolder.ivHeader.setImageResource(R.drawable.chat_default)
                        videoHolder.tvUserName.text = ""
                    }
                    if (liveData.user == null) {
                        videoHolder.llUser.visibility = View.GONE
                    }
                    liveData.user?.let { user ->
                        videoHolder.tvUserName.text = user.username ?: ""
                        if (TextUtils.isEmpty(user.header)) {
                            videoHolder.ivHeader.setImageResource(R.drawable.chat_default)
                        } else {
                            ImageLoader.getInstance().loadImage(context, videoHolder.ivHeader, user.header)
                        }
                        videoHolder.llUser.visibility = View.VISIBLE
                    }
                    // A null house leaves llHouse as the recycled holder had it. A house without a
                    // name hides it.
                    liveData.house?.let { house ->
                        if (TextUtils.isEmpty(house.name)) {
                            videoHolder.llHouse.visibility = View.GONE
                        } else {
                            videoHolder.llHouse.visibility = View.VISIBLE
                            videoHolder.tvHouseName.text = house.name ?: ""
                            videoHolder.llHouse.setOnClickListener {
                                AnalyticsAgent.trackViewOnClick(it)
                                // Uses the item's own city when the house has no site. Both hid
                                // and that city must be non-empty to open building details.
                                val city = if (TextUtils.isEmpty(house.site)) liveData.city else house.site
                                if (!TextUtils.isEmpty(house.hid) && !TextUtils.isEmpty(city)) {
                                    val intent = Intent(context, BuildingInformationActivity::class.java)
                                    intent.putExtra("city", city)
                                    intent.putExtra("hid", house.hid)
                                    context.startActivity(intent)
                                }
                            }
                        }
                    }
                    videoHolder.itemView.setOnClickListener {
                        AnalyticsAgent.trackViewOnClick(it)
                        // Items without an id do nothing on tap.
                        if (TextUtils.isEmpty(liveData.id)) {
                            return@setOnClickListener
                        }
                        // The bean carries the item's fields, including platform, and is sent with
                        // the id and city as extras.
                        val bean = ExploreItemBean(
                                city = liveData.city,
                                company = liveData.company,
                                company_link = liveData.company_link,
                                content = liveData.content,
                                create_date = liveData.create_date,
                                house = liveData.house,
                                focused = liveData.focused,
                                praised = liveData.praised,
                                praise_count = liveData.praise_count,
                                comment_count = liveData.comment_count,
                                user = liveData.user,
                                platform = liveData.platform,
                                id = liveData.id,
                                lat = liveData.lat,
                                live_id = liveData.live_id,
                                lon = liveData.lon,
                                photo_manage = liveData.photo_manage,
                                position = liveData.position,
                                header_list = liveData.header_list,
                                publisher = liveData.publisher,
                                title = liveData.title,
                                topcolumn = liveData.topcolumn,
                                video_url = liveData.video_url,
                                exploreItemType = liveData.exploreItemType,
                                topics = liveData.topics,
                                data = liveData.data,
                                coupon = liveData.coupon,
                                share = liveData.share
                        )
                        val intent = Intent(mContext, ShortVideoActivity::class.java)
                        intent.putExtra("dynamic_data", bean)
                        intent.putExtra("dynamic_id", liveData.id)
                        intent.putExtra("city", liveData.city)
                        mContext.startActivity(intent)
                    }
                }
            }
        }

        /**
         * Creates the holder that matches getItemViewType. Types 3, 5, 6 and 7 all inflate the
         * same card layout into ActivityItemHolder, and unmatched types get EmptyItemHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> LiveItemHolder(
                        LayoutInflater.from(parent.context).inflate(2131493688, parent, false)
                )
                1 -> VrItemHolder(
                        LayoutInflater.from(parent.context).inflate(2131493691, parent, false)
                )
                2 -> NewsItemHolder(
                        LayoutInflater.from(parent.context).inflate(2131493689, parent, false)
                )
                3 -> ActivityItemHolder(
                        LayoutInflater.from(parent.context).inflate(2131493684, parent, false)
                )
                4 -> ShortVideoItemHolder(
                        LayoutInflater.from(parent.context).inflate(2131493690, parent, false)
                )
                5, 6, 7 -> ActivityItemHolder(
                        LayoutInflater.from(parent.context).inflate(2131493684, parent, false)
                )
                else -> EmptyItemHolder(
                        LayoutInflater.from(parent.context).inflate(2131493230, parent, false)
                )
            }
        }

        /**
         * View lookups for a live card, done once per holder.
         */
        inner class LiveItemHolder(mView: View) : RecyclerView.ViewHolder(mView) {
            val ivCover = mView.findViewById<ImageView>(R.id.iv_preview)
            val tvTitle = mView.findViewById<TextView>(R.id.title)
            val ivStatus = mView.findViewById<ImageView>(2131298590)
            val tvStatus = mView.findViewById<TextView>(2131301876)
            val tvCount = mView.findViewById<TextView>(2131301882)
            val clStatus = mView.findViewById<ConstraintLayout>(2131296834)
            val ivCompere = mView.findViewById<ImageView>(2131298776)
            val tvCompere = mView.findViewById<TextView>(2131301968)
            val llHouse = mView.findViewById<LinearLayout>(2131299129)
            val tvHouseName = mView.findViewById<TextView>(2131301777)
            val tvSubcolumn = mView.findViewById<TextView>(2131302289)
        }

        inner class VrItemHolder(mView: View) : RecyclerView.ViewHolder(mView) {
            val ivCover = mView.findViewById<ImageView>(R.id.iv_preview)
            val tvTitle = mView.findViewById<TextView>(R.id.title)
            val tvRoom = mView.findViewById<TextView>(2131301767)
            val tvArea = mView.findViewById<TextView>(2131301736)
            val ivVr = mView.findViewById<ImageView>(R.id.vr_icon)
        }

        inner class ActivityItemHolder(mView: View) : RecyclerView.ViewHolder(mView) {
            val ivCover = mView.findViewById<ImageView>(R.id.iv_preview)
            val tvTitle = mView.findViewById<TextView>(R.id.title)
            val ivTag = mView.findViewById<ImageView>(2131298627)
        }

        inner class ShortVideoItemHolder(mView: View) : RecyclerView.ViewHolder(mView) {
            val ivCover = mView.findViewById<ImageView>(R.id.iv_preview)
            val tvContent = mView.findViewById<TextView>(R.id.title)
            val llUser = mView.findViewById<LinearLayout>(2131299224)
            val ivHeader = mView.findViewById<ImageView>(2131298776)
            val tvUserName = mView.findViewById<TextView>(2131301968)
            val llHouse = mView.findViewById<LinearLayout>(2131299129)
            val tvHouseName = mView.findViewById<TextView>(2131301777)
            private val tvSubcolumn = mView.findViewById<TextView>(2131302289)
        }

        inner class NewsItemHolder(mView: View) : RecyclerView.ViewHolder(mView)

        inner class EmptyItemHolder(mView: View) : RecyclerView.ViewHolder(mView)
    }

    /**
     * Page for columns whose type maps to view type 1: a two-column grid of at most four news
     * cards, with nested scrolling turned off.
     */
    inner class ColumnNewsViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {

        private var mRecyclerView: RecyclerView = mView.findViewById(R.id.mNewsRecyclerView)

        init {
            mRecyclerView.layoutManager = GridLayoutManager(context, 2)
            mRecyclerView.isNestedScrollingEnabled = false
        }

        /**
         * Reuses the holder's adapter when it has one. Example: 7 entries show the first 4, and
         * null shows none.
         */
        fun bind(mData: List<ColumnData>?) {
            val adapter = mRecyclerView.adapter as? ColumnNewsAdapter ?: ColumnNewsAdapter()
            adapter.mData = when {
                mData == null -> emptyList()
                mData.size > 4 -> mData.subList(0, 4)
                else -> mData
            }
            adapter.notifyDataSetChanged()
            mRecyclerView.adapter = adapter
        }
    }

    /**
     * Page for a type "100" column: the same grid shape, filled with short video cards.
     */
    inner class ShortVideoViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {

        private var mRecyclerView: RecyclerView = mView.findViewById(R.id.mNewsRecyclerView)

        init {
            mRecyclerView.layoutManager = GridLayoutManager(context, 2)
            mRecyclerView.isNestedScrollingEnabled = false
        }

        fun bind(mData: List<ColumnData>?) {
            val adapter = mRecyclerView.adapter as? ShortVideoAdapter ?: ShortVideoAdapter()
            // Null or empty data gives an empty list, and more than four entries keeps the first
            // four.
            adapter.mData = if (mData != null && mData.isNotEmpty()) {
                if (mData.size > 4) mData.subList(0, 4) else mData
            } else {
                emptyList()
            }
            adapter.notifyDataSetChanged()
            mRecyclerView.adapter = adapter
        }
    }

    /**
     * Pager adapter for the tool menus. Each page is a five-column grid of up to ten menus, and
     * the colour is passed to MenuAdapter as bgColor.
     */
    inner class ToolPagerAdapter : RecyclerView.Adapter<ToolPagerViewHolder>() {
        var data: List<Menu> = emptyList()
        var textColor: Int = Color.parseColor("#44484C")

        // 每页 10 个菜单
        override fun getItemCount(): Int {
            return ceil(data.size / 10.0f).toInt()
        }

        /**
         * Creates a new layout manager and a new MenuAdapter on every bind, then gives the page
         * its slice of data.
         */
        override fun onBindViewHolder(holder: ToolPagerViewHolder, position: Int) {
            val itemRecyclerView = holder.recyclerView
            itemRecyclerView.isNestedScrollingEnabled = false
            itemRecyclerView.layoutManager = GridLayoutManager(itemRecyclerView.context, 5)
            val itemAdapter = MenuAdapter()
            itemAdapter.bgColor = textColor

            // Page p gets indexes from p × 10 up to (p + 1) × 10, cut off at the end of the list.
            // Example with 23 menus: page 0 gets 0 to 9, page 1 gets 10 to 19 and page 2 gets 20
            // to 22. With ten or fewer menus, the single page holds the whole list.
            itemAdapter.menus = (
                    when {
                        data.size <= 10 -> data.subList(0, data.size)
                        (position + 1) * 10 <= data.size -> data.subList(
                                position * 10,
                                (position + 1) * 10
                        )
                        else -> data.subList(position * 10, data.size)
                    }
            )
            itemAdapter.notifyDataSetChanged()


            itemRecyclerView.adapter = itemAdapter
        }

        /**
         * Every page inflates the same layout, which holds the inner RecyclerView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolPagerViewHolder {
            return ToolPagerViewHolder(LayoutInflater.from(parent.context).inflate(
                    2131494411,
                    parent,
                    false
            ))
        }

    }

    /**
     * Holds the inner grid, found by R.id.mRecyclerView.
     */
    inner class ToolPagerViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val recyclerView = mView.findViewById<RecyclerView>(R.id.mRecyclerView)
    }


}
