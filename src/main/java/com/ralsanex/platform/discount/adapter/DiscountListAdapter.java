/*
 * Turns a list of discount entries into list rows, picking one of five card layouts from each
 * entry's system type string. getItemViewType maps the type string to a ViewType ordinal, and
 * getView sends that ordinal to a card builder. Each builder inflates its layout only when no
 * recycled view is given, caches the child views in a holder stored as the view's tag, then binds
 * the title, property names, validity and a click listener. The click handlers log the click
 * through the analytics agent and open the entry's URL; all except the car card first check login
 * and open the login screen instead when logged out. Group-buy rows also register their countdown
 * layouts in a shared map so stopCountDowns can reach them.
 */
package com.ralsanex.platform.discount.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.discount.bean.DiscountListBean;
import com.ralsanex.platform.ui.mine.LoginActivity;
import com.ralsanex.platform.util.UrlRouter;
import com.ralsanex.platform.widget.CountDownLayout;
import com.platform.lib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that renders each discount entry with a card chosen by its system type.
 **/

public class DiscountListAdapter extends BaseAdapter {

    /**
     * Used for inflating rows, reading string resources, routing links and starting the login
     * activity.
     */
    private Context context;

    /**
     * Starts empty and changes only through addEntries and replaceEntries, each of which calls
     * notifyDataSetChanged so the list redraws.
     */
    private List<DiscountListBean.EntryBean> entries = new ArrayList<>();

    /**
     * Keyed by the layout's hashCode, with one entry added per group-buy row inflated and none
     * ever removed, so layouts from rows scrolled away stay reachable by stopCountDowns.
     */
    private SparseArray<CountDownLayout> countDownViews;

    public DiscountListAdapter(List<DiscountListBean.EntryBean> listBeans, Context context) {
        this.context = context;
        this.countDownViews = new SparseArray<>();

    }

    /**
     * Builds the card for VIEW_TYPE_EJQ and VIEW_TYPE_XYQ, which getItemViewType assigns to the
     * system types coupon_e and coupon_common_wish.
     */
    private View getCouponView(int position, View convertView, ViewGroup parent) {
        CouponHolder couponHolder;
        // The list hands back a recycled view only for a row of the same view type, so the tag
        // cast below relies on getItemViewType and getView agreeing on which builder each type
        // uses.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_ticket_item_view, parent, false);
            couponHolder = new CouponHolder();
            couponHolder.titleText = (TextView) convertView.findViewById(R.id.discount_title_text);
            couponHolder.areaText = (TextView) convertView.findViewById(R.id.discount_area_text);
            couponHolder.expiredText = (TextView) convertView.findViewById(R.id.discount_expired_text);
            couponHolder.useText = (TextView) convertView.findViewById(R.id.discount_use_text);
            couponHolder.typeImage = (ImageView) convertView.findViewById(R.id.iv_status);
            couponHolder.grayLayout = (LinearLayout) convertView.findViewById(R.id.layout_gray);
            convertView.setTag(couponHolder);
        } else {
            couponHolder = (CouponHolder) convertView.getTag();
        }
        couponHolder.titleText.setText(entries.get(position).getTitle());
        String str = "";
        // Each name is appended with two trailing spaces after the label; names A and B give the
        // label, then "A  B  ", while an empty name list leaves the text empty.
        if (entries.get(position).getHnames().size() > 0) {
            str = "适用楼盘: ";
            for (int i = 0; i < entries.get(position).getHnames().size(); i++) {
                str = str + entries.get(position).getHnames().get(i).getName() + "  ";
            }
        }
        couponHolder.areaText.setText(str);
        couponHolder.expiredText.setText("有效期 " + entries.get(position).getValid_time());
        String type = entries.get(position).getSystem_type();
        // A null system type throws NullPointerException in this string switch; only the two types
        // routed here set an image, and each of them always sets one.
        switch (type) {
            case "coupon_e":
                couponHolder.typeImage.setImageResource(R.drawable.yihui_bg);
                break;
            case "coupon_common_wish":
                couponHolder.typeImage.setImageResource(R.drawable.yihui_bg2);
                break;

        }
        // The listener is replaced on every bind and captures the current position, so a recycled
        // row opens the entry it now shows rather than the one it was inflated for.
        couponHolder.useText.setOnClickListener(v -> onEjqClick(position, v));
        return convertView;
    }

    /**
     * Builds the card for coupon_wish entries; the title is fixed text, not the entry's title.
     */
    private View getWishView(int position, View convertView, ViewGroup parent) {
        WishHolder wishHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.wish_ticket_item_view, parent, false);
            wishHolder = new WishHolder();
            wishHolder.titleText = (TextView) convertView.findViewById(R.id.wish_title_text);
            wishHolder.areaText = (TextView) convertView.findViewById(R.id.wish_area_text);
            wishHolder.expiredText = (TextView) convertView.findViewById(R.id.wish_expired_text);
            wishHolder.useText = (TextView) convertView.findViewById(R.id.wish_use_text);
            convertView.setTag(wishHolder);
        } else {
            wishHolder = (WishHolder) convertView.getTag();
        }
        wishHolder.titleText.setText("许下买房⼼愿，收获购房惊喜");
        String str = "";
        if (entries.get(position).getHnames().size() > 0) {
            str = "适用楼盘: ";
            for (int i = 0; i < entries.get(position).getHnames().size(); i++) {
                str = str + entries.get(position).getHnames().get(i).getName() + "  ";
            }
        }
        wishHolder.areaText.setText(str);
        wishHolder.expiredText.setText("有效期 " + entries.get(position).getValid_time());
        wishHolder.useText.setOnClickListener(v -> onWishClick(position, v));
        return convertView;
    }

    /**
     * Builds the card for special_car entries, and also for the default branch of getView.
     */
    private View getCarView(int position, View convertView, ViewGroup parent) {
        CarHolder carHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.car_eticket_item_view, parent, false);
            carHolder = new CarHolder();
            carHolder.titleText = (TextView) convertView.findViewById(R.id.car_title_text);
            carHolder.areaText = (TextView) convertView.findViewById(R.id.car_area_text);
            carHolder.surplusText = (TextView) convertView.findViewById(R.id.car_surplus_text);
            carHolder.useText = (TextView) convertView.findViewById(R.id.car_use_text);
            convertView.setTag(carHolder);
        } else {
            carHolder = (CarHolder) convertView.getTag();
        }
        carHolder.titleText.setText("免费专⻋，1对1看房服务");
        // Unlike the other cards, this click routes to the URL without a login check.
        carHolder.useText.setOnClickListener(v -> onCarClick(position, v));
        String str = "";
        if (entries.get(position).getHnames().size() > 0) {
            str = "适用楼盘: ";
            for (int i = 0; i < entries.get(position).getHnames().size(); i++) {
                str = str + entries.get(position).getHnames().get(i).getName() + "  ";
            }
        }
        carHolder.areaText.setText(str);
        // The resource string is a format pattern into which the entry's surplus quota is
        // substituted on every bind.
        String format = context.getResources().getString(R.string.car_surplus_quota);
        carHolder.surplusText.setText(String.format(format, entries.get(position).getSurplus_quota()));
        return convertView;
    }

    /**
     * Builds the card for coupon_scare_buying entries, the only card with a countdown.
     */
    private View getGroupBuyView(int position, View convertView, ViewGroup parent) {
        GroupBuyHolder groupBuyHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.group_buy_item_view, parent, false);
            groupBuyHolder = new GroupBuyHolder();
            groupBuyHolder.titleText = (TextView) convertView.findViewById(R.id.group_buy_title_text);
            groupBuyHolder.areaText = (TextView) convertView.findViewById(R.id.group_buy_area_text);
            groupBuyHolder.activeText = (TextView) convertView.findViewById(R.id.group_buy_active_text);
            groupBuyHolder.countDownLayout = (CountDownLayout) convertView.findViewById(R.id.group_buy_countdown_layout);
            // On first inflation the layout gets start(), then its duration, then stop() in that
            // order; a recycled row only has its duration reset, with no start or stop call.
            if (groupBuyHolder.countDownLayout != null) {
                groupBuyHolder.countDownLayout.start();
            }
            // The duration is parsed from the entry at this position when the row is first
            // inflated. A non-numeric last time throws NumberFormatException, and a recycled row
            // has its duration set again from the entry it is bound to.
            groupBuyHolder.countDownLayout.setMillisInFuture(Integer.parseInt(entries.get(position).getLast_time()));
            groupBuyHolder.countDownLayout.stop();
            // Registered only at inflation, so recycled rows are not added again and the map holds
            // one layout per inflated group-buy view.
            countDownViews.put(groupBuyHolder.countDownLayout.hashCode(), groupBuyHolder.countDownLayout);
            convertView.setTag(groupBuyHolder);
        } else {
            groupBuyHolder = (GroupBuyHolder) convertView.getTag();
            groupBuyHolder.countDownLayout.setMillisInFuture(Integer.parseInt(entries.get(position).getLast_time()));
        }
        groupBuyHolder.titleText.setText(entries.get(position).getTitle());
        String str = "";
        if (entries.get(position).getHnames().size() > 0) {
            str = "适用楼盘: ";
            for (int i = 0; i < entries.get(position).getHnames().size(); i++) {
                str = str + entries.get(position).getHnames().get(i).getName() + "  ";
            }
        }
        groupBuyHolder.areaText.setText(str);
        groupBuyHolder.activeText.setOnClickListener(v -> onGroupBuyClick(position, v));
        return convertView;
    }

    /**
     * Shared by XJQ, ZKQ, DYQ and FXQ, and also reached by any unknown system type through the XJQ
     * fallback in getItemViewType.
     */
    private View getCashCouponView(int position, View convertView, ViewGroup parent) {
        CashHolder cashHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cash_coupon_error_card_view, parent, false);
            cashHolder = new CashHolder();
            cashHolder.titleText = (TextView) convertView.findViewById(R.id.cash_coupon_title);
            cashHolder.subTitleText = (TextView) convertView.findViewById(R.id.cash_coupon_sub_title);
            cashHolder.timeText = (TextView) convertView.findViewById(R.id.cash_coupon_time);
            cashHolder.useText = (TextView) convertView.findViewById(R.id.tv_coupon_use);
            cashHolder.typeImage = (ImageView) convertView.findViewById(R.id.cash_coupon_hint);
            convertView.setTag(cashHolder);
        } else {
            cashHolder = (CashHolder) convertView.getTag();
        }
        cashHolder.titleText.setText(entries.get(position).getTitle());
        String str = "";
        if (entries.get(position).getHnames().size() > 0) {
            str = "适用楼盘: ";
            for (int i = 0; i < entries.get(position).getHnames().size(); i++) {
                str = str + entries.get(position).getHnames().get(i).getName() + "  ";
            }
        }
        cashHolder.subTitleText.setText(str);
        cashHolder.useText.setOnClickListener(v -> onCashClick(position, v));
        cashHolder.timeText.setText("有效期 " + entries.get(position).getValid_time());
        String type = entries.get(position).getSystem_type();
        // Four types pick an image; an unknown type that fell back here sets none, so a recycled
        // row keeps the image from the entry it showed before.
        switch (type) {
            case "coupon_cash":
                cashHolder.typeImage.setImageResource(R.drawable.cash_coupon_icon);
                break;
            case "coupon_rebate":
                cashHolder.typeImage.setImageResource(R.drawable.rebate_error_bg);
                break;
            case "coupon_deduction":
                cashHolder.typeImage.setImageResource(R.drawable.deduction_error_bg);
                break;
            case "coupon_cashback":
                cashHolder.typeImage.setImageResource(R.drawable.cashback_error_card_bg);
                break;
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Nine view types, one per ViewType constant; the list keeps a separate recycle pool for
        // each, even where two types share a builder.
        return ViewType.values().length;
    }

    /**
     * Returns the ordinal of the matching ViewType, which stays in the range 0 to 8 that
     * getViewTypeCount declares; a null type throws NullPointerException.
     */
    @Override
    public int getItemViewType(int position) {
        String type = entries.get(position).getSystem_type();
        switch (type) {
            case "coupon_cash":
                return ViewType.VIEW_TYPE_XJQ.ordinal();
            case "coupon_rebate":
                return ViewType.VIEW_TYPE_ZKQ.ordinal();
            case "coupon_e":
                return ViewType.VIEW_TYPE_EJQ.ordinal();
            case "coupon_common_wish":
                return ViewType.VIEW_TYPE_XYQ.ordinal();
            case "coupon_scare_buying":
                return ViewType.VIEW_TYPE_PG.ordinal();
            case "coupon_wish":
                return ViewType.VIEW_TYPE_XYD.ordinal();
            case "special_car":
                return ViewType.VIEW_TYPE_MFZC.ordinal();
            case "coupon_deduction":
                return ViewType.VIEW_TYPE_DYQ.ordinal();
            case "coupon_cashback":
                return ViewType.VIEW_TYPE_FXQ.ordinal();

        }
        // Any other type, for example "gift", falls back to the cash card ordinal and is drawn by
        // getCashCouponView.
        return ViewType.VIEW_TYPE_XJQ.ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        int type = getItemViewType(position);
        // Indexing values() by the ordinal from getItemViewType turns the number back into its
        // constant, which the switch then maps to a builder.
        switch (ViewType.values()[type]) {
            case VIEW_TYPE_DYQ:
                view = getCashCouponView(position, convertView, parent);
                break;
            case VIEW_TYPE_EJQ:
                view = getCouponView(position, convertView, parent);
                break;
            case VIEW_TYPE_FXQ:
                view = getCashCouponView(position, convertView, parent);
                break;
            case VIEW_TYPE_MFZC:
                view = getCarView(position, convertView, parent);
                break;
            case VIEW_TYPE_PG:
                view = getGroupBuyView(position, convertView, parent);
                break;
            case VIEW_TYPE_XJQ:
                view = getCashCouponView(position, convertView, parent);
                break;
            case VIEW_TYPE_XYQ:
                view = getCouponView(position, convertView, parent);
                break;
            case VIEW_TYPE_XYD:
                view = getWishView(position, convertView, parent);
                break;
            case VIEW_TYPE_ZKQ:
                view = getCashCouponView(position, convertView, parent);
                break;
            default:
                view = getCarView(position, convertView, parent);
                break;
        }
        return view;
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
        // The id is just the position, so it is not stable when entries are added or replaced.
        return position;
    }

    /**
     * Appends to the current entries; when CollectionUtils reports the given list empty, it
     * returns without notifying the list.
     */
    public void addEntries(List<DiscountListBean.EntryBean> entries) {
        if (CollectionUtils.isEmpty(entries)) {
            return;
        }
        this.entries.addAll(entries);
        notifyDataSetChanged();
    }

    /**
     * Always clears and notifies, so an empty or missing list leaves the adapter with no rows.
     */
    public void replaceEntries(List<DiscountListBean.EntryBean> entries) {
        this.entries.clear();
        if (!CollectionUtils.isEmpty(entries)) {
            this.entries.addAll(entries);
        }
        notifyDataSetChanged();
    }

    /**
     * Walks every countdown layout registered at inflation and calls stop() on each; null entries
     * in the map are skipped.
     */
    public void stopCountDowns() {
        if (countDownViews == null) {
            return;
        }
        // Index-based walking with keyAt visits each registered layout once; nothing in the loop
        // changes the map, so the size read up front holds for the whole walk.
        int size = countDownViews.size();
        for (int i = 0; i < size; i++) {
            CountDownLayout view = countDownViews.get(countDownViews.keyAt(i));
            if (view != null) {
                view.stop();
            }
        }
    }

    /**
     * The constants' ordinals, not their integer fields, are the view type numbers returned to the
     * list; the integer given to each constant matches its ordinal.
     */
    public enum ViewType {
        VIEW_TYPE_EJQ(0, R.layout.card_view_layout_ejq),
        VIEW_TYPE_XYQ(1, R.layout.card_view_layout_ejq),
        VIEW_TYPE_PG(2, R.layout.card_view_layout_ejq),
        VIEW_TYPE_XYD(3, R.layout.card_view_layout_ejq),
        VIEW_TYPE_MFZC(4, R.layout.card_view_layout_ejq),
        VIEW_TYPE_ZKQ(5, R.layout.card_view_layout_ejq),
        VIEW_TYPE_DYQ(6, R.layout.card_view_layout_ejq),
        VIEW_TYPE_XJQ(7, R.layout.card_view_layout_ejq),
        VIEW_TYPE_FXQ(8, R.layout.card_view_layout_ejq);


        /**
         * Set from the first constructor argument; getItemViewType and getView use ordinal()
         * instead.
         */
        private int discountType; // 类型
        private int layoutId; // 对应布局

        ViewType(int i, int id) {
            discountType = i;
            layoutId = id;
        }
    }

    /**
     * Coupon card click: logs the click, then routes to the entry's URL when logged in or starts
     * LoginActivity otherwise.
     */
    private void onEjqClick(int position, View view) {
        AnalyticsAgent.trackViewClick(view);
        if (LoginManager.getInstance().isLoggedIn()) {
            UrlRouter.routeLink(context, entries.get(position).getUrl());
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Wish card click, with the same login gate as the coupon card.
     */
    private void onWishClick(int position, View view) {
        AnalyticsAgent.trackViewClick(view);
        if (LoginManager.getInstance().isLoggedIn()) {
            UrlRouter.routeLink(context, entries.get(position).getUrl());
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Car card click logs and routes with no login check, so a logged-out user goes straight to
     * the URL.
     */
    private void onCarClick(int position, View view) {
        AnalyticsAgent.trackViewClick(view);
        UrlRouter.routeLink(context, entries.get(position).getUrl());
    }

    /**
     * Group-buy click, attached to the active text rather than a use button, with the same login
     * gate.
     */
    private void onGroupBuyClick(int position, View view) {
        AnalyticsAgent.trackViewClick(view);
        if (LoginManager.getInstance().isLoggedIn()) {
            UrlRouter.routeLink(context, entries.get(position).getUrl());
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Cash card click shared by all four cash-style types and the unknown-type fallback.
     */
    private void onCashClick(int position, View view) {
        AnalyticsAgent.trackViewClick(view);
        if (LoginManager.getInstance().isLoggedIn()) {
            UrlRouter.routeLink(context, entries.get(position).getUrl());
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Cached child views of the coupon card layout, stored as the row's tag.
     */
    private class CouponHolder {
        TextView titleText;
        TextView areaText;
        TextView useText;
        LinearLayout grayLayout;
        TextView expiredText;
        ImageView typeImage;

    }

    /**
     * Cached child views of the wish card layout.
     */
    private class WishHolder {
        TextView titleText;
        TextView areaText;
        TextView expiredText;
        TextView useText;
    }


    /**
     * Cached child views of the car card layout; surplusText shows the formatted quota.
     */
    private class CarHolder {
        TextView titleText;
        TextView areaText;
        TextView surplusText;
        TextView useText;
    }


    /**
     * Cached child views of the group-buy card, including the countdown layout that is also held
     * in countDownViews.
     */
    private class GroupBuyHolder {
        TextView titleText;
        TextView activeText;
        TextView areaText;
        CountDownLayout countDownLayout;
    }


    /**
     * Cached child views of the cash card layout; typeImage shows the per-type image chosen in
     * getCashCouponView.
     */
    private class CashHolder {
        TextView titleText;
        TextView subTitleText;
        TextView timeText;
        ImageView typeImage;
        TextView useText;
    }
}
