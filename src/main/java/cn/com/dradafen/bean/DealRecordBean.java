package cn.com.dradafen.bean;

import java.util.List;
import cn.com.dradafen.bean.BaseBean;

/**
 * One page of deal records (dealt houses), with the number of rows, the page size and the number of pages.
 */
public class DealRecordBean extends BaseBean {

    private int total_rows;
    private int pagesize;
    private int total_page;
    private List<HouseBean> list;

    public int getTotal_rows() {
        return total_rows;
    }

    public void setTotal_rows(int total_rows) {
        this.total_rows = total_rows;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public List<HouseBean> getList() {
        return list;
    }

    public void setList(List<HouseBean> list) {
        this.list = list;
    }
}
