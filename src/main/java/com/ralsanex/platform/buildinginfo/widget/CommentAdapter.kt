/*
 * Shows a house's comments as RecyclerView rows, each with avatar, name, review text and date. The
 * context stored by onCreateViewHolder is used to load avatars during binding and to start screens
 * when a row is tapped. A tap is logged with AnalyticsAgent. A logged-in user then goes to
 * HouseCommentActivity with the city, hid and house id given to the constructor; otherwise one-key
 * login is started.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoSide
import com.ralsanex.platform.mine.houbuild.HouseCommentActivity
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.platform.lib.glide.ImageLoader

class CommentAdapter(id: String, val city: String, val hid: String) : RecyclerView.Adapter<CommentAdapter.CommentViewHolder>() {
    /**
     * Set by onCreateViewHolder; onBindViewHolder checks isInitialized before using it, and
     * onCommentClick only runs from bound rows, after it is set.
     */
    lateinit var mContext: Context
    var comments: List<BuildingInfoSide.Comments.Comment> = listOf()

    /**
     * The constructor's id, sent as the "house_id" extra on a tap.
     */
    val houseId: String = id

    class CommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.avatar)
        val nameView: TextView = view.findViewById(R.id.name)
        val reviewView: TextView = view.findViewById(R.id.review)
        val dateView: TextView = view.findViewById(R.id.date)
    }

    override fun getItemCount(): Int = this.comments.size

    override fun onBindViewHolder(holder: CommentViewHolder, postion: Int) {
        val item = this.comments[postion]
        if (item != null) {
            if (this::mContext.isInitialized) {
                ImageLoader.getInstance().loadImageWithTransform(this.mContext, holder.avatar, item.icon, R.drawable.league_default_avatar_big)
            }

            // INVISIBLE rather than GONE keeps the name's space in the layout when the name is
            // empty.
            holder.nameView.visibility = if (TextUtils.isEmpty(item.name)) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            holder.nameView.text = item.name ?: ""

            holder.reviewView.text = item.review ?: ""
            holder.dateView.text = item.date ?: ""

            // Set on every bind; the listener does not depend on the item, since every row opens
            // the same house's comments.
            holder.itemView.setOnClickListener { onCommentClick(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        mContext = parent.context

        val view = LayoutInflater.from(parent.context).inflate(R.layout.bi_side_room_comment_item, parent, false)
        return CommentViewHolder(view);
    }

    private fun onCommentClick(view: View) {
        AnalyticsAgent.onClick(view)

        if (LoginManager.getInstance().isLoggedIn()) {
            val intent = Intent(mContext, HouseCommentActivity::class.java)
            intent.putExtra("city", city)
            intent.putExtra("hid", hid)
            intent.putExtra("house_id", houseId)

            mContext.startActivity(intent)
        } else {
            // Login is started only when ClickThrottle.isIntervalElapsed() returns true.
            if (ClickThrottle.isIntervalElapsed()) {
                // Requires the RecyclerView's context to be an Activity, since it is cast here.
                OneKeyLogin.initOneKeyLogin(4, mContext as Activity)
            }
        }
    }
}
