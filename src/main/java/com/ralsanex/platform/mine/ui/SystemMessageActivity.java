/*
 * Lists the push messages stored for the current user, newest first, and deletes one after a
 * long-press confirmation. init attaches an adapter with an empty list, queries PushMessageStore
 * for rows whose push_toid equals the uid from EIMSPData, ordered by push_timestamp descending,
 * and appends them. On confirm, the message is deleted from the store by push_id and then removed
 * from the adapter at the same position, so the list and storage stay in step. The nested adapter
 * shows each message's time, title and content through a ButterKnife-bound holder.
 */
package com.ralsanex.platform.mine.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;

import com.ralratra.chat.utils.EIMSPData;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.message.PushMessageStore;
import com.ralsanex.platform.message.bean.PushMessageEntity;
import com.ralsanex.platform.util.DateUtils;
import com.platform.lib.adapter.BaseItemAdapter;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SystemMessageActivity extends BaseActivity {

    @BindView(R.id.list)
    public ListView mListView;

    /**
     * Holds the activity itself, for building the adapter, dialogs and PushMessageStore instances.
     */
    private Context context;


    @Override
    protected int getRootLayoutId() {
        return R.layout.main_message_item;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        context = this;
        // The adapter starts empty; the stored messages are appended once the query below returns.
        final BaseItemAdapter adapter = new SystemMessageAdapter(context, new ArrayList<>());
        mListView.setAdapter(adapter);

        mListView.setOnItemLongClickListener((parent, view, position, id) -> onMessageLongClick(parent, view, position, id));
        String uid = EIMSPData.getUid();
        // The "?" placeholder is filled with the uid, and ordering by push_timestamp descending
        // puts the newest message at position 0.
        List<PushMessageEntity> messages = new PushMessageStore(context).queryPushMessages("push_toid = ?", new String[]{uid}, "push_timestamp DESC");
        adapter.appendItems(messages);
    }

    /**
     * Returns true so the long press is consumed. The deletion itself happens only when the
     * dialog's positive button is pressed.
     */
    private boolean onMessageLongClick(AdapterView<?> parent, View view, int position, long id) {
        new AlertDialogBuilder(context).setMessageId(R.string.hint).setNegativeButton(R.string.cancel, (dialog, which) -> {
            AnalyticsAgent.trackDialogClick(dialog, which);
            dialog.dismiss();
        }).setPositiveButton(R.string.confirm, (dialog, which) -> {
            deleteMessage(parent, position, dialog, which);
        }).create().show();
        return true;
    }

    /**
     * Uses the position captured at long-press time, which assumes the adapter's item order has
     * not changed while the dialog was open.
     */
    private void deleteMessage(AdapterView<?> parent, int position, DialogInterface dialog, int which) {
        AnalyticsAgent.trackDialogClick(dialog, which);
        SystemMessageAdapter adapter = (SystemMessageAdapter) parent.getAdapter();
        PushMessageEntity item = adapter.getItems().get(position);
        // The stored row is deleted before the list item, both keyed by the same entity's pushId.
        new PushMessageStore(context).deletePushMessages("push_id = ?", new String[]{item.pushId});
        adapter.removeItem(position);
        dialog.dismiss();
    }

    class SystemMessageAdapter extends BaseItemAdapter<PushMessageEntity> {

        public SystemMessageAdapter(Context context, List<PushMessageEntity> items) {
            super(context, items);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            return new SysViewHolder(inflater, R.layout.item_sys_message, parent);
        }

        @Override
        public void bindViewHolder(ViewHolder holder, PushMessageEntity t, ViewGroup parent, int position, int viewType) {
            SysViewHolder sysHolder = (SysViewHolder) holder;
            // Time formatting uses the pattern "MM:dd HH:mm:ss" in the default locale.
            long timestamp = t.timestamp;
            // A timestamp of zero or less clears the time view.
            if (timestamp > 0l) {
                String formatDate = DateUtils.formatTimestamp(timestamp, "MM:dd HH:mm:ss", Locale.getDefault());
                sysHolder.mTime.setText(formatDate);
            } else {
                sysHolder.mTime.setText("");
            }
            sysHolder.mContent.setText(t.content);
            sysHolder.mTitle.setText(t.title);
        }

        @Override
        public PushMessageEntity getItem(int position) {
            PushMessageEntity entity = null;
            if (position >= 0 && position < items.size()) {
                entity = items.get(position);
            }
            return entity;
        }

        /**
         * ButterKnife fills these fields through the generated SysViewHolder binding class when
         * the holder is built.
         */
        class SysViewHolder extends ViewHolder {
            @BindView(R.id.text_time)
            public TextView mTime;
            @BindView(R.id.text_headline)
            public TextView mTitle;
            @BindView(R.id.text_content)
            public TextView mContent;

            public SysViewHolder(LayoutInflater inflater, int resLayout, ViewGroup root) {
                super(inflater, resLayout, root);
                ButterKnife.bind(this, getRootView());
            }
        }

    }
}
