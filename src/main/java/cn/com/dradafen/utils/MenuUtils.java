/*
 * Turns lists of option beans into display strings and codes for filter menus. initMultiMenuData
 * flattens several option groups into one list and passes it to initMenuData. initMenuData marks
 * the beans matched by a selection string, collects their names and a combined code, and reports
 * them through an optional listener. getDistinctBlockCode looks up a district and a block by name
 * in a house option bean.
 */
package cn.com.dradafen.utils;

import android.text.TextUtils;

import cn.com.dradafen.house.bean.ChildBean;
import cn.com.dradafen.house.bean.DistrictBlockOptionBean;
import cn.com.dradafen.house.bean.HouseOptionBean;
import cn.com.dradafen.options.bean.MultiMenuOptionBean;

import java.util.ArrayList;
import java.util.List;

public class MenuUtils {

    public static String buildMenuTitle(List<? extends ChildBean> childBeans) {
        StringBuilder menuTitle = new StringBuilder();
        for (ChildBean bean : childBeans) {
            // A dash goes only between names: A, B and C give "A-B-C", and an empty list gives "".
            menuTitle.append(TextUtils.isEmpty(menuTitle) ? "" : "-");
            menuTitle.append(bean.getName());
        }
        return menuTitle.toString();
    }

    public static String getCode(List<? extends ChildBean> childBeans) {
        StringBuilder code = new StringBuilder();
        for (ChildBean bean : childBeans) {
            // Beans with empty codes are skipped, and the trailing dash is cut below, so codes a
            // and b give "a-b".
            if (!TextUtils.isEmpty(bean.getCode())) {
                code.append(bean.getCode());
                code.append("-");
            }
        }
        String codeStr = code.toString();
        return codeStr.endsWith("-") ? codeStr.substring(0, codeStr.length() - 1) : codeStr;
    }


    public static List<ChildBean> initMultiMenuData(List<MultiMenuOptionBean> menuOptionBeans, String selectTagStr, OnInitMenuDataListener listener) {
        List<ChildBean> beanList = new ArrayList<>();
        for (MultiMenuOptionBean optionBean : menuOptionBeans) {
            // Groups with null or empty data add nothing; the remaining beans keep the order of
            // their groups.
            if (optionBean.getData() == null || optionBean.getData().isEmpty()) {
                continue;
            }
            beanList.addAll(optionBean.getData());
        }
        return initMenuData(beanList, selectTagStr, listener);
    }

    public static List<ChildBean> initMenuData(List<? extends ChildBean> beans, String selectTagStr) {
        return initMenuData(beans, selectTagStr, null);
    }

    public static List<ChildBean> initMenuData(List<? extends ChildBean> beans, String selectTagStr, OnInitMenuDataListener listener) {
        List<ChildBean> selectChildBeans = new ArrayList<>();
        StringBuilder selectNames = new StringBuilder();
        String finalSelectTagStr = "";
        // An empty selection string or a null list returns an empty list without calling the
        // listener. Matching beans are set selected; the others keep their current selection
        // state.
        if (!TextUtils.isEmpty(selectTagStr) && beans != null) {
            for (ChildBean childBean : beans) {
                if (SearchParams.existInCode(childBean.getCode(), selectTagStr)) {
                    childBean.setSelected(true);
                    selectChildBeans.add(childBean);
                    selectNames.append(TextUtils.isEmpty(selectNames) ? childBean.getName() : ("," + childBean.getName()));
                    // The first match keeps its code as it is. Later matches have the part
                    // returned by SearchParams.getTag replaced with a comma before being appended,
                    // and add nothing when that tag is empty. Names are joined with commas.
                    if (TextUtils.isEmpty(finalSelectTagStr)) {
                        finalSelectTagStr += childBean.getCode();
                    } else {
                        String tag = SearchParams.getTag(childBean.getCode());
                        if (!TextUtils.isEmpty(tag)) {
                            finalSelectTagStr += childBean.getCode().replace(tag, ",");
                        }
                    }
                }
            }
        }
        // The listener is called only when at least one bean matched.
        if (listener != null && selectChildBeans.size() > 0) {
            listener.onInitMenuData(selectChildBeans, selectNames.toString(), finalSelectTagStr);
        }
        return selectChildBeans;
    }

    public static String getDistinctBlockCode(HouseOptionBean optionBean, String distinct, String block) {
        for (DistrictBlockOptionBean districtBlockOptionBean : optionBean.getDistinct_block_option()) {
            if (districtBlockOptionBean.getName().equals(distinct)) {
                String code = districtBlockOptionBean.getData().getCode();
                for (ChildBean blockBean : districtBlockOptionBean.getData().getBlock()) {
                    if (blockBean.getName().equals(block)) {
                        // Returns "districtCode-blockCode" when both names match. A matching
                        // district with no matching block returns only the district code, and an
                        // unknown district returns null.
                        return code + "-" + blockBean.getCode();
                    }
                }
                return code;
            }
        }
        return null;
    }

    public interface OnInitMenuDataListener {
        public void onInitMenuData(List<ChildBean> childBeans, String names, String code);
    }


}
