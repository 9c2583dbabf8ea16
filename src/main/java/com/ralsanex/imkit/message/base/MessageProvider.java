/*
 * Default view provider for custom message contents. It wraps each item view in a plain holder and
 * inflates the hide-tag item layout. Binding, item clicks and the summary do nothing, so
 * subclasses override only the parts they need.
 */
package com.ralsanex.imkit.message.base;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsanex.imkit.R;
import com.ralsanex.imkit.ui.message.MessageViewProvider;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.model.MessageContent;

/**
 * 自定义消息视图
 */
public abstract class MessageProvider<T extends MessageContent> extends MessageViewProvider.BaseMessageViewProvider<T, MessageProvider.MessageViewHolder> {
    /**
     * Adds nothing to the base holder; it exists so the provider has a concrete holder type to
     * create.
     */
    public static class MessageViewHolder extends MessageViewProvider.ViewHolder {
        public MessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(View itemView) {
        return new MessageViewHolder(itemView);
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // With a null root, the layout's top-level layout_ attributes are dropped, because there
        // is no parent to build layout params from.
        return LayoutInflater.from(context).inflate(R.layout.im_item_hide_tag_message, null);
    }

    @Override
    public void bindView(Context context, MessageViewHolder viewHolder, int position, T content, Message message) {

    }

    @Override
    public Spannable getContentSummary(T content) {
        // Returns an empty summary rather than null.
        return new SpannableString("");
    }

    @Override
    public void onItemClick(Context context, MessageViewHolder viewHolder, int position, T content, Message message) {

    }
}
