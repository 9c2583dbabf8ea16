/*
 * Fills one ListView with a mixed feed of house-buying rows, where each row's kind comes from its
 * SunHouseTypeBean. The adapter reports the kind's enum ordinal as the view type, so recycled
 * views are only handed back to the binder for the same kind. getView then dispatches to one
 * binder per kind. Each binder inflates its layout once, caches the child views in a holder stored
 * as the view's tag, and rebinds text, visibility, images and click listeners on every call.
 * Header and title-row clicks send a tracking event and then open search results, an in-app
 * activity, a routed link or a WeChat mini program.
 */
package com.ralsanex.platform.sunhouse;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.mine.ui.CalculatorActivity;
import com.ralsanex.platform.searchhouse.ui.v2.SearchHouseResultActivity;
import com.ralsanex.platform.util.ResourceUtils;
import com.ralsanex.platform.util.UrlRouter;
import com.ralsanex.platform.util.analytics.EventTracker;
import com.ralsanex.platform.util.event.BaseEvent;
import com.ralsanex.platform.widget.CircleTransformation;
import com.platform.lib.glide.ImageLoader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SunHouseAdapter extends BaseAdapter {
    /**
     * The feed rows in display order. This list is held as given and read on every bind and every
     * click, so changes to it show up on the next redraw.
     */
    List<SunHouseTypeBean> beans;
    /**
     * Used to inflate layouts, read string resources, load images and start activities from click
     * handlers.
     */
    Context context;

    public SunHouseAdapter(List<SunHouseTypeBean> beans, Context context) {
        this.beans = beans;
        this.context = context;
    }

    /**
     * The row kinds the adapter can show. The declaration order fixes each ordinal, which
     * getItemViewType returns as the view type, so reordering constants changes the view type
     * numbers. Each constant pairs a number with the layout that its binder in getView inflates.
     */
    public enum Type {
        HEAD(1, R.layout.sunhouse_head),
        NEW_SELL(2, R.layout.sunhouse_home_new_house),//新房
        NEW_SHAKING_NUM(3, R.layout.sunhouse_new_shaking_num),//最新摇号
        SHAKING_NUM_SCENE(4, R.layout.sunhouse_shaking_num_scene),//摇号现场
        ITEM_TITLE(5, R.layout.sunhouse_item_title),
        ITEM_END(6, R.layout.sunhouse_item_end);

        // 定义私有变量
        private int itemType;
        private int layoutId;

        // 构造函数，枚举类型只能为私有
        private Type(int itemtype, int layoutId) {
            this.itemType = itemtype;
            this.layoutId = layoutId;
        }
    }

    @Override
    public int getCount() {
        // One row per bean. An empty list gives an empty ListView.
        return beans.size();
    }

    @Override
    public int getViewTypeCount() {
        // Six constants give six view types, and every ordinal from 0 to 5 stays below this count,
        // as the ListView's recycler requires.
        return Type.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a NEW_SHAKING_NUM row returns 2. The recycler only passes that row a
        // convertView that was built for another type-2 row, so the holder cast in the matching
        // binder holds.
        return beans.get(position).getType().ordinal();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // Each case hands the possibly recycled convertView to the binder for this row's kind and
        // returns whatever view the binder produces.
        switch (beans.get(position).getType()) {/*这里根据数据类型去调用相对于的视图解析*/
            case HEAD:
                convertView = getHeadView(position, convertView, parent);
                break;
            case NEW_SELL:
                convertView = getNewSellView(position, convertView, parent);
                break;
            case ITEM_TITLE:
                convertView = getItemTitleView(position, convertView, parent);
                break;
            case SHAKING_NUM_SCENE:
                convertView = getShakingSceneView(position, convertView, parent);
                break;
            case NEW_SHAKING_NUM:
                convertView = getNewShakingView(position, convertView, parent);
                break;
            case ITEM_END:
                convertView = getItemEndView(position, convertView, parent);
                break;
        }


        return convertView;
    }

    private View getHeadView(int position, View convertView, ViewGroup parent) {
        HeadHolder holder;
        // One event object is built per bind and shared by every header click listener below. Each
        // listener overwrites the same "sunChannelname" key before tracking, so only the tapped
        // entry's label is sent.
        final BaseEvent event = new BaseEvent(SunHouseFragment.class) {
            @Override
            public String getExpandJson() {
                return ResourceUtils.mapToJson(getExpandMap());
            }

            @Override
            public String getEventName() {
                return "sunChannelClick";
            }
        };
        final HashMap<String, String> expandMap = event.getExpandMap();
        // A new header view gets its children looked up once and cached in the tag. A recycled one
        // reuses that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sunhouse_head, parent, false);
            holder = new HeadHolder();

            holder.jjkpTips = convertView.findViewById(R.id.jjkp_tips);
            holder.yhxfTips = convertView.findViewById(R.id.yhxf_tips);
            holder.searchTv = convertView.findViewById(R.id.search_tv);
            holder.rmlpLL = convertView.findViewById(R.id.rmlp_ll);
            holder.jjkpLL = convertView.findViewById(R.id.jjkp_ll);
            holder.yhxfLL = convertView.findViewById(R.id.yhxf_ll);
            holder.gfzcLL = convertView.findViewById(R.id.gfzc_ll);
            holder.cfjLL = convertView.findViewById(R.id.cfj_ll);
            holder.gfzgLL = convertView.findViewById(R.id.gfzg_ll);
            holder.dkjsqLL = convertView.findViewById(R.id.dkjsq_ll);
            holder.findHouseBtn = convertView.findViewById(R.id.find_house_btn);
            convertView.setTag(holder);

        } else {
            holder = (HeadHolder) convertView.getTag();
        }
        // The getters used with isEmpty() here and in the other binders must return non-null
        // strings, or binding throws. Only start_date in the new-sale and shaking rows is null-checked.
        if (beans.get(position).getTop_new_lottery_house_total().isEmpty()) {
            // Both visibility states are set on purpose. A recycled header would otherwise keep
            // the badge state from the row it last showed.
            holder.yhxfTips.setVisibility(View.GONE);
        } else {
            holder.yhxfTips.setVisibility(View.VISIBLE);
            holder.yhxfTips.setText(beans.get(position).getTop_new_lottery_house_total());
        }
        if (beans.get(position).getTop_new_open_house_total().isEmpty()) {
            holder.jjkpTips.setVisibility(View.GONE);
        } else {
            holder.jjkpTips.setVisibility(View.VISIBLE);
            holder.jjkpTips.setText(beans.get(position).getTop_new_open_house_total());
        }
        // Listeners are replaced on every bind, so a reused view reacts for its current position.
        // Each one reads the bean again when clicked rather than when bound.
        holder.rmlpLL.setOnClickListener(view -> {
            AnalyticsAgent.trackClick(view);
            expandMap.put("sunChannelname", "热门楼盘");
            EventTracker.instance.trackEvent(event);
            HashMap<String, String> sourceMap = new HashMap<>();
            // Opens the search result screen with an empty filter map, unlike the two entries
            // below that pass this row's project-status maps.
            SearchHouseResultActivity.Companion.start(context, sourceMap);
        });
        //即将开盘楼盘
        holder.jjkpLL.setOnClickListener(view -> {
            AnalyticsAgent.trackClick(view);
            expandMap.put("sunChannelname", "即将开盘");
            EventTracker.instance.trackEvent(event);
            SearchHouseResultActivity.Companion.start(context, beans.get(position).getNew_open_house_project_status());
        });

        //摇号选房
        holder.yhxfLL.setOnClickListener(view -> {
            AnalyticsAgent.trackClick(view);
            expandMap.put("sunChannelname", "摇号选房");
            EventTracker.instance.trackEvent(event);
            Map<String, String> sourceMap = beans.get(position).getNew_lottery_house_project_status();
            SearchHouseResultActivity.Companion.start(context, sourceMap);
        });

        //购房政策
        holder.gfzcLL.setOnClickListener(view -> {
            AnalyticsAgent.trackClick(view);
            expandMap.put("sunChannelname", "购房政策");
            EventTracker.instance.trackEvent(event);
            // The policy and price-check entries hand the bean's URL to UrlRouter instead of
            // starting an activity directly.
            UrlRouter.routeLink(context, beans.get(position).getTop_house_policy_url());
        });

        //测房价
        holder.cfjLL.setOnClickListener(view -> {
            AnalyticsAgent.trackClick(view);
            expandMap.put("sunChannelname", "查房价");
            EventTracker.instance.trackEvent(event);
            UrlRouter.routeLink(context, beans.get(position).getCheck_house_price_url());
        });

        //购房资格
        holder.gfzgLL.setOnClickListener(view -> {
            AnalyticsAgent.trackClick(view);
            expandMap.put("sunChannelname", "购房资格");
            EventTracker.instance.trackEvent(event);
            // Builds a WeChat API handle on each tap and sends a request to launch the mini
            // program named in req.userName. Nothing here checks whether the request succeeded.
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID";  // 填小程序原始id
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版

            api.sendReq(req);
        });

        //贷款计算器
        holder.dkjsqLL.setOnClickListener(view -> {
            AnalyticsAgent.trackClick(view);
            expandMap.put("sunChannelname", "贷款计算器");
            EventTracker.instance.trackEvent(event);
            // Opens the loan calculator with a plain explicit intent and no extras.
            context.startActivity(new Intent(context, CalculatorActivity.class));
        });

        return convertView;
    }

    //普通列表布局
    private View getNewSellView(final int position, View convertView, ViewGroup parent) {
        NewSellHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sunhouse_home_new_house, parent, false);
            holder = new NewSellHolder();
            holder.titleTv = convertView.findViewById(R.id.title_tv);
            holder.cityTv = convertView.findViewById(R.id.city_tv);
            holder.splitTv = convertView.findViewById(R.id.split_tv);
            holder.cityDetailTv = convertView.findViewById(R.id.city_detail_tv);
            holder.priceTv = convertView.findViewById(R.id.price_tv);
            holder.projectStatusTv = convertView.findViewById(R.id.project_status_detail_tv);
            holder.saleStatusTv = convertView.findViewById(R.id.sale_status_tv);
            holder.discountTagTv = convertView.findViewById(R.id.discount_tag_tv);
            holder.picIv = convertView.findViewById(R.id.pic_iv);
            convertView.setTag(holder);
        } else {
            holder = (NewSellHolder) convertView.getTag();
        }
        holder.titleTv.setText(beans.get(position).getName());
        holder.cityTv.setText(beans.get(position).getArea());
        // The separator between area and district shows only when both are non-empty. If either is
        // missing, the other appears alone with no divider.
        if (!beans.get(position).getArea().isEmpty() && !beans.get(position).getDistrict().isEmpty()) {
            holder.splitTv.setVisibility(View.VISIBLE);
        } else {
            holder.splitTv.setVisibility(View.GONE);
        }
        holder.cityDetailTv.setText(beans.get(position).getDistrict());
        holder.priceTv.setText(beans.get(position).getHouse_price());

        String endTime = "";
        // The end date only gets a leading dash when present. With project_status "A", start "S"
        // and end "E", the status reads "A S-E". With no end date it reads "A S". With a null
        // start it reads "A -E".
        if (!beans.get(position).getEnd_date().isEmpty()) {
            endTime = "-" + beans.get(position).getEnd_date();
        }
        // A null start_date is shown as empty, as in the shaking row below.
        String startTime = "";
        if (beans.get(position).getStart_date() != null) {
            startTime = beans.get(position).getStart_date();
        }
        String status = beans.get(position).getProject_status() + " " + startTime + endTime;
        holder.projectStatusTv.setText(status);
        holder.saleStatusTv.setText(beans.get(position).getSale_state());
        // The coupon tag follows the same recycle-safe pattern as the header badges: hidden when
        // empty, and both states set every time.
        if (beans.get(position).getCoupon_tag().isEmpty()) {
            holder.discountTagTv.setVisibility(View.GONE);
        } else {
            holder.discountTagTv.setVisibility(View.VISIBLE);
            holder.discountTagTv.setText(beans.get(position).getCoupon_tag());
        }
        // The cover image is center-cropped into the picture view through the shared ImageLoader
        // singleton on each bind.
        ImageLoader.getInstance().loadCenterCrop(context, holder.picIv, beans.get(position).getCover_pic());


        return convertView;
    }



    //item的标题布局（摇号现场、最新开盘、最新摇号）
    private View getItemTitleView(final int position, View convertView, ViewGroup parent) {
        ItemTitleHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sunhouse_item_title, parent, false);
            holder = new ItemTitleHolder();
            holder.titleTv = convertView.findViewById(R.id.item_title_tv);
            holder.moreTv = convertView.findViewById(R.id.more_tv);
            convertView.setTag(holder);
        } else {
            holder = (ItemTitleHolder) convertView.getTag();
        }
        // Only the title text is bound here. The title also picks what the "more" link opens when
        // clicked.
        holder.titleTv.setText(beans.get(position).getTitle());
        holder.moreTv.setOnClickListener(v -> {
            AnalyticsAgent.trackClick(v);
            // The filter maps come from row 0, not from this title row. The first bean in the list
            // must therefore carry the new-open and new-lottery status maps, as the header row
            // reads the same getters.
            SunHouseTypeBean bean = beans.get(0);
            // A new event is built per click, unlike the header's per-bind event, so no label
            // carries over between taps.
            final BaseEvent event = new BaseEvent(SunHouseFragment.class) {
                @Override
                public String getExpandJson() {
                    return ResourceUtils.mapToJson(getExpandMap());
                }

                @Override
                public String getEventName() {
                    return "moreClick";
                }
            };
            final HashMap<String, String> expandMap = event.getExpandMap();
            expandMap.put("loc", "阳光购房");
            // Titles are matched by exact string equality. Any title other than the first two
            // falls into the last branch and is tracked and routed as the latest-lottery list.
            if ("摇号现场".equals(beans.get(position).getTitle())) {
                expandMap.put("newsource", "摇号现场");
                Intent intent = new Intent(context, LuckSceneActivity.class);
                context.startActivity(intent);
            } else if ("最新开盘".equals(beans.get(position).getTitle())) {
                expandMap.put("newsource", "最新开盘");
                // When row 0 or its map is null, navigation is skipped, but the event below is
                // still tracked.
                if (bean != null && bean.getNew_open_house_project_status() != null) {
                    SearchHouseResultActivity.Companion.start(context, bean.getNew_open_house_project_status());
                }
            } else {
                expandMap.put("newsource", "最新摇号");
                if (bean != null && bean.getNew_lottery_house_project_status() != null) {
                    SearchHouseResultActivity.Companion.start(context, bean.getNew_lottery_house_project_status());
                }
            }
            // Tracking runs after navigation starts, for all three branches.
            EventTracker.instance.trackEvent(event);
        });
        return convertView;
    }


    //最新摇号
    private View getNewShakingView(int position, View convertView, ViewGroup parent) {
        NewShakingHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sunhouse_new_shaking_num, parent, false);
            holder = new NewShakingHolder();
            holder.titleTv = convertView.findViewById(R.id.shaking_title_tv);
            holder.cityTv = convertView.findViewById(R.id.shaking_city_tv);
            holder.splitTv = convertView.findViewById(R.id.split_tv);
            holder.cityDetailTv = convertView.findViewById(R.id.shaking_city_detail_tv);
            holder.priceTv = convertView.findViewById(R.id.shaking_price_tv);
            holder.projectStatusTv = convertView.findViewById(R.id.shaking_project_status_tv);
            holder.discountTagTv = convertView.findViewById(R.id.shaking_discount_tag_tv);
            holder.normalTv = convertView.findViewById(R.id.normal_tv);
            holder.saleStatusTv = convertView.findViewById(R.id.shaking_sale_status_tv);
            holder.needTv = convertView.findViewById(R.id.need_tv);
            holder.countTv = convertView.findViewById(R.id.count_tv);
            holder.picIv = convertView.findViewById(R.id.shaking_pic_iv);
            holder.bottomLL = convertView.findViewById(R.id.bottom_ll);
            convertView.setTag(holder);
        } else {
            holder = (NewShakingHolder) convertView.getTag();
        }
        holder.titleTv.setText(beans.get(position).getName());
        holder.cityTv.setText(beans.get(position).getArea());
        holder.cityDetailTv.setText(beans.get(position).getDistrict());
        // Same separator rule as the new-sale row: the divider shows only when both area and
        // district are non-empty.
        if (!beans.get(position).getArea().isEmpty() && !beans.get(position).getDistrict().isEmpty()) {
            holder.splitTv.setVisibility(View.VISIBLE);
        } else {
            holder.splitTv.setVisibility(View.GONE);
        }
        holder.priceTv.setText(beans.get(position).getHouse_price());

        String endTime = "";
        if (!beans.get(position).getEnd_date().isEmpty()) {
            endTime = "-" + beans.get(position).getEnd_date();
        }
        String startTime = "";
        if (beans.get(position).getStart_date() != null) {
            startTime = beans.get(position).getStart_date();
        }
        String status = beans.get(position).getProject_status() + " " + startTime + endTime;
        holder.projectStatusTv.setText(status);
        holder.saleStatusTv.setText(beans.get(position).getSale_state());
        if (beans.get(position).getCoupon_tag().isEmpty()) {
            holder.discountTagTv.setVisibility(View.GONE);
        } else {
            holder.discountTagTv.setVisibility(View.VISIBLE);
            holder.discountTagTv.setText(beans.get(position).getCoupon_tag());
        }
        // The lottery-odds bar is hidden only when all three values are empty. If any one is
        // present, the bar shows and each missing rate is filled in below.
        if (beans.get(position).getLottery_draw_putong().isEmpty() &&
                beans.get(position).getLottery_draw_gangxu().isEmpty() &&
                beans.get(position).getHouse_count().isEmpty()) {
            holder.bottomLL.setVisibility(View.GONE);
        } else {
            holder.bottomLL.setVisibility(View.VISIBLE);
            String str = context.getResources().getString(R.string.sunhouse_list_normal);
            // A missing ordinary-draw rate is shown as "0%" through the resource format string, so
            // a partially filled bar never shows a blank rate.
            if (TextUtils.isEmpty(beans.get(position).getLottery_draw_putong())) {
                holder.normalTv.setText(String.format(str, "0%"));
            } else {
                holder.normalTv.setText(String.format(str, beans.get(position).getLottery_draw_putong()));
            }
            str = context.getResources().getString(R.string.sunhouse_list_need);
            if (TextUtils.isEmpty(beans.get(position).getLottery_draw_gangxu())) {
                holder.needTv.setText(String.format(str, "0%"));
            } else {
                holder.needTv.setText(String.format(str, beans.get(position).getLottery_draw_gangxu()));
            }
            str = context.getResources().getString(R.string.sunhouse_list_count);
            // The house count has no fallback. When it is empty but a rate is present, the empty
            // string is formatted into the count text as is.
            holder.countTv.setText(String.format(str, beans.get(position).getHouse_count()));
        }
        ImageLoader.getInstance().loadCenterCrop(context, holder.picIv, beans.get(position).getCover_pic());

        return convertView;
    }


    //摇号现场
    private View getShakingSceneView(int position, View convertView, ViewGroup parent) {

        ShakingSceneHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sunhouse_shaking_num_scene, parent, false);
            holder = new ShakingSceneHolder();
            holder.titleTv = convertView.findViewById(R.id.scene_title_tv);
            holder.descTv = convertView.findViewById(R.id.desc_tv);
            holder.nameTv = convertView.findViewById(R.id.name_tv);
            holder.participateTv = convertView.findViewById(R.id.participate_tv);
            holder.headIv = convertView.findViewById(R.id.head_iv);
            holder.ImgIv = convertView.findViewById(R.id.img_iv);
            convertView.setTag(holder);
        } else {
            holder = (ShakingSceneHolder) convertView.getTag();
        }
        // The scene row reads its own fields: house name as title, the bean title as description,
        // plus host name and click count.
        holder.titleTv.setText(beans.get(position).getHouse_name());
        holder.descTv.setText(beans.get(position).getTitle());
        holder.nameTv.setText(beans.get(position).getCompere_name());
        holder.participateTv.setText(beans.get(position).getClick_count());
        // The host avatar goes through Glide with CircleTransformation for a round image, while
        // the banner uses the shared center-crop loader.
        Glide.with(context).load(beans.get(position).getCompere_header()).transform(new CircleTransformation(context)).into(holder.headIv);
        ImageLoader.getInstance().loadCenterCrop(context, holder.ImgIv, beans.get(position).getHeader());


        return convertView;
    }

    private View getItemEndView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so a new end view is inflated on every bind. The row has no
        // holder and no data to bind.
        convertView = LayoutInflater.from(context).inflate(R.layout.sunhouse_item_end, parent, false);
        return convertView;
    }


    /**
     * Caches the header's child views so a recycled header skips repeated findViewById calls.
     * searchTv and findHouseBtn are looked up but get no binding in getHeadView.
     */
    private class HeadHolder {
        TextView jjkpTips;
        TextView yhxfTips;
        TextView searchTv;
        LinearLayout rmlpLL;
        LinearLayout jjkpLL;
        LinearLayout yhxfLL;
        LinearLayout gfzcLL;
        LinearLayout cfjLL;
        LinearLayout gfzgLL;
        LinearLayout dkjsqLL;
        LinearLayout findHouseBtn;

    }

    /**
     * Child views of a new-sale row, filled by getNewSellView from the bean's name, location,
     * price, status, coupon and cover picture.
     */
    private class NewSellHolder {
        TextView titleTv;
        TextView cityTv;
        TextView splitTv;
        TextView cityDetailTv;
        TextView priceTv;
        TextView projectStatusTv;
        TextView saleStatusTv;
        TextView discountTagTv;
        ImageView picIv;
    }

    /**
     * Adds the lottery-odds bar views (normal, need, count inside bottomLL) to the same fields the
     * new-sale row uses. It is filled by getNewShakingView.
     */
    private class NewShakingHolder {
        TextView titleTv;
        TextView cityTv;
        TextView splitTv;
        TextView cityDetailTv;
        TextView priceTv;
        TextView projectStatusTv;
        TextView saleStatusTv;
        TextView discountTagTv;
        TextView normalTv;
        TextView needTv;
        TextView countTv;
        ImageView picIv;
        LinearLayout bottomLL;
    }

    /**
     * Child views of a lottery-scene row. headIv receives the circular host avatar and ImgIv the
     * center-cropped banner.
     */
    private class ShakingSceneHolder {
        TextView titleTv;
        TextView descTv;
        TextView nameTv;
        TextView participateTv;
        ImageView headIv;
        ImageView ImgIv;
    }

    /**
     * A section title and its "more" link. The link's listener is replaced on every bind in
     * getItemTitleView.
     */
    private class ItemTitleHolder {
        TextView titleTv;
        TextView moreTv;
    }


}
