package com.bellabex.openchat.lib;

import com.ralsanex.common.R;

/**
 * The openchat SDK looks its view ids up through these getters (one a resource), so that the
 * SDK's code names no R of its own; each answers the app's resource of the name after the prefix.
 */
public final class ResId {

    private ResId() {
    }

    public static int getId_submit_dialog_btn() {
        return R.id.submit_dialog_btn;
    }

    public static int getId_tv1() {
        return R.id.tv1;
    }

    public static int getId_tv2() {
        return R.id.tv2;
    }

    public static int getId_viewPager() {
        return R.id.viewPager;
    }

    public static int getId_point_view() {
        return R.id.point_view;
    }

    public static int getId_img() {
        return R.id.img;
    }

    public static int getId_load_progress() {
        return R.id.load_progress;
    }

    public static int getId_gridview() {
        return R.id.gridview;
    }

    public static int getId_btn() {
        return R.id.btn;
    }

    public static int getId_add() {
        return R.id.add;
    }

    public static int getId_back() {
        return R.id.back;
    }

    public static int getId_check_status() {
        return R.id.check_status;
    }

    public static int getId_content() {
        return R.id.content;
    }

    public static int getId_dir_name() {
        return R.id.dir_name;
    }

    public static int getId_dir_picture() {
        return R.id.dir_picture;
    }

    public static int getId_empty() {
        return R.id.empty;
    }

    public static int getId_folder_list() {
        return R.id.folder_list;
    }

    public static int getId_loading_progress() {
        return R.id.loading_progress;
    }

    public static int getId_picture() {
        return R.id.picture;
    }

    public static int getId_title() {
        return R.id.title;
    }

    public static int getId_user_selected() {
        return R.id.user_selected;
    }
}
