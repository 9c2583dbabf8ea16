/*
 * Turns the tree menu into a single tab of districts and their blocks, reporting choices under the
 * keys district and block. Its options are loaded through AppDataManager, and an entry named 附近
 * with no code matches any filter that carries a distance.
 */
package cn.com.dradafen.options.menu;

import android.text.TextUtils;

import cn.com.dradafen.utils.AppDataManager;
import cn.com.dradafen.utils.SearchParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DistrictBlockMenu extends CustomTreeMenu {
    public DistrictBlockMenu() {
        // No tab titles are given, so the tab column stays hidden and the result keys never depend
        // on the tab index.
        init("区域", new TreeMenuInitInterface() {
            @Override
            public String getLeftResultKey(int tabPosition) {
                return "district";
            }

            @Override
            public String getRightResultKey(int tabPosition) {
                return "block";
            }

            @Override
            public List<String> getChildTitles() {
                return new ArrayList<>();
            }
        });
        // The options reach refreshData through the inner callback, wrapped as a one-element tab
        // list.
        AppDataManager.getOptionInfo(getContext(), optionListBean ->
            AppDataManager.getOptionInfo(getContext(), listBean -> refreshData(Collections.singletonList(listBean.getHouse_option().getDistinct_block_option()))));
    }

    /**
     * An entry named 附近 with an empty code counts as a match whenever the params carry a distance,
     * because such an entry has no code the base check could find.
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
