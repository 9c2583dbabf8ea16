package com.ralsanex.platform.ui.message

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.dradafen.R

import com.bumptech.glide.Glide
import com.ralratra.chat.EIMManager
import com.ralratra.chat.EIMProtobuf
import com.ralratra.chat.http.ResponseCallback
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.message.ChatActivity
import com.ralsanex.platform.message.ConversationManager
import com.ralsanex.platform.message.bean.ConversationEntity
import com.ralsanex.platform.ui.message.model.SessionExt
import com.ralsanex.platform.util.GsonUtil
import com.ralsanex.platform.view.BadgeStringView
import com.platform.lib.util.DateUtils
import com.platform.lib.util.Logger2
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder

class ConversationAdapter2(onClickEvent: ClickListener<ConversationEntity>) : RecyclerView.Adapter<ConversationAdapter2.ConversationViewHolder>() {
    lateinit var ctx: Context
    var mDatas = kotlin.collections.ArrayList<ConversationEntity>()
    var onClickEvent: ClickListener<ConversationEntity> = onClickEvent

    override fun getItemCount(): Int = mDatas.size

    // 1: chat type 5, 2: system message, 0: ordinary conversation
    override fun getItemViewType(position: Int): Int {
        val entity = mDatas[position]
        return when {
            entity.chatType == 5 -> 1
            "sysmsg" == entity.bodyType -> 2
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        val entity = mDatas[position]
        val type = getItemViewType(position)
        // Type 1 rows only get the shared time, badge and long-press handling below.
        when (type) {
            0 -> {
                val nick = entity!!.nick
                // An empty or null nick falls back to a fixed default name.
                if (TextUtils.isEmpty(nick ?: "")) {
                    holder.titleView.text = "星河用户"
                } else {
                    holder.titleView.text = entity!!.nick
                }


                holder.expertView.visibility = if (1 == entity!!.expert) View.VISIBLE else View.GONE
                val bodyType = entity.bodyType
                holder.userNameView.visibility = if (!TextUtils.isEmpty(entity.userName)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                val userName = entity.userName
                holder.userNameView.text = userName ?: ""
                var body = entity.body ?: ""
                try {
                    // Image and voice bodies are replaced by their type labels instead of showing
                    // the raw body.
                    if (bodyType == EIMProtobuf.BodyType.img.name) {
                        body = MessageTypeLabel.findTypeLabel(2)
                    } else if (bodyType == EIMProtobuf.BodyType.voice.name) {
                        body = MessageTypeLabel.findTypeLabel(3)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                holder.contentView.text = body
                if (TextUtils.isEmpty(entity.avatar)) {
                    Glide.with(ctx).load(R.drawable.default_mychoujiang_head_pic).into(holder.avatarView)
                } else {
                    Glide.with(ctx).load(entity.avatar).placeholder(R.drawable.default_mychoujiang_head_pic).into(holder.avatarView)
                }
                holder.itemView.setOnClickListener { v ->
                    AnalyticsAgent.trackViewClick(v)
                    val intent = Intent()
                    // Group chats (chat type 2) address the group uid instead of toId.
                    var toId: String? = entity.toId ?: ""
                    if (2 == entity.chatType) {
                        toId = entity.groupUid
                    }
                    intent.putExtra("show_login", "0")
                    intent.putExtra("to_uid", toId)
                    intent.putExtra("chat_type", entity.chatType)
                    intent.putExtra("to_avatar", entity.avatar ?: "")

                    val nick = entity.nick
                    val userName = entity.userName
                    // The chat title falls back to userName when nick is empty.
                    val toNick = if (TextUtils.isEmpty(nick ?: "")) userName else nick

                    intent.putExtra("to_nick", toNick)

                    // ext is parsed as JSON into SessionExt; when parsing gives null, the house
                    // and city extras are left out.
                    if (!TextUtils.isEmpty(entity.ext)) {
                        val vo = GsonUtil.fromJson2(entity.ext, SessionExt::class.java)
                        if (vo != null) {
                            intent.putExtra("ext_hid", vo.hid)
                            intent.putExtra("cityName", vo.city_cn)
                            intent.putExtra("city", vo.city)
                        }
                    }
                    intent.putExtra("consultantName", "")
                    intent.putExtra("serviceExperiment", "")
                    intent.putExtra("msg_group", entity.groupUid ?: "")

                    ChatActivity.launch(ctx, intent)
                }

                // Fires a list click event each time an ordinary row is bound, not when it is
                // tapped.
                val p = HashMap<String, String>()
                p["page"] = "消息列表"
                p["sessionid"] = entity.id.toString()
                EventTracker.trackEvent(SessionFragment::class.java, "app_mf_msglist_Click", p)
            }

            2 -> {
                if (TextUtils.isEmpty(entity.nick)) {
                    holder.titleView.text = "系统消息"
                } else {
                    holder.titleView.text = entity.nick
                }
                holder.contentView.text = entity!!.body
                Glide.with(ctx).load(R.drawable.ic_chat_officalnotice).into(holder.avatarView)
            }

            else -> {
            }
        }
        // A non-positive timestamp leaves the time blank instead of formatting an invalid date.
        if (entity!!.timestamp > 0) {
            holder.timeView.text = DateUtils.formatDate(entity.timestamp, "MM.dd HH:mm")
        } else {
            holder.timeView.text = ""
        }
        // The badge text is cleared and hidden as INVISIBLE when there is nothing unread, so a
        // recycled row shows no stale count.
        if (entity.unread > 0) {
            holder.unreadView.setBadgeString(entity!!.unread.toString())
            holder.unreadView.visibility = View.VISIBLE
        } else {
            holder.unreadView.setBadgeString("")
            holder.unreadView.visibility = View.INVISIBLE
        }

        // The listener captures the position from bind time; after earlier rows are removed it can
        // point at a different index.
        holder.itemView.setOnLongClickListener { v ->
            AlertDialogBuilder(ctx).run {
                setMessageId(R.string.dialog_alert_diagnose)
                setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                setPositiveButton(R.string.confirm) { dialog, _ ->
                    EIMManager.INST.delRelation("" + entity.id, object : ResponseCallback() {
                        override fun onSuccess(code: Int, body: String?) {
                            Logger2.log(" del succ " + body)
                        }

                        override fun onFailure(code: Int, body: String?): Boolean {
                            Logger2.log(" del err " + body)
                            return false
                        }
                    })
                    val res = ConversationManager.getInstance().deleteSessions("session_id=?", arrayOf(entity.uniqueId))
                    // The row is removed from the adapter only when the local session delete
                    // returns a non-negative result; the listener is then told with action 0.
                    if (res > -1) {
                        mDatas.remove(entity)
                        this@ConversationAdapter2.notifyItemRemoved(position)
                        onClickEvent.onClick(0, position, entity)
                    }
                    dialog.dismiss()
                }.create().show()
            }
            true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder {
        // Keeps the parent's context for Glide loads and dialogs in later binds.
        ctx = parent.context
        val itemView = LayoutInflater.from(ctx).inflate(R.layout.session_notice_item, parent, false)
        return ConversationViewHolder(itemView)
    }

    class ConversationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatarView = view.findViewById<ImageView>(R.id.iv_avatar)
        val expertView = view.findViewById<ImageView>(R.id.esf_expert)

        val titleView = view.findViewById<TextView>(R.id.tv_title)
        val timeView = view.findViewById<TextView>(R.id.tv_time)
        val contentView = view.findViewById<TextView>(R.id.tv_content)
        val unreadView = view.findViewById<BadgeStringView>(R.id.tv_unread)
        val userNameView = view.findViewById<TextView>(R.id.user_name_view)

    }
}
