/*
 * Adds hid, op and a data block with status and msg to the error fields inherited from
 * ApiErrorInfo.
 */
package com.ralsanex.platform.recommend.ui.bean;

import com.ralsanex.platform.network2.ApiErrorInfo;

import java.io.Serializable;

/**
 * 关注点赞返回数据
 */
public class FocusBean extends ApiErrorInfo implements Serializable {

    public String hid;
    public String op;

    public EntryBean data;

    public static class EntryBean {

        public String status;
        public String msg;
    }
}
