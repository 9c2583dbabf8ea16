/*
 * Hosts a vertical RecyclerView of explore items and acts as the adapter's ItemCallback, so
 * praise, follow, comment and call actions from rows come back here. Praise, focus, comment,
 * layout style and page source are read once from XML attributes in the constructor and handed to
 * the adapter that bindData creates. bindData must run before addItems, refreshItems, clearFooter,
 * showFooter or any callback, because mAdapter and mContext are lateinit and are only assigned
 * there. The widget keeps its own items list next to the adapter's data, edits matching entries in
 * place and then asks the adapter to redraw those rows.
 */
package com.ralsanex.platform.explorehouse.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.widget.FooterTrackHelper
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean
import com.ralsanex.platform.explorehouse.ui.adapter.ExploreHouseWidgetAdapter
import com.ralsanex.platform.util.analytics.EventTracker
import com.ralsanex.platform.util.event.click.CallClickEvent
import com.ralsanex.platform.util.event.wrap.ServiceEventWrapper
import com.ralsanex.platform.view.PhoneCaller
import androidx.recyclerview.widget.DividerItemDecoration

class ExploreHouseWidget : ConstraintLayout, ExploreHouseWidgetAdapter.ItemCallback {
    /**
     * Read from styleable index 0, defaulting to 1, and passed to the adapter.
     */
    private var layoutStyle = 1//排版风格
    /**
     * Read from styleable index 4, defaulting to 1; it selects the tracking page name in
     * getPageSource and is also passed to the adapter.
     */
    private var pageSource: Int = 1
    private var enablePraise = false
    private var enableFocus = false
    private var enableComment = false
    private lateinit var mAdapter: ExploreHouseWidgetAdapter
    /**
     * Null until bindData runs. onPraise and onAttentionChange use indexes into this list directly
     * as adapter positions in notifyItemChanged.
     */
    private var items: ArrayList<ExploreItemBean>? = null
    private var listener: CommentClickListener? = null
    private lateinit var mContext: Context
    /**
     * Values 1 to 4 map to fixed page names used to build the call tracking position; any other
     * value gives an empty string.
     */
    private fun getPageSource(): String {
        return when (pageSource) {
            1 -> "探盘频道"
            2 -> "探盘详情"
            3 -> "话题聚合"
            4 -> "楼盘探盘"
            else -> ""
        }
    }

    /**
     * Does nothing unless the context is an AppCompatActivity. It passes city and hid, with null
     * turned into empty strings, to PhoneCaller.callSimple along with the tracking position. It
     * then records exactly one call-click event, labelled by whether a dialog was involved.
     */
    private fun reportClick(
        context: Context,
        realcallphone: String?,
        call_type: String?,
        hasDialog: Boolean,

        hid: String?,
        city: String?,
        esfid: String?,
        sourcepage: String?
    ) {
        if (context is AppCompatActivity) {
            val trackPosition = FooterTrackHelper.buildPositionTrackByName(getPageSource(), "")
            val info = HashMap<String, String>()
            info["city"] = city ?: ""
            info["hid"] = hid ?: ""

            PhoneCaller.callSimple(
                context, realcallphone, hid, city, call_type ?: "", esfid, sourcepage,
                trackPosition, info
            )

            if (hasDialog) {
                EventTracker.trackEvent(
                    ServiceEventWrapper(
                        "置业顾问",
                        CallClickEvent(mContext::class.java)
                    )
                )
            } else {
                EventTracker.trackEvent(
                    ServiceEventWrapper(
                        "无",
                        CallClickEvent(mContext::class.java)
                    )
                )
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Flags are read by index within the ExploreHouseWidget styleable: 0 layout style, 1
        // focus, 2 comment, 3 praise, 4 page source. Reordering that styleable's attributes would
        // change which flag each index reads.
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.ExploreHouseWidget, defStyleAttr, 0)
        enablePraise = array.getBoolean(3, false)
        enableFocus = array.getBoolean(1, false)
        enableComment = array.getBoolean(2, false)
        layoutStyle = array.getInt(0, 1)
        pageSource = array.getInt(4, 1)

        // The TypedArray is released once every value has been copied into fields.
        array.recycle()
        LayoutInflater.from(context).inflate(R.layout.explore_house_widget, this, true)
    }

    private fun initView() {
        // Overridden so that rows without their own LayoutParams get full width and wrap-content
        // height.
        val mLayoutManager = object : LinearLayoutManager(context) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rv_widget_explore_house).layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.rv_widget_explore_house).isFocusableInTouchMode = false

        // 1 is the vertical orientation of DividerItemDecoration, which matches the vertical list.
        val drawable = DividerItemDecoration(context, 1)
        drawable.setDrawable(context.resources.getDrawable(R.drawable.explorehouse_item_divider))
        findViewById<RecyclerView>(R.id.rv_widget_explore_house).addItemDecoration(drawable)
        findViewById<RecyclerView>(R.id.rv_widget_explore_house).isNestedScrollingEnabled = false
        //屏蔽刷新
        (findViewById<RecyclerView>(R.id.rv_widget_explore_house)
            .itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
    }

    /**
     * initView depends on the RecyclerView that the constructor's inflate added, so it runs here
     * rather than in the constructor.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    /**
     * Marks every item whose id equals parcelId as praised and stores the new count as a string,
     * then redraws each matching row; when nothing matches, nothing changes.
     */
    override fun onPraise(parcelId: String?, praise_count: Int) {
        if (parcelId == null || items == null) {
            return
        }
        items!!.let {
            if (it.size - 1 >= 0) {
                for (i in 0..it.lastIndex) {
                    if (it[i].id.equals(parcelId)) {
                        it[i].praised = "1"//点赞
                        it[i].praise_count_raw = praise_count.toString()
                        mAdapter.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    override fun onCommit() {
        listener?.onCommentClick()
    }

    /**
     * Every item whose author uid matches is updated, because one user can own several rows.
     */
    override fun onAttentionChange(uid: String?, status: String?) {
        if (uid == null || items == null) {
            return
        }
        items!!.let {
            if (it.size - 1 >= 0) {
                for (i in 0..it.lastIndex) {
                    if (it[i].user?.uid.equals(uid)) {
                        it[i].focused = status
                        mAdapter.notifyItemChanged(i)
                    }
                }
            }
        }
    }


    /**
     * Forwards to reportClick using the context saved in bindData.
     */
    override fun onCallPhone(
        realcallphone: String?, call_type: String, hasDialog: Boolean,

        hid: String?, city: String?, esfid: String?, sourcepage: String?
    ) {
        reportClick(
            mContext,
            realcallphone,
            call_type,
            hasDialog,
            hid,
            city,
            esfid,
            sourcepage
        )
    }


    /**
     * Appends to both the local list and the adapter, and ignores empty input; calling it before
     * bindData throws, because mAdapter is still uninitialized.
     */
    fun addItems(items: List<ExploreItemBean>) {
        if (items.isEmpty()) return
        this.items?.addAll(items)
        this.mAdapter.addData(items)
    }

    /**
     * An empty list is ignored, so the old rows stay instead of being cleared.
     */
    fun refreshItems(items: List<ExploreItemBean>) {
        if (items.isEmpty()) return
        this.items?.clear()
        this.items?.addAll(items)
        this.mAdapter.setNewData(items)
    }

    fun clearFooter() {
        this.mAdapter.removeAllFooterView()
    }

    /**
     * Every call builds a new adapter with an empty list and then fills it through refreshItems;
     * if items is empty, refreshItems returns early and the list stays empty.
     */
    fun bindData(tag: String? = "", context: Context, items: List<ExploreItemBean>) {
        // The backing list is replaced only when it is null or empty. Otherwise it is cleared
        // here and refreshItems refills it.
        if (this.items == null || this.items!!.isEmpty()) {
            this.items = arrayListOf()
        } else {
            this.items!!.clear()
        }
        this.mContext = context
        this.mAdapter = ExploreHouseWidgetAdapter(
            tag,
            layoutStyle,
            enableComment, enableFocus, enablePraise,
            arrayListOf(),
            pageSource
        )
        this.mAdapter.setCallback(this)

        val view = findViewById<RecyclerView>(R.id.rv_widget_explore_house)
        view.adapter = this.mAdapter
        refreshItems(items)
    }

    /**
     * Any existing footer is removed first, so repeated calls leave exactly one "no more" footer.
     */
    fun showFooter() {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.explore_house_widget_nomore_footer, this, false)
        this.mAdapter.removeAllFooterView()
        this.mAdapter.addFooterView(root)
    }

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    fun setWidgetCommentClickListener(listener: CommentClickListener) {
        this.listener = listener
    }

    interface CommentClickListener {
        fun onCommentClick()
    }
}
