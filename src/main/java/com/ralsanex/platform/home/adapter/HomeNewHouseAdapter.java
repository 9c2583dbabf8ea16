/*
 * Binds a mixed list of new-house listings into four row kinds (a featured top card, a normal row,
 * and recommended and guess-you-like rows that share the normal row's holder). getItemViewType
 * picks the kind from each item's flags, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the kind-specific views first and then the fields common to all rows.
 * Those common fields are the name, average price, price-trend badge and up to three promotion
 * icons. Clicks on the top card's phone, ask and car areas go to three optional callbacks that the
 * host sets after construction.
 */
package com.ralsanex.platform.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.recommend.ui.BorderTextView;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeNewHouseAdapter extends BaseRecyclerAdapter<NewHouseInfo> implements BaseRecyclerAdapter.ItemClickListener<NewHouseInfo> {

    /**
     * Optional callbacks for the top card's phone, ask and car areas; while one is null, a click
     * on its area does nothing.
     */
    private OnHouseClickListener phoneListener;//电话咨询
    private OnHouseClickListener leimListener;
    private OnHouseClickListener carListener;

    /**
     * Matches the three icon ImageViews in HouseViewHolder; bindIcons indexes that array by list
     * position, so the cap must not exceed the slot count.
     */
    private static int maxIcons = 3;
    private static String equanFlag = "2";//权
    /**
     * A car-support terminal code looked for in the comma-separated car_support_terminal list.
     */
    private static String carSupportCode = "5";

    public HomeNewHouseAdapter(Context context) {
        super(context);
        setItemClickListener(this);
    }

    public void setPhoneListener(OnHouseClickListener phoneListener) {
        this.phoneListener = phoneListener;
    }

    public void setLeimListener(OnHouseClickListener leimListener) {
        this.leimListener = leimListener;
    }

    public void setCarListener(OnHouseClickListener carListener) {
        this.carListener = carListener;
    }

    /**
     * An empty URL shows the placeholder drawable at once; otherwise loading is handed to
     * ImageLoader2, passing the fail drawable in both fallback positions.
     */
    private void loadImage(ImageView view, String imageUrl) {
        if (StringUtils.isEmpty(imageUrl))
            view.setImageResource(R.mipmap.ic_new_house_list_top_select);
        else
            ImageLoader2.displayImage(view, imageUrl, R.mipmap.ic_new_house_list_top_fail, R.mipmap.ic_new_house_list_top_fail);
    }

    /**
     * Fills the views that normal, recommended and guess-you-like rows share; every visibility is
     * set in both directions because holders are recycled between items.
     */
    private void bindNormalItem(final NormalViewHolder viewHolder, final int position, final NewHouseInfo item) {

        loadImage(viewHolder.image, item.pic_s);

        ViewUtil.setText(viewHolder.saleText, item.salestate);
        viewHolder.vrIcon.setVisibility("1".equals(item.is_vr) ? View.VISIBLE : View.GONE);
        viewHolder.videoIcon.setVisibility("1".equals(item.is_video) ? View.VISIBLE : View.GONE);

        // The live banner needs both the flag and a non-null live_info, since the click handler
        // reads its title and link.
        if ("1".equals(item.is_live) && item.live_info != null) {
            viewHolder.liveLayout.setVisibility(View.VISIBLE);
            viewHolder.liveDivider.setVisibility(View.VISIBLE);
            viewHolder.liveTitle.setText(item.live_info.title);
            viewHolder.liveLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the live link in the in-app web view, then records a tracking event
                    // with the title and link.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", item.live_info.link);
                    context.startActivity(intent);

                    EventTracker.trackEvent(context, "直播", item.live_info.title, item.live_info.link, "楼盘列表");
                }
            });

        } else {
            viewHolder.liveLayout.setVisibility(View.GONE);
            // The divider stays INVISIBLE rather than GONE, so it keeps its space in the layout
            // while the live banner is removed.
            viewHolder.liveDivider.setVisibility(View.INVISIBLE);
        }

        viewHolder.youxuan.setVisibility("1".equals(item.is_first_choice) ? View.VISIBLE : View.GONE);//优选标签
        ViewUtil.setText(viewHolder.district, item.district);
        ViewUtil.setText(viewHolder.houseType, item.main_housetype);
        // When both developer and licence are empty, the address is shown in the developer view
        // and the licence text is cleared, so a recycled row does not keep an old value.
        if (StringUtils.isEmpty(item.developer) && StringUtils.isEmpty(item.licence)) {
            viewHolder.developer.setText(item.address);
            viewHolder.licence.setText("");
        } else {
            viewHolder.developer.setText(item.developer);
            viewHolder.licence.setText(item.licence);
        }
    }

    /**
     * Fills the top card: three images, a description and a type tag, plus three action areas that
     * are shown only when the item supports them.
     */
    private void bindTopItem(TopViewHolder viewHolder, final int position, final NewHouseInfo item) {

        loadImage(viewHolder.pic1, item.pic_s);
        loadImage(viewHolder.pic2, item.pic2);
        loadImage(viewHolder.pic3, item.pic3);
        viewHolder.desc.setText(item.desc);
        bindTypeTag(viewHolder.typeTag, item.type_name, item.bordercolor, item.textcolor);

        if (StringUtils.isNotEmpty(item.tel400)) {
            viewHolder.phoneLayout.setVisibility(View.VISIBLE);
            // The listener is re-attached on every bind because the holder may now show a
            // different item; position and item are captured as they were at this bind.
            viewHolder.phoneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (phoneListener != null) {
                        phoneListener.onItemClick(position, item);
                    }
                }
            });
        } else {
            viewHolder.phoneLayout.setVisibility(View.GONE);
        }

        // The ask area needs leim to parse to a positive number; a non-numeric value falls back to
        // 0 through toInt and hides it, while "3" shows it.
        if (StringUtils.isNotEmpty(item.leim) && StringUtils.toInt(item.leim, 0) > 0) {
            viewHolder.askLayout.setVisibility(View.VISIBLE);
            viewHolder.askLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leimListener != null) {
                        leimListener.onItemClick(position, item);
                    }
                }
            });
        } else {
            viewHolder.askLayout.setVisibility(View.GONE);
        }

        if ("1".equals(getCarSupport(item))) {
            viewHolder.carLayout.setVisibility(View.VISIBLE);
            viewHolder.carLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (carListener != null) {
                        carListener.onItemClick(position, item);
                    }
                }
            });
        } else {
            viewHolder.carLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The tag is hidden when its text is empty; the colors are only overridden when given,
     * otherwise the previous or default color stays.
     */
    private void bindTypeTag(BorderTextView tag, String text, String borderColor, String textColor) {
        tag.setVisibility(StringUtils.isNotEmpty(text) ? View.VISIBLE : View.GONE);
        tag.setText(text);
        // Colors may arrive in 0x form, so "0xFF4301" becomes "#FF4301", which Color.parseColor
        // accepts.
        if (StringUtils.isNotEmpty(borderColor)) tag.setBorderColor(Color.parseColor(borderColor.replace("0x", "#")));
        if (StringUtils.isNotEmpty(textColor)) tag.setTextColor(Color.parseColor(textColor.replace("0x", "#")));
    }

    /**
     * Picks up to three promotion icons in a fixed priority order and shows them left to right in
     * the three slots. For example, with wish, car support, kft and proj121 all active, the first
     * three fill the slots and proj121 is dropped.
     */
    private void bindIcons(NewHouseInfo item, HouseViewHolder viewHolder) {
        final ImageView icons[] = {viewHolder.icon1, viewHolder.icon2, viewHolder.icon3};
        List<Integer> list = new ArrayList<>();
        // All slots are hidden first, so that slots left over from a recycled row's larger icon
        // set do not stay visible.
        for (ImageView icon : icons)
            icon.setVisibility(View.GONE);

        addIcon(list, item.wish, R.mipmap.icon_newhouse_list_xinyuandan);
        addIcon(list, getCarSupport(item), R.mipmap.icon_newhouse_di);
        addIcon(list, item.kft, R.mipmap.icon_newhouse_list_tuan);
        addIcon(list, item.proj121, R.mipmap.icon_newhouse_list_91);
        // The equity icon uses its own code, so it is checked inline under the same cap instead of
        // going through addIcon.
        if (list.size() != maxIcons && equanFlag.equals(item.equan))//超过3个就不添加了
            list.add(R.mipmap.icon_newhouse_quan);

        // Added last, so it only shows when fewer than three earlier icons qualified.
        addIcon(list, item.wx, R.mipmap.icon_newhouse_jiang);


        // The list length never exceeds maxIcons, so each index maps to an existing slot.
        for (int i = 0; i < list.size(); i++) {
            icons[i].setVisibility(View.VISIBLE);
            icons[i].setImageResource(list.get(i));
        }
    }

    /**
     * Adds the drawable only when the code is exactly "1" and the list still has room.
     */
    private void addIcon(List<Integer> list, String code, int drawableId) {
        if (list.size() != maxIcons && "1".equals(code))//超过3个就不添加了
            list.add(drawableId);
    }

    /**
     * Returns "1" when support_car is not "0" and the terminal list contains carSupportCode, and
     * "0" in every other case. For example, "3,5" splits into ["3","5"] and matches, so the result
     * is "1".
     */
    public String getCarSupport(NewHouseInfo item) {
        if ("0".equals(item.support_car))
            return "0";
        if (StringUtils.isEmpty(item.car_support_terminal)) return "0";
        String terminals[] = item.car_support_terminal.split(",");
        if (StringUtils.isEmpty(terminals)) {
            return "0";
        } else {//类型不能为空
            for (String c : terminals) {
                if (carSupportCode.equals(c)) {
                    return "1";
                }
            }
            return "0";
        }
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HouseViewHolder viewHolder;
        View view;
        // viewType is the ItemType ordinal that getItemViewType returned, so the two methods must
        // keep using the same enum order.
        final ItemType itemType = ItemType.values()[viewType];

        switch (itemType) {
            case TOP:
                view = inflater.inflate(R.layout.home_search_history_item, parent, false);
                viewHolder = new TopViewHolder(view);
                break;
            case NORMAL:
                view = inflater.inflate(R.layout.activity_new_house_list_item, parent, false);
                viewHolder = new NormalViewHolder(view);
                break;
            // Recommended rows use their own layout but the NormalViewHolder class, so that layout
            // must contain the same view ids.
            case RECOMENDM:
                view = inflater.inflate(R.layout.activity_new_house_list_recommend_item, parent, false);
                viewHolder = new NormalViewHolder(view);//和Normal用一个holder
                break;

            case CNXH://猜你喜欢
                view = inflater.inflate(R.layout.activity_new_house_list_cnxh_item, parent, false);
                viewHolder = new NormalViewHolder(view);//和Normal用一个holder
                break;
            default:
                throw new IllegalArgumentException();
        }
        return viewHolder;
    }

    @Override
    public List<NewHouseInfo> getData() {
        return super.getData();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The kind-specific bind runs first; the shared HouseViewHolder fields are then filled for
        // every kind.
        final NewHouseInfo item = getData().get(position);
        ItemType itemType = ItemType.values()[getItemViewType(position)];
        switch (itemType) {
            case TOP:
                bindTopItem((TopViewHolder) holder, position, item);
                break;
            case NORMAL:
                bindNormalItem((NormalViewHolder) holder, position, item);
                break;
            case RECOMENDM:
                bindNormalItem((NormalViewHolder) holder, position, item);
                break;
            case CNXH:
                bindNormalItem((NormalViewHolder) holder, position, item);
                break;
        }

        // Every holder that onCreateViewHolder creates extends HouseViewHolder, which makes this
        // cast valid for all four kinds.
        HouseViewHolder viewHolder = (HouseViewHolder) holder;
        viewHolder.name.setText(item.name);
        viewHolder.price.setText(item.price_avg);

        // Only the exact rise or decline labels give a visible badge; any other trend text maps to
        // NONE.
        TrendState trendState = TrendState.fromTrend(item.price_trend);

        if (TrendState.NONE.equals(trendState)) {
            viewHolder.rise.setVisibility(View.GONE);
            // Even when hidden, the text and drawable are reset so that a recycled holder does not
            // carry the previous badge.
            viewHolder.rise.setText(item.price_trend);
            viewHolder.rise.setCompoundDrawables(null, null, null, null);
        } else {
            viewHolder.rise.setVisibility(View.VISIBLE);
            viewHolder.rise.setTextColor(Color.parseColor(trendState.color));
            viewHolder.rise.setText(item.price_rate);
            Drawable pic = context.getResources().getDrawable(trendState.iconRes);

            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // minimum width and height before being placed on the left.
            pic.setBounds(0, 0, pic.getMinimumWidth(), pic.getMinimumHeight());
            viewHolder.rise.setCompoundDrawables(pic, null, null, null);
        }

        bindIcons(item, (HouseViewHolder) holder);
    }

    @Override
    public int getItemViewType(int position) {
        List<NewHouseInfo> list = getData();
        return "1".equals(list.get(position).is_top) ? ItemType.TOP.ordinal() :
                "1".equals(list.get(position).isRecommendTop) ? ItemType.RECOMENDM.ordinal() :
                        "1".equals(list.get(position).isCNXHTop) ? ItemType.CNXH.ordinal() :
                                ItemType.NORMAL.ordinal();
    }

    /**
     * Receives the adapter position captured at bind time together with the bound item.
     */
    interface OnHouseClickListener {
        void onItemClick(int position, NewHouseInfo item);
    }

    /**
     * Holder for the normal, recommended and guess-you-like layouts; the live banner views are
     * looked up by id like the rest.
     */
    class NormalViewHolder extends HouseViewHolder {
        public TextView district;
        public TextView houseType;
        public ImageView youxuan;
        public TextView saleText;
        public ImageView image;
        public ImageView videoIcon;
        public ImageView vrIcon;
        public TextView licence;
        public TextView developer;
        public LinearLayout liveLayout;
        public TextView liveTitle;
        public View liveDivider;

        public NormalViewHolder(View itemView) {
            super(itemView);
            district = findView(itemView, R.id.district_name);
            houseType = findView(itemView, R.id.house_type);
            youxuan = findView(itemView, R.id.youxuan);
            saleText = findView(itemView, R.id.saletext_newhouse);
            image = findView(itemView, R.id.image);
            videoIcon = findView(itemView, R.id.image_newhouse_video);
            vrIcon = findView(itemView, R.id.image_newhouse_vr);
            licence = findView(itemView, R.id.licence_info);
            developer = findView(itemView, R.id.tv_property_developer);

            liveLayout = findView(itemView, R.id.ll_live_layout);
            liveTitle = findView(itemView, R.id.tv_live_title);
            liveDivider = findView(itemView, R.id.live_divider);
        }
    }

    /**
     * Holder for the top card layout, which adds three images, a description, a type tag and three
     * action areas.
     */
    class TopViewHolder extends HouseViewHolder {
        public LinearLayout phoneLayout;//电话
        public RelativeLayout askLayout;
        public RelativeLayout carLayout;
        public ImageView pic1;
        public ImageView pic2;
        public ImageView pic3;
        public TextView desc;
        public BorderTextView typeTag;

        public TopViewHolder(View itemView) {
            super(itemView);
            phoneLayout = findView(itemView, R.id.adapter_list_top_ll_phone);
            askLayout = findView(itemView, R.id.adapter_list_top_ll_ask);
            carLayout = findView(itemView, R.id.adapter_list_top_ll_car);
            pic1 = findView(itemView, R.id.adapter_list_top_image1);
            pic2 = findView(itemView, R.id.adapter_list_top_image2);
            pic3 = findView(itemView, R.id.adapter_list_top_image3);
            desc = findView(itemView, R.id.tv_desc);
            typeTag = findView(itemView, R.id.tv_type_name);
        }
    }

    /**
     * Views common to every row layout; each layout inflated by onCreateViewHolder must provide
     * these ids.
     */
    class HouseViewHolder extends BaseViewHolder {
        public TextView name;
        public ImageView icon1;
        public ImageView icon2;
        public ImageView icon3;
        public TextView price;
        public TextView rise;

        public HouseViewHolder(View itemView) {
            super(itemView);
            name = findView(itemView, R.id.house_name);
            icon1 = findView(itemView, R.id.adapter_list_imageView_activity1);
            icon2 = findView(itemView, R.id.adapter_list_imageView_activity2);
            icon3 = findView(itemView, R.id.adapter_list_imageView_activity3);
            price = findView(itemView, R.id.aveprice);
            rise = findView(itemView, R.id.rise_or_down);
        }

    }

    /**
     * Ordinals serve as RecyclerView view types, so reordering the constants changes the numbers
     * that both getItemViewType and onCreateViewHolder rely on.
     */
    enum ItemType {TOP, NORMAL, RECOMENDM, CNXH}

    /**
     * Maps the price_trend label to the badge icon and text color; NONE has no icon and is only
     * used to hide the badge.
     */
    enum TrendState {
        RISE("上涨", R.mipmap.icon_rise, "#FF4301"),
        DECLINE("下跌", R.mipmap.icon_down, "#2dd38b"),
        NONE("", 0, "");

        public String text;

        public int iconRes;

        public String color;

        TrendState(String text, int iconRes, String color) {
            this.text = text;
            this.iconRes = iconRes;
            this.color = color;
        }

        /**
         * A linear scan over the constants; a value that matches no label returns NONE.
         */
        public static TrendState fromTrend(String trend) {
            for (TrendState trendState : TrendState.values()) {
                if (trendState.text.equals(trend))
                    return trendState;
            }
            return NONE;
        }
    }
}
