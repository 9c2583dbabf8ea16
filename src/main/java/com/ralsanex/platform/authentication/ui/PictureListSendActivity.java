package com.ralsanex.platform.authentication.ui;

/**
 * The send step of a picture-list work (图集). Its caller, SendWorkActivity, opens it with the
 * account ("account_info") and closes. The screen takes a title, and publishing posts the work
 * (column 3, 图集) to the works API.
 */
public class PictureListSendActivity extends MovieTitleActivity {

    @Override
    protected String pageTitle() {
        return "发布图集";
    }

    @Override
    protected String column() {
        return "3";
    }
}
