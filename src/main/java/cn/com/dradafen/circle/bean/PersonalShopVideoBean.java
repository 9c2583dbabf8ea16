/*
 * Carries one page of video entries with the page count; the list holds UliveBean items, and its
 * getter hands back the stored list itself, not a copy, so changes made through it change this
 * bean.
 */
package cn.com.dradafen.circle.bean;

import java.util.List;
import cn.com.dradafen.bean.BaseBean;

/**
 * One page of an agent's videos with the number of pages.
 */
public class PersonalShopVideoBean extends BaseBean {

    private int total_page;
    private List<UliveBean> ulivelist;

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public List<UliveBean> getUlivelist() {
        return ulivelist;
    }

    public void setUlivelist(List<UliveBean> ulivelist) {
        this.ulivelist = ulivelist;
    }
}
