/*
 * Fallback row for UnknownMessage content, shown centered and without a portrait. It gives a fixed
 * summary, binds nothing to the view, and on tap shows the message's tag and content in a long
 * toast.
 */
package com.ralsanex.imkit.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ralsanex.imkit.R;
import com.ralsanex.imkit.ui.message.MessageViewProvider;
import com.ralsanex.imlib.message.UnknownMessage;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.model.ItemProviderInfo;

@ItemProviderInfo(messageContent = UnknownMessage.class, centerInHorizontal = true, showPortrait = false)
public class UnknownMessageItemProvider extends MessageViewProvider.BaseMessageViewProvider<UnknownMessage, UnknownMessageItemProvider.UnknownViewHolder> {

    @Override
    public Spannable getContentSummary(UnknownMessage unknownMessage) {
        // Every unknown message gets the same summary, whatever its content.
        String conteng = "未知消息类型";
        return new SpannableString(conteng);
    }

    @Override
    public void bindView(Context context, UnknownViewHolder unknownViewHolder, int position, final UnknownMessage unknownMessage, final Message message) {
    }

    @Override
    public UnknownViewHolder onCreateViewHolder(View itemView) {
        return new UnknownViewHolder(itemView);
    }

    @Override
    public void onItemClick(Context context, UnknownViewHolder unknownViewHolder, int position, UnknownMessage unknownMessage, Message message) {
        // The tag and content are joined with a newline, and a null value in either one shows up
        // as the text "null".
        Toast.makeText(context, unknownMessage.getTag() + "\n" + unknownMessage.getContent(), Toast.LENGTH_LONG).show();
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.im_item_unknown_message, null);
    }

    /**
     * Not static, so each holder keeps a reference to the provider instance that made it.
     */
    public class UnknownViewHolder extends MessageViewProvider.ViewHolder {

        public UnknownViewHolder(View root) {
            super(root);
        }

    }
}
