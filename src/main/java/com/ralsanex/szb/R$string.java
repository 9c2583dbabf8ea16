/*
 * Holds named int constants for strings in a final class whose private constructor keeps it a
 * namespace that is never instantiated. Each value is greater than the one declared before it, but
 * the gaps between neighbors range from 1 to over 300, so code must refer to each constant by name
 * and never step from one to the next. As constant fields they are copied into the code that reads
 * them, so a changed value needs that code recompiled.
 */
package com.ralsanex.szb;

public final class R$string {
    /**
     * N_A sits 2 below TrackType_audio, and the six TrackType_ entries then run consecutively from
     * 2131820550 to 2131820555.
     */
    public static final int N_A = 2131820548;
    public static final int TrackType_audio = 2131820550;
    public static final int TrackType_metadata = 2131820551;
    public static final int TrackType_subtitle = 2131820552;
    public static final int TrackType_timedtext = 2131820553;
    public static final int TrackType_unknown = 2131820554;
    public static final int TrackType_video = 2131820555;
    /**
     * The sixteen VideoView_ entries continue without a break from 2131820556 to 2131820571,
     * covering aspect ratio, error, player and render names.
     */
    public static final int VideoView_ar_16_9_fit_parent = 2131820556;
    public static final int VideoView_ar_4_3_fit_parent = 2131820557;
    public static final int VideoView_ar_aspect_fill_parent = 2131820558;
    public static final int VideoView_ar_aspect_fit_parent = 2131820559;
    public static final int VideoView_ar_aspect_wrap_content = 2131820560;
    public static final int VideoView_ar_match_parent = 2131820561;
    public static final int VideoView_error_button = 2131820562;
    public static final int VideoView_error_text_invalid_progressive_playback = 2131820563;
    public static final int VideoView_error_text_unknown = 2131820564;
    public static final int VideoView_player_AndroidMediaPlayer = 2131820565;
    public static final int VideoView_player_IjkExoMediaPlayer = 2131820566;
    public static final int VideoView_player_IjkMediaPlayer = 2131820567;
    public static final int VideoView_player_none = 2131820568;
    public static final int VideoView_render_none = 2131820569;
    public static final int VideoView_render_surface_view = 2131820570;
    public static final int VideoView_render_texture_view = 2131820571;
    /**
     * a_cache ends the unbroken run that starts at TrackType_audio; action_settings is 34 higher.
     */
    public static final int a_cache = 2131820572;
    public static final int action_settings = 2131820606;
    public static final int app_name = 2131820631;
    public static final int bit_rate = 2131820662;
    /**
     * The twenty cd_ entries run consecutively from 2131820692 to 2131820711.
     */
    public static final int cd_btn_camera_switcher = 2131820692;
    public static final int cd_btn_capture = 2131820693;
    public static final int cd_btn_ext_cap = 2131820694;
    public static final int cd_btn_fb = 2131820695;
    public static final int cd_btn_hw_codec = 2131820696;
    public static final int cd_btn_mute = 2131820697;
    public static final int cd_btn_orientation = 2131820698;
    public static final int cd_btn_pure_audio = 2131820699;
    public static final int cd_btn_screen_recorder = 2131820700;
    public static final int cd_btn_sw_codec = 2131820701;
    public static final int cd_btn_torch = 2131820702;
    public static final int cd_encoding_mirror = 2131820703;
    public static final int cd_et_input_method = 2131820704;
    public static final int cd_et_input_url = 2131820705;
    public static final int cd_preview_mirror = 2131820706;
    public static final int cd_shutter_button = 2131820707;
    public static final int cd_tv_log_info = 2131820708;
    public static final int cd_tv_stream_status = 2131820709;
    public static final int cd_tv_streaming_state_hint = 2131820710;
    public static final int cd_tv_version_info = 2131820711;
    /**
     * The chat_ values are 2131820718 to 2131820721 and then 2131820725, so even a shared prefix
     * does not mean consecutive values.
     */
    public static final int chat_file = 2131820718;
    public static final int chat_image = 2131820719;
    public static final int chat_photo = 2131820720;
    public static final int chat_press_talk = 2131820721;
    public static final int chat_video = 2131820725;
    public static final int close = 2131820729;
    /**
     * The five conversation_ entries run consecutively from 2131820761 to 2131820765.
     */
    public static final int conversation_del = 2131820761;
    public static final int conversation_draft = 2131820762;
    public static final int conversation_system = 2131820763;
    public static final int conversation_system_friend = 2131820764;
    public static final int conversation_system_group = 2131820765;
    public static final int default_group_name = 2131820780;
    public static final int exit = 2131820815;
    public static final int ext_cap_streaming_txt = 2131820818;
    public static final int flash_light_off = 2131820838;
    public static final int flash_light_on = 2131820839;
    public static final int fps = 2131820843;
    public static final int hw_codec_camera_streaming_txt = 2131820924;
    public static final int ijkplayer_dummy = 2131820928;
    public static final int kick_logout = 2131821108;
    public static final int load_cost = 2131821120;
    /**
     * The three login_ entries are consecutive, 2131821134 to 2131821136.
     */
    public static final int login_error = 2131821134;
    public static final int login_error_timeout = 2131821135;
    public static final int login_sucess = 2131821136;
    /**
     * media_information and the seventeen mi_ entries form one unbroken run, 2131821178 through
     * 2131821195.
     */
    public static final int media_information = 2131821178;
    public static final int mi__selected_audio_track = 2131821179;
    public static final int mi__selected_subtitle_track = 2131821180;
    public static final int mi__selected_video_track = 2131821181;
    public static final int mi_bit_rate = 2131821182;
    public static final int mi_channels = 2131821183;
    public static final int mi_codec = 2131821184;
    public static final int mi_frame_rate = 2131821185;
    public static final int mi_language = 2131821186;
    public static final int mi_length = 2131821187;
    public static final int mi_media = 2131821188;
    public static final int mi_pixel_format = 2131821189;
    public static final int mi_player = 2131821190;
    public static final int mi_profile_level = 2131821191;
    public static final int mi_resolution = 2131821192;
    public static final int mi_sample_rate = 2131821193;
    public static final int mi_stream_fmt1 = 2131821194;
    public static final int mi_type = 2131821195;
    /**
     * pure_audio_streaming_txt at 2131821507 is 312 above mi_type, the widest gap in the class.
     */
    public static final int pure_audio_streaming_txt = 2131821507;
    public static final int recent = 2131821526;
    public static final int sample = 2131821542;
    public static final int screen_recorder_streaming_txt = 2131821545;
    public static final int seek_cost = 2131821561;
    public static final int seek_load_cost = 2131821562;
    public static final int settings = 2131821575;
    public static final int show_info = 2131821579;
    public static final int start = 2131821601;
    /**
     * The six string_state_ entries run from 2131821609 to 2131821614, and after two skipped
     * values the five summary_ entries run from 2131821617 to 2131821621.
     */
    public static final int string_state_con_timeout = 2131821609;
    public static final int string_state_connecting = 2131821610;
    public static final int string_state_netblocking = 2131821611;
    public static final int string_state_preparing = 2131821612;
    public static final int string_state_ready = 2131821613;
    public static final int string_state_streaming = 2131821614;
    public static final int summary_friend_add = 2131821617;
    public static final int summary_friend_add_me = 2131821618;
    public static final int summary_friend_added = 2131821619;
    public static final int summary_friend_recommend = 2131821620;
    public static final int summary_me = 2131821621;
    public static final int sw_codec_camera_streaming_txt = 2131821635;
    public static final int tcp_speed = 2131821645;
    public static final int time_more = 2131821650;
    public static final int title_activity_audio_streaming = 2131821661;
    /**
     * toggle_player, toggle_ratio and toggle_render take three consecutive values, 2131821670 to
     * 2131821672.
     */
    public static final int toggle_player = 2131821670;
    public static final int toggle_ratio = 2131821671;
    public static final int toggle_render = 2131821672;
    public static final int tracks = 2131821676;
    public static final int v_cache = 2131821718;
    public static final int vdec = 2131821726;

    private R$string() {
    }
}
