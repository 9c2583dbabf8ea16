/*
 * Holds a city's look-house data as parsed objects: the districts, the lines with the houses each
 * line visits, and one customer-service phone. Line, house and district items expose both public
 * fields and getters and setters that read and write those same fields. Code and the DAOs
 * therefore see the same values either way. Every list and string starts non-null and empty, and
 * the int fields start at 0.
 */
package com.ralsanex.platform.info;

import java.util.ArrayList;
import java.util.List;

/**
 * The look-house (看房团) lines of a city as operate.CityLineOperate reads them from
 * lookhouse/city_line.json and lookhouse/line_list.json: the districts, the lines with the houses
 * each visits, and the customer-service phone. The items' public fields are the columns the
 * daobean DAOs keep (NewLookHouseLineDao, NewLookHouseHouseDao).
 */
public class NewLookHouseInfo extends Entry {

    private static final long serialVersionUID = 1L;

    /**
     * Live lists with no setters; a parser fills them through the getters, and the holder object
     * is never swapped.
     */
    private List<NewLookHouseDistrictItemInfo> listOfNewLookHouseDistrictItemInfo = new ArrayList<NewLookHouseDistrictItemInfo>();
    private List<NewLookHouseParentItemInfo> listOfNewLookHouseParentItemInfo = new ArrayList<NewLookHouseParentItemInfo>();
    /**
     * Starts as an empty object, so a page without a phone still gives a non-null holder whose
     * number is "".
     */
    private NewHouseCustomerServiceInfo newHouseCustomerServiceInfo = new NewHouseCustomerServiceInfo();

    public List<NewLookHouseDistrictItemInfo> getListOfNewLookHouseDistrictItemInfo() {
        return listOfNewLookHouseDistrictItemInfo;
    }

    public List<NewLookHouseParentItemInfo> getListOfNewLookHouseParentItemInfo() {
        return listOfNewLookHouseParentItemInfo;
    }

    public NewHouseCustomerServiceInfo getNewHouseCustomerServiceInfo() {
        return newHouseCustomerServiceInfo;
    }

    /** One line: its activity, title, times, sign-up count, phone and the houses it visits. */
    public static class NewLookHouseParentItemInfo extends Entry implements Cloneable {
        private static final long serialVersionUID = 1L;

        /**
         * The public fields and the getters and setters are two routes to the same storage:
         * setting title through the setter is what getTitle and a direct read of title both
         * return.
         */
        public int id;
        public String activity_id = "";
        public String title = "";
        /**
         * Ints default to 0, so a line never filled reads apply_count 0 and count 0, with no
         * separate "unknown" state.
         */
        public int apply_count;
        public String start_time = "";
        public String end_time = "";
        public String apply_end_time = "";
        public String line_time = "";
        public String apply_end_time_cn = "";
        public String phone = "";
        public int count;
        public String content = "";
        public String city_name = "";
        public String city_cn = "";
        public String from_where = "";
        public String house_id = "";
        public String phone_number = "";

        /**
         * Private, unlike the scalar fields, so it is not one of the public columns; a line's
         * houses are carried only in this list.
         */
        private List<NewLookHouseChildItemInfo> listOfNewLookHouseChildInfoList = new ArrayList<NewLookHouseChildItemInfo>();

        public List<NewLookHouseChildItemInfo> getListOfNewLookHouseChildInfoList() {
            return listOfNewLookHouseChildInfoList;
        }

        /**
         * A copy with its own list of the same houses (the bus list shows one copy per signed-up
         * phone); null if it cannot be copied.
         */
        @Override
        public Object clone() {
            try {
                // super.clone() copies every field shallowly: the ints by value and the strings by
                // shared reference, which is harmless since strings are immutable. The list
                // reference would be shared as well.
                NewLookHouseParentItemInfo copy = (NewLookHouseParentItemInfo) super.clone();
                // Gives the copy its own ArrayList, so adding or removing houses in one copy
                // leaves the other alone. The house objects themselves stay shared: a line with 3
                // houses cloned twice gives two lists of size 3 holding the same 3 objects, so
                // editing a house through one copy shows in both.
                copy.listOfNewLookHouseChildInfoList = new ArrayList<NewLookHouseChildItemInfo>(listOfNewLookHouseChildInfoList);
                return copy;
            } catch (CloneNotSupportedException e) {
                // super.clone() throws this only when cloning is not supported. The copy then
                // comes back as null, so callers must check the result before casting and using
                // it.
                return null;
            }
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getApply_count() {
            return apply_count;
        }

        public void setApply_count(int apply_count) {
            this.apply_count = apply_count;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getApply_end_time() {
            return apply_end_time;
        }

        public void setApply_end_time(String apply_end_time) {
            this.apply_end_time = apply_end_time;
        }

        public String getLine_time() {
            return line_time;
        }

        public void setLine_time(String line_time) {
            this.line_time = line_time;
        }

        public void setApply_end_time_cn(String apply_end_time_cn) {
            this.apply_end_time_cn = apply_end_time_cn;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getCity_cn() {
            return city_cn;
        }

        public void setCity_cn(String city_cn) {
            this.city_cn = city_cn;
        }

        public String getFrom_where() {
            return from_where;
        }

        public void setFrom_where(String from_where) {
            this.from_where = from_where;
        }

        public String getHouse_id() {
            return house_id;
        }

        public void setHouse_id(String house_id) {
            this.house_id = house_id;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }
    }

    /** One house a line visits (id and hid are both the house's hid). */
    public static class NewLookHouseChildItemInfo extends Entry {
        private static final long serialVersionUID = 1L;

        /**
         * id and hid are separate int fields that both default to 0; whoever fills a house sets
         * each of them.
         */
        public int id;
        public String line_id = "";
        public int hid;
        /**
         * x and y are kept as the strings received and default to "", so a caller must parse them
         * and handle "" before using them as numbers.
         */
        public String x = "";
        public String y = "";
        public String city_code = "";
        public String name = "";
        public String buy = "";
        public String pic_s320 = "";
        public String goldeye_area = "";
        /**
         * price is a string, so it is shown as received with no number formatting.
         */
        public String price = "";

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLine_id() {
            return line_id;
        }

        public void setLine_id(String line_id) {
            this.line_id = line_id;
        }

        public int getHid() {
            return hid;
        }

        public void setHid(int hid) {
            this.hid = hid;
        }

        public String getX() {
            return x;
        }

        public void setX(String x) {
            this.x = x;
        }

        public String getY() {
            return y;
        }

        public void setY(String y) {
            this.y = y;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBuy() {
            return buy;
        }

        public void setBuy(String buy) {
            this.buy = buy;
        }

        public String getPic_s320() {
            return pic_s320;
        }

        public void setPic_s320(String pic_s320) {
            this.pic_s320 = pic_s320;
        }

        public void setGoldeye_area(String goldeye_area) {
            this.goldeye_area = goldeye_area;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /** A district the lines can be filtered by. */
    public static class NewLookHouseDistrictItemInfo extends Entry {
        private static final long serialVersionUID = 1L;

        /**
         * A district id is a string, unlike the int ids of lines and houses, so comparisons with
         * it use equals.
         */
        public String id = "";
        public String name = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /** The customer-service phone of the look-house page. */
    public static class NewHouseCustomerServiceInfo extends Entry {
        private static final long serialVersionUID = 1L;

        /**
         * Defaults to "", so a page without a phone gives an empty number that callers should test
         * before dialing.
         */
        public String service_phone_no = "";

        public String getService_phone_no() {
            return service_phone_no;
        }

        public void setService_phone_no(String service_phone_no) {
            this.service_phone_no = service_phone_no;
        }
    }
}
