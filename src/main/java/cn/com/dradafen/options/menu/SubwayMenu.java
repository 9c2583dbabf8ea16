/*
 * Two-column subway filter: the left list shows lines and the right list shows the stations of the
 * selected line. The constructor fills subwayList from the option info, and the view builds one
 * DistrictBlockAdapter per column over subwayList and stationList. Clicks or decode mark beans
 * selected and report the choice through complete as "line" and "station" items plus an optional
 * map status. stationList holds the same ChildBean objects as the selected line's block list, so
 * clearing flags through subwayList also clears the shown stations.
 */
package cn.com.dradafen.options.menu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBase;
import cn.com.dradafen.base.views.dropDownMenu.SelectItem;
import cn.com.dradafen.base.views.dropDownMenu.SelectResult;
import cn.com.dradafen.house.bean.ChildBean;
import cn.com.dradafen.house.bean.DistrictBlockOptionBean;
import cn.com.dradafen.options.adapter.DistrictBlockAdapter;
import cn.com.dradafen.utils.AppDataManager;
import cn.com.dradafen.utils.LocationServer;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.SearchParams;
import cn.com.dradafen.utils.Utils;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 二手房 地铁筛选
 */
public class SubwayMenu extends DropDownMenuBase {

    private RecyclerView rvLine;
    private RecyclerView rvStation;
    //地铁站列表 （地铁线，线下有地铁站）
    private List<DistrictBlockOptionBean> subwayList = new ArrayList<>();
    //站台列表
    private List<ChildBean> stationList = new ArrayList<>();
    /**
     * Both adapters wrap the list objects by reference, so in-place changes to subwayList or
     * stationList appear after notifyDataSetChanged without a new adapter.
     */
    private DistrictBlockAdapter lineAdapter;
    private DistrictBlockAdapter stationAdapter;
    /**
     * Index into stationList of the last chosen station, used to scroll the station column back
     * when the view is rebuilt.
     */
    private int stationPosition;
    /**
     * Index into subwayList of the line whose stations fill stationList; selectStation reads the
     * line code from this index.
     */
    private int linePosition;

    public SubwayMenu() {
        // subwayList is replaced only when subway_data is non-null, so a missing payload keeps any
        // earlier lines.
        AppDataManager.getOptionInfo(getContext(),optionBean -> {
            List<DistrictBlockOptionBean> list = optionBean.getSubway_data();
            if(list != null){
                subwayList.clear();
                subwayList.addAll(list);
                //线路添加  全部
                if(subwayList.size() > 0 && subwayList.get(0).getData() != null){
                    DistrictBlockOptionBean all = new DistrictBlockOptionBean();
                    all.setName("全部");
                    subwayList.add(0,all);
                }
            }
        });
    }

    /**
     * Selects the first line that has at least one station and loads its stations, which skips the
     * "all" entry. If no line qualifies, nothing is marked and stationList keeps its contents.
     * Adapters are refreshed only if the view already exists.
     */
    private void initMenuData(){
        for (int i = 0; i < subwayList.size(); i++) {
            DistrictBlockOptionBean optionBean = subwayList.get(i);
            //如果可以找到第一条有效数据
            if(optionBean.getData() != null && optionBean.getData().getBlock() != null && !optionBean.getData().getBlock().isEmpty()){
                linePosition = i;
                optionBean.setSelected(true);
                stationList.clear();
                stationList.addAll(optionBean.getData().getBlock());
                if (null != stationAdapter){
                    stationAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
        if (null != lineAdapter){
            lineAdapter.notifyDataSetChanged();
        }
    }

    private void initView(View view) {
        rvLine = (RecyclerView) view.findViewById(R.id.rv_line);
        rvStation = (RecyclerView) view.findViewById(R.id.rv_station);

        lineAdapter = new DistrictBlockAdapter<>(getContext(),subwayList);
        rvLine.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rvLine.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLine.setAdapter(lineAdapter);

        stationAdapter = new DistrictBlockAdapter<>(getContext(),stationList);
        rvStation.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rvStation.setLayoutManager(new LinearLayoutManager(getContext()));
        rvStation.setAdapter(stationAdapter);

        if (stationPosition > 0){
            rvStation.smoothScrollToPosition(stationPosition);
        }
        if (linePosition > 0){
            rvLine.smoothScrollToPosition(linePosition);
        }

        // Each column takes half the display width and a fixed 300dp height, so the two lists sit
        // side by side.
        int width = Utils.getDisplayWidth(getContext()) / 2;
        int height = Utils.dp2px(getContext(),300);
        rvLine.setLayoutParams(new LinearLayout.LayoutParams(width,height));
        rvStation.setLayoutParams(new LinearLayout.LayoutParams(width,height));
    }

    /**
     * Marks one station of the current line and reports it. With no map status given, the map
     * centres on the station, using baidu_y as latitude and baidu_x as longitude, at zoom 16.
     */
    private void selectStation(ChildBean station, int position, MapStatus ms) {
        stationPosition = position;
        if (null == ms) {
            ms = new MapStatus.Builder()
                    .target(new LatLng(station.getBaidu_y(),
                            station.getBaidu_x()))
                    .zoom(16f)
                    .build();
        }
        // Clears station flags on every line but keeps the line flags, so only the clicked station
        // ends up marked by the loop below.
        setUnSelect(false);
        for (int j = 0; j < stationList.size(); j++) {
            stationList.get(j).setSelected(j == position);
        }
        stationAdapter.notifyDataSetChanged();
        DistrictBlockOptionBean optionBean = subwayList.get(linePosition);
        // A station with an empty code stands for the whole line, so the title falls back to the
        // line name. A station with a code shows its own name.
        String name = !TextUtils.isEmpty(station.getCode()) ? station.getName() : optionBean.getName();
        doComplete(name, optionBean.getData().getCode(), station.getCode(), ms);
    }


    private void setListener() {
        lineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Clicking a line always replaces the station column. A line without data or
                // blocks leaves the column empty and instead completes at once with the line's own
                // code and no station; this is how the "all" entry ends the filter.
                stationList.clear();
                if (subwayList.get(position).getData() != null && subwayList.get(position).getData().getBlock() != null) {
                    stationList.addAll(subwayList.get(position).getData().getBlock());
                }else {
                    setUnSelect(true);
                    doComplete(subwayList.get(position).getName(),subwayList.get(position).getCode(),"",null);
                }
                for (int j = 0; j < subwayList.size(); j++) {
                    subwayList.get(j).setSelected(j == position);
                }
                lineAdapter.notifyDataSetChanged();
                linePosition = position;
                stationAdapter.notifyDataSetChanged();
                stationPosition = 0;
                rvStation.smoothScrollToPosition(stationPosition);
            }
        });
        stationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final ChildBean station = stationList.get(position);
                // Codes starting with "dtn" need a city check. When the user's location is known
                // and the located city name does not contain the current city name, the user is
                // asked to switch city before the station is applied.
                if (station.getCode().startsWith("dtn") && LocationServer.getMyLocation() != null
                        && !TextUtils.isEmpty(AppDataManager.getLocCity(getActivity()))
                        && !AppDataManager.getLocCity(getActivity()).contains(AppDataManager.getCityName(getActivity()))){
                    LocationServer.alertChangeNowCity(getActivity(), LocationServer.getMyLocation(), new LocationServer.OnChangeNowCityListener() {
                        @Override
                        public void onChangeNowCity() {
                            // After switching, the map centres on the user's own location, with a
                            // zoom derived from the station code that defaults to 16.
                            final MapStatus ms = new MapStatus.Builder()
                                    .target(LocationServer.getMyTarget())
                                    .zoom(SearchParams.getZoomForDtn(station.getCode(), 16.0f))
                                    .build();
                            selectStation(station, position, ms);
                        }

                        @Override
                        public void onCityDataChanged() {
                            super.onCityDataChanged();
                            initMenuData();
                        }
                    });
                    // Returning here leaves the selection to the dialog callback; otherwise the
                    // station would be applied before the city changes.
                    return;
                }
                selectStation(station, position, null);
            }
        });
    }

    /**
     * Always clears every station flag on every line, and clears line flags only when isNotAll is
     * true. Because stationList shares these bean objects, its entries are cleared too.
     */
    private void setUnSelect(boolean isNotAll) {
        for (DistrictBlockOptionBean optionBean : subwayList) {
            if (isNotAll)
                optionBean.setSelected(false);
            if (optionBean.getData() != null && optionBean.getData().getBlock() != null) {
                for (ChildBean childBean : optionBean.getData().getBlock()) {
                    childBean.setSelected(false);
                }
            }
        }
    }

    /**
     * The lists are restored before initView so the adapters wrap the restored lists. setListener
     * needs the adapters from initView. Default selection runs only when stationList is empty, so
     * a restored selection is kept.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(savedInstanceState != null){
            subwayList = (List<DistrictBlockOptionBean>) savedInstanceState.getSerializable("subwayList");
            stationList = (List<ChildBean>) savedInstanceState.getSerializable("stationList");
        }
        View view = inflater.inflate(R.layout.esf_menu_subway, container,false);
        initView(view);
        setListener();
        if (stationList.isEmpty()){
            initMenuData();
        }
        return view;
    }

    @Override
    public String getTitle() {
        return "地铁";
    }

    /**
     * Applies an encoded search string without a click. The first line whose data code equals the
     * subway parameter is selected and reported, and a matching station narrows it further.
     * Returns false for empty data or when no line matches.
     */
    @Override
    public boolean decode(String data, boolean forceReload) {
        if (TextUtils.isEmpty(data))
            return false;
        SearchParams params = new SearchParams();
        params.decode(data);
        for (int i = 0; i < subwayList.size(); i++) {
            final DistrictBlockOptionBean optionBean = subwayList.get(i);
            String code = "";
            if (optionBean.getData() != null) {
                code = optionBean.getData().getCode();
            }
            final List<SelectItem> items = new ArrayList<>();
            if (!TextUtils.isEmpty(code) && code.equals(params.subway.getValue())) {
                setUnSelect(true);
                optionBean.setSelected(true);
                items.add(new SelectItem("line", optionBean.getData().getCode()));
                String title = optionBean.getName();
                linePosition = i;
                if(lineAdapter != null){
                    lineAdapter.notifyDataSetChanged();
                    rvLine.smoothScrollToPosition(i);
                }
                MapStatus extra = null;
                if (optionBean.getData() != null && optionBean.getData().getBlock() != null) {
                    stationList.clear();
                    stationList.addAll(optionBean.getData().getBlock());
                    // j is kept outside the loop. If j equals the list size afterwards, no station
                    // code matched the station parameter.
                    int j = 0;
                    for (; j < stationList.size(); j++) {
                        ChildBean childBean = stationList.get(j);
                        if (!TextUtils.isEmpty(childBean.getCode()) && childBean.getCode().equals(params.subwayStation.getValue())) {
                            childBean.setSelected(true);
                            stationPosition = j;
                            title = childBean.getName();
                            items.add(new SelectItem("station", childBean.getCode()));
                            extra = new MapStatus.Builder()
                                    .target(new LatLng(childBean.getBaidu_y(),
                                            childBean.getBaidu_x()))
                                    .zoom(16f)
                                    .build();
                            break;
                        }
                    }
                    // When no station matched but the first entry has an empty code, that
                    // whole-line entry is marked and the map centres on the line at the wider zoom
                    // 14. For example, with stations [whole line with code "", station "s1"] and
                    // station parameter "s9", j ends at 2 and entry 0 is selected.
                    if (j == stationList.size() && !stationList.isEmpty() && TextUtils.isEmpty(stationList.get(0).getCode())) {
                        stationList.get(0).setSelected(true);
                        stationPosition = 0;
                        extra = new MapStatus.Builder()
                                .target(new LatLng(optionBean.getBaidu_y(),
                                        optionBean.getBaidu_x()))
                                .zoom(14f)
                                .build();
                    }
                    if (stationAdapter != null) {
                        stationAdapter.notifyDataSetChanged();
                        rvStation.smoothScrollToPosition(j == stationList.size() ? 0 : j);
                    }
                }
                Bundle bundle = new Bundle();
                if (null != extra)
                    bundle.putParcelable("mapStatus", extra);
                // forceReload is passed through here, while doComplete uses the two-argument
                // complete.
                complete(title, SelectResult.builder(this).setResult(items).setBundle(bundle), forceReload);
                return true;
            }
        }
        return false;
    }

    /**
     * Only non-empty codes become result items, so a line-only choice yields a single "line" item
     * and an empty line code yields none. After completing, an analytics event named after the
     * menu tag plus "_subway_tap" is sent.
     */
    public void doComplete(String title, String lineCode, String stationCode, MapStatus extra) {
        List<SelectItem> items = new ArrayList<>();
        if (!TextUtils.isEmpty(lineCode)) {
            items.add(new SelectItem("line", lineCode));
        }
        if (!TextUtils.isEmpty(stationCode)) {
            items.add(new SelectItem("station", stationCode));
        }
        Bundle bundle = new Bundle();
        if (null != extra)
            bundle.putParcelable("mapStatus", extra);
        complete(title, SelectResult.builder(this).setResult(items).setBundle(bundle));
        getMenuTag(tag -> MobclickAgent.onEvent(getContext(),tag + "_subway_tap"));
    }

    /**
     * Drops all flags, then reselects the first line that has stations, as a fresh view does.
     */
    @Override
    protected void onMenuClear() {
        setUnSelect(true);
        initMenuData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("subwayList", (Serializable) subwayList);
        outState.putSerializable("stationList", (Serializable) stationList);
    }
}
