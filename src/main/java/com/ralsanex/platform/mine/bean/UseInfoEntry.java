/*
 * Holds a user profile under entry: account ids and names, contact and personal fields, and
 * several count and balance values, all as strings, plus a list of bound third-party accounts. The
 * inner classes are non-static, so each UserInfoBean keeps a reference to its UseInfoEntry and
 * each BindlistBean keeps one to its UserInfoBean. Creating them therefore needs an outer
 * instance, for example outer.new UserInfoBean().
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;
import java.util.List;

public class UseInfoEntry implements Serializable {

    public UserInfoBean entry;

    public class UserInfoBean implements Serializable

    {

        public String ljh_intro;
        public String uid;
        public String username;
        public String realname;
        public String phone;
        public String headurl;
        public String gender;
        public String birthday;
        public String email;
        public String order_total;
        public String wallet;
        public String wish_card;
        public String ask;
        public String card_total;
        public String is_pwd;
        public String ctime;
        public List<BindlistBean> bindlist;

        public class BindlistBean implements Serializable {

            public String id;
            public String openplat;
            public String openid;
            public String unionid;
            public String gender;
            public String ctime;
            public String lastlogin;
            public String sync;
            public String username;
            public String headurl;
            public String utime;
            public String third_source;
            public String source;
            /**
             * These fields are typed List<?>, so their elements have no declared type and must be
             * checked before use.
             */
            public List<?> birthday;
            public List<?> province;
            public List<?> city;
            public List<?> district;
            public List<?> realname;
            public List<?> userdata;
        }
    }
}
