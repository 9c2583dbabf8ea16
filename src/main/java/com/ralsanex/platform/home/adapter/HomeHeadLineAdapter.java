/*
 * Turns a list of HomeNewsItem into news-feed rows of eight layouts, plus group header and footer
 * rows. getItemViewType picks a RecommendItemType for each item, from its newsGroupType or else
 * from its type string. onCreateViewHolder inflates that enum's layout and builds the matching
 * holder class, and onBindViewHolder casts the holder back and sends it to one bind method. Both
 * steps read the type through RecommendItemType ordinals, so the enum order links them. Most bind
 * methods call bindBaseHolder first for the shared title, divider, tag, source, date and comment
 * views, then adjust visibility for their own row kind.
 */
package com.ralsanex.platform.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.home.bean.HomeNewsItem;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.recommend.bean.RecommendInfo;
import com.ralsanex.platform.recommend.ui.BorderTextView;
import com.ralsanex.platform.recommend.ui.RoundTextView;
import com.ralsanex.platform.util.TimeUtil;

import java.util.List;

public class HomeHeadLineAdapter extends BaseRecyclerAdapter implements BaseRecyclerAdapter.ItemClickListener {

    /**
     * Registers the adapter itself as the base adapter's item click listener.
     */
    public HomeHeadLineAdapter(Context context) {
        super(context);
        setItemClickListener(this);
    }

    /**
     * Each constant's ordinal is the view type number, and its layoutRes is what
     * onCreateViewHolder inflates.
     */
    private enum RecommendItemType {

        RECOMMEND_ITEM01(R.layout.recommend_item01),        //一张图型
        RECOMMEND_ITEM02(R.layout.recommend_item02),        //新闻类型
        RECOMMEND_ITEM03(R.layout.recommend_item03),        //三张图型
        RECOMMEND_ITEM04(R.layout.recommend_item04),        //多图型
        RECOMMEND_ITEM05(R.layout.recommend_item05),        //视频型
        RECOMMEND_ITEM06(R.layout.recommend_item06),        //直播型
        RECOMMEND_NEWS_GROUP_HEADER(R.layout.item_news_group_header),  //信息流中的新闻组Header
        RECOMMEND_NEWS_GROUP_FOOTER(R.layout.item_news_group_footer);  //信息流中的新闻组Footer


        private int layoutRes;

        RecommendItemType(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        public int getLayoutRes() {
            return layoutRes;
        }
    }

    // 定义新闻推荐的图标类型
    public enum RecommendItemTagType {
        pic3("pic3"), pic("pic"), news("news"), bigpic("bigpic"), ad("ad"), media("media"), multipic("multipic"), topic("topic"), live("live"), video("video"), vr("vr"),
        top("top"), zhiding("zhiding"), none("none");

        private String value;

        RecommendItemTagType(String value) {
            this.value = value;
        }

        /**
         * Exact, case-sensitive match on the string: "pic3" gives pic3, while "PIC3", an unknown
         * tag, an empty string or null all give none.
         */
        public static RecommendItemTagType fromValue(String tag) {
            if (!StringUtils.isEmpty(tag)) {
                for (RecommendItemTagType type : RecommendItemTagType.values()) {
                    if (type.value.equals(tag)) {
                        return type;
                    }
                }
                return none;
            }

            return none;
        }
    }

    // 定义直播的状态
    public enum LiveStatus {
        LIVE_BE_SOON("0", R.color.live_be_soon), LIVING("1", R.color.living), LIVE_REPLAY("2", R.color.live_replay), NONE("", 0);

        private String value;
        private int colorRes;

        LiveStatus(String value, int colorRes) {
            this.value = value;
            this.colorRes = colorRes;
        }

        /**
         * Compares each constant's value with the status string. "1" gives LIVING; null or an
         * unknown code falls through to NONE, and "" matches NONE directly. NONE's colorRes is 0,
         * which bindLive uses as the cue to leave the color alone.
         */
        public static LiveStatus fromValue(String status) {
            for (LiveStatus type : LiveStatus.values()) {
                if (type.value.equals(status)) {
                    return type;
                }
            }
            return NONE;
        }
    }

    public enum NewsGroupHeaderType {
        BLUE("0x5A71F6", R.drawable.bg_news_group_blue),     //蓝色
        GREEN("0x15D17B", R.drawable.bg_news_group_green),    //绿色
        ORANGE("0xFF7B2B", R.drawable.bg_news_group_orange),   //橙色
        PURPLE("0x8B5FF1", R.drawable.bg_news_group_purple),   //紫色
        RED("0xF93F3F", R.drawable.bg_news_group_red),      //红色
        NONE("", R.drawable.bg_news_group_red);

        private String hexColor;
        private int backgroundRes;

        NewsGroupHeaderType(String color, int backgroundRes) {
            this.hexColor = color;
            this.backgroundRes = backgroundRes;
        }

        /**
         * The match is exact on the whole string, including the "0x" prefix and the letter case.
         * Any other color gives NONE, which shares RED's background drawable.
         */
        public static NewsGroupHeaderType fromColor(String color) {
            for (NewsGroupHeaderType headerType : values()) {
                if (headerType.hexColor.equals(color)) {
                    return headerType;
                }
            }
            return NONE;
        }
    }

    /**
     * Shared binding for every BaseNewsHolder row. The type-specific bind methods run after it, so
     * their visibility changes take precedence.
     */
    private void bindBaseHolder(BaseNewsHolder holder, HomeNewsItem data) {
        holder.titleView.setText(data.title);

        // Hides the divider when the next row is a group header.
        holder.dividerView.setVisibility(data.isBeforeOfGroupHeader ? View.GONE : View.VISIBLE);

        //显示新闻标签
        bindTagView(holder.typeView, data.type_name, data.bordercolor, data.textcolor);


        ViewUtil.setText(holder.sourceView, data.author);

        // Tagtype "8" hides the date and comment views. The else branch turns the comment icon
        // back on, which a recycled holder needs if it last showed a "8" row.
        if ("8".equals(data.tagtype)) {
            holder.dateView.setVisibility(View.GONE);
            holder.commonIconView.setVisibility(View.GONE);
            holder.commonTextView.setVisibility(View.GONE);
        } else {
            holder.commonIconView.setVisibility(View.VISIBLE);
            ViewUtil.setText(holder.sourceView, data.author);
            ViewUtil.setText(holder.dateView, data.date);
            ViewUtil.setText(holder.commonTextView, data.review);
        }
    }

    /**
     * Hides the tag when there is no name.
     */
    private void bindTagView(BorderTextView tagView, String typeName, String borderColor, String textColor) {
        tagView.setVisibility(StringUtils.isNotEmpty(typeName) ? View.VISIBLE : View.GONE);
        tagView.setText(typeName);
        // The server colors are in "0xRRGGBB" form and are rewritten for Color.parseColor, e.g.
        // "0xFF7B2B" becomes "#FF7B2B". An empty color leaves the view's current color unchanged,
        // and a malformed one makes parseColor throw IllegalArgumentException.
        if (StringUtils.isNotEmpty(borderColor)) {
            tagView.setBorderColor(Color.parseColor(borderColor.replace("0x", "#")));
        }
        if (StringUtils.isNotEmpty(textColor)) {
            tagView.setTextColor(Color.parseColor(textColor.replace("0x", "#")));
        }
    }

    protected void bindSingleImage(SingleImageHolder holder, HomeNewsItem data) {
        bindBaseHolder(holder, data);
        ImageLoader2.loadImage(holder.imageView, data.pic, R.mipmap.newhouse_image_list_default, R.mipmap.newhouse_housetype_info_load, R.mipmap.newhouse_image_list_default);
        // Pinned items ("zhiding") hide the date after the base binding.
        if (!StringUtils.isEmpty(data.type)) {
            RecommendItemTagType typeEnum = RecommendItemTagType.fromValue(data.type);
            switch (typeEnum) {
                case zhiding:
                    holder.dateView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    protected void bindTextItem(TextHolder holder, HomeNewsItem data) {
        bindBaseHolder(holder, data);
    }

    protected void bindThreeImage(ThreeImageHolder holder, HomeNewsItem data) {
        bindBaseHolder(holder, data);
        ImageLoader2.loadImage(holder.image1View, data.pic1, R.mipmap.newhouse_image_list_default, R.mipmap.newhouse_housetype_info_load, R.mipmap.newhouse_image_list_default);
        ImageLoader2.loadImage(holder.image2View, data.pic2, R.mipmap.newhouse_image_list_default, R.mipmap.newhouse_housetype_info_load, R.mipmap.newhouse_image_list_default);
        ImageLoader2.loadImage(holder.image3View, data.pic3, R.mipmap.newhouse_image_list_default, R.mipmap.newhouse_housetype_info_load, R.mipmap.newhouse_image_list_default);
    }

    protected void bindOneImage(OneImageHolder holder, HomeNewsItem data) {
        bindBaseHolder(holder, data);
        ImageLoader2.loadImage(holder.imageView, data.pic, R.mipmap.newhouse_image_list_default, R.mipmap.newhouse_housetype_info_load, R.mipmap.newhouse_image_list_default);

        // 广告的情况
        RecommendItemTagType type = RecommendItemTagType.fromValue(data.type);
        // A row counts as an ad when its type is "ad" or its tagtype is "8". Because this runs
        // after bindBaseHolder, the comment icon and text visibility set here override the base
        // binding in both directions.
        boolean isAd = (RecommendItemTagType.ad.equals(type) || "8".equals(data.tagtype));
        holder.commonIconView.setVisibility(isAd ? View.GONE : View.VISIBLE);
        holder.commonTextView.setVisibility(isAd ? View.GONE : View.VISIBLE);
    }

    protected void bindVideo(VideoHolder holder, HomeNewsItem data) {
        bindBaseHolder(holder, data);

        // The duration is formatted by TimeUtil, and the length label is hidden when the result is
        // empty.
        String lengthText = TimeUtil.formatDuration(data.length);
        holder.lengthView.setText(lengthText);
        holder.lengthView.setVisibility(StringUtils.isNotEmpty(lengthText) ? View.VISIBLE : View.GONE);

        RecommendItemTagType tagType = RecommendItemTagType.fromValue(data.type);
        // Only video and vr change the icon; any other type leaves whatever icon the holder
        // already showed.
        switch (tagType) {
            case video:
                holder.videoIconView.setImageResource(R.mipmap.ic_news_list_video);
                break;
            case vr:
                holder.videoIconView.setImageResource(R.mipmap.ic_news_list_vr);
                break;
        }
        // The source view is reused to show the view count through the watch string format, and it
        // is hidden when there is no count.
        holder.sourceView.setVisibility(StringUtils.isNotEmpty(data.view) ? View.VISIBLE : View.GONE);
        holder.sourceView.setText(context.getString(R.string.watch, data.view));
        ImageLoader2.loadImage(holder.imageView, data.pic, R.mipmap.newhouse_image_list_default, R.mipmap.newhouse_housetype_info_load, R.mipmap.newhouse_image_list_default);

    }

    protected void bindLive(LiveHolder holder, HomeNewsItem data) {
        bindBaseHolder(holder, data);
        // Live rows drop the comment and source views after bindBaseHolder has filled them.
        holder.commonIconView.setVisibility(View.GONE);
        holder.commonTextView.setVisibility(View.GONE);
        holder.sourceView.setVisibility(View.GONE);
        ImageLoader2.loadImage(holder.imageView, data.pic, R.mipmap.newhouse_image_list_default, R.mipmap.newhouse_housetype_info_load, R.mipmap.newhouse_image_list_default);
        ViewUtil.setText(holder.viewCountView, data.hit);
        //显示直播状态
        LiveStatus status = LiveStatus.fromValue(data.status);
        // The status text comes from desc whatever the status code is; only a recognised code
        // recolors the badge.
        ViewUtil.setText(holder.statusView, data.desc);
        if (!LiveStatus.NONE.equals(status)) {
            holder.statusView.setRoundColor(context.getResources().getColor(status.colorRes));
        }

    }

    /**
     * Footers do not use bindBaseHolder. The title wrapper is shown only when the item has a link,
     * and the divider follows the same before-header rule as news rows.
     */
    protected void bindFooter(FooterHolder holder, HomeNewsItem data) {
        holder.titleLayout.setVisibility(StringUtils.isNotEmpty(data.link) ? View.VISIBLE : View.GONE);
        holder.titleView.setText(context.getString(R.string.news_group_footer, data.title));
        holder.dividerView.setVisibility(data.isBeforeOfGroupHeader ? View.GONE : View.VISIBLE);
    }

    protected void bindHeader(HeaderHolder holder, HomeNewsItem data) {
        holder.titleView.setText(data.title);
        NewsGroupHeaderType headerType = NewsGroupHeaderType.fromColor(data.color);
        // The padding is saved before the background is changed and restored after it, because
        // Android's setBackgroundResource can replace the view's padding with the drawable's own
        // padding.
        int left = holder.titleView.getPaddingLeft();
        int right = holder.titleView.getPaddingRight();
        int top = holder.titleView.getPaddingTop();
        int bottom = holder.titleView.getPaddingBottom();
        holder.titleView.setBackgroundResource(headerType.backgroundRes);
        holder.titleView.setPadding(left, top, right, bottom);

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the XML root's layout_ attributes are not applied to
        // the row.
        RecommendItemType type = RecommendItemType.values()[viewType];
        View convertView = inflater.inflate(type.getLayoutRes(), null);
        BaseViewHolder holder;
        switch (type) {
            case RECOMMEND_ITEM01:
                holder = new SingleImageHolder(convertView);
                break;
            case RECOMMEND_ITEM02:
                holder = new TextHolder(convertView);
                break;
            case RECOMMEND_ITEM03:
                holder = new ThreeImageHolder(convertView);
                break;
            case RECOMMEND_ITEM04:
                holder = new OneImageHolder(convertView);
                break;
            case RECOMMEND_ITEM05:
                holder = new VideoHolder(convertView);
                break;
            case RECOMMEND_ITEM06:
                holder = new LiveHolder(convertView);
                break;
            case RECOMMEND_NEWS_GROUP_HEADER:
                holder = new HeaderHolder(convertView);
                break;
            case RECOMMEND_NEWS_GROUP_FOOTER:
                holder = new FooterHolder(convertView);
                break;
            default:
                throw new IllegalArgumentException("Not supported argument:" + viewType);
        }
        return holder;
    }

    @Override
    public List<HomeNewsItem> getItems() {
        return super.getItems();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        HomeNewsItem data = getItems().get(position);
        // The type is recomputed from the item, so the cast below matches the holder built in
        // onCreateViewHolder for the same view type.
        RecommendItemType type = RecommendItemType.values()[getItemViewType(position)];
        switch (type) {
            case RECOMMEND_ITEM01:
                bindSingleImage((SingleImageHolder) holder, data);
                break;
            case RECOMMEND_ITEM02:
                bindTextItem((TextHolder) holder, data);
                break;
            case RECOMMEND_ITEM03:
                bindThreeImage((ThreeImageHolder) holder, data);
                break;
            case RECOMMEND_ITEM04:
                bindOneImage((OneImageHolder) holder, data);
                break;
            case RECOMMEND_ITEM05:
                bindVideo((VideoHolder) holder, data);
                break;
            case RECOMMEND_ITEM06:
                bindLive((LiveHolder) holder, data);
                break;
            case RECOMMEND_NEWS_GROUP_HEADER:
                bindHeader((HeaderHolder) holder, data);
                break;
            case RECOMMEND_NEWS_GROUP_FOOTER:
                bindFooter((FooterHolder) holder, data);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        HomeNewsItem homeNewsItem = getItems().get(position);
        int viewType;
        // Group header and footer markers are checked before the type string, so a header item
        // with type "video" still renders as a header. An empty type gives the single-image row.
        if (RecommendInfo.NewsGroupType.NEWS_GROUP_HEADER.equals(homeNewsItem.newsGroupType)) {
            //新闻组的Header
            viewType = RecommendItemType.RECOMMEND_NEWS_GROUP_HEADER.ordinal();
        } else if (RecommendInfo.NewsGroupType.NEWS_GROUP_FOOTER.equals(homeNewsItem.newsGroupType)) {
            //新闻组的Footer
            viewType = RecommendItemType.RECOMMEND_NEWS_GROUP_FOOTER.ordinal();
        } else if (StringUtils.isEmpty(homeNewsItem.type)) {
            viewType = RecommendItemType.RECOMMEND_ITEM01.ordinal();
        } else {
            RecommendItemTagType type = RecommendItemTagType.fromValue(homeNewsItem.type);

            // Mapping from tag to layout: ad, multipic and bigpic give ITEM04, news gives ITEM02,
            // pic3 gives ITEM03, video and vr give ITEM05, live gives ITEM06. Every other tag
            // (pic, media, topic, top, zhiding, none) falls to ITEM01, so "topic" renders as a
            // single-image row.
            switch (type) {
                case ad:
                    //广告在列表上和多图的样式是一样的
                case multipic:
                case bigpic:
                    viewType = RecommendItemType.RECOMMEND_ITEM04.ordinal();
                    break;
                case news:
                    viewType = RecommendItemType.RECOMMEND_ITEM02.ordinal();
                    break;
                case pic3:
                    viewType = RecommendItemType.RECOMMEND_ITEM03.ordinal();
                    break;
                case video:
                case vr:
                    viewType = RecommendItemType.RECOMMEND_ITEM05.ordinal();
                    break;
                case live:
                    viewType = RecommendItemType.RECOMMEND_ITEM06.ordinal();
                    break;
                default:
                    viewType = RecommendItemType.RECOMMEND_ITEM01.ordinal(); //默认是一张图型
            }
        }
        return viewType;
    }

    /**
     * Finds the views that news rows share. The subclass holders add their own images and labels
     * on top of these.
     */
    protected static class BaseNewsHolder extends BaseViewHolder {
        protected TextView titleView;           //标题
        protected TextView sourceView;          //来源。播放视频时：播放的标志 + 播放的数字
        protected TextView dateView;            //时间
        protected BorderTextView typeView;            //标签
        protected TextView commonTextView;      //通用的评论标志
        protected ImageView commonIconView;      //通用的评论图标
        protected View dividerView;              //分割条

        public BaseNewsHolder(View view) {
            super(view);
            titleView = (TextView) findView(view, R.id.recomment_item_title);
            sourceView = (TextView) findView(view, R.id.recommend_source_text);
            dateView = (TextView) findView(view, R.id.recommend_date_text);
            typeView = (BorderTextView) findView(view, R.id.recommend_type_text);
            commonTextView = (TextView) findView(view, R.id.recommend_common_text);
            commonIconView = (ImageView) findView(view, R.id.recommend_common_icon);
            dividerView = findView(view, R.id.iv_divider);
            RelativeLayout layout = (RelativeLayout) findView(view, R.id.compatibility);
            // On API levels up to JELLY_BEAN, when the layout has a compatibility container, a
            // fixed gravity value is applied to it.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN && layout != null) {
                layout.setGravity(18);
            }
        }

    }

    protected static class SingleImageHolder extends BaseNewsHolder {
        protected ImageView imageView;

        public SingleImageHolder(View view) {
            super(view);
            imageView = (ImageView) findView(view, R.id.recommend_item_img);
        }
    }

    protected static class TextHolder extends BaseNewsHolder {
        public TextHolder(View view) {
            super(view);
        }
    }

    protected static class ThreeImageHolder extends BaseNewsHolder {
        protected ImageView image1View;
        protected ImageView image2View;
        protected ImageView image3View;

        public ThreeImageHolder(View view) {
            super(view);
            image1View = (ImageView) findView(view, R.id.recommend_item_img01);
            image2View = (ImageView) findView(view, R.id.recommend_item_img02);
            image3View = (ImageView) findView(view, R.id.recommend_item_img03);
        }
    }

    protected static class OneImageHolder extends BaseNewsHolder {
        protected ImageView imageView;

        public OneImageHolder(View view) {
            super(view);
            imageView = (ImageView) findView(view, R.id.recommend_item_img);
        }
    }

    protected static class VideoHolder extends BaseNewsHolder {
        protected TextView lengthView;
        protected ImageView imageView;
        protected ImageView videoIconView;

        public VideoHolder(View view) {
            super(view);
            lengthView = (TextView) findView(view, R.id.recommend_item_length);
            imageView = (ImageView) findView(view, R.id.recommend_item_img);
            videoIconView = (ImageView) findView(view, R.id.iv_video_or_vr);
        }
    }

    protected static class LiveHolder extends BaseNewsHolder {
        protected RoundTextView statusView;
        protected TextView viewCountView;
        protected ImageView imageView;

        public LiveHolder(View view) {
            super(view);
            statusView = (RoundTextView) findView(view, R.id.recommend_live_status);
            viewCountView = (TextView) findView(view, R.id.recommend_live_view);
            imageView = (ImageView) findView(view, R.id.recommend_item_img);
        }
    }

    protected static class HeaderHolder extends BaseViewHolder {
        protected TextView titleView;      //标题

        public HeaderHolder(View view) {
            super(view);
            titleView = (TextView) findView(view, R.id.tv_header_title);
        }
    }

    protected static class FooterHolder extends BaseViewHolder {
        protected TextView titleView;         //标题
        protected LinearLayout titleLayout;   //包裹了标题的标签，如果link为空，则不显示。
        protected View dividerView;            //分割条

        public FooterHolder(View view) {
            super(view);
            titleView = (TextView) findView(view, R.id.tv_footer_title);
            titleLayout = (LinearLayout) findView(view, R.id.ll_footer_title_layout);
            dividerView = findView(view, R.id.iv_footer_divider_bar);
        }
    }

}
