/*
 * Renders notification messages as a single text row with no background or portrait. The message
 * content fills both the row and the list summary, and taps do nothing.
 */
package com.ralsanex.imkit.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.imkit.R;
import com.ralsanex.imkit.ui.message.MessageViewProvider.BaseMessageViewProvider;
import com.ralsanex.imkit.ui.message.MessageViewProvider.ViewHolder;
import com.ralsanex.imlib.model.ItemProviderInfo;
import com.ralsanex.imlib.model.Message;

@ItemProviderInfo(messageContent = NotificationMessage.class, hideBackground = true,
        showPortrait = false)
public class NotificationMessageItemProvider extends BaseMessageViewProvider<NotificationMessage, NotificationMessageItemProvider.NotificationViewHolder> {


    @Override
    public void bindView(Context context, NotificationViewHolder holder, int position, NotificationMessage content, Message message) {
        // The content is shown raw, unlike silence rows, whose text goes through ImKitUi
        // formatting.
        holder.notificationText.setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(NotificationMessage data) {
        // The summary repeats the row text exactly, so a long notification gives an equally long
        // preview.
        return new SpannableString(data.getContent());
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(View itemView) {
        return new NotificationViewHolder(itemView);
    }

    @Override
    public void onItemClick(Context context, NotificationViewHolder holder, int position, NotificationMessage data, Message message) {

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.im_item_notification_message, null);
    }

    /**
     * Holds the single text view, looked up once per row.
     */
    public static class NotificationViewHolder extends ViewHolder {
        TextView notificationText;

        private NotificationViewHolder(View itemView) {
            super(itemView);
            notificationText = (TextView) itemView.findViewById(R.id.notification_message_tv);
        }
    }
}
