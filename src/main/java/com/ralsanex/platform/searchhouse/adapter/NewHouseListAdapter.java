/*
 * Binds a list of new-house entries to three row layouts: promoted rows, normal rows and a row of
 * clickable special tags. getItemViewType picks the row kind from each item's flags and returns
 * the enum ordinal, and onCreateViewHolder and onBindViewHolder turn that number back into an
 * ItemType. Both normal and promoted rows fill up to three activity-icon slots through
 * bindActivityIcons, which uses getCarSupport for one of its flags. Click callbacks live in
 * adapter fields set through setters and are read only when a click happens, so they can be set
 * before or after rows are bound.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.adapter.BaseListAdapter;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.platform.lib.util.DensityUtils;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.recommend.ui.BorderTextView;
import com.ralsanex.platform.searchhouse.bean.HouseHotTagData;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;
import com.ralsanex.platform.searchhouse.view.CommonFlowLayout;
import com.ralsanex.platform.buildinginfo.widget.SingleLineFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter works on the list held by BaseListAdapter. Normal and promoted rows share
 * BaseHolder, so both layouts must contain the name, price and three activity-icon views.
 */
public class NewHouseListAdapter extends BaseListAdapter<NewHouseInfo> {

    /**
     * Called when the phone-consultation button of a promoted row is tapped, with the row position
     * and item.
     */
    private OnHouseClickListener adClickListener;

    private OnHouseClickListener onlineClickListener;

    private OnHouseClickListener takeCarClickListener;

    /**
     * Called with the tapped tag from a special-tag row; null means taps are ignored.
     */
    private OnSpecialTagClickListener specialTagClickListener;

    /**
     * When true and an item has a distance, normal rows show the distance in place of the activity
     * icons.
     */
    private boolean showDistance;

    /**
     * When false, the divider of the last normal row is made invisible.
     */
    private boolean showFooterDivider = true;

    // 最多显示的活动图标数
    private static int maxIcons = 3;

    /**
     * Flag value that turns on one activity icon in addIconIf.
     */
    private static String flagYes = "1";

    /**
     * Value of item.equan that adds the coupon-style icon.
     */
    private static String flagQuan = "2";

    /**
     * Terminal code that getCarSupport searches for in the comma-separated car_support_terminal
     * field.
     */
    private static String carTerminalCode = "5";

    public NewHouseListAdapter(Context context, List<NewHouseInfo> items) {
        super(context, items);
    }

    /**
     * An empty URL shows the local select image without loading anything; otherwise the fail
     * resource is passed in both drawable arguments of the loader.
     */
    private void loadImage(ImageView imageView, String url) {
        if (StringUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.ic_new_house_list_top_select);
        } else {
            ImageLoader2.load(imageView, url,
                    R.mipmap.ic_new_house_list_top_fail,
                    R.mipmap.ic_new_house_list_top_fail);
        }
    }

    /**
     * Same as loadImage but uses the sized loader with a pixel padding; the normal row passes 3dp
     * converted to pixels.
     */
    private void loadImageSized(ImageView imageView, String url, int padding) {
        if (StringUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.ic_new_house_list_top_select);
        } else {
            ImageLoader2.loadSized(imageView, url,
                    R.mipmap.ic_new_house_list_top_fail, padding);
        }
    }

    /**
     * Hides the label when typeName is empty but still applies its text and colours. Colours may
     * come as "0xRRGGBB" and are rewritten to "#RRGGBB" because Color.parseColor only accepts the
     * "#" form; a string it still can't parse makes it throw IllegalArgumentException.
     */
    private void bindTypeName(BorderTextView tvTypeName, String typeName, String borderColor, String textColor) {
        tvTypeName.setVisibility(StringUtils.isNotEmpty(typeName) ? View.VISIBLE : View.GONE);
        tvTypeName.setText(typeName);
        if (StringUtils.isNotEmpty(borderColor)) {
            tvTypeName.setBorderColor(Color.parseColor(borderColor.replace("0x", "#")));
        }
        if (StringUtils.isNotEmpty(textColor)) {
            tvTypeName.setTextColor(Color.parseColor(textColor.replace("0x", "#")));
        }
    }

    /**
     * Fills at most three icon slots in a fixed priority order: wish, pick-up car, kft, proj121,
     * coupon, wx. Each check stops adding once three icons are collected. For example, with wish,
     * kft, proj121 and wx all "1", the first three are shown and wx is dropped.
     */
    private void bindActivityIcons(NewHouseInfo item, BaseHolder holder) {
        ImageView[] activityIcons = new ImageView[]{
                holder.ivActivityFirst, holder.ivActivitySecond, holder.ivActivityThird};

        List<Integer> icons = new ArrayList<Integer>();

        // All slots are hidden first because holders are reused, so slots left over from an
        // earlier item must not stay visible.
        for (ImageView imageView : activityIcons) {
            imageView.setVisibility(View.GONE);
        }

        addIconIf(icons, item.wish, R.mipmap.ic_new_house_wish_list);
        // getCarSupport returns "1" only when terminal 5 is listed, so only that case matches
        // flagYes.
        addIconIf(icons, getCarSupport(item), R.mipmap.icon_newhouse_di);
        addIconIf(icons, item.kft, R.mipmap.icon_newhouse_list_tuan);
        addIconIf(icons, item.proj121, R.mipmap.icon_newhouse_list_91);
        // 如果有3个就不在添加（quan）信息
        if (icons.size() != maxIcons && flagQuan.equals(item.equan)) {
            icons.add(R.mipmap.icon_newhouse_quan);
        }

        addIconIf(icons, item.wx, R.mipmap.icon_newhouse_jiang);

        // icons never holds more than three entries, so the index stays within the three-slot
        // array.
        for (int i = 0; i < icons.size(); i++) {
            activityIcons[i].setVisibility(View.VISIBLE);
            activityIcons[i].setImageResource(icons.get(i));
        }

    }

    /**
     * 如果 'flag'为 '1' 则向 'icons' 添加 'resId'，如果已达到上限，不再添加
     */
    private void addIconIf(List<Integer> icons, String flag, int resId) {
        // The list grows one entry at a time and stops at maxIcons, so "not equal" works here as
        // "below the limit".
        if (icons.size() != maxIcons && flagYes.equals(flag)) {
            icons.add(resId);
        }
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the ordinal from getItemViewType, so the enum's declaration order must not
        // change between the two methods.
        ItemType itemType = ItemType.values()[viewType];

        BaseViewHolder holder;

        switch (itemType) {
            case HOUSE_AD:
                holder = new AdHolder(inflater, itemType.layoutId, parent);
                break;
            case HOUSE_NORMAL:
                holder = new NormalHolder(inflater, itemType.layoutId, parent);
                break;
            case HOUSE_SPECIAL_TAGS:
                holder = new SpecialTagHolder(inflater, itemType.layoutId, parent);
                break;
            default:
                // Only reached if a view type outside the three enum values is passed in.
                throw new IllegalArgumentException();
        }

        return holder;
    }

    /**
     * 返回看房车支持标记。
     * "1"表示支持，"0"表示不支持，无数据时返回空串
     */
    public String getCarSupport(NewHouseInfo item) {
        /** 判断是否支持看房车接送 **/
        if ("0".equals(item.support_car)) {
            // An explicit "0" means no car support, and it wins over any terminal list.
            return "";
        }

        if (StringUtils.isEmpty(item.car_support_terminal)) {
            return "";
        }
        // Example: "3,5" returns "1" and "3,4" returns "0". A value such as ",," splits into an
        // empty array because Java drops trailing empty strings, which the next check turns into
        // "".
        String[] terminals = item.car_support_terminal.split(",");

        if (StringUtils.isEmpty(terminals)) {
            return "";
        }

        for (String each : terminals) {
            if (carTerminalCode.equals(each)) {
                return "1";
            }
        }
        return "0";
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final NewHouseInfo item,
                               ViewGroup parent, final int position, int viewType) {
        // Every branch resets all views it touches, because the holder may still show data from
        // another item.
        ItemType itemType = ItemType.values()[viewType];

        switch (itemType) {
            case HOUSE_NORMAL:
                NormalHolder nHolder = (NormalHolder) holder;
                nHolder.tvName.setText(item.name);
                nHolder.tvPrice.setText(item.price_avg);

                // Distance and activity icons share the same place: distance is shown only when
                // showDistance is on and the item has a distance, otherwise the icons are bound.
                if (showDistance && StringUtils.isNotEmpty(item.distance)) {
                    nHolder.llActivityLayout.setVisibility(View.GONE);
                    nHolder.tvDistance.setVisibility(View.VISIBLE);
                    nHolder.tvDistance.setText(item.distance);
                } else {
                    nHolder.llActivityLayout.setVisibility(View.VISIBLE);
                    nHolder.tvDistance.setVisibility(View.GONE);
                    bindActivityIcons(item, nHolder);
                }

                loadImageSized(nHolder.ivPicture, item.pic_s,
                        DensityUtils.dp2px(context, 3));

                boolean isVideo = "1".equals(item.is_video);
                boolean isVr = "1".equals(item.is_vr);

                nHolder.ivVr.setVisibility(isVr ? View.VISIBLE : View.GONE);
                nHolder.ivVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);
                // The video/VR container is shown when at least one of its two icons is visible.
                nHolder.llVideoOrVr.setVisibility(isVideo || isVr ? View.VISIBLE : View.GONE);

                ViewUtil.setText(nHolder.tvDistrictName, item.district);
                nHolder.tvSaleStatus.setText(item.salestate);

                ViewUtil.setText(nHolder.tvHouseArea, item.main_housetype);

                // Reads the text back from the views after ViewUtil.setText rather than the raw
                // fields, so the separator shows only when both district and house type actually
                // have text.
                nHolder.areaVerticalLine.setVisibility(
                    !StringUtils.isEmpty(nHolder.tvDistrictName.getText().toString()) &&
                    !StringUtils.isEmpty(nHolder.tvHouseArea.getText().toString())
                    ? View.VISIBLE : View.GONE
                );

                // Sale-point views are rebuilt on every bind; clearing first keeps tags from a
                // reused row from piling up.
                nHolder.flSalePoint.removeAllViews();
                if (StringUtils.hasItems(item.tags)) {
                    nHolder.flSalePoint.setVisibility(View.VISIBLE);
                    for (String sellPoint : item.tags) {
                        TextView textView = (TextView) LayoutInflater.from(context).inflate(
                            R.layout.layout_new_house_sale_point, null);
                        textView.setText(sellPoint);
                        // Each tag gets a 3dp right margin so that neighbouring tags don't touch.
                        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(0, 0,
                            DensityUtils.dp2px(context, 3), 0);
                        nHolder.flSalePoint.addView(textView, layoutParams);
                    }
                } else {
                    nHolder.flSalePoint.setVisibility(View.GONE);
                }
                // When both developer and licence are empty, the address takes the developer slot
                // and the licence text is cleared. Otherwise the separator shows only when both
                // are present.
                if (StringUtils.isEmpty(item.developer) && StringUtils.isEmpty(item.licence)) {
                    nHolder.tvDeveloper.setText(item.address);
                    nHolder.tvLicenceInfo.setText("");
                    nHolder.licenceVerticalLine.setVisibility(View.GONE);
                } else {
                    nHolder.tvDeveloper.setText(item.developer);
                    nHolder.tvLicenceInfo.setText(item.licence);
                    nHolder.licenceVerticalLine.setVisibility(StringUtils.isNotEmpty(item.developer) &&
                                            StringUtils.isNotEmpty(item.licence)
                        ? View.VISIBLE : View.GONE);
                }
                // INVISIBLE rather than GONE keeps the divider's space, so the last row keeps its
                // height when showFooterDivider is false.
                nHolder.footerDivider.setVisibility(position == getCount() - 1 && !showFooterDivider ? View.INVISIBLE : View.VISIBLE);
                break;
            case HOUSE_AD:
                AdHolder aHolder = (AdHolder) holder;
                aHolder.tvName.setText(item.name);
                aHolder.tvPrice.setText(item.price_avg);
                bindActivityIcons(item, aHolder);

                loadImage(aHolder.ivLeftPicture, item.pic_s);
                loadImage(aHolder.ivMediumPicture, item.pic2);
                loadImage(aHolder.ivRightPicture, item.pic3);

                aHolder.tvDesc.setText(item.desc);

                bindTypeName(aHolder.tvTypeName, item.type_name, item.bordercolor, item.textcolor);

                boolean hasPhone = StringUtils.isNotEmpty(item.phone_extension);
                // leim must parse to a positive number; a value such as "abc" falls back to 0 and
                // hides the online button, while "2" shows it.
                boolean hasOnline = StringUtils.isNotEmpty(item.leim) &&
                        StringUtils.toInt(item.leim, 0) > 0;

                boolean hasTake = "1".equals(getCarSupport(item));

                // The whole bottom bar is hidden when none of the three actions applies; otherwise
                // each button is shown or hidden on its own.
                if (!hasPhone && !hasOnline && !hasTake) { // 没有任何额外功能
                    aHolder.llBottomLayout.setVisibility(View.GONE);
                } else {
                    aHolder.llBottomLayout.setVisibility(View.VISIBLE);
                    if (hasPhone) { // 电话咨询
                        aHolder.flAskByPhone.setVisibility(View.VISIBLE);
                        // A new listener is set on every bind so that a reused view reports the
                        // current position and item; the adapter field is checked only at click
                        // time.
                        aHolder.flAskByPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (adClickListener != null) {
                                    adClickListener.onHouseClick(position,
                                        item);
                                }

                            }
                        });

                    } else {
                        aHolder.flAskByPhone.setVisibility(View.GONE);
                    }

                    if (hasOnline) { // 在线咨询
                        aHolder.flOnlineConsultation.setVisibility(View.VISIBLE);
                        aHolder.flOnlineConsultation.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (onlineClickListener != null) {
                                    onlineClickListener.onHouseClick(position,
                                        item);
                                }
                            }
                        });
                    } else {
                        aHolder.flOnlineConsultation.setVisibility(View.GONE);
                    }

                    if (hasTake) { // 看房车
                        aHolder.flTakeCar.setVisibility(View.VISIBLE);
                        aHolder.flTakeCar.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (takeCarClickListener != null) {
                                    takeCarClickListener.onHouseClick(position, item);
                                }
                            }
                        });
                    } else {
                        aHolder.flTakeCar.setVisibility(View.GONE);
                    }
                }
                break;

            case HOUSE_SPECIAL_TAGS:
                final SpecialTagHolder tHolder = (SpecialTagHolder) holder;
                tHolder.flSpecialTags.removeAllViews();
                // If the flag is off or the tag list is empty, the container stays empty after
                // clearing.
                if (item.isHouseSpecialTags && StringUtils.hasItems(item.houseSpecialTags)) {
                    for (final HouseHotTagData tag : item.houseSpecialTags) {
                        // Inflated with a null parent, so the layout's own root size is replaced
                        // by the margin params added below.
                        View view = LayoutInflater.from(context).inflate(R.layout.layout_house_special_tag, null);
                        TextView tv = (TextView) ViewUtil.findView(view, R.id.tv_house_special_tag);
                        tv.setText(tag.getDisplayName());
                        // Each tag view captures its own HouseHotTagData, so the callback gets the
                        // tapped tag rather than a position.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (specialTagClickListener != null) {
                                    specialTagClickListener.onTagClick(tag);
                                }
                            }
                        });
                        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(0, 0, DensityUtils.dp2px(context, 3), 0);
                        tHolder.flSpecialTags.addView(view, layoutParams);
                    }
                }
                break;
        }
    }

    public void setSpecialTagClickListener(OnSpecialTagClickListener specialTagClickListener){
        this.specialTagClickListener=specialTagClickListener;
    }

    public void setAdClickListener(OnHouseClickListener listener) {
        this.adClickListener = listener;
    }

    /**
     * Does nothing for a null item or for a position outside 1..size. Position 0 is rejected, so
     * nothing can be placed ahead of the first item, and position == size appends at the end. The
     * whole list is then redrawn.
     */
    public void insertItem(NewHouseInfo item, int position) {
        if (item == null || position <= 0 || position > list.size()) {
            return;
        }
        list.add(position, item);
        notifyDataSetChanged();
    }

    public void setShowFooterDivider(boolean show) {
        showFooterDivider = show;
    }

    /**
     * View lookups run as field initializers, which execute after the super constructor returns,
     * so they depend on BaseViewHolder having set up the view by then.
     */
    public static class NormalHolder extends BaseHolder {

        /** 区域信息 */
        private TextView tvDistrictName = (TextView) ViewUtil.findView(getView(),
                R.id.tv_district_name);

        /** 面积信息 */
        private TextView tvHouseArea = (TextView) ViewUtil.findView(getView(),
                R.id.tv_house_area);

        /**
         * Separator between district and house type; onBindViewHolder shows it only when both
         * texts are non-empty.
         */
        private View areaVerticalLine = ViewUtil.findView(getView(),
                R.id.house_area_vertical_line);

        /** 售卖状态 */
        private TextView tvSaleStatus = (TextView) ViewUtil.findView(getView(),
                R.id.tv_sale_status);

        private TextView tvDistance = (TextView) ViewUtil.findView(getView(),
                R.id.tv_house_distance);

        /** 活动图标的容器 */
        private LinearLayout llActivityLayout = (LinearLayout) ViewUtil.findView(getView(),
                R.id.ll_activity_layout);

        private ImageView ivPicture = (ImageView) ViewUtil.findView(getView(),
                R.id.iv_house_picture);

        private ImageView ivVideo = (ImageView) ViewUtil.findView(getView(),
                R.id.iv_house_list_video);
        private ImageView ivVr = (ImageView) ViewUtil.findView(getView(),
                R.id.iv_house_list_vr);

        private LinearLayout llVideoOrVr = (LinearLayout) ViewUtil.findView(getView(),
                R.id.ll_video_or_vr_layout);

        /**
         * Holds the sale-point tags that onBindViewHolder rebuilds on every bind.
         */
        private SingleLineFlowLayout flSalePoint = (SingleLineFlowLayout) ViewUtil
                .findView(getView(), R.id.fl_sale_point);

        /** 开发商名称 */
        private TextView tvDeveloper = (TextView) ViewUtil.findView(getView(),
                R.id.tv_property_developer);

        /** 许可证辅助信息 */
        private TextView tvLicenceInfo = (TextView) ViewUtil.findView(getView(),
                R.id.tv_licence_info);

        /**
         * Separator between developer and licence text.
         */
        private View licenceVerticalLine = ViewUtil.findView(getView(),
                R.id.v_licence_vertical_line);

        private View footerDivider = ViewUtil.findView(getView(), R.id.footer_divider);

        public NormalHolder(LayoutInflater inflater, int layoutRes,
                            ViewGroup container) {
            super(inflater, layoutRes, container);
        }
    }

    /**
     * Holder for promoted rows: three pictures, description, type label and a bottom bar of up to
     * three action buttons.
     */
    public static class AdHolder extends BaseHolder {
        // 业务按钮
        private FrameLayout flAskByPhone = (FrameLayout) ViewUtil.findView(getView(),
                R.id.ll_ask_by_phone);

        private FrameLayout flOnlineConsultation = (FrameLayout) ViewUtil.findView(getView(),
                R.id.ll_online_consultation);

        private FrameLayout flTakeCar = (FrameLayout) ViewUtil.findView(getView(),
                R.id.ll_look_house_take_car);

        /**
         * Container of the three action buttons; hidden when the item supports none of them.
         */
        private LinearLayout llBottomLayout = (LinearLayout) ViewUtil.findView(getView(),
                R.id.ll_bottom_layout);

        private ImageView ivLeftPicture = (ImageView) ViewUtil.findView(getView(),
                R.id.iv_house_left_picture);

        private ImageView ivMediumPicture = (ImageView) ViewUtil.findView(getView(),
                R.id.iv_house_medium_picture);
        private ImageView ivRightPicture = (ImageView) ViewUtil.findView(getView(),
                R.id.iv_house_right_picture);

        private TextView tvDesc = (TextView) ViewUtil.findView(getView(),
                R.id.tv_desc);

        private BorderTextView tvTypeName = (BorderTextView) ViewUtil.findView(getView(),
                R.id.tv_type_name);

        public AdHolder(LayoutInflater inflater, int layoutRes,
                        ViewGroup container) {
            super(inflater, layoutRes, container);
        }
    }

    /**
     * Shared views that bindActivityIcons and both row binders rely on; these lookups use
     * findViewById on the holder's view directly.
     */
    public static class BaseHolder extends BaseViewHolder {
        /** 楼盘名称 */
        protected TextView tvName = (TextView) getView().findViewById(
                R.id.tv_house_name);

        /** 活动图标 */
        protected ImageView ivActivityFirst = (ImageView) getView().findViewById(
                R.id.iv_activity_first);
        protected ImageView ivActivitySecond = (ImageView) getView().findViewById(
                R.id.iv_activity_second);
        protected ImageView ivActivityThird = (ImageView) getView().findViewById(
                R.id.iv_activity_third);

        /** 价格 */
        protected TextView tvPrice = (TextView) getView().findViewById(
                R.id.tv_house_price);

        public BaseHolder(LayoutInflater inflater, int layoutRes,
                          ViewGroup container) {
            super(inflater, layoutRes, container);
        }
    }

    /**
     * Does not extend BaseHolder, so special-tag rows have no name, price or icon views and
     * bindActivityIcons must not be called with it.
     */
    static class SpecialTagHolder extends BaseViewHolder {

        private CommonFlowLayout flSpecialTags = (CommonFlowLayout) ViewUtil.findView(getView(),
                R.id.fl_house_special_tag_layout);

        public SpecialTagHolder(LayoutInflater inflater, int layoutRes,
                                ViewGroup container) {
            super(inflater, layoutRes, container);
        }
    }

    public void setOnlineClickListener(OnHouseClickListener onlineClickListener) {
        this.onlineClickListener = onlineClickListener;
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    public void setTakeCarClickListener(OnHouseClickListener takeCarClickListener) {
        this.takeCarClickListener = takeCarClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A special-tag flag wins over is_top: such an item is always a tag row, and otherwise
        // is_top "1" makes it a promoted row.
        return list.get(position).isHouseSpecialTags ? ItemType.HOUSE_SPECIAL_TAGS.ordinal() :
                "1".equals(list.get(position).is_top) ? ItemType.HOUSE_AD.ordinal() :
                        ItemType.HOUSE_NORMAL.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of enum values because getItemViewType returns ordinals from 0 to
        // 2.
        return ItemType.values().length;
    }

    @Override
    public boolean isEnabled(int position) {
        // Special-tag rows cannot be selected as list items; only the tag views inside them take
        // taps.
        return ItemType.HOUSE_SPECIAL_TAGS.ordinal() == getItemViewType(position) ? false : super.isEnabled(position);
    }

    /**
     * The declaration order gives the ordinals used as view types, and each constant carries the
     * layout its holder inflates.
     */
    private enum ItemType {
        HOUSE_AD(R.layout.item_new_house_list_first), HOUSE_NORMAL(
                R.layout.item_new_house_list), HOUSE_SPECIAL_TAGS(R.layout.item_house_special_tag_layout);

        private int layoutId;

        private ItemType(int layoutId) {
            this.layoutId = layoutId;
        }
    }

    /**
     * position is the index the row had when it was bound.
     */
    public static interface OnHouseClickListener {
        void onHouseClick(int position, NewHouseInfo item);
    }

    public static interface OnSpecialTagClickListener {
        void onTagClick(HouseHotTagData item);
    }
}
