/*
 * Shows the project-news list with a title that can carry a count, a "more" link and an optional
 * follow button. The constructor inflates the layout, sets default texts, reads the commercial
 * flag and configures the RecyclerView. setDynamic then fills the title, the button and the list,
 * and setCommercial can override the flag afterwards. All click targets report through the single
 * ClickListener passed to setDynamic and are told apart by view id.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.highlightText
import kotlinx.android.synthetic.main.layout_dynamic_widget.view.*

/**
 * 项目动态
 */
class DynamicWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * 商业化
     */
    private var commercial: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_dynamic_widget, this, true)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CommercialVersion,defStyleAttr, 0)
        // Defaults to false when the attribute is absent; a later setCommercial call replaces it,
        // and the change shows from the next setDynamic call.
        commercial = ta.getBoolean(R.styleable.CommercialVersion_commercialVersion, false)
        ta.recycle()
        tv_title.text = "楼盘动态"
        tv_more.text = "全部动态"

        mRecyclerView.isNestedScrollingEnabled = false
        mRecyclerView.layoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        val itemDecoration = DividerItemDecoration(context, androidx.recyclerview.widget.RecyclerView.VERTICAL)
        ContextCompat.getDrawable(context, R.drawable.shape_divider_w15_h01)?.let {
            itemDecoration.setDrawable(it)
        }
        mRecyclerView.addItemDecoration(itemDecoration)
    }

    /**
     * “更多”按钮的点击
     */
    private fun onMoreClick(onClickEvent: ClickListener<BuildingInfoMiddle.UserDynamic?>, view : View) {
        AnalyticsAgent.trackViewOnClick(view)
        onClickEvent.onClick(R.id.tv_more, 0, null)
    }

    /**
     * 关注楼盘，接收最新楼盘动态
     */
    private fun onButtonClick(onClickEvent: ClickListener<BuildingInfoMiddle.UserDynamic?>, view : View) {
        AnalyticsAgent.trackViewOnClick(view)
        // Reported with the tv_btn_more id, position 0 and no item, like the more link but under
        // its own id.
        onClickEvent.onClick(R.id.tv_btn_more, 0, null)
    }

    /**
     * @param adName 楼盘动态名称：作为模块UI的标题
     * @param focusCount 标题后括号中显示的数量，为空或为"0"时不显示
     *
     */
    fun setDynamic(prefix: String?, adName: String?, adBtnAdName: String?, focusCount: String?, adBtn: String?, datas: List<BuildingInfoMiddle.TrickDynamic>?, onClickEvent: ClickListener<BuildingInfoMiddle.UserDynamic?>) {
        // Visibility is first set by whether datas has items; the prefix check below can still
        // hide the widget.
        visibility = if (datas == null || datas.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The count in brackets is appended unless it is missing or "0": an empty adName with
        // count "12" gives the default title plus " (12)", while adName "A" with count "0" gives
        // just "A".
        val newTitle = if (TextUtils.isEmpty(adName)) {
            if (focusCount.isNullOrBlank() || "0" == focusCount) {
                "楼盘动态"
            } else {
                String.format("楼盘动态 (%s)", focusCount)
            }
        } else {
            focusCount?.let {
                if (it.isNotEmpty() && "0" != it) {
                    String.format("%s (%s)", adName, focusCount)
                } else {
                    adName ?: ""
                }
            } ?: kotlin.run {
                adName ?: ""
            }
        }
        if ("0" == prefix) {
            visibility = View.GONE
            return
        }
        if (TextUtils.isEmpty(adName)) {
            if (commercial) {
                // Only the default title gets the highlighted suffix in the commercial variant; a
                // custom adName is shown plain.
                tv_title.text = highlightText(newTitle, "动态")
            } else {
                tv_title.text = newTitle
            }
        } else {
            tv_title.text = newTitle
        }
        tv_btn_more?.run {
            // The follow button is shown only for a non-empty adBtnAdName, but its text and
            // listener are set either way.
            visibility = if (adBtnAdName?.isNotEmpty() == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // %1s only sets a minimum width of one, so the name is inserted unchanged; a null name
            // becomes an empty string.
            val title = String.format("关注%1s 最新动态早知道", adBtnAdName ?: "")
            text = title
            setOnClickListener {
                onButtonClick(onClickEvent, it)
            }
        }

        tv_more.setOnClickListener {
            onMoreClick(onClickEvent, it)
        }
        // A BuildingDynamicAdapter that is already attached is reused and keeps the adBtn and
        // listener it was first built with; only its dynamics are replaced, using an empty list
        // when datas is null.
        val adapter = mRecyclerView.adapter as? BuildingDynamicAdapter ?: BuildingDynamicAdapter(adBtn, onClickEvent)
        adapter.dynamics = datas ?: emptyList()
        adapter.notifyDataSetChanged()

        mRecyclerView.adapter = adapter
    }

    fun setCommercial(commercial: Boolean) {
        this.commercial = commercial
    }

}
