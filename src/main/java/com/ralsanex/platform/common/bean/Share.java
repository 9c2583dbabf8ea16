/*
 * Carries what one share action needs: links, titles, texts, picture addresses, bitmaps, an
 * IUiListener callback, an image list, and the share kinds. Share's String fields default to empty
 * strings, and Builder keeps its own defaults. build hands the builder to Share(Builder), which
 * copies every field, so a built Share holds the builder's values and not Share's defaults.
 * Setters return the builder for chaining. Most store whatever they get, including null, while the
 * listener, images and WXType setters ignore null.
 */
package com.ralsanex.platform.common.bean;

import android.graphics.Bitmap;

import com.tencent.tauth.IUiListener;

import java.io.Serializable;
import java.util.ArrayList;

public class Share implements Serializable {
    public String path = "";//小程序path
    public String webpageUrl = "";//微信网页地址
    public String userName = "";//小程序原始id

    public String description = "";//网页描述信息
    public String linkUrl = "";//分享链接
    public String title = "";//分享消息的标题
    public String qqLink = "";//QQ分享链接
    public String qqTitle = "";//QQ分享标题

    public String picUrl = "";//分享图片地址
    public String transferPictureUrl = "";//分享中转页url
    public String transferPictureLocalPath = "";//分享中转页本地路径
    public String summary = "";//如果分享的是图文，这个代表的是文字介绍
    public ArrayList<String> images;//QQ分享多图

    public String weiboSummary = "";//新浪微博文案
    public String sourceTag = "";//帖子来源标记
    public Bitmap mBitmap = null;//微信分享的bitmap图片类型
    public Bitmap mCircleTransferBitmap = null;//微信朋友圈分享的bitmap图片类型
    public IUiListener mListener;//QQ回调

    /**
     * WEB holds only for new Share(); a built Share takes Builder.shareType, which is null unless
     * setShareType was called.
     */
    public ShareType shareType = ShareType.WEB;
    public WXType wType = WXType.WEB;//微信分享Type
    public WXType wCircleType = WXType.UNSET;//微信分享朋友圈Type

    public Share() {

    }

    /**
     * Copies field by field; three names differ: linkUrl comes from the builder's linkUrl set by
     * setUrl, qqLink from qqLinkUrl and qqTitle from qqShareTitle. images is assigned, so the
     * Share and the builder point to the same list.
     */
    public Share(Builder builder) {
        this.linkUrl = builder.linkUrl;
        this.title = builder.title;
        this.picUrl = builder.picUrl;
        this.summary = builder.summary;
        this.sourceTag = builder.sourceTag;
        this.mBitmap = builder.mBitmap;
        this.mCircleTransferBitmap = builder.mCircleTransferBitmap;
        this.mListener = builder.mListener;
        this.images = builder.images;
        this.wType = builder.wType;
        this.wCircleType = builder.wCircleType;
        this.path = builder.path;
        this.description = builder.description;
        this.userName = builder.userName;
        this.webpageUrl = builder.webpageUrl;
        this.qqLink = builder.qqLinkUrl;
        this.qqTitle = builder.qqShareTitle;
        this.shareType = builder.shareType;

        this.transferPictureUrl = builder.transferPictureUrl;
        this.transferPictureLocalPath = builder.transferPictureLocalPath;
        this.weiboSummary = builder.weiboSummary;
    }

    public static class Builder implements Serializable {
        public String linkUrl = "";
        public String title = "";
        public String picUrl = "";
        public String transferPictureUrl = "";//分享中转页url
        public String transferPictureLocalPath = "";//分享中转页本地路径
        public String summary = "";
        public String sourceTag = "";
        public String path = "";
        public String webpageUrl = "";
        public String userName = "";
        public String description = "";
        public Bitmap mBitmap = null;
        public Bitmap mCircleTransferBitmap = null;
        public String qqLinkUrl = "";
        public String qqShareTitle = "";
        public String weiboSummary = "";//新浪微博文案

        /**
         * No default, unlike wType and wCircleType, so a build without setShareType gives a Share
         * whose shareType is null.
         */
        public ShareType shareType;
        public WXType wType = WXType.WEB;
        public WXType wCircleType = WXType.UNSET;
        public IUiListener mListener;
        public ArrayList<String> images;

        public Builder() {

        }

        /**
         * Each call makes a new Share from the current values, so one builder can produce several;
         * these share its images list and bitmaps.
         */
        public Share build() {
            return new Share(this);
        }

        /**
         * Only description, path, userName and webpageUrl have getters; the other fields are
         * public and read directly.
         */
        public String getDescription() {
            return description;
        }

        public String getPath() {
            return path;
        }

        public String getUserName() {
            return userName;
        }

        public String getWebpageUrl() {
            return webpageUrl;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.mBitmap = bitmap;
            return this;
        }

        public Builder setCircleTransferBitmap(Bitmap bitmap) {
            this.mCircleTransferBitmap = bitmap;
            return this;
        }

        /**
         * A null argument is stored as is and replaces the empty-string default; the other plain
         * String setters behave the same way.
         */
        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setPicUrl(String picUrl) {
            this.picUrl = picUrl;
            return this;
        }

        public Builder setQQLinkUrl(String qqLinkUrl) {
            this.qqLinkUrl = qqLinkUrl;
            return this;
        }

        /**
         * A null listener keeps the one set before, so this method cannot clear a callback once it
         * is set.
         */
        public Builder setQQShareCallback(IUiListener listener) {
            if (listener != null)
                this.mListener = listener;
            return this;
        }

        /**
         * A null list keeps the current one, which is null until a list is given.
         */
        public Builder setQQShareImages(ArrayList<String> images) {
            if (images != null)
                this.images = images;
            return this;
        }

        public Builder setQQTitle(String title) {
            this.qqShareTitle = title;
            return this;
        }

        public Builder setShareType(ShareType type) {
            this.shareType = type;
            return this;
        }

        public Builder setSourceTag(String sourceTag) {
            this.sourceTag = sourceTag;
            return this;
        }

        public Builder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTransferPictureLocalPath(String transferPictureLocalPath) {
            this.transferPictureLocalPath = transferPictureLocalPath;
            return this;
        }


        public Builder setTransferPictureUrl(String transferPictureUrl) {
            this.transferPictureUrl = transferPictureUrl;
            return this;
        }

        /**
         * Sets linkUrl, which build copies to Share.linkUrl; the QQ link is set separately through
         * setQQLinkUrl.
         */
        public Builder setUrl(String url) {
            this.linkUrl = url;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        /**
         * A null type keeps the current value, UNSET unless changed earlier.
         */
        public Builder setWCircleType(WXType type) {
            if (type != null) {
                this.wCircleType = type;
            }
            return this;
        }

        /**
         * A null type keeps WEB or the last non-null type given.
         */
        public Builder setWType(WXType type) {
            if (type != null)
                this.wType = type;
            return this;
        }

        public Builder setWebpageUrl(String url) {
            this.webpageUrl = url;
            return this;
        }

        public Builder setWeiboSummary(String weiboSummary) {
            this.weiboSummary = weiboSummary;
            return this;
        }
    }

    /**
     * Has the same constants as ShareType but is a separate type, so values cannot be assigned
     * across; wType and wCircleType use this one.
     */
    public enum WXType {
        WEB,
        PIC,
        MINI,
        UNSET
    }

    /**
     * UNSET exists, but a built Share without setShareType holds null rather than UNSET.
     */
    public enum ShareType {
        WEB,
        PIC,
        MINI,
        UNSET
    }
}
