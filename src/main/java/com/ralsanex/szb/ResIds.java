/*
 * Gathers resource ids from this module's R class under fixed static names in three nested groups:
 * drawables, view ids and layouts.
 */
package com.ralsanex.szb;

/**
 * 直播/播放控件用到的资源 id
 */
public final class ResIds {

    /**
     * Holds constants only; it is never built.
     */
    private ResIds() {
    }

    public static final class DrawableRes {
        public static final int circle_black = R.drawable.circle_black;
        public static final int circle_white = R.drawable.circle_white;
        public static final int login_state_choice_background = R.drawable.login_state_choice_background;
    }

    public static final class IdRes2 {
        public static final int iv_bg = R.id.iv_bg;
        public static final int wait_stuck_loading = R.id.wait_stuck_loading;
        public static final int tv_stuck_loading = R.id.tv_stuck_loading;
    }

    public static final class LayoutRes {
        public static final int layout_flur_view = R.layout.layout_flur_view;
        public static final int layout_stuck_loading_view = R.layout.layout_stuck_loading_view;
    }
}
