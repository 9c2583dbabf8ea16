/*
 * Binds evaluation review cards into a RecyclerView, each showing a cover, name, star rating from
 * house_score and price text. setReviews supplies the list, onCreateViewHolder captures the
 * context, and a click on a card opens EvaluationActivity for that review's site and hid.
 */
package com.ralsanex.platform.searchhouse.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.evaluation.ui.EvaluationActivity
import com.ralsanex.platform.parseRating
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.searchhouse.bean.EvaluationCard
import com.platform.lib.glide.ImageLoader

class ReviewAdapter2() : RecyclerView.Adapter<ReviewAdapter2.EvaluationCardViewHolder>() {

    private var reviews: List<EvaluationCard.Review> = emptyList()

    /**
     * Reading this before the first onCreateViewHolder throws, so binding relies on RecyclerView
     * creating a holder first.
     */
    lateinit var ctx: Context

    override fun getItemCount(): Int {
        return reviews.size
    }

    override fun onBindViewHolder(holder: EvaluationCardViewHolder, position: Int) {
        val review = reviews[position]

        ImageLoader.getInstance().loadCenterCrop(ctx, holder.cover, review.cover)
        holder.name.text = review.name
        holder.rating.rating = parseRating(review.house_score)
        holder.price.text = review.price_display

        holder.itemView.setOnClickListener { v ->
            AnalyticsAgent.trackViewClick(v);
            // When ClickThrottle reports a recent click, this tap is ignored after being recorded
            // for analytics.
            if (ClickThrottle.isWithinInterval()) {
                return@setOnClickListener
            }
            // A null or empty site, or a null or empty hid, ends the click without navigation.
            review.site.let {
                if (it.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                review.hid.let { hid ->
                    if (hid.isNullOrEmpty()) {
                        return@setOnClickListener
                    }
                    EvaluationActivity.start(ctx, it, hid)
                }
            }
        }
    }

    /**
     * Replaces the list without notifying; the caller refreshes the adapter after setting it.
     */
    fun setReviews(reviews: List<EvaluationCard.Review>) {
        this.reviews = reviews
    }

    // ViewHolder
    inner class EvaluationCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover: ImageView = itemView.findViewById(R.id.photoView)
        val name: TextView = itemView.findViewById(R.id.tv_photo_name)
        val frame: FrameLayout = itemView.findViewById(R.id.fl_photo)
        val rating: AppCompatRatingBar = itemView.findViewById(R.id.rating)
        val price: TextView = itemView.findViewById(R.id.tv_price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvaluationCardViewHolder {
        ctx = parent.context
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_evaluation_rank_theme_simple, parent, false)
        return EvaluationCardViewHolder(view)
    }
}
