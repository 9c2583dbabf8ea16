/*
 * Shows a robot "common questions" message as a vertical list inside a chat row. bindView parses
 * the message's quJson into ImRobotQuListBean items and hands them to a RobotQuMessageAdapter.
 * Tapping a question sends its text back to the conversation's target as a SilenceMessage, whose
 * extras carry the sinaid and a "meifang" object with the target id. The row itself does nothing
 * on click; only the single questions react.
 */
package cn.com.dradafen.lejuIm.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.lejuIm.adapter.RobotQuMessageAdapter;
import cn.com.dradafen.lejuIm.bean.ImRobotQuListBean;
import cn.com.dradafen.views.RecycleViewDivider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralsanex.imkit.ui.message.MessageViewProvider;
import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.message.SilenceMessage;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.model.ItemProviderInfo;

import java.util.List;

@ItemProviderInfo(messageContent = RobotQuMessage.class)
public class RobotQuItemProvider extends MessageViewProvider.BaseMessageViewProvider<RobotQuMessage, RobotQuItemProvider.ViewHolder> {
    public static class ViewHolder extends MessageViewProvider.ViewHolder {

        /**
         * The nested list that holds the questions of one message.
         */
        RecyclerView itemQuRv;

        public ViewHolder(View itemView) {
            super(itemView);
            itemQuRv = itemView.findViewById(R.id.item_qu_rv);
        }
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {

        return LayoutInflater.from(context).inflate(R.layout.esf_item_community_question_message, null);
    }

    @Override
    public void bindView(Context context, ViewHolder holder, int position, final RobotQuMessage quMessage, final Message message) {

        RecyclerView itemQuRv = holder.itemQuRv;
        // Each bind sets a fresh layout manager, replacing the one from an earlier bind of a
        // recycled holder.
        itemQuRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // a recycled holder already carries its divider
        if (itemQuRv.getItemDecorationCount() == 0) {
            itemQuRv.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL));
        }
        // A null result is possible, and the check below covers it together with an empty list.
        final List<ImRobotQuListBean> quList = JSON.parseArray(quMessage.getQuJson(), ImRobotQuListBean.class);
        // With no questions, the adapter is cleared, so a recycled holder drops the list from its
        // last bind.
        if (quList != null && quList.size() > 0) {
            BaseQuickAdapter adapter = new RobotQuMessageAdapter(quList);
            // The listener captures this bind's quList and quMessage, so a tap at itemPosition 2
            // sends the third question of the list now shown.
            adapter.setOnItemClickListener((adapter1, view, itemPosition) -> {

                String question = quList.get(itemPosition).getQuestion();
                String sinaid = quMessage.getSinaId();
                // Nothing is sent when either the sinaid or the question text is empty.
                if (!TextUtils.isEmpty(sinaid) && !TextUtils.isEmpty(question)) {
                    SilenceMessage silenceMessage = new SilenceMessage();
                    silenceMessage.setContent(question);

                    JSONObject jsonObject = new JSONObject();
                    // The "username" entry holds the id of the conversation's target.
                    jsonObject.put("username", message.getTargetId());

                    silenceMessage.getExtra().put("sinaid", sinaid);
                    silenceMessage.getExtra().put("meifang", jsonObject);
                    // The question goes as a private message to the same target the robot message
                    // came from.
                    IMClient.sendPrivateMessage(message.getTargetId(), silenceMessage);
                }
            });
            itemQuRv.setAdapter(adapter);
        } else {
            itemQuRv.setAdapter(null);
        }
    }

    @Override
    public Spannable getContentSummary(RobotQuMessage robotQuMessage) {
        // Every message of this type shows the same fixed summary, "常用问题".
        return new SpannableString("常用问题");
    }

    @Override
    public void onItemClick(Context context, ViewHolder viewHolder, int position, RobotQuMessage robotQuMessage, Message message) {

    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }
}
