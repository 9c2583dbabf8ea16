/*
 * Binds each EvaluationCardModel in cards to a row with a title, a rating bar, a highlighted score
 * and two center-cropped pictures. Tapping a row opens EvaluationActivity for the card's site and
 * hid. ctx is taken from the parent in onCreateViewHolder, and RecyclerView creates a holder
 * before binding it, so ctx is set before any bind reads it. Only the first row shows the top
 * spacer, and only the last shows the bottom one.
 */
package com.ralsanex.platform.buildinginfo.adaper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRatingBar
import androidx.recyclerview.widget.RecyclerView

import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.EvaluationCardModel
import com.ralsanex.platform.buildinginfo.evaluation.ui.EvaluationActivity
import com.ralsanex.platform.highlightSizeAndFont
import com.ralsanex.platform.parseRating
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.platform.lib.glide.ImageLoader

class EvaluationCardAdapter : RecyclerView.Adapter<EvaluationCardAdapter.EvaluationCardViewHolder>() {
    /**
     * Assigning a new list does not refresh the view by itself, because the property has a plain
     * setter.
     */
    var cards: List<EvaluationCardModel> = emptyList()
    /**
     * Reading ctx before the first onCreateViewHolder throws UninitializedPropertyAccessException.
     */
    lateinit var ctx: Context

    override fun getItemCount(): Int = cards.size

    override fun onBindViewHolder(holder: EvaluationCardViewHolder, position: Int) {
        val card = cards[position]
        // With three cards, row 0 shows only the top space and row 2 only the bottom one. A single
        // card shows both.
        holder.spaceTop.visibility = if (holder.layoutPosition == 0) View.VISIBLE else View.GONE
        holder.spaceBottom.visibility =
            if (holder.layoutPosition == cards.size - 1) View.VISIBLE else View.GONE
        holder.titleView.text = card.name ?: ""
        val rating = parseRating(card.score)
        holder.ratingBar.rating = rating
        // When score is null, the text is empty while the rating bar uses parseRating on the null
        // value.
        val score = card.score ?: ""
        // The whole score string is passed as the bold text, with span size 14.
        holder.scoreView.text = score.highlightSizeAndFont(ctx, boldText = score, spanSize = 14)
        ImageLoader.getInstance().loadCenterCrop(ctx, holder.picture1, card.pic1)
        ImageLoader.getInstance().loadCenterCrop(ctx, holder.picture2, card.pic2)
        // The listener is replaced on every bind and captures this card, so a reused row opens the
        // card it was last bound to.
        holder.itemView.setOnClickListener { view ->
            AnalyticsAgent.trackViewOnClick(view)
            // When isIntervalElapsed returns false, the click is dropped, so only some taps get
            // through.
            if (!ClickThrottle.isIntervalElapsed()) return@setOnClickListener
            // Both site and hid must be non-empty. A null or empty value in either drops the click
            // after it has been tracked.
            if (card.site.isNullOrEmpty() || card.hid.isNullOrEmpty()) return@setOnClickListener
            EvaluationActivity.start(ctx, card.site, card.hid)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvaluationCardViewHolder {
        // ctx is overwritten on every create with the parent's context.
        this.ctx = parent.context
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.evaluation_card_item, parent, false)
        return EvaluationCardViewHolder(itemView)
    }

    inner class EvaluationCardViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val spaceTop: Space = mView.findViewById(R.id.space_top)
        val spaceBottom: Space = mView.findViewById(R.id.space_bottom)
        val titleView: TextView = mView.findViewById(R.id.tv_title)
        val ratingBar: AppCompatRatingBar = mView.findViewById(R.id.rating_bar)
        val scoreView: TextView = mView.findViewById(R.id.tv_score)
        val picture1: ImageView = mView.findViewById(R.id.iv_picture1)
        val picture2: ImageView = mView.findViewById(R.id.iv_picture2)
    }
}
