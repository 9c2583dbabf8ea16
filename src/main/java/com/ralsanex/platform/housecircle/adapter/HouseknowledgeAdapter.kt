/*
 * Multi-type list adapter for house question entries. Each entry's item type picks one of three
 * layouts, and a binder fills in the title, an answer preview, two formatted counters and, for
 * image types, up to three pictures. Every binder reads only the first element of extend_data and
 * falls back to a placeholder answer and "0" counts. Each item click records analytics, then
 * passes the row view, adapter position and entry to the ItemClickListener. That listener must be
 * set through setItemClickCallback before the first click.
 */
package com.ralsanex.platform.housecircle.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.mine.houbuild.HouseQueBean
import com.platform.lib.glide.ImageLoader

class HouseknowledgeAdapter(private val context: Context, datas: List<HouseQueBean.EntryBean>) : BaseMultiItemQuickAdapter<HouseQueBean.EntryBean, BaseViewHolder>(datas) {

    /**
     * This is lateinit with no default, and every click handler calls it without a check, so a
     * click before setItemClickCallback throws UninitializedPropertyAccessException.
     */
    lateinit var callback: ItemClickListener

    fun getContext(): Context {
        return context
    }

    fun setItemClickCallback(callback: ItemClickListener) {
        this.callback = callback
    }

    init {
        // Types 2 and 99 use the same text-only layout and, in convert, the same binder, so their
        // rows look the same.
        addItemType(1, R.layout.item_list_three_img)
        addItemType(0, R.layout.item_list_one_img)
        addItemType(2, R.layout.item_list_wz)
        addItemType(99, R.layout.item_list_wz)
    }

    override fun convert(helper: BaseViewHolder, item: HouseQueBean.EntryBean?) {
        // The switch is on the holder's view type, which matches the layout registered above; a
        // type other than 0, 1, 2 or 99 leaves the row unbound.
        when (helper.itemViewType) {
            1 -> bindThreeImageItem(helper, item)
            0 -> bindOneImageItem(helper, item)
            2 -> bindTextItem(helper, item)
            99 -> bindTextItem(helper, item)
        }
    }

    private fun bindTextItem(holder: BaseViewHolder, bean: HouseQueBean.EntryBean?) {
        val title = holder.getView<TextView>(R.id.title)
        val content = holder.getView<TextView>(R.id.content)
        val commentNum = holder.getView<TextView>(R.id.tv_comment)
        val viewNum = holder.getView<TextView>(R.id.tv_view)
        val divideView = holder.getView<View>(R.id.page_divide_view)
        // Nothing is set for a null entry, and the click listener is only installed when an entry
        // exists, so the bean passed on click is never null.
        bean?.let { item ->
            var praise = "0"
            var comment_count = "0"
            var contentStr = "暂无回答"
            // Only the first extend_data element is read. For example, [{content: "", praise: "5",
            // comment_count: ""}] keeps the placeholder answer, sets praise to "5" and sets
            // comment_count to "0". A null or empty list keeps all three defaults.
            item.extend_data?.run {
                if (size > 0) {
                    val bean = this[0]
                    if (!TextUtils.isEmpty(bean.content)) {
                        contentStr = bean.content
                    }
                    praise = if (TextUtils.isEmpty(bean.praise)) {
                        "0"
                    } else {
                        bean.praise
                    }
                    comment_count = if (TextUtils.isEmpty(bean.comment_count)) {
                        "0"
                    } else {
                        bean.comment_count
                    }
                }
            }
            title.text = item.title
            content.text = contentStr
            // The praise value goes through the que_like format into tv_comment, and comment_count
            // goes through que_comment into tv_view.
            commentNum.text = String.format(context.getString(R.string.que_like), praise)
            viewNum.text = String.format(context.getString(R.string.que_comment), comment_count)
            divideView.visibility = View.VISIBLE
            // The listener is set again on every bind, so the closure holds the holder and entry
            // shown now.
            holder.itemView.setOnClickListener { onTextItemClick(holder, bean, it) }
        }
    }

    private fun onTextItemClick(holder: BaseViewHolder, bean: HouseQueBean.EntryBean?, view: View) {
        AnalyticsAgent.trackViewClick(view)

        // adapterPosition is read at click time, so it reflects moves since binding, and it is
        // RecyclerView.NO_POSITION if the item has left the adapter.
        callback.onItemClick(holder.itemView, holder.adapterPosition, bean)
    }

    private fun bindOneImageItem(holder: BaseViewHolder, bean: HouseQueBean.EntryBean?) {
        val text = holder.getView<TextView>(R.id.title)
        val content = holder.getView<TextView>(R.id.content)
        val commentNum = holder.getView<TextView>(R.id.tv_comment)
        val viewNum = holder.getView<TextView>(R.id.tv_view)
        val img = holder.getView<ImageView>(R.id.image)
        bean?.let { item ->
            var praise = "0"
            var comment_count = "0"
            var contentStr = "暂无回答"
            // This uses the same first-answer fallback as bindTextItem: empty or missing fields
            // keep the placeholder text and "0" counts.
            item.extend_data?.run {
                if (size > 0) {
                    val bean = this[0]
                    if (!TextUtils.isEmpty(bean.content)) {
                        contentStr = bean.content
                    }
                    praise = if (TextUtils.isEmpty(bean.praise)) {
                        "0"
                    } else {
                        bean.praise
                    }
                    comment_count = if (TextUtils.isEmpty(bean.comment_count)) {
                        "0"
                    } else {
                        bean.comment_count
                    }
                }
            }

            text.text = item.title
            content.text = contentStr
            commentNum.text = String.format(context.getString(R.string.que_like), praise)
            viewNum.text = String.format(context.getString(R.string.que_comment), comment_count)
            // Only the first picture is loaded, center-cropped; with a null or empty list the
            // image view is not touched.
            if (item.pics?.isNotEmpty() == true && item.pics?.size ?: 0 >= 1) {
                ImageLoader.getInstance().loadCenterCrop(context, img, item.pics?.get(0))
            }
            holder.itemView.setOnClickListener { onOneImageItemClick(holder, bean, it) }
        }
    }

    private fun onOneImageItemClick(holder: BaseViewHolder, bean: HouseQueBean.EntryBean?, view: View) {
        AnalyticsAgent.trackViewClick(view)

        callback.onItemClick(holder.itemView, holder.adapterPosition, bean)
    }

    private fun bindThreeImageItem(holder: BaseViewHolder, bean: HouseQueBean.EntryBean?) {
        val text = holder.getView<TextView>(R.id.title)
        val content = holder.getView<TextView>(R.id.content)
        val commentNum = holder.getView<TextView>(R.id.tv_comment)
        val viewNum = holder.getView<TextView>(R.id.tv_view)
        // 图片1，图片2，图片3
        val img1 = holder.getView<ImageView>(R.id.img1)
        val img2 = holder.getView<ImageView>(R.id.img2)
        val img3 = holder.getView<ImageView>(R.id.img3)
        bean?.let { item ->
            var praise = "0"
            var comment_count = "0"
            var contentStr = "暂无回答"
            item.extend_data?.run {
                if (size > 0) {
                    val bean = this[0]
                    if (!TextUtils.isEmpty(bean.content)) {
                        contentStr = bean.content
                    }
                    praise = if (TextUtils.isEmpty(bean.praise)) {
                        "0"
                    } else {
                        bean.praise
                    }
                    comment_count = if (TextUtils.isEmpty(bean.comment_count)) {
                        "0"
                    } else {
                        bean.comment_count
                    }
                }
            }

            text.text = item.title
            content.text = contentStr
            commentNum.text = String.format(context.getString(R.string.que_like), praise)
            viewNum.text = String.format(context.getString(R.string.que_comment), comment_count)

            // Each slot is loaded only when the list has that many pictures. For example, two
            // pictures fill img1 and img2 and leave img3 untouched.
            item.pics?.let {
                if (it.size >= 1) {
                    ImageLoader.getInstance().loadCenterCrop(context, img1, it.get(0))
                }
                if (it.size >= 2) {
                    ImageLoader.getInstance().loadCenterCrop(context, img2, it.get(1))
                }
                if (it.size >= 3) {
                    ImageLoader.getInstance().loadCenterCrop(context, img3, it.get(2))
                }
            }
            holder.itemView.setOnClickListener { onThreeImageItemClick(holder, bean, it) }
        }
    }

    private fun onThreeImageItemClick(holder: BaseViewHolder, bean: HouseQueBean.EntryBean?, view: View) {
        AnalyticsAgent.trackViewClick(view)

        callback.onItemClick(holder.itemView, holder.adapterPosition, bean)
    }

    private val entries = datas

    /**
     * Receives the clicked row view, its adapter position at click time and the entry bound to
     * that row.
     */
    interface ItemClickListener {
        fun onItemClick(view: View, position: Int, bean: HouseQueBean.EntryBean?)
    }
}
