/*
 * Flat serializable record of one account, holding public fields only and no behaviour:
 * identifiers, profile text, contact details, company data, audit and status flags, scores and
 * counts. Only uid and admin_uid are numeric; every other value, counts and dates included, is a
 * String that readers must parse. No serialVersionUID is declared, so adding or removing a field
 * changes the one the JVM computes and affects reading back earlier serialized data.
 */
package com.ralsanex.platform.authen.bean;

import java.io.Serializable;

/**
 * 开放平台用户登录数据管理类
 *
 */


public class PlatformAccountInfo implements Serializable {
    public String addv_date;
    public String qrcode_url;
    /**
     * uid and admin_uid default to 0 when unset, while the String fields default to null.
     */
    public long uid;
    public long admin_uid;
    public String invite_code;
    public String invite_uid;
    public String type;
    public String source;
    public String name;
    public String headurl;
    public String desc;
    public String create_date;
    public String focus_area;
    public String v_info;
    public String is_audited;
    public String is_deleted;
    public String addv_status;
    public String share_title;
    public String share_content;
    public String share_link;
    public String edit_date;
    public String mobile;
    public String v_company;
    public String v_job;
    public String id_photo;
    public String user_code_pic;
    public String company_name;
    public String audited_date;
    /**
     * fans, score and the *_score fields are strings, so sort or compare them numerically only
     * after parsing.
     */
    public String fans;
    public String company_address;
    public String company_sign;
    public String company_sign_pic;
    public String company_letter_pic;
    public String score;
    public String group_id;
    public String is_recommend;
    public String recommend_uid;
    public String recommend_sort;
    public String recommend_date;
    public String unique_id;
    public String status;
    public String status_off_desc;
    public String province_code;
    public String province_name;
    public String city_code;
    public String city_name;
    public String jujue_desc;
    public String jujue_origin_desc;
    public String jujue_addv_desc;
    public String article_read_num;
    public String article_count;
    public String active_score;
    public String focus_score;
    public String spread_score;
    public String original_score;
    public String health_score;
    public String leave;
    public String ljh_name;
    public String is_original;
    public String original_date;
    public String original_status;
    public String publish_article_date;
    public String idcard;
    public String content_desc;
    public String email;
    public String guanzhu;
    public String my_fensi;
    public String my_guanzhu;
}
