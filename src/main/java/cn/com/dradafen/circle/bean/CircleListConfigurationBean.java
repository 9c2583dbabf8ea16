/*
 * Holds the circle list's filter options as two lists, districts and orders, each wrapped in its
 * own bean. Every item carries an id, a name and a select flag that starts false, so the lists
 * themselves record which options are chosen. Nothing here keeps only one item selected; callers
 * must clear the others.
 */
package cn.com.dradafen.circle.bean;

import java.util.List;
import cn.com.dradafen.bean.BaseBean;

/**
 * The filters of the circle list: districts and orders, each item with its code and a selected flag.
 */
public class CircleListConfigurationBean extends BaseBean {

    private districtBean district;
    private orderbyBean orderby;

    public districtBean getDistrict() {
        return district;
    }

    public void setDistrict(districtBean district) {
        this.district = district;
    }

    public orderbyBean getOrderby() {
        return orderby;
    }

    public void setOrderby(orderbyBean orderby) {
        this.orderby = orderby;
    }

    public static class districtBean extends BaseBean {
        /**
         * null until set, as is the order list.
         */
        private List<districtItem> list;

        public List<districtItem> getList() {
            return list;
        }

        public void setList(List<districtItem> list) {
            this.list = list;
        }

        public static class districtItem extends BaseBean {
            private String districtid;
            /**
             * Unlike the other fields, districtname is public, so it can be read or set without
             * the accessors.
             */
            public String districtname;
            /**
             * A primitive, false until set; setting one item does not clear the others.
             */
            private boolean select;

            public String getDistrictid() {
                return districtid;
            }

            public void setDistrictid(String districtid) {
                this.districtid = districtid;
            }

            public String getDistrictname() {
                return districtname;
            }

            public void setDistrictname(String districtname) {
                this.districtname = districtname;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }

    public static class orderbyBean extends BaseBean {
        private List<orderbyItemBean> list;

        public List<orderbyItemBean> getList() {
            return list;
        }

        public void setList(List<orderbyItemBean> list) {
            this.list = list;
        }

        public static class orderbyItemBean extends BaseBean {
            private String orderid;
            private String ordername;
            /**
             * Same rule as districtItem.select: false until set, and each item is flagged on its
             * own.
             */
            private boolean select;

            public String getOrderid() {
                return orderid;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
            }

            public String getOrdername() {
                return ordername;
            }

            public void setOrdername(String ordername) {
                this.ordername = ordername;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
