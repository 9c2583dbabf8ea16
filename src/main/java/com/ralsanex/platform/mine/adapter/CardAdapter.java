/*
 * Binds a list of CardItem cards and coupons to ListView rows, picking one of many layouts from
 * the item's numeric type, the tab's CardType and the item's status. getItemViewType turns
 * item.type into a Type view index, and getView turns that index back into a Type, chooses the
 * layout, reuses or inflates the row, then fills only the views that layout family owns. Reused
 * rows carry their Type and status in view tags, so a row whose status has changed is inflated
 * again. Tapping the receive view of an unclaimed coupon calls AccountApi.receiveCard; on success
 * the item's status becomes "1" in place and the list redraws.
 */
package com.ralsanex.platform.mine.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.lib.util.StringUtils;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;
import com.ralsanex.platform.mine.bean.CardItem;
import com.ralsanex.platform.mine.ui.CardPullRefreshFragment;
import com.ralsanex.platform.mine.util.AccountApi;
import com.ralsanex.platform.WebViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CardAdapter extends BaseAdapter {
    private Context context;
    /**
     * Rows in display order, read by position in getCount, getItem, getItemViewType and getView.
     */
    ArrayList<CardItem> items = new ArrayList<>();
    /**
     * The tab this adapter serves. getView picks layouts from a per-row copy that turns UNUSED
     * into RECEIVE for status "0" items, but it sets the state badge and the expired styling from
     * this field itself.
     */
    private CardPullRefreshFragment.CardType cardType;

    /**
     * The context is used to inflate rows, load drawables and strings, and start activities; the
     * type fixes which tab state this adapter draws.
     */
    public CardAdapter(Context c, CardPullRefreshFragment.CardType type) {
        this.context = c;
        cardType = type;
    }

    /**
     * Copies the list rather than keeping it, so later edits to the caller's list do not show. A
     * null list still clears the rows, and the view is notified of the change.
     */
    public void setItems(List<CardItem> list) {
        items.clear();
        if (list != null) {
            for (CardItem item : list) {
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows, unlike setItems, which clears first; a null list changes
     * nothing and triggers no redraw.
     */
    public void addData(List<CardItem> list) {
        if (list != null) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position yields null rather than throwing.
        return (position >= 0 && position < items.size()) ? items
                .get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the slot rather than the card and changes
        // when setItems replaces the rows.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list get UNKNOW's index, -1.
        if (position < 0 || position >= items.size()) {
            return Type.UNKNOW.viewTypeIndex;
        }
        // Maps the server's numeric item.type to a view index. For example, type 12 matches
        // CODE_ZKQ and returns 9, types 6 and 7 both return 5, and codes with no case, such as 3
        // or 8, fall to UNKNOW.
        switch (items.get(position).type) {
            case 1:// 91购房节
                return Type.VIEW_TYPE_91.viewTypeIndex;

            case 2:// 置业卡
                return Type.VIEW_TYPE_ZCK.viewTypeIndex;

            case 4:// 购房券
                return Type.VIEW_TYPE_GFQ.viewTypeIndex;

            case 5:// 省网券
                return Type.VIEW_TYPE_SWQ.viewTypeIndex;

            case 6:// 现金券
            case 7:// 电子券
                return Type.VIEW_TYPE_DZQ.viewTypeIndex;

            case 9:// 购车券
                return Type.VIEW_TYPE_ZCQ.viewTypeIndex;

            case 10:// 专属券
                return Type.VIEW_TYPE_ZSQ.viewTypeIndex;

            case Type.CODE_FXQ:// 返现券
                return Type.VIEW_TYPE_FXQ.viewTypeIndex;

            case Type.CODE_ZKQ:// 折扣券
                return Type.VIEW_TYPE_ZKQ.viewTypeIndex;

            case Type.CODE_DYQ:// 兑换券(代用券)
                return Type.VIEW_TYPE_DYQ.viewTypeIndex;

            case Type.CODE_CASH:// 现金券
                return Type.VIEW_TYPE_CASH.viewTypeIndex;

            default:
                return Type.UNKNOW.viewTypeIndex;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reads the row directly, so position must be in range here; ArrayList.get throws for an
        // index outside the list.
        final CardItem item = items.get(position);
        ItemViewHolder holder;
        int resId;
        Resources r = context.getResources();

        // Pink is the fallback layout. GFQ, DZQ, ZCQ and UNKNOW have no case below and keep it, as
        // do FXQ, ZKQ and CASH for any CardType their inner switches do not list.
        resId = R.layout.mine_card_item_pink;
        CardPullRefreshFragment.CardType cType = cardType;
        // An item with status "0" shown in the UNUSED tab is laid out as RECEIVE, so it gets the
        // not-received layout with its receive control; cardType itself stays unchanged for the
        // binding further down.
        if ("0".equals(item.status) && CardPullRefreshFragment.CardType.UNUSED.equals(cardType)) {
            //未激活
            cType = CardPullRefreshFragment.CardType.RECEIVE;
        }
        // Round-trips through the view index to get the enum; index -1 becomes UNKNOW.
        final Type type = Type.fromViewType(getItemViewType(position));
        switch (type) {
            case VIEW_TYPE_91:
                resId = R.layout.mine_card_item_orange;
                break;

            case VIEW_TYPE_ZCK:
                resId = R.layout.mine_card_item_blue;
                break;

            case VIEW_TYPE_SWQ:
            case VIEW_TYPE_XJQ:
                resId = R.layout.mine_card_item_gif;
                break;

            case VIEW_TYPE_ZSQ:
                // Each coupon family picks one layout per state. For a state not listed, ZSQ falls
                // back to pink and DYQ to its unused layout.
                switch (cType) {
                    case RECEIVE:
                        resId = R.layout.item_cp_not_received_exclusive;
                        break;
                    case UNUSED:
                        resId = R.layout.item_cp_unused_exclusive;
                        break;
                    case BEEENUSED:
                        resId = R.layout.item_cp_has_used_exclusive;
                        break;
                    case OVERDUE:
                        resId = R.layout.item_cp_overdue_exclusive;
                        break;
                    case EXPIRED:
                        resId = R.layout.item_cp_expired_exclusive;
                        break;
                    default:
                        resId = R.layout.mine_card_item_pink;
                        break;
                }
                break;

            case VIEW_TYPE_FXQ:
                switch (cType) {
                    case RECEIVE:
                        resId = R.layout.item_cp_not_received_cash_back;
                        break;
                    case UNUSED:
                        resId = R.layout.item_cp_unused_cash_back;
                        break;
                    case BEEENUSED:
                        resId = R.layout.item_cp_has_used_cash_back;
                        break;
                    case OVERDUE:
                        resId = R.layout.item_cp_overdue_cash_back;
                        break;
                    case EXPIRED:
                        resId = R.layout.item_cp_expired_cash_back;
                        break;
                }
                break;

            case VIEW_TYPE_ZKQ:
                switch (cType) {
                    case RECEIVE:
                        resId = R.layout.item_cp_not_received_discount;
                        break;
                    case UNUSED:
                        resId = R.layout.item_cp_unused_discount;
                        break;
                    case BEEENUSED:
                        resId = R.layout.item_cp_has_used_discount;
                        break;
                    case OVERDUE:
                        resId = R.layout.item_cp_overdue_discount;
                        break;
                    case EXPIRED:
                        resId = R.layout.item_cp_expired_discount;
                        break;
                }
                break;

            case VIEW_TYPE_DYQ:
                switch (cType) {
                    case RECEIVE:
                        resId = R.layout.item_cp_not_received_voucher;
                        break;
                    case UNUSED:
                        resId = R.layout.item_cp_unused_voucher;
                        break;
                    case BEEENUSED:
                        resId = R.layout.item_cp_has_used_voucher;
                        break;
                    case OVERDUE:
                        resId = R.layout.item_cp_overdue_voucher;
                        break;
                    case EXPIRED:
                        resId = R.layout.item_cp_expired_voucher;
                        break;
                    default:
                        resId = R.layout.item_cp_unused_voucher;
                        break;
                }
                break;

            case VIEW_TYPE_CASH:
                switch (cType) {
                    case RECEIVE:
                        resId = R.layout.item_cp_not_received_cash;
                        break;
                    case UNUSED:
                        resId = R.layout.item_cp_unused_cash;
                        break;
                    case BEEENUSED:
                        resId = R.layout.item_cp_has_used_cash;
                        break;
                    case OVERDUE:
                        resId = R.layout.item_cp_overdue_cash;
                        break;
                    case EXPIRED:
                        resId = R.layout.item_cp_expired_cash;
                        break;
                }
                break;

            default:
        }

        // 检查convertView的类型是否和当前type一致
        if (convertView == null
                || convertView.getTag(R.id.VIEW_TYPE_ID) == null
                || !(convertView.getTag(R.id.VIEW_TYPE_ID).equals(type) && TextUtils.equals(
                (CharSequence) convertView.getTag(R.id.VIEW_TYPE_VALUE), item.status))) {
            // A recycled view is kept only when both its Type tag and its status tag match this
            // row. The status check matters because status "0" switches the layout to RECEIVE, so
            // a row whose status changed after a receive is inflated again instead of keeping the
            // old layout.
            holder = new ItemViewHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with the parent but attachToRoot false applies the layout's own layout
            // params and leaves attaching the row to the ListView.
            convertView = inflater.inflate(resId, parent, false);

            // Only the views of the chosen layout family are looked up and the rest of the holder
            // stays null, which is why the binding below touches each field only inside its
            // matching family.
            switch (type) {
                case VIEW_TYPE_91:
                case VIEW_TYPE_ZCK:
                case VIEW_TYPE_SWQ:
                case VIEW_TYPE_XJQ:
                case VIEW_TYPE_DZQ:
                case VIEW_TYPE_GFQ:
                case VIEW_TYPE_ZCQ:
                    holder.topText = (TextView) convertView
                            .findViewById(R.id.top);
                    holder.cardIcon = (ImageView) convertView
                            .findViewById(R.id.iv_card_icon);
                    holder.titleText = (TextView) convertView
                            .findViewById(R.id.tv_title);
                    holder.descText = (TextView) convertView
                            .findViewById(R.id.tv_description);
                    holder.payStateText = (TextView) convertView
                            .findViewById(R.id.tv_pay_state);
                    holder.watermarkIcon = (ImageView) convertView
                            .findViewById(R.id.iv_watermark);
                    holder.expiredStateIcon = (ImageView) convertView
                            .findViewById(R.id.iv_expired_state);
                    break;
                // In the exclusive layouts, descText points at tv_card_title and infoText at
                // tv_card_info, not at the ids the other families use.
                case VIEW_TYPE_ZSQ:
                    holder.descText = (TextView) convertView
                            .findViewById(R.id.tv_card_title);
                    holder.validPeriodText = (TextView) convertView
                            .findViewById(R.id.tv_valid_period);
                    holder.promoCodeText = (TextView) convertView
                            .findViewById(R.id.tv_promo_code);
                    holder.houseNameText = (TextView) convertView
                            .findViewById(R.id.tv_house_name);
                    holder.infoText = (TextView) convertView
                            .findViewById(R.id.tv_card_info);
                    break;

                case VIEW_TYPE_FXQ:
                case VIEW_TYPE_ZKQ:
                case VIEW_TYPE_DYQ:
                case VIEW_TYPE_CASH:
                    holder.rmbText = (TextView) convertView
                            .findViewById(R.id.tv_rmb);
                    holder.validPeriodIcon = (ImageView) convertView
                            .findViewById(R.id.iv_valid_period);
                    holder.houseIcon = (ImageView) convertView
                            .findViewById(R.id.iv_house_icon);
                    holder.titleText = (TextView) convertView
                            .findViewById(R.id.tv_card_title);
                    holder.amountText = (TextView) convertView
                            .findViewById(R.id.tv_amount);
                    holder.validPeriodText = (TextView) convertView
                            .findViewById(R.id.tv_valid_period);
                    holder.houseNameText = (TextView) convertView
                            .findViewById(R.id.tv_house_name);
                    holder.descText = (TextView) convertView
                            .findViewById(R.id.tv_desc);
                    // In these layouts infoText is the tv_receive view, whose click listener below
                    // claims the coupon.
                    holder.infoText = (TextView) convertView
                            .findViewById(R.id.tv_receive);
                    break;
                default:
                    break;
            }
            // The holder goes in the default tag, while the Type and status go in keyed tags that
            // the reuse check above reads back.
            convertView.setTag(holder);
            convertView.setTag(R.id.VIEW_TYPE_ID, type);
            convertView
                    .setTag(R.id.VIEW_TYPE_VALUE, item.status);

        } else {
            // Reused view: its holder already fits this Type because the tags matched.
            holder = (ItemViewHolder) convertView.getTag();
        }
        if (position >= 0 && position < items.size()) {
            switch (type) {
                case VIEW_TYPE_91:
                case VIEW_TYPE_ZCK:
                case VIEW_TYPE_SWQ:
                case VIEW_TYPE_XJQ:
                case VIEW_TYPE_DZQ:
                case VIEW_TYPE_GFQ:
                case VIEW_TYPE_ZCQ:
                    // The state badge and the expired styling follow the tab's cardType, not the
                    // RECEIVE override; other tabs leave the badge as the layout defines it.
                    switch (cardType) {
                        case UNUSED:
                        case BEEENUSED:
                            // Nothing changes when usage_time is null. The badge is hidden when
                            // the usage name is empty; values "1" and "2" pick the two
                            // backgrounds, and any other value keeps whatever background the view
                            // already has.
                            if (item.usage_time != null) {
                                CardItem.Usage usage = item.usage_time;
                                if (TextUtils.isEmpty(usage.name)) {
                                    holder.payStateText.setVisibility(View.GONE);
                                } else {
                                    holder.payStateText.setVisibility(View.VISIBLE);
                                    if ("1".equals(usage.value)) {// 已使用
                                        holder.payStateText
                                                .setBackgroundResource(R.drawable.shape_card_state_runout);
                                    } else if ("2".equals(usage.value)) {// 未使用
                                        holder.payStateText
                                                .setBackgroundResource(R.drawable.shape_card_state_unused);
                                    }
                                    holder.payStateText.setText(usage.name);
                                }
                            }

                            break;
                        case EXPIRED:
                            // For expired cards, the icons get a ColorMatrix filter built with
                            // saturation -1, the watermark is faded to 10% alpha, the top text is
                            // disabled, and the expired stamp replaces the pay-state badge.
                            ColorMatrix mat = new ColorMatrix();
                            mat.setSaturation(-1);
                            ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(
                                    mat);
                            holder.watermarkIcon.setColorFilter(grayFilter);
                            holder.watermarkIcon.setAlpha(0.1F);
                            holder.cardIcon.setColorFilter(grayFilter);
                            holder.topText.setEnabled(false);
                            holder.payStateText.setVisibility(View.GONE);
                            holder.expiredStateIcon
                                    .setVisibility(View.VISIBLE);
                            break;
                    }
                    String url = TextUtils.isEmpty(item.image) ? "drawable://2130903494" : item.image;
                    ImageLoader.getInstance().displayImage(url, holder.cardIcon);
                    holder.titleText.setText(item.card_title);
                    if (TextUtils.isEmpty(item.time_str)) {
                        holder.descText.setVisibility(View.GONE);
                    } else {
                        holder.descText.setVisibility(View.VISIBLE);
                        // Rows other than ZCK get a leading icon: the edit-info icon when is_check
                        // is "0", and the time icon otherwise.
                        if (!type.equals(Type.VIEW_TYPE_ZCK)) {
                            Drawable icon = r.getDrawable(R.mipmap.mine_time_icon);
                            if ("0".equals(item.is_check)) {
                                icon = r.getDrawable(R.mipmap.mine_edit_info);
                            }
                            // setCompoundDrawables draws with the drawable's current bounds, so
                            // they are set to its minimum size first; a freshly loaded drawable
                            // has empty bounds and would not show.
                            icon.setBounds(0, 0, icon.getMinimumWidth(),
                                    icon.getMinimumHeight());
                            holder.descText.setCompoundDrawables(icon, null,
                                    null, null);
                        }
                        holder.descText.setText(item.time_str);
                    }
                    break;
                case VIEW_TYPE_ZSQ:
                    // Texts are set from the item on every bind. coupon_order_sn and
                    // coupon_suitable_house are format strings filled with sn and loupan_name, and
                    // the house line is hidden when loupan_name has no text.
                    holder.descText.setText(item.content_status);
                    holder.validPeriodText.setText(item.time_str);
                    holder.promoCodeText.setText(context.getString(
                            R.string.coupon_order_sn, item.sn));
                    holder.houseNameText.setText(context.getString(
                            R.string.coupon_suitable_house, item.loupan_name));
                    holder.houseNameText
                            .setVisibility(StringUtils
                                    .hasText(item.loupan_name) ? View.VISIBLE
                                    : View.GONE);


                    // findViewById gives null when the inflated layout has no such id, hence the
                    // guard. The listener is set on every bind so that a recycled row opens the
                    // current item's link in WebViewActivity.
                    if (holder.infoText != null) {
                        holder.infoText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(new Intent(context, WebViewActivity.class)
                                        .putExtra("url", item.link));
                            }
                        });
                    }
                    break;

                case VIEW_TYPE_FXQ:
                case VIEW_TYPE_ZKQ:
                case VIEW_TYPE_DYQ:
                case VIEW_TYPE_CASH:
                    // The RMB sign is hidden only for discount coupons, whose amount is shown
                    // through the discount_coupon string instead of as the raw value.
                    holder.rmbText
                            .setVisibility(type == Type.VIEW_TYPE_ZKQ ? View.GONE
                                    : View.VISIBLE);
                    holder.titleText.setText(item.type_name);
                    holder.amountText.setText(item.amount);
                    // 折扣券特殊处理
                    holder.amountText
                            .setText(type == Type.VIEW_TYPE_ZKQ ? context
                                    .getString(R.string.discount_coupon,
                                            item.amount) : item.amount);
                    // The validity text and its icon show together only when time_str has text;
                    // the house name and house icon follow loupan_name the same way.
                    holder.validPeriodText.setText(item.time_str);
                    holder.validPeriodText
                            .setVisibility(StringUtils
                                    .hasText(item.time_str) ? View.VISIBLE
                                    : View.GONE);
                    holder.validPeriodIcon
                            .setVisibility(StringUtils
                                    .hasText(item.time_str) ? View.VISIBLE
                                    : View.GONE);

                    holder.houseNameText.setText(context.getString(
                            R.string.coupon_suitable_house, item.loupan_name));
                    holder.houseNameText
                            .setVisibility(StringUtils
                                    .hasText(item.loupan_name) ? View.VISIBLE
                                    : View.GONE);
                    holder.houseIcon
                            .setVisibility(StringUtils
                                    .hasText(item.loupan_name) ? View.VISIBLE
                                    : View.GONE);

                    // descText and infoText may be absent from some of these layouts, so both are
                    // null-checked.
                    if (holder.descText != null) {
                        holder.descText.setText(item.content_status);
                    }
                    if (holder.infoText != null) {
                        holder.infoText
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Only an unclaimed item (status "0") reacts. The request
                                        // sends card_type "3" for CASH coupons and "2" for the
                                        // other three families, along with the item's sn and its
                                        // numeric type as a string.
                                        if ("0".equals(item.status)) {
                                            String card_type = "2";
                                            if(Type.VIEW_TYPE_CASH.equals(type)){
                                                card_type = "3";
                                            }
                                            // The city falls back from the coupon's loupan_city_en
                                            // to LocationConfig.currentCityCode and finally to
                                            // "bj", so the request always carries a non-empty
                                            // city.
                                            String city = item.loupan_city_en;
                                            if (TextUtils.isEmpty(city)) {
                                                city = LocationConfig.currentCityCode;
                                            }
                                            if (TextUtils.isEmpty(city)) {
                                                city = "bj";
                                            }
                                            AccountApi.receiveCard(context,
                                                    item.sn, card_type, city, String.valueOf(item.type), new HttpCallback() {
                                                        @Override
                                                        public void onSuccess(JSONObject jsonData) {
                                                            // Setting status "1" and redrawing re-runs getView.
                                                            // The status tag no longer matches, so the row is
                                                            // reinflated, and because status is no longer "0"
                                                            // the UNUSED tab now picks the unused layout instead
                                                            // of RECEIVE. The dialog then shows the response's
                                                            // entry field.
                                                            item.status = "1";
                                                            notifyDataSetChanged();
                                                            new AlertDialogBuilder(context)
                                                                    .setMessage((CharSequence) jsonData.optString("entry"))
                                                                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                            dialog.dismiss();
                                                                        }
                                                                    }).show();
                                                        }

                                                        @Override
                                                        public boolean onFailure(String code, String message) {
                                                            return false;
                                                        }

                                                        @Override
                                                        public void onComplete() {

                                                        }
                                                    });
                                        }

                                    }
                                });
                    }
                    break;
            }
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // One view type per Type constant, 13 in all, counting UNKNOW.
        return Type.values().length;
    }

    /**
     * Holds the views of every layout family; each inflation fills only its own family's fields
     * and leaves the others null.
     */
    class ItemViewHolder {
        public TextView topText;
        public ImageView cardIcon;
        public TextView descText;
        public TextView titleText;
        public TextView payStateText;
        public ImageView watermarkIcon;
        public ImageView expiredStateIcon;

        public TextView validPeriodText;
        public TextView promoCodeText;
        public TextView houseNameText;
        public TextView infoText;

        public TextView rmbText;
        public ImageView validPeriodIcon;
        public ImageView houseIcon;
        public TextView amountText;
    }

    /**
     * Each constant pairs a ListView view-type index (the first constructor argument) with the
     * server item code (the second); for example, VIEW_TYPE_ZKQ is index 9 for code 12.
     */
    public enum Type {
        VIEW_TYPE_91(0, 1),// 91购房节
        VIEW_TYPE_ZCK(1, 2),// 置业卡
        VIEW_TYPE_GFQ(2, 4),// 购房券
        VIEW_TYPE_SWQ(3, 5),// 省网券
        VIEW_TYPE_XJQ(4, 6),// 现金券
        VIEW_TYPE_DZQ(5, 7),// 电子券
        VIEW_TYPE_ZCQ(6, 9),// 购车券
        VIEW_TYPE_ZSQ(7, 10),// 专属券
        VIEW_TYPE_FXQ(8, 11),// 返现券
        VIEW_TYPE_ZKQ(9, 12),// 折扣券
        VIEW_TYPE_DYQ(10, 13),// 兑换券(代用券)
        VIEW_TYPE_CASH(11, 14),// 现金券
        UNKNOW(-1, -1);

        /**
         * Item codes 11 to 14 as compile-time constants, so getItemViewType can use them as case
         * labels.
         */
        public static final int CODE_CASH = 14;//现金券
        private static final int CODE_DYQ = 13;
        private static final int CODE_ZKQ = 12;
        private static final int CODE_FXQ = 11;

        private final int itemCode;
        private final int viewTypeIndex;

        Type(int viewTypeIndex, int itemCode) {
            this.itemCode = itemCode;
            this.viewTypeIndex = viewTypeIndex;
        }

        /**
         * Linear scan over values(); any index without a match, including -1, returns UNKNOW.
         */
        public static Type fromViewType(int viewTypeIndex) {
            for (Type type : values()) {
                if (type.viewTypeIndex == viewTypeIndex) {
                    return type;
                }
            }
            return UNKNOW;
        }

    }
}
