/*
 * Holds named int constants for drawables in a final class whose private constructor blocks
 * instantiation. Values rise in declaration order but with uneven gaps, so no constant can be
 * reached from another by adding an offset. Constant fields are inlined into the code that reads
 * them, so a changed value takes effect only when that code is recompiled.
 */
package com.ralsanex.szb;

public final class R$drawable {
    /**
     * The underscore-prefixed names take the sixteen consecutive values 2131230726 through
     * 2131230741.
     */
    public static final int _back = 2131230726;
    public static final int _biz_video_progressbar = 2131230727;
    public static final int _danmu_close = 2131230728;
    public static final int _danmu_open = 2131230729;
    public static final int _ic_progress_thumb = 2131230730;
    public static final int _ic_vod_fullscreen = 2131230731;
    public static final int _ic_vod_pause_normal = 2131230732;
    public static final int _ic_vod_play_normal = 2131230733;
    public static final int _ic_vod_player_cover = 2131230734;
    public static final int _ic_vod_thumb = 2131230735;
    public static final int _line = 2131230736;
    public static final int _pause_icon = 2131230737;
    public static final int _retage_black = 2131230738;
    public static final int _retage_black_bg = 2131230739;
    public static final int _voice_checked = 2131230740;
    public static final int _voice_nomal = 2131230741;
    public static final int bg_bubble_blue = 2131230893;
    public static final int bg_bubble_gray = 2131230894;
    public static final int bg_inputbox = 2131230958;
    public static final int btn_send = 2131231114;
    public static final int btn_voice_normal = 2131231117;
    /**
     * Normal and hover pairs are spaced differently: bubble_blue_hover is 1 above bubble_blue,
     * while ic_keyboard_hover is 2 above ic_keyboard and send_hover is 2 above send, so a hover
     * value cannot be computed from its base.
     */
    public static final int bubble_blue = 2131231119;
    public static final int bubble_blue_hover = 2131231120;
    public static final int bubble_gray = 2131231121;
    public static final int bubble_gray_hover = 2131231122;
    public static final int circle_black = 2131231322;
    public static final int circle_white = 2131231324;
    public static final int head_group = 2131231862;
    public static final int head_me = 2131231863;
    public static final int head_other = 2131231864;
    public static final int ic_add_input = 2131232139;
    public static final int ic_error = 2131232234;
    public static final int ic_expression = 2131232239;
    public static final int ic_expression_hover = 2131232240;
    public static final int ic_face_input = 2131232241;
    public static final int ic_file = 2131232242;
    public static final int ic_image = 2131232266;
    public static final int ic_keyboard = 2131232271;
    public static final int ic_keyboard_hover = 2131232273;
    public static final int ic_keyboard_input = 2131232274;
    public static final int ic_more = 2131232304;
    public static final int ic_more_hover = 2131232306;
    public static final int ic_news = 2131232340;
    public static final int ic_photography = 2131232357;
    public static final int ic_video = 2131232456;
    public static final int ic_voice = 2131232459;
    public static final int ic_voice_hover = 2131232460;
    public static final int ic_voice_input = 2131232461;
    public static final int icon_voice_choice = 2131232527;
    public static final int live_no_start = 2131232896;
    public static final int login_state_choice_background = 2131233127;
    public static final int logo_wait = 2131233129;
    public static final int net_error = 2131233328;
    public static final int point1 = 2131233507;
    public static final int point2 = 2131233508;
    public static final int prepare_pic = 2131233516;
    public static final int red_circle = 2131233604;
    public static final int red_square = 2131233606;
    public static final int send = 2131233702;
    public static final int send_hover = 2131233704;
    /**
     * shutter_button and its default and pressed variants take three consecutive values, and each
     * is still selected by its own name.
     */
    public static final int shutter_button = 2131234106;
    public static final int shutter_button_default = 2131234107;
    public static final int shutter_button_pressed = 2131234108;
    public static final int white_ring = 2131234350;

    private R$drawable() {
    }
}
