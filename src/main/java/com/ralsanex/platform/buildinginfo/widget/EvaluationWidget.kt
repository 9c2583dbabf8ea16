/*
 * Renders a building's evaluation card from a review record. addEvaluation hides the view when the
 * review is missing or empty. Otherwise it fills an overall star rating, per-category score texts
 * and circle bars, a radar chart, a description and a row of menu entries drawn by the inner
 * adapter. The review's is_open flag picks one of two modes. When it is "1", the card shows
 * server-supplied menu items and opens the evaluation screen on tap. Any other value shows "?"
 * scores and a fixed five-item menu, and a tap starts a subscribe flow. That flow stores a dialog
 * in mDialog, then either requests the subscription at once for a logged-in user or starts one-key
 * login, whose callbacks show the dialog or request the subscription.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.buildinginfo.evaluation.ui.EvaluationActivity
import com.ralsanex.platform.statistics.event.EventTracker
import com.ralsanex.platform.isJsonEmpty
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.parseRating
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.ui.home.widget.HouseSourceType
import com.ralsanex.platform.ui.home.widget.SubscribeAttentionDialogFragment
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.widget.CircleBar
import com.ralsanex.platform.widget.RoundRaderView

/**
 * Inflates its own layout in init, so every findViewById below resolves against that layout's
 * children; callers then feed data through addEvaluation, which may be called again to rebind
 * everything.
 */
class EvaluationWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in openSubscribeDialog; the dialog and login listeners read this field when they
     * fire, not when registered, so they act on the dialog from the most recent tap, and reading
     * it before any assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mDialog: SubscribeAttentionDialogFragment

    init {
        // attachToRoot is true, so the inflated views become direct children of this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.fragment_evaluation, this, true)
    }

    /**
     * The view click is recorded every time, but navigation and the tracked event happen only when
     * both city and hid are non-empty.
     */
    private fun openEvaluation(city: String, hid: String, v: View) {
        AnalyticsAgent.trackViewClick(v)
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(hid)) {
            EvaluationActivity.start(context, city, hid)
            EventTracker.trackEvent(
                EvaluationWidget::class.java,
                BaseEvent.LIUZI_NOTICE_CLICK,
                hashMapOf(
                    "page" to "楼盘详情",
                    "position" to "evaluate",
                    "name" to "evaluate"
                )
            )
        }
    }

    /**
     * Same guard as openEvaluation: the click is always recorded, while the dialog, login and
     * tracked event need a non-empty city and hid.
     */
    private fun openSubscribeDialog(city: String, hid: String, v: View) {
        AnalyticsAgent.trackViewClick(v)
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(hid)) {
            mDialog = SubscribeAttentionDialogFragment(
                "", null,
                HouseSourceType.BUILDING_DETAIL, city, hid, "5", "",
                object : ClickListener<Any?> {
                    // Only which equal to 4 or to the login-submit view id dismisses the dialog;
                    // any other value does nothing, and type and data are ignored.
                    override fun onClick(which: Int, type: Int, data: Any?) {
                        if (4 == which) {
                            if (mDialog != null) {
                                mDialog.dismiss()
                            }
                        } else if (R.id.mLoginSubmit == which) {
                            //登录
                            if (mDialog != null) {
                                mDialog.dismiss()
                            }
                        }
                    }
                }
            )

            // A logged-in user gets the subscription request directly without the dialog being
            // shown; if the context is not a FragmentActivity nothing is requested.
            if(LoginManager.getInstance().isLoggedIn){
                (context as? FragmentActivity)?.let {
                    val values = hashMapOf(Pair("hid", hid))
                    mDialog.requestSubscribe(
                        HouseSourceType.BUILDING_DETAIL,
                        city,
                        "5",
                        values,
                        it
                    )
                }
            }else if (ClickThrottle.isValidClick()){
                // Reached only when not logged in and the throttle accepts the click; the hard
                // cast throws ClassCastException if the widget's context is not an Activity.
                OneKeyLogin.initOneKeyLogin(
                    4,
                    (context as Activity)
                )
                // The fallback listener checks for the same 300 that is set here, so the dialog is
                // shown on fallback only while the stored code still equals 300.
                OneKeyLogin.setFallbackCode(300)
                OneKeyLogin.setFallbackListener(object : OneKeyLogin.FallbackListener {
                    override fun onFallback() {
                        if (OneKeyLogin.getFallbackCode() == 300) {
                            (context as? FragmentActivity)?.let {
                                mDialog.show(
                                    it.supportFragmentManager,
                                    ""
                                )
                            }
                        }
                    }
                }, 300)

                // After a successful login the same subscription request as the logged-in branch
                // is sent, with a fresh map holding only hid.
                OneKeyLogin.setSuccessListener(object : OneKeyLogin.SuccessListener {
                    override fun onSuccess(bean: UserBean) {
                        (context as? FragmentActivity)?.let {
                            val values = HashMap<String, String>()
                            values["hid"] = hid
                            mDialog.requestSubscribe(
                                HouseSourceType.BUILDING_DETAIL,
                                city,
                                "5",
                                values,
                                it
                            )
                        }
                    }
                })
            }
            // Tracked after either login branch, with the same payload that openEvaluation sends.
            EventTracker.trackEvent(
                EvaluationWidget::class.java,
                BaseEvent.LIUZI_NOTICE_CLICK,
                hashMapOf(
                    "page" to "楼盘详情",
                    "position" to "evaluate",
                    "name" to "evaluate"
                )
            )
        }
    }

    /**
     * A null review or one that isJsonEmpty reports as empty collapses the widget to GONE and
     * skips all binding below.
     */
    fun addEvaluation(city: String, hid: String, review: BuildingInfoMiddle.HouseReview?) {
        if (null == review || review.isJsonEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        findViewById<AppCompatRatingBar>(R.id.mHouseTypeRatingBar).let { ratingBar ->
            ratingBar.max = 5
            ratingBar.numStars = 5
            ratingBar.stepSize = 0.5f
            ratingBar.rating = review.multi_score.parseRating()
        }

        // 评价
        var mCoordinate = doubleArrayOf(90.0, 90.0, 90.0, 90.0, 90.0)
        // 评价指标
        // 构造初始数据
        var mTitle = arrayOf("交通", "物业", "品牌", "配套", "户型")

        // Each score item writes to the slot at its own index in the five-slot arrays, so the list
        // must hold at most five entries. Slots with no item keep 90.0 and their initial titles.
        // When score is null or empty, the radar, description and "?" styling are left untouched.
        review.score?.forEachIndexed { index, item ->
            val font: Typeface = Typeface.createFromAsset(
                resources.assets,
                "fonts/DINCondensed.ttf"
            )
            // Worked example: score "8.5" becomes 85.0 on the radar; a null or unparseable score
            // gives 90.0.
            mCoordinate[index] = item.score?.toDoubleOrNull()?.times(10) ?: 90.0
            mTitle[index] = item.title ?: ""
            // Indexes 0, 1, 2 and 4 each have a text view and circle bar; index 3 has none and
            // only feeds the radar arrays.
            when (index) {
                1 -> {
                    //物业
                    findViewById<TextView>(R.id.tvProductScroe).let {
                        it.text = item.score
                        it.typeface = font
                    }
                    findViewById<CircleBar>(R.id.mProductCircleBar).let {
                        // Worked example: "8.5" gives a percent of 0.85; a missing or unparseable
                        // score falls back to 0.90.
                        it.setPercent(item.score?.toFloatOrNull()?.div(10) ?: 0.90f)
                        it.setCustomText(item.title)
                    }
                }
                2 -> {
                    findViewById<TextView>(R.id.tvHouseTypeScore).let {
                        it.text = item.score
                        it.typeface = font
                    }
                    findViewById<CircleBar>(R.id.mHouseTypeCircleBar).let {
                        it.setPercent(item.score?.toFloatOrNull()?.div(10) ?: 0.90f)
                        it.setCustomText(item.title)
                    }
                }
                0 -> {
                    // 交通
                    findViewById<TextView>(R.id.tvPositionScore).let {
                        it.text = item.score
                        it.typeface = font
                    }
                    findViewById<CircleBar>(R.id.mLocationCircleBar).let {
                        it.setPercent(item.score?.toFloatOrNull()?.div(10) ?: 0.90f)
                        it.setCustomText(item.title)
                    }
                }
                4 -> {
                    // 配套
                    findViewById<TextView>(R.id.tvSupportScore).let {
                        it.text = item.score
                        it.typeface = font
                    }
                    findViewById<CircleBar>(R.id.mSupportCircleBar).let {
                        it.setPercent(item.score?.toFloatOrNull()?.div(10) ?: 0.90f)
                        it.setCustomText(item.title)
                    }
                }
            }

            // 调整顺序
            var mTitleTemp = arrayOf("", "", "", "", "")
            var mCoorTemp = doubleArrayOf(90.0, 90.0, 90.0, 90.0, 90.0)
            // Rotates left by one so the first category ends up last: titles [A, B, C, D, E]
            // become [B, C, D, E, A], and the coordinates move the same way, keeping each title
            // paired with its value.
            System.arraycopy(mTitle, 1, mTitleTemp, 0, 4)
            mTitleTemp[4] = mTitle[0]
            System.arraycopy(mCoordinate, 1, mCoorTemp, 0, 4)
            mCoorTemp[4] = mCoordinate[0]

            // Runs on every loop pass, so after the last item the radar shows the final arrays,
            // including 90.0 defaults for slots no item filled.
            findViewById<RoundRaderView>(R.id.mRadarView).let {
                it.setTitles(mTitleTemp)
                it.setData(mCoorTemp)
                it.invalidate()
            }

            // Checked inside the loop, so the description or the "?" styling is reapplied on every
            // pass; repeating it gives the same result.
            if ("1" == review.is_open) {
                // 已开通
                findViewById<TextView>(R.id.tvDesc).let {
                    // An empty project_desc hides the description view instead of showing a blank
                    // line.
                    it.visibility =
                        if (!TextUtils.isEmpty(review.project_desc)) View.VISIBLE else View.GONE
                    it.text = review.project_desc
                }
            } else {
                // 未开通
                findViewById<TextView>(R.id.tvHouseTypeScore).let {
                    // Overwrites the score text set earlier in this pass, so in closed mode the
                    // user sees "?" rather than the numeric score.
                    it.text = "?"
                    // Text becomes 18dp and the top margin 15dp converted to pixels; for example,
                    // at density 2.0 the margin is 30px.
                    it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    (it.layoutParams as MarginLayoutParams).topMargin =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            15f,
                            resources.displayMetrics
                        )
                            .toInt()
                }
                findViewById<TextView>(R.id.tvPositionScore).let {
                    it.text = "?"
                    it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    (it.layoutParams as MarginLayoutParams).topMargin =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            15f,
                            resources.displayMetrics
                        )
                            .toInt()
                }
                findViewById<TextView>(R.id.tvProductScroe).let {
                    it.text = "?"
                    it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    (it.layoutParams as MarginLayoutParams).topMargin =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            15f,
                            resources.displayMetrics
                        )
                            .toInt()
                }
                findViewById<TextView>(R.id.tvSupportScore).let {
                    it.text = "?"
                    it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    (it.layoutParams as MarginLayoutParams).topMargin =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            15f,
                            resources.displayMetrics
                        )
                            .toInt()
                }
            }
        }

        // Entries handed to the adapter; their count also decides the layout manager below.
        val datas = ArrayList<BuildingInfoMiddle.EvaluationMenu>()
        if ("1" == review.is_open) {
            // 已开通
            findViewById<TextView>(R.id.tvBig).let { textview ->
                textview.text =
                    if (!TextUtils.isEmpty(review.review_button_text)) review.review_button_text else ""
            }
            findViewById<TextView>(R.id.tvSmall).let { textview ->
                textview.text =
                    if (!TextUtils.isEmpty(review.review_text)) review.review_text else ""
            }
            // Selected state is set on these three views only in open mode; the closed branch does
            // not touch it.
            findViewById<TextView>(R.id.tvBig).isSelected = true
            findViewById<TextView>(R.id.tvSmall).isSelected = true
            findViewById<ConstraintLayout>(R.id.cl_subscrib).isSelected = true
            review.menu?.also {
                // At most six server menu entries are shown; for example, eight entries keep the
                // first six.
                if (it.size > 6) {
                    datas.addAll(it.subList(0, 6))
                } else {
                    datas.addAll(it)
                }
            }

            // In open mode a tap on the card area opens the evaluation screen.
            findViewById<ConstraintLayout>(R.id.cl_subscrib).setOnClickListener {
                openEvaluation(city, hid, it)
            }
        } else {
            // 未开通
            findViewById<TextView>(R.id.tvBig).text =
                if (!TextUtils.isEmpty(review.review_button_text)) review.review_button_text else ""
            findViewById<TextView>(R.id.tvSmall).text =
                if (!TextUtils.isEmpty(review.review_text)) review.review_text else ""

            // The closed mode always has these five entries, whose types all match icon cases in
            // the adapter.
            datas.add(BuildingInfoMiddle.EvaluationMenu("now_price", "价格分析"))
            datas.add(BuildingInfoMiddle.EvaluationMenu("planning", "楼盘规划"))
            datas.add(BuildingInfoMiddle.EvaluationMenu("housetype", "户型分析"))
            datas.add(BuildingInfoMiddle.EvaluationMenu("traffic_travel", "交通出行"))
            datas.add(BuildingInfoMiddle.EvaluationMenu("life_desc", "周边配套"))

            // In closed mode the same area starts the subscribe flow instead.
            findViewById<ConstraintLayout>(R.id.cl_subscrib).setOnClickListener {
                openSubscribeDialog(city, hid, it)
            }
        }

        // Five or fewer entries (always the case in closed mode) use a five-column grid with the
        // right spacer visible; exactly six, possible only in open mode, use a horizontal list
        // with the spacer gone.
        if (datas.size <= 5) {

            findViewById<Space>(R.id.mSpaceRight).visibility = VISIBLE

            findViewById<RecyclerView>(R.id.mEvaluationBlocks).apply {
                // Scrolling is disabled, so the five columns fill the width without moving.
                layoutManager = object : GridLayoutManager(this@EvaluationWidget.context, 5) {
                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }
                }
            }
        } else {
            findViewById<Space>(R.id.mSpaceRight).visibility = GONE

            findViewById<RecyclerView>(R.id.mEvaluationBlocks).apply {
                // A horizontal list that cannot scroll either, so all six items must fit in the
                // visible width.
                layoutManager = object : LinearLayoutManager(this@EvaluationWidget.context, HORIZONTAL, false) {
                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }
                }
            }
        }

        findViewById<RecyclerView>(R.id.mEvaluationBlocks).apply {
            // A new adapter is built on every call, replacing the previous one along with its
            // list.
            adapter = EvaluationAdapter2().apply {
                menus = datas
                notifyDataSetChanged()
            }
        }
    }

    /**
     * 评测菜单入口
     */
    inner class EvaluationAdapter2 : RecyclerView.Adapter<EvaluationViewHolder>() {
        /**
         * Replaced as a whole by addEvaluation before notifyDataSetChanged; never mutated in place
         * here.
         */
        var menus: List<BuildingInfoMiddle.EvaluationMenu> = emptyList()
        override fun onBindViewHolder(vh: EvaluationViewHolder, position: Int) {
            // Returns without binding for a negative position or one above the list size.
            if (position < 0 || position > menus.size) {
                return
            }
            val info = menus[position]
            // A type with no matching case leaves the icon unchanged, so a recycled holder keeps
            // whatever image it showed before.
            when (info.type) {
                "life_desc" -> vh.icon.setImageResource(R.drawable.circle_zhou_bian_pei_tao)
                "planning" -> vh.icon.setImageResource(R.drawable.circle_lou_pan_gui_hua)
                "housetype" -> vh.icon.setImageResource(R.drawable.circle_hu_xing_fen_xi)
                "traffic_travel" -> vh.icon.setImageResource(R.drawable.circle_jiao_tong_chu_xing)
                "now_price" -> vh.icon.setImageResource(R.drawable.circle_jia_ge_fen_xi)
                "district" -> vh.icon.setImageResource(R.drawable.circle_qu_yu_jiao_du)
                "defect" -> vh.icon.setImageResource(R.drawable.circle_pin_zhi_dian_ping)
                "special" -> vh.icon.setImageResource(R.drawable.circle_lou_dong_fen_xi)
                "lights" -> vh.icon.setImageResource(R.drawable.circle_lou_pan_xiang_qing)
                "model_house" -> vh.icon.setImageResource(R.drawable.circle_yang_ban_fang)
            }

            // A null name shows as empty text.
            vh.title.text = info.name ?: ""
        }

        /**
         * Each entry inflates item_evaluation_block without attaching, leaving the RecyclerView to
         * add it.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvaluationViewHolder {
            return EvaluationViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_evaluation_block, parent, false
                )
            )
        }

        /**
         * Follows the current menus list, so it is zero until addEvaluation assigns entries.
         */
        override fun getItemCount(): Int = menus.size

    }

    /**
     * 评测
     */
    class EvaluationViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        /**
         * Looked up once when the holder is created and reused on every bind.
         */
        val icon: ImageView
        val title: TextView

        init {
            icon = mView.findViewById(R.id.mIcon)
            title = mView.findViewById(R.id.mTitle)
        }
    }
}
