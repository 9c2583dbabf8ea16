/*
 * Renders house rows from the subject_item layout and sends taps on each row's buttons to a single
 * OnItemActionListener. convert binds only items that are HouseTagsHouseList.EntryBean.DataBean,
 * and other SubjectItem types get no binding. The advisor block, with its subscribe and phone
 * buttons, appears only when the bean has an advisor with a non-empty username. While no listener
 * is set, button taps are dropped.
 */
package com.ralsanex.platform.subject;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.home.bean.HouseTagsHouseList;
import com.platform.lib.glide.ImageLoader;

import java.util.List;

public class SubjectItemAdapter extends BaseQuickAdapter<SubjectItem, BaseViewHolder> {

    /**
     * Each callback receives the bean of the row that was tapped.
     */
    public interface OnItemActionListener {
        void onSubscribeClick(HouseTagsHouseList.EntryBean.DataBean dataBean);
        void onPhoneClick(HouseTagsHouseList.EntryBean.DataBean dataBean);
    }

    private Context context;
    private OnItemActionListener listener;

    public SubjectItemAdapter(Context context, List data) {
        super(R.layout.subject_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectItem item) {
        if (item instanceof HouseTagsHouseList.EntryBean.DataBean) {
            HouseTagsHouseList.EntryBean.DataBean dataBean = (HouseTagsHouseList.EntryBean.DataBean) item;

            TextView couponText = helper.getView(R.id.coupon_tv);
            // An empty coupon hides the label with GONE, freeing its space. VISIBLE is set
            // explicitly because a recycled row may still be GONE from an earlier item.
            if (TextUtils.isEmpty(dataBean.coupon)) {
                couponText.setVisibility(View.GONE);
            } else {
                couponText.setVisibility(View.VISIBLE);
                couponText.setText(dataBean.coupon);
            }

            ImageView logoView = helper.getView(R.id.logo_iv);
            ImageLoader.getInstance().loadCenterCrop(context, logoView, dataBean.pic);

            TextView nameView = helper.getView(R.id.house_name_tv);
            nameView.setText(dataBean.name);

            TextView areaView = helper.getView(R.id.house_area_tv);
            areaView.setText(dataBean.district);

            TextView stateView = helper.getView(R.id.tv_state);
            stateView.setText(dataBean.project_status);
            
            TextView priceView = helper.getView(R.id.house_price_tv);
            priceView.setText(dataBean.price_display);

            View zhiyeLayout = helper.getView(R.id.ll_advisor);
            View modelLine = helper.getView(R.id.v_line_model);

            // The advisor block and its separator line are hidden or shown together, and click
            // handlers are attached only when the block is visible.
            if (dataBean.zhiye == null || TextUtils.isEmpty(dataBean.zhiye.username)) {//专属置业顾问模块控制显示隐藏

                zhiyeLayout.setVisibility(View.GONE);
                modelLine.setVisibility(View.GONE);

            } else {

                zhiyeLayout.setVisibility(View.VISIBLE);
                modelLine.setVisibility(View.VISIBLE);

                ImageView headView = helper.getView(R.id.advisor_head);
                // Glide shows default_header while the image loads and also when the load fails.
                Glide.with(context).load(dataBean.zhiye.logo)
                        .placeholder(R.drawable.default_header)
                        .error(R.drawable.default_header)
                        .into(headView);

                TextView advisorName = helper.getView(R.id.adviser_name);
                advisorName.setText(dataBean.zhiye.username);

                View subBuy = helper.getView(R.id.tv_sub_buy);
                // The handler is replaced on every bind, so a recycled row's button refers to its
                // current bean and not to the one it showed before.
                subBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsAgent.trackViewClick(v);
                        if (listener != null) {
                            listener.onSubscribeClick(dataBean);
                        }
                    }
                });

                View phoneIco = helper.getView(R.id.iv_phone);
                phoneIco.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsAgent.trackViewClick(v);
                        if (listener != null) {
                            listener.onPhoneClick(dataBean);
                        }
                    }
                });

            }
        }
    }

    /**
     * The field is read at click time, so rows bound before this call also use the new listener.
     */
    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }
}
