/*
 * Lists conversations to choose from as forward targets. Each bind resets the row to a blank name
 * and the default avatar, tags the name view with the conversation, then fetches the target's user
 * info. It fills in the name and avatar only if the tag still matches. A tap records an analytics
 * click and passes the conversation to the listener set through setListener.
 */
package com.ralsanex.imkit.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.imkit.R;
import com.ralsanex.imkit.widget.BaseListAdapter;
import com.ralsanex.imkit.widget.BaseViewHolder;
import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.core.ImError;
import com.ralsanex.imlib.core.ResultCallback;
import com.ralsanex.imlib.model.Conversation;
import com.ralsanex.imlib.model.UserInfo;

import java.util.List;

public class ForwardConversationAdapter extends BaseListAdapter<ForwardConversationAdapter.ForwardViewHolder, Conversation> {

    private Context context;
    /**
     * May stay null, in which case a tap is only recorded.
     */
    private OnConversationSelectedListener listener;

    public ForwardConversationAdapter(Context context, List<Conversation> data) {
        super(data);
        this.context = context;
    }

    public void setListener(OnConversationSelectedListener listener) {
        this.listener = listener;
    }

    private void handleClick(Conversation conversation, View v) {
        AnalyticsAgent.trackViewOnClick(v);
        if (listener != null) listener.onSelected(conversation);
    }

    @Override
    public void onImBindViewHolder(ForwardViewHolder viewHolder, Conversation conversation, int position) {
        // The name and avatar fill in asynchronously from the user info. Empty fields, or an error
        // (ignored), leave the row with no name and the default avatar rather than showing a previous
        // conversation.
        viewHolder.nameText.setTag(conversation);
        // Reset first so that a recycled row never keeps the previous target's name or image while
        // the fetch is pending.
        viewHolder.nameText.setText("");
        viewHolder.avatarView.setImageResource(R.mipmap.def_user);
        IMClient.fetchUserInfo(context, conversation.getTargetId(), new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // An identity comparison: a result for a conversation this row no longer shows is
                // dropped.
                if (viewHolder.nameText.getTag() != conversation) {
                    return;
                }
                // An empty name leaves the blank text from the reset.
                if (!TextUtils.isEmpty(userInfo.getName())) {
                    viewHolder.nameText.setText(userInfo.getName());
                }
                // An empty portrait URI keeps the default avatar set before the fetch.
                if (!TextUtils.isEmpty(userInfo.getPortraitUri())) {
                    IMClient.getSessionStore().loadImage(context, userInfo.getPortraitUri(), viewHolder.avatarView);
                }
            }

            @Override
            public void onError(ImError ce) {

            }
        });

        // Replaced on every bind, so a tap always reports the conversation currently bound to the
        // row.
        viewHolder.itemView.setOnClickListener(v -> handleClick(conversation, v));
    }

    @Override
    public ForwardViewHolder onImCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ForwardViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.im_item_forward_conversation, viewGroup, false));
    }

    public interface OnConversationSelectedListener {
        void onSelected(Conversation conversation);
    }

    public static class ForwardViewHolder extends BaseViewHolder {

        TextView nameText;
        ImageView avatarView;

        public ForwardViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up by id in im_item_forward_conversation.
            nameText = itemView.findViewById(R.id.forward_con_name_tv);
            avatarView = itemView.findViewById(R.id.forward_con_iv);
        }
    }
}
