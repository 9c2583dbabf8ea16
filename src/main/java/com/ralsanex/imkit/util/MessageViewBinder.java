/*
 * Fills a message row by finding the view provider for the message's content class and letting it
 * bind the message to a view. Providers come from ImManager and are cached in a static map shared
 * by every call. After binding, the row is aligned to the center, right or left, and an optional
 * listener receives the provider and the resulting view holder.
 */
package com.ralsanex.imkit.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ralsanex.imkit.ImManager;
import com.ralsanex.imkit.ui.ProviderContainerView;
import com.ralsanex.imkit.ui.message.MessageViewProvider;
import com.ralsanex.imlib.model.Message;

import java.util.HashMap;

public class MessageViewBinder {

    // View providers cached per message content class.
    private static HashMap<Class, MessageViewProvider.BaseMessageViewProvider> binderCache = new HashMap<>();

    /**
     * Only non-null providers are cached, so a content class with no template is looked up again
     * on every call. In that case nothing is bound and the listener is not called.
     */
    public static void bindMessage(Context context, Message message, int position, ProviderContainerView providerContainerView, LinearLayout rootView, boolean isLeft, OnBindSuccessListener listener) {
        MessageViewProvider.BaseMessageViewProvider provider = binderCache.get(message.getContent().getClass());
        if (provider == null) {
            provider = ImManager.getInstance2().getMessageTemplate(message.getContent().getClass());
            if (provider != null) {
                binderCache.put(message.getContent().getClass(), provider);
            }
        }
        if (provider != null) {
            View view = providerContainerView.showView(provider);
            // Tags the container with the message id as a string.
            providerContainerView.setTag(String.valueOf(message.getMessageId()));
            MessageViewProvider.ViewHolder viewHolder = provider.bindView(context, view, position, message);
            // When isLeft is true the item is centered. Otherwise SEND messages are aligned to the
            // end and all others to the start.
            if (!isLeft) {
                if (message.getDirection() == Message.MessageDirection.SEND) {
                    providerContainerView.alignRight();
                    rootView.setGravity(Gravity.END);
                } else {
                    providerContainerView.alignLeft();
                    rootView.setGravity(Gravity.START);
                }
            } else {
                providerContainerView.alignCenter();
                rootView.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            if (listener != null) {
                listener.onBindSuccess(provider, viewHolder);
            }
        }
    }

    /**
     * Called after a successful bind, with the provider used and the view holder it returned.
     */
    public interface OnBindSuccessListener {

        void onBindSuccess(MessageViewProvider.BaseMessageViewProvider provider, MessageViewProvider.ViewHolder viewHolder);
    }
}
