package com.ralsanex.imkit.listener;

import android.content.Context;

import com.ralsanex.imlib.model.Conversation;

/**
 * What the conversation list's adapter (ui/adapter/ConversationListAdapter) tells of a row: a click
 * and a long click on the conversation.
 */
public interface ConversationListener {

    void onConversationClick(Context context, Conversation conversation);

    void onConversationLongClick(Context context, Conversation conversation);
}
