/*
 * A vertical list of comments built from an inflated layout that holds a RecyclerView. The
 * constructor inflates the layout into this view, then wires a linear layout manager and a
 * QueCommentAdapter that starts empty. setComments and setCallback later forward data and the
 * click callback to that same adapter, so both depend on the constructor having run.
 */
package com.ralsanex.platform.question.ui.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.platform.R
import com.ralsanex.platform.question.bean.QueDetailBean
import com.ralsanex.platform.question.ui.detail.widget.adapter.QueCommentAdapter

/**
 * 评论列表
 */
class CommentListView : LinearLayout {
    private lateinit var rootView: View
    private lateinit var adapter: QueCommentAdapter

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // With attachToRoot true, the inflated children are added to this view and the returned
        // root is this view itself, so later findViewById calls search its children.
        rootView = LayoutInflater.from(context).inflate(
            2131494143,
            this,
            true
        )
        initRecyclerView()
    }

    private fun initRecyclerView() {
        rootView.findViewById<RecyclerView>(R.id.answer_comment_list_recyclerView)
            .layoutManager = LinearLayoutManager(context)
        adapter = QueCommentAdapter(
            context,
            ArrayList<QueDetailBean.EntryBean.ExtendDataBean.ExtendDataNextBean>()
        )
        rootView.findViewById<RecyclerView>(R.id.answer_comment_list_recyclerView).layoutManager =
            LinearLayoutManager(context)
        rootView.findViewById<RecyclerView>(R.id.answer_comment_list_recyclerView).adapter = adapter
    }

    /**
     * A null list is ignored, leaving the comments already shown in place; a non-null list
     * replaces them through setNewData.
     */
    fun setComments(comments: List<QueDetailBean.EntryBean.ExtendDataBean.ExtendDataNextBean>?) {
        if (comments != null) {
            adapter.setNewData(comments)
        }
    }

    fun setCallback(commentCallback: QueCommentAdapter.CommentCallback) {
        adapter.setCommentCallback((commentCallback))
    }
}
