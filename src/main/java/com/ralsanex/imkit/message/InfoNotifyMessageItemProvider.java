/*
 * Renders info notification messages as a plain text row with no background or portrait, using the
 * message text for both the row and the list summary; taps do nothing.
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

@ItemProviderInfo(messageContent = InfoNotifyMessage.class, hideBackground = true,
        showPortrait = false)
public class InfoNotifyMessageItemProvider extends BaseMessageViewProvider<InfoNotifyMessage, InfoNotifyMessageItemProvider.InfoNotifyViewHolder> {


    @Override
    public void bindView(Context context, InfoNotifyViewHolder holder, int position, InfoNotifyMessage content, Message message) {
        // Shows the message text as it is, with no formatting applied.
        holder.infoText.setText(content.getMessage());
    }

    @Override
    public Spannable getContentSummary(InfoNotifyMessage data) {
        // The list preview uses the same text as the row, so the two always match.
        return new SpannableString(data.getMessage());
    }

    @Override
    public InfoNotifyViewHolder onCreateViewHolder(View itemView) {
        return new InfoNotifyViewHolder(itemView);
    }

    @Override
    public void onItemClick(Context context, InfoNotifyViewHolder holder, int position, InfoNotifyMessage data, Message message) {

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.im_item_infontf_message, null);
    }

    /**
     * Holds the single text view, found once when the row is created.
     */
    public static class InfoNotifyViewHolder extends ViewHolder {
        TextView infoText;

        private InfoNotifyViewHolder(View itemView) {
            super(itemView);
            infoText = (TextView) itemView.findViewById(R.id.im_info_ntf_msg_tv);
        }
    }
}
