/*
 * Plain holder of public string fields describing one work item, with no logic; each field starts
 * as null.
 */
package com.ralsanex.platform.authen.bean;

public class SendWorkBean {

    public String uid;
    public String type;
    public String topcolumn;
    public String content;
    public String photo_manage;
    public String is_original;
    public String video_id;
    public String tags;
    public String title;
    public String zhaiyao;
    public String is_audited;
    public String id;
}
