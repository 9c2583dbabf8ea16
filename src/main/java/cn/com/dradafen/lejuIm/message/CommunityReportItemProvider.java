/*
 * Displays a report message as a row showing its content text, and on tap opens PdfPreviewActivity
 * to show the report's PDF. The annotation binds the provider to CommunityReportMessage with
 * hideBackground set to true.
 */
package cn.com.dradafen.lejuIm.message;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dradafen.R;
import cn.com.dradafen.home.activity.PdfPreviewActivity;

import com.ralsanex.imkit.ui.message.MessageViewProvider;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.model.ItemProviderInfo;

@ItemProviderInfo(hideBackground = true, messageContent = CommunityReportMessage.class)
public class CommunityReportItemProvider extends MessageViewProvider.BaseMessageViewProvider<CommunityReportMessage, CommunityReportItemProvider.ViewHolder> {

    @Override
    public View newView(Context context, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.esf_item_community_report_message,null);
    }

    @Override
    public void bindView(Context context, ViewHolder holder, int i, CommunityReportMessage communityReportMessage, Message message) {
        holder.titleTv.setText(communityReportMessage.getContent());
    }

    @Override
    public Spannable getContentSummary(CommunityReportMessage data) {
        // The summary uses the same content text that bindView puts into titleTv, so the row and
        // its summary show the same words.
        return new SpannableString(data.getContent());

    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onItemClick(Context context, ViewHolder holder, int position, CommunityReportMessage data, Message message) {
        Intent intent = new Intent(context, PdfPreviewActivity.class);
        // PdfPreviewActivity gets the PDF address under "url", a fixed title under "title" and the
        // lj_id under "id"; these keys must match what the activity reads.
        intent.putExtra("url",data.getPdf_url());
        intent.putExtra("title","小区报告");
        intent.putExtra("id",data.getLj_id());
        context.startActivity(intent);
    }

    public static class ViewHolder extends MessageViewProvider.ViewHolder {
        TextView titleTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looks up the single text view once per row, so bindView can set it directly.
            titleTv = (TextView) itemView.findViewById(R.id.item_community_report_tv);
        }
    }
}
