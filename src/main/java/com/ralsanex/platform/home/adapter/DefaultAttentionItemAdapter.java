/*
 * Binds followed houses and users into a list that has a normal and an edit state. Each bind
 * attaches two click handlers. The name opens either the house detail or the user's link,
 * depending on the item type. The bottom control appears only while editable and removes a follow
 * through the hosting MyAttentionActivity once login is confirmed. setEditable flips the state and
 * rebinds the rows, so the bottom control's visibility follows it.
 */
package com.ralsanex.platform.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.home.attention.MyAttentionActivity;
import com.ralsanex.platform.home.bean.IndexAttentionEntry;
import com.ralsanex.platform.ui.mine.LoginActivity;
import com.ralsanex.platform.util.UrlRouter;

import java.util.List;

/**
 * des : 我的关注
 */
public class DefaultAttentionItemAdapter extends BaseQuickAdapter<IndexAttentionEntry.AttentionBean, BaseViewHolder> {

    private Context context;
    /**
     * Starts false, so rows first show without the bottom control.
     */
    private boolean editable = false;

    public DefaultAttentionItemAdapter(Context context, List<IndexAttentionEntry.AttentionBean> data) {
        super(R.layout.d_my_attention_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexAttentionEntry.AttentionBean item) {
        TextView nameTv = helper.getView(R.id.d_index_home_item_name);
        nameTv.setText(item.name);
        View bottomView = helper.getView(R.id.d_view_attention_bottom);
        // Listeners are attached again on each bind so they capture the item now held by this
        // recycled row.
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsAgent.trackViewClick(view);
                // A logged-out user is sent to the login screen, and nothing is removed.
                if (!LoginManager.getInstance().isLoggedIn()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // Removal only happens when the adapter's context is MyAttentionActivity;
                // elsewhere the click just records analytics. House follows are removed directly
                // by city and id, while user follows first go through a confirmation dialog.
                if (mContext instanceof MyAttentionActivity) {
                    if ("house".equals(item.type)) {
                        ((MyAttentionActivity) mContext).removeHouse(item.city, item.id);
                    } else if ("user".equals(item.type)) {
                        ((MyAttentionActivity) mContext).showCancelAttentionDialog(LoginManager.getInstance().getUid(), item.id, item.name);
                    }
                }
            }
        });

        helper.getView(R.id.d_index_home_item_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsAgent.trackViewClick(view);
                // Types other than "house" and "user" record the click and open nothing.
                if ("house".equals(item.type)) {
                    UrlRouter.openBuildingDetail(DefaultAttentionItemAdapter.this.context, item.city, item.id);
                } else if ("user".equals(item.type)) {
                    UrlRouter.openLink(DefaultAttentionItemAdapter.this.context, item.link);
                }
            }
        });

        // Visibility is set on every bind because recycled rows may still carry the other state.
        if (editable) {
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
        }
    }

    public boolean getEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // The full refresh reruns convert for the bound rows, so each one picks up the new
        // bottom-control visibility.
        notifyDataSetChanged();
    }
}
