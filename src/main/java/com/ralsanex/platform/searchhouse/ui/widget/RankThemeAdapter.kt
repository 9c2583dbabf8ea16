/*
 * Binds a list of ranking theme cards, each a titled card with its own nested RecyclerView.
 * getItemViewType takes each theme's itemViewType(), and onCreateViewHolder turns it into one of
 * the RankViewHolder2 subclasses. onBindViewHolder then styles that card and fills its inner
 * adapter with the theme's house, house_list or review_list. Click handlers on the bound views log
 * the tap with AnalyticsAgent and start a screen. All of them use ctx, which onCreateViewHolder
 * sets, so binding and clicks depend on a holder having been created first.
 */
package com.ralsanex.platform.searchhouse.ui.widget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.com.dradafen.R

import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.car.ui.TicketAggregationActivity
import com.ralsanex.platform.ranklist.RanklistActivity
import com.ralsanex.platform.ranklist.RanlListDetailActivity
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.searchhouse.adapter.ReviewAdapter
import com.ralsanex.platform.searchhouse.bean.EvalutaionRankTheme
import com.ralsanex.platform.searchhouse.ui.v2.SearchHouseResultActivity
import com.ralsanex.platform.ui.mine.widget.SpacingItemDecoration

class RankThemeAdapter : RecyclerView.Adapter<RankViewHolder2>() {

    /**
     * Set from the parent in each onCreateViewHolder call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ctx: Context
    /**
     * Read on every callback; the adapter issues no notify call when this list is replaced, so
     * assigning it does not refresh the view by itself.
     */
    var themes: List<EvalutaionRankTheme> = emptyList()

    override fun getItemCount(): Int {
        return themes.size
    }

    /**
     * Any value other than the three card types falls through to SpaceViewHolder in
     * onCreateViewHolder, and onBindViewHolder leaves that holder as inflated.
     */
    override fun getItemViewType(position: Int): Int {
        return themes[position].itemViewType()
    }

    override fun onBindViewHolder(vh: RankViewHolder2, position: Int) {

        if (position < 0 || position > themes.size) {
            return
        }

        val theme = themes[position]

        when (vh) {
            is RankViewHolder2.HouseThemeViewHolder -> {
                vh.apply {
                    // The top spacer shows only on the first row and the bottom spacer only on the
                    // last. With three themes, row 0 gets the top, row 2 gets the bottom and row 1
                    // gets neither; a single theme gets both.
                    topSpace.visibility = if (layoutPosition == 0) View.VISIBLE else View.GONE
                    bottomSpace.visibility = if (layoutPosition == themes.size - 1) View.VISIBLE else View.GONE
                    container.background = ContextCompat.getDrawable(ctx, 2131233674)
                    icon.setImageResource(2131233671)
                    // Only this branch substitutes fixed default text when the title is null or
                    // empty; the other two branches show theme.title as-is.
                    titleView.text = if (!TextUtils.isEmpty(theme.title)) theme.title else "热门楼盘推荐"
                    titleView.setTextColor(Color.parseColor("#8F4336"))
                    arrowIcon.setImageResource(2131233673)
                    moreView.setTextColor(Color.parseColor("#AE665A"))
                    var drawable = ContextCompat.getDrawable(ctx, 2131233672)
                    moreView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                    // Holders are recycled, so the spacing decoration is added only once per inner
                    // RecyclerView; without this check every rebind would stack another spacing.
                    if (recyclerView.itemDecorationCount == 0) {
                        recyclerView.addItemDecoration(SpacingItemDecoration(0, ctx.resources.getDimensionPixelSize(R.dimen.dp_4), 0, ctx.resources.getDimensionPixelSize(R.dimen.dp_4)))
                    }
                    // A new inner adapter is built on every bind, and a null house list is shown
                    // as empty.
                    recyclerView.adapter = RankHouseAdapter(viewType = EvalutaionRankTheme.ViewType.ITEM_VIEWTYPE_HOUSETHEME).apply {
                        houseItems = theme.house ?: emptyList()
                        notifyDataSetChanged()
                    }

                    // In this branch only the whole card is clickable; moreView gets no listener.
                    itemView.setOnClickListener {
                        openTicketList(theme, it)
                    }
                }


            }

            is RankViewHolder2.ReviewViewHolder -> {

                vh.apply {
                    topSpace.visibility = if (layoutPosition == 0) View.VISIBLE else View.GONE
                    bottomSpace.visibility = if (layoutPosition == themes.size - 1) View.VISIBLE else View.GONE
                    container.background = ContextCompat.getDrawable(ctx, 2131233679)
                    icon.setImageResource(2131233670)
                    titleView.text = theme.title
                    titleView.setTextColor(Color.parseColor("#8F5736"))
                    arrowIcon.setImageResource(2131233678)
                    moreView.setTextColor(Color.parseColor("#A78868"))
                    // Here the more label opens the review search, and the card itself gets no
                    // click listener.
                    moreView.setOnClickListener {
                        openReviewList(it)
                    }
                    var drawable = ContextCompat.getDrawable(ctx, 2131233676)
                    moreView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                    if (recyclerView.itemDecorationCount == 0) {
                        recyclerView.addItemDecoration(SpacingItemDecoration(0, ctx.resources.getDimensionPixelSize(2131165417), 0, ctx.resources.getDimensionPixelSize(2131165417)))
                    }
                    recyclerView.adapter = ReviewAdapter().apply {
                        setHouseItems(theme.review_list ?: emptyList())
                        notifyDataSetChanged()
                    }
                }

            }
            is RankViewHolder2.HouseRankViewHolder -> {
                vh.apply {
                    topSpace.visibility = if (layoutPosition == 0) View.VISIBLE else View.GONE
                    bottomSpace.visibility = if (layoutPosition == themes.size - 1) View.VISIBLE else View.GONE
                    container.background = ContextCompat.getDrawable(ctx, 2131233679)
                    icon.setImageResource(2131233675)
                    titleView.text = theme.title
                    titleView.setTextColor(Color.parseColor("#8F5736"))
                    arrowIcon.setImageResource(2131233678)
                    moreView.setTextColor(Color.parseColor("#A78868"))
                    // This branch wires two targets: the more label opens the full rank list, and
                    // the card opens this theme's detail.
                    moreView.setOnClickListener { openRankList(it) }
                    var drawable = ContextCompat.getDrawable(ctx, 2131233676)
                    moreView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                    if (recyclerView.itemDecorationCount == 0) {
                        recyclerView.addItemDecoration(SpacingItemDecoration(0, ctx.resources.getDimensionPixelSize(R.dimen.dp_4), 0, ctx.resources.getDimensionPixelSize(R.dimen.dp_4)))
                    }
                    recyclerView.adapter = RankHouseAdapter(EvalutaionRankTheme.ViewType.ITEM_VIEWTYPE_HOUSERANK).apply {
                        houseItems = theme.house_list ?: emptyList()
                        notifyDataSetChanged()
                    }
                    itemView.setOnClickListener { openRankDetail(theme, it) }
                }


            }
            else -> {}

        }

    }

    /**
     * The click is tracked before the throttle check, so throttled taps are still counted.
     * Navigation goes ahead only when isWithinInterval() returns false.
     */
    private fun openReviewList(it: View) {
        AnalyticsAgent.trackClick(it)
        if (ClickThrottle.isWithinInterval()) {
            return
        }


        // These extras mark a review search for the current city; they go to
        // SearchHouseResultActivity.start together with 0.
        var extra = hashMapOf(
            "review" to "1",//评价
            "city" to LocationConfig.currentCityCode
        )

        SearchHouseResultActivity.start(ctx, 0, extra)

    }

    /**
     * Unlike openReviewList, there is no throttle check and nothing from the theme is passed; each
     * tap starts RanklistActivity.
     */
    private fun openRankList(it: View) {
        AnalyticsAgent.trackClick(it)
        ctx.startActivity(Intent(ctx, RanklistActivity::class.java))
    }

    private fun openRankDetail(theme: EvalutaionRankTheme, it: View) {
        AnalyticsAgent.trackClick(it)
        // The tap is still tracked when the theme has no id; only navigation is skipped.
        if (TextUtils.isEmpty(theme.id)) {
            return
        }
        // The outer Intent only carries extras. putExtras, reached through the extras@ label,
        // copies them into the explicit intent that is actually started.
        Intent().apply extras@{
            putExtra("parameter_key", theme.id)
            ctx.startActivity(Intent(ctx, RanlListDetailActivity::class.java).apply { putExtras(this@extras) })
        }
    }


    /**
     * Passes the theme id and current city code with no empty-id check, unlike openRankDetail, and
     * no throttle check, unlike openReviewList.
     */
    private fun openTicketList(theme: EvalutaionRankTheme, it: View) {
        AnalyticsAgent.trackClick(it)
        Intent().apply extras@{
            putExtra("theme_id", theme.id)
            putExtra("theme_city", LocationConfig.currentCityCode)
            ctx.startActivity(Intent(ctx, TicketAggregationActivity::class.java).apply { putExtras(this@extras) })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder2 {
        // Refreshed on every creation, so ctx follows the current parent's context.
        ctx = parent.context

        return when (viewType) {

            // The three card types inflate the same layout and differ only in how onBindViewHolder
            // styles and fills them; unknown types get a separate spacer layout.
            EvalutaionRankTheme.ViewType.ITEM_VIEWTYPE_EVALUTAION -> RankViewHolder2.ReviewViewHolder(LayoutInflater.from(parent.context).inflate(2131494356, parent, false))

            EvalutaionRankTheme.ViewType.ITEM_VIEWTYPE_HOUSERANK -> RankViewHolder2.HouseRankViewHolder(LayoutInflater.from(parent.context).inflate(2131494356, parent, false))
            EvalutaionRankTheme.ViewType.ITEM_VIEWTYPE_HOUSETHEME -> RankViewHolder2.HouseThemeViewHolder(LayoutInflater.from(parent.context).inflate(2131494356, parent, false))
            else -> RankViewHolder2.SpaceViewHolder(LayoutInflater.from(parent.context).inflate(2131493231, parent, false))
        }


    }
}
