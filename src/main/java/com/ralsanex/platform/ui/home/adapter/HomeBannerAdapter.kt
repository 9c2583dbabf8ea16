/*
 * Shows a list of home banner cards in a RecyclerView, picking a layout for each BannerMiddle item
 * from its type string: "1" is a promotion card, "2" is a group card, and anything else is an
 * empty view. onCreateViewHolder inflates the layout for the type code that getItemViewType
 * returns, and onBindViewHolder fills that holder from the same item. Taps on the promotion card
 * open a WeChat mini program. Taps on the group card open a group dialog. Both kinds of tap are
 * reported through AnalyticsAgent and EventTracker, along with a page label taken from the
 * constructor's position.
 */
package com.ralsanex.platform.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.widget.BuildingInfoWechatDialog
import com.ralsanex.platform.explorehouse.helper.ExploreTextHelper
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.ui.home.model.BannerMiddle
import com.ralsanex.platform.ui.home.widget.FindHouseAndWechatWidget
import com.ralsanex.platform.util.UrlRouter
import com.ralsanex.platform.util.event.BaseEvent
import com.platform.lib.glide.ImageLoader

/**
 * position is a page code, not an adapter index. It only feeds getPageLabel for the click events,
 * and a null value becomes -1, which gives an empty label.
 */
class HomeBannerAdapter(private var position: Int?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes from getItemViewType: 1 and 2 go with the item types "1" and "2", and 0 goes
     * with any other value, which gets the empty layout and no binding.
     */
    private var viewTypeDefault = 0
    private val viewTypeFirst = 1
    private val viewTypeSecond = 2
    /**
     * Set in onCreateViewHolder, which RecyclerView calls before any bind of that holder, so bind
     * code and click listeners can read it; it holds the most recent parent's context.
     */
    lateinit var mContext: Context

    /**
     * Assigning a new list does not notify the RecyclerView here, so a notify call has to follow
     * any replacement.
     */
    var items = emptyList<BannerMiddle>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        // For example, an item typed "1" maps to 1 and gets item_home_banner, while a type of "7"
        // or null maps to 0 and gets view_empty.
        return if (viewType == viewTypeFirst) {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.item_home_banner, parent, false)
            BannerViewHolder(view)
        } else if (viewType == viewTypeSecond) {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.item_home_wechat_group, parent, false)
            GroupViewHolder(view)
        } else {
            val view = LayoutInflater.from(mContext).inflate(R.layout.view_empty, parent, false)
            EmptyViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // A null type falls to the else branch, so it is shown as the empty view.
        val type = items[position].type
        return when (type) {
            "1" -> viewTypeFirst
            "2" -> viewTypeSecond
            else -> viewTypeDefault
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val middle = items[i]
        // The type is worked out again from the item, so the cast below matches the holder that
        // onCreateViewHolder built for that type.
        val itemViewType = getItemViewType(i)
        if (itemViewType == viewTypeFirst) {
            val bannerViewHolder = holder as BannerViewHolder
            val title = middle.btn
            // The button text is only replaced when btn is non-empty; otherwise the view's current
            // text is left as it is.
            if (!TextUtils.isEmpty(title)) {
                bannerViewHolder.getButton().text = title
            }
            bannerViewHolder.getTitle().text = middle.title ?: ""
            bannerViewHolder.getDesc().text = middle.desc ?: ""
            ImageLoader.getInstance()
                .loadCenterCrop(mContext, bannerViewHolder.getImage(), middle.background)
            // The listener is set again on every bind, so it closes over the item now in this row.
            bannerViewHolder.getButton().setOnClickListener(View.OnClickListener { view ->
                AnalyticsAgent.trackViewClick(view)
                // The click is tracked before this check, so a tap on an item with no appid is
                // still counted but opens nothing and logs no diversion event.
                if (TextUtils.isEmpty(middle.appid)) {
                    return@OnClickListener
                }
                // The mini program is opened with appid and link first, and
                // DIVERSION_ACTIVITY_CLICK is logged afterwards with the page label.
                UrlRouter.openWeChatMiniProgram(middle.appid, middle.link)
                EventTracker.trackEvent(
                    FindHouseAndWechatWidget::class.java,
                    BaseEvent.DIVERSION_ACTIVITY_CLICK,
                    hashMapOf("page" to getPageLabel(position ?: -1))
                )
            })
        } else if (itemViewType == viewTypeSecond) {
            val viewHolder = holder as GroupViewHolder
            val shequn = middle.shequn
            // When there is no group, the image and text are cleared so a recycled holder does not
            // show the previous row's group.
            if (shequn != null) {
                ImageLoader.getInstance()
                    .loadCenterCrop(mContext, viewHolder.getImage(), shequn.background)
                viewHolder.getTitle().text = shequn.title ?: ""
                viewHolder.getDesc().text = shequn.desc ?: ""
            } else {
                viewHolder.getImage().setImageDrawable(null)
                viewHolder.getTitle().text = ""
                viewHolder.getDesc().text = ""
            }
            viewHolder.getButton().setOnClickListener(View.OnClickListener { view ->
                AnalyticsAgent.trackViewClick(view)
                // When ExploreTextHelper.isEmptyData reports the group empty, the tap is only
                // tracked: no dialog opens and no event is logged.
                if (ExploreTextHelper.isEmptyData(middle.shequn)) {
                    return@OnClickListener
                }
                // The dialog needs an AppCompatActivity; with any other context the dialog is
                // skipped but DIVERSION_GROUP_CLICK is still logged.
                if (mContext is AppCompatActivity) {
                    BuildingInfoWechatDialog(mContext as AppCompatActivity).showQun(middle.shequn)
                }
                EventTracker.trackEvent(
                    FindHouseAndWechatWidget::class.java,
                    BaseEvent.DIVERSION_GROUP_CLICK, hashMapOf(
                        "page" to getPageLabel(position ?: -1)
                    )
                )
            })
        }
    }

    fun getPageLabel(position: Int): String {
        // Codes 1, 2 and 3 map to fixed label strings, and anything else, including the -1 used
        // for a null position, gives an empty string.
        return when (position) {
            1 -> "楼盘详情"
            2 -> "户型详情"
            3 -> "评测报告"
            else -> ""
        }
    }

    /**
     * Looks up the card's views once per holder. getTitle returns the TextView stored in image
     * (tv_banner_image), and getImage returns imageView.
     */
    inner class BannerViewHolder constructor(mView: View) :
        RecyclerView.ViewHolder(mView) {
        private val image: TextView = itemView.findViewById(R.id.tv_banner_image)
        private val imageView: ImageView = itemView.findViewById(R.id.iv_hot_house_photo)
        private val desc: TextView = itemView.findViewById(R.id.tv_banner_desc)
        private val button: TextView = itemView.findViewById(R.id.tv_find_house_button)

        fun getImage(): ImageView {
            return imageView
        }

        fun getButton(): TextView {
            return button
        }

        fun getDesc(): TextView {
            return desc
        }

        fun getTitle(): TextView {
            return image
        }

    }

    /**
     * Uses the same view ids as the banner layout for title, desc and image, but looks up its
     * button under tv_banner_button.
     */
    inner class GroupViewHolder constructor(mView: View) :
        RecyclerView.ViewHolder(mView) {
        private val title: TextView = itemView.findViewById(R.id.tv_banner_image)
        private val desc: TextView = itemView.findViewById(R.id.tv_banner_desc)
        private val button: TextView = itemView.findViewById(R.id.tv_banner_button)
        private val image: ImageView = itemView.findViewById(R.id.iv_hot_house_photo)

        fun getImage(): ImageView {
            return image
        }

        fun getButton(): TextView {
            return button
        }

        fun getDesc(): TextView {
            return desc
        }

        fun getTitle(): TextView {
            return title
        }
    }

    /**
     * Holds the empty layout; onBindViewHolder binds nothing to it.
     */
    inner class EmptyViewHolder constructor(mView: View) :
        RecyclerView.ViewHolder(mView)
}
