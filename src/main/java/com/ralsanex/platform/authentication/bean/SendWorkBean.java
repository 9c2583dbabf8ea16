/*
 * Holds one outgoing work as twelve public String fields, with no methods.
 */
package com.ralsanex.platform.authentication.bean;

public class SendWorkBean {
    public String content;
    public String type;
    public String topcolumn;
    public String tags;
    public String video_id;
    public String title;
    public String zhaiyao;
    public String is_audited;
    public String is_original;
    /**
     * photo_manage is a single String here, unlike the PhotoManage list in MyWorksData, so an
     * image list travels as text in this field.
     */
    public String photo_manage;
    public String uid;
    public String id;
}
