/*
 * Shows a list of Zhiye agents as RecyclerView rows and routes taps on them. onCreateViewHolder
 * inflates each row and keeps the parent's context, which binding and the web-page tap use later.
 * onBindViewHolder fills one row from one item. Taps on the avatar, name and two action icons are
 * logged with AnalyticsAgent, then passed to the ClickListener, while a tap on the icon opens
 * WebViewActivity directly.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle.Zhiye
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.platform.lib.glide.ImageLoader

class AgentAdapter(val onItemClick: ClickListener<Zhiye>) : RecyclerView.Adapter<AgentAdapter.AgentViewHolder>() {
    /**
     * Null until the first onCreateViewHolder call sets it to the RecyclerView's context; binding
     * and onWebsiteClick read it afterwards.
     */
    private var mContext: Context? = null

    /**
     * Read only by getItemCount and onBindViewHolder, so assigning a new list does not by itself
     * redraw the rows.
     */
    var agents: List<Zhiye> = listOf()

    override fun getItemCount() = agents.size

    /**
     * Every visibility, text and listener is set on every call, in both branches, because a
     * recycled holder still carries the values of the item it showed before.
     */
    override fun onBindViewHolder(holder: AgentViewHolder, index: Int) {
        val item = agents.get(index)

        ImageLoader.getInstance().loadImageWithTransform(mContext, holder.logoView, item.logo, R.drawable.league_default_avatar_big)
        // The lambdas capture this index and item, so a tap reports the position as of the last
        // bind.
        holder.logoView.setOnClickListener { onAvatarClick(index, item, it) }
        holder.usernameView.setOnClickListener { onNameClick(index, item, it) }
        holder.usernameView.text = item.username ?: ""
        holder.tagsView.text = ""
        holder.tagsView.visibility = if (!TextUtils.isEmpty(item.tags)) {
            View.VISIBLE;
        } else {
            View.GONE
        }
        // Only the first tag is shown, cut to at most 4 characters
        item.tags?.let {
            // For example "Luxury, Villa" splits into "Luxury" and " Villa"; the first trims to
            // "Luxury", which has at least 4 characters and shows as "Luxu", while "VIP" shows
            // whole.
            val arr = it.split(",")
            if (!arr.isEmpty()) {
                val tag = arr[0].trim()
                if (!TextUtils.isEmpty(tag)) {
                    holder.tagsView.visibility = View.VISIBLE
                    holder.tagsView.text = if (tag.length >= 4) tag.subSequence(0, 4) else tag
                }
            }
        }

        // Hidden for null, empty or "0"; any other string, such as "5", is shown as "5年服务经验"
        // through the format below.
        holder.yearsView.visibility = if (item.years.isNullOrEmpty() || "0" == item.years) {
            View.GONE
        } else {
            View.VISIBLE
        }
        holder.yearsView.text = String.format("%s年服务经验", item.years)

        // Both badges compare against the string "1", so null or any other value hides them.
        holder.levelBadge.visibility = if ("1" == item.level_ident) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.svipBadge.visibility = if ("1" == item.is_svip) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (item.smile_icon_big.isNullOrEmpty()) {
            holder.smileIcon.visibility = View.GONE
        } else {
            holder.smileIcon.visibility = View.VISIBLE
            ImageLoader.getInstance().loadImageWithOptions(mContext, item.smile_icon_big, holder.smileIcon)
        }
        holder.smileIcon.setOnClickListener { onWebsiteClick(item, it) }

        holder.firstActionIcon.setOnClickListener { onFirstActionClick(index, item, it) }
        holder.secondActionIcon.setOnClickListener { onSecondActionClick(index, item, it) }

        // Online rows show the online icon and get os_label_bg as the row background; other rows
        // clear both so a recycled row does not keep them.
        if ("1" == item.online) {
            holder.onlineIcon.visibility = View.VISIBLE
            // Resolves to null, and so to no background, when mContext or its resources are null.
            holder.layout.background = mContext?.let {
                return@let it.resources?.let {
                    return@let ResourcesCompat.getDrawable(it, R.drawable.os_label_bg, null)
                }
            }
        } else {
            holder.onlineIcon.visibility = View.GONE
            holder.layout.background = null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgentViewHolder {
        mContext = parent.context

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(mContext).inflate(R.layout.bi_side_room_consultant_item, parent, false)
        return AgentViewHolder(view);
    }

    /**
     * This handler and the name and action handlers log the tap first, then report the tapped
     * view's id as the key, so one ClickListener can tell the targets apart.
     */
    private fun onAvatarClick(index: Int, item: Zhiye, view: View) {
        AnalyticsAgent.onClick(view)

        onItemClick.onClick(R.id.avatar, index, item)
    }

    private fun onNameClick(index: Int, item: Zhiye, view: View) {
        AnalyticsAgent.onClick(view)

        onItemClick.onClick(R.id.name, index, item)
    }

    /**
     * Opens WebViewActivity with the item's smile_url under the "url" extra, without calling the
     * ClickListener.
     */
    private fun onWebsiteClick(item: Zhiye, view: View) {
        AnalyticsAgent.onClick(view)

        val intent = Intent(mContext, WebViewActivity::class.java)
        intent.putExtra("url", item.smile_url)
        mContext?.startActivity(intent)
    }

    private fun onFirstActionClick(index: Int, item: Zhiye, view: View) {
        AnalyticsAgent.onClick(view)

        onItemClick.onClick(R.id.first_action_icon, index, item)
    }

    private fun onSecondActionClick(index: Int, item: Zhiye, view: View) {
        AnalyticsAgent.onClick(view)

        onItemClick.onClick(R.id.second_action_icon, index, item)
    }

    /**
     * Looks up the row's child views once per inflated row; because the properties are non-null, a
     * layout missing any of these ids makes construction throw.
     */
    class AgentViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val layout: FrameLayout = mView.findViewById(R.id.layout)
        val logoView: ImageView = mView.findViewById(R.id.avatar)
        val usernameView: TextView = mView.findViewById(R.id.name)
        val tagsView: TextView = mView.findViewById(R.id.tags)
        val yearsView: TextView = mView.findViewById(R.id.years)

        val levelBadge: ImageView = mView.findViewById(R.id.level_badge)
        val svipBadge: ImageView = mView.findViewById(R.id.svip_badge)
        val smileIcon: ImageView = mView.findViewById(R.id.smile_icon)
        val onlineIcon: ImageView = mView.findViewById(R.id.online_icon)

        val firstActionIcon: ImageView = mView.findViewById(R.id.first_action_icon)
        val secondActionIcon: ImageView = mView.findViewById(R.id.second_action_icon)
    }
}
