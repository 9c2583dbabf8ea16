/*
 * Shows an invite message as a static row and, when the row is tapped, answers it by sending a
 * CommunityApplyMessage back to the same conversation. The row has no bound data, so bindView is
 * empty and ViewHolder keeps no view references.
 */
package cn.com.dradafen.lejuIm.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dradafen.EsfImHelper;
import cn.com.dradafen.R;

import com.ralsanex.imkit.ui.message.MessageViewProvider;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.model.ItemProviderInfo;

@ItemProviderInfo(messageContent = CommunityInviteMessage.class)
public class CommunityInviteMessageProvider extends MessageViewProvider.BaseMessageViewProvider<CommunityInviteMessage, CommunityInviteMessageProvider.ViewHolder> {
    @Override
    public View newView(Context context, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.esf_item_community_invite_message, null);
    }

    @Override
    public void bindView(Context context, ViewHolder holder, int i, CommunityInviteMessage cardMessage, Message message) {
    }

    @Override
    public Spannable getContentSummary(CommunityInviteMessage data) {
        return new SpannableString("邀请申请小区评测报告");
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onItemClick(Context context, ViewHolder holder, int position, CommunityInviteMessage data, Message message) {
        // All five arguments are strings, so a swapped order still compiles; they must follow
        // CommunityApplyMessage's parameter order.
        CommunityApplyMessage communityApplyMessage = new CommunityApplyMessage(data.getLj_id(),data.getMf_id(),
                data.getCommunityName(),data.getCityCode(),data.getContent());
        // The target id of the tapped message addresses the reply. Each tap sends a new message,
        // so repeated taps send one apply message each.
        EsfImHelper.sendChatCardMessage(context,message.getTargetId(),communityApplyMessage, EsfImHelper.EsfMessageType.ESF_REPORT_APPLY);
    }

    public static class ViewHolder extends MessageViewProvider.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
