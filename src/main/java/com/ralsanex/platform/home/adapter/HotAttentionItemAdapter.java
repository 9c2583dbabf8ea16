/*
 * Binds the hot-attention list. Three view types have layouts, but only type 1 is filled. A type 1
 * card shows the development's picture and name, clears the address line and sets up a follow
 * button. Tapping the button is tracked. A user who is not logged in is sent to LoginActivity;
 * otherwise, if the adapter's mContext is a MyAttentionActivity, that activity's addHouse is
 * called with the item's city and hid. The button's text and clickability follow is_attention.
 */
package com.ralsanex.platform.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.home.attention.MyAttentionActivity;
import com.ralsanex.platform.home.bean.HotAttentionItem;
import com.ralsanex.platform.home.bean.IndexHotAttentionEntry;
import com.ralsanex.platform.ui.mine.LoginActivity;
import com.platform.lib.glide.ImageLoader;

import java.util.List;

/**
 * 我的关注 -热门关注
 */

public class HotAttentionItemAdapter extends BaseMultiItemQuickAdapter<HotAttentionItem, BaseViewHolder> {
    /**
     * Used only for image loading; the click handler uses the adapter's mContext instead.
     */
    private Context context;

    public HotAttentionItemAdapter(Context context, List<HotAttentionItem> list) {
        super(list);
        this.context = context;
        addItemType(1, R.layout.home_my_attention_item_4_1);
        addItemType(2, R.layout.home_my_attention_item_4_2);
        addItemType(3, R.layout.home_my_attention_item_4_3);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotAttentionItem item) {
        // Rows of view types 2 and 3 get a layout, but nothing is bound to them.
        switch (helper.getItemViewType()) {
            case 1:
                if (!(item instanceof IndexHotAttentionEntry.HotAttentionBean)) {
                    return;
                }
                final IndexHotAttentionEntry.HotAttentionBean attention = (IndexHotAttentionEntry.HotAttentionBean) item;
                ImageView mHouseImg = helper.getView(R.id.miv_hot_house_img);
                ImageLoader.getInstance().loadCenterCrop(context, mHouseImg, attention.pic);
                TextView houseTitle = helper.getView(R.id.tv_hot_house_title);
                houseTitle.setText(attention.name);
                TextView houseAddress = helper.getView(R.id.tv_action_summary);
                // The address line is always cleared, so a recycled row never shows old text.
                houseAddress.setText("");
                final TextView mHouseIsAttention = helper.getView(R.id.tv_action_click);
                // A new listener is set on each bind, replacing the previous one, so the captured
                // attention is always this row's item.
                mHouseIsAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsAgent.trackClick(v);
                        if (!LoginManager.getInstance().isLoggedIn()) {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }
                        // 我的关注 关注
                        if (mContext instanceof MyAttentionActivity) {
                            ((MyAttentionActivity) mContext).addHouse(attention.city, attention.hid);
                        }
                    }
                });
                // This comes after setOnClickListener, because Android's setOnClickListener makes
                // the view clickable again. Done the other way round, a followed house ("已关注")
                // would stay tappable.
                if ("1".equals(attention.is_attention)) {
                    mHouseIsAttention.setText("已关注");
                    mHouseIsAttention.setClickable(false);
                } else {
                    mHouseIsAttention.setText("+关注");
                    mHouseIsAttention.setClickable(true);
                }
                break;
        }
    }
}
