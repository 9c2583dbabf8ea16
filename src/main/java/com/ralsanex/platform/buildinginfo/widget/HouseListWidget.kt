/*
 * Shows one titled list section that can be filled with several kinds of building-side data. The
 * section can show nearby listings (optionally with countdown promotion cards), hot houses,
 * evaluation cards fetched over the network, or a theme-and-evaluation block. The bind methods
 * share one pattern: they set the title, hide the whole widget on null or empty input, reuse or
 * create the adapter on mHouseRecyclerView, and report impression URLs for each item. Countdown
 * timers are tracked in times. Network subscriptions are held in compositeDisposable, which the
 * owner reaches through getCd. XML attributes read in init set mSource and whether the "more" link
 * shows.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.apiservice.BuildingInfoRequest
import com.ralsanex.platform.buildinginfo.adaper.AroundAdapter
import com.ralsanex.platform.buildinginfo.adaper.EvaluationCardAdapter
import com.ralsanex.platform.buildinginfo.adaper.HotHouseAdapter
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoSide
import com.ralsanex.platform.buildinginfo.beans.EvaluationCardModel
import com.ralsanex.platform.condition.ImpressionTracker
import com.ralsanex.platform.isJsonEmpty
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.searchhouse.ui.v2.SearchHouseResultActivity
import com.ralsanex.platform.ui.home.widget.feed.PreferentialHouseAdapter
import com.ralsanex.platform.ui.home.widget.feed.ThemeAndEvaluationWidget
import com.ralsanex.platform.util.DateUtils
import io.reactivex.disposables.CompositeDisposable

class HouseListWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Holds the most recently started countdown. Every started timer is also added to times.
     */
    lateinit var countDownTimer: CountDownTimer
    /**
     * Filled from the styled attribute at position 1 in init, then passed into every AroundAdapter
     * and HotHouseAdapter this widget creates.
     */
    var mSource: String? = ""
    /**
     * Read from the styled attribute at position 0 and defaults to true. It only affects the
     * initial visibility of tv_more.
     */
    private var moreVisible = true
    /**
     * requestEvaluationCard clears this before each request, so at most the latest evaluation-card
     * subscription stays alive.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Collects every timer started by bindAroundWithEtc so that cancelTimers can stop them all.
     */
    var times: ArrayList<CountDownTimer> = ArrayList()
    /**
     * Exposes the disposables so the owner can dispose pending requests when the view is no longer
     * needed.
     */
    fun getCd(): CompositeDisposable {
        return compositeDisposable
    }

    /**
     * Cancels timers and clears the list, so a second bind starts with an empty list.
     */
    fun cancelTimers() {
        if (times.isNotEmpty()) {
            // Cancelling stops further onTick and onFinish callbacks, which would otherwise keep
            // writing into an adapter that may have been replaced.
            times.forEach {
                it.cancel()
            }
            times.clear()
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.home_detail_house_list_widget, this, true)

        // attrs
        val a = context.obtainStyledAttributes(attrs, R.styleable.HouseListWidgetSource, defStyle, 0)
        // Attributes are read by their position in the HouseListWidgetSource styleable array.
        mSource = a.getString(1)
        moreVisible = a.getBoolean(0, true)
        // The TypedArray must be recycled after reading, and no attribute may be read from it
        // afterwards.
        a.recycle()

        findViewById<RecyclerView>(R.id.mHouseRecyclerView).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.mHouseRecyclerView).layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(context, R.drawable.recyclerview_divider_f2f3f5)?.run {
            decoration.setDrawable(this)
        }
        findViewById<RecyclerView>(R.id.mHouseRecyclerView).addItemDecoration(decoration)


        findViewById<TextView>(R.id.tv_more).visibility = if (!moreVisible) View.GONE else View.VISIBLE

        // Tapping "more" tracks the click and opens the search result screen.
        findViewById<TextView>(R.id.tv_more).setOnClickListener {
            onEvaluationMoreClick(context, it)
        }
    }


    /**
     * Same as bindAround, but when mEtcBeans is non-empty it also shows a promotional list above,
     * with a live countdown per item.
     */
    fun bindAroundWithEtc(
        title: String?,
        lists: List<BuildingInfoSide.Around>?,
        mEtcBeans: List<BuildingInfoSide.EtcBean>?,
        showDividerLine: Boolean? = true,
        isVitural: String = "",
        underDistrict: String = "",
        cityEnV: String = "",
        mPageSource: String = ""

    ) {
        // Old timers are stopped before new ones are created. Otherwise they would keep updating
        // rows by position in the new data.
        cancelTimers()
        findViewById<TextView>(R.id.tv_title).text = title ?: ""
        // A null or empty lists hides the widget even if mEtcBeans has items, because the
        // promotional part is never reached.
        if (lists == null || lists.isEmpty()) {
            visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE
        // The promotional layout hides "more", the theme widget and the evaluation cards, and
        // shows the top background and the preferential list.
        if(mEtcBeans!=null&&mEtcBeans.isNotEmpty()){
            findViewById<TextView>(R.id.tv_more).visibility= GONE
            findViewById<ImageView>(R.id.top_bg).visibility= View.VISIBLE
            findViewById<RecyclerView>(R.id.preferential).visibility= View.VISIBLE
            findViewById<ThemeAndEvaluationWidget>(R.id.themeAndEvaluationWidget).visibility= View.GONE
            findViewById<RecyclerView>(R.id.mEvaluationCardRecyclerView).visibility= View.GONE
            // A fresh adapter is created on every call, so its countDowns start empty.
            val adapter = PreferentialHouseAdapter()
            adapter.pageName = mPageSource
            adapter.positionTag = title ?: ""
            findViewById<RecyclerView>(R.id.preferential).adapter = adapter
            (findViewById<RecyclerView>(R.id.preferential).itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
            // Change animations are switched off just above, so the once-per-second
            // notifyItemChanged calls redraw the row without an animation.
            adapter.setNewData(mEtcBeans)
            // i advances on every item and j freezes its value, so each timer writes to its own
            // row. For example, the third bean's timer uses position 2.
            var i = 0
            mEtcBeans.forEach {
                val j=i
                i++
                val time=DateUtils.toMillis(it.etc.over_time)-DateUtils.toMillis(it.etc.now_time)
                // The remaining time is over_time minus now_time in milliseconds. For example, a
                // 30-second gap gives time = 30000, ticking about every 1000 ms. Each tick stores
                // millisUntilFinished for row j, and onFinish stores 0. A zero or negative gap
                // starts no timer.
                if (time>0) {
                    countDownTimer = object : CountDownTimer(time,1000){
                        override fun onFinish() {
                            adapter.countDowns.put(j, 0)
                            adapter.notifyItemChanged(j)
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            adapter.countDowns.put(j, millisUntilFinished)
                            adapter.notifyItemChanged(j)
                        }

                    }.start()
                    times.add(countDownTimer)
                }

            }
        }else{
            // Without promotional data only top_bg is hidden. The preferential list and tv_more
            // keep whatever visibility they already had.
            findViewById<ImageView>(R.id.top_bg).visibility= View.GONE
        }

        // Reuse means the constructor arguments only take effect on the first bind. Later calls
        // keep the first call's mSource, flags, page source and title.
        val adapter = findViewById<RecyclerView>(R.id.mHouseRecyclerView).adapter as? AroundAdapter
            ?: AroundAdapter(mSource, showDividerLine, isVitural, underDistrict, cityEnV, mPageSource, title ?: "")

        adapter.items = lists ?: emptyList()
        // The widget is hidden only when there are no items and the theme widget is also GONE.
        visibility = if (adapter.items.isEmpty() && findViewById<ThemeAndEvaluationWidget>(R.id.themeAndEvaluationWidget).visibility == View.GONE) View.GONE else View.VISIBLE
        adapter.notifyDataSetChanged()

        findViewById<RecyclerView>(R.id.mHouseRecyclerView).adapter = adapter

        //上报数据
        lists.forEach {
            // Both impression URLs of every item are reported on each bind, so binding the same
            // list again reports it again.
            ImpressionTracker.report(it.imp_url, null)
            ImpressionTracker.report(it.imp_url_leju, null)
        }
    }



    /**
     * Plain version of bindAroundWithEtc. It does not cancel timers or touch the preferential
     * list, tv_more, the theme widget or the evaluation cards.
     */
    fun bindAround(
        title: String?,
        lists: List<BuildingInfoSide.Around>?,
        showDividerLine: Boolean? = true,
        isVitural: String = "",
        underDistrict: String = "",
        cityEnV: String = "",
        mPageSource: String = ""

    ) {
        findViewById<TextView>(R.id.tv_title).text = title ?: ""
        if (lists == null || lists.isEmpty()) {
            visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE
            // Only the decorative top background is reset here.
            findViewById<ImageView>(R.id.top_bg).visibility= View.GONE
        val adapter = findViewById<RecyclerView>(R.id.mHouseRecyclerView).adapter as? AroundAdapter
            ?: AroundAdapter(mSource, showDividerLine, isVitural, underDistrict, cityEnV, mPageSource, title ?: "")

        adapter.items = lists ?: emptyList()
        visibility = if (adapter.items.isEmpty() && findViewById<ThemeAndEvaluationWidget>(R.id.themeAndEvaluationWidget).visibility == View.GONE) View.GONE else View.VISIBLE
        adapter.notifyDataSetChanged()

        findViewById<RecyclerView>(R.id.mHouseRecyclerView).adapter = adapter

        //上报数据
        lists.forEach {
            ImpressionTracker.report(it.imp_url, null)
            ImpressionTracker.report(it.imp_url_leju, null)
        }
    }

    /**
     * Binds hot-house items into the same list view. If the list currently holds an AroundAdapter,
     * a new HotHouseAdapter replaces it.
     */
    fun bindHotHouse(
        title: String?,
        lists: List<BuildingInfoSide.HotHouse>?,
        showDividerLine: Boolean? = true,
        isVitural: String = "",
        underDistrict: String = "",
        cityEnV: String = "",
        mPageSource: String = "",
        module_loc: String = ""
    ) {
        findViewById<TextView>(R.id.tv_title).text = title ?: ""

        if (lists == null || lists.isEmpty()) {
            visibility = View.GONE
            return
        }
        // The "ticket" location hides "more" but keeps its space. Nothing here makes it visible
        // again for other locations.
        if (module_loc == "ticket") {
            findViewById<TextView>(R.id.tv_more).visibility= View.INVISIBLE
        }
        findViewById<ImageView>(R.id.top_bg).visibility= View.GONE
        visibility = View.VISIBLE

        // As with AroundAdapter, a reused HotHouseAdapter keeps the arguments it was first built
        // with, including module_loc.
        val adapter = findViewById<RecyclerView>(R.id.mHouseRecyclerView).adapter as? HotHouseAdapter
            ?: HotHouseAdapter(mSource, showDividerLine, isVitural, underDistrict, cityEnV, mPageSource, title ?: "", module_loc)

        adapter.hotHouses = lists ?: emptyList()
        // Unlike the around binds, visibility here depends only on the hot-house list, not on the
        // theme widget.
        visibility = if (adapter.hotHouses.isEmpty()) View.GONE else View.VISIBLE
        adapter.notifyDataSetChanged()

        findViewById<RecyclerView>(R.id.mHouseRecyclerView).adapter = adapter

        //上报数据
        lists.forEach {
            ImpressionTracker.report(it.imp_url, null)
            ImpressionTracker.report(it.imp_url_leju, null)
        }
    }

    /**
     * 加载评测卡片
     *
     * @param city   城市
     */
    fun loadEvaluationCard(
        city: String?, hpm_id: String?
    ) {
        // Both city and hpm_id must be non-empty; otherwise no request is made and the evaluation
        // list keeps its current visibility.
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(hpm_id)) {
            // The error callback does nothing, so a failed request leaves the evaluation list
            // unchanged.
            requestEvaluationCard(city ?: "", hpm_id ?: "", {
                showEvaluationCard(it)
            }, {

            })
        }
    }

    /**
     * 显示评测卡片
     *
     * @param model 返回结果
     */
    private fun showEvaluationCard(model: EvaluationCardModel?) {
        // The list is hidden for a null model, a model that isJsonEmpty reports as empty, or
        // missing or empty data.
        if (model == null || model.isJsonEmpty() || model.data == null || model.data!!.isEmpty()) {
            findViewById<RecyclerView>(R.id.mEvaluationCardRecyclerView).visibility = View.GONE
            return
        }
        findViewById<RecyclerView>(R.id.mEvaluationCardRecyclerView).visibility = View.VISIBLE
        val recyclerView = findViewById<RecyclerView>(R.id.mEvaluationCardRecyclerView)
        // A new adapter is built for each result instead of reusing the previous one.
        val adapter = EvaluationCardAdapter()
        adapter.cards = model.data
        adapter.notifyDataSetChanged()
        recyclerView.adapter = adapter
    }

    /**
     * 更多 - 跳转搜索结果页
     */
    private fun onEvaluationMoreClick(context: Context, v: View) {
        AnalyticsAgent.trackViewOnClick(v)
        // The search screen is started with false and an empty parameter map.
        SearchHouseResultActivity.startWithShowTab(context, false, HashMap())
    }

    /**
     * 请求评测卡片数据
     */
    fun requestEvaluationCard(
        city: String,
        hid: String,
        succ: (EvaluationCardModel) -> Unit,
        err: (Throwable) -> Unit
    ) {
        // Clearing disposes the previous subscription, so a slower earlier response can no longer
        // call succ after a newer request.
        compositeDisposable.clear()
        // The chain builds the encrypted service and calls evaluationCard, whose result is
        // force-unwrapped. It then applies handleResult and the scheduler transformer, subscribes
        // with the two callbacks, and stores the Disposable.
        NetworkManager.getInstance().createEncryptedService(BuildingInfoRequest::class.java)
            //获取数据
            .evaluationCard(city, hid)!!
            //中间处理
            .compose(ResponseTransformer.handleResult())
            //线程调度
            .compose(RxSchedulers.getInstance().transformer())
            //订阅
            .subscribe({
                succ.invoke(it)
            }, {
                err.invoke(it)
            })
            //放入管理中心
            .let { compositeDisposable.add(it) }
    }



    fun setRootBackGround(mHeaderHeight: Int) {
        // Replaces the root background with the round_4_ffffff drawable.
        findViewById<ConstraintLayout>(R.id.root_view).setBackgroundResource(R.drawable.round_4_ffffff)

    }

    fun setTopDivideVisible(isVisible: Boolean) {
        // A true argument hides top_divide and false shows it.
        if (isVisible) {
            findViewById<View>(R.id.top_divide).visibility = View.GONE
        } else {
            findViewById<View>(R.id.top_divide).visibility = View.VISIBLE
        }
    }

    /**
     * 绑定主题与评测
     */
    fun bindThemeAndEvaluation(
        groupId: String?, topic_id: String?, ext: Map<String, String>
    ) {
        // Both ids must be non-empty, or the theme widget is left untouched.
        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(topic_id)) {
            findViewById<ThemeAndEvaluationWidget>(R.id.themeAndEvaluationWidget).loadCloudThemes(groupId, topic_id, object : ThemeAndEvaluationWidget.LoadCallback {
                override fun onResult(isLoaded: Boolean) {
                    // The load result controls visibility of the whole section, overriding the
                    // bind methods. A failed load hides it even when the house list has items.
                    if (isLoaded) {
                        this@HouseListWidget.visibility = VISIBLE
                        findViewById<ThemeAndEvaluationWidget>(R.id.themeAndEvaluationWidget).visibility = VISIBLE
                    } else {
                        this@HouseListWidget.visibility = GONE
                        findViewById<ThemeAndEvaluationWidget>(R.id.themeAndEvaluationWidget).visibility = GONE
                    }
                    //有数据才设置标题
                    if(isLoaded){
                        findViewById<TextView>(R.id.tv_title).text = "猜您喜欢"
                    }
                }

            }, ext)
        }
    }

}
