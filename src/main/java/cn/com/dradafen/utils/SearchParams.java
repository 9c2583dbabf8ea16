package cn.com.dradafen.utils;

import android.text.TextUtils;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.dradafen.base.views.dropDownMenu.BaseSearchParams;
import cn.com.dradafen.house.bean.ChildBean;
import cn.com.dradafen.house.bean.DistrictBlockOptionBean;
import cn.com.dradafen.house.bean.HouseOptionBean;

/**
 * The house and community filters as the "q" code the server reads: segments joined by '-',
 * each a tag and its values, e.g. "i1-a12-b3-p1,2-n2" (sale, district 12, block 3, price 1 or 2,
 * page 2). Tags the class does not name are kept as more-menu entries.
 */
public class SearchParams extends BaseSearchParams {

    private static final String DISTANCE_TAG = "dtn";

    public ParamsData tradetype = new ParamsData("i", ParamsType.normal);
    public ParamsData district = new ParamsData("a", ParamsType.districtMenu);
    public ParamsData block = new ParamsData("b", ParamsType.districtMenu);
    public ParamsData block_all = new ParamsData("ab", ParamsType.districtMenu);
    public ParamsData distance = new ParamsData(DISTANCE_TAG, ParamsType.districtMenu);
    public ParamsData subway = new ParamsData("s", ParamsType.districtMenu);
    public ParamsData subwayStation = new ParamsData("st", ParamsType.districtMenu);
    public ParamsData community = new ParamsData("mi", ParamsType.normal);
    public ParamsData agentId = new ParamsData("jjr", ParamsType.normal);
    public ParamsData keyWords = new ParamsData("o", ParamsType.normal);
    public ParamsData currpage = new ParamsData("n", ParamsType.normal);

    @Override
    public List<ParamsData> getChildParams() {
        return new ArrayList<>(Arrays.asList(tradetype, district, block, block_all, distance, subway, subwayStation,
                community, agentId, keyWords, currpage));
    }

    public static SearchParams builder(String code) {
        SearchParams params = new SearchParams();
        params.decode(code);
        return params;
    }

    /**
     * Clears what the menus chose (area, subway, distance and the more-menu conditions), keeping
     * trade type, community, agent, keywords and page.
     */
    public void clearMenu() {
        clear(ParamsType.districtMenu, ParamsType.moreMenu, ParamsType.menu);
    }

    public void clearDistrictBlock() {
        district.clear();
        block.clear();
        block_all.clear();
    }

    public void clearDistrictBlockDistance() {
        clearDistrictBlock();
        distance.clear();
    }

    /**
     * Whether code (one "tag+value" item such as "p3") is among the values of selectTagStr (a
     * whole code such as "p1,3-a2").
     */
    public static boolean existInCode(String code, String selectTagStr) {
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(selectTagStr)) return false;
        String tag = getTag(code);
        if (TextUtils.isEmpty(tag)) return false;
        String value = code.substring(tag.length());
        for (String segment : selectTagStr.split("-")) {
            if (!tag.equals(getTag(segment))) continue;
            for (String v : segment.substring(tag.length()).split(",")) {
                if (v.equals(value)) return true;
            }
        }
        return false;
    }

    /**
     * The map zoom that shows a distance circle: "dtn1000" (1 km) gives 15; the wider the circle,
     * the lower the zoom. Codes that are no distance give defZoom.
     */
    public static float getZoomForDtn(String code, float defZoom) {
        if (TextUtils.isEmpty(code) || !code.startsWith(DISTANCE_TAG)) return defZoom;
        StringBuilder digits = new StringBuilder();
        for (char c : code.substring(DISTANCE_TAG.length()).toCharArray()) {
            if (!Character.isDigit(c)) break;
            digits.append(c);
        }
        if (digits.length() == 0) return defZoom;
        int meters = Integer.parseInt(digits.toString());
        if (meters <= 500) return 16f;
        if (meters <= 1000) return 15f;
        if (meters <= 2000) return 14f;
        if (meters <= 5000) return 13f;
        return 12f;
    }

    public float getZoomFormParams(float defZoom) {
        return distance.isEmpty() ? defZoom : getZoomForDtn(distance.getValue(), defZoom);
    }

    /**
     * Where the map should look for the chosen block (zoom 16) or district (zoom 14), from the
     * option lists; null when neither is chosen or known.
     */
    public MapStatus getLocationByParams(HouseOptionBean option) {
        if (option == null || option.getDistinct_block_option() == null || district.isEmpty()) return null;
        for (DistrictBlockOptionBean districtBean : option.getDistinct_block_option()) {
            if (districtBean.getData() == null || !district.getValue().equals(districtBean.getData().getCode())) continue;
            if (!block.isEmpty() && districtBean.getData().getBlock() != null) {
                for (ChildBean blockBean : districtBean.getData().getBlock()) {
                    if (block.getValue().equals(blockBean.getCode()) && blockBean.getBaidu_x() != 0 && blockBean.getBaidu_y() != 0) {
                        return new MapStatus.Builder().target(new LatLng(blockBean.getBaidu_y(), blockBean.getBaidu_x())).zoom(16f).build();
                    }
                }
            }
            if (districtBean.getBaidu_x() != 0 && districtBean.getBaidu_y() != 0) {
                return new MapStatus.Builder().target(new LatLng(districtBean.getBaidu_y(), districtBean.getBaidu_x())).zoom(14f).build();
            }
            return null;
        }
        return null;
    }
}
