/*
 * Maps each text the openchat code shows to its resource id through one static getter. Apart from
 * the first getter, names are getString_ plus the resource name exactly as written. The getters
 * return ids only, and turning an id into text is left to the caller, for example through
 * ResUtil.getString with the SDK's application context. After the first getter, the getters follow
 * the ASCII order of the resource names.
 */
package com.bellabex.openchat.lib;

import com.ralsanex.common.R;

/**
 * The openchat SDK looks its texts up through these getters (one a resource), so that the
 * SDK's code names no R of its own; each answers the app's resource of the name after the prefix.
 */
public final class ResString {

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private ResString() {
    }

    public static int geString_you_have() {
        return R.string.you_have;
    }

    /**
     * A leading or trailing underscore in a resource name, as in _contact_, stays in the getter,
     * which is why two underscores follow getString. Since the underscore sorts before letters,
     * these getters come before getString_already_agree.
     */
    public static int getString__contact_() {
        return R.string._contact_;
    }

    public static int getString__group_() {
        return R.string._group_;
    }

    public static int getString__new_msg() {
        return R.string._new_msg;
    }

    public static int getString_already_agree() {
        return R.string.already_agree;
    }

    public static int getString_already_join() {
        return R.string.already_join;
    }

    /**
     * c_share_ sorts before chat_from_me because the underscore comes before h.
     */
    public static int getString_c_share_activity() {
        return R.string.c_share_activity;
    }

    public static int getString_c_share_feed() {
        return R.string.c_share_feed;
    }

    public static int getString_c_share_link() {
        return R.string.c_share_link;
    }

    public static int getString_chat_from_me() {
        return R.string.chat_from_me;
    }

    /**
     * The expression_ texts share theme words with the pictures in ResDrawable. For example,
     * expression_cat here matches cat_expression and expression_cat_logo there.
     */
    public static int getString_expression_cat() {
        return R.string.expression_cat;
    }

    public static int getString_expression_cos() {
        return R.string.expression_cos;
    }

    public static int getString_expression_errenzhuan() {
        return R.string.expression_errenzhuan;
    }

    public static int getString_expression_ikkyu() {
        return R.string.expression_ikkyu;
    }

    public static int getString_expression_paster() {
        return R.string.expression_paster;
    }

    public static int getString_expression_qunzu() {
        return R.string.expression_qunzu;
    }

    public static int getString_expression_uncle_mao() {
        return R.string.expression_uncle_mao;
    }

    public static int getString_expression_yaoji_wm() {
        return R.string.expression_yaoji_wm;
    }

    public static int getString_expression_yoyo() {
        return R.string.expression_yoyo;
    }

    public static int getString_group_msg_center() {
        return R.string.group_msg_center;
    }

    public static int getString_invite_all() {
        return R.string.invite_all;
    }

    public static int getString_join() {
        return R.string.join;
    }

    public static int getString_look_detail() {
        return R.string.look_detail;
    }

    /**
     * The msg_ texts run from msg_activity to msg_whisper_voice, and msg_card_suffix and
     * msg_gcard_suffix are separate resources.
     */
    public static int getString_msg_activity() {
        return R.string.msg_activity;
    }

    public static int getString_msg_audio() {
        return R.string.msg_audio;
    }

    public static int getString_msg_card_suffix() {
        return R.string.msg_card_suffix;
    }

    public static int getString_msg_comment() {
        return R.string.msg_comment;
    }

    public static int getString_msg_dynamic() {
        return R.string.msg_dynamic;
    }

    public static int getString_msg_gcard_suffix() {
        return R.string.msg_gcard_suffix;
    }

    public static int getString_msg_paster() {
        return R.string.msg_paster;
    }

    public static int getString_msg_pos() {
        return R.string.msg_pos;
    }

    public static int getString_msg_whisper() {
        return R.string.msg_whisper;
    }

    public static int getString_msg_whisper_expression() {
        return R.string.msg_whisper_expression;
    }

    public static int getString_msg_whisper_voice() {
        return R.string.msg_whisper_voice;
    }

    /**
     * secret_msg_ names sort after all the msg_ ones, so they sit apart from that run.
     */
    public static int getString_secret_msg_pic() {
        return R.string.secret_msg_pic;
    }

    public static int getString_secret_msg_sound() {
        return R.string.secret_msg_sound;
    }

    public static int getString_system_busy() {
        return R.string.system_busy;
    }

    public static int getString_unknow() {
        return R.string.unknow;
    }

    public static int getString_whisper_expression() {
        return R.string.whisper_expression;
    }

    public static int getString_wm_add1() {
        return R.string.wm_add1;
    }

    public static int getString_wm_agree() {
        return R.string.wm_agree;
    }

    public static int getString_wm_album_database_is_error() {
        return R.string.wm_album_database_is_error;
    }

    public static int getString_wm_already_add1() {
        return R.string.wm_already_add1;
    }

    public static int getString_wm_already_login() {
        return R.string.wm_already_login;
    }

    public static int getString_wm_choose_pictures() {
        return R.string.wm_choose_pictures;
    }

    public static int getString_wm_comment_msg() {
        return R.string.wm_comment_msg;
    }

    public static int getString_wm_copy() {
        return R.string.wm_copy;
    }

    public static int getString_wm_delete() {
        return R.string.wm_delete;
    }

    public static int getString_wm_done() {
        return R.string.wm_done;
    }

    public static int getString_wm_exit_failed() {
        return R.string.wm_exit_failed;
    }

    public static int getString_wm_exit_success() {
        return R.string.wm_exit_success;
    }

    public static int getString_wm_fri_recommend_msg() {
        return R.string.wm_fri_recommend_msg;
    }

    public static int getString_wm_gro_recommend_msg() {
        return R.string.wm_gro_recommend_msg;
    }

    /**
     * wm_login_failed, wm_login_ing, wm_login_success and wm_logining_try_again are four separate
     * resources. wm_login_success sorts before wm_logining_try_again because the underscore comes
     * before i.
     */
    public static int getString_wm_login_failed() {
        return R.string.wm_login_failed;
    }

    public static int getString_wm_login_ing() {
        return R.string.wm_login_ing;
    }

    public static int getString_wm_login_success() {
        return R.string.wm_login_success;
    }

    public static int getString_wm_logining_try_again() {
        return R.string.wm_logining_try_again;
    }

    public static int getString_wm_msg_image() {
        return R.string.wm_msg_image;
    }

    public static int getString_wm_nearby_users_option_greeting_users() {
        return R.string.wm_nearby_users_option_greeting_users;
    }

    public static int getString_wm_no_login() {
        return R.string.wm_no_login;
    }

    public static int getString_wm_no_sd_card_please_insert_sd_card() {
        return R.string.wm_no_sd_card_please_insert_sd_card;
    }

    public static int getString_wm_open_camera_info() {
        return R.string.wm_open_camera_info;
    }

    public static int getString_wm_picture_count_reach_limit() {
        return R.string.wm_picture_count_reach_limit;
    }

    /**
     * The save_local error and success texts are separate ids, so a caller chooses one of the two
     * getters by outcome.
     */
    public static int getString_wm_save_local_error() {
        return R.string.wm_save_local_error;
    }

    public static int getString_wm_save_local_success() {
        return R.string.wm_save_local_success;
    }

    public static int getString_wm_save_photo() {
        return R.string.wm_save_photo;
    }

    /**
     * Last in the sorted run; a getter for any name sorting after wm_shield_groups goes below it.
     */
    public static int getString_wm_shield_groups() {
        return R.string.wm_shield_groups;
    }
}
