/*
 * List adapter for freeze records. Each row shows an optional section heading followed by the
 * record's type description, amount, status description, content and success time. Whether the
 * heading appears depends only on the item's own show-section flag, so the code that builds the
 * list must set that flag on the first item of each period.
 */
package com.ralsanex.platform.mine.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.adapter.BaseListAdapter;
import com.ralsanex.platform.mine.wallet.bean.FreezeRecordData;

import java.util.List;

/**
 * Freeze records: a period heading where the period changes (set by the screen), then the
 * record's kind, amount, status, description and time.
 */
public class FreezeRecordAdapter extends BaseListAdapter<FreezeRecordData> {

    public FreezeRecordAdapter(Context context, List<FreezeRecordData> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(inflater, R.layout.item_freeze_record, parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, FreezeRecordData item, ViewGroup parent, int position, int viewType) {
        RecordViewHolder row = (RecordViewHolder) holder;
        // Visibility is set for both states, so the value from an earlier binding of the same
        // holder never carries over.
        row.sectionText.setVisibility(item.isShowSection() ? View.VISIBLE : View.GONE);
        // The heading text is set even while the heading is hidden, and it uses the item's
        // operation-time description.
        row.sectionText.setText(item.getOpTimeDesc());
        row.typeDescText.setText(item.getTypeDesc());
        row.amountText.setText(item.getAmount());
        row.opStatusText.setText(item.getOpStatusDesc());
        row.contentText.setText(item.getContent());
        // The success time is written into the view whose id is tv_create_time.
        row.timeText.setText(item.getSuccTime());
    }

    /**
     * Holds the six text views, looked up once when the holder is created.
     */
    private static class RecordViewHolder extends BaseViewHolder {
        private final TextView sectionText;
        private final TextView typeDescText;
        private final TextView amountText;
        private final TextView opStatusText;
        private final TextView contentText;
        private final TextView timeText;

        RecordViewHolder(LayoutInflater inflater, int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);
            sectionText = (TextView) findView(getView(), R.id.tv_section);
            typeDescText = (TextView) findView(getView(), R.id.tv_type_desc);
            amountText = (TextView) findView(getView(), R.id.tv_amount);
            opStatusText = (TextView) findView(getView(), R.id.tv_op_status_desc);
            contentText = (TextView) findView(getView(), R.id.tv_content);
            timeText = (TextView) findView(getView(), R.id.tv_create_time);
        }
    }
}
