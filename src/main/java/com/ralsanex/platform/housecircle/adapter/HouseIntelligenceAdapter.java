/*
 * Binds a list of dated entries into RecyclerView rows, where each entry holds a list of published
 * items. convert registers child-click ids and then calls bindEntry. bindEntry shows item 0 as the
 * row's large image with its title and time, then inflates a picture or text view for each later
 * item into the ll_others container. It drops the last of those items when an estimated width
 * exceeds the screen. Clicking the image or a child view logs the click through AnalyticsAgent and
 * starts WebViewActivity with that item's url under the "url" extra, while the more title calls
 * back the listener given to setOnMoreClickListener.
 */
package com.ralsanex.platform.housecircle.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.housecircle.bean.HouseIntelligenceBean;
import com.ralsanex.platform.widget.RoundedCornersTransform;
import com.platform.lib.util.DensityUtils;
import com.ralsanex.platform.share.DeviceUtil;

import java.util.List;

public class HouseIntelligenceAdapter extends BaseMultiItemQuickAdapter<HouseIntelligenceBean.Entry, BaseViewHolder> {


    private boolean visible = true;
    /**
     * Stays null until setOnMoreClickListener is called, so onMoreClick checks it before calling
     * and a click with no listener only records analytics.
     */
    private OnMoreClickListener listener;

    public interface OnMoreClickListener {
        void onClick();
    }

    /**
     * The base adapter picks the layout for each row by matching its view type to these pairs: the
     * load-more layout for TYPE_LOADING and the intelligence row for TYPE_NORMAL.
     */
    public HouseIntelligenceAdapter(List<HouseIntelligenceBean.Entry> list) {
        super(list);
        addItemType(HouseIntelligenceBean.Entry.TYPE_LOADING, R.layout.item_load_more);
        addItemType(HouseIntelligenceBean.Entry.TYPE_NORMAL, R.layout.item_house_circle_house_intelligence);
    }


    private void onMoreClick(View view) {
        AnalyticsAgent.trackClick(view);
        if (listener != null) {
            listener.onClick();
        }
    }

    /**
     * Reads pub_data index 0, which holds only because bindEntry attaches this handler after its
     * early return for null or empty pub_data.
     */
    private void openPubData(HouseIntelligenceBean.Entry value, View view) {
        AnalyticsAgent.trackClick(view);
        mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", value.pub_data.get(0).url));
    }

    /**
     * position is the child index captured in bindEntry's loop, so it is at least 1 and below the
     * pub_data size.
     */
    private void openPictureItem(HouseIntelligenceBean.Entry value, int position, View view) {
        AnalyticsAgent.trackClick(view);
        mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", value.pub_data.get(position).url));
    }

    private void openTextItem(HouseIntelligenceBean.Entry value, int position, View view) {
        AnalyticsAgent.trackClick(view);
        mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", value.pub_data.get(position).url));
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HouseIntelligenceBean.Entry item) {
        switch (helper.getItemViewType()) {
            case HouseIntelligenceBean.Entry.TYPE_LOADING:
                break;
            case HouseIntelligenceBean.Entry.TYPE_NORMAL:
                // Registers these ids for the base adapter's child-click callback; bindEntry then
                // sets its own listener on tv_more_title, and since a view holds one click
                // listener, that later one is what runs.
                helper.addOnClickListener(R.id.tv_more_title).addOnClickListener(R.id.ll_first_item)
                        .addOnClickListener(R.id.ll_pictures_item)
                        .addOnClickListener(R.id.ll_text_item);
                bindEntry(helper, item);
                break;


        }
    }

    /**
     * Counts only the data, so no extra footer position exists beyond the last entry.
     */
    @Override
    public int getItemCount() {
        return getData().size();
    }

    /**
     * Chooses the type from the position alone, not from Entry.getItemType: positions below the
     * data size give TYPE_NORMAL, anything else TYPE_LOADING.
     */
    @Override
    public int getItemViewType(int position) {

        if (position < getItemCount()) {
            return HouseIntelligenceBean.Entry.TYPE_NORMAL;
        } else {
            return HouseIntelligenceBean.Entry.TYPE_LOADING;
        }
    }


    public void setOnMoreClickListener(OnMoreClickListener listener) {
        this.listener = listener;
    }

    /**
     * Also public, so it can be called for a holder outside convert; it resets every view it
     * touches on each call, because holders are recycled.
     */
    public void bindEntry(BaseViewHolder didViewHolder, HouseIntelligenceBean.Entry pListBean) {
        ImageView mIvImg = didViewHolder.getView(R.id.iv_img);
        // Clears the row and returns when there is no pub_data, so a recycled holder does not
        // keep what the previous entry showed.
        if (pListBean == null || pListBean.pub_data == null || pListBean.pub_data.size() == 0) {
            Glide.with(mContext).load(R.drawable.home_buyers_default_image).into(mIvImg);
            mIvImg.setOnClickListener(null);
            didViewHolder.setText(R.id.tv_riqi, "");
            didViewHolder.setText(R.id.tv_first_title, "");
            didViewHolder.setText(R.id.tv_first_time, "");
            LinearLayout others = didViewHolder.getView(R.id.ll_others);
            others.removeAllViews();
            others.setVisibility(View.GONE);
            return;
        }


        // The first item fills the large image; a null or failed img leaves the default
        // placeholder, and the transform is built with 0 as its second argument.
        Glide.with(mContext)
                .load(pListBean.pub_data.get(0).img)
                .placeholder(R.drawable.home_buyers_default_image)
                .transform(new RoundedCornersTransform(mContext, 0))
                .into(mIvImg);
        didViewHolder.setText(R.id.tv_riqi, pListBean.pub_riqi);
        didViewHolder.setText(R.id.tv_first_title, pListBean.pub_data.get(0).title);
        didViewHolder.setText(R.id.tv_first_time, pListBean.pub_data.get(0).modify_time);


        LinearLayout mLlOthers = didViewHolder.getView(R.id.ll_others);

        didViewHolder.getView(R.id.tv_more_title).setOnClickListener(view -> {
            onMoreClick(view);
        });
        didViewHolder.getView(R.id.iv_img).setOnClickListener(view -> {
            openPubData(pListBean, view);
            //跳转
        });

        // Drops the child views added for whichever entry this holder showed before, so each bind
        // starts with an empty container.
        mLlOthers.removeAllViews();

        //防止列表复用出现第一条数据下面出现三条重复数据
        if (pListBean.pub_data.size() == 1) {
            mLlOthers.setVisibility(View.GONE);
        } else {
            mLlOthers.setVisibility(View.VISIBLE);
        }
        // Counts only items after index 0, because those are the ones laid out in ll_others; the
        // counts feed the width estimate below.
        int pictureSum = 0;
        int wordSum = 0;
        for (int i = 1; i < pListBean.pub_data.size(); i++) {
            if (!TextUtils.isEmpty(pListBean.pub_data.get(i).img))
                pictureSum++;
            else wordSum++;
        }

        if (pListBean.pub_data.size() > 1) {
            int number = pListBean.pub_data.size();
            // 屏幕宽度放不下全部条目时少显示一条
            if (DensityUtils.screenWidth < DeviceUtil.dipToPx(mContext, 225 + (pictureSum * 110) + wordSum * 90)) {
                number = number - 1;
            }
            // Starts at 1 because item 0 is already shown in the row header; number caps how many
            // children are added.
            for (int i = 1; i < number; i++) {
                View viewItem;

                if (!TextUtils.isEmpty(pListBean.pub_data.get(i).img)) {
                    // Inflated with a null parent, so the root's XML layout params are not
                    // applied; explicit params are set below before addView.
                    viewItem = LayoutInflater.from(mContext).inflate(R.layout.item_house_circle_house_intelligence_item_pictures, null);
                    ImageView mIvPicturesItem = viewItem.findViewById(R.id.iv_pictures_item);
                    Glide.with(mContext)
                            .load(pListBean.pub_data.get(i).img)
                            .placeholder(R.drawable.home_buyers_default_image_small)
                            .into(mIvPicturesItem);
                    ((TextView) viewItem.findViewById(R.id.tv_item_title)).setText(pListBean.pub_data.get(i).title);
                    ((TextView) viewItem.findViewById(R.id.tv_item_time)).setText(pListBean.pub_data.get(i).modify_time);
                    //防止循环对item对象重复更改的问题
                    int position = i;
                    viewItem.setOnClickListener(view -> {
                        openPictureItem(pListBean, position, view);
                    });
                } else {
                    viewItem = LayoutInflater.from(mContext).inflate(R.layout.item_house_circle_house_intelligence_item_text, null);
                    ((TextView) viewItem.findViewById(R.id.tv_item_title)).setText(pListBean.pub_data.get(i).title);
                    ((TextView) viewItem.findViewById(R.id.tv_item_time)).setText(pListBean.pub_data.get(i).modify_time);
                    //防止循环对item对象重复更改的问题
                    int position = i;
                    viewItem.setOnClickListener(view -> {
                        openTextItem(pListBean, position, view);
                    });
                }
                // Wrap-content in both directions lets each child keep its own measured size
                // inside ll_others.
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                viewItem.setLayoutParams(layout);
                mLlOthers.addView(viewItem);
            }
        }
    }


}
