/*
 * Maps each layout the openchat code uses to its resource id through one static getter. Each
 * getter is named getLayout_ plus the resource name exactly as written. The class holds no state,
 * and callers take the id from the getter rather than naming the resource field.
 */
package com.bellabex.openchat.lib;

import com.ralsanex.common.R;

/**
 * The openchat SDK looks its layouts up through these getters (one a resource), so that the
 * SDK's code names no R of its own; each answers the app's resource of the name after the prefix.
 */
public final class ResLayout {

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private ResLayout() {
    }

    public static int getLayout_confirm_report_dialog_layout() {
        return R.layout.confirm_report_dialog_layout;
    }

    public static int getLayout_report_layout() {
        return R.layout.report_layout;
    }

    public static int getLayout_wm_notifycation_layout() {
        return R.layout.wm_notifycation_layout;
    }

    public static int getLayout_wm_photo_viewer3() {
        return R.layout.wm_photo_viewer3;
    }

    public static int getLayout_wm_show_chat_img_item() {
        return R.layout.wm_show_chat_img_item;
    }

    public static int getLayout_wm_chat_addition_op_grid() {
        return R.layout.wm_chat_addition_op_grid;
    }

    public static int getLayout_wm_chat_addition_op_item() {
        return R.layout.wm_chat_addition_op_item;
    }

    public static int getLayout_wm_choose_multi_pictrues_item() {
        return R.layout.wm_choose_multi_pictrues_item;
    }

    /**
     * The wm_choose_multi_pictures layouts form a group: the base layout plus dir, dir_item,
     * gallery and gallery_item variants, each with its own getter.
     */
    public static int getLayout_wm_choose_multi_pictures() {
        return R.layout.wm_choose_multi_pictures;
    }

    public static int getLayout_wm_choose_multi_pictures_dir() {
        return R.layout.wm_choose_multi_pictures_dir;
    }

    public static int getLayout_wm_choose_multi_pictures_dir_item() {
        return R.layout.wm_choose_multi_pictures_dir_item;
    }

    public static int getLayout_wm_choose_multi_pictures_gallery() {
        return R.layout.wm_choose_multi_pictures_gallery;
    }

    public static int getLayout_wm_choose_multi_pictures_gallery_item() {
        return R.layout.wm_choose_multi_pictures_gallery_item;
    }

    public static int getLayout_wm_choosemultipicturesfolderlistfragment() {
        return R.layout.wm_choosemultipicturesfolderlistfragment;
    }
}
