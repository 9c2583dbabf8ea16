/*
 * Holds named int constants for colors in a final class whose private constructor blocks
 * instantiation. These are constant fields, so Java copies each value into the code that reads it,
 * and a changed value only reaches callers after they are recompiled.
 */
package com.ralsanex.szb;

public final class R$color {
    public static final int background = 2131099682;
    public static final int background_gray1 = 2131099685;
    public static final int background_gray2 = 2131099686;
    public static final int background_gray3 = 2131099687;
    public static final int background_gray4 = 2131099688;
    public static final int biz_audio_progress_first = 2131099696;
    public static final int biz_audio_progress_second = 2131099697;
    public static final int black = 2131099698;
    /**
     * Each button constant is followed by its hover partner at the next value, e.g. btn_blue
     * 2131099716 and btn_blue_hover 2131099717, but neighbors elsewhere are not spaced evenly:
     * background to background_gray1 jumps by 3.
     */
    public static final int btn_blue = 2131099716;
    public static final int btn_blue_hover = 2131099717;
    public static final int btn_red = 2131099719;
    public static final int btn_red_hover = 2131099720;
    public static final int btn_text = 2131099721;
    public static final int btn_text_hover = 2131099722;
    public static final int color_fd7522 = 2131100005;
    public static final int colorAccent = 2131099744;
    public static final int colorAccentTransparent30 = 2131099745;
    public static final int colorMask = 2131099748;
    public static final int colorPrimary = 2131099751;
    public static final int colorPrimaryDark = 2131099752;
    public static final int colorTintRed = 2131099757;
    public static final int line = 2131100188;
    public static final int line_btn = 2131100189;
    public static final int panel_black = 2131100297;
    public static final int pldroid_streaming_red = 2131100342;
    public static final int pldroid_streaming_white = 2131100343;
    public static final int pldroid_streaming_yellow = 2131100344;
    public static final int text_blue1 = 2131100455;
    public static final int text_blue2 = 2131100456;
    public static final int text_gray1 = 2131100458;
    public static final int text_gray2 = 2131100459;
    public static final int transparent = 2131100475;
    public static final int white = 2131100517;

    private R$color() {
    }
}
