/*
 * Holds one care or contact record as public string fields, plus a nested ExtEntity that carries
 * city, phone, hid and housetype. Both classes implement Serializable with fixed serialVersionUID
 * values, so serialized instances stay readable as long as the field layout is unchanged.
 */
package com.ralsanex.socket.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CareBean implements Serializable {
    public static final String LEJU_SERVICE_SN = "leju_main_service";

    private static final long serialVersionUID = -2179628605144526204L;

    public ExtEntity ext;
    public String userId;

    public String type;

    public String isChat;

    public String groupName;

    public String sn;

    public String logo;

    public String uid;

    public String createTime;

    public String userUids;

    public String clientId;

    public String isblacklist;

    /**
     * Declared static so an ExtEntity can be serialized and created without an enclosing CareBean
     * instance.
     */
    public static class ExtEntity implements Serializable {
        @Expose
        private static final long serialVersionUID = 7829038882226225086L;

        public String city;

        public String phone;

        public String hid;

        public String housetype;
    }

}
