/*
 * Renders house search results as one of two row kinds: a matched house card, or a notice that
 * nothing matched; both show the searched keyword in quotes. getItemViewType picks the kind from
 * each item's empty flag and returns an ItemType ordinal. onCreateViewHolder and onBindViewHolder
 * turn that ordinal back into the enum to inflate the matching layout and fill the matching
 * holder. For house cards, bindIcons gathers up to three badge images from string flags in a fixed
 * priority order, and loadImage fills the picture. Holders look up their child views once when
 * built, so binding a reused row only sets text, images and visibility.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.adapter.BaseListAdapter;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.platform.lib.util.DensityUtils;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;
import com.ralsanex.platform.buildinginfo.widget.SingleLineFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AiSearchHouseInfoAdapter extends BaseListAdapter<NewHouseInfo> {

    public AiSearchHouseInfoAdapter(Context context, List<NewHouseInfo> aData) {
        super(context, aData);
    }


    /**
     * An empty URL shows a local placeholder and skips the loader. Otherwise the loader gets a
     * separate image to show if the load fails, plus the size value passed in by the caller.
     */
    private void loadImage(ImageView imageView, String imageUrl, int size) {
        if (StringUtils.isEmpty(imageUrl)) {
            imageView.setImageResource(R.mipmap.ic_new_house_list_top_select);
        } else {
            ImageLoader2.loadSized(imageView, imageUrl, R.mipmap.ic_new_house_list_top_fail,
                    size);
        }
    }

    /**
     * 只显示3个角标，如果到最大显示个数之后则不显示后面的
     */
    private void bindIcons(NewHouseInfo house, BaseHouseViewHolder holder) {
        ImageView[] imageViews = new ImageView[]{holder.firstIcon,
                holder.secondIcon, holder.thirdIcon};
        List<Integer> iconList = new ArrayList<Integer>();
        // Every slot is hidden first so a recycled row does not keep badges from the item it
        // showed before.
        for (ImageView imageView : imageViews) {
            imageView.setVisibility(View.GONE);
        }

        // The badge checks run in priority order and stop adding at MAX_ICON_COUNT, so earlier
        // flags win. For example, if wish, kft, proj121 and wx are all "1", the row shows the
        // wish, tuan and 91 badges and drops jiang.
        String wishFlag = house.wish;
        addIconIfMatch(iconList, wishFlag, R.mipmap.ic_new_house_wish_list);

        String diFlag = getCarSupportFlag(house);
        addIconIfMatch(iconList, diFlag, R.mipmap.icon_newhouse_di);

        // 团购
        String tuanFlag = house.kft;
        addIconIfMatch(iconList, tuanFlag, R.mipmap.icon_newhouse_list_tuan);

        String phoneFlag = house.proj121;
        addIconIfMatch(iconList, phoneFlag, R.mipmap.icon_newhouse_list_91);


        String quanFlag = house.equan;
        int iconListSize = iconList.size();
        // The equan badge matches on QUAN_FLAG ("2") rather than FLAG_YES, so it is checked here
        // instead of through addIconIfMatch. It uses the same size cap.
        if (iconListSize != MAX_ICON_COUNT && QUAN_FLAG.equals(quanFlag)) {
            iconList.add(R.mipmap.icon_newhouse_quan);
        }


        String jiangFlag = house.wx;
        addIconIfMatch(iconList, jiangFlag, R.mipmap.icon_newhouse_jiang);

        // iconList never holds more than three entries, so the index always stays within the three
        // image slots.
        for (int i = 0; i < iconList.size(); i++) {
            ImageView icon = imageViews[i];
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(iconList.get(i));
        }
    }

    /**
     * MAX_ICON_COUNT must not exceed the three slots in BaseHouseViewHolder, or the binding loop
     * would index past the array.
     */
    private static int MAX_ICON_COUNT = 3;
    private static String FLAG_YES = "1";
    private static String QUAN_FLAG = "2";
    private static String CAR_TERMINAL_CODE = "5";

    /**
     * Returns "" when support_car is "0" or no terminal list is set, "1" when the list holds
     * CAR_TERMINAL_CODE, and "0" otherwise. Only "1" makes addIconIfMatch add the badge, so "" and
     * "0" both leave it out.
     */
    public String getCarSupportFlag(NewHouseInfo info) {
        String flag = "";
        if ("0".equals(info.support_car)) {
            return flag;
        }

        if (StringUtils.isEmpty(info.car_support_terminal)) {
            return flag;
        }

        String carSupportTerminal = info.car_support_terminal;

        // The comma-split entries are compared exactly, with no trimming. "3,5" yields "1", while
        // "3, 5" yields "0" because the entry " 5" has a leading space.
        String[] terminals = carSupportTerminal.split(",");
        if (StringUtils.isEmpty(terminals)) {
            return flag;
        }
        // 终端列表中包含 CAR_TERMINAL_CODE 时返回 "1"，否则返回 "0"
        for (String source : terminals) {
            if (CAR_TERMINAL_CODE.equals(source)) {
                return "1";
            }
        }
        return "0";
    }


    private void addIconIfMatch(List<Integer> iconList, String switchFlag, int iconId) {
        // 表示超过最大个数则不添加
        if (iconList.size() == MAX_ICON_COUNT) {
            return;
        }
        if (FLAG_YES.equals(switchFlag)) {
            iconList.add(iconId);
        }
    }

    /**
     * Each constant carries its row layout, and its ordinal doubles as the adapter view type.
     * Reordering or adding constants changes the type numbers, and getViewTypeCount follows the
     * enum size.
     */
    private enum ItemType {
        EMPATY(R.layout.ai_search_house_list_empaty_item), HOUSE_NORMAL(R.layout.activity_ai_house_list_item);

        private int layoutRes;

        ItemType(int id) {
            this.layoutRes = id;
        }
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder holder = null;
        // viewType comes from getItemViewType as an ordinal, so it indexes straight back into
        // values().
        ItemType type = ItemType.values()[viewType];
        switch (type) {
            case HOUSE_NORMAL:
                holder = new HouseViewHolder(inflater, type.layoutRes, parent);
                break;
            case EMPATY:
                holder = new EmptyViewHolder(inflater, type.layoutRes, parent);
                break;
            default:
                throw new IllegalArgumentException();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, NewHouseInfo item, ViewGroup parent, int position, int viewType) {

        ItemType type = ItemType.values()[viewType];
        switch (type) {
            case HOUSE_NORMAL:


                HouseViewHolder houseViewHolder = (HouseViewHolder) holder;

                // The header text and quoted keyword are set on every bind, because each item
                // carries its own searchKeyWord.
                houseViewHolder.statusText.setText("已为您匹配已下楼盘：");

                houseViewHolder.resultText.setText("\"" + item.searchKeyWord + "\"");


                if (item.isListTop.equals("1")) {
                    houseViewHolder.topLayout.setVisibility(View.VISIBLE);
                } else {
                    houseViewHolder.topLayout.setVisibility(View.GONE);
                }
                houseViewHolder.nameText.setText(item.name);
                houseViewHolder.priceText.setText(item.price_avg);


                // bindIcons resets and refills the three badge slots; the picture size is 2dp
                // converted to pixels for this device.
                bindIcons(item, houseViewHolder);
                loadImage(houseViewHolder.pictureImage, item.pic_s,
                        DensityUtils.dp2px(context, 2));
                // 添加视频VR标志
                boolean isVideo = "1".equals(item.is_video);
                boolean isVR = "1".equals(item.is_vr);
                houseViewHolder.vrIcon.setVisibility(isVR ? View.VISIBLE : View.GONE);
                houseViewHolder.videoIcon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
                // The wrapper is hidden only when neither video nor VR applies, so it does not
                // take up space with no icons in it.
                houseViewHolder.videoVrLayout.setVisibility(isVideo || isVR ? View.VISIBLE : View.GONE);

                // 楼盘区域
                ViewUtil.setText(houseViewHolder.districtText, item.district);
                // 销售状态
                houseViewHolder.saleStatusText.setText(item.salestate);

                // Whether the divider beside the area is shown depends on the text read back from
                // the view after ViewUtil.setText, not on item.main_housetype directly.
                ViewUtil.setText(houseViewHolder.houseAreaText, item.main_housetype);

                // 房源面积
                houseViewHolder.houseAreaLine.setVisibility(StringUtils.isEmpty(houseViewHolder.houseAreaText.getText().toString()) ? View.GONE : View.VISIBLE);


                // 添加销售标签
                houseViewHolder.salePointLayout.removeAllViews();
                // The flow layout is cleared just before this check because rows are reused;
                // without that, tags from earlier items would pile up. Each tag gets its own
                // inflated TextView with a 3dp right margin.
                if (StringUtils.isNotEmpty(item.tags)) {
                    houseViewHolder.salePointLayout.setVisibility(View.VISIBLE);
                    for (String tag : item.tags) {
                        TextView textView = (TextView) (LayoutInflater.from(context).inflate(R.layout.layout_ai_house_search_point, null));
                        textView.setText(tag);
                        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        marginLayoutParams.setMargins(0, 0, DensityUtils.dp2px(context, 3), 0);
                        houseViewHolder.salePointLayout.addView(textView, marginLayoutParams);
                    }
                } else {
                    houseViewHolder.salePointLayout.setVisibility(View.GONE);
                }

                // 开发商
                if (StringUtils.isEmpty(item.developer) && StringUtils.isEmpty(item.licence)) {

                    // When both developer and licence are empty, the developer slot shows the
                    // address instead and the licence slot is cleared.
                    houseViewHolder.developerText.setText(item.address);
                    houseViewHolder.licenceText.setText("");

                    // 开发商 预售证 竖线
                    houseViewHolder.licenceLine.setVisibility(View.GONE);
                } else {
                    // The dividing line appears only when both developer and licence are
                    // non-empty, since one value alone needs no separator.
                    houseViewHolder.developerText.setText(item.developer);
                    houseViewHolder.licenceText.setText(item.licence);

                    // 开发商 预售证 竖线
                    houseViewHolder.licenceLine.setVisibility(StringUtils.isNotEmpty(item.developer) && StringUtils.isNotEmpty(item.licence) ? View.VISIBLE : View.GONE);
                }

                break;


            case EMPATY:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                emptyViewHolder.statusText.setText("未找到对应楼盘，换个条件试试吧");
                emptyViewHolder.resultText.setText("\"" + item.searchKeyWord + "\"");
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        NewHouseInfo info = getItem(position);
        // An item flagged "1" becomes the no-match row (ordinal 0); every other item becomes a
        // house card (ordinal 1).
        if (info.getIsEmpaty().equals("1")) {
            return ItemType.EMPATY.ordinal();
        }
        return ItemType.HOUSE_NORMAL.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        // Reports one view type per ItemType constant, so every ordinal from getItemViewType falls
        // within the range the list expects.
        return ItemType.values().length;
    }

    /**
     * Holds the name, price and three badge slots. bindIcons fills the badge slots in order:
     * first, second, third.
     */
    public static class BaseHouseViewHolder extends BaseListAdapter.BaseViewHolder {


        protected TextView nameText;
        protected ImageView firstIcon;
        protected ImageView secondIcon;
        protected ImageView thirdIcon;
        protected TextView priceText;

        public BaseHouseViewHolder(LayoutInflater inflater, int layoutId,
                                   ViewGroup vg) {
            super(inflater, layoutId, vg);
            nameText = (TextView) getConvertView().findViewById(R.id.tv_house_name);
            firstIcon = (ImageView) getConvertView().findViewById(R.id.iv_activity_first);
            secondIcon = (ImageView) getConvertView().findViewById(R.id.iv_activity_second);
            thirdIcon = (ImageView) getConvertView().findViewById(R.id.iv_activity_third);
            priceText = (TextView) getConvertView().findViewById(R.id.tv_house_price);
        }
    }

    /**
     * Adds the search header, listing details, media icons, tag flow layout and developer or
     * licence views, each looked up once from the inflated row.
     */
    public static class HouseViewHolder extends BaseHouseViewHolder {
        public TextView statusText;
        public TextView resultText;
        public View topLayout;
        private TextView districtText, houseAreaText;
        private View houseAreaLine, licenceLine, footerDivider;
        private ImageView pictureImage, videoIcon, vrIcon;
        private LinearLayout videoVrLayout;
        private TextView saleStatusText;
        private SingleLineFlowLayout salePointLayout;
        private TextView developerText, licenceText;


        public HouseViewHolder(LayoutInflater inflater, int layoutId,
                               ViewGroup vg) {
            super(inflater, layoutId, vg);
            statusText = (TextView) getConvertView().findViewById(R.id.search_status_text);
            resultText = (TextView) getConvertView().findViewById(R.id.result_text);

            topLayout = getConvertView().findViewById(R.id.top_layout);
            districtText = (TextView) ViewUtil.findView(getConvertView(), R.id.tv_district_name);
            houseAreaText = (TextView) ViewUtil.findView(getConvertView(), R.id.tv_house_area);
            houseAreaLine = ViewUtil.findView(getConvertView(), R.id.house_area_vertical_line);
            saleStatusText = (TextView) ViewUtil.findView(getConvertView(), R.id.tv_sale_status);
            pictureImage = (ImageView) ViewUtil.findView(getConvertView(), R.id.iv_house_picture);
            videoIcon = (ImageView) ViewUtil.findView(getConvertView(), R.id.iv_house_list_video);
            vrIcon = (ImageView) ViewUtil.findView(getConvertView(), R.id.iv_house_list_vr);
            videoVrLayout = (LinearLayout) ViewUtil.findView(getConvertView(), R.id.ll_video_or_vr_layout);
            salePointLayout = (SingleLineFlowLayout) ViewUtil.findView(getConvertView(), R.id.fl_sale_point);
            developerText = (TextView) ViewUtil.findView(getConvertView(), R.id.tv_property_developer);
            licenceText = (TextView) ViewUtil.findView(getConvertView(), R.id.tv_licence_info);
            licenceLine = ViewUtil.findView(getConvertView(), R.id.v_licence_vertical_line);
            footerDivider = ViewUtil.findView(getConvertView(), R.id.footer_divider);
        }
    }


    /**
     * Only the search status line and the quoted keyword appear in a no-match row.
     */
    public static class EmptyViewHolder extends BaseViewHolder {

        public TextView statusText;
        public TextView resultText;

        public EmptyViewHolder(LayoutInflater inflater, int layoutId,
                               ViewGroup vg) {
            super(inflater, layoutId, vg);
            statusText = (TextView) getConvertView().findViewById(R.id.search_status_text);
            resultText = (TextView) getConvertView().findViewById(R.id.result_text);


        }
    }
}
