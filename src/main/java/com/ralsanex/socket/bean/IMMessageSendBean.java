/*
 * Carries the outgoing form of a message: its id, content, type, ext and source fields, without
 * sender, receiver, time or state. Its constants repeat the base message values, so type strings
 * and source ints move between the two classes unchanged. The copying constructor maps a base
 * bean's msg_id into id and takes the other shared fields. Source_n_v is a serializable key and
 * value pair tied to one owning send bean.
 */
package com.ralsanex.socket.bean;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Transient;

public class IMMessageSendBean implements Serializable {
    /**
     * Same numbers as the matching IMMessageBaseBean constants, so source_b_v, source_b_s and
     * source_b_f values copy across unchanged.
     */
    @Transient
    public static final int SOURCE_V_PC = 1;
    @Transient
    public static final int SOURCE_V_PAD = 2;
    @Transient
    public static final int SOURCE_V_TOUCH = 3;
    @Transient
    public static final int SOURCE_V_WX = 4;
    @Transient
    public static final int SOURCE_V_WB = 5;
    @Transient
    public static final int SOURCE_V_POCKET = 6;

    @Transient
    public static final int SOURCE_S_NEWS = 1;
    @Transient
    public static final int SOURCE_S_NORMAL = 2;

    @Transient
    public static final int SOURCE_F_NEW = 1;
    @Transient
    public static final int SOURCE_F_SECOND = 2;
    @Transient
    public static final int SOURCE_F_HOME = 3;
    @Transient
    public static final int SOURCE_F_NORMAL = 4;


    /**
     * Only a subset of the base bean's type strings is defined here; a copied base type such as
     * "money" still passes through, because type is a free string.
     */
    @Transient
    public static final String TYPE_TEXT = "text";
    @Transient
    public static final String TYPE_IMAGE = "img";
    @Transient
    public static final String TYPE_VOICE = "voice";
    @Transient
    public static final String TYPE_LOC = "loc";
    @Transient
    public static final String TYPE_VEDIO = "vedio";
    @Transient
    public static final String TYPE_FILE = "file";

    @Transient
    public static final String TYPE_KDLJ_SERVICE = "kdlj_service";

    /**
     * Holds the message's msg_id string when the bean is built from an IMMessageBaseBean.
     */
    public String id;
    @Transient
    private static final long serialVersionUID = -4722922648757939409L;

    public String content;

    public String type = TYPE_TEXT;

    public Source_n_v source_n_v;

    public String source_s;

    public int source_b_f = SOURCE_F_NORMAL;

    public int source_b_s = SOURCE_S_NEWS;

    public int source_b_v = SOURCE_V_POCKET;

    public String ext;




    public String getContent() {
        return content;
    }

    public String getExt() {
        return ext;
    }


    public String getId() {
        return id;
    }



    public int getSource_b_f() {
        return source_b_f;
    }

    public int getSource_b_s() {
        return source_b_s;
    }

    public int getSource_b_v() {
        return source_b_v;
    }

    public Source_n_v getSource_n_v() {
        return source_n_v;
    }

    public String getSource_s() {
        return source_s;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSource_b_f(int source_b_f) {
        this.source_b_f = source_b_f;
    }

    public void setSource_b_s(int source_b_s) {
        this.source_b_s = source_b_s;
    }

    public void setSource_b_v(int source_b_v) {
        this.source_b_v = source_b_v;
    }

    public void setSource_n_v(Source_n_v source_n_v) {
        this.source_n_v = source_n_v;
    }

    public void setSource_s(String source_s) {
        this.source_s = source_s;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static nested, so the owning send bean is passed in explicitly and fixed as a final field;
     * because owner is not transient, serializing a Source_n_v also writes that owner.
     */
    public static class Source_n_v implements Serializable {

        private static final long serialVersionUID = 5295618733956135489L;
        final IMMessageSendBean owner;
        public String value;
        public String key;

        public Source_n_v(IMMessageSendBean imMessageSendBean) {
            owner = imMessageSendBean;
        }
        
    }

    /**
     * Leaves the field defaults: type "text", source_b_f 4, source_b_s 1, source_b_v 6, and null
     * id, content, ext and source_n_v.
     */
    public IMMessageSendBean() {

    }

    /**
     * For example, a base bean with msg_id "m1", type "img" and source_b_v 3 yields id "m1", type
     * "img" and source_b_v 3; source_n_v is shared by reference, and fields such as from_id, to_id
     * and time are dropped.
     */
    public IMMessageSendBean(IMMessageBaseBean imMessageBaseBean) {
        super();
        id = imMessageBaseBean.msg_id;
        ext = imMessageBaseBean.ext;
        type = imMessageBaseBean.type;
        content = imMessageBaseBean.content;
        source_n_v = imMessageBaseBean.source_n_v;
        source_s = imMessageBaseBean.source_s;
        source_b_f = imMessageBaseBean.source_b_f;
        source_b_s = imMessageBaseBean.source_b_s;
        source_b_v = imMessageBaseBean.source_b_v;
    }
}
