/*
 * Turns recommendation items into list rows of eight layouts: news cards, a live card, and group
 * header and footer rows. getItemViewType reads each item's newsGroupType and type tag to pick a
 * RecommendItemType whose ordinal is the view type. onCreateViewHolder builds the holder for that
 * constant's layout, and onBindViewHolder casts it back and calls the matching bind method. Every
 * news bind starts with bindBaseNews and then adds or overrides views, so the later call decides
 * the final text and visibility. The nested enums map server strings to constants and fall back to
 * a default constant when nothing matches.
 */
package com.ralsanex.platform.recommend.adapter;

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
import com.ralsanex.platform.lib.adapter.BaseListAdapter;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.recommend.bean.RecommendInfo;
import com.ralsanex.platform.recommend.ui.BorderTextView;
import com.ralsanex.platform.recommend.ui.RoundTextView;
import com.ralsanex.platform.util.TimeUtil;

import java.util.List;

/**
 * 推荐adapter
 */

public class RecommendHomeAdapter extends BaseListAdapter<RecommendInfo.RecommendItemEntry.RecommendItem> {

    /**
     * The list and context are passed to BaseListAdapter; this class reads them back as the
     * inherited list, context and inflater fields.
     */
    public RecommendHomeAdapter(Context context, List<RecommendInfo.RecommendItemEntry.RecommendItem> data) {
        super(context, data);
    }

    /**
     * The adapter reports one view type per RecommendItemType constant, so every ordinal returned
     * by getItemViewType stays below this count.
     */
    @Override
    public int getViewTypeCount() {
        return RecommendItemType.values().length;
    }

    @Override
    public int getItemViewType(int position) {

        // The item's group role is checked before its type tag, so a header or footer item uses
        // its own layout whatever its type is.
        RecommendInfo.RecommendItemEntry.RecommendItem item = list.get(position);

        int viewType = 0;

        if (RecommendInfo.NewsGroupType.NEWS_GROUP_HEADER.equals(item.newsGroupType)) {
            viewType = RecommendItemType.RECOMMEND_NEWS_GROUP_HEADER.ordinal();
        } else if (RecommendInfo.NewsGroupType.NEWS_GROUP_FOOTER.equals(item.newsGroupType)) {
            viewType = RecommendItemType.RECOMMEND_NEWS_GROUP_FOOTER.ordinal();
        } else {

            // An item with a null or empty type gets the single-image layout, ITEM01.
            if (StringUtils.isEmpty(item.type)) {
                viewType = RecommendItemType.RECOMMEND_ITEM01.ordinal();
            } else {
                // fromTag returns none for unknown strings, and none falls to the default branch,
                // so unrecognised tags also use ITEM01.
                RecommendItemTagType tagType = RecommendItemTagType.fromTag(item.type);

                // For example, type "video" maps to RECOMMEND_ITEM05, ordinal 4. The tags media,
                // topic, top, zhiding and none are not listed here and end in the default branch.
                switch (tagType) {
                    case pic3:
                        viewType = RecommendItemType.RECOMMEND_ITEM03.ordinal();
                        break;

                    case pic:
                        viewType = RecommendItemType.RECOMMEND_ITEM01.ordinal();
                        break;

                    case news:
                        viewType = RecommendItemType.RECOMMEND_ITEM02.ordinal();
                        break;

                    // Ads, big pictures and multi-picture items share the large-image layout,
                    // ITEM04.
                    case ad:
                    case bigpic:
                    case multipic:
                        viewType = RecommendItemType.RECOMMEND_ITEM04.ordinal();
                        break;

                    // Video and vr share ITEM05; bindItem05 tells them apart only by the icon it
                    // sets.
                    case video:
                    case vr:
                        viewType = RecommendItemType.RECOMMEND_ITEM05.ordinal();
                        break;

                    case live:
                        viewType = RecommendItemType.RECOMMEND_ITEM06.ordinal();
                        break;

                    default:
                        viewType = RecommendItemType.RECOMMEND_ITEM01.ordinal();
                        break;
                }
            }

        }

        // The returned number is an enum ordinal, so reordering RecommendItemType constants
        // changes which layout each number means.
        return viewType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType comes from getItemViewType, so it is an ordinal inside the values array.
        RecommendItemType type = RecommendItemType.values()[viewType];

        BaseViewHolder viewHolder = null;
        switch (type) {
            case RECOMMEND_ITEM01:
                viewHolder = new Item01Holder(inflater, type.getLayoutId(), parent);
                break;
            case RECOMMEND_ITEM02:
                viewHolder = new Item02Holder(inflater, type.getLayoutId(), parent);
                break;
            case RECOMMEND_ITEM03:
                viewHolder = new Item03Holder(inflater, type.getLayoutId(), parent);
                break;
            case RECOMMEND_ITEM04:
                viewHolder = new Item04Holder(inflater, type.getLayoutId(), parent);
                break;
            case RECOMMEND_ITEM05:
                viewHolder = new Item05Holder(inflater, type.getLayoutId(), parent);
                break;
            case RECOMMEND_ITEM06:
                viewHolder = new LiveHolder(inflater, type.getLayoutId(), parent);
                break;

            case RECOMMEND_NEWS_GROUP_HEADER:
                viewHolder = new GroupHeaderHolder(inflater, type.getLayoutId(), parent);
                break;
            case RECOMMEND_NEWS_GROUP_FOOTER:
                viewHolder = new GroupFooterHolder(inflater, type.getLayoutId(), parent);
                break;
            // Every constant has a case above, so this branch is reached only if a constant is
            // added without a holder.
            default:
                throw new IllegalArgumentException("Not supported argument:" + viewType);
        }

        return viewHolder;
    }

    /**
     * The holder was created by onCreateViewHolder for the same viewType, which makes each cast
     * below match the holder's class.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, RecommendInfo.RecommendItemEntry.RecommendItem item, ViewGroup parent, int position, int viewType) {

        RecommendItemType type = RecommendItemType.values()[viewType];

        switch (type) {
            case RECOMMEND_ITEM01:
                bindItem01((Item01Holder) holder, item);
                break;
            case RECOMMEND_ITEM02:

                bindItem02((Item02Holder) holder, item);
                break;
            case RECOMMEND_ITEM03:

                bindItem03((Item03Holder) holder, item);
                break;
            case RECOMMEND_ITEM04:

                bindItem04((Item04Holder) holder, item);
                break;
            case RECOMMEND_ITEM05:

                bindItem05((Item05Holder) holder, item);
                break;
            case RECOMMEND_ITEM06:

                bindLive((LiveHolder) holder, item);
                break;

            case RECOMMEND_NEWS_GROUP_HEADER:

                bindGroupHeader((GroupHeaderHolder) holder, item);
                break;
            case RECOMMEND_NEWS_GROUP_FOOTER:

                bindGroupFooter((GroupFooterHolder) holder, item);
                break;
            default:
                break;
        }
    }

    /**
     * Header rows can never be clicked, footer rows can be clicked only when they carry a link,
     * and all other rows can be clicked.
     */
    @Override
    public boolean isEnabled(int position) {
        RecommendInfo.RecommendItemEntry.RecommendItem item = list.get(position);

        if (RecommendInfo.NewsGroupType.NEWS_GROUP_HEADER.equals(item.newsGroupType)) {
            return false;
        } else if (RecommendInfo.NewsGroupType.NEWS_GROUP_FOOTER.equals(item.newsGroupType)) {
            return !StringUtils.isEmpty(item.link);
        } else {
            return true;
        }
    }

    /**
     * Runs the shared news bind first, then loads the single image.
     */
    protected void bindItem01(final Item01Holder holder, final RecommendInfo.RecommendItemEntry.RecommendItem item) {

        bindBaseNews(holder, item);

        ImageLoader2.displayImage(holder.imageView, item.pic,
                R.mipmap.newhouse_image_list_default,
                R.mipmap.newhouse_housetype_info_load,
                R.mipmap.newhouse_image_list_default);

        // A zhiding tag hides the date after bindBaseNews has filled it; other tags leave the date
        // as bindBaseNews set it.
        if (!StringUtils.isEmpty(item.type)) {
            RecommendItemTagType tagType = RecommendItemTagType.fromTag(item.type);

            switch (tagType) {
                case zhiding:
                    holder.dateText.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * The text-only card needs nothing beyond the shared news fields.
     */
    protected void bindItem02(final Item02Holder holder, final RecommendInfo.RecommendItemEntry.RecommendItem item) {

        bindBaseNews(holder, item);
    }

    protected void bindItem03(final Item03Holder holder, final RecommendInfo.RecommendItemEntry.RecommendItem item) {

        bindBaseNews(holder, item);

        // The three slots read pic1, pic2 and pic3; each uses the same default, loading and error
        // images as the other cards.
        ImageLoader2.displayImage(holder.imageView01, item.pic1,
                R.mipmap.newhouse_image_list_default,
                R.mipmap.newhouse_housetype_info_load,
                R.mipmap.newhouse_image_list_default);

        ImageLoader2.displayImage(holder.imageView02, item.pic2,
                R.mipmap.newhouse_image_list_default,
                R.mipmap.newhouse_housetype_info_load,
                R.mipmap.newhouse_image_list_default);

        ImageLoader2.displayImage(holder.imageView03, item.pic3,
                R.mipmap.newhouse_image_list_default,
                R.mipmap.newhouse_housetype_info_load,
                R.mipmap.newhouse_image_list_default);
    }

    protected void bindItem04(final Item04Holder holder, final RecommendInfo.RecommendItemEntry.RecommendItem item) {

        bindBaseNews(holder, item);

        ImageLoader2.displayImage(holder.imageView, item.pic,
                R.mipmap.newhouse_image_list_default,
                R.mipmap.newhouse_housetype_info_load,
                R.mipmap.newhouse_image_list_default);

        // An item counts as an ad here if its tag is ad or its tagtype is "8"; bindBaseNews checks
        // only the tagtype.
        RecommendItemTagType tagType = RecommendItemTagType.fromTag(item.type);

        boolean isAdverBanner = RecommendItemTagType.ad.equals(tagType) ||
                "8".equals(item.tagtype);

        // This runs after bindBaseNews, so for a tagged ad it hides the icon and text that
        // bindBaseNews made visible.
        holder.commonIcon.setVisibility(isAdverBanner ? View.GONE : View.VISIBLE);

        holder.commonText.setVisibility(isAdverBanner ? View.GONE : View.VISIBLE);
    }

    protected void bindItem05(final Item05Holder holder, final RecommendInfo.RecommendItemEntry.RecommendItem item) {

        bindBaseNews(holder, item);

        // The duration label is hidden when formatDuration yields an empty string.
        String length = TimeUtil.formatDuration(item.length);
        holder.lengthText.setText(length);
        holder.lengthText.setVisibility(StringUtils.isNotEmpty(length) ? View.VISIBLE : View.GONE);

        // Only video and vr change the overlay icon; other tags keep the icon already in the view.
        RecommendItemTagType tagType = RecommendItemTagType.fromTag(item.type);

        switch (tagType) {
            case video:
                holder.videoIcon.setImageResource(R.mipmap.ic_news_list_video);
                break;

            case vr:
                holder.videoIcon.setImageResource(R.mipmap.ic_news_list_vr);
                break;
            default:
                break;
        }

        // sourceText is rewritten here with the watch-count string, replacing the author that
        // bindBaseNews wrote, and it is hidden when item.view is empty.
        holder.sourceText.setVisibility(StringUtils.isNotEmpty(item.view) ? View.VISIBLE : View.GONE);
        holder.sourceText.setText(context.getString(R.string.watch, item.view));

        ImageLoader2.displayImage(holder.imageView, item.pic,
                R.mipmap.newhouse_image_list_default,
                R.mipmap.newhouse_housetype_info_load,
                R.mipmap.newhouse_image_list_default);
    }

    /**
     * Binds a live card: the shared news bind first, then a view count and a status badge coloured
     * by the live status.
     */
    protected void bindLive(LiveHolder holder, RecommendInfo.RecommendItemEntry.RecommendItem item) {

        bindBaseNews(holder, item);

        // These hides run after bindBaseNews, which can make the icon visible, so the live card
        // always ends with them gone.
        holder.commonIcon.setVisibility(View.GONE);
        holder.commonText.setVisibility(View.GONE);
        holder.sourceText.setVisibility(View.GONE);

        ImageLoader2.displayImage(holder.imageView, item.pic,
                R.mipmap.newhouse_image_list_default,
                R.mipmap.newhouse_housetype_info_load,
                R.mipmap.newhouse_image_list_default);

        ViewUtil.setText(holder.viewText, item.hit);

        // For example, status "1" yields LIVING; a null or unmatched code yields NONE.
        LiveStatus status = LiveStatus.fromCode(item.status);

        // The badge text comes from item.desc, not from the status constant.
        ViewUtil.setText(holder.statusView, item.desc);
        // For NONE the round colour is not set, so the badge keeps the colour it already had.
        if (!LiveStatus.NONE.equals(status)) {
            holder.statusView.setRoundColor(context.getResources().getColor(status.colorRes));
        }
    }

    /**
     * Gives a group header its title and a coloured background picked from item.color.
     */
    protected void bindGroupHeader(GroupHeaderHolder holder, RecommendInfo.RecommendItemEntry.RecommendItem item) {
        holder.titleText.setText(item.title);

        // The colour string must match a constant exactly, prefix and case included; a lowercase
        // or unmatched value gives NONE and the red background.
        NewsGroupHeaderType headerType = NewsGroupHeaderType.fromColor(item.color);

        // Padding is read before the background change because setting a background drawable can
        // replace the view's padding; it is put back right after.
        int left = holder.titleText.getPaddingLeft();
        int right = holder.titleText.getPaddingRight();
        int top = holder.titleText.getPaddingTop();
        int bottom = holder.titleText.getPaddingBottom();

        holder.titleText.setBackgroundResource(headerType.backgroundRes);
        holder.titleText.setPadding(left, top, right, bottom);
    }

    /**
     * Shows the link area only when the footer has a link, which matches isEnabled making such
     * footers clickable.
     */
    protected void bindGroupFooter(GroupFooterHolder holder, RecommendInfo.RecommendItemEntry.RecommendItem item) {
        holder.linkLayout.setVisibility(StringUtils.isNotEmpty(item.link) ? View.VISIBLE : View.GONE);
        holder.titleText.setText(context.getString(R.string.news_group_footer, item.title));

        // The divider is hidden when the next row starts a new group, the same rule as
        // bindBaseNews uses.
        holder.dividerView.setVisibility(item.isBeforeOfGroupHeader ? View.GONE : View.VISIBLE);
    }

    /**
     * Fills the fields that every news card shares. Callers add their own views afterwards and may
     * override what this sets.
     */
    private void bindBaseNews(BaseNewsHolder holder, RecommendInfo.RecommendItemEntry.RecommendItem item) {
        holder.titleText.setText(item.title);
        // The divider is hidden for the row just before a group header.
        holder.dividerView.setVisibility(item.isBeforeOfGroupHeader ? View.GONE : View.VISIBLE);

        bindTypeText(holder.typeText, item.type_name, item.bordercolor, item.textcolor);
        ViewUtil.setText(holder.sourceText, item.author);

        // A tagtype of "8" hides the date, the common icon and the common text; otherwise the icon
        // is shown and the author, date and review texts are set.
        boolean isAdverBanner = "8".equals(item.tagtype);
        if (isAdverBanner) {
            holder.dateText.setVisibility(View.GONE);
            holder.commonIcon.setVisibility(View.GONE);
            holder.commonText.setVisibility(View.GONE);
        } else {
            holder.commonIcon.setVisibility(View.VISIBLE);

            ViewUtil.setText(holder.sourceText, item.author);
            ViewUtil.setText(holder.dateText, item.date);
            ViewUtil.setText(holder.commonText, item.review);
        }
    }

    /**
     * Shows the type label only when type_name is not empty. Each colour is applied only when
     * given, so an empty colour leaves the view's earlier colour.
     */
    private void bindTypeText(BorderTextView holder, String type_name, String bordercolor, String textcolor) {

        holder.setVisibility(StringUtils.isNotEmpty(type_name) ? View.VISIBLE : View.GONE);
        holder.setText(type_name);
        if (StringUtils.isNotEmpty(bordercolor)) {
            // The "0x" prefix is swapped for "#", so "0xFF7B2B" becomes "#FF7B2B", a form
            // Color.parseColor accepts; a string it cannot parse makes it throw
            // IllegalArgumentException.
            holder.setBorderColor(Color.parseColor(bordercolor.replace("0x", "#")));
        }
        if (StringUtils.isNotEmpty(textcolor)) {
            holder.setTextColor(Color.parseColor(textcolor.replace("0x", "#")));
        }
    }

    /**
     * 新闻列表类型
     */
    private enum RecommendItemType {
        /**
         * Each constant's ordinal is the list view type and its layoutId is the layout inflated
         * for it, so the order of constants matters.
         */
        RECOMMEND_ITEM01(R.layout.recommend_item01),//图片
        RECOMMEND_ITEM02(R.layout.recommend_item02),//文字
        RECOMMEND_ITEM03(R.layout.recommend_item03),//三图
        RECOMMEND_ITEM04(R.layout.recommend_item04),//大图
        RECOMMEND_ITEM05(R.layout.recommend_item05),//视频
        RECOMMEND_ITEM06(R.layout.recommend_item06),//直播
        RECOMMEND_NEWS_GROUP_HEADER(R.layout.item_news_group_header),
        RECOMMEND_NEWS_GROUP_FOOTER(R.layout.item_news_group_footer);

        private int layoutId;

        RecommendItemType(int layoutId) {
            this.layoutId = layoutId;
        }

        public int getLayoutId() {
            return layoutId;
        }
    }

    /**
     * 新闻类型
     */
    public enum RecommendItemTagType {

        /**
         * Each constant holds the exact, case-sensitive string the server sends in item.type.
         */
        pic3("pic3"), //3张图
        pic("pic"), //1张图
        news("news"), //新闻
        bigpic("bigpic"), //组图列表
        ad("ad"), //广告
        media("media"),
        multipic("multipic"),
        topic("topic"),
        live("live"),//直播
        video("video"), //视频
        vr("vr"), //vr
        top("top"), //置顶
        zhiding("zhiding"),
        none("none"); //默认

        private String tag;

        RecommendItemTagType(String tag) {
            this.tag = tag;
        }

        /**
         * Returns none for a null or empty tag, or for a tag that matches no constant; otherwise
         * it returns the first constant whose tag is equal.
         */
        public static RecommendItemTagType fromTag(String tag) {

            if (!StringUtils.isEmpty(tag)) {
                RecommendItemTagType[] items = RecommendItemTagType.values();

                for (RecommendItemTagType item : items) {
                    if (item.tag.equals(tag)) {
                        return item;
                    }
                }
            }

            return RecommendItemTagType.none;
        }
    }

    /**
     * Maps item.status codes to a live state and the colour resource used for the badge.
     */
    public enum LiveStatus {
        LIVE_BE_SOON("0", R.color.live_be_soon), //直播预告
        LIVING("1", R.color.living), //直播中
        LIVE_REPLAY("2", R.color.live_replay),//直播回顾
        /**
         * NONE has an empty code and no colour, and bindLive skips setting a colour for it.
         */
        NONE("", 0);

        private String code;
        private int colorRes;

        LiveStatus(String code, int colorRes) {
            this.code = code;
            this.colorRes = colorRes;
        }

        /**
         * The check is status.code.equals(code), so a null code matches nothing and gives NONE,
         * while an empty string matches NONE directly.
         */
        public static LiveStatus fromCode(String code) {

            LiveStatus[] statuses = LiveStatus.values();

            for (LiveStatus status : statuses) {
                if (status.code.equals(code)) {
                    return status;
                }
            }

            return LiveStatus.NONE;
        }
    }

    /**
     * Maps the colour string of a group header to its background drawable.
     */
    public enum NewsGroupHeaderType {

        /**
         * Each colour value includes the "0x" prefix, so fromColor matches only strings written
         * the same way.
         */
        BLUE("0x5A71F6", R.drawable.bg_news_group_blue),
        GREEN("0x15D17B", R.drawable.bg_news_group_green),
        ORANGE("0xFF7B2B", R.drawable.bg_news_group_orange),
        PURPLE("0x8B5FF1", R.drawable.bg_news_group_purple),
        RED("0xF93F3F", R.drawable.bg_news_group_red),
        /**
         * NONE uses the red background, so an unknown colour looks the same as RED.
         */
        NONE("", R.drawable.bg_news_group_red);

        private String colorValue;
        private int backgroundRes;

        NewsGroupHeaderType(String colorValue, int backgroundRes) {
            this.colorValue = colorValue;
            this.backgroundRes = backgroundRes;
        }

        /**
         * The check is type.colorValue.equals(color), so a null colour gives NONE.
         */
        public static NewsGroupHeaderType fromColor(String color) {

            NewsGroupHeaderType[] types = NewsGroupHeaderType.values();

            for (NewsGroupHeaderType type : types) {
                if (type.colorValue.equals(color)) {
                    return type;
                }
            }

            return NewsGroupHeaderType.NONE;
        }
    }

    /**
     * Looks up the views that every news layout shares; the subclasses add the views of their own
     * layouts.
     */
    protected static class BaseNewsHolder extends BaseViewHolder {

        protected TextView titleText;

        protected TextView sourceText;

        protected TextView dateText;

        protected BorderTextView typeText;

        protected TextView commonText;

        protected ImageView commonIcon;

        protected View dividerView;

        public BaseNewsHolder(final LayoutInflater inflater, final int layoutId, final ViewGroup parent) {
            super(inflater, layoutId, parent);

            titleText = ViewUtil.findView(itemView, R.id.recomment_item_title);
            sourceText = ViewUtil.findView(itemView, R.id.recommend_source_text);
            dateText = ViewUtil.findView(itemView, R.id.recommend_date_text);
            typeText = ViewUtil.findView(itemView, R.id.recommend_type_text);
            commonText = ViewUtil.findView(itemView, R.id.recommend_common_text);
            commonIcon = ViewUtil.findView(itemView, R.id.recommend_common_icon);
            dividerView = ViewUtil.findView(itemView, R.id.iv_divider);

            // The compatibility view is optional: the null check skips layouts without it, and its
            // gravity is changed only on Jelly Bean or older.
            RelativeLayout compatibility = ViewUtil.findView(itemView,R.id.compatibility);
            if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.JELLY_BEAN && compatibility!=null){
                compatibility.setGravity(18);
            }
        }
    }

    /**
     * Holder for the single-image layout; its image is loaded by bindItem01.
     */
    protected static class Item01Holder extends BaseNewsHolder {

        protected ImageView imageView;

        public Item01Holder(final LayoutInflater inflater, final int layoutId, final ViewGroup parent) {
            super(inflater, layoutId, parent);
            imageView = ViewUtil.findView(itemView, R.id.recommend_item_img);
        }
    }

    protected static class Item02Holder extends BaseNewsHolder {

        public Item02Holder(final LayoutInflater inflater, final int layoutId, final ViewGroup parent) {
            super(inflater, layoutId, parent);
        }
    }

    /**
     * Holds the three image slots filled by bindItem03 from pic1, pic2 and pic3.
     */
    protected static class Item03Holder extends BaseNewsHolder {

        protected ImageView imageView01;

        protected ImageView imageView02;

        protected ImageView imageView03;

        public Item03Holder(final LayoutInflater inflater, final int layoutId, final ViewGroup parent) {
            super(inflater, layoutId, parent);
            imageView01 = ViewUtil.findView(itemView, R.id.recommend_item_img01);
            imageView02 = ViewUtil.findView(itemView, R.id.recommend_item_img02);
            imageView03 = ViewUtil.findView(itemView, R.id.recommend_item_img03);
        }
    }

    /**
     * Holder for the large-image layout used by ad, bigpic and multipic items.
     */
    protected static class Item04Holder extends BaseNewsHolder {

        protected ImageView imageView;

        public Item04Holder(final LayoutInflater inflater, final int layoutId, final ViewGroup parent) {
            super(inflater, layoutId, parent);
            imageView = ViewUtil.findView(itemView, R.id.recommend_item_img);
        }
    }

    /**
     * Holder for video and vr cards; it adds the duration label, the cover image and the overlay
     * icon.
     */
    protected static class Item05Holder extends BaseNewsHolder {

        protected TextView lengthText;

        protected ImageView imageView;

        protected ImageView videoIcon;

        public Item05Holder(final LayoutInflater inflater, final int layoutId, final ViewGroup parent) {
            super(inflater, layoutId, parent);
            lengthText = ViewUtil.findView(itemView, R.id.recommend_item_length);
            imageView = ViewUtil.findView(itemView, R.id.recommend_item_img);
            videoIcon = ViewUtil.findView(itemView, R.id.iv_video_or_vr);
        }
    }

    /**
     * Holder for live cards; it adds the status badge, the view count and the cover image.
     */
    protected static class LiveHolder extends BaseNewsHolder {

        protected RoundTextView statusView; //直播状态

        protected TextView viewText; //观看数

        protected ImageView imageView;

        public LiveHolder(final LayoutInflater inflater, final int layoutId, final ViewGroup parent) {
            super(inflater, layoutId, parent);

            statusView = ViewUtil.findView(getItemView(), R.id.recommend_live_status);
            viewText = ViewUtil.findView(getItemView(), R.id.recommend_live_view);
            imageView = ViewUtil.findView(itemView, R.id.recommend_item_img);
        }
    }

    /**
     * Header holders extend BaseViewHolder directly, so bindBaseNews never touches them.
     */
    protected static class GroupHeaderHolder extends BaseViewHolder {

        protected TextView titleText;

        public GroupHeaderHolder(final LayoutInflater inflater, final int layoutId, final ViewGroup parent) {
            super(inflater, layoutId, parent);

            titleText = ViewUtil.findView(itemView, R.id.tv_header_title);
        }
    }

    /**
     * Footer holders need only a title, the link area and a divider, which bindGroupFooter sets.
     */
    protected static class GroupFooterHolder extends BaseViewHolder {

        protected TextView titleText;

        protected LinearLayout linkLayout;

        protected View dividerView;

        public GroupFooterHolder(final LayoutInflater inflater, final int layoutId, final ViewGroup parent) {
            super(inflater, layoutId, parent);

            titleText = ViewUtil.findView(itemView, R.id.tv_footer_title);
            linkLayout = ViewUtil.findView(itemView, R.id.ll_footer_title_layout);
            dividerView = ViewUtil.findView(itemView,R.id.iv_footer_divider_bar);
        }
    }
}
