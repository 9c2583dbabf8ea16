/*
 * Holds two category lists and indexes them by shop type. The setters only store the lists.
 * updateDataMap must run after them to file each non-empty list in the map, and getDatasFromType
 * reads that map. cancelSelected clears the selection flags on whatever list it is given.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DPShopCategoryEntry implements Serializable {
    private Map<String, List<CategorysBean>> map;
    private List<CategorysBean> food_categorys;
    private List<CategorysBean> shops_categorys;

    {
        map = new HashMap<String, List<CategorysBean>>();
    }

    /**
     * 将所有数据的selected设置为false
     */
    public void cancelSelected(List<CategorysBean> list) {
        // A null list is ignored, and only items that are currently selected are changed.
        if (list != null) {
            for (CategorysBean bean : list) {
                if (bean.isSelected()) {
                    bean.setSelected(false);
                }
            }
        }
    }


    public List<CategorysBean> getDatasFromType(String type) {
        // Returns null both for an unknown type and for a list that updateDataMap has not yet
        // indexed.
        if (map.containsKey(type))
            return map.get(type);
        return null;

    }

    public List<CategorysBean> getFood_categorys() {
        return food_categorys;
    }

    public List<CategorysBean> getShops_categorys() {
        return shops_categorys;
    }

    public void setFood_categorys(List<CategorysBean> food_categorys) {
        this.food_categorys = food_categorys;
    }

    public void setShops_categorys(List<CategorysBean> shops_categorys) {
        this.shops_categorys = shops_categorys;
    }

    /**
     * 更新map中的数据
     */
    public void updateDataMap() {
        // Each list is keyed by its first item's shoptype, so a mixed list is filed under one type
        // only. For example, shops [A("1"), B("2")] is stored under "1". An empty or null list is
        // skipped, so any entry stored earlier stays in the map.
        if (shops_categorys != null && shops_categorys.size() > 0) {
            map.put(shops_categorys.get(0).getShoptype(), shops_categorys);
        }
        // This runs after the shops list, so if both lists start with the same shoptype, the food
        // list replaces the shops list under that key.
        if (food_categorys != null && food_categorys.size() > 0) {
            map.put(food_categorys.get(0).getShoptype(), food_categorys);
        }
    }

    public static class CategorysBean implements Serializable {

        private String shoptype;
        private String id;
        private String name;
        private boolean isSelected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getShoptype() {
            return shoptype;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setShoptype(String shoptype) {
            this.shoptype = shoptype;
        }


    }
}
