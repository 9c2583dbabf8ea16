/*
 * Shows one city's housing page as a single ListView of typed rows. init picks the city, from the
 * cached city or else the located city code, and asks SunHousePresenter to load it. The presenter
 * calls updateLayout on success or showError on failure. updateLayout rebuilds the shared datas
 * list through initData: a head row, then titled sections for new openings, new lotteries and
 * lottery videos. It then sets a fresh SunHouseAdapter over that list. The fragment listens to
 * CityChangeNotifier from init until onDestroy and reloads when the city changes, and its click
 * handlers read datas by list position.
 */
package com.ralsanex.platform.sunhouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.event.CityChangeNotifier;
import com.ralsanex.platform.searchhouse.ui.v2.SearchFilterActivityK;
import com.ralsanex.platform.util.CityCacheUtil;
import com.ralsanex.platform.util.ResourceUtils;
import com.ralsanex.platform.util.UrlRouter;
import com.ralsanex.platform.util.event.BaseEvent;
import com.ralsanex.platform.util.analytics.EventTracker;
import com.ralsanex.platform.widget.LoadLayout;
import com.platform.lib.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 阳光购房
 */

public class SunHouseFragment extends BaseFragment<SunHouseFragment, SunHousePresenter> implements SunHouseView, CityChangeNotifier.CityChangeListener{

    @BindView(R.id.listView)
    ListView listView;
    /**
     * Set in onCreateView and released in onDestroyView, which nulls the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.load_layout)
    LoadLayout load_layout;

    /**
     * Replaced by a new instance on every successful load rather than updated in place.
     */
    SunHouseAdapter adapter;
    /**
     * City code of the most recent request; the error retry reloads this value.
     */
    String city;

    @BindView(R.id.search_tv)
    TextView searchTv;

    /**
     * Row models in display order; the adapter is built over this same list, so a ListView
     * position is also an index into it.
     */
    List<SunHouseTypeBean> datas = new ArrayList<>();
    @BindView(R.id.find_house_btn)
    LinearLayout findHouseBtn;
    @BindView(R.id.sun_top_layout)
    LinearLayout sunTopLayout;
    /**
     * Cached city read in init; when it is null the located city code is used instead.
     */
    private CityBean.City cityBean;

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_sun_house;
    }

    @Override
    protected SunHousePresenter initPresenter() {
        return new SunHousePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated root view and keeps the Unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void init() {
        StatusBarHelper.fitStatusBar(mActivity, sunTopLayout);
        cityBean = CityCacheUtil.getCachedCity();

        // The listener stays registered until onDestroy, so city changes can arrive after
        // onDestroyView has cleared the views.
        CityChangeNotifier.getInstance().addListener(this);
        if (null != cityBean){
            city = cityBean.city_en;
        } else {
            // Fallback when no city has been cached yet.
            city = LocationConfig.currentCityCode;
        }

        // The loading state is shown before the request; updateLayout or showError replaces it
        // when the presenter answers.
        load_layout.showLoading();
        datas.clear();
        getMvpPresenter().loadData(city);

        // Page-view event; its extra JSON is the event's own expand map with nothing added.
        EventTracker.trackEvent(new BaseEvent(SunHouseFragment.class) {
            @Override
            public String getExpandJson() {
                return ResourceUtils.mapToJson(getExpandMap());
            }

            @Override
            public String getEventName() {
                return "sunshineview";
            }
        });

    }

    /**
     * Ignores a null city; otherwise repeats init's reload for the new city. The load_layout check
     * covers a change that arrives while the views are unbound.
     */
    @Override
    public void cityChange(CityBean.City city) {
        if (city != null){
            if (null != load_layout){
                load_layout.showLoading();
            }
            datas.clear();
            this.city = city.city_en;
            getMvpPresenter().loadData(city.city_en);
        }
    }

    /**
     * Replaces the loading state with the error state and installs a retry that reloads the last
     * requested city; errorInfo is not shown.
     */
    @Override
    public void showError(String errorInfo) {
        load_layout.hide();
        load_layout.showError();
        // The retry reloads without clearing datas; the rows are replaced when a response arrives.
        load_layout.setErrorClickListener((v) -> {
            AnalyticsAgent.trackViewClick(v);
            load_layout.showLoading();
            getMvpPresenter().loadData(city);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; handlers that run after this point see null fields.
        unbinder.unbind();
    }


    /**
     * Builds the single HEAD row from entry.top: the hot, house-policy and check-price URLs, plus
     * the totals and search filters of the new-open and new-lottery blocks. entry, top and each of
     * these sub-objects must be non-null.
     */
    private List<SunHouseTypeBean>getHead(SunHouseListBean bean){

        List<SunHouseTypeBean> list = new ArrayList<>();
        SunHouseTypeBean item = new SunHouseTypeBean();
        item.setType(SunHouseAdapter.Type.HEAD);
        item.setTop_hot_url(bean.getEntry().getTop().getHot().getUrl());
        item.setTop_house_policy_url(bean.getEntry().getTop().getHouse_policy().getUrl());
        item.setTop_new_lottery_house_total(bean.getEntry().getTop().getNew_lottery_houseX().getTotal());
        item.setTop_new_open_house_total(bean.getEntry().getTop().getNew_open_houseX().getTotal());
        item.setCheck_house_price_url(bean.getEntry().getTop().getCheck_house_price().getUrl());
        item.setNew_open_house_project_status(bean.getEntry().getTop().getNew_open_houseX().getSearch_filter());
        item.setNew_lottery_house_project_status(bean.getEntry().getTop().getNew_lottery_houseX().getSearch_filter());
        list.add(item);
        return list;
    }

    /**
     * Makes one NEW_SELL row per new_open_house entry, keeping server order. hid becomes a String
     * by concatenation (1024 gives "1024"), so the click handler can pass it as a string extra and
     * tracking value.
     */
    private List<SunHouseTypeBean>getSell(SunHouseListBean bean){

        List<SunHouseTypeBean> list = new ArrayList<>();

        for (int i = 0; i < bean.getEntry().getNew_open_house().size(); i++) {

            SunHouseTypeBean sell = new SunHouseTypeBean();
            SunHouseListBean.EntryBean.NewOpenHouseBean goods = bean.getEntry().getNew_open_house().get(i);
            sell.setType(SunHouseAdapter.Type.NEW_SELL);
            sell.setName(goods.getName());
            sell.setArea(goods.getArea());
            sell.setHid(""+goods.getHid());
            sell.setSite(goods.getSite());
            sell.setDistrict(goods.getDistrict());
            sell.setHouse_price(goods.getHouse_price());
            sell.setSale_state(goods.getSale_state());
            sell.setProject_status(goods.getProject_status());
            sell.setStart_date(goods.getStart_date());
            sell.setEnd_date(goods.getEnd_date());
            sell.setCover_pic(goods.getCover_pic());
            sell.setCoupon_tag(goods.getCoupon_tag());
            list.add(sell);

        }
        return  list;
    }

    /**
     * Makes one NEW_SHAKING_NUM row per new_lottery_house entry. It copies the same fields as
     * getSell plus the two lottery draw counts and the house count.
     */
    private List<SunHouseTypeBean>getShakingNum(SunHouseListBean bean){

        List<SunHouseTypeBean> list = new ArrayList<>();
        for (int i = 0; i < bean.getEntry().getNew_lottery_house().size(); i++){

            SunHouseTypeBean shaking = new SunHouseTypeBean();
            SunHouseListBean.EntryBean.NewLotteryHouseBean shaking_num = bean.getEntry().getNew_lottery_house().get(i);
            shaking.setType(SunHouseAdapter.Type.NEW_SHAKING_NUM);
            shaking.setName(shaking_num.getName());
            shaking.setArea(shaking_num.getArea());
            shaking.setDistrict(shaking_num.getDistrict());
            shaking.setHouse_price(shaking_num.getHouse_price());
            shaking.setEnd_date(shaking_num.getEnd_date());
            shaking.setHid(""+shaking_num.getHid());
            shaking.setSite(shaking_num.getSite());
            shaking.setStart_date(shaking_num.getStart_date());
            shaking.setSale_state(shaking_num.getSale_state());
            shaking.setProject_status(shaking_num.getProject_status());
            shaking.setCover_pic(shaking_num.getCover_pic());
            shaking.setCoupon_tag(shaking_num.getCoupon_tag());
            shaking.setLottery_draw_putong(shaking_num.getLottery_draw_putong());
            shaking.setLottery_draw_gangxu(shaking_num.getLottery_draw_gangxu());
            shaking.setHouse_count(shaking_num.getHouse_count());
            list.add(shaking);

        }
        return  list;

    }

    /**
     * Makes one SHAKING_NUM_SCENE row per house_fmt_video entry. The compere name fills both name
     * and compere_name, so tracking's housename shows the compere. The click handler later opens
     * share_url.
     */
    private List<SunHouseTypeBean>getShakingScene(SunHouseListBean bean){

        List<SunHouseTypeBean> list = new ArrayList<>();
            for (int i = 0; i < bean.getEntry().getHouse_fmt_video().size(); i++){

            SunHouseTypeBean scene = new SunHouseTypeBean();
            scene.setType(SunHouseAdapter.Type.SHAKING_NUM_SCENE);
            scene.setHouse_name(bean.getEntry().getHouse_fmt_video().get(i).getHouse_name());
            scene.setName(bean.getEntry().getHouse_fmt_video().get(i).getCompere_name());
            scene.setTitle(bean.getEntry().getHouse_fmt_video().get(i).getTitle());
            scene.setCompere_header(bean.getEntry().getHouse_fmt_video().get(i).getCompere_header());
            scene.setCompere_name(bean.getEntry().getHouse_fmt_video().get(i).getCompere_name());
            scene.setClick_count(bean.getEntry().getHouse_fmt_video().get(i).getClick_count());
            scene.setHeader(bean.getEntry().getHouse_fmt_video().get(i).getHeader());
            scene.setShare_url(bean.getEntry().getHouse_fmt_video().get(i).getShare_url());
            scene.setHouse_h_id(bean.getEntry().getHouse_fmt_video().get(i).getHouse_h_id());
            list.add(scene);

            }
        return  list;
    }

    /**
     * Returns a one-row list with an ITEM_TITLE row that has no title text.
     */
    private List<SunHouseTypeBean> getTitle(){

        List<SunHouseTypeBean> list = new ArrayList<>();
        SunHouseTypeBean title = new SunHouseTypeBean();
        title.setType(SunHouseAdapter.Type.ITEM_TITLE);
        list.add(title);
        return list;
    }

    /**
     * Appends to datas in a fixed order: the head row, then a title row plus items for each
     * non-empty section. An ITEM_END row follows a section only when a later section is non-empty,
     * so none trails the last section. Example: 2 openings, 0 lotteries, 1 video gives HEAD,
     * TITLE, SELL, SELL, END, TITLE, SCENE. Each call also reinstalls the click listeners below.
     */
    private void initData(SunHouseListBean bean){

        // The head row is added unconditionally, so datas is never empty after a successful load.
        datas.addAll(getHead(bean));

        if (null != bean.getEntry().getNew_open_house() && bean.getEntry().getNew_open_house().size() > 0){

            List<SunHouseTypeBean> list_title = new ArrayList<>();
            SunHouseTypeBean item = new SunHouseTypeBean();
            item.setType(SunHouseAdapter.Type.ITEM_TITLE);
            item.setTitle("最新开盘");
            list_title.add(item);
            datas.addAll(list_title);
            datas.addAll(getSell(bean));

            // The separator is needed only if either later section will render.
            if ((null != bean.getEntry().getNew_lottery_house() && bean.getEntry().getNew_lottery_house().size() > 0)
                    || (null != bean.getEntry().getHouse_fmt_video() && bean.getEntry().getHouse_fmt_video().size() > 0)){

                List<SunHouseTypeBean> list_end = new ArrayList<>();
                SunHouseTypeBean end = new SunHouseTypeBean();
                end.setType(SunHouseAdapter.Type.ITEM_END);
                list_end.add(end);
                datas.addAll(list_end);
            }
        }


        if (null != bean.getEntry().getNew_lottery_house() && bean.getEntry().getNew_lottery_house().size() > 0){

            List<SunHouseTypeBean> list_title = new ArrayList<>();
            SunHouseTypeBean title_shaking = new SunHouseTypeBean();
            title_shaking.setType(SunHouseAdapter.Type.ITEM_TITLE);
            title_shaking.setTitle("最新摇号");
            list_title.add(title_shaking);
            datas.addAll(list_title);
            datas.addAll(getShakingNum(bean));

            // Only the video section can follow here, so only it decides the separator.
            if (null != bean.getEntry().getHouse_fmt_video() && bean.getEntry().getHouse_fmt_video().size() > 0){

                List<SunHouseTypeBean> list_end = new ArrayList<>();
                SunHouseTypeBean end = new SunHouseTypeBean();
                end.setType(SunHouseAdapter.Type.ITEM_END);
                list_end.add(end);
                datas.addAll(list_end);
            }
        }


        if (null != bean.getEntry().getHouse_fmt_video() && bean.getEntry().getHouse_fmt_video().size() > 0){

            List<SunHouseTypeBean> list_title = new ArrayList<>();
            SunHouseTypeBean title_shaking_scene = new SunHouseTypeBean();
            title_shaking_scene.setType(SunHouseAdapter.Type.ITEM_TITLE);
            title_shaking_scene.setTitle("摇号现场");
            list_title.add(title_shaking_scene);
            datas.addAll(list_title);
            datas.addAll(getShakingScene(bean));

        }

        // setOnClickListener replaces the previous listener, so repeated loads do not stack
        // handlers.
        findHouseBtn.setOnClickListener(view -> {
            AnalyticsAgent.trackViewClick(view);

            // Switches MainActivity to tab index 1.
            MainActivity.startWithTab(getActivity(), 1);
            EventTracker.trackEvent(new BaseEvent(SunHouseFragment.class) {
                @Override
                public String getExpandJson() {
                    // expandMap belongs to the BaseEvent; the source is added before the map is
                    // serialized.
                    expandMap.put("newsource","阳光购房");
                    return ResourceUtils.mapToJson(getExpandMap());
                }

                @Override
                public String getEventName() {
                    return "mapClick";
                }
            });
        });

        searchTv.setOnClickListener(view -> {
            AnalyticsAgent.trackViewClick(view);
            Intent intent = new Intent(getContext(), SearchFilterActivityK.class);

            getContext().startActivity(intent);
            EventTracker.trackEvent(new BaseEvent(SunHouseFragment.class) {
                @Override
                public String getExpandJson() {
                    expandMap.put("newsource","阳光购房");
                    return ResourceUtils.mapToJson(getExpandMap());
                }

                @Override
                public String getEventName() {
                    return "searchClick";
                }
            });
        });

        // position indexes datas directly. Head, title and end rows also reach this handler and
        // are tracked with whatever hid and name they hold.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            AnalyticsAgent.trackItemClick(parent,view, position);

            BaseEvent baseEvent = new BaseEvent(SunHouseFragment.class) {
                @Override
                public String getExpandJson() {
                    return ResourceUtils.mapToJson(getExpandMap());
                }

                @Override
                public String getEventName() {
                    return "houseClick";
                }
            };
            // The event's map is filled here and in the switch below and sent only at the end, so
            // it carries the source chosen by the row type.
            HashMap<String, String> expandMap = baseEvent.getExpandMap();
            expandMap.put("loc",position + "");
            expandMap.put("houseID",datas.get(position).getHid());
            expandMap.put("housename",datas.get(position).getName());
            switch (datas.get(position).getType()){
                case NEW_SELL:
                    Intent buildingIntent = new Intent();
                    // The row's site, not this page's city, goes into the "city" extra for the
                    // detail page.
                    buildingIntent.putExtra("city", datas.get(position).getSite());
                    buildingIntent.putExtra("hid", datas.get(position).getHid());
                    BuildingInformationActivity.launch(mActivity, buildingIntent);
                    expandMap.put("newsource","最新开盘");
                    break;
                case NEW_SHAKING_NUM:
                    Intent buildingShakingIntent = new Intent();
                    buildingShakingIntent.putExtra("city", datas.get(position).getSite());
                    buildingShakingIntent.putExtra("hid", datas.get(position).getHid());
                    BuildingInformationActivity.launch(mActivity, buildingShakingIntent);
                    expandMap.put("newsource","最新摇号");
                    break;
                case SHAKING_NUM_SCENE:
                    // Video rows open their share_url through the app's link router instead of the
                    // detail page.
                    UrlRouter.routeLink(getContext(), datas.get(position).getShare_url());
                    expandMap.put("newsource","摇号现场");
                    break;
                // Head, title and end rows open nothing but are still tracked.
                default:
                    break;
            }
            EventTracker.trackEvent(baseEvent);
        });
    }

    /**
     * Presenter success callback: clears datas, rebuilds it and sets a new adapter over it.
     */
    public void updateLayout(SunHouseListBean body) {
        load_layout.hide();
        datas.clear();
        initData(body);
        adapter = new SunHouseAdapter(datas, getContext());
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addListener in init.
        CityChangeNotifier.getInstance().removeListener(this);
    }
}
