/*
 * Binds event cards for a development's activities. Only ActivityListsBean items are filled in,
 * each with its description label, a center-cropped cover image, a marker shown only when is_kft
 * is "1", and its title.
 */
package com.ralsanex.platform.home.adapter;

import java.util.List;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.platform.R;
import com.ralsanex.platform.home.bean.HomeHotActionItem;
import com.ralsanex.platform.home.bean.ShowIndexEntry;
import com.platform.lib.glide.ImageLoader;

/**
 * 楼盘动态-活动
 */

public class HotActionItemAdapter extends BaseQuickAdapter<HomeHotActionItem.HotActionItem, BaseViewHolder> {

    /**
     * Set only by the public constructor and used for image loading. It stays null when the
     * protected constructor is used.
     */
    private Context context;

    protected HotActionItemAdapter() {
        super(0);
    }

    public HotActionItemAdapter(Context context, List<HomeHotActionItem.HotActionItem> data) {
        super(R.layout.home_hotaction_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHotActionItem.HotActionItem item) {
        // Other item classes are skipped, so their row keeps its previous content.
        if (!(item instanceof ShowIndexEntry.HomeNewHouseBean.ActivityListsBean)) {
            return;
        }
        ShowIndexEntry.HomeNewHouseBean.ActivityListsBean data = (ShowIndexEntry.HomeNewHouseBean.ActivityListsBean) item;
        TextView title = helper.getView(R.id.tv_labels);
        // An empty desc clears the label, so a recycled row does not keep another item's
        // desc.
        if (!TextUtils.isEmpty(data.desc)) {
            title.setText(data.desc);
        } else {
            title.setText("");
        }
        ImageView cover = helper.getView(R.id.iv_action_cover);
        ImageLoader.getInstance().loadCenterCrop(context, cover, data.cover);
        TextView labels = helper.getView(R.id.tv_action_summary);
        // Only the exact string "1" shows the marker. Null, "0" or any other value hides it, which
        // also resets recycled rows.
        if ("1".equals(data.is_kft)) {
            labels.setVisibility(View.VISIBLE);
        } else {
            labels.setVisibility(View.GONE);
        }
        TextView summary = helper.getView(R.id.tv_action_title);
        summary.setText(data.title);
    }
}
