/*
 * Holds seven named int layout constants in a final, non-instantiable class; camera_button_holder
 * here has a different value from the same name in R$id.
 */
package com.ralsanex.szb;

public final class R$layout {
    public static final int _video_media_controller = 2131492864;
    public static final int camera_button_holder = 2131493151;
    public static final int camera_button_holder_port = 2131493152;
    public static final int layout_commerce_player_view = 2131494080;
    public static final int layout_flur_view = 2131494095;
    public static final int layout_stuck_loading_view = 2131494150;
    public static final int resolution_panel_layout = 2131494343;

    private R$layout() {
    }
}
