/*
 * Binds question-style KnowItem rows in a multi-type list, choosing a three-image, single-image or
 * text-only layout from the item's view type. convert dispatches on the holder's view type to a
 * bind method. Every bind method fills title, answer, like count and comment count in the same
 * way, and the image variants then load pictures or clear unused image views. The answer and both
 * counts fall back to placeholders when data is missing.
 */
package com.ralsanex.platform.housecirclenew.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.R
import com.ralsanex.platform.housecirclenew.model.KnowItem
import com.ralsanex.platform.loadImage

class HouseCircleKnowAdapter(private val items: List<KnowItem>) :
        BaseMultiItemQuickAdapter<KnowItem, BaseViewHolder>(items) {

    /**
     * Type 1 uses the three-image layout and 0 the single-image one, while 2 and 99 share the text
     * layout; convert must handle the same keys, or rows of a registered type are left unbound.
     */
    init {
        addItemType(1, R.layout.item_know_img33);
        addItemType(0, R.layout.item_know_img);
        addItemType(2, R.layout.item_know_text);
        addItemType(99, R.layout.item_know_text);
    }

    /**
     * Does nothing for a null item, so a recycled holder keeps whatever text it showed before.
     */
    private fun bindTextOnly(helper: BaseViewHolder, item: KnowItem?) {
        val title = helper.getView<TextView>(R.id.header)
        val answer = helper.getView<TextView>(R.id.content)
        val likeCount = helper.getView<TextView>(R.id.likeCount)
        val commentCount = helper.getView<TextView>(R.id.commentCount)

        if (item != null) {
            val contentText: String
            val likeCountText: String
            val commentCountText: String

            // praise and comment_count are read only when extend_data exists; without it every
            // field falls back, so a row with likes but no extend_data shows 0.
            val ed = item.extend_data;
            if (ed != null) {
                // Null or empty content shows the placeholder answer text instead of a blank line.
                if (!TextUtils.isEmpty(ed.content)) {
                    contentText = ed.content
                } else {
                    contentText = "暂无回答"
                }

                // TextUtils.isEmpty covers both null and empty, so either case shows "0".
                if (TextUtils.isEmpty(item.praise)) {
                    likeCountText = "0"
                } else {
                    likeCountText = item.praise
                }

                if (TextUtils.isEmpty(item.comment_count)) {
                    commentCountText = "0"
                } else {
                    commentCountText = item.comment_count
                }
            } else {
                contentText = "暂无回答"
                likeCountText = "0"
                commentCountText = "0"
            }

            // The title is set as-is, with no fallback for a missing value.
            title.text = item.title
            answer.text = contentText
            // que_like and que_comment are format strings, e.g. an empty praise becomes "0" before
            // being substituted into que_like.
            likeCount.text = String.format(mContext.getString(R.string.que_like), likeCountText);
            commentCount.text = String.format(mContext.getString(R.string.que_comment), commentCountText)
        }
    }

    /**
     * Same text binding as bindTextOnly, plus one picture in R.id.image.
     */
    private fun bindWithImage(helper: BaseViewHolder, item: KnowItem?) {
        val title = helper.getView<TextView>(R.id.header)
        val answer = helper.getView<TextView>(R.id.content)
        val likeCount = helper.getView<TextView>(R.id.likeCount)
        val commentCount = helper.getView<TextView>(R.id.commentCount)
        val image = helper.getView<ImageView>(R.id.image)

        if (item != null) {
            val contentText: String
            val likeCountText: String
            val commentCountText: String

            val ed = item.extend_data;
            if (ed != null) {
                if (!TextUtils.isEmpty(ed.content)) {
                    contentText = ed.content
                } else {
                    contentText = "暂无回答"
                }

                if (TextUtils.isEmpty(item.praise)) {
                    likeCountText = "0"
                } else {
                    likeCountText = item.praise
                }

                if (TextUtils.isEmpty(item.comment_count)) {
                    commentCountText = "0"
                } else {
                    commentCountText = item.comment_count
                }
            } else {
                contentText = "暂无回答"
                likeCountText = "0"
                commentCountText = "0"
            }

            title.text = item.title
            answer.text = contentText
            likeCount.text = String.format(mContext.getString(R.string.que_like), likeCountText);
            commentCount.text = String.format(mContext.getString(R.string.que_comment), commentCountText)

            val pics = item.pics
            // Only the first picture is used; with no pictures the image view is cleared.
            if (pics != null && pics.isNotEmpty()) {
                image.loadImage(pics[0])
            } else {
                // Clearing matters because holders are recycled; without it a previous row's
                // picture would stay visible.
                image.setImageDrawable(null)
            }
        }
    }

    /**
     * Same text binding as bindTextOnly, plus up to three pictures in icon1 to icon3.
     */
    private fun bindWithThreeImages(helper: BaseViewHolder, item: KnowItem?) {
        val title = helper.getView<TextView>(R.id.header)
        val answer = helper.getView<TextView>(R.id.content)
        val likeCount = helper.getView<TextView>(R.id.likeCount)
        val commentCount = helper.getView<TextView>(R.id.commentCount)
        val icon1 = helper.getView<ImageView>(R.id.icon1)
        val icon2 = helper.getView<ImageView>(R.id.icon2)
        val icon3 = helper.getView<ImageView>(R.id.icon3)

        if (item != null) {
            val contentText: String
            val likeCountText: String
            val commentCountText: String

            val ed = item.extend_data;
            if (ed != null) {
                if (!TextUtils.isEmpty(ed.content)) {
                    contentText = ed.content
                } else {
                    contentText = "暂无回答"
                }

                if (TextUtils.isEmpty(item.praise)) {
                    likeCountText = "0"
                } else {
                    likeCountText = item.praise
                }

                if (TextUtils.isEmpty(item.comment_count)) {
                    commentCountText = "0"
                } else {
                    commentCountText = item.comment_count
                }
            } else {
                contentText = "暂无回答"
                likeCountText = "0"
                commentCountText = "0"
            }

            title.text = item.title
            answer.text = contentText
            likeCount.text = String.format(mContext.getString(R.string.que_like), likeCountText);
            commentCount.text = String.format(mContext.getString(R.string.que_comment), commentCountText)

            // Pictures are read from pics; with four or more, only the first three are shown.
            val images = item.pics;
            if (images != null && images.isNotEmpty()) {
                // Loads as many of the three slots as there are pictures; extra pictures are
                // ignored and unfilled slots are cleared.
                if (images.size >= 1) {
                    icon1.loadImage(images[0])
                } else {
                    icon1.setImageDrawable(null)
                }

                // E.g. with two pictures, icon1 and icon2 load them and icon3 is cleared.
                if (images.size >= 2) {
                    icon2.loadImage(images[1])
                } else {
                    icon2.setImageDrawable(null)
                }

                if (images.size >= 3) {
                    icon3.loadImage(images[2])
                } else {
                    icon3.setImageDrawable(null)
                }
            } else {
                // With no pictures every slot is cleared, so a recycled holder shows none of a
                // previous row's images.
                icon1.setImageDrawable(null)
                icon2.setImageDrawable(null)
                icon3.setImageDrawable(null)
            }
        }
    }

    /**
     * Branches on the holder's view type as registered in init; a type not listed here binds
     * nothing.
     */
    override fun convert(helper: BaseViewHolder, item: KnowItem?) {
        val layout = helper.itemViewType;
        when (layout) {
            1 -> bindWithThreeImages(helper, item)
            0 -> bindWithImage(helper, item)
            2 -> bindTextOnly(helper, item)
            // Type 99 is bound exactly like type 2.
            99 -> bindTextOnly(helper, item)
        }
    }
}
