/*
 * Shows a vertical list of comments, each with a collapsible list of nested replies, and lets a
 * logged-in user reply through a bottom popup with an input field. The host feeds comments through
 * updateComments and addComment. Both reuse the attached CommentAdapter or create one from the
 * widget's type and dynamic id, so those must be set before the first call. Each comment row
 * builds its own ReplyAdapter, whose rows render styled "author: content" or "author reply target:
 * content" lines with vertically centered badge images. Tapping a comment's content or one of its
 * replies opens the shared popup, and a successful send appends the new reply to that comment's
 * child list and rebinds the row.
 */
package com.ralsanex.platform.ui.home.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.network2.ApiErrorInfo
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.showToast
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.ui.shortvideo.model.CommentModel
import com.ralsanex.platform.ui.shortvideo.model.CommentReplyModel
import com.ralsanex.platform.ui.shortvideo.api.CommentRequester
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.ToastUtils

import kotlinx.android.synthetic.main.content_comment.view.recycler_view

class CommentWidget : ConstraintLayout {
    /**
     * Copied into CommentAdapter when the adapter is created, so changing it later has no effect
     * on an adapter that is already attached.
     */
    var mDynamicId: String = ""
    /**
     * Read from the first attribute of the CommentWidget styleable in the constructor, or empty if
     * unset. It is handed to the adapter at creation and sent with every reply request.
     */
    var type: String = ""
    /**
     * Together with lastPossiton, this holds the top offset in pixels and the adapter position of
     * the first attached row. Both are updated on each scroll state change and used by
     * updateComments to restore the scroll after an append.
     */
    var lastOffSet = 0
    var lastPossiton = 0
    /**
     * Read from the outer widget at the moment a reply is sent, so a value set after the popup
     * opens is still used. Null is sent as an empty string.
     */
    private var zid: String? = ""

    interface ScrollStateListener {
        fun onScrollStateChanged2(state: Int)
    }

    private class EmptyScrollListener : ScrollStateListener {
        override fun onScrollStateChanged2(state: Int) {}
    }

    /**
     * Starts as a no-op, so the scroll callback can call it without a null check.
     */
    var mScrollListener: ScrollStateListener = EmptyScrollListener()

    fun setZid(zid: String?) {
        this.zid = zid
    }

    fun setScrollListener(listener: ScrollStateListener) {
        this.mScrollListener = listener
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflated with attachToRoot true, so recycler_view resolves to a child of this view for
        // the rest of the constructor.
        LayoutInflater.from(context).inflate(R.layout.content_comment, this, true)
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.CommentWidget, defStyleAttr, defStyleAttr)
        if (array != null) {
            type = array.getString(0) ?: ""
            array.recycle()
        }

        recycler_view.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        recycler_view.setHasFixedSize(true)

        val decoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        ContextCompat.getDrawable(context, R.drawable.shape_line_divider)?.let {
            decoration.setDrawable(it)
        }

        recycler_view.addItemDecoration(decoration)
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                mScrollListener.onScrollStateChanged2(newState)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // The first attached child is the topmost laid-out row. Its top is negative
                    // when the row is partly scrolled off, for example -40 for a row pushed 40 px
                    // above the edge.
                    val topView = layoutManager.getChildAt(0)
                    if (topView != null) {
                        val lastOffset = topView.top
                        val position = layoutManager.getPosition(topView)
                        lastOffSet = lastOffset
                        lastPossiton = position
                    }
                }
            }
        })
    }

    /**
     * The Int parameter type shadows the String field, so this.type below is the styleable value
     * handed to a newly created adapter.
     */
    fun updateComments(type: Int, comments: List<CommentModel.Comment>?) {
        var adapter = recycler_view.adapter as? CommentAdapter
        adapter = adapter ?: CommentAdapter(this.type, mDynamicId)

        if (comments != null) {
            // 0 resets the list, 1 appends and redraws, other types append and restore the scroll position
            when (type) {
                // Type 0 clears the list and fills it with the given comments. The check below repeats
                // the clear for a null or empty list, which the when skips when comments is null.
                0 -> {
                    adapter.comments.clear()
                    adapter.comments.addAll(comments)
                    adapter.notifyDataSetChanged()
                }
                1 -> {
                    adapter.comments.addAll(comments)
                    adapter.notifyDataSetChanged()
                }
                else -> {
                    adapter.comments.addAll(comments)
                    // Example: 10 existing comments plus 5 new ones notifies the range starting at
                    // 10 with count 5. The view then jumps back to the saved position and offset
                    // from the scroll listener.
                    adapter.notifyItemRangeInserted(
                        adapter.comments.size - comments.size, comments.size
                    )
                    (recycler_view.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                        lastPossiton, lastOffSet
                    )

                }
            }
        }

        if (type == 0 && (comments == null || comments.isEmpty())) {
            adapter.comments.clear()
            adapter.notifyDataSetChanged()
        }
        // Needed on the first call, when the adapter was just created and is not yet attached.
        recycler_view.adapter = adapter

    }

    fun setDynamicId(id: String) {
        this.mDynamicId = id
    }

    fun addComment(comment: CommentModel.Comment?) {
        if (comment != null) {
            var adapter = recycler_view.adapter as? CommentAdapter
            adapter = adapter ?: CommentAdapter(type, mDynamicId)

            // New comments go to the top, and the existing rows shift down by one.
            adapter.comments.add(0, comment)
            adapter.notifyItemInserted(0)

            recycler_view.adapter = adapter
        }
    }

    inner class CommentAdapter(private val type: String, val dynamicId: String) :
        RecyclerView.Adapter<CommentAdapter.CommentViewHolder>() {

        /**
         * The outer widget mutates this list directly and then calls the matching notify method.
         */
        val comments = ArrayList<CommentModel.Comment>()


        /**
         * Set in onCreateViewHolder, which RecyclerView runs before any bind of that holder. The
         * bind and popup code rely on it being set.
         */
        lateinit var context: Context

        /**
         * Holds 2 dp converted to pixels, computed in onCreateViewHolder.
         */
        private var itemSpacing = 0F.toInt()

        inner class CommentViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
            val avatar = mView.findViewById<ImageView>(R.id.iv_avatar)
            val authorBadge = mView.findViewById<ImageView>(R.id.iv_author_badge)
            val nameView = mView.findViewById<TextView>(R.id.tv_name)
            val dateView = mView.findViewById<TextView>(R.id.tv_date)
            val contentView = mView.findViewById<TextView>(R.id.tv_content)
            private val replyCountView = mView.findViewById<TextView>(R.id.tv_reply_count)
            val replyList = mView.findViewById<RecyclerView>(R.id.rv_reply_list)
            // Uses the same view id as replyCountView, so both fields refer to one TextView.
            val viewAllView = mView.findViewById<TextView>(R.id.tv_reply_count)
            val replyContainer = mView.findViewById<LinearLayout>(R.id.ll_reply)
        }

        override fun getItemCount(): Int = comments.size

        /**
         * A new layout manager and ReplyAdapter are built on every bind, so the reply list always
         * reflects this comment's current child_data and expend state.
         */
        override fun onBindViewHolder(holder: CommentViewHolder, @SuppressLint("RecyclerView") position: Int) {
            val comment = comments[position]

            // The reply block is hidden when the comment has no child replies.
            holder.replyContainer.visibility =
                if (comment.child_data.isNullOrEmpty()) View.GONE else View.VISIBLE

            holder.replyList.layoutManager = object :
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
                    RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            holder.replyList.setHasFixedSize(true)
            // Turned off so the reply list does not take part in nested scrolling with the outer
            // comment list.
            holder.replyList.isNestedScrollingEnabled = false
            // A missing comment id is passed as "0" and a missing author uid as empty. Tapping a
            // reply opens the popup for this comment's row with that reply as the target, so the
            // reply's author appears in the hint. The listener ignores the index and position it
            // is given.
            val replyAdapter = ReplyAdapter(comment.id ?: "0", comment.author_uid ?: "",
                object : ClickListener<CommentModel.Comment> {
                    override fun onClick(
                        index: Int,
                        position2: Int,
                        data: CommentModel.Comment
                    ) {
                        showReplyPopup(holder.itemView, position, data)
                    }
                })
            // When child_data is non-null, the adapter holds that same list object, so a reply
            // added to child_data in sendReply appears after the row is rebound. A null list gives
            // an empty one.
            replyAdapter.replies = (comment.child_data as ArrayList<CommentModel.Comment>?)
                ?: arrayListOf()
            replyAdapter.expanded = comment.expend
            replyAdapter.notifyDataSetChanged()
            holder.replyList.adapter = replyAdapter

            // The badge shows only when is_author is exactly "1".
            holder.authorBadge.visibility = if ("1" == comment.is_author) {
                View.VISIBLE
            } else {
                View.GONE
            }
            holder.contentView.text = comment.content ?: ""
            holder.contentView.setOnClickListener {
                showReplyPopup(holder.itemView, position, comment)
            }
            ImageLoader.getInstance().loadImageWithTransform(
                context,
                holder.avatar,
                comment.avatar,
                R.drawable.bg_person_avata_default
            )

            holder.nameView.text = comment.author ?: ""
            holder.dateView.text = comment.date
            // Shown only while the comment has more than two replies and is not expanded. For
            // example, 3 collapsed replies show the link, with the count 3 in its text.
            holder.viewAllView.visibility =
                if ((comment.child_data?.size ?: 0) > 2 && !comment.expend)
                    View.VISIBLE
                else
                    View.GONE
            holder.viewAllView.text = String.format("查看全部%d条回复", comment.child_data?.size)
            // The expanded state is stored on the model, so a later rebind keeps the list open.
            // The ReplyAdapter setter refreshes the reply rows.
            holder.viewAllView.setOnClickListener {
                comment.expend = true
                (holder.replyList.adapter as ReplyAdapter).expanded = comment.expend
                holder.viewAllView.visibility = GONE
            }
        }

        /**
         * One popup exists per adapter. It is created on first use and reused after that, and only
         * this class can replace it.
         */
        var popupWindow: PopupWindow? = null
            private set

        fun showReplyPopup(
            parent: View,
            position: Int,
            comment: CommentModel.Comment?
        ) {
            // A logged-out user gets the login flow instead of the popup, started only when
            // ClickThrottle.isIntervalElapsed returns true. The cast requires the adapter's
            // context to be an Activity.
            if (!LoginManager.getInstance().isLoggedIn()) {
                if (ClickThrottle.isIntervalElapsed()) OneKeyLogin.initOneKeyLogin(
                    4,
                    context as Activity
                )
                return
            }
            // A fresh content view and EditText are inflated on every call, so the editor listener
            // below is bound to this comment and position.
            val popupView = LayoutInflater.from(context).inflate(R.layout.popup_reply, null)
            val editText = popupView.findViewById<EditText>(R.id.et_popup_reply)

            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            // The PopupWindow is created once and reused; later calls only swap in a newly
            // inflated content view. The dismiss listener reads the current content view, so it
            // hides the keyboard with that view's token.
            if (popupWindow == null) {
                popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                popupWindow?.let {
                    it.isFocusable = true
                    it.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    it.setOnDismissListener {
                        val current = popupWindow?.contentView
                        imm.hideSoftInputFromWindow(current?.windowToken, 0)
                        current?.findViewById<EditText>(R.id.et_popup_reply)?.clearFocus()
                    }
                }
            } else {
                popupWindow?.contentView = popupView
            }

            // The hint names the author being replied to, or falls back to a general prompt when
            // the author is null or empty.
            val hint = comment?.author ?: ""
            editText.hint = if (!TextUtils.isEmpty(hint)) {
                String.format("回复@%s", hint)
            } else "是时候发表评论了..."
            popupWindow?.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
            // Ensure focus
            editText.requestFocus()

            // Only action id 4 leads to a send, and the listener returns true for every action, so
            // the editor consumes them all. Login is checked again here, and blank or
            // whitespace-only text is ignored.
            editText.setOnEditorActionListener { v, actionId, event ->
                if (4 == actionId) {
                    if (!LoginManager.getInstance().isLoggedIn()) {
                        if (ClickThrottle.isIntervalElapsed()) OneKeyLogin.initOneKeyLogin(
                            4,
                            context as Activity
                        )
                        return@setOnEditorActionListener true
                    }
                    if (TextUtils.isEmpty(v.text.trim())) {
                        return@setOnEditorActionListener true
                    }

                    // parentCid is the target's id and peerUid is its author. quoteCid is the
                    // target's parent_cid when that is set and not "0", otherwise the target's own
                    // id. For example, replying to top comment 12 (parent_cid "0") quotes 12, and
                    // replying to a reply under 12 (parent_cid "12") also quotes 12.
                    if (comment != null) {
                        sendReply(
                            v as EditText, position, dynamicId, "",
                            v.text.trim().toString(),
                            comment.id ?: "",
                            comment.author_uid ?: "",
                            if (!TextUtils.isEmpty(comment.parent_cid) && "0" != comment.parent_cid) {
                                comment.parent_cid ?: ""
                            } else {
                                comment.id ?: ""
                            },
                            zid ?: "", ""
                        )
                    }
                }
                return@setOnEditorActionListener true
            }
        }

        /**
         * Sends the reply through CommentRequester with this adapter's type. pos is the top-level
         * comment row that is updated on success.
         */
        private fun sendReply(
            view: EditText, pos: Int, id: String, channel: String, content: String,
            parentCid: String,
            peerUid: String,
            quoteCid: String,
            zid: String,
            scene: String
        ) {
            CommentRequester.fetchComments(type, id, channel, content,
                parentCid, peerUid, quoteCid, zid, scene,
                object : BaseObserver<BaseResponse<CommentReplyModel>>() {
                    // On failure, the exception message is shown as a toast, and the popup and
                    // typed text stay in place.
                    override fun error(e: Throwable?) {
                        ToastUtils.getInstance().showText(context, e?.message)
                    }

                    override fun success(t: BaseResponse<CommentReplyModel>?) {
                        t?.let { response ->
                            t.data?.let { data ->
                                when (data.error_code) {
                                    "0" -> {
                                        // A reply is applied only when the response returns one
                                        // with a non-empty id. Otherwise nothing changes and the
                                        // popup stays open.
                                        data.data?.let {
                                            if (!TextUtils.isEmpty(it.id)) {
                                                // The reply is added to the existing child list, or
                                                // the comment is replaced by a copy holding a
                                                // one-item list. The row is then rebound so its
                                                // reply list picks up the change.
                                                val replies = comments[pos].child_data
                                                if (replies != null) replies.add(it)
                                                else comments[pos] = comments[pos].copy(child_data = arrayListOf(it))
                                                notifyItemChanged(pos)
                                                // The keyboard is hidden and the field cleared
                                                // before dismissal. The dismiss listener then runs
                                                // its own hide on the popup's content view.
                                                val imm =
                                                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                                imm.hideSoftInputFromWindow(view.windowToken, 0)
                                                view.setText("")
                                                view.clearFocus()
                                                popupWindow?.dismiss()
                                            }
                                        }
                                    }
                                    else -> {
                                        (data as? ApiErrorInfo)?.error_msg?.let {
                                            // For any other error code, a toast appears only when
                                            // the payload is an ApiErrorInfo with a non-null
                                            // message.
                                            it.showToast(context, 0)
                                        }
                                    }
                                }
                            }

                        }
                    }
                })
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
            context = parent.context
            itemSpacing =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2F, context.resources.displayMetrics)
                    .toInt()
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.comment_item_layer, parent, false)
            return CommentViewHolder(view)
        }


        inner class ReplyAdapter(
            private val parentId: String,
            private val uid: String,
            val clickListener: ClickListener<CommentModel.Comment>
        ) : RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder>() {
            /**
             * Changing this value triggers a full refresh, so getItemCount switches between the
             * collapsed and full counts.
             */
            var expanded: Boolean = false
                set(value) {
                    field = value
                    notifyDataSetChanged()
                }
            lateinit var context: Context
            private var textColor = 0
            /**
             * A collapsed list shows at most this many replies.
             */
            private var maxVisible = 2
            var replies = ArrayList<CommentModel.Comment>()


            /**
             * Example: 5 replies show 2 rows collapsed and 5 expanded, while a single reply shows
             * 1 row either way.
             */
            override fun getItemCount(): Int =
                if (expanded) replies.size else minOf(replies.size, maxVisible)

            inner class ReplyViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
                val textView = mView.findViewById<TextView>(R.id.tv_reply)
            }

            override fun onBindViewHolder(holder: ReplyViewHolder, position: Int) {
                // Marked not recyclable, so RecyclerView does not return this holder to its pool
                // for reuse.
                holder.setIsRecyclable(false)
                val reply = replies[position]
                // Only replies whose parent_cid equals this comment's id get text and a click
                // listener. Other rows are left unset.
                if (parentId == reply.parent_cid) {
                    when {
                        // When parent_id also equals this comment's id, the reply is shown as
                        // "author: content". Any other reply under this comment is shown with the
                        // name it answers.
                        reply.parent_cid == parentId && reply.parent_id == parentId -> {
                            if ("1" == reply.is_author) {
                                holder.textView.text = buildAuthorReplyLine(
                                    reply.author ?: "",
                                    reply.content ?: ""
                                )
                            } else {
                                holder.textView.text = buildPlainLine(
                                    reply.author ?: "",
                                    reply.content ?: ""
                                )
                            }
                        }
                        else -> {
                            if ("1" == reply.is_author) {
                                holder.textView.text = buildReplyToLine(
                                    reply.author ?: "",
                                    reply.parent_author ?: "",
                                    reply.content ?: "",
                                    reply.parent_is_author ?: ""
                                )
                            } else {
                                holder.textView.text = buildReplyToPlainLine(
                                    reply.author ?: "",
                                    reply.parent_author ?: "",
                                    reply.content ?: "",
                                    reply.parent_is_author ?: ""
                                )
                            }
                        }
                    }
                    holder.itemView.setOnClickListener {
                        // Reports index 0 and the row position, but the comment adapter's listener
                        // uses only the reply.
                        clickListener.onClick(0, position, reply)
                    }
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplyViewHolder {
                context = parent.context
                // The name color is read from colorPrimary each time a holder is created.
                textColor = ContextCompat.getColor(context, R.color.colorPrimary)
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.comment_content_item, parent, false)
                return ReplyViewHolder(view)
            }

            /**
             *  发布者 : 评论内容
             */
            private fun buildAuthorReplyLine(from: String, reply: String): SpannableStringBuilder {
                // Builds "name  : " with the name colored and bold, and the second of the two
                // spaces replaced by the badge image. The content is then appended unstyled.
                // Example: the name Ann gives "Ann  : ", with styles on indices 0 to 2 and the
                // image on index 4.
                val reply1 = SpannableStringBuilder()
                val spanned = SpannableString(String.format("%s  : ", from))
                spanned.setSpan(
                    ForegroundColorSpan(textColor),
                    0, from.length + 0,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                spanned.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0, from.length + 0,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                spanned.setSpan(
                    VerticalCenterImageSpan(context, R.drawable.vip),
                    from.length + 1,
                    from.length + 2,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                reply1.append(spanned)
                reply1.append(reply)
                return reply1
            }

            /**
             *  发布者 : 评论内容
             */
            private fun buildPlainLine(from: String, reply: String): SpannableString {
                // Example: Ann and hi give "Ann: hi". The span end of length plus one also colors
                // and bolds the colon, covering indices 0 to 3.
                val spanned = SpannableString(String.format("%s: %s", from, reply))
                spanned.setSpan(
                    ForegroundColorSpan(textColor),
                    0, from.length + 0 + 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                spanned.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0, from.length + 0 + 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                return spanned
            }

            /**
             * 发布者 回复 回复对象 : 评论内容
             */
            private fun buildReplyToLine(
                from: String, to: String, reply: String, is_author: String?
            ): SpannableStringBuilder {
                val reply1 = SpannableStringBuilder()
                // The name keeps two trailing spaces, and the second one becomes the badge image,
                // as in buildAuthorReplyLine.
                val spanned1 = SpannableString(String.format("%s  ", from))
                spanned1.setSpan(
                    ForegroundColorSpan(textColor),
                    0, from.length + 0,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                spanned1.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0, from.length + 0,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                spanned1.setSpan(
                    VerticalCenterImageSpan(context, R.drawable.vip),
                    from.length + 1,
                    from.length + 2,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                reply1.append(spanned1)
                val spanned2 =
                    SpannableString(String.format(" 回复 %s", to))
                spanned2.setSpan(
                    ForegroundColorSpan(textColor),
                    4, 4 + to.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanned2.setSpan(
                    StyleSpan(Typeface.BOLD),
                    4, 4 + to.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                reply1.append(spanned2)
                // is_author here is the target's flag. When it is "1", a three-space piece follows
                // the target name, with the badge drawn on its middle space.
                if ("1" == is_author) {
                    var fromSpan = SpannableString("   ")
                    fromSpan.setSpan(
                        VerticalCenterImageSpan(context, R.drawable.vip),
                        1,
                        2,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    reply1.append(fromSpan)
                }
                // The content follows ": ", and the normal style span starts at index 2, just
                // after that separator.
                var replySpan = SpannableString(String.format(": %s", reply))
                replySpan.setSpan(
                    StyleSpan(Typeface.NORMAL), 2, reply.length + 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                reply1.append(replySpan)
                return reply1
            }

            /**
             *  发布者 回复 回复对象 : 评论内容
             */
            private fun buildReplyToPlainLine(
                from: String, to: String,
                reply: String,
                is_author: String?
            ): SpannableStringBuilder {
                val reply1 = SpannableStringBuilder()
                val fromSpan = SpannableString(String.format("%s 回复 %s", from, to))
                fromSpan.setSpan(
                    ForegroundColorSpan(textColor), 0,
                    from.length + 0,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                fromSpan.setSpan(
                    StyleSpan(Typeface.BOLD), 0,
                    from.length + 0,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Skips the name, a space, two characters and a space. For example, the name Ann
                // (length 3) puts the target at index 7.
                val toStartIndex = from.length + 4
                fromSpan.setSpan(
                    ForegroundColorSpan(textColor),
                    toStartIndex,
                    toStartIndex + to.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                fromSpan.setSpan(
                    StyleSpan(Typeface.BOLD),
                    toStartIndex,
                    toStartIndex + to.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                reply1.append(fromSpan)
                // When the target's flag is "1", the badge is appended on the middle of three
                // spaces, the same as in buildReplyToLine.
                if ("1" == is_author) {
                    var fromSpan = SpannableString("   ")
                    fromSpan.setSpan(
                        VerticalCenterImageSpan(context, R.drawable.vip),
                        1,
                        2,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    reply1.append(fromSpan)
                }
                var replySpan = SpannableString(String.format(": %s", reply))
                replySpan.setSpan(
                    StyleSpan(Typeface.NORMAL), 2, reply.length + 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                reply1.append(replySpan)
                return reply1
            }

        }

        /**
         * An image span that centers its drawable vertically within the line, instead of sitting
         * it on the baseline.
         */
        inner class VerticalCenterImageSpan(context: Context, resourceId: Int) :
            ImageSpan(context, resourceId) {
            override fun draw(
                canvas: Canvas, text: CharSequence, start: Int, end: Int,
                x: Float, top: Int, y: Int, bottom: Int, paint: Paint,
            ) {
                val drawable = drawable
                canvas.save()
                val drawableHeight = drawable.bounds.bottom
                // Centers the drawable between the line's top and bottom. For example, top 0,
                // bottom 60 and a 40 px drawable give an offset of 10. The gap is halved as an Int
                // before the float top is added.
                val transY: Float = (bottom - top - drawableHeight) / 2 + top.toFloat()
                canvas.translate(x, transY)
                drawable.draw(canvas)
                canvas.restore()
            }

            override fun getSize(
                paint: Paint, text: CharSequence, start: Int, end: Int,
                fm: Paint.FontMetricsInt?,
            ): Int {
                val drawable = drawable
                val rect = drawable.bounds
                // When metrics are requested, ascent and descent are set so the line height equals
                // the image height, split around the text. For example, a 48 px drawable and a
                // font height of 40 give top 14 and bottom 34, so the ascent is -34 and the
                // descent is 14, a 48 px line.
                if (fm != null) {
                    val fmPaint = paint.fontMetricsInt
                    val fontHeight = fmPaint.bottom - fmPaint.top
                    val drawHeight = rect.bottom - rect.top
                    val top = drawHeight / 2 - fontHeight / 4
                    val bottom = drawHeight / 2 + fontHeight / 4
                    fm.ascent = -bottom
                    fm.top = fm.ascent
                    fm.bottom = top
                    fm.descent = top
                }
                // The span's width is the drawable's right bound, which equals its width when the
                // bounds start at 0.
                return rect.right
            }
        }
    }
}
