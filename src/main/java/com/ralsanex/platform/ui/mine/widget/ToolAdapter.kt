/*
 * Renders ToolModel entries as icon-and-title rows and routes each click by the tool's category
 * string, compared with localized resource strings. Depending on category, a click opens a mini
 * program or link, starts an activity, or hands an action code back through the ClickListener. For
 * login-gated tools it starts a one-key login when the user is signed out. The list is replaced
 * wholesale through tools, and the caller must notify changes.
 */
package com.ralsanex.platform.ui.mine.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.car.ui.TicketSubsidyActivity
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.ui.mine.model.ToolModel
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.util.UrlRouter

/**
 * context is cast to Activity for login, so it must be an Activity when a signed-out user taps a
 * gated tool.
 */
class ToolAdapter(val context: Context, var event: ClickListener<Any>) : RecyclerView.Adapter<ToolAdapter.ToolViewHolder>() {
    var tools: List<ToolModel> = emptyList()

    class ToolViewHolder(binding: View) : RecyclerView.ViewHolder(binding) {
        val icon = binding.findViewById<ImageView>(R.id.icon)
        val title = binding.findViewById<TextView>(R.id.imageTitle)
    }

    override fun getItemCount(): Int {
        return tools.size
    }

    override fun onBindViewHolder(holder: ToolViewHolder, position: Int) {
        val toolModel = tools[position]
        holder.icon.setImageResource(toolModel.icon)
        holder.title.text = toolModel.name
        holder.itemView.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            // Categories matching none of these strings do nothing besides the click tracking.
            when (toolModel.category) {
                context.getString(R.string.program) -> {
                    UrlRouter.openWeChatMiniProgram(toolModel.appId, toolModel.link)
                }

                context.getString(R.string.entry_easy), context.getString(R.string.my_house_listing) -> {
                    if (LoginManager.getInstance().isLoggedIn) {
                        UrlRouter.openLink(context, toolModel.link)
                    } else {
                        if(ClickThrottle.isIntervalElapsed()){
                            OneKeyLogin.initOneKeyLogin(5, context as Activity)
                        }

                    }
                }

                context.getString(R.string.hot_positioning) -> {
                    // Index 2 tells the listener to handle hot positioning, with the tool link as
                    // data.
                    event.onClick(0, 2, toolModel.link)
                }

                context.getString(R.string.bynet) -> {
                    // Index 3 marks the bynet action; it carries no data, so an empty string is
                    // sent.
                    event.onClick(0, 3, "")
                }

                context.getString(R.string.recommend_ticket_reward) -> {
                    if (LoginManager.getInstance().isLoggedIn) {
                        context.startActivity(Intent(context, TicketSubsidyActivity::class.java))
                    } else {
                        if(ClickThrottle.isIntervalElapsed()){
                            OneKeyLogin.initOneKeyLogin(5, context as Activity)
                        }

                    }

                }
            }

            // Uses the bound position, so whichever tool sits sixth in the list triggers this
            // extra event, on top of the category action.
            if (position == 5) {
                EventTracker.trackEvent(MyToolsWidget::class.java, "app_mf_mysug_Click", mapOf("page" to "我的"))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_tool_item, parent, false)
        return ToolViewHolder(view)
    }


}
