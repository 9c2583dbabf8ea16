/*
 * Supplies a ViewPager with banner pages built from a fixed list of Banner items, and reports a
 * very large item count so swiping appears to cycle with no end. Each requested position is folded
 * onto the list with a modulo, and a new page view is inflated for it. That page gets the cover
 * image, a status-dependent block and a title, plus a click handler that logs the click and hands
 * the banner's fields to openLink. The page view itself is the key object, which isViewFromObject
 * compares by equality and destroyItem removes from the container.
 */
package com.ralsanex.platform.live.ui.adapter

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.live.bean.Banner
import com.ralsanex.platform.openLink
import com.ralsanex.platform.styledSpan

class BannerPagerAdapter(private val banners: List<Banner>, private val context: Context) : PagerAdapter() {

    /**
     * Reports Int.MAX_VALUE so the pager never reaches a last page; instantiateItem maps each of
     * these positions back onto the real list.
     */
    override fun getCount(): Int = Int.MAX_VALUE

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, lp: Int): Any {
        // Inflated with a null parent, so the root element's layout attributes are not applied
        // until addView below attaches it.
        val view = LayoutInflater.from(context).inflate(R.layout.item_head_user_live_banner, null)
        val image = view!!.findViewById<ImageView>(R.id.iv_vp_item_live_top)
        val imgStatus = view.findViewById<ImageView>(R.id.iv_vp_item_live_status)
        val liveingLayout = view.findViewById<LinearLayout>(R.id.layout_live_in)
        val watchNumber = view.findViewById<TextView>(R.id.tv_vp_item_live_see_number)
        val livingTitleText = view.findViewById<TextView>(R.id.tv_vp_item_live_title)
        val before = view.findViewById<LinearLayout>(R.id.lin_search_live_forecast)
        val timingStart = view.findViewById<TextView>(R.id.tv_search_forecast_time)
        val beforeCount = view.findViewById<LinearLayout>(R.id.lin_look_back)
        val lookBackNumber = view.findViewById<TextView>(R.id.tv_look_back_see_number)
        val animation: AnimationDrawable?

        val position = lp % banners.size
        val banner = banners[position]
        // 加载图片
        Glide.with(context).load(banner.cover_pic).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.live_broadcast_placeholder).into(image)

        // Only the statuses "1", "2" and "3" change visibility. Any other value leaves the three
        // blocks as the layout declares them.
        when (banner.video_status) {
            "1" -> {
                liveingLayout.visibility = View.GONE
                before.visibility = View.VISIBLE
                beforeCount.visibility = View.GONE
                timingStart.text =  banner.start_time
            }
            "2" -> {
                liveingLayout.visibility = View.VISIBLE
                before.visibility = View.GONE
                beforeCount.visibility = View.GONE
                imgStatus.setImageResource(R.drawable.living_icon2)
                // The as? cast yields null when the drawable is not an AnimationDrawable, and then
                // the looping setting and the start are skipped. isOneShot false makes the
                // animation repeat.
                animation = imgStatus.drawable as? AnimationDrawable
                animation?.isOneShot = false
                animation?.start()
                // The count and its background are shown only when click_count is non-empty and
                // not the literal "0". Otherwise both are cleared, so "0", null and empty look the
                // same.
                if (!banner.click_count.isNullOrEmpty() && "0" != banner.click_count) {
                    liveingLayout.background = context.resources.getDrawable(R.drawable.shape_menu_item_right_bg)
                    watchNumber.visibility = View.VISIBLE
                    watchNumber.text = banner.click_count + "观看"
                } else {
                    watchNumber.visibility = View.GONE
                    liveingLayout.background = null
                }
            }
            "3" -> {
                liveingLayout.visibility = View.GONE
                before.visibility = View.GONE
                beforeCount.visibility = View.VISIBLE
                // Same count rule as status "2", applied to the third block and its own count
                // text.
                if (!banner.click_count.isNullOrEmpty() && "0" != banner.click_count) {
                    beforeCount.background = context.resources.getDrawable(R.drawable.shape_menu_item_right_bg)
                    lookBackNumber.visibility = View.VISIBLE
                    lookBackNumber.text = banner.click_count + "观看"
                } else {
                    lookBackNumber.visibility = View.GONE
                    beforeCount.background = null
                }
            }
        }
        // When is_pay is "1", the title gets a fixed prefix, and that prefix is also passed to
        // styledSpan along with the full text.
        livingTitleText.text = if (banner.is_pay == "1") {
            styledSpan(context, "付费 " + banner.title, "付费") } else {
            banner.title
        }

        // Only the cover image is clickable. The click is reported to AnalyticsAgent before
        // openLink receives the banner's ids, status, vertical value, url and pay flag.
        image.setOnClickListener{
            AnalyticsAgent.onViewClick(it)
            openLink(context, banner.liveid, banner.room_id, banner.video_status, banner.vertical, banner.url,banner.is_pay)
        }
        // The page is attached here and returned as its key; destroyItem casts that same key back
        // to a View to remove it.
        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
