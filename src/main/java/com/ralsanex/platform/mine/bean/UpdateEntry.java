/*
 * Holds an app version check result. data carries separate Android and iPhone blocks, each with a
 * prompt title, an id, the latest version, download and website links, a new-features text and a
 * force flag. By extending ApiErrorInfo, the same object also carries whatever that class holds.
 */
package com.ralsanex.platform.mine.bean;

import com.ralsanex.platform.network2.ApiErrorInfo;

import java.io.Serializable;

public class UpdateEntry extends ApiErrorInfo implements Serializable {

    public EntryBean data;

    public static class EntryBean implements Serializable {

        public AndroidBean android;
        public IphoneBean iphone;

        public static class AndroidBean implements Serializable {
            public String title;//提示信息
            public String id;
            public String latest_version;//最新版本号
            public String app_url;//下载地址
            public String web_url;//官网地址
            public String website;//下载地址所属网站
            public String new_function;//新功能
            /**
             * Defaults to false, so an update is optional unless this flag is set to true.
             */
            public boolean force;//强制更新（true:强制;false:非强制）
        }

        public static class IphoneBean implements Serializable {
            public String title;//提示信息
            public String id;
            public String latest_version;//最新版本号
            public String app_url;//下载地址
            public String web_url;//官网地址
            public String website;//下载地址所属网站
            public String new_function;//新功能
            public boolean force;//强制更新（true:强制;false:非强制）
        }
    }
}
