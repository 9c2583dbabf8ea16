/*
 * Binds the answer list of a question detail, choosing a layout from each item's type code. Code 1
 * gets a user header plus text body, code 2 a header plus a voice clip, 404 its own layout with
 * nothing bound, and 99 or any other code only the text body. State set through setCityAndUid,
 * setInnerCallback and setOutCallback is read only when a row is bound. These setters must
 * therefore run before rows are drawn to take effect on them.
 */
package com.ralsanex.platform.question.ui.detail.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.question.bean.QueDetailBean
import com.ralsanex.platform.question.ui.detail.widget.CommentListView
import com.ralsanex.platform.question.ui.detail.widget.QuePraiseView
import com.ralsanex.platform.question.ui.detail.widget.VoiceView
import com.ralsanex.platform.question.ui.detail.widget.adapter.QueCommentAdapter
import com.ralsanex.platform.widget.ExpandableTextView
import com.platform.lib.glide.ImageLoader

class QueDetaiAdapter(
        private val context: Context,
        private val datas: MutableList<QueDetailBean.EntryBean.ExtendDataBean>)
    : BaseMultiItemQuickAdapter<QueDetailBean.EntryBean.ExtendDataBean, BaseViewHolder>(datas) {

    /**
     * bindTopView binds the praise view only when both city and uid are non-null. Until
     * setCityAndUid runs, that widget is left unbound.
     */
    private var city: String? = null
    private var uid: String? = null
    /**
     * Handed to every nested CommentListView at bind time. While it is null, no callback is set on
     * those lists.
     */
    private var innerCallback: QueCommentAdapter.CommentCallback? = null

    //  item的点击回调
    private var outCallback: ItemClickCallback? = null

    /**
     * Type 99 reuses the text layout, so the else branch of convert can fill it with
     * bindContentView alone.
     */
    init {
        //文字
        addItemType(1, R.layout.layout_question_content)
        //语音
        addItemType(2, R.layout.layout_question_voice)
        addItemType(404, R.layout.layout_der)
        addItemType(99, R.layout.layout_question_content)
    }

    override fun convert(helper: BaseViewHolder, bean: QueDetailBean.EntryBean.ExtendDataBean?) {

        // itemViewType is the item's type code, so each branch matches the layout registered in
        // init.
        when (helper.itemViewType) {
            1 -> {
                bindTopView(helper, bean)
                bindContentView(helper, bean)
            }

            2 -> {
                bindTopView(helper, bean)
                bindVoiceView(helper, bean)
            }

            404 ->  {

            }
            else -> bindContentView(helper, bean)
        }
    }

    /*
     * 绑定顶部用户信息
     */
    private fun bindTopView(holder: BaseViewHolder, extendDataBean: QueDetailBean.EntryBean.ExtendDataBean?) {
        val iv_av = holder.getView<ImageView>(R.id.iv_av)
        val tv_comment_count = holder.getView<TextView>(R.id.tv_comment_count)
        val que_praise = holder.getView<QuePraiseView>(R.id.que_praise)
        val tv_name = holder.getView<TextView>(R.id.tv_name)
        val tv_fn = holder.getView<TextView>(R.id.tv_fn)
        val lay_top_cenent = holder.getView<ViewGroup>(R.id.lay_top_cement)

        if (extendDataBean != null) {

            ImageLoader.getInstance().loadCenterCrop(getContext(), iv_av, extendDataBean.user_info?.header)

            // A count of "0" is replaced by a text label, while any other count string is shown as
            // is.
            tv_comment_count.text = if ("0" == extendDataBean.comment_count) "评论" else extendDataBean.comment_count

            if (city != null && uid != null) {
                // The praise widget gets the answer id with the fixed type 2, plus the item's
                // current praise state and count.
                que_praise.bind(city!!, extendDataBean.answerid, 2, uid!!, extendDataBean.is_praise, extendDataBean.praise)
            }

            val personName = extendDataBean.user_info?.user_name ?: ""
            tv_name.text = personName

            val fn = extendDataBean.user_info?.expert ?: ""
            tv_fn.text = fn

            // Setting the listener on every bind replaces the old one, so a recycled row always
            // reports the item it currently shows.
            tv_comment_count.setOnClickListener { v -> onTvCommentClick(lay_top_cenent, holder, extendDataBean, v) }
        }
    }

    /*
     * 绑定内容item，文字
     */
    private fun bindContentView(helper: BaseViewHolder, extendDataBean: QueDetailBean.EntryBean.ExtendDataBean?) {
        val expandableTextView = helper.getView<ExpandableTextView>(R.id.tv_rep)
        val tv_date = helper.getView<TextView>(R.id.tv_date)
        val comment_listview = helper.getView<CommentListView>(R.id.comment_listview)

        if (extendDataBean != null) {
            expandableTextView.text = extendDataBean.content
            expandableTextView.boldContent()
            tv_date.text = extendDataBean.date
            // Nested replies of this answer go to the inline comment list, which also receives the
            // shared inner callback below.
            comment_listview.setComments(extendDataBean.extend_data_next)
            if (innerCallback != null) {
                comment_listview.setCallback(innerCallback!!)
            }
        }
    }

    /*
    * 绘制语音item视图
    * */
    private fun bindVoiceView(holder: BaseViewHolder, extendDataBean: QueDetailBean.EntryBean.ExtendDataBean?) {
        val voiceView = holder.getView<VoiceView>(R.id.v_voice)
        val tv_date = holder.getView<TextView>(R.id.tv_voice_date)
        val comment_listview = holder.getView<CommentListView>(R.id.voice_comment_listview)

        if (extendDataBean != null) {
            voiceView.setVoiceStyle(1)
            // For voice items the content field carries the clip source and content_length its
            // length, both handed to VoiceView.
            voiceView.setVoiceUrl(extendDataBean.content, extendDataBean.content_length)
            tv_date.text = extendDataBean.date
            comment_listview.setComments(extendDataBean.extend_data_next)

            if (innerCallback != null) {
                comment_listview.setCallback(innerCallback!!)
            }
        }
    }

    /**
     * Returns the constructor's context, which bindTopView uses for the avatar image load.
     */
    fun getContext(): Context {
        return context
    }

    /**
     * Rows already on screen are not rebound by this call; only later binds see the new values.
     */
    fun setCityAndUid(city: String, uid: String) {
        this.city = city
        this.uid = uid
    }

    /*
     *
     * 处理点击事件
     * */
    private fun onTvCommentClick(lay_top_cenent: ViewGroup?, holder: BaseViewHolder?, extendDataBean: QueDetailBean.EntryBean.ExtendDataBean, v: View) {

        // The click is reported to analytics whether or not an outer callback is set.
        AnalyticsAgent.trackViewClick(v)

        if (outCallback != null) {
            // Passes the header container and the row's adapter position as read at click time,
            // not at bind time.
            outCallback?.onItemClick(lay_top_cenent!!, holder!!.adapterPosition, extendDataBean)
        }
    }

    /**
     * Like setCityAndUid, this affects only rows bound after the call.
     */
    fun setInnerCallback(commentCallback: QueCommentAdapter.CommentCallback) {
        this.innerCallback = commentCallback
    }

    fun setOutCallback(callback: ItemClickCallback) {
        outCallback = callback
    }

    /**
     * Implemented by the screen to react to a tap on an answer's comment count, receiving the
     * header view, the row position and the answer.
     */
    interface ItemClickCallback {
        /*
         * item点击
         */
        fun onItemClick(topLay: View, position: Int, bean: QueDetailBean.EntryBean.ExtendDataBean)
    }
}
