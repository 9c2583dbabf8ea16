/*
 * Backs a list of discount promotions, picking one of two row layouts for each entry from its
 * is_kft string and filling a cached view holder with the title, cover image, start date and time,
 * and signup count. setEntries replaces the entries and addEntries appends to them; both call
 * notifyDataSetChanged. Clicking a row's title or poster records the click, tracks an
 * ActClickEvent and routes the entry's URL. KFT rows also show building tags that open
 * BuildingInformationActivity. Share clicks build a Share, store a bitmap (the loaded cover or a
 * bundled default) in the shared shareBitmap field, then show the share menu.
 */
package com.ralsanex.platform.discount.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;
import com.ralsanex.platform.common.bean.Share;
import com.ralsanex.platform.discount.bean.DiscountPromotionListBean;
import com.ralsanex.platform.util.ShareHelper;
import com.ralsanex.platform.util.UrlRouter;
import com.ralsanex.platform.util.analytics.EventTracker;
import com.ralsanex.platform.util.event.click.ActClickEvent;
import com.ralsanex.platform.widget.CountDownLayout;
import com.platform.lib.glide.ImageLoader;
import com.platform.lib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscountPromotionAdapter extends BaseAdapter {

    /**
     * The adapter owns this list and creates it empty. Incoming lists are copied into it with
     * addAll rather than kept, so later changes to a caller's list do not reach the rows.
     */
    private List<DiscountPromotionListBean.EntryBean> entries;
    private Context context;
    /**
     * Countdown views keyed by int. setEntries clears this map and releaseCountDowns stops every
     * view in it.
     */
    private SparseArray<CountDownLayout> countDownLayouts;
    /**
     * Written by shareWithImage just before sendShare reads it. A later share overwrites it, so
     * whichever share finishes loading last sets the bitmap in use.
     */
    Bitmap shareBitmap;

    /**
     * The adapter starts with no rows. Rows appear only after setEntries or addEntries fills the
     * internal list.
     */
    public DiscountPromotionAdapter(List<DiscountPromotionListBean.EntryBean> objects, Context context) {
        this.entries = new ArrayList<>();
        this.context = context;
        //初始化倒计时
        this.countDownLayouts = new SparseArray<>();
    }

    /**
     * Builds one building tag for a KFT row: one line, cut with an ellipsis at the end, and a 20
     * px left margin so the tags are spaced apart in their container. The size 11 is in sp, the
     * unit setTextSize(float) uses.
     */
    private TextView createTextView(String name) {
        TextView item = new TextView(context);
        item.setText(name);
        item.setEllipsize(TextUtils.TruncateAt.END);
        item.setMaxLines(1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(20, 0, 0, 0);
        item.setLayoutParams(params);
        item.setTextSize(11);
        item.setTextColor(context.getResources().getColor(R.color.purple_4a));
        return item;
    }


    /**
     * Shared by the title and poster clicks of both row types. The route uses the URL of the entry
     * at the position captured when the row was bound.
     */
    private void openItemUrl(int position){
        EventTracker.INSTANCE.trackEvent(new ActClickEvent(context.getClass()));
        UrlRouter.routeLink(context, entries.get(position).getUrl());
    }


    /**
     * Inflates the KFT layout and caches its child views only when there is no recycled view.
     * Every field is set again on each call, because a recycled view still shows the previous
     * entry's data.
     */
    private View getKftView(final int position, View convertView, ViewGroup parent) {
        KftViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_discount_layout_kft, parent, false);
            holder = new KftViewHolder();
            holder.tagContainer = (LinearLayout) convertView.findViewById(R.id.keywords_container);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.location = (TextView) convertView.findViewById(R.id.tv_product_location_message);
            holder.status = (TextView) convertView.findViewById(R.id.tv_product_status);
            holder.startDate = (TextView) convertView.findViewById(R.id.discount_date_day);
            holder.startTime = (TextView) convertView.findViewById(R.id.discount_date_time);
            holder.titleView = (TextView) convertView.findViewById(R.id.product_title);
            holder.posterImage = (ImageView) convertView.findViewById(R.id.iv_product);
            holder.signupCount = (TextView) convertView.findViewById(R.id.apply_counts);
            //得到分享控件
            holder.shareImage = (ImageView) convertView.findViewById(R.id.iv_share);

            // The holder is stored as the view's tag so the reuse branch can get it back. ListView
            // only passes a convertView of the same view type, which keeps the cast below valid.
            convertView.setTag(holder);

        } else {
            holder = (KftViewHolder) convertView.getTag();
        }
        // start_time is split on spaces, e.g. "day time" gives the day in startDate and the time
        // in startTime; both views are cleared first, so an empty value leaves them blank.
        holder.startDate.setText("");
        holder.startTime.setText("");
        if (!entries.get(position).getStart_time().isEmpty()){
            String [] startTimes= entries.get(position).getStart_time().split(" ");
            holder.startDate.setText(startTimes[0]);
            if ( startTimes.length >= 2){
                holder.startTime.setText(startTimes[1]);
            }
        }
        ImageLoader.getInstance().loadCenterCrop(context, holder.posterImage, entries.get(position).getActivity_cover());
        holder.title.setText(entries.get(position).getActivity_title());
        holder.location.setText("集合地点：" + entries.get(position).getMuster_location());
        holder.status.setText("活动状态：" + entries.get(position).getActivity_status());
        // Clearing the old tags first is needed, or a recycled row would keep the previous entry's
        // tags and add the new ones after them.
        holder.tagContainer.removeAllViews();
        holder.signupCount.setText(entries.get(position).getActivity_signup_num() + "人参加");
        // With an empty hname list no tags are added, and the container stays empty after the
        // clear above.
        if (entries.get(position).getHname().size() > 0) {
            for (int i = 0; i < entries.get(position).getHname().size(); i++) {
                TextView tag = createTextView(entries.get(position).getHname().get(i).getName());
                // The hid and city are copied into locals on each pass, so each tag's listener
                // opens its own building rather than the last one in the loop.
                String hid = "" + entries.get(position).getHname().get(i).getHid();
                String city = entries.get(position).getHname().get(i).getCity();
                tag.setBackgroundResource(R.drawable.discount_keywords_item_color_bg);
                tag.setPadding(10, 5, 10, 5);
                tag.setOnClickListener(v -> openBuilding(hid,city,v));
                holder.tagContainer.addView(tag);
            }
        }
        // Listeners are set again on every bind so they capture this position and not the one the
        // recycled view was first bound to.
        holder.shareImage.setOnClickListener(v -> onKftShareClick(position,v));
        
        holder.titleView.setOnClickListener(v -> onKftTitleClick(position,v));
        
        holder.posterImage.setOnClickListener(v -> onKftPosterClick(position,v));
        return convertView;
    }

    /**
     * Follows the same inflate-or-reuse pattern as getKftView, using the other layout and its own
     * holder. There are no building tags or location and status lines here.
     */
    private View getOtherView(final int position, View convertView, ViewGroup parent) {
        OtherViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_discount_layout_other, parent, false);
            holder = new OtherViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_product_title);
            holder.detailView = (TextView) convertView.findViewById(R.id.product_title);
            holder.startDate = (TextView) convertView.findViewById(R.id.discount_date_day);
            holder.startTime = (TextView) convertView.findViewById(R.id.discount_date_time);
            holder.introduce = (TextView) convertView.findViewById(R.id.discount_brief_layout);
            holder.countDownLayout = (CountDownLayout) convertView.findViewById(R.id.discount_detail_time);
            holder.signupCount = (TextView) convertView.findViewById(R.id.discount_apply_counts);
            holder.shareImage = (ImageView) convertView.findViewById(R.id.discount_share_url);
            holder.posterImage = (ImageView) convertView.findViewById(R.id.discount_detail_img);
            convertView.setTag(holder);
        } else {
            holder = (OtherViewHolder) convertView.getTag();
        }
        holder.title.setText(entries.get(position).getActivity_title());
        holder.introduce.setText(entries.get(position).getActivity_introduce());
        holder.signupCount.setText(entries.get(position).getActivity_signup_num()+"人参加");
        ImageLoader.getInstance().loadCenterCrop(context, holder.posterImage, entries.get(position).getActivity_cover());
        holder.startDate.setText("");
        holder.startTime.setText("");
        // Splits the start time the same way as the KFT row. For example, "day time" puts day in
        // startDate and time in startTime, and a value with no space fills only startDate.
        if (!entries.get(position).getStart_time().isEmpty()){
            String [] startTimes= entries.get(position).getStart_time().split(" ");
            holder.startDate.setText(startTimes[0]);
            if ( startTimes.length >= 2){
                holder.startTime.setText(startTimes[1]);
            }
        }
        holder.detailView.setOnClickListener(v -> onOtherTitleClick(position,v));
        
        holder.posterImage.setOnClickListener(v -> onOtherPosterClick(position,v));

        holder.shareImage.setOnClickListener(v -> onOtherShareClick(position,v));
        return convertView;
    }

    /**
     * Logs the click and tracks the event, then passes hid and city as string extras in an Intent
     * given to BuildingInformationActivity.launch.
     */
    private void openBuilding(String hid,String city,View view) {
        AnalyticsAgent.trackViewClick(view);
        EventTracker.INSTANCE.trackEvent(new ActClickEvent(context.getClass()));
        Intent intent = new Intent();
        intent.putExtra("hid", hid);
        intent.putExtra("city", city);
        BuildingInformationActivity.launch(context, intent);
    }

    private void onKftPosterClick(final int position, View view){
        AnalyticsAgent.trackViewClick(view);
        openItemUrl(position);
    }

    private void onKftTitleClick(final int position, View view){
        AnalyticsAgent.trackViewClick(view);
        openItemUrl(position);
    }

    /**
     * Builds a mini-program share from the entry. The title becomes the title, the introduction
     * becomes both description and summary, the cover becomes picUrl and the URL becomes both the
     * webpage and link URL. The path ends with the hid, so hid 42 gives
     * "/pages/detail/detail?id=42".
     */
    private void onKftShareClick(final int position, View view){
        AnalyticsAgent.trackViewClick(view);
        shareWithImage(new Share.Builder()
                .setTitle(entries.get(position).getActivity_title())
                .setWType(Share.WXType.MINI)
                .setDescription(entries.get(position).getActivity_introduce())
                .setWebpageUrl(entries.get(position).getUrl())
                .setPicUrl(entries.get(position).getActivity_cover())
                .setSummary(entries.get(position).getActivity_introduce())
                .setUrl(entries.get(position).getUrl())
                .setPath("/pages/detail/detail?id=" + entries.get(position).getHid())
                .setUserName("MINI_PROGRAM_USER_NAME")
                .build());
    }

    private void onOtherTitleClick(final int position, View view){
        AnalyticsAgent.trackViewClick(view);
        openItemUrl(position);
    }

    private void onOtherPosterClick(final int position, View view){
        AnalyticsAgent.trackViewClick(view);
        openItemUrl(position);
    }

    /**
     * Builds a share with the same fields as onKftShareClick, so both row types share identically.
     */
    private void onOtherShareClick(final int position, View view){
        AnalyticsAgent.trackViewClick(view);
        shareWithImage(new Share.Builder()
                .setTitle(entries.get(position).getActivity_title())
                .setWType(Share.WXType.MINI)
                .setDescription(entries.get(position).getActivity_introduce())
                .setWebpageUrl(entries.get(position).getUrl())
                .setPicUrl(entries.get(position).getActivity_cover())
                .setSummary(entries.get(position).getActivity_introduce())
                .setUrl(entries.get(position).getUrl())
                .setPath("/pages/detail/detail?id=" + entries.get(position).getHid())
                .setUserName("MINI_PROGRAM_USER_NAME")
                .build());
    }


    /**
     * Caches the KFT row's view lookups so findViewById runs only once, when the view is inflated.
     */
    private class KftViewHolder {
        LinearLayout tagContainer;
        TextView title, location, status, startDate, startTime;
        TextView titleView;
        TextView signupCount;
        ImageView posterImage;
        ImageView shareImage;
    }

    /**
     * Caches the other row's view lookups, including its countdown view.
     */
    private class OtherViewHolder {
        TextView title;
        TextView detailView;
        TextView startDate;
        TextView startTime;
        TextView introduce;
        CountDownLayout countDownLayout;
        TextView signupCount;
        ImageView posterImage;
        ImageView shareImage;
    }


 /**
  * Rebuilds the share with the bitmap currently in shareBitmap and a one-item list holding picUrl
  * for the QQ image list, then opens the share menu. It must run only after shareBitmap has been
  * set for this share.
  */
 private void sendShare(Share share) {
        ArrayList<String> imageUrl = new ArrayList<>();
        imageUrl.add(share.picUrl);
        Share shareResult = new Share.Builder()
                .setTitle(share.title)
                .setBitmap(shareBitmap)
                .setQQShareImages(imageUrl)
                .setWType(share.wType)
                .setUserName(share.userName)
                .setPath(share.path)
                .setWebpageUrl(share.webpageUrl)
                .setDescription(share.description)
                .setSummary(share.summary)
                .setUrl(share.linkUrl)
                .build();
        new ShareHelper(context).showShareMenu(shareResult);
    }

    /**
     * Does nothing when the link URL is empty, so entries without a URL cannot be shared.
     */
    private void shareWithImage(final Share share) {
        if (TextUtils.isEmpty(share.linkUrl)) {
            return;
        }
        if (!TextUtils.isEmpty(share.picUrl)) {
            // The bitmap loads asynchronously, so the share menu appears only when onReady fires,
            // not when the share icon is tapped.
            ImageLoader.getInstance().preloadBitmap(context, share.picUrl, new ImageLoader.LoadCallback() {
                @Override
                public void onReady(Bitmap bitmap) {
                    shareBitmap = bitmap;
                    sendShare(share);
                }
            });

        } else {
            //兼容所有分享
            shareBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_discount_default);
            sendShare(share);
        }
    }

    /**
     * Pairs a type code with a layout. The adapter's view type is the constant's ordinal, 0 for
     * KFT and 1 for OTHER, not the discountType value.
     */
    public enum ItemViewType {
        VIEW_TYPE_KFT(1, R.layout.item_discount_layout_kft),
        VIEW_TYPE_OTHER(2, R.layout.item_discount_layout_other);

        private int discountType;
        private int layoutId;

        private ItemViewType(int discountType, int resId) {
            this.discountType = discountType;
            this.layoutId = resId;
        }

    }

    /**
     * A null or empty list is ignored and no refresh is triggered. Otherwise the entries are
     * appended after the existing rows.
     */
    public void addEntries(List<DiscountPromotionListBean.EntryBean> entries) {
        if (!CollectionUtils.isEmpty(entries)) {
            this.entries.addAll(entries);
            notifyDataSetChanged();
        }
    }


    /**
     * 释放倒计时
     */
    public void releaseCountDowns() {
        if (countDownLayouts == null) {
            return;
        }
        int size = countDownLayouts.size();
        // Walks the map by index with keyAt and stops each non-null countdown view it finds.
        for (int i = 0; i < size; i++) {
            CountDownLayout countDownLayout = countDownLayouts.get(countDownLayouts.keyAt(i));
            if (countDownLayout != null) {
                countDownLayout.stop();
            }
        }
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * "1" maps to ordinal 0 (KFT), and "2" or any other string maps to ordinal 1 (OTHER). The
     * result must stay below getViewTypeCount so that ListView can recycle rows by type.
     */
    @Override
    public int getItemViewType(int position) {
        String type = this.entries.get(position).getIs_kft();
        switch (type) {
            case "1":
                return ItemViewType.VIEW_TYPE_KFT.ordinal();
            case "2":
            default:
                return ItemViewType.VIEW_TYPE_OTHER.ordinal();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Indexing values() with the ordinal from getItemViewType turns it back into the enum
        // constant. For example, is_kft "1" gives 0, which selects VIEW_TYPE_KFT.
        ItemViewType[] itemType = ItemViewType.values();
        switch (itemType[type]) {
            case VIEW_TYPE_KFT:
                return getKftView(position, convertView, parent);
            case VIEW_TYPE_OTHER:
                return getOtherView(position, convertView, parent);
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // The value must be at least 2, because getItemViewType can return ordinals 0 and 1.
        return DiscountListAdapter.ViewType.values().length;
    }

    /**
     * Clears the entries and the countdown map before copying the new list in. A null or empty
     * list leaves the adapter empty, and the refresh still runs so the list is cleared on screen.
     */
    public void setEntries(List<DiscountPromotionListBean.EntryBean> entries) {
        this.entries.clear();
        this.countDownLayouts.clear();
        if (!CollectionUtils.isEmpty(entries)) {
            this.entries.addAll(entries);
        }
        notifyDataSetChanged();
    }
}
