package com.ralsanex.platform.recommend.ui.house_banner_new.model;

import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;

import java.util.List;

/** What one page of the picture viewer shows: the pictures of one kind of media and that kind. */
public class MediaPageArgs {
    public final List<DetailTopBean.EntryBean.MediaBean.ListBean> list;
    public final String typeEn;

    public MediaPageArgs(List<DetailTopBean.EntryBean.MediaBean.ListBean> list, String typeEn) {
        this.list = list;
        this.typeEn = typeEn;
    }
}
