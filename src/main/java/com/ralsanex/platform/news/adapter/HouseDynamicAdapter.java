/*
 * Binds a list of house dynamic entries as a two-kind timeline of date title rows and content
 * rows. getItemViewType picks the kind from isDynamicTitle and returns an enum ordinal.
 * onCreateViewHolder and onBindViewHolder turn that ordinal back into a HouseDynamicType through
 * values(), and each constant carries its row layout. Content rows choose an icon from the entry's
 * system type, and chat entries also get a replay label with the title's first line indented. The
 * vertical connector lines are hidden only at the very first and very last positions of the whole
 * list.
 */
package com.ralsanex.platform.news.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.adapter.BaseListAdapter;
import com.ralsanex.platform.news.bean.HouseDynamicData;

import java.security.InvalidParameterException;
import java.util.List;

public class HouseDynamicAdapter extends BaseListAdapter<HouseDynamicData> {

    /**
     * Computed once per adapter as the live status label width plus a small margin. It is only
     * used as the first-line indent for chat titles. It is a field initializer, so it runs after
     * the superclass constructor and uses the context that constructor set.
     */
    private int leadingMargin = context.getResources().getDimensionPixelSize(R.dimen.dynamic_live_status_width)
            + context.getResources().getDimensionPixelSize(R.dimen.common_margin_super_small);

    public HouseDynamicAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is an ordinal produced by getItemViewType, so reordering the enum
        // constants changes which number means which layout.
        HouseDynamicType type = HouseDynamicType.values()[viewType];
        BaseViewHolder holder;
        switch (type) {
            case DYNAMIC_TITLE:
                holder = new TitleViewHolder(inflater, type.layoutRes, parent);
                break;
            case DYNAMIC_CONTENT:
                holder = new ContentViewHolder(inflater, type.layoutRes, parent);
                break;
            default:
                // Only reached if a view type outside the two enum constants is passed in.
                throw new InvalidParameterException("");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, HouseDynamicData item, ViewGroup parent, int position, int viewType) {
        HouseDynamicType type = HouseDynamicType.values()[viewType];
        switch (type) {
            case DYNAMIC_TITLE:
                TitleViewHolder titleHolder = (TitleViewHolder) holder;
                // Only the row at adapter position 0 hides its upper connector, so the timeline
                // starts flush with the first date. For example, in a three-row list the title at
                // position 0 has no top line.
                titleHolder.topLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                titleHolder.dateText.setText(item.getDate());
                break;
            case DYNAMIC_CONTENT:
                ContentViewHolder contentHolder = (ContentViewHolder) holder;
                // The comparison uses the whole list's size, so only the final row hides its lower
                // connector. In a list of 3, position 2 hides it and positions 0 and 1 show it.
                contentHolder.bottomLine.setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);
                bindContent(item, contentHolder.contentTypeIcon, contentHolder.liveStatusText, contentHolder.descText);
                break;
            default:
        }
    }

    private void bindContent(HouseDynamicData item, ImageView contentTypeIcon, TextView liveStatusText, TextView descText) {
        // An unknown or empty system type resolves to NONE, which still supplies an icon, so
        // setImageResource always gets a resource.
        ContentType type = ContentType.fromSystemType(item.getSystemType());
        contentTypeIcon.setImageResource(type.iconRes);
        // Each non-chat branch hides the label and sets the plain title, so a recycled row that
        // showed a chat entry loses its indent and its replay label.
        if (ContentType.CHAT.equals(type)) {
            liveStatusText.setVisibility(View.VISIBLE);
            liveStatusText.setText(R.string.live_replay);
            // The indent applies to the first line only (rest = 0), so wrapped lines run the full
            // width under the label.
            descText.setText(buildIndentedTitle(item.getTitle(), leadingMargin, 0));
        } else {
            liveStatusText.setVisibility(View.GONE);
            descText.setText(item.getTitle());
        }
    }

    private SpannableString buildIndentedTitle(String title, int firstLineMargin, int rest) {
        SpannableString spannableString = new SpannableString(title);
        LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(firstLineMargin, rest);
        // The span covers the whole title and is set with flags 0. A LeadingMarginSpan takes
        // effect per paragraph, so every paragraph of the title gets the first-line indent.
        spannableString.setSpan(leadingMarginSpan, 0, title.length(), 0);
        return spannableString;
    }

    @Override
    public int getViewTypeCount() {
        // This returns 2, one per HouseDynamicType constant, which keeps every ordinal returned by
        // getItemViewType below the count.
        return HouseDynamicType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        HouseDynamicData item = list.get(position);
        // The choice rests only on the entry's own flag, not on its position.
        if (item.isDynamicTitle()) {
            return HouseDynamicType.DYNAMIC_TITLE.ordinal();
        } else {
            return HouseDynamicType.DYNAMIC_CONTENT.ordinal();
        }
    }

    /**
     * The declaration order sets the ordinals used as view type ids.
     */
    public enum HouseDynamicType {

        DYNAMIC_TITLE(R.layout.item_house_dynamic_title),
        DYNAMIC_CONTENT(R.layout.item_house_dynamic_content);

        public int layoutRes;

        HouseDynamicType(int layoutRes) {
            this.layoutRes = layoutRes;
        }
    }

    /**
     * Maps a server system type string to an icon. NONE is the fallback for anything unrecognised.
     */
    public enum ContentType {

        CHAT("chat", R.drawable.ic_house_dynamic_video),
        NEWS("new_news", R.drawable.ic_house_dynamic_news),
        NONE("", R.drawable.ic_house_dynamic_news);

        private String systemType;
        private int iconRes;

        ContentType(String systemType, int iconRes) {
            this.systemType = systemType;
            this.iconRes = iconRes;
        }

        /**
         * The match is an exact, case-sensitive equals. "chat" gives CHAT and "new_news" gives
         * NEWS. An empty string matches NONE's own key, and null or any other text falls through
         * to NONE.
         */
        public static ContentType fromSystemType(String systemType) {
            for (ContentType type : values()) {
                if (type.systemType.equals(systemType)) {
                    return type;
                }
            }
            return NONE;
        }
    }

    static class TitleViewHolder extends BaseViewHolder {

        /**
         * These lookups run as field initializers, after the BaseViewHolder constructor has
         * inflated the layout, so getItemView() is already set.
         */
        private TextView dateText = (TextView) findView(getItemView(), R.id.tv_date);
        private View topLine = findView(getItemView(), R.id.top_vertical_line);
        private View bottomLine = findView(getItemView(), R.id.bottom_vertical_line);

        public TitleViewHolder(LayoutInflater inflater, int layoutResId, ViewGroup parent) {
            super(inflater, layoutResId, parent);
        }
    }

    static class ContentViewHolder extends BaseViewHolder {

        private View topLine = findView(getItemView(), R.id.top_vertical_line);
        private View bottomLine = findView(getItemView(), R.id.bottom_vertical_line);
        private TextView descText = (TextView) findView(getItemView(), R.id.tv_desc);
        private TextView liveStatusText = (TextView) findView(getItemView(), R.id.tv_live_status);
        private ImageView contentTypeIcon = (ImageView) findView(getItemView(), R.id.iv_content_type);

        public ContentViewHolder(LayoutInflater inflater, int layoutResId, ViewGroup parent) {
            super(inflater, layoutResId, parent);
        }
    }
}
