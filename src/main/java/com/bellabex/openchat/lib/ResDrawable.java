/*
 * Maps each picture the openchat code needs to a resource id through one static getter per
 * picture, so callers name a getter instead of a resource field. A getter's name is getDrawable_
 * followed by the resource name exactly as written, underscores and digits included. The getters
 * hold no state and do nothing but return a single id. They are kept in the ASCII order of the
 * resource names, so a new getter goes where its name sorts.
 */
package com.bellabex.openchat.lib;

import com.ralsanex.common.R;

/**
 * The openchat SDK looks its pictures up through these getters (one a resource), so that the
 * SDK's code names no R of its own; each answers the app's resource of the name after the prefix.
 */
public final class ResDrawable {

    /**
     * The private constructor keeps the class from being instantiated, so it serves only as a
     * holder of static getters.
     */
    private ResDrawable() {
    }

    /**
     * The expression pictures come in groups that share a theme word. For cat, that is
     * cat_expression here, expression_cat_logo below and getString_expression_cat in ResString.
     */
    public static int getDrawable_cat_expression() {
        return R.drawable.cat_expression;
    }

    public static int getDrawable_cos_expression() {
        return R.drawable.cos_expression;
    }

    /**
     * errenzhuan has separate hover and nor pictures rather than one. ResArray's
     * getArray_exps_errenzhuan and ResString's getString_expression_errenzhuan carry the same
     * word.
     */
    public static int getDrawable_errenzhuan_expression_hover() {
        return R.drawable.errenzhuan_expression_hover;
    }

    public static int getDrawable_errenzhuan_expression_nor() {
        return R.drawable.errenzhuan_expression_nor;
    }

    /**
     * The logo pictures all follow the expression_<theme>_logo pattern, and uncle_mao and yaoji_wm
     * keep their underscores inside the theme part.
     */
    public static int getDrawable_expression_cat_logo() {
        return R.drawable.expression_cat_logo;
    }

    public static int getDrawable_expression_cos_logo() {
        return R.drawable.expression_cos_logo;
    }

    public static int getDrawable_expression_ikkyu_logo() {
        return R.drawable.expression_ikkyu_logo;
    }

    public static int getDrawable_expression_paster_logo() {
        return R.drawable.expression_paster_logo;
    }

    public static int getDrawable_expression_qunzu_logo() {
        return R.drawable.expression_qunzu_logo;
    }

    public static int getDrawable_expression_uncle_mao_logo() {
        return R.drawable.expression_uncle_mao_logo;
    }

    public static int getDrawable_expression_yaoji_wm_logo() {
        return R.drawable.expression_yaoji_wm_logo;
    }

    public static int getDrawable_expression_yoyo_logo() {
        return R.drawable.expression_yoyo_logo;
    }

    public static int getDrawable_icon_36() {
        return R.drawable.icon_36;
    }

    public static int getDrawable_ikkyu_expression() {
        return R.drawable.ikkyu_expression;
    }

    public static int getDrawable_paster_expression() {
        return R.drawable.paster_expression;
    }

    public static int getDrawable_qunzu_expression() {
        return R.drawable.qunzu_expression;
    }

    public static int getDrawable_uncle_mao() {
        return R.drawable.uncle_mao;
    }

    public static int getDrawable_wm_comment2chat_icon_default() {
        return R.drawable.wm_comment2chat_icon_default;
    }

    public static int getDrawable_wm_default_image() {
        return R.drawable.wm_default_image;
    }

    public static int getDrawable_wm_group_avatar_default() {
        return R.drawable.wm_group_avatar_default;
    }

    public static int getDrawable_wm_group_icon_location() {
        return R.drawable.wm_group_icon_location;
    }

    public static int getDrawable_wm_group_recomment_icon() {
        return R.drawable.wm_group_recomment_icon;
    }

    public static int getDrawable_wm_msg_group_icon() {
        return R.drawable.wm_msg_group_icon;
    }

    public static int getDrawable_wm_my_msg_icon() {
        return R.drawable.wm_my_msg_icon;
    }

    public static int getDrawable_wm_new_fri_icon() {
        return R.drawable.wm_new_fri_icon;
    }

    public static int getDrawable_wm_s_btn_back_black() {
        return R.drawable.wm_s_btn_back_black;
    }

    public static int getDrawable_wm_s_chat_icon_card() {
        return R.drawable.wm_s_chat_icon_card;
    }

    public static int getDrawable_wm_s_chat_icon_img() {
        return R.drawable.wm_s_chat_icon_img;
    }

    public static int getDrawable_wm_s_chat_icon_speech_gray_26() {
        return R.drawable.wm_s_chat_icon_speech_gray_26;
    }

    public static int getDrawable_wm_s_chat_icon_speech_red_26() {
        return R.drawable.wm_s_chat_icon_speech_red_26;
    }

    public static int getDrawable_wm_s_chat_img_150() {
        return R.drawable.wm_s_chat_img_150;
    }

    /**
     * wm_s_login_page_bg and wm_s_login_page_bg_hover are two separate resources with two getters,
     * so a caller needing both must call both.
     */
    public static int getDrawable_wm_s_login_page_bg() {
        return R.drawable.wm_s_login_page_bg;
    }

    public static int getDrawable_wm_s_login_page_bg_hover() {
        return R.drawable.wm_s_login_page_bg_hover;
    }

    public static int getDrawable_wm_s_msg_icon_comment() {
        return R.drawable.wm_s_msg_icon_comment;
    }

    public static int getDrawable_wm_s_msg_icon_praise() {
        return R.drawable.wm_s_msg_icon_praise;
    }

    public static int getDrawable_wm_s_msg_icon_share() {
        return R.drawable.wm_s_msg_icon_share;
    }

    public static int getDrawable_wm_s_msg_remind() {
        return R.drawable.wm_s_msg_remind;
    }

    public static int getDrawable_wm_shield_groups_avatar() {
        return R.drawable.wm_shield_groups_avatar;
    }

    /**
     * By ASCII order, wm_s_ names sort before wm_shield and wm_splitline, because the underscore
     * comes before the letters.
     */
    public static int getDrawable_wm_splitline() {
        return R.drawable.wm_splitline;
    }

    public static int getDrawable_wm_user_avatar_default() {
        return R.drawable.wm_user_avatar_default;
    }

    public static int getDrawable_yaoji_wm() {
        return R.drawable.yaoji_wm;
    }

    /**
     * Last in the sorted run; a getter for any name sorting after yoyo_expression goes below it.
     */
    public static int getDrawable_yoyo_expression() {
        return R.drawable.yoyo_expression;
    }
}
