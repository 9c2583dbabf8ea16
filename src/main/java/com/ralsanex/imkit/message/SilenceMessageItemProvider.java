/*
 * Renders silence messages in an auto-linking text view. The row text passes through
 * ImKitUi.formatMessageText, while the list summary uses the raw content. Taps do nothing.
 */
package com.ralsanex.imkit.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsanex.imkit.R;
import com.ralsanex.imkit.ui.menu.ImKitUi;
import com.ralsanex.imkit.ui.message.MessageViewProvider.BaseMessageViewProvider;
import com.ralsanex.imkit.ui.message.MessageViewProvider.ViewHolder;
import com.ralsanex.imkit.widget.AutoLinkTextView;
import com.ralsanex.imlib.message.SilenceMessage;
import com.ralsanex.imlib.model.ItemProviderInfo;
import com.ralsanex.imlib.model.Message;

@ItemProviderInfo(messageContent = SilenceMessage.class)
public class SilenceMessageItemProvider extends BaseMessageViewProvider<SilenceMessage, SilenceMessageItemProvider.SilenceViewHolder> {

    @Override
    public void bindView(Context context, SilenceViewHolder holder, int position, SilenceMessage data, Message message) {
        // Formatting is applied only here, so the summary can differ from what the row shows.
        holder.messageText.setText(ImKitUi.formatMessageText(data.getContent()));
    }

    @Override
    public Spannable getContentSummary(SilenceMessage data) {
        return new SpannableString(data.getContent());
    }

    @Override
    public SilenceViewHolder onCreateViewHolder(View itemView) {
        return new SilenceViewHolder(itemView);
    }

    @Override
    public void onItemClick(Context context, SilenceViewHolder holder, int position, SilenceMessage data, Message message) {

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated with no parent, so the returned view is not attached to group.
        return LayoutInflater.from(context).inflate(R.layout.im_item_silence_message, null);
    }

    public static class SilenceViewHolder extends ViewHolder {

        /**
         * The layout view must be an AutoLinkTextView, since the lookup casts to that type.
         */
        AutoLinkTextView messageText;

        public SilenceViewHolder(View itemView) {
            super(itemView);
            messageText = (AutoLinkTextView) itemView.findViewById(R.id.silence_message_tv);
        }
    }
}
