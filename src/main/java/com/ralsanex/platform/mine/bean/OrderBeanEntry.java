/*
 * Holds one page of the user's orders, as a Serializable bean that is filled by deserialization.
 * entry holds the rows. Each EntryBean keeps every field as a String, including amounts, times and
 * flags, so callers must parse values such as amount or end_time before doing any arithmetic or
 * comparison. Getters and setters cover only some of the fields.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表 (v60/user/user_order.json): one page of the user's orders.
 */
public class OrderBeanEntry implements Serializable {

    /**
     * This stays null when the response has no entry key, so callers must check for null before
     * iterating.
     */
    private List<EntryBean> entry;

    public List<EntryBean> getEntry() {
        return entry;
    }

    /**
     * Every field here is a String, which keeps the server's formatting; for example, an amount
     * like "199.00" keeps its trailing zeros.
     */
    public static class EntryBean implements Serializable {
        private String type;
        private String order_sn;
        /**
         * order_status and order_status_desc are separate strings, and nothing in this class
         * derives one from the other or keeps the two consistent.
         */
        private String order_status;
        private String order_status_desc;
        /**
         * The amount is text, not a number, so sums or comparisons need parsing, and a null or
         * non-numeric value must be handled by the caller.
         */
        private String amount;
        private String desc;
        private String mobile;
        /**
         * end_time and start_time are kept as raw strings; this class does not parse or check
         * their format.
         */
        private String end_time;
        private String coupon_name;
        private String coupon_amount;
        /**
         * The field is a String flag, read back unchanged through getIs_qianbao_pay.
         */
        private String is_qianbao_pay;
        private String create_time;
        private String start_time;
        private String realname;
        private String identity;
        private String buy_from;
        private String quan_id;
        private String hetong_amount;
        private String pic;
        /**
         * show_refund is passed through as received; any check of its value is up to the caller.
         */
        private String show_refund;
        /**
         * link is stored as given, with no check of its form.
         */
        private String link;

        public String getType() {
            return type;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getOrder_status_desc() {
            return order_status_desc;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_amount(String coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public void setIs_qianbao_pay(String is_qianbao_pay) {
            this.is_qianbao_pay = is_qianbao_pay;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public void setBuy_from(String buy_from) {
            this.buy_from = buy_from;
        }

        public void setQuan_id(String quan_id) {
            this.quan_id = quan_id;
        }

        public void setHetong_amount(String hetong_amount) {
            this.hetong_amount = hetong_amount;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setShow_refund(String show_refund) {
            this.show_refund = show_refund;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getIs_qianbao_pay() {
            return is_qianbao_pay;
        }

        public String getBuy_from() {
            return buy_from;
        }

        public String getQuan_id() {
            return quan_id;
        }

        public String getHetong_amount() {
            return hetong_amount;
        }

        public String getShow_refund() {
            return show_refund;
        }

        public String getLink() {
            return link;
        }
    }
}
