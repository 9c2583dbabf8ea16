/*
 * Displays CommunityApplyMessage items in the conversation list. newView inflates the item layout,
 * onCreateViewHolder looks up its one TextView, and bindView writes the message text into it. The
 * same text serves as the conversation summary, and when the message has no content both use a
 * fixed label. Tapping an item does nothing.
 */
package cn.com.dradafen.lejuIm.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dradafen.R;

import com.ralsanex.imkit.ui.message.MessageViewProvider;
import com.ralsanex.imkit.ui.message.MessageViewProvider.BaseMessageViewProvider;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.model.ItemProviderInfo;

@ItemProviderInfo(messageContent = CommunityApplyMessage.class)
public class CommunityApplyMessageProvider extends BaseMessageViewProvider<CommunityApplyMessage, CommunityApplyMessageProvider.ViewHolder> {


    @Override
    public View newView(Context context, ViewGroup parent) {
        // The layout is inflated with a null parent, so the root's layout params from XML are
        // dropped.
        return LayoutInflater.from(context).inflate(R.layout.esf_item_community_apply_message, null);
    }


    @Override
    public void bindView(Context context, ViewHolder viewHolder, int position, CommunityApplyMessage content, Message message) {
        viewHolder.titleTv.setText(getContent(content));
    }


    @Override
    public void onItemClick(Context context, ViewHolder viewHolder, int position, CommunityApplyMessage content, Message message) {
    }

    @Override
    public Spannable getContentSummary(CommunityApplyMessage content) {
        return new SpannableString(getContent(content));
    }


    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Null or empty content yields the fixed label; any other content is returned as is, e.g.
     * "abc" shows as "abc".
     */
    private String getContent(CommunityApplyMessage content) {
        return TextUtils.isEmpty(content.getContent()) ? "申请小区评测报告" : content.getContent();
    }


    public static class ViewHolder extends MessageViewProvider.ViewHolder {
        TextView titleTv;

        public ViewHolder(View view) {
            super(view);
            titleTv = view.findViewById(R.id.esf_community_apply_message_tv);
        }

    }

}
