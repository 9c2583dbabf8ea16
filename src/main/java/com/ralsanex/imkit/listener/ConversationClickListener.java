package com.ralsanex.imkit.listener;

import android.content.Context;

import com.ralsanex.imlib.model.Conversation;

/**
 * The conversation list's (ui/ConversationListFragment) click callback for its host: a row's
 * clicks as the adapter tells them, and clicks on the conversation's portrait.
 */
public interface ConversationClickListener extends ConversationListener {

    void onConversationPortraitClick(Context context, Conversation conversation);

    void onConversationPortraitLongClick(Context context, Conversation conversation);
}
