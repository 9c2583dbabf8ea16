/*
 * Shows a vertical list of consultants three at a time, with a title, a "more" link and an
 * exchange button that steps through further pages. The constructor inflates the layout, reads the
 * commercial flag and sets up the RecyclerView once. setConsultants then fills the list and wires
 * the click listeners, and it may be called again. Taps on "more" and on list items go to the
 * ClickListener passed in, while paging is handled locally by refilling the page list and
 * notifying the adapter.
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
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.highlightText
import kotlinx.android.synthetic.main.layout_consultant_widget.view.*

class ConsultantWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * 商业化
     */
    private val commercial: Boolean
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_consultant_widget, this, true)
        // The commercial flag comes from the CommercialVersion attribute and defaults to false;
        // the typed array is recycled once it has been read.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CommercialVersion,defStyleAttr, 0)
        commercial = ta.getBoolean(R.styleable.CommercialVersion_commercialVersion, false)
        ta.recycle()
        tv_more.text = "申请入驻"
        mRecyclerView.isNestedScrollingEnabled = false
        mRecyclerView.layoutManager = object : androidx.recyclerview.widget.LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        val itemDecoration = DividerItemDecoration(context, RecyclerView.VERTICAL)
        ContextCompat.getDrawable(context, R.drawable.shape_divider_w15_h01)?.let {
            itemDecoration.setDrawable(it)
        }
        mRecyclerView.addItemDecoration(itemDecoration)
        mRecyclerView.isNestedScrollingEnabled = false
    }

    /**
     * “更多”按钮的点击
     */
    private fun onMoreClick(onViewClick: ClickListener<BuildingInfoMiddle.Zhiye?>, view : View) {
        AnalyticsAgent.trackViewOnClick(view)
        // Reports the tap with the tv_more id, position 0 and no item, so the listener tells it
        // apart from item clicks by the id alone.
        onViewClick.onClick(R.id.tv_more, 0, null)
    }

    /**
     * 填充置业顾问列表：每页显示3个，多于3个时可通过“换一换”翻页
     */
    fun setConsultants(prefix: String?, adName: String?, consultants: List<BuildingInfoMiddle.Zhiye>?, onViewClick: ClickListener<BuildingInfoMiddle.Zhiye?>) {

        // A null list and an empty list both hide the widget and return before any view or
        // listener is touched.
        val list = if (consultants == null) {
            null
        } else {
            if (consultants.isEmpty())  {
                visibility = View.GONE

                return
            } else {
                visibility = View.VISIBLE
                consultants
            }
        }
        if (list == null) {
            visibility = View.GONE

            return
        }

        // A prefix of "0" hides the widget whatever the list holds.
        if ("0" == prefix) {
            visibility = View.GONE
            return
        }

        // With no adName, the title is replaced, with its suffix highlighted, only in the
        // commercial variant; otherwise tv_title keeps its current text.
        if (TextUtils.isEmpty(adName)) {
            if (commercial) {
                tv_title.text = highlightText("置业顾问", "顾问")
            }
        } else {
            tv_title.text = adName
        }
        if (!consultants.isNullOrEmpty()) {
            tv_more.setOnClickListener {
                onMoreClick(onViewClick, it)
            }

            // The exchange button appears only when there is more than one page, that is with four
            // or more consultants.
            if (consultants.size < 4) {
                tv_exchange.visibility = GONE
            } else {
                tv_exchange.visibility = VISIBLE
            }
            val datas = mutableListOf<BuildingInfoMiddle.Zhiye>()
            if (consultants.size > 3) {
                datas.addAll(consultants.subList(0, 3))
            } else {
                datas.addAll(consultants)
            }

            //置业顾问翻页当前页数
            var curPage = 1
            //需要置业顾问翻页的总数
            val pageCount = if (consultants.size % 3 == 0) {
                consultants.size / 3
            } else {
                consultants.size / 3 + 1
            }
            //置业顾问换一换的点击事件
            tv_exchange.setOnClickListener {
                AnalyticsAgent.trackViewOnClick(it)
                var tempPage = curPage
                // Advancing past the last page wraps back to page 1.
                if (tempPage >= pageCount) {
                    tempPage = 1
                } else {
                    tempPage += 1
                }
                curPage = tempPage

                datas.clear()
                // The last page may be short: with 7 consultants, page 3 takes subList(6, 7), a
                // single entry.
                if (curPage * 3 <= consultants.size) {
                    datas.addAll(consultants.subList((curPage - 1) * 3, curPage * 3))
                } else {
                    datas.addAll(consultants.subList((curPage - 1) * 3, consultants.size))
                }
                mRecyclerView.adapter?.notifyDataSetChanged()
            }

            // An adapter attached by an earlier call is reused and keeps the ClickListener it was
            // built with; a new one is created only when none is attached.
            val triplets =  mRecyclerView.adapter as? ConsultantAdapter ?: ConsultantAdapter(onViewClick)
            triplets.setData(datas)

            visibility = if (triplets.data.isEmpty()) GONE else VISIBLE
            triplets.notifyDataSetChanged()

            mRecyclerView.adapter = triplets

        }
    }

}
