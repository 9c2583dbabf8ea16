package com.ralsanex.imkit.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.imkit.R;
import com.ralsanex.imkit.listener.ConversationListener;
import com.ralsanex.imkit.widget.BaseListAdapter;
import com.ralsanex.imkit.widget.BaseViewHolder;
import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.model.Conversation;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.util.TimeUtils;

import java.util.List;

/**
 * Adapter for the conversation list. It shows title, time, avatar, unread count, and either the
 * draft or the latest message summary.
 */
public class ConversationListAdapter extends BaseListAdapter<ConversationListAdapter.ConversationListViewHolder, Conversation> {

    private Context context;
    private List<Conversation> conversations;
    private ConversationListener listener;

    public ConversationListAdapter(Context context, List<Conversation> conversations) {
        super(conversations);
        this.conversations = conversations;
        this.context = context;
    }

    private void handleClick(Conversation conversation, View v) {
        AnalyticsAgent.trackViewOnClick(v);
        if (listener != null) listener.onConversationClick(context, conversation);
    }

    /**
     * Always returns false, so the system still treats the long press as unhandled after the
     * listener runs.
     */
    private boolean handleLongClick(Conversation conversation, View v) {
        if (listener != null) listener.onConversationLongClick(context, conversation);
        return false;
    }

    @Override
    public void onImBindViewHolder(ConversationListViewHolder holder, Conversation conversation, int position) {

        // Pinned conversations use the gray selector background.
        holder.itemLayout.setBackground(ContextCompat.getDrawable(context, conversation.isTop() ? R.drawable.im_selector_gray_list_item : R.drawable.im_selector_list_item));

        if (!TextUtils.isEmpty(conversation.getUserName())) {
            holder.nameText.setText(conversation.getUserName());
        } else {
            // When the conversation has no title, its target id is shown instead.
            holder.nameText.setText(conversation.getTargetId());
        }

        // A sent time of 0 or less leaves the time label empty.
        holder.timeText.setText(conversation.getTime() > 0 ? TimeUtils.formatTime(conversation.getTime()) : "");

        if (!TextUtils.isEmpty(conversation.getPortraitUrl())) {
            IMClient.getSessionStore().loadImage(context, conversation.getPortraitUrl(), holder.avatarView);
        } else {
            holder.avatarView.setImageResource(R.mipmap.def_user);
        }

        holder.unreadIcon.setVisibility(conversation.getUnreadMessageCount() > 0 ? View.VISIBLE : View.GONE);
        holder.unreadCountText.setVisibility(conversation.getUnreadMessageCount() > 0 ? View.VISIBLE : View.GONE);
        // The count text is set even when it is hidden, for example "0" when there are no unread
        // messages.
        holder.unreadCountText.setText(String.valueOf(conversation.getUnreadMessageCount()));

        // 草稿内容
        if (TextUtils.isEmpty(conversation.getDraft())) {

            holder.draftText.setVisibility(View.GONE);
            // A non-empty draft takes over the message line and hides the send-state icon. Only
            // conversations without a draft show the summary and state.
            String summary = IMClient.getInstance().getContentSummary(conversation.getTargetId(),
                    conversation.getLatestMessage());
            if (TextUtils.isEmpty(summary)) {
                // 消息摘要
                holder.messageText.setText(conversation.getDefContent());
                // When no summary is available, the raw latest text is shown and the time label is
                // cleared.
                holder.timeText.setText("");
            } else {
                holder.messageText.setText(summary);
            }

            // 发送消息状态
            if (conversation.getSentStatus() == Message.SendStatus.SENDING) {
                holder.stateIcon.setImageResource(R.drawable.im_msg_sending);
                holder.stateIcon.setVisibility(View.VISIBLE);
                // While the last message is sending, the time label shows "正在发送中" instead of the
                // time, which overrides the value set above.
                holder.timeText.setText("正在发送中");
            } else if (conversation.getSentStatus() == Message.SendStatus.FAILED) {
                holder.stateIcon.setImageResource(R.drawable.im_msg_send_failure);
                holder.stateIcon.setVisibility(View.VISIBLE);
            } else {
                holder.stateIcon.setVisibility(View.GONE);
            }
        } else {
            holder.draftText.setVisibility(View.VISIBLE);
            holder.stateIcon.setVisibility(View.GONE);
            holder.messageText.setText(conversation.getDraft());
        }

        holder.itemView.setOnClickListener(v -> handleClick(conversation, v));
        holder.itemView.setOnLongClickListener(v -> handleLongClick(conversation, v));
    }

    @Override
    public ConversationListViewHolder onImCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConversationListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.im_item_conversation_list, parent, false));
    }

    public void setListener(ConversationListener listener) {
        this.listener = listener;
    }

    public static class ConversationListViewHolder extends BaseViewHolder {

        // 名称文本视图
        TextView nameText;
        // 时间文本视图
        TextView timeText;
        // 消息文本视图
        TextView messageText;
        // 头像图像视图
        ImageView avatarView;
        // 未读标识图像视图
        ImageView unreadIcon;
        // 消息状态图像视图
        ImageView stateIcon;
        // 未读计数文本视图
        TextView unreadCountText;
        // 草稿文本视图
        TextView draftText;
        // 布局视图
        View itemLayout;

        public ConversationListViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.con_name_tv);
            timeText = view.findViewById(R.id.con_time_tv);
            messageText = view.findViewById(R.id.con_message_tv);
            avatarView = view.findViewById(R.id.con_iv);
            unreadIcon = view.findViewById(R.id.im_unread_iv);
            unreadCountText = view.findViewById(R.id.con_unread_tv);
            stateIcon = view.findViewById(R.id.con_state_iv);
            draftText = view.findViewById(R.id.con_draft_tv);
            itemLayout = view.findViewById(R.id.con_view_lay);
        }
    }
}
