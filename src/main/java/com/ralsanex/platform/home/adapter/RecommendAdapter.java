/*
 * Binds the home recommendation feed, a list whose rows come in several types. The constructor
 * maps each row type's enum ordinal to a layout. convert turns the holder's view type back into
 * that enum and hands the row to one bind method, then shows or hides the divider. Most bind
 * methods set visibility in both branches, so a recycled holder never keeps state from an earlier
 * row. Phone and consult taps go through the dispatch methods to an optional
 * OnRecommendClickListener. Other taps go straight to UrlRouter or to the image viewer.
 */
package com.ralsanex.platform.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralratra.chat.R;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.home.bean.HomeRecommendItem;
import com.ralsanex.platform.home.bean.ShowShowEntry;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.recommend.ui.house_banner.activity.ImageScanSimpleActivity;
import com.ralsanex.platform.util.UrlRouter;
import com.ralsanex.platform.widget.AtlasMediaView;
import com.ralsanex.platform.widget.ExpandableTextView;
import com.ralsanex.platform.widget.dialog.AttentionActionLayout;
import com.platform.lib.glide.ImageLoader;

import java.io.Serializable;
import java.util.List;

public class RecommendAdapter extends BaseMultiItemQuickAdapter<HomeRecommendItem.RecommendItem,BaseViewHolder> {
    /**
     * Null until setRecommendItemClickListener is called; both dispatch methods check it before
     * forwarding.
     */
    private OnRecommendClickListener listener;
    /**
     * Used for image loading and link opening; the protected constructor leaves it null.
     */
    private Context context;
    /**
     * Passes null data and registers no item types.
     */
    protected RecommendAdapter() {
        super(null);
    }

    /**
     * One layout a row type; the view type is the ordinal of the row's RecommendItemType (see
     * convert), the three ask types and the two news types sharing a layout.
     */
    public RecommendAdapter(Context context, List<HomeRecommendItem.RecommendItem> data) {
        super(data);
        this.context = context;
        // The key must be the ordinal, because convert maps the view type back with
        // values()[viewType].
        addItemType(HomeRecommendItem.RecommendItemType.RECOMMENDITEM_HOUSE_TYPE.ordinal(), R.layout.home_recommend_item_house_type);
        addItemType(HomeRecommendItem.RecommendItemType.RECOMMENDITEM_ACTIVITY.ordinal(), R.layout.home_recommend_item_activity);
        addItemType(HomeRecommendItem.RecommendItemType.RECOMMENDITEM_NEWS.ordinal(), R.layout.home_recommend_item_news);
        addItemType(HomeRecommendItem.RecommendItemType.RECOMMENDITEM_PUBLISH_NEWS.ordinal(), R.layout.home_recommend_item_news);
        addItemType(HomeRecommendItem.RecommendItemType.RECOMMENDITEM_LIVE.ordinal(), R.layout.home_recommend_item_live);
        addItemType(HomeRecommendItem.RecommendItemType.RECOMMENDITEM_USER_DYNAMIC.ordinal(), R.layout.home_recommend_item_user_dynamic);
        addItemType(HomeRecommendItem.RecommendItemType.RECOMMENDITEM_ASK.ordinal(), R.layout.home_recommend_item_ask);
        addItemType(HomeRecommendItem.RecommendItemType.RECOMMENDITEM_ASK_NO_PIC.ordinal(), R.layout.home_recommend_item_ask);
        addItemType(HomeRecommendItem.RecommendItemType.RECOMMENDITEM_ASK_NEW.ordinal(), R.layout.home_recommend_item_ask);
    }

    /**
     * Only stores the listener; passing null stops phone and consult taps from being forwarded,
     * though they are still logged.
     */
    public void setRecommendItemClickListener(OnRecommendClickListener listener) {
        this.listener = listener;
    }



    /**
     * Compares the holder's layout position with getItemCount() - 1; with 5 rows, only position 4
     * hides its line.
     */
    private void bindDivider(BaseViewHolder helper,HomeRecommendItem.RecommendItem item){
        View view = helper.getView(R.id.view_line);
        int position =helper.getLayoutPosition();
        if(position == getItemCount() -1){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
    }
    /*
    绑定活动item
     */
    private void bindActivityItem(BaseViewHolder helper, ShowShowEntry.HomeShowBean.RecommendBean item){
        TextView titleView = helper.getView(R.id.tv_title);
        titleView.setText(item.title);
        ImageView imgView = helper.getView(R.id.iv_head);
        ImageLoader.getInstance().loadCenterCrop(context,imgView,item.cover);
        TextView startDateTv = helper.getView(R.id.tv_addr);
        startDateTv.setText(item.start_date);
        // Hidden when the start date is empty and shown again otherwise, so a recycled view follows
        // the item now bound.
        if(TextUtils.isEmpty(item.start_date)){
            // INVISIBLE keeps the view's space in the row, unlike GONE.
            startDateTv.setVisibility(View.INVISIBLE);
        }else {
            startDateTv.setVisibility(View.VISIBLE);
        }
        TextView timeTv = helper.getView(R.id.tv_time);
        timeTv.setText(item.time);
        // Same rule as the start date: an empty time hides the view, a present one shows it.
        if(TextUtils.isEmpty(item.time)){
            timeTv.setVisibility(View.INVISIBLE);
        }else {
            timeTv.setVisibility(View.VISIBLE);
        }


        TextView joinCountTv = helper.getView(R.id.joinCount);
        // A count of "12" reads "12人参加". A null or empty count is rewritten to "0人参加" and then
        // hidden, so it never shows.
        joinCountTv.setText(item.join_number+"人参加");
        joinCountTv.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(item.join_number)){
            joinCountTv.setText("0人参加");
            joinCountTv.setVisibility(View.GONE);
        }

    }

    private void bindAskItem(BaseViewHolder helper, final ShowShowEntry.HomeShowBean.RecommendBean item, HomeRecommendItem.RecommendItemType type){
        TextView titleView = helper.getView(R.id.tv_ask_title);
        titleView.setText(item.title);
        TextView contentView = helper.getView(R.id.answer_tv);
        contentView.setText(item.content);
        // An empty answer is replaced with the placeholder text instead of leaving the view blank.
        if(TextUtils.isEmpty(item.content)){
            contentView.setText("暂无回答");
        }
        ImageView img = helper.getView(R.id.iv_head);
        if(TextUtils.isEmpty(item.house_cover)){
            img.setVisibility(View.GONE);
        }else {
            img.setVisibility(View.VISIBLE);
        }
        // This second check decides the final visibility, and the cover is loaded only when it is
        // non-empty.
        if(!TextUtils.isEmpty(item.house_cover)){
            img.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadCenterCrop(context,img,item.house_cover);
        }else {
            img.setVisibility(View.GONE);
        }
        TextView groupBuildTv = helper.getView(R.id.title_tv);
        groupBuildTv.setText(item.housename);
        // An empty house name hides the link, but the click handler below is attached either way.
        if(!TextUtils.isEmpty(item.housename)){
            groupBuildTv.setVisibility(View.VISIBLE);
        }else {
            groupBuildTv.setVisibility(View.GONE);
        }
        groupBuildTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsAgent.trackViewOnClick(view);
                // Uses the base adapter's mContext rather than the context field.
                UrlRouter.openBuildingDetail(mContext,item.city,item.hid);
            }
        });
        TextView zanTv = helper.getView(R.id.zan_tv);
        // The text is built first; a null or empty praise would read "null人赞同" or "人赞同", so it is
        // overwritten with "0人赞同".
        zanTv.setText(item.praise+"人赞同");
        if(TextUtils.isEmpty(item.praise)){
            zanTv.setText("0人赞同");
        }
        TextView commentCountTv = helper.getView(R.id.comment_count_tv);
        // Same pattern as praise: an empty count falls back to "0评论".
        commentCountTv.setText(item.comment_number+"评论");
        if(TextUtils.isEmpty(item.comment_number)){
            commentCountTv.setText("0评论");
        }


    }

    /*
    绑定用户动态item
     */
    private void bindUserDynamicItem(BaseViewHolder helper, final ShowShowEntry.HomeShowBean.RecommendBean item){
        // When info is null, the author views are cleared and hidden so a recycled holder shows
        // nothing from an earlier item.
        if(item.info != null) {
            ImageView avatarView = helper.getView(R.id.avatar_iv);
            ImageLoader.getInstance().loadImageWithTransform(context, avatarView, item.info.header, R.drawable.ic_photo_default);
            //点击头像打开用户链接
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsAgent.trackViewOnClick(view);
                    UrlRouter.openLink(context, item.info.link);
                }
            });
            TextView zrTv = helper.getView(R.id.zr_tv);
            // Comparing from the literal side means a null level_ident simply hides the badge.
            if ("1".equals(item.info.level_ident)) {
                zrTv.setVisibility(View.VISIBLE);
            } else {
                zrTv.setVisibility(View.GONE);
            }
            TextView nickNameTv = helper.getView(R.id.nickname_tv);
            nickNameTv.setText(item.info.username);
            TextView yearTv = helper.getView(R.id.years_tv);
            // The resource is a format string that takes the years value as its argument.
            final String format = mContext.getResources().getString(R.string.year_market);
            if (!TextUtils.isEmpty(item.info.years)) {
                yearTv.setVisibility(View.VISIBLE);
                yearTv.setText(String.format(format, item.info.years));
            } else {
                yearTv.setVisibility(View.GONE);
            }
            TextView speakTimeTv = helper.getView(R.id.tv_speak_time);

            final AttentionActionLayout attentionLayout = helper.getView(R.id.attention_layout);
            // The follow button is hidden for an empty uid and for the logged-in user's own posts.
            if (TextUtils.isEmpty(item.info.uid) || item.info.uid.equals(LoginManager.getInstance().getUid())) {//为空或是当前用户
                attentionLayout.setVisibility(View.GONE);
            } else {
                attentionLayout.setVisibility(View.VISIBLE);
            }
            // The button shows the state bound now, and the tap passes the current uid, username
            // and is_attention to onFollowClick.
            attentionLayout.setAttentionLayout(item.info.is_attention);
            attentionLayout.setOnClickListener(v -> {
                AnalyticsAgent.trackViewOnClick(v);
                attentionLayout.onFollowClick(item.info.uid, item.info.username, item.info.is_attention);
            });
            // Shown first and then hidden by the checks below; order matters because a later check
            // overrides an earlier one.
            helper.getView(R.id.dial_phone_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.dial_phone_layout).setOnClickListener(v ->
                    dispatchPhoneClick(item, v)
            );
            if (TextUtils.isEmpty(item.info.user_400)) {
                helper.getView(R.id.dial_phone_layout).setVisibility(View.GONE);
            }
            // A "funeng" author hides both the dial and the follow controls, whatever was decided
            // above.
            if ("funeng".equals(item.info.user_type)) {
                helper.getView(R.id.dial_phone_layout).setVisibility(View.GONE);
                attentionLayout.setVisibility(View.GONE);
            }
        } else {
            ImageView avatarView = helper.getView(R.id.avatar_iv);
            ImageLoader.getInstance().loadImageWithTransform(context, avatarView, null, R.drawable.ic_photo_default);
            avatarView.setOnClickListener(null);
            helper.getView(R.id.zr_tv).setVisibility(View.GONE);
            helper.setText(R.id.nickname_tv, "");
            helper.getView(R.id.years_tv).setVisibility(View.GONE);
            helper.getView(R.id.attention_layout).setVisibility(View.GONE);
            helper.getView(R.id.dial_phone_layout).setVisibility(View.GONE);
        }

        if(item.house !=null) {
            TextView houseNameTv = helper.getView(R.id.tv_house_name);
            houseNameTv.setText(item.house.house_name);
            TextView address_Tv = helper.getView(R.id.address_tv);
            address_Tv.setText(item.house.project_desc);
            TextView priceTv = helper.getView(R.id.price_tv);
            priceTv.setText(item.house.price_display);
            TextView disTv = helper.getView(R.id.district_tv);
            disTv.setText(item.house.district);
            // These VISIBLE calls are provisional; the hid and is_show checks below decide the
            // final state.
            helper.getView(R.id.house_detail).setVisibility(View.VISIBLE);
            helper.getView(R.id.launch).setVisibility(View.VISIBLE);
            helper.getView(R.id.launch).setOnClickListener(v ->
                    dispatchConsultClick(item, v)
            );
            //点击进入楼盘详情
            helper.getView(R.id.house_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsAgent.trackViewOnClick(view);
                    UrlRouter.openBuildingDetail(mContext, item.house.city, item.house.hid);
                }
            });

            // Without a hid there is nothing to consult about, so the launch button is hidden.
            if (TextUtils.isEmpty(item.house.hid)) {
                helper.getView(R.id.launch).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.launch).setVisibility(View.VISIBLE);
            }
            if ("1".equals(item.house.is_show)) {//楼盘可以展示
                helper.getView(R.id.house_detail).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.house_detail).setVisibility(View.GONE);
            }
            // This runs after the author block and can undo its hiding. For example, with
            // user_type "funeng", an empty user_400 and a set house_tel, the dial layout is hidden
            // twice above and shown again here.
            if (!TextUtils.isEmpty(item.house.house_tel)) {
                if (item.info != null && "funeng".equals(item.info.user_type)) {
                    helper.getView(R.id.dial_phone_layout).setVisibility(View.VISIBLE);
                }
            }
        }else {
            // With no house, both house views are hidden so a recycled row shows none of the
            // previous house.
            helper.getView(R.id.launch).setVisibility(View.GONE);
            helper.getView(R.id.house_detail).setVisibility(View.GONE);
        }



        ExpandableTextView expandableTextView = helper.getView(R.id.content);
        expandableTextView.bindText(item.content,helper.getLayoutPosition());
        // Registers image_layout for the adapter's child-click callback, which is separate from
        // the picture listener set just below.
        helper.addOnClickListener(R.id.image_layout);
        AtlasMediaView atlasMediaView = helper.getView(R.id.image_layout);
        atlasMediaView.setOnItemClickListener(new AtlasMediaView.OnPicClickListener() {
            @Override
            public void onMultPicClick(View view, String url, int position, List<String> urlList) {
                Intent intent = new Intent(mContext, ImageScanSimpleActivity.class);
                Bundle bundle=new Bundle();
                // The viewer receives the whole photo list plus the tapped index, so it can page
                // through every picture.
                bundle.putSerializable("paths", (Serializable) item.photo_manage);
                bundle.putInt("position",position);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }

            @Override
            public void onPicClick(View view, String url) {
                Intent intent = new Intent(mContext, ImageScanSimpleActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("paths", (Serializable) item.photo_manage);
                // The single-picture case always opens the viewer at index 0.
                bundle.putInt("position",0);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }

            // Live taps are ignored in this feed.
            @Override
            public void onLiveClick(View view, String url) {

            }
        });
        // The listener is set before the pictures are handed over.
        atlasMediaView.setPics(item.photo_manage);
    }

    /*
   绑定户型item
    */
    private void bindHouseTypeItem(BaseViewHolder helper, ShowShowEntry.HomeShowBean.RecommendBean item){
        ImageView imgView = helper.getView(R.id.iv_head);
        ImageLoader.getInstance().loadCenterCrop(context,imgView,item.pic);

        TextView titleView = helper.getView(R.id.tv_name);
        titleView.setText(item.name);

        TextView houseTypeTv = helper.getView(R.id.tv_house_type);
        houseTypeTv.setText(item.hx);

        View viewLine = helper.getView(R.id.line_view);
        TextView areaTv = helper.getView(R.id.tv_area);
        // An area of "89" displays "建面89". An empty area hides both the text and its separator
        // line together.
        if(!TextUtils.isEmpty(item.area)){
            areaTv.setText("建面"+item.area);
            areaTv.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        }else {
            areaTv.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }

        TextView priceTv = helper.getView(R.id.tv_price);
        priceTv.setText(item.price);
        // Shown first, then hidden if the price is empty, so recycled rows are reset either way.
        priceTv.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(item.price)){
            priceTv.setVisibility(View.GONE);
        }


    }

    private void bindLiveItem(BaseViewHolder helper, ShowShowEntry.HomeShowBean.RecommendBean item){
        TextView titleView = helper.getView(R.id.build_name_tv);
        titleView.setText(item.title);

        TextView liveCountTv = helper.getView(R.id.joinCount);
        // The same desc text goes into both joinCount and tv_desc.
        liveCountTv.setText(item.desc);

        TextView desTv = helper.getView(R.id.tv_desc);
        desTv.setText(item.desc);

        ImageView imgView = helper.getView(R.id.iv_head);
        ImageLoader.getInstance().loadCenterCrop(context,imgView,item.cover);
    }

    /*
       绑定资讯item
        */
    private void bindNewsItem(BaseViewHolder helper, ShowShowEntry.HomeShowBean.RecommendBean item){
        TextView titleView = helper.getView(R.id.tv_name);
        titleView.setText(item.title);

        TextView groupBuildView = helper.getView(R.id.joinCount);
        // This layout's joinCount view is reused to show the article content.
        groupBuildView.setText(item.content);

        TextView addrTv = helper.getView(R.id.tv_news_desc);
        addrTv.setText(item.desc);
        TextView liveCount = helper.getView(R.id.tv_live_count);
        // The news layout is shared with other rows, so the live count is always hidden here.
        liveCount.setVisibility(View.GONE);

        ImageView imgView = helper.getView(R.id.iv_head);
        ImageLoader.getInstance().loadCenterCrop(context,imgView,item.house_cover);

    }
    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendItem.RecommendItem item) {
        // Rows that are not RecommendBean return before bindDivider, so their divider is left as
        // the recycled view had it.
        if(item instanceof ShowShowEntry.HomeShowBean.RecommendBean == false){
            return;
        }
        ShowShowEntry.HomeShowBean.RecommendBean recommendItem = (ShowShowEntry.HomeShowBean.RecommendBean) item;
        // Relies on the view type being an ordinal registered in the constructor; any other value
        // throws ArrayIndexOutOfBoundsException.
        HomeRecommendItem.RecommendItemType type = HomeRecommendItem.RecommendItemType.values()[helper.getItemViewType()];
        // A type not listed here binds nothing but still gets the divider.
        switch (type){
            case RECOMMENDITEM_HOUSE_TYPE:
                bindHouseTypeItem(helper,recommendItem);
                break;
            case RECOMMENDITEM_ACTIVITY:
                bindActivityItem(helper,recommendItem);
                break;
            case RECOMMENDITEM_PUBLISH_NEWS:
            case RECOMMENDITEM_NEWS:
                bindNewsItem(helper,recommendItem);
                break;
            case RECOMMENDITEM_ASK_NEW:
                bindAskItem(helper,recommendItem,HomeRecommendItem.RecommendItemType.RECOMMENDITEM_ASK_NEW);
                break;
            case RECOMMENDITEM_ASK_NO_PIC:
                bindAskItem(helper,recommendItem,HomeRecommendItem.RecommendItemType.RECOMMENDITEM_ASK_NO_PIC);
                break;
            case RECOMMENDITEM_ASK:
                bindAskItem(helper,recommendItem,HomeRecommendItem.RecommendItemType.RECOMMENDITEM_ASK);
                break;
            case RECOMMENDITEM_LIVE:
                bindLiveItem(helper,recommendItem);
                break;
            case RECOMMENDITEM_USER_DYNAMIC:
                bindUserDynamicItem(helper,recommendItem);
                break;

        }
        // The divider is bound last, for every bound RecommendBean row.
        bindDivider(helper,item);

    }
    private void dispatchPhoneClick(ShowShowEntry.HomeShowBean.RecommendBean item, View view) {
        // The tap is logged even when no listener is set.
        AnalyticsAgent.trackViewOnClick(view);
        if (listener != null) {
            listener.onPhoneClick(item);
        }
    }

    /**
     * Reached from the launch button, which is only visible when the house has a hid.
     */
    private void dispatchConsultClick(ShowShowEntry.HomeShowBean.RecommendBean item, View view) {
        AnalyticsAgent.trackViewOnClick(view);
        if (listener != null) {
            listener.onConsultClick(item);
        }
    }

    /**
     * Host callbacks: onPhoneClick comes from dial_phone_layout, and onConsultClick from the
     * launch button.
     */
    public interface OnRecommendClickListener{
        void onPhoneClick(ShowShowEntry.HomeShowBean.RecommendBean item);
        void onConsultClick(ShowShowEntry.HomeShowBean.RecommendBean item);
    }
}
