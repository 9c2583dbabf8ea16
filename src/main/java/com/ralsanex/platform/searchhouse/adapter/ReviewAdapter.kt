/*
 * Shows ranked houses, each with cover, name, star rating, price, a nested list of up to four
 * category scores and an optional description. onBindViewHolder builds a fresh ScoreAdapter per
 * row from the item's site and hid, so tapping either the card or one of its scores opens
 * EvaluationActivity for the same house. Both adapters take their Context in onCreateViewHolder
 * and use it while binding and on click. A click is dropped while ClickThrottle reports an
 * interval in progress, or when site or hid is null or empty.
 */
package com.ralsanex.platform.searchhouse.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.evaluation.ui.EvaluationActivity
import com.ralsanex.platform.highlightSizeAndFont
import com.ralsanex.platform.parseRating
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.searchhouse.bean.EvalutaionRankTheme
import com.platform.lib.glide.ImageLoader

class ReviewAdapter : RecyclerView.Adapter<ReviewAdapter.RankItemViewHolder>() {

    private var houseItems: List<EvalutaionRankTheme.HouseItem> = emptyList() // 列表数据

    /**
     * Set in onCreateViewHolder, which RecyclerView runs before binding the holder it returns.
     */
    lateinit var ctx: Context

    override fun getItemCount(): Int {
        return houseItems.size
    }

    override fun onBindViewHolder(holder: RankItemViewHolder, position: Int) {
        val item = houseItems[position]

        ImageLoader.getInstance().loadCenterCrop(ctx, holder.cover, item.cover)
        holder.name.text = item.name
        holder.rating.rating = parseRating(item.house_score)
        holder.price.text = item.price_display

        // A new nested adapter per bind keeps each row's scores and click target tied to the
        // current item rather than to a recycled one.
        val scoreAdapter = ScoreAdapter(item.site, item.hid)
        scoreAdapter.setScores(
            item.score?.let {
                // At most four scores are shown: a list of six yields its first four, and a null
                // list yields none.
                if (it.size > 4) it.subList(0, 4) else it
            } ?: emptyList()
        )
        scoreAdapter.notifyDataSetChanged()
        holder.scores.adapter = scoreAdapter

        (item.project_desc ?: "").let {
            // An empty or null description hides the label and clears its text.
            if (it.isEmpty()) {
                holder.projectDesc.visibility = View.GONE
                holder.projectDesc.text = ""
            } else {
                holder.projectDesc.visibility = View.VISIBLE
                holder.projectDesc.text = it
            }
        }

        holder.itemView.setOnClickListener { v ->
            AnalyticsAgent.trackViewClick(v);
            // A throttled click has already been recorded by the analytics call above before it is
            // ignored here.
            if (ClickThrottle.isWithinInterval()) {
                return@setOnClickListener
            }
            // The smart cast after isNullOrEmpty lets the non-null site and hid go straight to
            // EvaluationActivity.start.
            item.site.let {
                if (it.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                item.hid.let { hid ->
                    if (hid.isNullOrEmpty()) {
                        return@setOnClickListener
                    }
                    EvaluationActivity.start(ctx, it, hid)
                }
            }
        }
    }

    fun setHouseItems(houseItems: List<EvalutaionRankTheme.HouseItem>) {
        this.houseItems = houseItems
    }

    // ViewHolder
    inner class RankItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover: ImageView = itemView.findViewById(R.id.photoView)
        val name: TextView = itemView.findViewById(R.id.tv_photo_name)
        val frame: FrameLayout = itemView.findViewById(R.id.fl_photo)
        val rating: AppCompatRatingBar = itemView.findViewById(R.id.rating)
        val price: TextView = itemView.findViewById(R.id.tv_price)
        val scores: RecyclerView = itemView.findViewById(R.id.scores)
        val projectDesc: TextView = itemView.findViewById(R.id.house_label_tag)
    }

    /**
     * city and hid are fixed at construction and shared by every score row, so each score opens
     * the same house's evaluation.
     */
    class ScoreAdapter(val city: String?, val hid: String?) :
        RecyclerView.Adapter<ScoreViewHolder>() {

        private var scores: List<EvalutaionRankTheme.Score> = emptyList() // 评分列表

        lateinit var context: Context

        override fun getItemCount(): Int {
            return scores.size
        }

        override fun onBindViewHolder(holder: ScoreViewHolder, position: Int) {
            val item = scores[position]
            holder.title.text = item.title
            val scoreStr = item.score
            scoreStr?.let {
                val score = it.highlightSizeAndFont(context, it, 12)
                holder.value.text = score
            }
            val pb = holder.progressBar
            // Score text is scaled by ten for the bar, so "8.5" gives 85. A null score gives 90,
            // and text that is not a number throws NumberFormatException, which is caught and also
            // gives 90.
            pb.progress = try {
                item.score?.toFloat()?.times(10)?.toInt() ?: 90
            } catch (e: Exception) {
                e.printStackTrace()
                90
            }
            // A max of 100 matches the tenfold scale, so a score of 10 fills the bar.
            pb.max = 100

            (holder.itemView).setOnClickListener { v ->
                AnalyticsAgent.trackViewClick(v);
                if (ClickThrottle.isWithinInterval()) {
                    return@setOnClickListener
                }
                city.let {
                    if (it.isNullOrEmpty()) {
                        return@setOnClickListener
                    }
                    hid?.let { hid ->
                        if (hid.isNullOrEmpty()) {
                            return@setOnClickListener
                        }
                        EvaluationActivity.start(context, it, hid)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreViewHolder {
            context = parent.context
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_evaluation_rank_theme_score, parent, false)
            return ScoreViewHolder(view)
        }

        /**
         * Only stores the list; the outer adapter calls notifyDataSetChanged right after setting
         * it.
         */
        fun setScores(scores: List<EvalutaionRankTheme.Score>) {
            this.scores = scores
        }
    }

    class ScoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val value: TextView = itemView.findViewById(R.id.score)
        val progressBar: ProgressBar = itemView.findViewById(R.id.pb_score)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankItemViewHolder {
        ctx = parent.context
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_evaluation_rank_theme_content, parent, false)
        return RankItemViewHolder(view)
    }
}
