/*
 * Binds a mixed home feed of followed items, in which each row's enum type selects both a layout
 * and a bind routine. The constructor registers one layout per type ordinal. convert turns the
 * holder's view type back into that enum, resets the bottom divider, and dispatches to a binder.
 * Each binder casts the item to the bean it expects and returns without binding when the item is
 * another class. Most taps are logged with the analytics agent and then either open a screen
 * directly or are handed to one of two optional listeners, which are read at tap time.
 */
package com.ralsanex.platform.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralratra.chat.R;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.buildinginfo.housetype.HouseTypeInformationActivity;
import com.ralsanex.platform.home.attention.MyAttentionActivity;
import com.ralsanex.platform.home.bean.HomeAttentionItem;
import com.ralsanex.platform.home.bean.IndexFeedEntry.HomeAttentionBean;
import com.ralsanex.platform.question.ui.detail.QuestionDetailActivity;
import com.ralsanex.platform.recommend.ui.house_banner.activity.ImageScanSimpleActivity;
import com.ralsanex.platform.util.UrlRouter;
import com.ralsanex.platform.widget.AtlasMediaView;
import com.ralsanex.platform.widget.ExpandableTextView;
import com.ralsanex.platform.widget.dialog.AttentionActionLayout;
import com.platform.lib.glide.ImageLoader;

import java.io.Serializable;
import java.util.List;

import static com.ralsanex.platform.home.bean.HomeAttentionItem.HomeAttentionItemType.HOME_ATTENTION_ASK_PIC;
import static com.ralsanex.platform.home.bean.HomeAttentionItem.HomeAttentionItemType.HOME_ATTENTION_ASK_TEXT;
import static com.ralsanex.platform.home.bean.HomeAttentionItem.HomeAttentionItemType.HOME_ATTENTION_NEW_ASK;

/**
 * convert and bindCommonHeader index the enum's values() by the holder's view type directly, so a
 * view type outside the enum's range throws ArrayIndexOutOfBoundsException instead of binding.
 */
public class HomeAttentionItemAdapter extends BaseMultiItemQuickAdapter<HomeAttentionItem, BaseViewHolder> {
    /**
     * Context used for image loading and for some intents; other click handlers use the base
     * adapter's mContext instead.
     */
    private Context context;
    /**
     * Optional receiver for taps on a row's background or detail arrow; while null, those taps are
     * only logged.
     */
    private OnDynamicClickListener dynamicClickListener;
    /**
     * Optional receiver for the actions on user-dynamic rows; while null, those taps are only
     * logged.
     */
    private OnUserActionListener userActionListener;

    /**
     * Each layout is keyed by the enum ordinal, which must equal the item type the item reports,
     * because binding maps the view type back through values()[...]. Several types share one
     * layout, so a recycled view can arrive with visibility left by another type's binder.
     */
    public HomeAttentionItemAdapter(Context context, List<HomeAttentionItem> data) {
        super(data);
        this.context = context;

        addItemType(HomeAttentionItem.HomeAttentionItemType.HOME_ATTENTION_TOP_RED.ordinal(), R.layout.item_home_attention_red_group);
        addItemType(HomeAttentionItem.HomeAttentionItemType.HOME_ATTENTION_COUPON.ordinal(), 2131493580);
        addItemType(HomeAttentionItem.HomeAttentionItemType.HOME_ATTENTION_HOUSE_DYNAMIC_PIC.ordinal(), R.layout.item_home_attention_common_header_pic);
        addItemType(HomeAttentionItem.HomeAttentionItemType.HOME_ATTENTION_HOUSE_DYNAMIC_TEXT.ordinal(), R.layout.item_home_attention_common_header_text);
        addItemType(HomeAttentionItem.HomeAttentionItemType.HOME_ATTENTION_USER_DYNAMIC.ordinal(), R.layout.item_home_attention_user_dynamic);
        addItemType(HomeAttentionItem.HomeAttentionItemType.HOME_ATTENTION_ACTIVITY.ordinal(), 2131493578);
        addItemType(HomeAttentionItem.HomeAttentionItemType.HOME_ATTENTION_HOUSE_PRICE.ordinal(), 2131493583);
        // Article rows reuse the house-news layouts; they differ only in the fields the binder
        // reads (read_num, pic and link instead of click_count, picurl and url).
        addItemType(HomeAttentionItem.HomeAttentionItemType.HOME_ATTENTION_LJH_PIC.ordinal(), R.layout.item_home_attention_common_header_pic);
        addItemType(HomeAttentionItem.HomeAttentionItemType.HOME_ATTENTION_LJH_TEXT.ordinal(), R.layout.item_home_attention_common_header_text);
        addItemType(HomeAttentionItem.HomeAttentionItemType.HOME_ATTENTION_HOUSE_TYPE.ordinal(), 2131493584);
        addItemType(HomeAttentionItem.HomeAttentionItemType.HOME_ATTENTION_ASK_PIC.ordinal(), 2131493579);
        addItemType(HomeAttentionItem.HomeAttentionItemType.HOME_ATTENTION_ASK_TEXT.ordinal(), 2131493579);
        addItemType(HomeAttentionItem.HomeAttentionItemType.HOME_ATTENTION_NEW_ASK.ordinal(), 2131493579);
    }

    /**
     * Fills the header block that most types share, using bean.info. Items that are not list beans
     * are left untouched, and a null info hides the whole block and binds nothing else in it.
     */
    private void bindCommonHeader(BaseViewHolder holder, HomeAttentionItem item) {
        if (!(item instanceof HomeAttentionBean.DataBean.ListBean)) {
            return;
        }
        final HomeAttentionBean.DataBean.ListBean bean = (HomeAttentionBean.DataBean.ListBean) item;
        View headerView = holder.getView(R.id.include_home_attention_common_header);
        if (bean.info == null) {
            headerView.setVisibility(View.GONE);
            return;
        } else {
            headerView.setVisibility(View.VISIBLE);
        }
        ImageView headPic = (ImageView) holder.getView(R.id.header_pic_view);
        ImageLoader.getInstance().loadImageWithTransform(context, headPic, bean.info.pic, R.drawable.img_recomment_sample);
        TextView headTitle = (TextView) holder.getView(R.id.header_title_view);
        headTitle.setText(bean.info.house_name);
        View headContentGroup = holder.getView(R.id.header_detail_group);
        TextView headBuildAdress = (TextView) holder.getView(R.id.header_adress_text_view);
        headBuildAdress.setText(bean.info.district);
        TextView headPublisTime = (TextView) holder.getView(R.id.header_public_time_text_view);
        headPublisTime.setText(bean.info.publish_time);
        // Address and publish time show only as a pair: if either is empty the whole group is
        // hidden. For example, a set district with an empty publish_time hides both.
        if (TextUtils.isEmpty(bean.info.district) || TextUtils.isEmpty(bean.info.publish_time)) {
            headContentGroup.setVisibility(View.GONE);
        } else {
            headContentGroup.setVisibility(View.VISIBLE);
        }

        // 有楼盘则打开楼盘详情，否则打开链接
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                // When both hid and link are empty, the tap is only logged.
                if (!TextUtils.isEmpty(bean.info.hid)) {
                    UrlRouter.openBuildingDetail(context, bean.info.city, bean.info.hid);
                }else if (!TextUtils.isEmpty(bean.info.link)) {
                    UrlRouter.openLink(context, bean.info.link);
                }
            }
        });
        // The listener field is read on each tap, not captured at bind time, so a listener set
        // after binding still receives the bean.
        View toDetailView = holder.getView(R.id.bg_image_view);
        toDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                if (dynamicClickListener != null) {
                    dynamicClickListener.onItemClick(bean);
                }
            }
        });
        // Same ordinal-to-enum mapping as in convert.
        final HomeAttentionItem.HomeAttentionItemType type
                = HomeAttentionItem.HomeAttentionItemType.values()[holder.getItemViewType()];
        // Ask and article rows show the poster rather than the building. The title set from
        // house_name above is replaced by username, and the avatar load from info.header follows
        // the pic load into the same view, so it is the one that stays.
        switch (type) {
            case HOME_ATTENTION_NEW_ASK:
            case HOME_ATTENTION_ASK_PIC:
            case HOME_ATTENTION_ASK_TEXT:
            case HOME_ATTENTION_LJH_PIC:
            case HOME_ATTENTION_LJH_TEXT:
                headTitle.setText(bean.info.username);
                ImageLoader.getInstance().loadCenterCrop(context, headPic, bean.info.header);
                break;
            default:
                break;
        }
    }


    /**
     * Can be called before or after binding, since the handlers read the field when tapped.
     */
    public void setDynamicClickListener(OnDynamicClickListener dynamicClickListener) {
        this.dynamicClickListener = dynamicClickListener;
    }

    public void setUserActionListener(OnUserActionListener userActionListener) {
        this.userActionListener = userActionListener;
    }

    /**
     * Dispatch point for every row. TOP_RED and USER_DYNAMIC have their own headers and skip
     * bindCommonHeader. Every other case binds the common header first and the body second, which
     * lets a body binder such as bindPicArticleItem override a header view. A type with no case
     * here gets only the divider reset.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeAttentionItem item) {
        final HomeAttentionItem.HomeAttentionItemType type
                = HomeAttentionItem.HomeAttentionItemType.values()[helper.getItemViewType()];

        hideLastDivider(helper, item);

        switch (type) {
            case HOME_ATTENTION_TOP_RED:
                bindTopRedItem(helper, item);
                break;
            case HOME_ATTENTION_COUPON:
                bindCommonHeader(helper, item);
                bindCouponItem(helper, item);
                break;
            case HOME_ATTENTION_HOUSE_DYNAMIC_PIC:
                bindCommonHeader(helper, item);
                bindHouseDynamicPicItem(helper, item);
                break;
            case HOME_ATTENTION_HOUSE_DYNAMIC_TEXT:
                bindCommonHeader(helper, item);
                bindHouseDynamicTextItem(helper, item);
                break;
            case HOME_ATTENTION_ACTIVITY:
                bindCommonHeader(helper, item);
                bindActivityItem(helper, item);
                break;
            case HOME_ATTENTION_HOUSE_PRICE:
                bindCommonHeader(helper, item);
                bindHousePriceItem(helper, item);
                break;
            case HOME_ATTENTION_USER_DYNAMIC:
                bindUserDynamicItem(helper, item);
                break;
            // The three ask types share one binder and one layout; the type is passed along only
            // to choose what a tap opens.
            case HOME_ATTENTION_NEW_ASK:
                bindCommonHeader(helper, item);
                bindAskItem(helper, item,HOME_ATTENTION_NEW_ASK);
                break;
            case HOME_ATTENTION_ASK_PIC:
            {
                bindCommonHeader(helper, item);
                bindAskItem(helper, item,HOME_ATTENTION_ASK_PIC);
            }
            break;
            case HOME_ATTENTION_ASK_TEXT:
            {
                bindCommonHeader(helper, item);
                bindAskItem(helper, item,HOME_ATTENTION_ASK_TEXT);
            }
            break;
            case HOME_ATTENTION_HOUSE_TYPE:
                bindCommonHeader(helper, item);
                bindHouseTypeItem(helper, item);
                break;
            case HOME_ATTENTION_LJH_PIC:
                bindCommonHeader(helper, item);
                bindPicArticleItem(helper, item);
                break;
            case HOME_ATTENTION_LJH_TEXT:
                bindCommonHeader(helper, item);
                bindTextArticleItem(helper, item);
                break;
        }
    }

    /**
     * Scratch references that several binders reassign on each bind; they point at whichever
     * holder's views were bound last and carry nothing between rows.
     */
    TextView titleView;
    TextView contentView;
    ImageView picView;
    View actionView;

    /**
     * Top summary row, which expects an InfoBean rather than a list bean. Each child of red_group
     * is treated as an ImageView and paired with the picture at the same index. For example, with
     * 4 children and 2 pics, children 0 and 1 load pics 0 and 1 and children 2 and 3 are hidden.
     */
    private void bindTopRedItem(BaseViewHolder helper, HomeAttentionItem item) {
        if (!(item instanceof HomeAttentionBean.InfoBean)) {
            return;
        }
        final HomeAttentionBean.InfoBean bean = (HomeAttentionBean.InfoBean) item;
        ViewGroup redGroup = (ViewGroup) helper.getView(R.id.red_group);
        // When pics is null the loop is skipped, so the children keep whatever visibility and
        // image they already had.
        if (bean.pics != null) {
            int childCount = redGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                ImageView childView = (ImageView) redGroup.getChildAt(i);
                if (i < bean.pics.size()) {
                    childView.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadCenterCrop(context, childView, bean.pics.get(i));
                } else {
                    childView.setVisibility(View.GONE);
                }
            }
        }
        TextView attentionCountView = (TextView) helper.getView(R.id.attention_count_text_view);
        attentionCountView.setText(bean.total);
        helper.getView(R.id.to_mine_attention_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                // Opens the follow-list screen directly; this tap does not go through either
                // listener.
                mContext.startActivity(new Intent(mContext, MyAttentionActivity.class));
            }
        });
    }

    /**
     * 卡券
     */
    private void bindCouponItem(BaseViewHolder helper, HomeAttentionItem item) {
        // Coupon body. content_text_view receives the coupon name but is then hidden, so the name
        // shows only in the title view.
        if (!(item instanceof HomeAttentionBean.DataBean.ListBean)) {
            return;
        }
        final HomeAttentionBean.DataBean.ListBean bean = (HomeAttentionBean.DataBean.ListBean) item;
        TextView couponContentView = (TextView) helper.getView(R.id.content_text_view);
        couponContentView.setText(bean.coupon_name);
        couponContentView.setVisibility(View.GONE);
        TextView couponTitleView = (TextView) helper.getView(R.id.title_text_view);
        couponTitleView.setText(bean.coupon_name);
        TextView buttonText = (TextView) helper.getView(R.id.attention_detail_text_view);
        // Without button_text the button is not touched and keeps the text it already had, which
        // on a recycled view comes from an earlier row.
        if (!TextUtils.isEmpty(bean.button_text)) {
            buttonText.setText(bean.button_text);
        }
        TextView tvTime = helper.getView(R.id.tv_time);
        tvTime.setVisibility(View.VISIBLE);

        TextView tvRange = helper.getView(R.id.tv_range);
        tvRange.setVisibility(View.VISIBLE);
        // Validity range: starttime "A" with endtime "B" gives "A-B", and either end alone is
        // shown by itself. With neither, the range and its time label are both hidden. Both are
        // set visible just above, so a recycled row that hid them shows them again.
        if (!TextUtils.isEmpty(bean.starttime) && !TextUtils.isEmpty(bean.endtime)) {
            tvRange.setText(bean.starttime + "-" + bean.endtime);
        } else if (!TextUtils.isEmpty(bean.starttime)) {
            tvRange.setText(bean.starttime + "");
        } else if (!TextUtils.isEmpty(bean.endtime)) {
            tvRange.setText(bean.endtime + "");
        } else {
            tvRange.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
        }
        ImageView couponPicView = (ImageView) helper.getView(R.id.pic_view);
        ImageLoader.getInstance().loadCenterCrop(context, couponPicView, bean.coupon_pic);
        helper.getView(R.id.cover_group_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                UrlRouter.openLink(mContext, bean.url);
            }
        });
    }

    /**
     * 楼盘动态-图文
     */
    private void bindHouseDynamicPicItem(BaseViewHolder helper, HomeAttentionItem item) {
        // House news with a picture: title, summary (zhaiyao), a read count built from
        // click_count, and picurl as the image. Tapping the cover opens bean.url.
        if (!(item instanceof HomeAttentionBean.DataBean.ListBean)) {
            return;
        }
        final HomeAttentionBean.DataBean.ListBean bean = (HomeAttentionBean.DataBean.ListBean) item;
        titleView = (TextView) helper.getView(R.id.title_text_view);
        titleView.setText(bean.title);
        contentView = (TextView) helper.getView(R.id.content_text_view);
        contentView.setText(bean.zhaiyao);
        TextView lookNumTV = (TextView) helper.getView(R.id.look_num_text_view);
        // Both read-count views get the same text, e.g. click_count 120 gives "120阅读". The
        // tv_read_count copy is then hidden, leaving look_num_text_view as the visible one.
        lookNumTV.setText(bean.click_count +"阅读");
        TextView lookTv = (TextView) helper.getView(R.id.tv_read_count);
        lookTv.setText(bean.click_count +"阅读");
        lookTv.setVisibility(View.GONE);
        picView = (ImageView) helper.getView(R.id.pic_view);
        ImageLoader.getInstance().loadCenterCrop(context, picView, bean.picurl);
        actionView = helper.getView(R.id.cover_group_view);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                UrlRouter.openLink(mContext, bean.url);
            }
        });
    }

    /**
     * 楼盘动态-文字
     */
    private void bindHouseDynamicTextItem(BaseViewHolder helper, HomeAttentionItem item) {
        if (!(item instanceof HomeAttentionBean.DataBean.ListBean)) {
            return;
        }
        final HomeAttentionBean.DataBean.ListBean bean = (HomeAttentionBean.DataBean.ListBean) item;
        // Text-only house news: the title view is looked up by raw id, and the summary goes into
        // an ExpandableTextView together with the row's layout position.
        TextView textTitleView = (TextView) helper.getView(2131298407);
        textTitleView.setText(bean.title);
        ExpandableTextView contentTextView = helper.getView(R.id.content);
        contentTextView.bindText(bean.zhaiyao, helper.getLayoutPosition());
        actionView = helper.getView(R.id.cover_group_view);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                UrlRouter.openLink(mContext, bean.url);
            }
        });
    }

    /**
     * 图文文章
     */
    private void bindPicArticleItem(BaseViewHolder helper, HomeAttentionItem item) {
        // Article with a picture. It runs after bindCommonHeader, so a non-empty info.headurl
        // replaces the avatar the header loaded from info.header. An empty headurl, or a null
        // info, leaves that avatar in place.
        if (!(item instanceof HomeAttentionBean.DataBean.ListBean)) {
            return;
        }
        final HomeAttentionBean.DataBean.ListBean bean = (HomeAttentionBean.DataBean.ListBean) item;
        titleView = (TextView) helper.getView(R.id.title_text_view);
        titleView.setText(bean.title);
        contentView = (TextView) helper.getView(R.id.content_text_view);
        contentView.setText(bean.zhaiyao);
        TextView lookNumTV = (TextView) helper.getView(R.id.look_num_text_view);
        lookNumTV.setText(bean.read_num +"阅读");
        TextView lookTv = (TextView) helper.getView(R.id.tv_read_count);
        lookTv.setText(bean.read_num +"阅读");
        lookTv.setVisibility(View.GONE);
        picView = (ImageView) helper.getView(R.id.pic_view);
        ImageLoader.getInstance().loadCenterCrop(context, picView, bean.pic);
        if (bean.info != null && !TextUtils.isEmpty(bean.info.headurl)) {
            ImageView headPic = (ImageView) helper.getView(R.id.header_pic_view);
            ImageLoader.getInstance().loadCenterCrop(context, headPic, bean.info.headurl);
        }
        actionView = helper.getView(R.id.cover_group_view);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                UrlRouter.openLink(mContext,bean.link);
            }
        });
    }

    /**
     * 文字文章
     */
    private void bindTextArticleItem(BaseViewHolder helper, HomeAttentionItem item) {
        // Text article: the same as the text house-news binder, except that a tap opens bean.link
        // instead of bean.url.
        if (!(item instanceof HomeAttentionBean.DataBean.ListBean)) {
            return;
        }
        final HomeAttentionBean.DataBean.ListBean bean = (HomeAttentionBean.DataBean.ListBean) item;
        TextView textTitleView = (TextView) helper.getView(2131298407);
        textTitleView.setText(bean.title);
        ExpandableTextView contentTextView = helper.getView(R.id.content);
        contentTextView.bindText(bean.zhaiyao, helper.getLayoutPosition());
        actionView = helper.getView(R.id.cover_group_view);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);

                UrlRouter.openLink(mContext, bean.link);
            }
        });
    }

    /**
     * Event body: name, start time from starttime, end time from bean.time, participant count,
     * optional button text, and a picture from coupon_pic. A cover tap opens bean.url.
     */
    private void bindActivityItem(BaseViewHolder helper, HomeAttentionItem item) {
        if (!(item instanceof HomeAttentionBean.DataBean.ListBean)) {
            return;
        }
        final HomeAttentionBean.DataBean.ListBean bean = (HomeAttentionBean.DataBean.ListBean) item;

        //1,活动名称
        TextView activeTitle = (TextView) helper.getView(R.id.content_text_view1);
        activeTitle.setText(bean.activity_name);
        //2，开始时间
        TextView startTimeView = (TextView) helper.getView(R.id.tv_start_time);
        startTimeView.setText(bean.starttime);
        // INVISIBLE keeps the view's space in the row, unlike GONE. A present value sets it back
        // to VISIBLE.
        if (TextUtils.isEmpty(bean.starttime)){
            startTimeView.setVisibility(View.INVISIBLE);
        } else {
            startTimeView.setVisibility(View.VISIBLE);
        }
        //3,结束时间
        TextView endTimeView = (TextView) helper.getView(R.id.end_time_text_view);
        endTimeView.setText(bean.time);
        if (TextUtils.isEmpty(bean.time)){
            endTimeView.setVisibility(View.INVISIBLE);
        } else {
            endTimeView.setVisibility(View.VISIBLE);
        }
        //4,参与人数
        contentView = (TextView) helper.getView(R.id.content_text_view);
        contentView.setVisibility(View.VISIBLE);
        // join_number is concatenated before the empty check, e.g. "12" gives "12人参加". An empty
        // value resets the text to a zero count but also hides the view, so that text is not seen.
        contentView.setText(bean.join_number + "人参加");
        if (TextUtils.isEmpty(bean.join_number)) {
            contentView.setText("0人参加");
            contentView.setVisibility(View.GONE);
        }
        //5,按钮文本
        if (!TextUtils.isEmpty(bean.button_text)) {
            TextView buttonText = (TextView) helper.getView(R.id.attention_detail_text_view);
            buttonText.setText(bean.button_text);
        }
        //6，配图
        picView = (ImageView) helper.getView(R.id.pic_view);
        ImageLoader.getInstance().loadCenterCrop(context, picView, bean.coupon_pic);
        //7，区域点击
        actionView = helper.getView(R.id.cover_group_view);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                UrlRouter.openLink(mContext, bean.url);
            }
        });
    }

    /**
     * House price body: the summary goes into the title view and both secondary content views are
     * hidden, leaving one line of text.
     */
    private void bindHousePriceItem(BaseViewHolder helper, HomeAttentionItem item) {
        if (!(item instanceof HomeAttentionBean.DataBean.ListBean)) {
            return;
        }
        final HomeAttentionBean.DataBean.ListBean bean = (HomeAttentionBean.DataBean.ListBean) item;
        titleView = (TextView) helper.getView(R.id.title_text_view);
        titleView.setText(bean.zhaiyao);
        TextView contentTitle2 = (TextView) helper.getView(2131298348);
        contentTitle2.setVisibility(View.GONE);
        TextView contentTitle3 = (TextView) helper.getView(R.id.content_text_view2);
        contentTitle3.setVisibility(View.GONE);
        actionView = helper.getView(R.id.cover_group_view);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                // Without info the tap is only logged; with info it opens the building by
                // info.city and info.hid.
                if (bean.info != null) {
                    UrlRouter.openBuildingDetail(mContext, bean.info.city, bean.info.hid);
                }
            }
        });

    }

    /**
     * Floor-plan body: the name is the title, the layout (hx) is the second line, and area and
     * price each show only when present. A tap opens the floor-plan screen with city and hid from
     * info plus the plan's seq, and only logs when info is null.
     */
    private void bindHouseTypeItem(BaseViewHolder helper, HomeAttentionItem item) {
        if (!(item instanceof HomeAttentionBean.DataBean.ListBean)) {
            return;
        }
        final HomeAttentionBean.DataBean.ListBean bean = (HomeAttentionBean.DataBean.ListBean) item;
        titleView = (TextView) helper.getView(R.id.title_text_view);
        titleView.setText(bean.name);
        TextView changeSale = (TextView) helper.getView(R.id.content_text_view2);
        changeSale.setText(bean.hx);
        View mView = helper.getView(R.id.view_line);
        TextView bArea = (TextView) helper.getView(R.id.content_text_view3);
        // The area text and the view_line separator toggle together. For example, area_value "89"
        // shows "建面89" and the line, while an empty value hides both.
        if (!TextUtils.isEmpty(bean.area_value)){
            bArea.setText("建面"+bean.area_value);
            bArea.setVisibility(View.VISIBLE);
            mView.setVisibility(View.VISIBLE);
        }else {
            bArea.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
        }

        TextView priceText = (TextView) helper.getView(2131298348);
        priceText.setText(bean.price);
        priceText.setVisibility(View.VISIBLE);
        // Price is made visible first and hidden again only when empty, so a recycled row that hid
        // it shows it again.
        if (TextUtils.isEmpty(bean.price)) {
            priceText.setVisibility(View.GONE);
        }

        picView = (ImageView) helper.getView(R.id.pic_view);
        ImageLoader.getInstance().loadCenterCrop(context, picView, bean.pic);
        actionView = helper.getView(R.id.cover_group_view);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                if (bean.info != null) {
                    Intent intent = new Intent(context, HouseTypeInformationActivity.class);
                    intent.putExtra("city", bean.info.city);
                    intent.putExtra("hid", bean.info.hid);
                    intent.putExtra("seq", bean.seq);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Question row shared by three types. The house name, title, praise and comment counts, reply
     * and picture are bound the same way for all of them; only the tap target depends on type. The
     * house-name tap uses the bean's own city and hid, not those in info.
     */
    private void bindAskItem(BaseViewHolder helper, HomeAttentionItem item,HomeAttentionItem.HomeAttentionItemType type) {
        if (!(item instanceof HomeAttentionBean.DataBean.ListBean)) {
            return;
        }
        final HomeAttentionBean.DataBean.ListBean bean = (HomeAttentionBean.DataBean.ListBean) item;
        TextView houseName = helper.getView(R.id.tv_house_name);
        houseName.setText(bean.housename);
        // The name is hidden when empty, but the house_name_group tap handler is attached either
        // way.
        if (!TextUtils.isEmpty(bean.housename)) {
            houseName.setVisibility(View.VISIBLE);
        }else {
            houseName.setVisibility(View.GONE);
        }
        ViewGroup houseNameLayout = helper.getView(R.id.house_name_group);
        houseNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                UrlRouter.openBuildingDetail(mContext, bean.city, bean.hid);

            }
        });

        //标题
        TextView askTitleView = (TextView) helper.getView(2131300150);
        askTitleView.setText(bean.title);


        //赞同数
        TextView likePraiseCountText = helper.getView(R.id.tv_praise);
        likePraiseCountText.setText(bean.praise_num+"赞同");
        // The number is appended to the label, e.g. praise_num "3" gives "3赞同". An empty value
        // falls back to a zero count; comment_num below follows the same pattern.
        if (TextUtils.isEmpty(bean.praise_num)) {
            likePraiseCountText.setText("0赞同");
        }

        //评论
        TextView commentCountText = helper.getView(R.id.tv_comment);
        commentCountText.setText(bean.comment_num+"评论");
        if (TextUtils.isEmpty(bean.comment_num)) {
            commentCountText.setText("0评论");
        }
        //回答
        TextView replyView = (TextView) helper.getView(R.id.content_text_view1);
        // An empty reply shows a no-answer placeholder instead.
        if (!TextUtils.isEmpty(bean.reply)) {
            replyView.setText( bean.reply);
        }else {
            replyView.setText("暂无回答");
        }
        picView = (ImageView) helper.getView(R.id.pic_view);
        // Visibility follows bean.pic, not the type, so an ASK_TEXT row that has a pic still shows
        // it.
        if (!TextUtils.isEmpty(bean.pic)) {
            ImageLoader.getInstance().loadCenterCrop(context, picView, bean.pic);
            picView.setVisibility(View.VISIBLE);
        }else {
            picView.setVisibility(View.GONE);
        }

        actionView = helper.getView(R.id.cover_group_view);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                //问题详情
                if (type == HOME_ATTENTION_NEW_ASK) {
                    // NEW_ASK opens the native question screen from city, questionid and hid;
                    // ASK_PIC and ASK_TEXT open bean.link in the web view.
                    openQuestionDetail(bean);

                }else {
                    context.startActivity(
                            new Intent(context, WebViewActivity.class)
                                    .putExtra("url", bean.link)
                    );
                }
            }
        });

    }

    /**
     * User post body. Poster details are bound only when info is non-null, and building details
     * only when house is non-null. The text, background, detail arrow and pictures are bound in
     * every case. Views guarded by those checks keep their previous state on a recycled row when
     * the matching part is null.
     */
    private void bindUserDynamicItem(BaseViewHolder helper, HomeAttentionItem item) {
        if (!(item instanceof HomeAttentionBean.DataBean.ListBean)) {
            return;
        }
        final HomeAttentionBean.DataBean.ListBean bean = (HomeAttentionBean.DataBean.ListBean) item;
        if (bean.info != null) {
            ImageView userAvaterView = (ImageView) helper.getView(R.id.header_pic_view);
            ImageLoader.getInstance().loadImageWithTransform(context, userAvaterView, bean.info.header, R.drawable.img_recomment_sample);

            userAvaterView.setOnClickListener(view -> {
                AnalyticsAgent.trackClick(view);
                UrlRouter.openLink(context, bean.info.link);
            });

            TextView identView = (TextView) helper.getView(R.id.header_top_img);
            // The badge shows only when level_ident is exactly "1".
            if ("1".equals(bean.info.level_ident)) {
                identView.setVisibility(View.VISIBLE);
            } else {
                identView.setVisibility(View.GONE);
            }
            TextView userNameView = (TextView) helper.getView(R.id.my_name);
            userNameView.setText(bean.info.username);


            TextView userExpView = (TextView) helper.getView(R.id.tv_username);
            // years is formatted into the personhome_year string resource.
            userExpView.setText(String.format(mContext.getResources().getString(R.string.personhome_year), bean.info.years));

            //关注按钮，自己发布的不显示
            AttentionActionLayout mHorizon = (AttentionActionLayout) helper.getView(R.id.horizon);
            // The follow control is hidden when uid is empty or equals the signed-in user's uid.
            if (!TextUtils.isEmpty(bean.info.uid) && !LoginManager.getInstance().getUid().equals(bean.info.uid)) {
                mHorizon.setVisibility(View.VISIBLE);
            } else {
                mHorizon.setVisibility(View.GONE);
            }
            // The control receives the current follow state now, and on a tap it receives uid,
            // username and that same state to act on.
            mHorizon.setAttentionLayout(bean.info.is_attention);
            mHorizon.setOnClickListener(view -> {
                        AnalyticsAgent.trackClick(view);
                        mHorizon.onFollowClick(bean.info.uid,bean.info.username,bean.info.is_attention);});

            // phone_icon visibility is decided in steps, each overriding the last. It is shown
            // here, hidden when user_400 is empty, hidden for user_type "funeng", and in the house
            // block below shown again for a "funeng" poster whose house has house_tel. For
            // example, a "funeng" poster with an empty user_400 and a house_tel ends up visible.
            helper.getView(R.id.phone_icon).setVisibility(View.VISIBLE);
            helper.getView(R.id.phone_icon).setOnClickListener(view -> dispatchUserClick(bean, view));
            helper.getView(R.id.im_icon).setOnClickListener(view -> dispatchPhoneClick(bean, view));
            if (TextUtils.isEmpty(bean.info.user_400)) {
                helper.getView(R.id.phone_icon).setVisibility(View.GONE);
            }

            // "funeng" posters also lose the follow control, whatever the uid check above decided.
            if ("funeng".equals(bean.info.user_type)){
                helper.getView(R.id.phone_icon).setVisibility(View.GONE);
                mHorizon.setVisibility(View.GONE);
            }
        }

        // Building card: the four text fields are set, and the card opens the building by
        // house.city and house.hid.
        if (bean.house != null) {
            helper.setText(R.id.build_name, bean.house.house_name);
            helper.setText(R.id.build_image, bean.house.project_desc);
            helper.setText(R.id.build_price, bean.house.price_display);
            helper.setText(R.id.build_location, bean.house.district);

            helper.getView(R.id.property_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsAgent.trackClick(v);
                    UrlRouter.openBuildingDetail(mContext, bean.house.city, bean.house.hid);
                }
            });
            // im_icon shows only when house.hid is non-empty.
            if (TextUtils.isEmpty(bean.house.hid)) {
                helper.getView(R.id.im_icon).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.im_icon).setVisibility(View.VISIBLE);
            }
            // The card itself shows only when is_show is exactly "1".
            if ("1".equals(bean.house.is_show)) {
                helper.getView(R.id.property_layout).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.property_layout).setVisibility(View.GONE);
            }
            // info is checked again here because this block also runs when info is null; in that
            // case phone_icon is not changed.
            if (!TextUtils.isEmpty(bean.house.house_tel) && bean.info != null && "funeng".equals(bean.info.user_type)){
                helper.getView(R.id.phone_icon).setVisibility(View.VISIBLE);

            }

        } else {
            // Without a house, the im_icon and the card are hidden.
            helper.getView(R.id.im_icon).setVisibility(View.GONE);
            helper.getView(R.id.property_layout).setVisibility(View.GONE);
        }
        ((ExpandableTextView) helper.getView(R.id.content)).bindText(bean.content, helper.getLayoutPosition());
        // bg_image_view is made visible here but is kept visible below only when content is empty.
        // When content is present it is hidden, leaving to_detail_image_view as the tap target for
        // the listener.
        View bgImageView = helper.getView(R.id.bg_image_view);
        bgImageView.setVisibility(View.VISIBLE);
        bgImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsAgent.trackClick(view);
                if (dynamicClickListener != null) {
                    dynamicClickListener.onItemClick(bean);
                }
            }
        });
        View toDetailView = helper.getView(R.id.to_detail_image_view);
        toDetailView.setVisibility(View.VISIBLE);
        toDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsAgent.trackClick(view);
                if (dynamicClickListener != null) {
                    dynamicClickListener.onItemClick(bean);
                }
            }
        });
        if (TextUtils.isEmpty(bean.content)) {//正文为空
            bgImageView.setVisibility(View.VISIBLE);
        } else {
            bgImageView.setVisibility(View.GONE);
        }
        // Pictures come from photo_manage. A multi-picture tap opens the viewer at the tapped
        // index, a single-picture tap opens it at index 0, and a live tap does nothing.
        AtlasMediaView atlasMediaView = (AtlasMediaView) helper.getView(R.id.picture_layout);
        atlasMediaView.setPics(bean.photo_manage);
        atlasMediaView.setOnItemClickListener(new AtlasMediaView.OnPicClickListener() {
            @Override
            public void onLiveClick(View view, String s) {
            }

            @Override
            public void onMultPicClick(View view, String s, int i, List<String> list) {
                openImageScan(bean, i);
            }

            @Override
            public void onPicClick(View view, String s) {
                openImageScan(bean, 0);
            }
        });
    }

    /**
     * Logs the tap and, when a user listener is set, reports the bean to its onAvatarClick.
     */
    private void dispatchUserClick(HomeAttentionBean.DataBean.ListBean bean, View view) {
        AnalyticsAgent.trackClick(view);
        if (userActionListener != null) {
            userActionListener.onAvatarClick(bean);
        }
    }

    /**
     * Logs the tap and, when a user listener is set, reports the bean to its onPhoneClick.
     */
    private void dispatchPhoneClick(HomeAttentionBean.DataBean.ListBean bean, View view) {
        AnalyticsAgent.trackClick(view);
        if (userActionListener != null) {
            userActionListener.onPhoneClick(bean);
        }
    }

    /**
     * Starts the question screen with extras keyed city, questionid and hid; a null bean starts
     * nothing.
     */
    private void openQuestionDetail(HomeAttentionBean.DataBean.ListBean listBean) {
        if ((listBean == null)) {
            return;
        }
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("city", listBean.city);
        intent.putExtra("questionid", listBean.questionid);
        intent.putExtra("hid", listBean.hid);
        context.startActivity(intent);
    }

    /**
     * Starts the image viewer with the whole photo list under "paths" and the start index under
     * "position". photo_manage must be null or a list class that implements Serializable, or the
     * cast throws ClassCastException.
     */
    private void openImageScan(HomeAttentionBean.DataBean.ListBean bean, int position) {
        Intent intent = new Intent(mContext, ImageScanSimpleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("paths", (Serializable) bean.photo_manage);// Bundle可直接传递序列化对象
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 最后一个Item隐藏分割线
     */
    private void hideLastDivider(BaseViewHolder holder, HomeAttentionItem item) {
        // Only the holder at the current last position hides its divider; other holders restore
        // it. The null check covers layouts that have no divider view.
        if (holder.getLayoutPosition() == getItemCount() - 1) {//最后一个
            // For example, when getItemCount() returns 5, the holder at position 4 hides its
            // divider and positions 0 to 3 show it. The state is written only when a row is bound,
            // so a row keeps its setting until it is bound again.
            View divider = holder.getView(R.id.bottom_divider);
            if (divider != null) {
                divider.setVisibility(View.GONE);
            }
        } else {
            View divider = holder.getView(R.id.bottom_divider);
            if (divider != null) {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Implemented by the host to handle the two action callbacks, which dispatchUserClick and
     * dispatchPhoneClick raise from user-dynamic rows.
     */
    public interface OnUserActionListener {
        void onAvatarClick(HomeAttentionBean.DataBean.ListBean listBean);

        void onPhoneClick(HomeAttentionBean.DataBean.ListBean listBean);
    }

    /**
     * Receives the bean when a row's background or detail arrow is tapped; both bindCommonHeader
     * and bindUserDynamicItem raise it.
     */
    public interface OnDynamicClickListener {
        void onItemClick(HomeAttentionBean.DataBean.ListBean bean);
    }
}
