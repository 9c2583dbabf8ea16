package cn.com.dradafen.home.bean;

import cn.com.dradafen.bean.BaseBean;

/**
 * Region prices on the home page and the price filters offered with them.
 */
public class HomeRegionBean extends BaseBean {


    public static class HomepricefilterBean extends BaseBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
