package com.ralsanex.platform.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.app.bean.ConversationEntity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.adapter.BaseListAdapter;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.util.BadgeTextFormatter;

import java.util.List;

/**
 * The user's conversations with advisers and house groups (the adviser-message screen): avatar,
 * name (the house's name for a house group, chat type 2; else the adviser's), the last message
 * and the unread count.
 */
public class ConversationAdapter extends BaseListAdapter<ConversationEntity> {

    public ConversationAdapter(Context context, List<ConversationEntity> conversations) {
        super(context, conversations);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, ConversationEntity item, ViewGroup parent, int position, int viewType) {
        Holder h = (Holder) holder;
        ImageLoader2.load(h.avatar, item.getAvatar(), R.mipmap.mine_user_def);
        h.name.setText(item.getChatType() == 2 ? item.getName() : item.getNickName());
        h.content.setText(item.getContent());
        h.unread.setText(BadgeTextFormatter.formatBadge(item.getUnread()));
    }

    static class Holder extends BaseViewHolder {
        final ImageView avatar = findView(getItemView(), R.id.iv_conversation_avatar);
        final TextView name = findView(getItemView(), R.id.tv_conversation_name);
        final TextView content = findView(getItemView(), R.id.tv_conversation_content);
        final TextView unread = findView(getItemView(), R.id.tv_conversation_unread);

        Holder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater, R.layout.item_advisory_conversation, parent);
        }
    }
}
