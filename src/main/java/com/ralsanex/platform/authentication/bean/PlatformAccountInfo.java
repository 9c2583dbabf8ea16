/*
 * Holds one account record as public String fields covering identity, contact, status and audit
 * notes, location codes and names, share and follower data, several scores and article totals.
 * There are no methods; every value, numeric ones included, is read and written as text.
 */
package com.ralsanex.platform.authentication.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the fields; adding or renaming any
 * field breaks reading instances serialized before.
 */
public class PlatformAccountInfo implements Serializable{

    public String uid;
    public String unique_id;
    public String name;
    public String group_id;
    public String email;
    public String mobile;
    public String username;
    public String idcard;
    public String company_name;
    public String headurl;
    public String status;
    public String status_off_desc;
    public String type;
    public String admin_uid;
    public String user_code_pic;
    public String jujue_addv_desc;
    public String is_audited;
    public String is_deleted;

    public String source;

    public String edit_date;
    public String active_score;

    /**
     * The scores are separate Strings and nothing here ties score to active_score, spread_score,
     * original_score or health_score; any total must be worked out by the caller.
     */
    public String spread_score;
    public String original_score;
    public String health_score;

    public String score;
    public String invite_uid;
    public String invite_code;

    public String city_code;
    public String province_code;
    public String city_name;
    public String province_name;
    public String qrcode_url;
    public String share_content;

    public String share_link;
    public String share_title;
    public String fans;
    public String content_desc;
    public String guanzhu;

    public String leave;
    public String my_fensi;
    public String my_guanzhu;
    public String v_company;
    public String v_job;
    public String create_date;
    public String addv_date;
    public String addv_status;

    public String desc;
    public String jujue_origin_desc;
    public String jujue_desc;
    public String original_date;

    public String original_status;
    public String company_letter_pic;

    public String audited_date;
    public String company_address;
    public String id_photo;
    public String company_sign;

    public String company_sign_pic;

    public String article_count;
    public String article_read_num;

}
