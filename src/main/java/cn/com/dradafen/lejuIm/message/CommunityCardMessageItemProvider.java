/*
 * Renders a community card chat message as a list row and opens the community detail screen when
 * the row is tapped. The framework inflates the row in newView and wraps it with
 * onCreateViewHolder, which looks up the five child views once. It then calls bindView to fill
 * those views from the CommunityCardMessage for each item. getContentSummary returns a fixed label
 * that ignores the message fields.
 */
package cn.com.dradafen.lejuIm.message;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.community.activity.CommunityDetailActivity;

import com.ralsanex.imkit.ui.message.MessageViewProvider;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.model.ItemProviderInfo;

@ItemProviderInfo(messageContent = CommunityCardMessage.class)
public class CommunityCardMessageItemProvider extends MessageViewProvider.BaseMessageViewProvider<CommunityCardMessage, CommunityCardMessageItemProvider.ViewHolder> {
    @Override
    public View newView(Context context, ViewGroup group) {
        // The row is inflated with a null parent, so no parent supplies the layout root's own
        // layout params, and the group argument goes unused.
        return LayoutInflater.from(context).inflate(R.layout.esf_item_community_card_message, null);
    }

    @Override
    public void bindView(Context context, ViewHolder holder, int i, CommunityCardMessage cardMessage, Message message) {
        holder.titleTv.setText(cardMessage.getCommunityName());
        // String concatenation turns a null district or block into the text "null"; for example,
        // district "A" with block null shows "A | null".
        holder.districtBlockTv.setText(cardMessage.getDistrict() + " | " + cardMessage.getBlock());
        holder.priceTv.setText(cardMessage.getAvgPrice());
        holder.dateTv.setText(cardMessage.getDeliverDate());
        AsyncImageLoader.getInstance(context).displayImage(cardMessage.getPicUrl(), holder.communityIv);
    }

    @Override
    public Spannable getContentSummary(CommunityCardMessage data) {
        return new SpannableString("[小区卡片]");
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onItemClick(Context context, ViewHolder holder, int position, CommunityCardMessage data, Message message) {
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        // CommunityDetailActivity receives the community id under the extra key "sina_id", so both
        // sides must use that same key.
        intent.putExtra("sina_id", data.getCommunityId());
        context.startActivity(intent);
    }

    public static class ViewHolder extends MessageViewProvider.ViewHolder {
        TextView titleTv;
        TextView districtBlockTv;
        TextView priceTv;
        TextView dateTv;
        ImageView communityIv;

        /**
         * Looks up each child by id once per row view, so bindView only sets values on these
         * stored references.
         */
        ViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.item_community_card_title);
            districtBlockTv = (TextView) itemView.findViewById(R.id.item_community_card_district_block);
            priceTv = (TextView) itemView.findViewById(R.id.item_community_card_price);
            dateTv = (TextView) itemView.findViewById(R.id.item_community_card_date);
            communityIv = (ImageView) itemView.findViewById(R.id.item_community_card_iv);
        }
    }
}
