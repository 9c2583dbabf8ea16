/*
 * Binds the comment rows of a question detail to a text or voice layout, chosen by each bean's
 * item type through BaseMultiItemQuickAdapter. convert picks the branch for the row type, and
 * bindContent writes the sender and reply names plus the content into a ReplyTextView and wires
 * taps on the names. bindReplyClick handles taps on the body of text rows; voice rows get only the
 * name taps. Every tap goes to the single CommentCallback given to setCommentCallback, and until
 * one is set, taps do nothing because each call first checks isInitialized.
 */
package com.ralsanex.platform.question.ui.detail.widget.adapter

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.question.bean.QueDetailBean
import com.ralsanex.platform.question.ui.detail.widget.ReplyTextView
import com.ralsanex.platform.question.ui.detail.widget.VoiceView

class QueCommentAdapter(private val context: Context, private val datas: List<QueDetailBean.EntryBean.ExtendDataBean.ExtendDataNextBean>) : BaseMultiItemQuickAdapter<QueDetailBean.EntryBean.ExtendDataBean.ExtendDataNextBean, BaseViewHolder>(datas) {

    /**
     * lateinit with isInitialized checks lets rows bind and be tapped before any callback has been
     * set.
     */
    private lateinit var commentCallback: CommentCallback

    interface CommentCallback {
        fun onMyCommentClick(bean: QueDetailBean.EntryBean.ExtendDataBean.ExtendDataNextBean)
        fun onReplyNameClick(view: View, bean: QueDetailBean.EntryBean.ExtendDataBean.ExtendDataNextBean)
        fun onOtherCommentClick(view: View, bean: QueDetailBean.EntryBean.ExtendDataBean.ExtendDataNextBean)
    }

    init {
        // 1：文字，2：语音，99：更多（沿用文字布局）
        addItemType(1, R.layout.item_comment_text)
        addItemType(2, R.layout.item_comment_voice)
        addItemType(99, R.layout.item_comment_text)
    }

    /**
     * A null bodyData binds nothing, so the row's views keep whatever they last showed.
     */
    override fun convert(helper: BaseViewHolder, bodyData: QueDetailBean.EntryBean.ExtendDataBean.ExtendDataNextBean?) {
        when (helper.itemViewType) {
            1 -> {
                val tv_content: ReplyTextView = helper.getView(R.id.tv_content)
                val contentView = helper.itemView
                bodyData?.let {
                    bindContent(it, tv_content, contentView)

                    bindReplyClick(it, tv_content, contentView)
                }
            }
            2 -> {
                val voiceContent: ReplyTextView = helper.getView(R.id.tv_voice_content)
                val voiceView: VoiceView = helper.getView(R.id.voice_view)
                val contentView: View = helper.itemView

                // The style is set before the null check, so it is applied even when bodyData is
                // null.
                voiceView.setVoiceStyle(2)
                bodyData?.let {
                    voiceView.setVoiceUrl(it.content, it.content_length)
                    // The voice URL has already been handed to VoiceView, so content is cleared on
                    // the shared bean for bindContent; the voice row then shows only names.
                    // The content is put back afterwards, so rebinding the same bean later finds
                    // the voice URL again.
                    val voiceUrl = it.content
                    it.content = ""
                    bindContent(it, voiceContent, contentView)
                    it.content = voiceUrl
                }
            }

            // 更多 也走 text的布局
            else -> {
                // Any item type other than 1 or 2 lands here and is read with the text layout's
                // view ids.
                val tv_content: ReplyTextView = helper.getView(R.id.tv_content)
                val contentView = helper.itemView
                bodyData?.let {
                    bindContent(it, tv_content, contentView)
                    bindReplyClick(it, tv_content, contentView)
                }
            }
        }
    }

    private fun bindContent(bean: QueDetailBean.EntryBean.ExtendDataBean.ExtendDataNextBean, view: ReplyTextView, commentView: View) {
        // Reply form needs a reply_id that is neither empty nor "0" and a non-empty
        // reply_username; reply_id "0" shows sender only, and reply_id "12" with an empty
        // reply_username also falls back to sender only.
        if (bean.reply_id.isNotEmpty() && "0" != bean.reply_id) {
            if (bean.reply_username.isNotEmpty()) {
                view.setReplyText(bean.user_info?.user_name, bean.reply_username, bean.content)
            } else {
                view.setSenderText(bean.user_info?.user_name, bean.content)
            }
        } else {
            view.setSenderText(bean.user_info?.user_name, bean.content)
        }

        // The listener is replaced on every bind, so it refers to the bean now in this row;
        // onFromClick goes to onReplyNameClick and onToClick to onOtherCommentClick.
        view.setNameClickListener(object : ReplyTextView.NameClickListener {
            override fun onFromClick() {
                if (::commentCallback.isInitialized) {
                    commentCallback.onReplyNameClick(commentView, bean)
                }
            }

            override fun onToClick() {
                if (::commentCallback.isInitialized) {
                    commentCallback.onOtherCommentClick(commentView, bean)
                }
            }
        })
    }

    private fun bindReplyClick(bean: QueDetailBean.EntryBean.ExtendDataBean.ExtendDataNextBean, view: ReplyTextView, commentView: View) {
        view.setOnClickListener {
            AnalyticsAgent.trackClick(it)

            // A set span flag makes this click count as a name tap, so the flag is cleared and the
            // body action is skipped; only the first set flag is cleared on each click.
            if (view.hasFromSpanClicked) {
                view.hasFromSpanClicked = false
                return@setOnClickListener
            }
            if (view.hasToSpanClicked) {
                view.hasToSpanClicked = false
                return@setOnClickListener
            }

            // A comment whose puid matches the logged-in uid goes to onMyCommentClick without the
            // row view; all others go to onOtherCommentClick with it.
            if (bean.puid == LoginManager.getInstance().getUid()) {
                if (::commentCallback.isInitialized) {
                    commentCallback.onMyCommentClick(bean)
                }
            } else {
                if (::commentCallback.isInitialized) {
                    commentCallback.onOtherCommentClick(commentView, bean)
                }
            }
        }
    }

    /**
     * Each call replaces the previous callback, and every row uses the latest one.
     */
    fun setCommentCallback(commentCallback: CommentCallback) {
        this.commentCallback = commentCallback
    }
}
