/*
 * Turns the tree menu into two tabs, districts with their blocks and subway lines with their
 * stations, each reporting under its own pair of result keys. It loads both option sets through
 * AppDataManager, logs an analytics event for each left or right column click based on the current
 * tab, and matches an entry named 附近 with no code against any distance filter.
 */
package cn.com.dradafen.options.menu;

import android.text.TextUtils;

import cn.com.dradafen.utils.AppDataManager;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.SearchParams;

import java.util.Arrays;
import java.util.List;

public class DistrictBlockSubWayMenu extends CustomTreeMenu {

    public DistrictBlockSubWayMenu() {
        // Tab 0 reports district and block, and any other tab reports line and station; the two
        // titles make the tab column visible.
        init("区域", new CustomTreeMenu.TreeMenuInitInterface() {
            @Override
            public String getLeftResultKey(int tabPosition) {
                return tabPosition == 0 ? "district" : "line";
            }

            @Override
            public String getRightResultKey(int tabPosition) {
                return tabPosition == 0 ? "block" : "station";
            }

            @Override
            public List<String> getChildTitles() {
                return Arrays.asList("区域", "地铁");
            }
        });
        // The data order must follow the title order, because refreshData drops an empty tab
        // together with the title at the same index.
        AppDataManager.getOptionInfo(getActivity(), optionListBean ->
                refreshData(Arrays.asList(optionListBean.getHouse_option().getDistinct_block_option(), optionListBean.getSubway_data())));
        // Each forwarded click logs an event named from the menu tag, with a subway suffix on tab
        // 1 and a district suffix otherwise.
        setOnItemClickListener((adapter, view, position) ->
                getMenuTag(s -> {
                    if(getTabIndex() == 1)
                        MobclickAgent.onEvent(getContext(), s + "_subway_tap");
                    else
                        MobclickAgent.onEvent(getContext(), s + "_district_tap");
                }));
    }

    /**
     * An entry named 附近 with an empty code matches whenever the params carry a distance; all other
     * entries use the base code check.
     */
    @Override
    public boolean checkCodeInParams(SearchParams searchParams, String code, String name) {
        if(!searchParams.distance.isEmpty()
                && TextUtils.isEmpty(code)
                && "附近".equals(name)) {
            return true;
        }
        return super.checkCodeInParams(searchParams, code, name);
    }
}
