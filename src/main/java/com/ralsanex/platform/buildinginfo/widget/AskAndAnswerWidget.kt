/*
 * Shows a question-and-answer section with a title, an ask button, a more link and at most one
 * entry. The constructor inflates the layout, reads the CommercialVersion flag, sets fixed texts
 * and sets up a vertical list. bindAskList then decides visibility, builds the title, wires both
 * buttons to the caller's ClickListener and gives the first entry to a reused
 * BuildingInfoAnswerAdapter, falling back to an empty placeholder.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoSide
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.highlightText

class AskAndAnswerWidget : ConstraintLayout {

    private var commercialVersion = false

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : super(context, attributeSet, defStyle) {

        LayoutInflater.from(context).inflate(2131493094, this, true)

        context.obtainStyledAttributes(attributeSet, R.styleable.CommercialVersion, defStyle, 0).run {
            commercialVersion = getBoolean(0, false)
            recycle()
        }

        findViewById<View>(R.id.top_divide).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_more).setText("全部问答")

        findViewById<RecyclerView>(R.id.mRecyclerView).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {

            override fun canScrollHorizontally(): Boolean {
                return false
            }

        }

    }

    /**
     * The ask button and the more link reach the same listener and are told apart by the view id
     * passed, each with position 0 and no item.
     */
    private fun onAskClick(event: ClickListener<BuildingInfoSide.AskList?>, view: View) {
        AnalyticsAgent.trackViewClick(view)
        event.onClick(R.id.tv_btn_more, 0, null)
    }

    private fun onMoreClick(event: ClickListener<BuildingInfoSide.AskList?>, view: View) {
        AnalyticsAgent.trackViewClick(view)
        event.onClick(R.id.tv_more, 0, null)
    }

    fun bindAskList(total: String?, title: String?, flag: String?, count: String?, askAnswers: List<BuildingInfoSide.AskList>?, event: ClickListener<BuildingInfoSide.AskList?>) {
        // Only flag "1" shows the section; null or any other flag hides it and skips all binding.
        if (flag != null && "1" == flag) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
            return
        }

        val text: String
        // A null, empty or "0" count gives the plain label, while count "12" gives the label
        // followed by (12).
        text = if (TextUtils.isEmpty(count) || "0" == count) {
            "问大家"
        } else String.format("问大家 (%s)", count)

        // Total "0" hides the section even when flag is "1"; a null total falls to the else branch
        // and stays visible.
        when (total) {
            "0" -> {
                visibility = View.GONE
                return
            }
            else -> {

                visibility = View.VISIBLE

                // A non-empty title wins; otherwise the built label is used, highlighted in the
                // commercial version.
                if (TextUtils.isEmpty(title)) {
                    if (commercialVersion) {
                        findViewById<TextView>(R.id.tv_title).text = highlightText(text, "大家")
                    } else {
                        findViewById<TextView>(R.id.tv_title).text = text
                    }
                } else
                    findViewById<TextView>(R.id.tv_title).text = title
            }
        }

        findViewById<TextView>(R.id.tv_btn_more).text = "我要提问"
        findViewById<TextView>(R.id.tv_btn_more).setOnClickListener { view -> onAskClick(event, view) }


        val tvMore = findViewById<TextView>(R.id.tv_more)
        findViewById<TextView>(R.id.tv_more).setOnClickListener { view -> onMoreClick(event, view) }

        val recyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)

        var adapter = findViewById<RecyclerView>(R.id.mRecyclerView).adapter as? BuildingInfoAnswerAdapter
        if (adapter == null) adapter = BuildingInfoAnswerAdapter(event)

        // Only the first entry is kept, so three answers become subList(0, 1); the emptiness check
        // stops subList from failing on an empty list.
        adapter.items = if (askAnswers == null || askAnswers.isEmpty()) emptyList() else askAnswers.subList(0, 1)

        val emptyTv = findViewById<TextView>(R.id.tv_empty)
        emptyTv.visibility = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE

        // With no entry the more link keeps its space but is hidden, and the placeholder gets an
        // icon above its text, sized for setCompoundDrawables.
        if (adapter.items.isEmpty()) {
            emptyTv.text = "暂无问答"

            tvMore.visibility = View.INVISIBLE
            val drawable = ResourcesCompat.getDrawable(resources, 2131230848, null)
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            emptyTv.setCompoundDrawables(null, drawable, null, null)
        } else {
            tvMore.visibility = View.VISIBLE
        }
        adapter.notifyDataSetChanged()

        (adapter as? RecyclerView.Adapter<*>).let {
            recyclerView.adapter = it
        }
    }

}
