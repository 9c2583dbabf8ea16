/*
 * Binds a mixed list of conversation rows, where each ConversationExtensionData item's
 * ConversationType picks both the layout and the view holder. getItemViewType returns the type's
 * ordinal, onCreateViewHolder and onBindViewHolder turn that ordinal back into the enum, and the
 * layout comes from the enum's layoutId. Subscription and adviser rows fill texts, unread badges
 * and avatars from the item's data, while the group footer shows a total unread badge and forwards
 * taps to the OnConversationClickListener. Only subscription and adviser rows are enabled for list
 * clicks.
 */
package com.ralsanex.platform.discovery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.chat.util.ConversationUtils;
import com.ralsanex.platform.R;
import com.ralsanex.platform.discovery.bean.ConversationExtensionData;
import com.ralsanex.platform.lib.adapter.BaseListAdapter;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.util.BadgeTextFormatter;
import com.ralsanex.platform.util.CommonUtil;
import com.ralsanex.platform.support.time.format.TimeFormatter;
import com.ralsanex.platform.view.BadgeStringView;

import java.util.List;

import org.json.JSONObject;

public class ConversationListAdapter extends BaseListAdapter<ConversationExtensionData> {
    /**
     * Called only from the group footer's tap handler; it may be null, which that handler checks.
     */
    private OnConversationClickListener clickListener;

    public interface OnConversationClickListener {
        void onClick(ConversationExtensionData data);
    }

    public ConversationListAdapter(Context context, List<ConversationExtensionData> data, OnConversationClickListener clickListener) {
        super(context, data);
        this.clickListener = clickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // viewType must be an ordinal produced by getItemViewType; NONE has no case of its own and
        // gets DefaultViewHolder with the empty-row layout.
        ConversationType type = ConversationType.values()[viewType];
        switch (type) {
            case CITY_OR_HOUSE_GROUP_HEADER:
                holder = new CityOrHouseGroupHeaderViewHolder(this.inflater, type.layoutId, parent);
                break;
            case CITY_OR_HOUSE_GROUP_FOOTER:
                holder = new CityOrHouseGroupFooterViewHolder(this.inflater, type.layoutId, parent);
                break;
            case CITY_OR_HOUSE:
                holder = new CityOrHouseViewHolder(this.inflater, type.layoutId, parent);
                break;
            case ADVISER_GROUP:
                holder = new AdviserGroupViewHolder(this.inflater, type.layoutId, parent);
                break;
            case ADVISER:
                holder = new AdviserViewHolder(this.inflater, type.layoutId, parent);
                break;
            default:
                holder = new DefaultViewHolder(this.inflater, type.layoutId, parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final ConversationExtensionData item, ViewGroup parent, int position, int viewType) {
        // Same ordinal-to-enum mapping as onCreateViewHolder, so each holder is of the class built
        // there for this type and the casts below hold.
        ConversationType type = ConversationType.values()[viewType];
        switch (type) {
            case CITY_OR_HOUSE_GROUP_HEADER:
                CityOrHouseGroupHeaderViewHolder header = (CityOrHouseGroupHeaderViewHolder)holder;
                break;
            case CITY_OR_HOUSE_GROUP_FOOTER:
                final CityOrHouseGroupFooterViewHolder footer = (CityOrHouseGroupFooterViewHolder)holder;

                // The footer shows only when more than 3 conversations of kinds "4" and "1" exist,
                // as parseInt("3", 0) gives 3: with 3 it is hidden, with 4 it shows.
                boolean folder = ConversationUtils.countConversations(this.context, new String[]{"4", "1"}) > StringUtils.parseInt("3", 0);
                footer.groupFooter.setVisibility(folder ? View.VISIBLE : View.GONE);
                // The listener captures this row's own item, so a tap reports the footer item
                // rather than any conversation.
                footer.groupFooter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onClick(item);
                        }
                    }
                });

                // Unlike the per-row badges, this badge shows the overall unread count from
                // ConversationUtils.
                footer.badgeView.setBadgeString(BadgeTextFormatter.formatBadge(ConversationUtils.getUnreadCount(this.context)));

                break;

            case CITY_OR_HOUSE:
                final CityOrHouseViewHolder cityHolder = (CityOrHouseViewHolder)holder;
                cityHolder.subscribeName.setText(item.getData().getName());
                cityHolder.contentView.setText(item.getData().getContent());
                cityHolder.dateTime.setText(TimeFormatter.format(item.getData().getTimeStamp()));
                cityHolder.badgeView.setBadgeString(BadgeTextFormatter.formatBadge(item.getData().getUnread()));

                // With no ext JSON the avatar loads with 3 dp rounded corners; with ext, a missing
                // or non-numeric hid parses to 0 and shows the fixed service icon, any other hid
                // loads the avatar.
                JSONObject ext = BadgeTextFormatter.getExtJson(item.getData());
                if (StringUtils.isEmpty(ext)) {
                    ImageLoader2.loadRounded(cityHolder.iconView, item.getData().getAvatar(),R.mipmap.icon_discvery_subscribe_load,  CommonUtil.dp2px(this.context, 3.0F));
                } else {
                    if(StringUtils.parseInt(ext.optString("hid"), 0)==0) {
                        cityHolder.iconView.setImageResource(R.mipmap.service_icon);
                    }else {
                        ImageLoader2.loadRounded(cityHolder.iconView, item.getData().getAvatar(), R.mipmap.icon_discvery_subscribe_load, CommonUtil.dp2px(this.context, 3.0F));
                    }
                }
                break;
            case ADVISER_GROUP:
                AdviserGroupViewHolder adviserHeader = (AdviserGroupViewHolder)holder;
                break;
            case ADVISER:
                AdviserViewHolder adviser = (AdviserViewHolder)holder;
                // Chat type 2 counts as direct: the name view shows getName and presence is
                // ignored, hiding both online views; otherwise the nickname is shown and presence
                // 1 means online.
                boolean isDirect = item.getData().getChatType() == 2;
                adviser.nameView.setText(isDirect ? item.getData().getName() : item.getData().getNickName());
                adviser.houseView.setText(item.getData().getName());
                adviser.badgeView.setBadgeString(BadgeTextFormatter.formatBadge(item.getData().getUnread()));

                adviser.dateTime.setText(TimeFormatter.format(item.getData().getTimeStamp()));

                boolean isOnline = isDirect ? false :1 == item.getData().getPresence();
                if (isDirect) {
                    adviser.onlineIcon.setVisibility(View.GONE);
                    adviser.onlineStatus.setVisibility(View.GONE);
                }else {
                    // For non-direct rows one of the two views is visible: online shows the icon,
                    // offline the status text.
                    if (isOnline) {
                        adviser.onlineStatus.setVisibility(View.GONE);
                        adviser.onlineIcon.setVisibility(View.VISIBLE);
                    } else {
                        adviser.onlineStatus.setVisibility(View.VISIBLE);
                        adviser.onlineIcon.setVisibility(View.GONE);
                        adviser.onlineStatus.setText(R.string.adviser_offline);
                    }
                }

                // The avatar URL is kept in the image view's tag, so a recycled view already
                // showing this URL skips reloading, while a null avatar always reloads; the corner
                // radius is half the title bar height.
                if(item.getData().getAvatar() == null || !item.getData().getAvatar().equals(adviser.salesIcon.getTag())){
                    adviser.salesIcon.setTag(item.getData().getAvatar());
                    ImageLoader2.loadRounded(adviser.salesIcon, item.getData().getAvatar(), R.mipmap.mine_user_def , this.context.getResources().getDimensionPixelSize(R.dimen.title_bar_height) / 2);
                }

                break;
            default:
                ;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal returned here is what onCreateViewHolder and onBindViewHolder map back
        // through values().
        ConversationType type = list.get(position).getType();
        return type.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        // One view type per enum constant, so all six ordinals, 0 to 5, fall inside the range
        // ListView expects.
        return ConversationType.values().length;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers, the footer and NONE rows are disabled for list item clicks; the footer still
        // reacts through its own groupFooter listener.
        ConversationType type = ConversationType.values()[getItemViewType(position)];
        return ConversationType.ADVISER.equals(type) || ConversationType.CITY_OR_HOUSE.equals(type);
    }

    static class CityOrHouseGroupHeaderViewHolder extends BaseViewHolder {
        public CityOrHouseGroupHeaderViewHolder(LayoutInflater inflater, int layoutId, ViewGroup parent) {
            super(inflater, layoutId, parent);
        }
    }

    static class CityOrHouseGroupFooterViewHolder extends BaseViewHolder {
        /**
         * Subclass field initializers run after the BaseViewHolder constructor returns, so these
         * lookups see the root view that constructor set up from layoutId.
         */
        private LinearLayout groupFooter = (LinearLayout)ViewUtil.findView(getRootView(), R.id.ll_group_footer);
        private BadgeStringView badgeView = (BadgeStringView)ViewUtil.findView(getRootView(), R.id.tv_badge_num);
        public CityOrHouseGroupFooterViewHolder(LayoutInflater inflater, int layoutId, ViewGroup parent) {
            super(inflater, layoutId, parent);
        }
    }

    static class CityOrHouseViewHolder extends BaseViewHolder {
        private ImageView iconView = (ImageView)ViewUtil.findView(getRootView(), R.id.iv_city_icon);
        private TextView dateTime = (TextView)ViewUtil.findView(getRootView(), R.id.tv_date_time);
        private TextView subscribeName = (TextView)ViewUtil.findView(getRootView(), R.id.tv_subscribe_name);
        private BadgeStringView badgeView = (BadgeStringView)ViewUtil.findView(getRootView(), R.id.tv_badge_num);
        private TextView contentView = (TextView)ViewUtil.findView(getRootView(), R.id.tv_content);
        public CityOrHouseViewHolder(LayoutInflater inflater, int layoutId, ViewGroup parent) {
            super(inflater, layoutId, parent);
        }
    }

    static class AdviserGroupViewHolder extends BaseViewHolder {
        public AdviserGroupViewHolder(LayoutInflater inflater, int layoutId, ViewGroup parent) {
            super(inflater, layoutId, parent);
        }
    }

    static class AdviserViewHolder extends BaseViewHolder {
        private TextView nameView = (TextView)ViewUtil.findView(getRootView(), R.id.tv_user_name);
        private ImageView salesIcon = (ImageView)ViewUtil.findView(getRootView(), R.id.iv_sales_icon);
        private ImageView onlineIcon = (ImageView)ViewUtil.findView(getRootView(), R.id.iv_online);
        private TextView onlineStatus = (TextView)ViewUtil.findView(getRootView(), R.id.tv_online_status);
        private TextView dateTime = (TextView)ViewUtil.findView(getRootView(), R.id.tv_date_time);
        private BadgeStringView badgeView = (BadgeStringView)ViewUtil.findView(getRootView(), R.id.tv_badge_num);
        private TextView houseView = (TextView)ViewUtil.findView(getRootView(), R.id.tv_house);
        public AdviserViewHolder(LayoutInflater inflater, int layoutId, ViewGroup parent) {
            super(inflater, layoutId, parent);
        }
    }

    static class DefaultViewHolder extends BaseViewHolder {
        public DefaultViewHolder(LayoutInflater inflater, int layoutId, ViewGroup parent) {
            super(inflater, layoutId, parent);
        }
    }

    /**
     * Each constant pairs a label with the layout inflated for its rows; declaration order sets
     * the ordinals used as view types, and getItemViewType, create and bind all go through
     * ordinal, so they stay in step.
     */
    public enum ConversationType {
        CITY_OR_HOUSE_GROUP_HEADER("CITY_OR_HOUSE_GROUP_HEADER", R.layout.item_city_or_house_group_header),
        CITY_OR_HOUSE("CITY_OR_HOUSE", R.layout.item_city_or_house),
        CITY_OR_HOUSE_GROUP_FOOTER("CITY_OR_HOUSE_GROUP_FOOTER", R.layout.item_city_or_house_group_footer),
        ADVISER_GROUP("ADVISER_GROUP", R.layout.item_adviser_group),
        ADVISER("ADVISER_LIST", R.layout.item_adviser),
        NONE("", R.layout.item_common_empty_view);

        private String label;
        private int layoutId;

        private ConversationType(String label, int layoutId) {
            this.label = label;
            this.layoutId = layoutId;
        }

    }
}
