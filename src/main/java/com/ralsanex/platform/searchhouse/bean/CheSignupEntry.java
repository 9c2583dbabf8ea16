/*
 * Wraps one signup record whose start name, time, mobile, house name and username all arrive as
 * plain strings.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;

public class CheSignupEntry implements Serializable {

    public CheSignupBean entry;

    public static class CheSignupBean implements Serializable{

        public String start_name;
        public String time;
        public String mobile;
        public String house_name;
        public String username;
    }
}
