/*
 * Option lists for the community home page's filters and sorting: district and block choices, plus
 * five ChildBean lists for price, completion date, html_pptype, ordering and home sort. Each field
 * has a plain getter and setter, and the class inherits from BaseBean with a fixed serial version
 * id.
 */
package cn.com.dradafen.community.bean;

import cn.com.dradafen.bean.BaseBean;
import cn.com.dradafen.house.bean.ChildBean;
import cn.com.dradafen.house.bean.DistrictBlockOptionBean;

import java.util.List;

/**
 * 小区首页option
 */
public class CommunityOptionBean extends BaseBean {

    /**
     * A fixed id lets Java serialization read stored instances after compatible field changes,
     * instead of failing on a computed id that no longer matches.
     */
    private static final long serialVersionUID = -2847885027539241283L;

    /**
     * The getter and setter use this field's spelling, distinct_block_option, so any rename has to
     * cover all three.
     */
    private List<DistrictBlockOptionBean> distinct_block_option;
    /**
     * Each html_ list is a flat list of ChildBean entries, while the district and block options
     * use their own bean type.
     */
    private List<ChildBean> html_price;
    private List<ChildBean> html_completedate;
    private List<ChildBean> html_pptype;
    private List<ChildBean> html_xiaoqu_orderby;
    private List<ChildBean> html_home_sort;

    public List<DistrictBlockOptionBean> getDistinct_block_option() {
        return distinct_block_option;
    }

    public void setDistinct_block_option(List<DistrictBlockOptionBean> distinct_block_option) {
        this.distinct_block_option = distinct_block_option;
    }

    public List<ChildBean> getHtml_price() {
        return html_price;
    }

    public void setHtml_price(List<ChildBean> html_price) {
        this.html_price = html_price;
    }

    public List<ChildBean> getHtml_completedate() {
        return html_completedate;
    }

    public void setHtml_completedate(List<ChildBean> html_completedate) {
        this.html_completedate = html_completedate;
    }

    public List<ChildBean> getHtml_pptype() {
        return html_pptype;
    }

    public void setHtml_pptype(List<ChildBean> html_pptype) {
        this.html_pptype = html_pptype;
    }

    public List<ChildBean> getHtml_xiaoqu_orderby() {
        return html_xiaoqu_orderby;
    }

    public void setHtml_xiaoqu_orderby(List<ChildBean> html_xiaoqu_orderby) {
        this.html_xiaoqu_orderby = html_xiaoqu_orderby;
    }

    public List<ChildBean> getHtml_home_sort() {
        return html_home_sort;
    }

    public void setHtml_home_sort(List<ChildBean> html_home_sort) {
        this.html_home_sort = html_home_sort;
    }
}
