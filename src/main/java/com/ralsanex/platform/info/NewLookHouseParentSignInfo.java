/*
 * Serializable container whose one live list holds NewLookHouseSignInfo entries, each bundling a
 * line id, a phone number, a NewLookHouseInfo and four free extra strings. Both levels extend
 * Entry, so the whole tree serializes together, as long as NewLookHouseInfo is serializable too;
 * otherwise Java serialization throws NotSerializableException.
 */
package com.ralsanex.platform.info;

import java.util.ArrayList;
import java.util.List;

/**
 * 从新看报名页传过去的参数.
 *
 */
public class NewLookHouseParentSignInfo extends Entry{
    
    private static final long serialVersionUID = -6392203589735793207L;
    
    /**
     * Never replaced; callers add entries to the list the getter returns, and an instance with no
     * entries serializes with an empty list.
     */
    private List<NewLookHouseSignInfo> listOfNewLookHouseSignInfo = new ArrayList<NewLookHouseSignInfo>();

    public List<NewLookHouseSignInfo> getListOfNewLookHouseSignInfo(){
        return this.listOfNewLookHouseSignInfo;
    }
    
    
    /**
     * Static nested class, so entries can be created and serialized without a parent instance. Its
     * fields are public and also have accessors, so writing through either path has the same
     * effect.
     */
    public static class NewLookHouseSignInfo extends Entry{
        
        private static final long serialVersionUID = -7671984328705588875L;
        
        //旧线路的id
        public String line_id = "";

        //报名打的电话
        public String sign_phone_no = "";
        
        //固定的楼盘的id
        private NewLookHouseInfo newLookHouseInfo = new NewLookHouseInfo();
        
        /**
         * Four spare text slots that start as "" and are never interpreted in this class.
         */
        public String extra_word_fir = "";
        public String extra_word_sec = "";
        public String extra_word_thi = "";
        public String extra_word_fou = "";
        
        public String getExtra_word_fir() {
            return extra_word_fir;
        }
        public String getExtra_word_fou() {
            return extra_word_fou;
        }
        public String getExtra_word_sec() {
            return extra_word_sec;
        }
        public String getExtra_word_thi() {
            return extra_word_thi;
        }
        public String getLine_id() {
            return line_id;
        }
        public NewLookHouseInfo getNewLookHouseInfo() {
            return newLookHouseInfo;
        }
        public String getSign_phone_no() {
            return sign_phone_no;
        }
        public void setExtra_word_fir(String extra_word_fir) {
            this.extra_word_fir = extra_word_fir;
        }
        public void setExtra_word_fou(String extra_word_fou) {
            this.extra_word_fou = extra_word_fou;
        }
        public void setExtra_word_sec(String extra_word_sec) {
            this.extra_word_sec = extra_word_sec;
        }
        public void setExtra_word_thi(String extra_word_thi) {
            this.extra_word_thi = extra_word_thi;
        }
        public void setLine_id(String line_id) {
            this.line_id = line_id;
        }
        public void setNewLookHouseInfo(NewLookHouseInfo newLookHouseInfo) {
            this.newLookHouseInfo = newLookHouseInfo;
        }
        public void setSign_phone_no(String sign_phone_no) {
            this.sign_phone_no = sign_phone_no;
        }
    }
    
}
