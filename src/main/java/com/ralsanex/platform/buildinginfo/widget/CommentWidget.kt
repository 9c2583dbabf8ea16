/*
 * A ConstraintLayout shows a building's comment section: a title with the comment count, a
 * vertical comment list, an empty-state message, and two buttons whose clicks are tracked and then
 * forwarded to a ClickListener. The constructor reads the commercial flag from the
 * CommercialVersion styleable and sets up the list once. Each updateComments call then builds the
 * title, applies module_show, and installs a new CommentAdapter.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoSide
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.highlightText

/**
 * 楼盘点评.
 */
class CommentWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Read from index 0 of the CommercialVersion styleable. When it is true and module_title is
     * empty, the word "点评" in the title is highlighted.
     */
    var commercial = false

    init {
        LayoutInflater.from(context).inflate(2131493094, this@CommentWidget, true)

        // The TypedArray must be recycled once the flag has been read.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CommercialVersion, defStyleAttr, 0)
        commercial = a.getBoolean(0, false)
        a.recycle()

        // With nested scrolling disabled, the list does not pass its scrolling on to an enclosing
        // scroll parent.
        findViewById<RecyclerView>(R.id.mRecyclerView).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = object : LinearLayoutManager(context, VERTICAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        // Adds a divider between rows. The custom drawable replaces the default one only when
        // getDrawable returns non-null.
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(context, 2131100113)?.let {
            itemDecoration.setDrawable(it)
        }
        findViewById<RecyclerView>(R.id.mRecyclerView).addItemDecoration(itemDecoration)
    }

    /**
     * Both click handlers record the click through AnalyticsAgent first and then forward the view
     * id, 0 and null, so the receiver tells the two buttons apart by id.
     */
    private fun onMoreCommentsClick(event: ClickListener<Any?>, view: View) {
        AnalyticsAgent.trackViewClick(view)
        event.onClick(R.id.tv_more, 0, null)
    }

    private fun onWriteCommentClick(event: ClickListener<Any?>, view: View) {
        AnalyticsAgent.trackViewClick(view)
        event.onClick(R.id.tv_btn_more, 0, null)
    }

    fun updateComments(
        module_show: String?,
        module_title: String?,
        comments: BuildingInfoSide.Comments?,
        event: ClickListener<Any?>,
        id: String,
        city: String,
        hid: String
    ) {
        // The count is appended only when comment_total is non-empty and not "0". For example, an
        // empty module_title with total "12" gives "楼盘点评 (12)". A null comments object makes the
        // total null, so no count is shown.
        val title = if (TextUtils.isEmpty(module_title)) {
            if (TextUtils.isEmpty(comments?.comment_total) || "0" == comments?.comment_total) {
                "楼盘点评"
            } else {
                String.format("楼盘点评 (%s)", comments?.comment_total)
            }
        } else {
            if (TextUtils.isEmpty(comments?.comment_total) || "0" == comments?.comment_total) {
                module_title ?: ""
            } else {
                // module_title is passed as an argument, so a '%' inside the title is shown as it
                // is.
                String.format("%s (%s)", module_title, comments?.comment_total)
            }
        }
        // The title is built before this check but is discarded when the section is hidden.
        if ("0" == module_show) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(module_title)) {
            if (commercial) {
                findViewById<TextView>(R.id.tv_title).text = highlightText(title, "点评")
            } else {
                findViewById<TextView>(R.id.tv_title).text = title
            }
        } else {
            findViewById<TextView>(R.id.tv_title).text = title
        }
        findViewById<TextView>(R.id.tv_more).text = "全部点评"
        findViewById<TextView>(R.id.tv_more).setOnClickListener { onMoreCommentsClick(event, it) }

        // A new CommentAdapter is created on every call rather than reused, and it receives id,
        // city and hid.
        findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter = CommentAdapter(
            id,
            city,
            hid
        ).apply {
            // A null comments object or list becomes an empty list. That shows tv_empty and makes
            // tv_more INVISIBLE, which keeps its layout space.
            this.comments = comments?.comment_list ?: emptyList()
            findViewById<TextView>(R.id.tv_empty).visibility = if (this.comments.isEmpty()) View.VISIBLE else View.GONE
            if (this.comments.isEmpty()) {
                findViewById<TextView>(R.id.tv_empty).text = ("暂无点评")
                findViewById<TextView>(R.id.tv_more).visibility = View.INVISIBLE
                val drawable = ResourcesCompat.getDrawable(resources, 2131231328, null)
                // setCompoundDrawables does not size the drawable itself, so its bounds are set to
                // the intrinsic size first, or the drawable would not be drawn.
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

                findViewById<TextView>(R.id.tv_empty)
                    .apply { setCompoundDrawables(null, drawable, null, null) }
            } else {
                findViewById<TextView>(R.id.tv_more).visibility = View.VISIBLE
            }
            notifyDataSetChanged()
        }

        findViewById<TextView>(R.id.tv_btn_more).text = "我要写点评"
        findViewById<TextView>(R.id.tv_btn_more).setOnClickListener { onWriteCommentClick(event, it) }
    }
}
