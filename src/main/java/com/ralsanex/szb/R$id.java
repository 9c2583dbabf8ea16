/*
 * Holds named int identifier constants in a final class with a private constructor; values rise in
 * declaration order with uneven gaps.
 */
package com.ralsanex.szb;

public final class R$id {
    /**
     * Some entries have a partner at the next value, such as adv_pic_iv and adv_player_view or
     * pause and pause_ll, but others do not, e.g. time_duration 2131301003 and time_pos
     * 2131301049.
     */
    public static final int adv_pic_iv = 2131296420;
    public static final int adv_player_view = 2131296421;
    /**
     * camera_button_holder also names a constant in R$layout with a different value, 2131493151,
     * so the class qualifier decides which value a reference gets.
     */
    public static final int camera_button_holder = 2131296681;
    public static final int camera_switch_btn = 2131296682;
    public static final int danmu_iv = 2131297094;
    public static final int expand = 2131297376;
    public static final int fb_btn = 2131297424;
    public static final int fill = 2131297429;
    public static final int hd_tv = 2131297579;
    public static final int iv_bg = 2131298486;
    public static final int iv_stuck_logo = 2131298728;
    public static final int log_info = 2131299262;
    public static final int media_controller = 2131299672;
    public static final int media_controller_progress = 2131299673;
    public static final int mute_btn = 2131299786;
    public static final int none = 2131299878;
    public static final int orientation_btn = 2131299926;
    public static final int pause = 2131299944;
    public static final int pause_ll = 2131299945;
    public static final int player_view = 2131300030;
    public static final int prepare_fl = 2131300072;
    public static final int prepare_iv = 2131300073;
    public static final int resolutionTxt = 2131300323;
    public static final int rp = 2131300493;
    public static final int screen_view = 2131300617;
    public static final int sd_tv = 2131300626;
    public static final int stream_status = 2131300799;
    public static final int time_duration = 2131301003;
    public static final int time_pos = 2131301049;
    public static final int title = 2131301051;
    public static final int title_ll = 2131301062;
    public static final int toggleRecording_button = 2131301095;
    public static final int torch_btn = 2131301175;
    public static final int tv_desc = 2131301534;
    public static final int tv_stuck_loading = 2131302263;
    public static final int vertical_sb = 2131302473;
    public static final int vertical_sb_ll = 2131302474;
    public static final int voice_iv = 2131302555;
    public static final int wait_stuck_loading = 2131302571;

    private R$id() {
    }
}
