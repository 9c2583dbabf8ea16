/*
 * Turns a list of HomeNewsItem into eight row layouts: six article styles plus a news group header
 * and footer. getItemViewType derives a RecommendItemType, first from newsGroupType and then from
 * item.type through RecommendItemTagType, and returns its ordinal. onCreateViewHolder and
 * onBindViewHolder map that ordinal back through values() to build the matching holder and call
 * its bind method. Every article bind method starts with bindBaseFields for the views shared
 * through BaseNewsViewHolder, then adds images, video length or live status. Lookup enums turn
 * server strings into resources and fall back to a NONE or none constant on unknown input.
 */
package com.ralsanex.platform.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.home.bean.HomeNewsItem;
import com.ralsanex.platform.lib.adapter.BaseListAdapter;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.recommend.bean.RecommendInfo;
import com.ralsanex.platform.recommend.ui.BorderTextView;
import com.ralsanex.platform.recommend.ui.RoundTextView;
import com.ralsanex.platform.util.TimeUtil;

import java.util.List;

public class NewsFirstAdapter extends BaseListAdapter<HomeNewsItem> {

    public NewsFirstAdapter(Context context, List<HomeNewsItem> items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a RecommendItemType ordinal from getItemViewType, so each case here must
        // stay in step with the constants and with the switch in onBindViewHolder.
        RecommendItemType type = RecommendItemType.values()[viewType];
        BaseViewHolder holder;
        switch (type) {
            case RECOMMEND_ITEM01:
                holder = new RecommendItem01ViewHolder(inflater, type.getLayoutRes(), parent);
                break;
            case RECOMMEND_ITEM02:
                holder = new RecommendItem02ViewHolder(inflater, type.getLayoutRes(), parent);
                break;
            case RECOMMEND_ITEM03:
                holder = new RecommendItem03ViewHolder(inflater, type.getLayoutRes(), parent);
                break;
            case RECOMMEND_ITEM04:
                holder = new RecommendItem04ViewHolder(inflater, type.getLayoutRes(), parent);
                break;
            case RECOMMEND_ITEM05:
                holder = new RecommendItem05ViewHolder(inflater, type.getLayoutRes(), parent);
                break;
            case RECOMMEND_ITEM06:
                holder = new RecommendItem06ViewHolder(inflater, type.getLayoutRes(), parent);
                break;
            case RECOMMEND_NEWS_GROUP_HEADER:
                holder = new NewsGroupHeaderViewHolder(inflater, type.getLayoutRes(), parent);
                break;
            case RECOMMEND_NEWS_GROUP_FOOTER:
                holder = new NewsGroupFooterViewHolder(inflater, type.getLayoutRes(), parent);
                break;
            default:
                // Only reachable if a RecommendItemType constant is added without a case here.
                throw new IllegalArgumentException("Not supported argument:" + viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, HomeNewsItem item, ViewGroup parent, int position, int viewType) {

        // The cast in each case relies on onCreateViewHolder having built the holder for the same
        // viewType. A mismatch between the two switches would throw ClassCastException.
        RecommendItemType type = RecommendItemType.values()[viewType];
        switch (type) {
            case RECOMMEND_ITEM01:
                bindItem01((RecommendItem01ViewHolder) holder, item);
                break;
            case RECOMMEND_ITEM02:
                bindItem02((RecommendItem02ViewHolder) holder, item);
                break;
            case RECOMMEND_ITEM03:
                bindItem03((RecommendItem03ViewHolder) holder, item);
                break;
            case RECOMMEND_ITEM04:
                bindItem04((RecommendItem04ViewHolder) holder, item);
                break;
            case RECOMMEND_ITEM05:
                bindItem05((RecommendItem05ViewHolder) holder, item);
                break;
            case RECOMMEND_ITEM06:
                bindItem06((RecommendItem06ViewHolder) holder, item);
                break;
            case RECOMMEND_NEWS_GROUP_HEADER:
                bindHeader((NewsGroupHeaderViewHolder) holder, item);
                break;
            case RECOMMEND_NEWS_GROUP_FOOTER:
                bindFooter((NewsGroupFooterViewHolder) holder, item);
                break;
            default:
                break;
        }

    }

    @Override
    public int getViewTypeCount() {
        // Returns 8, one per RecommendItemType, so every ordinal from getItemViewType lies in
        // 0..7.
        return RecommendItemType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        HomeNewsItem item = getItem(position);
        RecommendItemType itemType = null;
        // Group markers are checked before item.type, so a header or footer never uses an article
        // layout, whatever its type string is.
        if (RecommendInfo.NewsGroupType.NEWS_GROUP_HEADER.equals(item.newsGroupType)) {
            return RecommendItemType.RECOMMEND_NEWS_GROUP_HEADER.ordinal();
        }
        if (RecommendInfo.NewsGroupType.NEWS_GROUP_FOOTER.equals(item.newsGroupType)) {
            return RecommendItemType.RECOMMEND_NEWS_GROUP_FOOTER.ordinal();
        }
        // A missing type uses the single-image layout without consulting the tag enum.
        if (StringUtils.isEmpty(item.type)) {
            itemType = RecommendItemType.RECOMMEND_ITEM01;
        } else {
            // fromTag never returns null, because unknown text comes back as none, so the switch
            // always lands in a case.
            RecommendItemTagType itemTagType = RecommendItemTagType.fromTag(item.type);
            switch (itemTagType) {
                case news:
                    itemType = RecommendItemType.RECOMMEND_ITEM02;
                    break;
                case pic3:
                    itemType = RecommendItemType.RECOMMEND_ITEM03;
                    break;
                case bigpic:
                case ad:
                // Big picture, ad and multi-picture items all share the single large-image layout.
                // bindItem04 later hides the comment views for ads.
                case multipic: // 多图
                    itemType = RecommendItemType.RECOMMEND_ITEM04;
                    break;

                case live: // 直播
                    itemType = RecommendItemType.RECOMMEND_ITEM06;
                    break;

                case video:
                case vr:
                    itemType = RecommendItemType.RECOMMEND_ITEM05;
                    break;

                // The remaining tags (pic, media, topic, top, zhiding and none) go to ITEM01. For
                // example, type "zhiding" lands here, and bindItem01 then hides its date.
                default:
                    itemType = RecommendItemType.RECOMMEND_ITEM01;

                    break;
            }
        }

        // itemType is always assigned by this point, because every branch above sets it.
        return itemType.ordinal();
    }

    @Override
    public boolean isEnabled(int position) {
        // Clickability follows the same group markers as getItemViewType: headers are never
        // clickable.
        HomeNewsItem item = getItem(position);

        if (RecommendInfo.NewsGroupType.NEWS_GROUP_HEADER.equals(item.newsGroupType)) {
            return false;
        }

        // A footer is clickable only when it carries a link, which matches bindFooter hiding the
        // footer title when the link is empty.
        if (RecommendInfo.NewsGroupType.NEWS_GROUP_FOOTER.equals(item.newsGroupType) && StringUtils.isEmpty(item.link)) {
            return false;
        }

        return true;
    }

    protected void bindFooter(NewsGroupFooterViewHolder holder, HomeNewsItem item) {
        // Each bind sets the visibility both ways, so a recycled footer does not keep the previous
        // item's state.
        holder.container.setVisibility(StringUtils.isNotEmpty(item.link) ? View.VISIBLE : View.GONE);
        holder.title.setText(context.getString(R.string.news_group_footer, item.title));
        // isBeforeOfGroupHeader suppresses this divider bar, and bindBaseFields applies the same
        // flag to article dividers.
        holder.dividerBar.setVisibility(item.isBeforeOfGroupHeader ? View.GONE : View.VISIBLE);
    }

    protected void bindHeader(NewsGroupHeaderViewHolder holder, HomeNewsItem item) {
        holder.title.setText(item.title);
        // The color must match a constant's string exactly, including the "0x" prefix and the
        // case. "0x15D17B" gives GREEN, while "#15D17B" or null gives NONE, which uses the red
        // background.
        NewsGroupHeaderType groupType = NewsGroupHeaderType.fromColor(item.color);
        // 需要重新设置padding，不然会因为背景问题导致边距丢失
        int padLeft = holder.title.getPaddingLeft();
        int padRight = holder.title.getPaddingRight();
        int padTop = holder.title.getPaddingTop();
        int padBottom = holder.title.getPaddingBottom();
        // The four padding values above must be read before this call, because setting a
        // background drawable can replace the view's padding with the drawable's own.
        holder.title.setBackgroundResource(groupType.backgroundRes);
        holder.title.setPadding(padLeft, padTop, padRight, padBottom);
    }

    protected void bindItem06(RecommendItem06ViewHolder holder, HomeNewsItem item) {
        bindBaseFields(holder, item);

        // Live rows show neither comment nor source, even though bindBaseFields just set them.
        holder.commonIcon.setVisibility(View.GONE);
        holder.commonText.setVisibility(View.GONE);
        holder.sourceText.setVisibility(View.GONE);

        // Every image in this adapter is loaded with the same three mipmap resources.
        ImageLoader2.load(holder.image, item.pic, R.mipmap.newhouse_image_list_default, R.mipmap.newhouse_housetype_info_load, R.mipmap.newhouse_image_list_default);

        ViewUtil.setText(holder.liveView, item.hit);
        LiveStatus liveStatus = LiveStatus.fromCode(item.status);
        ViewUtil.setText(holder.liveStatus, item.desc);
        // NONE has colorRes 0, which is not a valid color resource, so it is skipped and the label
        // keeps whatever round color it already had.
        if (!LiveStatus.NONE.equals(liveStatus)) {
            holder.liveStatus.setRoundColor(context.getResources().getColor(liveStatus.colorRes));
        }
    }

    protected void bindItem05(RecommendItem05ViewHolder holder, HomeNewsItem item) {
        bindBaseFields(holder, item);
        // The formatted duration decides both the text and the visibility. An empty result hides
        // the length badge.
        String length = TimeUtil.formatDuration(item.length);
        holder.lengthText.setText(length);
        holder.lengthText.setVisibility(StringUtils.isNotEmpty(length) ? View.VISIBLE : View.GONE);

        RecommendItemTagType itemTagType = RecommendItemTagType.fromTag(item.type);
        // getItemViewType routes only video and vr tags to this layout, so in practice one of
        // these two icons is always set.
        switch (itemTagType) {
            case vr:
                holder.videoIcon.setImageResource(R.mipmap.ic_news_list_vr);
                break;
            case video:
                holder.videoIcon.setImageResource(R.mipmap.ic_news_list_video);
                break;
            default:
                break;
        }
        // The watch text is built even when item.view is empty, but the view is hidden in that
        // case.
        holder.sourceText.setVisibility(StringUtils.isNotEmpty(item.view) ? View.VISIBLE : View.GONE);
        holder.sourceText.setText(context.getString(R.string.watch, item.view));

        ImageLoader2.load(holder.image, item.pic, R.mipmap.newhouse_image_list_default, R.mipmap.newhouse_housetype_info_load, R.mipmap.newhouse_image_list_default);
    }

    protected void bindItem04(RecommendItem04ViewHolder holder, HomeNewsItem item) {
        bindBaseFields(holder, item);

        ImageLoader2.load(holder.image, item.pic, R.mipmap.newhouse_image_list_default, R.mipmap.newhouse_housetype_info_load, R.mipmap.newhouse_image_list_default);

        RecommendItemTagType itemTagType = RecommendItemTagType.fromTag(item.type);

        // Ads, and items whose tagtype is "8", have their comment icon and count hidden. Every
        // other item shows them, which undoes a hide left by a recycled ad row.
        boolean shouldHide = RecommendItemTagType.ad.equals(itemTagType) || "8".equals(item.tagtype);
        holder.commonIcon.setVisibility(shouldHide ? View.GONE : View.VISIBLE);
        holder.commonText.setVisibility(shouldHide ? View.GONE : View.VISIBLE);
    }

    protected void bindItem03(RecommendItem03ViewHolder holder, HomeNewsItem item) {
        bindBaseFields(holder, item);
        ImageLoader2.load(holder.image1, item.pic1, R.mipmap.newhouse_image_list_default, R.mipmap.newhouse_housetype_info_load, R.mipmap.newhouse_image_list_default);
        ImageLoader2.load(holder.image2, item.pic2, R.mipmap.newhouse_image_list_default, R.mipmap.newhouse_housetype_info_load, R.mipmap.newhouse_image_list_default);
        ImageLoader2.load(holder.image3, item.pic3, R.mipmap.newhouse_image_list_default, R.mipmap.newhouse_housetype_info_load, R.mipmap.newhouse_image_list_default);
    }

    protected void bindItem02(RecommendItem02ViewHolder holder, HomeNewsItem item) {
        bindBaseFields(holder, item);
    }

    protected void bindItem01(RecommendItem01ViewHolder holder, HomeNewsItem item) {
        bindBaseFields(holder, item);
        ImageLoader2.load(holder.image, item.pic, R.mipmap.newhouse_image_list_default, R.mipmap.newhouse_housetype_info_load, R.mipmap.newhouse_image_list_default);
        // Both the empty check and fromTag's fallback mean an untyped item just keeps the date
        // state left by bindBaseFields.
        if (!StringUtils.isEmpty(item.type)) {
            RecommendItemTagType itemTagType = RecommendItemTagType.fromTag(item.type);
            switch (itemTagType) {
                // Pinned-tag items hide the date. Nothing else in this method sets the date back
                // to visible.
                case zhiding:
                    holder.dateText.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    private void bindBaseFields(BaseNewsViewHolder holder, HomeNewsItem item) {

        holder.titleText.setText(item.title);
        // The divider is hidden on the item just before a group header, so the header's own
        // styling separates the two.
        holder.divider.setVisibility(item.isBeforeOfGroupHeader ? View.GONE : View.VISIBLE);
        // The type label is hidden when type_name is empty. Its colors change only when a color
        // string is supplied.
        bindTypeLabel(holder.typeText, item.type_name, item.bordercolor, item.textcolor);

        ViewUtil.setText(holder.sourceText, item.author);

        // For tagtype "8" the date and comment views are hidden, and only the shared fields set
        // above stay populated.
        if ("8".equals(item.tagtype)) {
            holder.dateText.setVisibility(View.GONE);
            holder.commonIcon.setVisibility(View.GONE);
            holder.commonText.setVisibility(View.GONE);
        } else {
            // The date and comment views are filled through ViewUtil.setText on this path, and the
            // comment icon is forced visible to undo a hide from a recycled row.
            holder.commonIcon.setVisibility(View.VISIBLE);
            ViewUtil.setText(holder.sourceText, item.author);
            ViewUtil.setText(holder.dateText, item.date);
            ViewUtil.setText(holder.commonText, item.review);
        }
    }

    private void bindTypeLabel(BorderTextView textView, String typeName, String bgColor, String textColor) {
        // The text is still set when empty, so a recycled label never shows a stale name.
        textView.setVisibility(StringUtils.isNotEmpty(typeName) ? View.VISIBLE : View.GONE);
        textView.setText(typeName);
        if (StringUtils.isNotEmpty(bgColor)) {
            // Server colors arrive as "0xRRGGBB", and replacing "0x" with "#" gives the "#RRGGBB"
            // form that Color.parseColor accepts. For example, "0xFF7B2B" becomes "#FF7B2B". A
            // string in any other format makes parseColor throw IllegalArgumentException.
            textView.setBorderColor(Color.parseColor(bgColor.replace("0x", "#")));
        }
        if (StringUtils.isNotEmpty(textColor)) {
            textView.setTextColor(Color.parseColor(textColor.replace("0x", "#")));
        }
    }

    protected static class RecommendItem01ViewHolder extends BaseNewsViewHolder {

        // 1张图
        protected ImageView image;

        public RecommendItem01ViewHolder(LayoutInflater inflater, int layoutId, ViewGroup parent) {
            super(inflater, layoutId, parent);
            image = (ImageView) ViewUtil.findView(itemView, R.id.recommend_item_img);
        }
    }

    /**
     * This type has no views beyond the shared base, so bindItem02 only calls bindBaseFields.
     */
    protected static class RecommendItem02ViewHolder extends BaseNewsViewHolder {

        public RecommendItem02ViewHolder(LayoutInflater inflater, int layoutId, ViewGroup parent) {
            super(inflater, layoutId, parent);
        }
    }

    /**
     * The three image ids are filled from pic1, pic2 and pic3 in that order by bindItem03.
     */
    protected static class RecommendItem03ViewHolder extends BaseNewsViewHolder {

        // 3张图
        protected ImageView image1;
        protected ImageView image2;
        protected ImageView image3;

        public RecommendItem03ViewHolder(LayoutInflater inflater, int layoutId, ViewGroup parent) {
            super(inflater, layoutId, parent);
            image1 = (ImageView) ViewUtil.findView(itemView, R.id.recommend_item_img01);
            image2 = (ImageView) ViewUtil.findView(itemView, R.id.recommend_item_img02);
            image3 = (ImageView) ViewUtil.findView(itemView, R.id.recommend_item_img03);
        }
    }

    protected static class RecommendItem04ViewHolder extends BaseNewsViewHolder {
        protected ImageView image;

        public RecommendItem04ViewHolder(LayoutInflater inflater, int layoutId, ViewGroup parent) {
            super(inflater, layoutId, parent);
            image = (ImageView) ViewUtil.findView(itemView, R.id.recommend_item_img);
        }
    }

    protected static class RecommendItem05ViewHolder extends BaseNewsViewHolder {
        protected TextView lengthText;
        protected ImageView image;
        protected ImageView videoIcon;

        public RecommendItem05ViewHolder(LayoutInflater inflater, int layoutId, ViewGroup parent) {
            super(inflater, layoutId, parent);
            lengthText = (TextView) ViewUtil.findView(itemView, R.id.recommend_item_length);
            image = (ImageView) ViewUtil.findView(itemView, R.id.recommend_item_img);
            videoIcon = (ImageView) ViewUtil.findView(itemView, R.id.iv_video_or_vr);
        }
    }

    protected static class RecommendItem06ViewHolder extends BaseNewsViewHolder {
        protected TextView liveView;
        protected RoundTextView liveStatus;
        protected ImageView image;

        public RecommendItem06ViewHolder(LayoutInflater inflater, int layoutId, ViewGroup parent) {
            super(inflater, layoutId, parent);
            // The live status view is cast to RoundTextView, so the item layout must use that
            // class for setRoundColor in bindItem06 to work.
            liveStatus = (RoundTextView) ViewUtil.findView(getItemView(), R.id.recommend_live_status);
            liveView = (TextView) ViewUtil.findView(getItemView(), R.id.recommend_live_view);
            image = (ImageView) ViewUtil.findView(itemView, R.id.recommend_item_img);
        }
    }

    /**
     * Holds the views shared by all six article layouts. Every article layout must contain these
     * ids, because bindBaseFields uses them without null checks.
     */
    protected static class BaseNewsViewHolder extends BaseViewHolder {
        protected TextView titleText;
        protected TextView sourceText;
        protected TextView dateText;
        protected TextView commonText;
        /**
         * 评论回复
         */
        protected ImageView commonIcon;

        public BaseNewsViewHolder(LayoutInflater inflater, int layoutId, ViewGroup parent) {
            super(inflater, layoutId, parent);
            titleText = (TextView) ViewUtil.findView(itemView, R.id.recomment_item_title);
            sourceText = (TextView) ViewUtil.findView(itemView, R.id.recommend_source_text);
            dateText = (TextView) ViewUtil.findView(itemView, R.id.recommend_date_text);
            typeText = (BorderTextView) ViewUtil.findView(itemView, R.id.recommend_type_text);
            commonText = (TextView) ViewUtil.findView(itemView, R.id.recommend_common_text);
            commonIcon = (ImageView) ViewUtil.findView(itemView, R.id.recommend_common_icon);
            divider = ViewUtil.findView(itemView, R.id.iv_divider);
            // 适配4.1的系统,以保持中间居中对齐
            RelativeLayout compatibility = (RelativeLayout) ViewUtil.findView(itemView, R.id.compatibility);
            // This runs only on API 16 and lower, and only when the layout contains the
            // compatibility container. Other layouts are left untouched.
            if (Build.VERSION.SDK_INT <= 16 && compatibility != null) {
                compatibility.setGravity(18);
            }

        }

        protected BorderTextView typeText;

        protected View divider;
    }

    /**
     * The header layout has just a title. Its background is chosen per item in bindHeader.
     */
    protected static class NewsGroupHeaderViewHolder extends BaseViewHolder {

        protected TextView title;

        public NewsGroupHeaderViewHolder(LayoutInflater inflater, int layoutId, ViewGroup parent) {
            super(inflater, layoutId, parent);
            title = (TextView) ViewUtil.findView(itemView, R.id.tv_header_title);
        }
    }

    /**
     * The container wraps the footer title, so hiding it in bindFooter removes the title along
     * with the clickable look.
     */
    protected static class NewsGroupFooterViewHolder extends BaseViewHolder {

        protected TextView title;
        protected LinearLayout container;
        protected View dividerBar;

        public NewsGroupFooterViewHolder(LayoutInflater inflater, int layoutId, ViewGroup parent) {
            super(inflater, layoutId, parent);
            title = (TextView) ViewUtil.findView(itemView, R.id.tv_footer_title);
            container = (LinearLayout) ViewUtil.findView(itemView, R.id.ll_footer_title_layout);
            dividerBar = ViewUtil.findView(itemView, R.id.iv_footer_divider_bar);
        }
    }

    /**
     * Maps a header color string to a background drawable. NONE reuses the red drawable as the
     * fallback.
     */
    public enum NewsGroupHeaderType {

        BLUE("0x5A71F6", R.drawable.bg_news_group_blue),
        GREEN("0x15D17B", R.drawable.bg_news_group_green),
        ORANGE("0xFF7B2B", R.drawable.bg_news_group_orange),
        PURPLE("0x8B5FF1", R.drawable.bg_news_group_purple),
        RED("0xF93F3F", R.drawable.bg_news_group_red),
        NONE("", R.drawable.bg_news_group_red);

        private String colorHex;

        private int backgroundRes;

        NewsGroupHeaderType(String colorHex, int backgroundRes) {
            this.colorHex = colorHex;
            this.backgroundRes = backgroundRes;
        }

        /**
         * This is a linear scan over six constants using exact equals. An empty string matches
         * NONE itself.
         */
        public static NewsGroupHeaderType fromColor(String colorHex) {

            for (NewsGroupHeaderType headerType : values()) {
                // equals is called on the constant's non-null string, so a null input simply
                // matches nothing and yields NONE.
                if (headerType.colorHex.equals(colorHex)) {
                    return headerType;
                }
            }

            return NONE;
        }
    }

    /**
     * Live status codes "0", "1" and "2" map to color resources. NONE's 0 marks "no color", and
     * callers check for it.
     */
    public enum LiveStatus {
        LIVE_BE_SOON("0", R.color.live_be_soon),
        LIVING("1", R.color.living),
        LIVE_REPLAY("2", R.color.live_replay),
        NONE("", 0);

        private String code;
        private int colorRes;

        LiveStatus(String code, int colorRes) {
            this.code = code;
            this.colorRes = colorRes;
        }

        /**
         * For example, "1" gives LIVING, while null or "3" gives NONE.
         */
        public static LiveStatus fromCode(String code) {
            for (LiveStatus status : values()) {
                if (status.code.equals(code)) {
                    return status;
                }
            }
            return NONE;
        }
    }

    /**
     * The constant names match the server tag strings, and each value equals its name.
     */
    public enum RecommendItemTagType {
        pic3("pic3"), pic("pic"), news("news"), bigpic("bigpic"), ad("ad"), media("media"), multipic("multipic"), topic("topic"),
        live("live"), video("video"), vr("vr"), top("top"), zhiding("zhiding"), none("none");

        private String value;

        RecommendItemTagType(final String value) {
            this.value = value;
        }

        /**
         * Empty or null input returns none before the loop, so the loop's equals never sees null.
         */
        public static RecommendItemTagType fromTag(String type) {
            if (StringUtils.isEmpty(type)) {
                return none;
            }
            RecommendItemTagType itemType = none;
            // The first exact, case-sensitive match is returned. "Video" in mixed case would not
            // match and falls back to none.
            for (RecommendItemTagType itemTagType : values()) {
                if (itemTagType.value.equals(type)) {
                    itemType = itemTagType;
                    return itemType;
                }
            }
            return itemType;
        }
    }

    /**
     * The constant order defines the view type ids: ITEM01 is 0 and the group footer is 7.
     * Inserting a constant shifts the later ids.
     */
    private enum RecommendItemType {

        RECOMMEND_ITEM01(R.layout.recommend_item01), RECOMMEND_ITEM02(R.layout.recommend_item02),
        RECOMMEND_ITEM03(R.layout.recommend_item03), RECOMMEND_ITEM04(R.layout.recommend_item04),
        RECOMMEND_ITEM05(R.layout.recommend_item05), RECOMMEND_ITEM06(R.layout.recommend_item06),
        RECOMMEND_NEWS_GROUP_HEADER(R.layout.item_news_group_header), RECOMMEND_NEWS_GROUP_FOOTER(R.layout.item_news_group_footer);

        private int layoutRes;

        RecommendItemType(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        public int getLayoutRes() {
            return layoutRes;
        }
    }
}
