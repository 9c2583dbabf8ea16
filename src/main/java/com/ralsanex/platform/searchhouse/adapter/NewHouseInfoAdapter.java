/*
 * Fills a list of new-house rows of two kinds. getItemViewType picks TOP for items whose is_top is
 * "1" and NORMAL otherwise, onCreateViewHolder inflates the matching holder by that ordinal, and
 * onBindViewHolder fills the kind-specific views before the shared name, price, trend and tag
 * icons. Promoted rows get phone, chat and car buttons whose click handlers pass the row's house
 * to whichever listener the adapter holds when the click happens, so the setters also affect rows
 * already bound. Each bind resets the visibility and drawables it may change, so a reused holder
 * keeps no stale state.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.adapter.BaseListAdapter;
import com.ralsanex.platform.lib.adapter.BaseListAdapter.BaseViewHolder;
import com.ralsanex.platform.recommend.ui.BorderTextView;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class NewHouseInfoAdapter extends BaseListAdapter<NewHouseInfo> {
    /**
     * Each listener is held as the broad HouseClickListener type, and each click handler checks it
     * against the matching sub-interface before calling it. A listener of the wrong kind, or null,
     * makes the button do nothing.
     */
    HouseClickListener phoneListener;
    HouseClickListener imListener;
    HouseClickListener carListener;
    /**
     * Compared against equan to choose between the two sublet tag drawables.
     */
    private static String typeOneValue = "1";
    private static String typeTwoValue = "2";
    /**
     * Caps the tag icons per row to match the three tag ImageViews in InfoViewHolder. bindTagIcons
     * indexes that array by tag position, so this value and the number of views must agree.
     */
    private static int maxTagCount = 3;

    /**
     * The ordinals double as the adapter's view-type ints, TOP being 0 and NORMAL 1. Reordering
     * the constants changes which layout each type number inflates.
     */
    enum ItemType {
        TOP, NORMAL
    }

    public NewHouseInfoAdapter(Context context, List<NewHouseInfo> items,
                               HouseClickListener phoneListener,
                               HouseClickListener imListener,
                               HouseClickListener carListener) {
        super(context, items);
        this.phoneListener = phoneListener;
        this.imListener = imListener;
        this.carListener = carListener;
    }

    /**
     * 加载图片
     */
    private void loadImage(ImageView imageView, String url) {
        // An empty or null URL shows the empty-house drawable at once. Otherwise the loading
        // drawable is passed in both drawable slots of ImageLoader2.displayImage.
        if (StringUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.find_house_empty);
        } else {
            ImageLoader2.displayImage(imageView, url, R.drawable.find_house_loading, R.drawable.find_house_loading);
        }
    }

    /**
     * 绑定标签
     */
    private void bindBorderText(BorderTextView btv, String text, String borderColor, String textColor) {
        // Empty text hides the label rather than showing an empty border. The text is still set,
        // so a reused view holds no old label.
        if (StringUtils.isNotEmpty(text)) {
            btv.setVisibility(View.VISIBLE);
        } else {
            btv.setVisibility(View.GONE);
        }
        btv.setText(text);

        // Colours arrive as 0x-prefixed hex and are rewritten for Color.parseColor; for example
        // 0xFF4301 becomes #FF4301. An empty colour leaves the view's current colour unchanged.
        if (StringUtils.isNotEmpty(borderColor)) {
            btv.setBorderColor(Color.parseColor(borderColor.replace("0x", "#")));
        }

        if (StringUtils.isNotEmpty(textColor)) {
            btv.setTextColor(Color.parseColor(textColor.replace("0x", "#")));
        }
    }

    /**
     * 绑定标签Icon
     */
    private void bindTagIcons(NewHouseInfo object, InfoViewHolder viewHolder) {
        ImageView[] ivs = new ImageView[]{
                viewHolder.tagIcon1, viewHolder.tagIcon2, viewHolder.tagIcon3
        };
        List<Integer> tags = new ArrayList<>();
        // All three icons start hidden so icons from a previously bound row do not linger; only
        // the first tags.size() views are shown again below.
        for (ImageView iv : ivs) {
            iv.setVisibility(View.GONE);
        }
        // The call order sets priority: support_car, kft and proj121 first, then the sublet tag,
        // then wx, each dropped once three are held. With support_car, kft and proj121 all "1",
        // the row is full and equan and wx are ignored. With support_car "1", equan "2" and wx
        // "1", the row gets the car tag, the second sublet tag and the wx tag.
        addTagIfFlagged(tags, object.support_car, R.drawable.tag_support_car);
        addTagIfFlagged(tags, object.kft, R.drawable.tag_kanfangtuan);
        addTagIfFlagged(tags, object.proj121, R.drawable.tag_info_proj121);
        // The sublet tag is added only while fewer than three tags are held. equan "1" and "2"
        // pick different drawables, and any other value adds none.
        if (tags.size() == maxTagCount) {
            // 满足标签个数了，无需再处理
        } else if (typeOneValue.equals(object.equan)) {
            tags.add(R.drawable.tag_sublet);
        } else if (tags.size() != maxTagCount && typeTwoValue.equals(object.equan)) {
            tags.add(R.drawable.tag_sublet_two);
        }
        addTagIfFlagged(tags, object.wx, R.drawable.tag_weixification);
        // tags never holds more than three entries, so i stays within ivs.
        for (int i = 0; i < tags.size(); i++) {
            ivs[i].setVisibility(View.VISIBLE);
            ivs[i].setImageResource(tags.get(i));
        }
    }

    /**
     * 根据flag决定是否将item添加进tags中，最多maxTagCount个
     */
    private void addTagIfFlagged(List<Integer> tags, String flag, int resId) {
        // Returns without adding once the cap is reached, so later flags cannot push the list past
        // three. Only the exact string "1" counts as set.
        if (tags.size() == maxTagCount) {
            return;
        }
        if ("1".equals(flag)) {
            tags.add(resId);
        }
    }

    /**
     * 价格涨跌状态
     */
    enum TrendState {
        /**
         * RISE and DECLINE each carry the label that price_trend is matched against, plus the
         * arrow drawable and the text colour used by onBindViewHolder.
         */
        RISE("上涨", R.drawable.tag_increase, "#FF4301"),
        DECLINE("下跌", R.drawable.tag_decline, "#2dd38b"),
        /**
         * Fallback for any other trend. onBindViewHolder hides the trend view for NONE and does
         * not read its colour or icon.
         */
        NONE("", 0, "");// 默认
        public String label;
        public int iconRes;
        public String colorHex;

        TrendState(String label, int iconRes, String colorHex) {
            this.label = label;
            this.iconRes = iconRes;
            this.colorHex = colorHex;
        }

        /**
         * 根据label获取对应的常量
         */
        public static TrendState fromLabel(String label) {
            // Scans in declaration order. A null or unmatched label falls through to NONE, since
            // equals with null is false.
            for (TrendState p : TrendState.values()) {
                if (p.label.equals(label)) {
                    return p;
                }
            }
            return NONE;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the ordinal returned by getItemViewType, so values()[viewType] maps 0 to TOP
        // and 1 to NORMAL. Any other int throws ArrayIndexOutOfBoundsException before the switch
        // is reached.
        ItemType v = ItemType.values()[viewType];
        BaseViewHolder holder;
        switch (v) {
            case TOP:
                holder = new TopViewHolder(inflater, R.layout.list_item_new_hourse_top, parent);
                break;
            case NORMAL:
                holder = new NormalViewHolder(inflater, R.layout.list_item_new_hourse, parent);
                break;
            default:
                throw new IllegalArgumentException();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder b, NewHouseInfo object,
                  ViewGroup parent, final int position, int viewType) {

        // Uses the same ordinal mapping as onCreateViewHolder, so b is the holder class created
        // for this type and the casts below hold.
        ItemType v = ItemType.values()[viewType];
        switch (v) {
            case TOP:
                TopViewHolder topViewHolder = (TopViewHolder) b;
                // pic_s, pic2 and pic3 fill the three pictures, and any empty one shows the empty
                // drawable.
                loadImage(topViewHolder.image1, object.pic_s);
                loadImage(topViewHolder.image2, object.pic2);
                loadImage(topViewHolder.image3, object.pic3);
                topViewHolder.descView.setText(object.desc);
                bindBorderText(topViewHolder.typeView, object.type_name, object.bordercolor, object.textcolor);

                // The phone button shows only when tel400 has a value. Its click handler is
                // replaced on every bind, so it holds this row's house.
                if (StringUtils.isNotEmpty(object.tel400)) {
                    topViewHolder.telButton.setVisibility(View.VISIBLE);
                    topViewHolder.telButton.setOnClickListener(new TelClickListener(this, position, object));
                } else {
                    topViewHolder.telButton.setVisibility(View.GONE);
                }

                // leim is parsed with Integer.valueOf, so when not empty it must be numeric text.
                // The chat button shows only for values above zero: "3" shows it, "0" hides it.
                if (StringUtils.isNotEmpty(object.leim) && Integer.valueOf(object.leim) > 0) {
                    topViewHolder.imButton.setVisibility(View.VISIBLE);
                    topViewHolder.imButton.setOnClickListener(new ImClickListener(this, position, object));
                } else {
                    topViewHolder.imButton.setVisibility(View.GONE);
                }

                // The car button depends on support_car alone, the same flag that adds the car tag
                // icon.
                if ("1".equals(object.support_car)) {
                    topViewHolder.carButton.setVisibility(View.VISIBLE);
                    topViewHolder.carButton.setOnClickListener(new CarClickListener(this, position, object));
                } else {
                    topViewHolder.carButton.setVisibility(View.GONE);
                }
                break;
            case NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) b;
                loadImage(normalViewHolder.imageView, object.pic_s);
                ViewUtil.setText(normalViewHolder.saleStateView, object.salestate);
                // Each icon shows only when its flag is exactly "1"; any other value, including
                // null, hides it, which also clears a reused holder.
                normalViewHolder.vrIcon.setVisibility(("1".equals(object.vr_video_exist)) ? View.VISIBLE : View.GONE);
                normalViewHolder.videoIcon.setVisibility(("1".equals(object.video_exist)) ? View.VISIBLE : View.GONE);
                normalViewHolder.imIcon.setVisibility("1".equals(object.im_state) ? View.VISIBLE : View.GONE);
                ViewUtil.setText(normalViewHolder.districtView, object.district);
                ViewUtil.setText(normalViewHolder.houseTypeView, object.main_housetype);
                break;
        }

        // Both holder classes extend InfoViewHolder, so the shared fields are filled for either
        // row type after the switch.
        InfoViewHolder mViewHolder = (InfoViewHolder) b;
        mViewHolder.nameView.setText(object.name);
        mViewHolder.priceView.setText(object.price_avg);

        // For example, a price_trend equal to RISE's label shows price_rate in #FF4301 with the
        // rise arrow.
        TrendState enState = TrendState.fromLabel(object.price_trend);
        // For NONE the view is hidden and its drawables are cleared, so a reused row does not keep
        // an arrow.
        if (TrendState.NONE.equals(enState)) {
            mViewHolder.trendView.setVisibility(View.GONE);
            mViewHolder.trendView.setText(object.price_trend);
            mViewHolder.trendView.setCompoundDrawables(null, null, null, null);
        } else {
            mViewHolder.trendView.setVisibility(View.VISIBLE);
            mViewHolder.trendView.setTextColor(Color.parseColor(enState.colorHex));
            mViewHolder.trendView.setText(object.price_rate);
            // setCompoundDrawables needs bounds already set, so the drawable is sized to its
            // minimum width and height first.
            Drawable drawable = context.getResources().getDrawable(enState.iconRes);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mViewHolder.trendView.setCompoundDrawables(drawable, null, null, null);
        }


        bindTagIcons(object, (InfoViewHolder) b);

    }

    /**
     * Replaces the listener that phone clicks read. Rows already bound use the new one, because
     * the handlers read this field when clicked.
     */
    public void setPhoneListener(HouseClickListener phoneListener) {
        this.phoneListener = phoneListener;
    }

    public void setImListener(HouseClickListener imListener) {
        this.imListener = imListener;
    }

    public void setCarListener(HouseClickListener carListener) {
        this.carListener = carListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact string "1" in is_top makes a promoted row.
        if ("1".equals(list.get(position).is_top)) {
            return ItemType.TOP.ordinal();
        } else {
            return ItemType.NORMAL.ordinal();
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two view types, one for each ItemType constant.
        return ItemType.values().length;
    }


    /** What a row's buttons tell the list: one of IPhoneBack, IImBack, ICarBack. */
    public interface HouseClickListener {
    }

    /**
     * Receives the clicked row's house when the phone button of a promoted row is pressed.
     */
    public interface IPhoneBack extends HouseClickListener {
        void call(NewHouseInfo nInfo);
    }

    public interface IImBack extends HouseClickListener {
        void connectImByBean(NewHouseInfo nInfo);
    }

    public interface ICarBack extends HouseClickListener {
        void putInBuyCar(NewHouseInfo nInfo);
    }

    /** The phone button of a promoted row: the row's house to the phone listener. */
    static class TelClickListener implements View.OnClickListener {
        /**
         * Holds the adapter rather than its listener, so the listener in place at click time is
         * the one called.
         */
        private final NewHouseInfoAdapter adapter;
        private final NewHouseInfo info;

        TelClickListener(NewHouseInfoAdapter adapter, int position, NewHouseInfo info) {
            this.adapter = adapter;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // Calls back only if the current phone listener implements IPhoneBack; a null listener
            // fails instanceof and the click is ignored.
            if (adapter.phoneListener instanceof IPhoneBack) {
                ((IPhoneBack) adapter.phoneListener).call(info);
            }
        }
    }

    /** The chat button of a promoted row: the row's house to the chat listener. */
    static class ImClickListener implements View.OnClickListener {
        private final NewHouseInfoAdapter adapter;
        private final NewHouseInfo info;

        ImClickListener(NewHouseInfoAdapter adapter, int position, NewHouseInfo info) {
            this.adapter = adapter;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // Follows the same pattern as the phone handler, routed to imListener and IImBack.
            if (adapter.imListener instanceof IImBack) {
                ((IImBack) adapter.imListener).connectImByBean(info);
            }
        }
    }

    /** The car button of a promoted row: the row's house to the car listener. */
    static class CarClickListener implements View.OnClickListener {
        private final NewHouseInfoAdapter adapter;
        private final NewHouseInfo info;

        CarClickListener(NewHouseInfoAdapter adapter, int position, NewHouseInfo info) {
            this.adapter = adapter;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // Follows the same pattern, routed to carListener and ICarBack.
            if (adapter.carListener instanceof ICarBack) {
                ((ICarBack) adapter.carListener).putInBuyCar(info);
            }
        }
    }

    /** The views both row layouts hold: name, price, trend and the three tag icons. */
    static class InfoViewHolder extends BaseViewHolder {
        TextView nameView;
        TextView priceView;
        TextView trendView;
        ImageView tagIcon1;
        ImageView tagIcon2;
        ImageView tagIcon3;

        InfoViewHolder(LayoutInflater inflater, int layoutId, ViewGroup parent) {
            super(inflater, layoutId, parent);
            // Both row layouts must define these ids, because findViewById returns null for an id
            // the layout lacks.
            nameView = (TextView) itemView.findViewById(R.id.tv_house_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_house_price);
            trendView = (TextView) itemView.findViewById(R.id.tv_house_trend);
            tagIcon1 = (ImageView) itemView.findViewById(R.id.iv_house_tag1);
            tagIcon2 = (ImageView) itemView.findViewById(R.id.iv_house_tag2);
            tagIcon3 = (ImageView) itemView.findViewById(R.id.iv_house_tag3);
        }
    }

    /** A promoted row: three pictures, a description, a type label and phone, chat and car buttons. */
    static class TopViewHolder extends InfoViewHolder {
        ImageView image1;
        ImageView image2;
        ImageView image3;
        TextView descView;
        BorderTextView typeView;
        View telButton;
        View imButton;
        View carButton;

        TopViewHolder(LayoutInflater inflater, int layoutId, ViewGroup parent) {
            super(inflater, layoutId, parent);
            // The views are looked up once per inflated layout, so later binds reuse these
            // references.
            image1 = (ImageView) itemView.findViewById(R.id.iv_house_pic1);
            image2 = (ImageView) itemView.findViewById(R.id.iv_house_pic2);
            image3 = (ImageView) itemView.findViewById(R.id.iv_house_pic3);
            descView = (TextView) itemView.findViewById(R.id.tv_house_desc);
            typeView = (BorderTextView) itemView.findViewById(R.id.tv_house_type_name);
            telButton = itemView.findViewById(R.id.iv_house_tel);
            imButton = itemView.findViewById(R.id.iv_house_im);
            carButton = itemView.findViewById(R.id.iv_house_car);
        }
    }

    /** A plain row: a picture, the sale state, VR, video and chat icons, district and house types. */
    static class NormalViewHolder extends InfoViewHolder {
        ImageView imageView;
        TextView saleStateView;
        ImageView vrIcon;
        ImageView videoIcon;
        ImageView imIcon;
        TextView districtView;
        TextView houseTypeView;

        NormalViewHolder(LayoutInflater inflater, int layoutId, ViewGroup parent) {
            super(inflater, layoutId, parent);
            imageView = (ImageView) itemView.findViewById(R.id.iv_house_pic);
            saleStateView = (TextView) itemView.findViewById(R.id.tv_house_salestate);
            vrIcon = (ImageView) itemView.findViewById(R.id.iv_house_vr);
            videoIcon = (ImageView) itemView.findViewById(R.id.iv_house_video);
            imIcon = (ImageView) itemView.findViewById(R.id.iv_house_im_icon);
            districtView = (TextView) itemView.findViewById(R.id.tv_house_district);
            houseTypeView = (TextView) itemView.findViewById(R.id.tv_house_housetype);
        }
    }
}
